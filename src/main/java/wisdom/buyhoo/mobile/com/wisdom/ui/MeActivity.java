/*
 * Hosts MeFragment in R.id.fragment, reusing a restored instance so that recreating the activity
 * adds no second copy.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class MeActivity extends BaseActivity2 {
    @Override
    public void initViews() {
        setStatusBar(false);
        Object restored = getSupportFragmentManager().findFragmentById(R.id.fragment);
        MeFragment meFragment = restored instanceof MeFragment ? (MeFragment) restored : new MeFragment();
        // The listener field is not restored with the fragment, so it is set on new and restored
        // instances alike; the back arrow then triggers back navigation.
        meFragment.setListener(v -> onBackPressed());
        if (meFragment != restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, meFragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }
}
