/*
 * Shows one supplier customer's details and four tabbed lists for that customer, who is identified
 * by the "unique" extra. initData fetches the customer info; on success the result is stored in
 * data, and setUI fills the header and then builds the four pages, opening the tab given by the
 * "page" extra. The activity listens on the global event bus from onResume until onDestroy. A
 * "supplier_custom_list" event reloads the info, which rebuilds the header and every page. The
 * purchase-and-sale button needs data to be loaded and opens GouXGoodsActivity for this customer.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.SimpleFragmentPagerAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment.CustomGoodsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment.CustomGouXFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment.CustomRepaymentFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment.CustomRestockFragment;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

/**
 * 供应商客户详情
 */
public class CustomInfoActivity extends BaseActivity2 {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] titles = {"购销订单", "货品数据", "补货订单", "还款记录"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private SimpleFragmentPagerAdapter sfpAdapter;
    /**
     * Customer id from the starting Intent; it is sent with the info request and handed to three
     * of the pages.
     */
    private String customUnique;
    /**
     * Null until the first info request succeeds; the purchase-and-sale click and setUI both check
     * it.
     */
    private CustomData data;

    @Override
    public void initViews() {
        setStatusBar(false);
        customUnique = getIntent().getStringExtra("unique");
        // Index of the tab to open first; 0, the purchase-and-sale orders, when the extra is
        // absent.
        page = getIntent().getIntExtra("page", 0);
        // The pages need the customer data: setUI builds them once the info has loaded.
    }

    @Override
    public void initData() {
        getCustomInfo();
    }

    @OnClick({R.id.ivBack, R.id.tvPurchaseAndSale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvPurchaseAndSale:
                // Blocks the jump while the info request has not yet succeeded.
                if (data == null) {
                    showMessage("暂无客户信息，请退出重试");
                    return;
                }
                // Uses the name and id from the loaded data rather than customUnique; type is
                // fixed at 1.
                startActivity(new Intent(this, GouXGoodsActivity.class)
                        .putExtra("type", 1)
                        .putExtra("name", data.getCustomerName())
                        .putExtra("unique", data.getCustomerUnique()));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded so that resuming again does not register the same subscriber twice.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    /**
     * Any other message is ignored; a customer-list change triggers a fresh fetch of this
     * customer.
     */
    @Subscribe
    public void onEventReceive(EventData event) {
        if (event == null)
            return;
        switch (event.getMsg()) {
            case "supplier_custom_list":
                getCustomInfo();
                break;
        }
    }

    private void setUI() {
        if (data == null)
            return;

        // The avatar URL is passed through StringUtils.handledImgUrl, and a failed load shows the
        // default head image.
        Glide.with(this).load(StringUtils.handledImgUrl(data.getCustomerAvatar()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_head))
                .into(ivHead);
        tvShopName.setText(data.getCustomerName());
        tvUser.setText(data.getContacts() + " " + data.getContactMobile());
        tvTotal.setText(DFUtils.getNum2(data.getUnpaidMoney()));
        setFragment();
    }

    /**
     * Called after each successful fetch, so a reload clears the list and replaces the adapter
     * with four new page instances.
     */
    public void setFragment() {
        fragmentList.clear();
        fragmentList.add(CustomGouXFragment.newInstance(customUnique));
        // Only the goods page gets the whole customer object; the others get just the id.
        fragmentList.add(CustomGoodsFragment.newInstance(data));
        fragmentList.add(CustomRestockFragment.newInstance(customUnique));
        fragmentList.add(CustomRepaymentFragment.newInstance(customUnique));
        sfpAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList,
                titles);
        viewPager.setAdapter(sfpAdapter);
        // Reopens the tab from the starting Intent each time the pages are rebuilt.
        viewPager.setCurrentItem(page);
        // All four pages stay in memory once created.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void getCustomInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("unique", customUnique);
        RXHttpUtil.requestByGetAsResponse(this, ZURL.getSupplierCustomInfo(), map, CustomData.class,
                new RequestListener<CustomData>() {
                    @Override
                    public void success(CustomData customData) {
                        // Stored before setUI, which returns early on null; setUI runs only from
                        // this success callback.
                        data = customData;
                        setUI();
                    }
                });
    }
}
