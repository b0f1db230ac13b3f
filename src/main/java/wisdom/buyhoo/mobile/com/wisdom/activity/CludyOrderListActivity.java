/*
 * Hosts RouteFragment for one logistics order. initViews stores the extra in the static
 * logistics_code before committing the fragment, so the value is set before the fragment is added.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.fragment.RouteFragment;

/**
 * One logistics order (extra logistics_code, kept in the static logistics_code that RouteFragment
 * and RouDetailActivity read): its delivery stops with their state, in RouteFragment.
 */
public class CludyOrderListActivity extends BaseActivity2 {
    /**
     * Because it is static, this holds the last opened order for the whole process and is
     * overwritten by each new instance.
     */
    public static String logistics_code;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cludy_order_list;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText(getString(R.string.logisticsOrder_detial_title));
        logistics_code = getIntent().getStringExtra("logistics_code");
        // After recreation the fragment manager restores RouteFragment on its own, so one is added
        // only when the container is empty; otherwise two would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.frameRoute) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameRoute, new RouteFragment()).commit();
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
