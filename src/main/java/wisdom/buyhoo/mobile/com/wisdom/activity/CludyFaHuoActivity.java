/*
 * Shows a two-tab shipping screen: a delivery-info page and a map page, held in a slide-controlled
 * pager linked to a tab layout. onCreate binds views, reads the order codes passed in the
 * launching intent and builds the pager. The order codes stay on the activity, where the getter
 * and chaining setter expose them.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.MyAdapter;
import wisdom.buyhoo.mobile.com.wisdom.fragment.DeliveryFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.DeliveryMapFragment;
import wisdom.buyhoo.mobile.com.wisdom.view.ViewPagerSlide;

public class CludyFaHuoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Titles and fragments are paired by index: title 0 goes with DeliveryFragment and title 1
     * with DeliveryMapFragment.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    /**
     * Null when the launching intent carries no "order_codes" extra.
     */
    String order_codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cludy_fa_huo);
        ButterKnife.bind(this);
        order_codes = getIntent().getStringExtra("order_codes");
        image_back.setOnClickListener(this);
        // Runs once per creation; a second call would append duplicate titles and fragments.
        inintViewPage();

    }

    private void inintViewPage() {
        mTitle.add("发货信息");
        mTitle.add("地图展示");
        mFragment.add(new DeliveryFragment());
        mFragment.add(new DeliveryMapFragment());
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        viewPager.setAdapter(myAdapter);
        // The pager's slide flag is turned off before the tabs are attached.
        viewPager.setSlide(false);
        // The tabs are linked after the adapter is set, because they take their titles from that
        // adapter.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(myAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }

    public String getOrder_codes() {
        return order_codes;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CludyFaHuoActivity setOrder_codes(String order_codes) {
        this.order_codes = order_codes;
        return this;
    }
}
