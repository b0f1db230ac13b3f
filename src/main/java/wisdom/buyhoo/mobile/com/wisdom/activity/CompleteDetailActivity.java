/*
 * Shows an order's detail screen. It reads the order code, type, title, amount and a flag from the
 * launching intent, shows or hides header parts based on type and title, and builds a tab pager
 * with a goods tab plus, when the flag is set, a collection tab. toCompleteDetailActivity is the
 * launcher, and it packs those extras under the same keys that initViews reads. The
 * finish-delivery button posts the order code to a confirm endpoint; on success it broadcasts a
 * FirstEvent and closes the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.MyAdapter;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.fragment.CompleteCollectionFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.CompleteGoodsMessageFragment;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class CompleteDetailActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.complete_address)
    TextView complete_address;
    @BindView(R.id.complete_detail_shopname)
    TextView complete_detail_shopname;
    @BindView(R.id.complete_phone)
    TextView complete_phone;
    @BindView(R.id.relayout_add)
    RelativeLayout relayout_add;

    private SharedPreferences sp;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Intent extra keys; the launcher and initViews must use the same strings, or the extras read
     * back as null, 0 or false.
     */
    public static final String CONSTANT_COMPLETEDETAIL_SMALL_TIP = "small_tip";
    public static final String CONSTANT_COMPLETEDETAIL_TYPE = "type";
    public static final String CONSTANT_COMPLETEDETAIL_TITLE = "Detialtitle";
    public static final String CONSTANT_COMPLETEDETAIL_QIAN_MONEY = "qian_money";
    public static final String CONSTANT_COMPLETEDETAIL_ISSHOW_RECOVER = "isShowRecover";
    public static final String CONSTANT_COMPLETEDETAIL_ORDER_CODE = "order_code";
    private String order_code;
    private double qian_money;
    /**
     * These fields are static, so they hold class-level state that each new launch overwrites
     * rather than per-instance values.
     */
    public static String type;
    public static String small_tip;
    public static boolean isShow;
    private String title;


    @BindView(R.id.finishDeliveryBtn)
    Button finishSendbtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_detail;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        Intent intent = getIntent();
        order_code = intent.getStringExtra(CONSTANT_COMPLETEDETAIL_ORDER_CODE);
        type = intent.getStringExtra(CONSTANT_COMPLETEDETAIL_TYPE);
        small_tip = intent.getStringExtra(CONSTANT_COMPLETEDETAIL_SMALL_TIP);
        title = intent.getStringExtra(CONSTANT_COMPLETEDETAIL_TITLE);
        // A missing amount reads as 0 and a missing flag as false, and with false only the goods
        // tab appears.
        qian_money = intent.getDoubleExtra(CONSTANT_COMPLETEDETAIL_QIAN_MONEY, 0);
        isShow = intent.getBooleanExtra(CONSTANT_COMPLETEDETAIL_ISSHOW_RECOVER, false);

        // For type "complete" the relayout_add block is hidden, and the finish-delivery button is
        // made visible only when the title equals that exact literal. Any other type shows the
        // block and leaves the button as the layout sets it.
        if (type.equals("complete")) {
            relayout_add.setVisibility(View.GONE);
            if("自配送订单详情".equals(title)){
                finishSendbtn.setVisibility(View.VISIBLE);
            }
        } else {
            relayout_add.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);

        inintViewPage();



    }

    /**
     * Titles and fragments are added in pairs, so index i of mTitle labels index i of mFragment.
     * With isShow true there are two tabs, otherwise one.
     */
    private void inintViewPage() {
        mTitle.add("商品信息");
        mFragment.add(new CompleteGoodsMessageFragment());
        if (isShow) {
            mTitle.add("收款信息");
            mFragment.add(new CompleteCollectionFragment());
        }
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pages, so tapping a tab switches the page and swiping updates the
        // selected tab.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(adapter);
    }

    @OnClick({R.id.ivBack,R.id.finishDeliveryBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.finishDeliveryBtn:
                // When Tools.isFastClick returns false the tap is dropped with a repeat-click
                // message, so a double tap sends no second confirm request.
                if (!Tools.isFastClick()) {
                    showMessage(getString(R.string.btn_double));
                    return;
                }
                // TreeMap keeps the keys in sorted order; the request sends the order code with
                // type fixed at "1".
                SortedMap<String, Object> map = new TreeMap<>();
                map.put("order_code", order_code);
                map.put("type","1");
                RXHttpUtil.requestByFormPostAsResponse2(this, ZURL.getOrderDeliverySelfConfirm(),
                        map, String.class, new RequestListener<String>() {
                            @Override
                            public void success(String result) {
                                showMessage("配送完成");
                                // Posts to the default EventBus before finishing, so any
                                // registered subscriber gets a FirstEvent carrying the self-send
                                // title string.
                                EventBus.getDefault().post(new FirstEvent(getString(R.string.selfSendOrder_title)));
                                CompleteDetailActivity.this.finish();
                            }

                            @Override
                            public void onError(String msg) {
                                // On error the message is shown and the screen stays open, so the
                                // user can tap the button again.
                                showMessage(msg);
                            }
                        });
                break;
        }
    }

    public String getOrder_code() {
        return order_code;
    }

    /**
     * The setters return this so calls can be chained, and they change only the fields, not the
     * intent extras already read.
     */
    public CompleteDetailActivity setOrder_code(String order_code) {
        this.order_code = order_code;
        return this;
    }

    public double getQian_money() {
        return qian_money;
    }

    public CompleteDetailActivity setQian_money(double qian_money) {
        this.qian_money = qian_money;
        return this;
    }

    /**
     * Builds the intent with every extra and starts the screen. The "small_tip" literal equals
     * CONSTANT_COMPLETEDETAIL_SMALL_TIP, so initViews reads the text argument back under that key.
     */
    public static void toCompleteDetailActivity(AppCompatActivity appCompatActivity, String orderCode, String type, double qian_money, boolean isShow, String title, String text) {
        Intent intent = new Intent(appCompatActivity, CompleteDetailActivity.class);
        intent.putExtra(CONSTANT_COMPLETEDETAIL_ORDER_CODE, orderCode);
        intent.putExtra(CONSTANT_COMPLETEDETAIL_TYPE, type);
        intent.putExtra("small_tip", text);
        intent.putExtra(CONSTANT_COMPLETEDETAIL_QIAN_MONEY, qian_money);
        intent.putExtra(CONSTANT_COMPLETEDETAIL_ISSHOW_RECOVER, isShow);
        intent.putExtra(CONSTANT_COMPLETEDETAIL_TITLE, title);
        appCompatActivity.startActivity(intent);
    }
}
