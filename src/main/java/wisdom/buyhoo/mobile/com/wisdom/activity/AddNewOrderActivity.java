/*
 * Screen for entering a new car sale order, with two tabs: goods info and payment info. onCreate
 * reads the car and customer extras from the starting Intent and then builds the ViewPager, the
 * TabLayout and the two fragments. The getters and chainable setters expose those values; any
 * extra the caller leaves out stays null.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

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
import wisdom.buyhoo.mobile.com.wisdom.fragment.CollectionMessageFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.GoodsMessageFragment;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class AddNewOrderActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseBottomLin)
    LinearLayout mBaseBottom;
    @BindView(R.id.text_choose_car)
    TextView text_choose_car;
    @BindView(R.id.choose_car)
    TextView choose_car;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    String car_id;
    String car_name;
    String cusomer_name;
    String customer_id;
    String customer_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_order);
        ButterKnife.bind(this);
        // Each getStringExtra gives null when the caller did not pass that key.
        car_id = getIntent().getStringExtra("car_id");
        car_name = getIntent().getStringExtra("car_name");
        cusomer_name = getIntent().getStringExtra("cusomer_name");
        customer_id = getIntent().getStringExtra("customer_id");
        customer_phone = getIntent().getStringExtra("customer_phone");
        inintViewPage();
    }

    public void inintViewPage() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.carSaleOrder_insert));
        // Titles and fragments are added in the same order, so title 0 belongs to the goods
        // fragment and title 1 to the payment fragment.
        mTitle.add("商品信息");
        mTitle.add("收款信息");
        Tools.setNavigationBar(this, mBaseBottom, getWindowManager());
        mFragment.add(new GoodsMessageFragment());
        mFragment.add(new CollectionMessageFragment());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        viewPager.setAdapter(adapter);
        // Links the tabs and the pager so a tab tap switches pages and a swipe moves the selected
        // tab.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Only the back button is bound; the listener interface method doubles as the ButterKnife
     * click target.
     */
    @OnClick(R.id.baseRedTitleBack)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseRedTitleBack:
                finish();
                break;

        }
    }

    public String getCar_id() {
        return car_id;
    }

    /**
     * Each setter returns this, so calls can be chained.
     */
    public AddNewOrderActivity setCar_id(String car_id) {
        this.car_id = car_id;
        return this;
    }

    public String getCar_name() {
        return car_name;
    }

    public AddNewOrderActivity setCar_name(String car_name) {
        this.car_name = car_name;
        return this;
    }

    public String getCusomer_name() {
        return cusomer_name;
    }

    public AddNewOrderActivity setCusomer_name(String cusomer_name) {
        this.cusomer_name = cusomer_name;
        return this;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public AddNewOrderActivity setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
        return this;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public AddNewOrderActivity setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
        return this;
    }
}
