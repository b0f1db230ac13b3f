package wisdom.buyhoo.mobile.com.wisdom.ui;

import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class MeActivity extends BaseActivity2 {
    @Override
    public void initViews() {
        setStatusBar(false);
        MeFragment meFragment = new MeFragment();
        meFragment.setListener(v -> onBackPressed());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, meFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }
}
