/*
 * Loads one basket recycling record by the id passed in the intent and fills the detail screen
 * with it. initViews reads the id and prepares the basket list before initData issues the request,
 * so the id is set before getBasketRecordInfo runs. On success, setUI writes the shop name, the
 * deposit total, the basket rows, a three-step status display chosen by refundStatus, and the
 * applicant and apply time. Only the success callback is overridden, so the screen is filled in
 * only when the request succeeds.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter.BasketAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketRecordInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

/**
 * 筐回收详情
 */
public class BasketRecordInfoActivity extends BaseActivity2 {
    @BindView(R.id.ivStatus0)
    ImageView ivStatus0;
    @BindView(R.id.ivStatus1)
    ImageView ivStatus1;
    @BindView(R.id.ivStatus2)
    ImageView ivStatus2;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTipsTop)
    TextView tvTipsTop;
    @BindView(R.id.tvStatusTips)
    TextView tvStatusTips;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.rvBasket)
    RecyclerView rvBasket;

    private BasketAdapter mAdapter;
    private List<BasketData> dataList = new ArrayList<>();
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_record_info;
    }

    @Override
    public void initViews() {
        tvTitle.setText("筐回收详情");

        // The key "id" matches the extra put by both record list screens; its value is sent to the
        // server as recoveryId.
        id = getIntent().getStringExtra("id");

        setAdapter();
    }

    @Override
    public void initData() {
        getBasketRecordInfo();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void setAdapter() {
        rvBasket.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BasketAdapter(this);
        rvBasket.setAdapter(mAdapter);

        // Type 1 is set once here, before setUI ever supplies rows.
        mAdapter.setType(1);
    }

    private void setUI(BasketRecordInfoData data) {
        tvShopName.setText(data.getShopName());
        // The deposit total is formatted through DFUtils.getNum2 and prefixed with the yuan sign.
        tvTotal.setText("¥"+ DFUtils.getNum2(data.getBucketDepositTotal()));

        // Replaces the rows rather than appending, so a repeated load does not duplicate them.
        dataList.clear();
        dataList.addAll(data.getBucketList());
        mAdapter.setDataList(dataList);

        // Status 1 (pending review) shows the 002 image on the first step icon only and red status
        // text. Status 2 (refunded) shows the 002 image on all three icons and grey text. Any
        // other value puts the 001 image on every icon and blanks every text.
        switch (data.getRefundStatus()){
            case 1://待审核
                tvTipsTop.setText("等待商家审核");

                ivStatus0.setImageResource(R.mipmap.ic_basket_status002);
                ivStatus1.setImageResource(R.mipmap.ic_basket_status001);
                ivStatus2.setImageResource(R.mipmap.ic_basket_status001);

                tvStatusTips.setText("供应商审核中");
                tvTips.setText("等待供应商审核");

                tvStatus.setText("待审核");
                tvStatus.setTextColor(getResources().getColor(R.color.color_ff3533));
                break;
            case 2://已退款
                tvTipsTop.setText("筐退款已完成");

                ivStatus0.setImageResource(R.mipmap.ic_basket_status002);
                ivStatus1.setImageResource(R.mipmap.ic_basket_status002);
                ivStatus2.setImageResource(R.mipmap.ic_basket_status002);

                tvStatusTips.setText("已完成");
                tvTips.setText("筐退款已完成");

                tvStatus.setText("已退款");
                tvStatus.setTextColor(getResources().getColor(R.color.color_999));
                break;
            default:
                tvTipsTop.setText("");

                ivStatus0.setImageResource(R.mipmap.ic_basket_status001);
                ivStatus1.setImageResource(R.mipmap.ic_basket_status001);
                ivStatus2.setImageResource(R.mipmap.ic_basket_status001);

                tvStatusTips.setText("");
                tvTips.setText("");

                // The text color is not reset here, so it keeps whatever color was set before.
                tvStatus.setText("");
                break;
        }

        tvTime.setText(data.getApplyTime());
        tvUser.setText(data.getApplyUser());
    }

    private void getBasketRecordInfo() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("recoveryId", id);

        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getBasketRecordInfo(), map, BasketRecordInfoData.class,
                new RequestListener<BasketRecordInfoData>() {
                    @Override
                    public void success(BasketRecordInfoData data) {
                        setUI(data);
                    }
                });
    }
}
