/*
 * Shows the detail of one car sale record as a titled screen with a view pager of two tabs, one
 * for SaleGoodsMessageFragment and one for SaleCollectionFragment. onCreate loads the layout,
 * opens the shop preferences, binds views and then runs inintView. inintView styles the top and
 * bottom bars, reads the record id from the launching intent into a static field, reads the token
 * from preferences and finally builds the pager.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.MyAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.fragment.SaleCollectionFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.SaleGoodsMessageFragment;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class CarSaleListDetailActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.text_phone)
    TextView text_phone;
    @BindView(R.id.baseBottomLin)
    LinearLayout mBaseBottom;

    /**
     * Static, so every instance shares it and the most recently opened detail screen's id replaces
     * any earlier one; it is null when the intent carries no id extra.
     */
    public static String carsale_id;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sale_list_detail);
        // Must come before inintView, which reads the token from these preferences.
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        ButterKnife.bind(this);
        inintView();

    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.carSaleOrder_notesDetail));

        Tools.setNavigationBar(this,mBaseBottom,getWindowManager());
        // getStringExtra returns null when the launching intent has no id extra.
        carsale_id = getIntent().getStringExtra("id");
        token = sp.getString("token", "");
        inintViewPage();
    }

    public String token, sign;

    SharedPreferences sp = null;
    CarSaleListDetailBean carSaleListDetailBean;

    @OnClick(R.id.baseRedTitleBack)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow is the only handled id; other clicks do nothing.
            case R.id.baseRedTitleBack:
                finish();
                break;
            default:
        }
    }


    /**
     * Titles and fragments are paired by index, so the first title labels SaleGoodsMessageFragment
     * and the second labels SaleCollectionFragment. Adding a tab means adding to both lists in the
     * same position.
     */
    private void inintViewPage() {
        mTitle.add("商品信息");
        mTitle.add("收款信息");

        mFragment.add(new SaleGoodsMessageFragment());

        mFragment.add(new SaleCollectionFragment());
        //设置tablayout
        MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        viewPager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(mAdapter);
    }

}
