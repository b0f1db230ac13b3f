package com.yxl.commonlibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tab page that loads its data the first time it is shown (onFragmentFirstVisible), as told by
 * setUserVisibleHint from its pager. A page whose view is rebuilt loads again when next shown.
 */
public abstract class LazyBaseFragment extends BaseFragment {
    private boolean viewCreated, firstVisible = true;

    protected abstract void onRetryBtnClick();

    protected void onFragmentFirstVisible() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchFirstVisible();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        firstVisible = true;
        super.onDestroyView();
    }

    private void dispatchFirstVisible() {
        if (viewCreated && firstVisible && getUserVisibleHint()) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }
}
