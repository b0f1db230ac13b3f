/*
 * Builds four LogisticsFragment tabs in a ViewPager and keeps the filter values in static fields
 * the tabs can read. The filter button opens LogisticsChooseActivity with the current values; its
 * OK result overwrites them and posts an EventData "keywords" on the global event bus.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yxl.commonlibrary.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.SimpleFragmentPagerAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment.LogisticsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.LogisticsChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

/**
 * 物流单: one tab per run status (tab i shows status i - 1, so "全部" is -1). The filters are
 * static so every tab's LogisticsFragment reads the same values; a tab's deliver button returns
 * result 3 with logisticsCode to the caller.
 */
public class LogisticsActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Static, so the values outlive this instance; initViews clears them so a new screen starts
     * without the previous visit's filters.
     */
    public static String collect_name, logistics_code, start_date, end_date;

    private final String[] titles = {"全部", "待配送", "配送中", "已完成"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("物流单");
        collect_name = "";
        logistics_code = "";
        start_date = "";
        end_date = "";
        for (int i = 0; i < titles.length; i++) {
            // Tab 0 gets -1, tab 1 gets 0, tab 2 gets 1 and tab 3 gets 2.
            fragmentList.add(LogisticsFragment.newInstance(i - 1));
        }
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // A limit of 4 with 4 tabs keeps every tab's fragment alive while swiping instead of
        // rebuilding it.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ivBack, R.id.tvScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvScreen:
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(new Intent(this, LogisticsChooseActivity.class)
                        .putExtra("name", collect_name)
                        .putExtra("orderNo", logistics_code)
                        .putExtra("startTime", start_date)
                        .putExtra("endTime", end_date), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result without data leaves the filters as they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // getStringExtra returns null for an extra the chooser did not set, so a filter can
            // become null rather than empty.
            collect_name = data.getStringExtra("name");
            logistics_code = data.getStringExtra("orderNo");
            start_date = data.getStringExtra("startTime");
            end_date = data.getStringExtra("endTime");
            // Posted after all four fields are set, so any reader triggered by the event sees the
            // new set of filters.
            EventBusManager.getInstance().getGlobaEventBus().post(new EventData("keywords"));
        }
    }
}
