/*
 * Shows a supplier's order list as a search box above seven status tabs, each tab a GouXFragment
 * built with its own status index. Typing updates the shared static keyWords and toggles the clear
 * icon, and the keyboard action resets the inherited page counter to 1. initView wires these
 * listeners and then calls setFragment, which clears the keywords and builds the tab pages.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.yxl.commonlibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.SimpleFragmentPagerAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment.GouXFragment;

public class SupplierOrderFragment extends BaseFragment {

    /**
     * Static, so one value is shared by every instance of this class; setFragment resets it to an
     * empty string and each text edit overwrites it.
     */
    public static String keyWords;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] titles = {"全部", "待提交", "待收货", "待付款", "待确认", "已完成", "已作废"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private SimpleFragmentPagerAdapter sfpAdapter;

    public static SupplierOrderFragment newInstance() {

        Bundle args = new Bundle();

        SupplierOrderFragment fragment = new SupplierOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_order_supplier;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Returning true marks the keyboard action as handled.
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            page = 1;
            return true;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so input of only spaces counts as empty and hides the clear icon.
                keyWords = s.toString().trim();
                if (TextUtils.isEmpty(keyWords)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        setFragment();
    }

    public void setFragment() {
        keyWords = "";
        fragmentList.clear();
        for (int i = 0; i < titles.length; i++) {
            // The status index is the tab position minus one: the first tab (全部) gets -1, and 已作废
            // at position 6 gets 5.
            fragmentList.add(GouXFragment.newInstance(i - 1));
        }
        sfpAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragmentList,
                titles);
        viewPager.setAdapter(sfpAdapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the title count keeps all seven pages in memory once created.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
    }
}
