// Stand-in for PullToRefresh's ILoadingLayout: the texts a loading header or footer shows while
// being pulled, when pulled far enough to release, and while refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
