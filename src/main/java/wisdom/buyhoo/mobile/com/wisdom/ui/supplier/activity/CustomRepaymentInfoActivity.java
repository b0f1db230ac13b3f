/*
 * Shows the repayment detail screen from its layout; initViews sets the title, and the back icon
 * closes the screen through onBackPressed.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;

//客户管理-还款详情
public class CustomRepaymentInfoActivity extends BaseActivity2 {

    /**
     * ButterKnife binds these views from the layout returned by getLayoutId.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_repayment_info;
    }

    @Override
    public void initViews() {
        tvTitle.setText("还款详情");
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View v) {
        // @OnClick binds only the back icon, so this check always passes.
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }
}
