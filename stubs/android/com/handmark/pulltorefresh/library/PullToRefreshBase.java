// Stand-in for PullToRefresh's PullToRefreshBase: a vertical layout around a scrollable view.
// Dragging down while that view is at its top (or up while at its bottom), as far as the mode
// allows, shows the header (footer) text; letting go past the threshold starts a refresh: the
// header (footer) stays shown and the listener runs, until onRefreshComplete hides it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    protected final LoadingLayout header;
    protected final LoadingLayout footer;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private LoadingLayout pulling;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Release counts from a fixed 48 dp drag here, while the library compares the pull with
        // the loading layout's own height and moves the content along with the finger, which this
        // stub does not.
        threshold = 48 * context.getResources().getDisplayMetrics().density;
        header = new LoadingLayout(context, "Pull to refresh", "Release to refresh", "Refreshing...");
        footer = new LoadingLayout(context, "Pull to load more", "Release to load more", "Loading...");
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.pull = label;
                if (includeEnd) footer.pull = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.release = label;
                if (includeEnd) footer.release = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.refreshing = label;
                if (includeEnd) footer.refreshing = label;
            }
        };
    }

    public boolean isHeaderShown() {
        return header.getVisibility() == VISIBLE;
    }

    public boolean isFooterShown() {
        return footer.getVisibility() == VISIBLE;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        // Hides the header and footer at once, whereas the library scrolls them back out of sight
        // smoothly.
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = null;
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling != null || startPull(dy)) {
                    pulling.setText(Math.abs(dy) >= threshold ? pulling.release : pulling.pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling != null && Math.abs(dy) >= threshold) {
                    refreshing = true;
                    pulling.setText(pulling.refreshing);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (pulling != null) {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts pulling the header (dy > 0) or footer (dy < 0) if the mode and the view allow it. */
    private boolean startPull(float dy) {
        if (refreshing || Math.abs(dy) < 8 * getResources().getDisplayMetrics().density) {
            return false;
        }
        if (dy > 0 && mode.allowsStart() && !refreshableView.canScrollVertically(-1)) {
            pulling = header;
        } else if (dy < 0 && mode.allowsEnd() && !refreshableView.canScrollVertically(1)) {
            pulling = footer;
        } else {
            return false;
        }
        pulling.setText(pulling.pull);
        pulling.setVisibility(VISIBLE);
        return true;
    }

    /** The text shown at the top or bottom while pulling or refreshing. */
    protected static class LoadingLayout extends TextView {
        CharSequence pull, release, refreshing;

        /**
         * The library's loading layout also has an arrow or spinner image and a progress indicator
         * beside its text. Here it is only a centred TextView.
         */
        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            this.pull = pull;
            this.release = release;
            this.refreshing = refreshing;
            setGravity(android.view.Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setVisibility(GONE);
        }
    }
}
