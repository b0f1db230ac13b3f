/*
 * Runs the supplier home screen as three bottom tabs over one fragment container. initViews builds
 * all three fragments once and adds only the first. Each tab click goes through fragmentControl,
 * which hides the shown fragment, adds the chosen one on its first visit, shows it and records its
 * index in currentTabIndex, while setBottomColor recolours the labels.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * 供货商首页: tabs home (0), goods (1) and purchase-sale bills (2).
 */
public class SupplierMainActivity extends BaseActivity2 {
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Indexed 0 to 2 in the same order as tv0, tv1 and tv2; the instances live as long as the
     * activity, and switching tabs hides and shows them rather than replacing them.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment now shown; fragmentControl reads it to know which fragment to hide
     * before showing the next.
     */
    private int currentTabIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_supplier;
    }

    @Override
    public void initViews() {
        fragments = new Fragment[]{
                SupplierHomeFragment.newInstance(),
                SupplierGoodsFragment.newInstance(),
                SupplierOrderFragment.newInstance()};
        setBottomColor(0);
        // The other tabs are added the first time they are selected.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[0]).commit();
    }

    @OnClick({R.id.tv0, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv0:
                fragmentControl(0);
                break;
            case R.id.tv1:
                fragmentControl(1);
                break;
            case R.id.tv2:
                fragmentControl(2);
                break;
        }
    }

    /**
     * Example: the first switch from 0 to 2 hides 0, adds 2 and shows it; a later switch back
     * hides 2 and shows 0 without adding it again, since isAdded is then true.
     */
    private void fragmentControl(int index) {
        // Tapping the tab already shown does nothing, so the same fragment is never hidden and
        // shown in one transaction.
        if (currentTabIndex == index) {
            return;
        }
        setBottomColor(index);
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            trx.add(R.id.fragment_container, fragments[index]);
        }
        trx.show(fragments[index]).commitAllowingStateLoss();
        currentTabIndex = index;
    }

    /**
     * The selected tab in red, the others grey.
     */
    private void setBottomColor(int index) {
        TextView[] tabs = {tv0, tv1, tv2};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color.color_666));
        }
    }
}
