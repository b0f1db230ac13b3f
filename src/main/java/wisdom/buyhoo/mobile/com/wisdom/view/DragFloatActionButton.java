/*
 * Text view that the user can drag around inside its parent and that then glides to the left or
 * right edge. Each gesture runs through onTouchEvent. A press records the start point and the
 * parent size, moves shift the view by the finger's delta within the parent, and release animates
 * it to an edge. The edge comes from two XML flags or from which half the finger was in. A gesture
 * is handed to TextView as a possible click only when nothing moved and the view already rests on
 * an edge.
 */
package wisdom.buyhoo.mobile.com.wisdom.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import wisdom.buyhoo.mobile.com.wisdom.R;

@SuppressLint("AppCompatCustomView")
public class DragFloatActionButton extends TextView {
    /**
     * Screen coordinates of the last handled touch, used to compute the delta of each move.
     */
    private int lastX;
    private int lastY;
    /**
     * Parent size captured on each press; moves are clamped against it and are dropped while it is
     * zero.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Becomes true once any move in the current gesture shifts the view; it is reset on each
     * press.
     */
    private boolean isDrag;
    /**
     * XML flags that force the snap side; when both are set the left side wins because it is
     * checked first.
     */
    private boolean mIsFloatLeft;
    private boolean mIsFloatRight;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.DragFloatActionButton);
        // The flags are read from positions 0 and 1 of the styleable array, and both default to
        // false.
        mIsFloatLeft = t.getBoolean(0, false);
        mIsFloatRight = t.getBoolean(1, false);
        t.recycle();
        Log.e("DragFloatActionButton初始化", "init: ");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /* 获取手指触屏位置， getRawX()是触摸位置相对于整个屏幕的位置 */
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                isDrag = false;
                // Keeps ancestors such as scrolling containers from taking over the gesture while
                // the view is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Without a measured parent there is no range to clamp to, so the move is ignored.
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // Only an unchanged integer position gives zero here; a move of one pixel already
                // marks the gesture as a drag.
                if (distance == 0) {
                    break;
                }
                isDrag = true;
                // The raw-coordinate delta is added to the view's own position, so the view
                // follows the finger without any parent offsets.
                float x = getX() + dx;
                float y = getY() + dy;

                // Clamp the view inside the parent: with parentWidth 1080 and a width of 120, an x
                // of 1000 becomes 960, and an x of -15 becomes 0.
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }

                if (y < 0) {
                    y = 0;
                } else if ((y + getHeight()) > parentHeight) {
                    y = parentHeight - getHeight();
                }

                setX(x);
                setY(y);

                // Moving the reference point on every step keeps each delta relative to the
                // previous event, not to the original press.
                lastX = rawX;
                lastY = rawY;
                Log.i("aa", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 如果手指离开屏幕时，当前view靠近左边，则自动左移；如果靠近右边，则自动右移
                // 大于一半，靠近右边； 否则，靠近左边
                if (!isNotDrag()) {
                    setPressed(false);
                    if (mIsFloatLeft) {
                        // Animates x from its current value to 0 over 500 ms, easing out.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    } else if (mIsFloatRight) {
                        // xBy moves by a relative amount: at x 500 with parentWidth 1080 and width
                        // 120, it shifts by 460 and lands on the right edge at 960.
                        this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        // The raw screen x is compared with half the parent width: 600 against
                        // 1080 / 2 = 540 picks the right edge.
                        if (rawX >= parentWidth / 2) {
                            // 靠近右边
                            this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                        } else {
                            // 靠近左边
                            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                            animator.setInterpolator(new DecelerateInterpolator());
                            animator.setDuration(500);
                            animator.start();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Only a still gesture on a view already at an edge reaches TextView, where click handling
        // happens; every other gesture is consumed here.
        if (isNotDrag()) {
            return super.onTouchEvent(event);
        }
        // 如果是拖拽的话，不会触发onClick
        return true;
    }

    /**
     * True when the gesture did not move and x is exactly 0 or parentWidth minus the view width,
     * for example 960 in a 1080-wide parent with a 120-wide view.
     */
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == (parentWidth - getWidth()));
    }

}
