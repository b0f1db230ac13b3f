// Stand-in for PullToRefresh's PullToRefreshListView: a PullToRefreshBase around a ListView whose
// first list header is the pull header (so data rows start at position 1) and whose list footer
// is the pull footer.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        FrameLayout top = new FrameLayout(context);
        top.addView(header);
        list.addHeaderView(top, null, false);
        FrameLayout bottom = new FrameLayout(context);
        bottom.addView(footer);
        list.addFooterView(bottom, null, false);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }
}
