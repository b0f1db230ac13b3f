/*
 * Collects basket recovery entries for one shop and submits them. The shop comes from the
 * launching intent's "unique" and "name" extras, or from BasketShopActivity under request code 4.
 * Entries are added or edited through BasketAddDialog, kept in dataList and mirrored into
 * BasketAdapter, and after every change setTextBg recomputes the price total and toggles the
 * confirm button's background. Confirm turns dataList into a list of maps and posts it with the
 * shop and token; on success the list, the adapter and the total are reset.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter.BasketAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.dialog.BasketAddDialog;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 筐回收
 */
public class BasketActivity extends BaseActivity2 {
    /**
     * Holds the entries; the adapter is handed this same list after each add or edit, and a delete
     * removes from both.
     */
    private List<BasketData> dataList = new ArrayList<>();
    private BasketAdapter mAdapter;
    /**
     * Null until a shop is passed in or picked; add and confirm refuse to proceed while shopUnique
     * is empty.
     */
    private String shopUnique, shopName;
    /**
     * Sum of price times amount over dataList, rebuilt from zero each time setTextBg runs.
     */
    private double total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvShop)
    TextView tvShop;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.rvBasket)
    RecyclerView rvBasket;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    public void initViews() {
        tvTitle.setText("筐回收");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("回收记录");
        tvRight.setTextColor(getResources().getColor(R.color.red));

        // Either extra may be absent, leaving the shop unset until one is picked from the shop
        // list.
        shopUnique = getIntent().getStringExtra("unique");
        shopName = getIntent().getStringExtra("name");
        tvShop.setText(shopName);
        setAdapter();
    }

    @OnClick({R.id.ivBack, R.id.tvRight, R.id.tvShop, R.id.tvAdd, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                onBackPressed();
                break;
            case R.id.tvRight://回收记录
                goToActivity(BasketRecordActivity.class);
                break;
            case R.id.tvShop://选择店铺
                // Request code 4 is the one matched in onActivityResult to read the chosen shop
                // back.
                startActivityForResult(new Intent(this, BasketShopActivity.class), 4);
                break;
            case R.id.tvAdd://添加
                if (TextUtils.isEmpty(shopUnique)) {
                    showMessage("请选择店铺");
                    return;
                }
                // The dialog is opened with id 0 for a new entry. In its callback, mode 1 means an
                // edit of an existing bucketId, and any other mode appends a new BasketData built
                // from the dialog values.
                BasketAddDialog.showDialog(this, dataList, 0, shopUnique, (dialogView, mode, bucketId, name, price, amount, remark) -> {
                    if (mode == 1) {//编辑
                        // Every entry with the matching id is visited. An unchanged amount only
                        // shows a notice, a different amount replaces the old one, and the remark
                        // is replaced in both cases.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getId() == bucketId) {
                                if (Integer.parseInt(amount) == dataList.get(i).getBucketAmount()) {
                                    showMessage("该类型筐已录入");
                                } else {
                                    showMessage("修改成功");
                                    dataList.get(i).setBucketAmount(Integer.parseInt(amount));
                                }
                                dataList.get(i).setRemark(remark);
                            }
                        }
                    } else {
                        showMessage("新增成功");
                        dataList.add(new BasketData(bucketId, name, price, Integer.parseInt(amount), remark));
                    }
                    // The adapter and the total are refreshed after either branch.
                    mAdapter.setDataList(dataList);
                    setTextBg();//设置确定按钮
                });
                break;
            case R.id.tvConfirm://确定
                if (TextUtils.isEmpty(shopUnique)) {
                    showMessage("请选择店铺");
                    return;
                }
                // Nothing is sent for an empty list.
                if (dataList.size() < 1) {
                    showMessage("请添加筐");
                    return;
                }
                // Each entry becomes a map of bucketId, bucketAmount and remark; name and price
                // are left out of the request.
                List arrayList = new ArrayList();
                try {
                    for (int i = 0; i < dataList.size(); i++) {
                        HashMap map = new HashMap();
                        map.put("bucketId", dataList.get(i).getId());
                        map.put("bucketAmount", dataList.get(i).getBucketAmount());
                        map.put("remark", dataList.get(i).getRemark());
                        arrayList.add(map);
                    }
                    postBasketSave(arrayList);
                } catch (Exception e) {
                }
                break;
        }
    }

    private void setAdapter() {
        rvBasket.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BasketAdapter(this);
        rvBasket.setAdapter(mAdapter);
        mAdapter.setListener(new BasketAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {//编辑
                // Same handling as the add path, except the dialog is opened with the tapped
                // entry's id instead of 0.
                BasketAddDialog.showDialog(BasketActivity.this, dataList, dataList.get(position).getId(), shopUnique, (dialogView, mode, bucketId, name, price, amount, remark) -> {
                    if (mode == 1) {//编辑
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getId() == bucketId) {
                                if (Integer.parseInt(amount) == dataList.get(i).getBucketAmount()) {
                                    showMessage("该类型筐已录入");
                                } else {
                                    showMessage("修改成功");
                                    dataList.get(i).setBucketAmount(Integer.parseInt(amount));
                                }
                                dataList.get(i).setRemark(remark);
                            }
                        }
                    } else {
                        showMessage("新增成功");
                        dataList.add(new BasketData(bucketId, name, price, Integer.parseInt(amount), remark));
                    }
                    mAdapter.setDataList(dataList);
                    setTextBg();//设置确定按钮
                });
            }

            @Override
            public void onDelClick(View view, int position) {//删除
                IAlertDialog.showDialog(BasketActivity.this, "提示", "确认删除筐？", "确认",
                        (dialog, which) -> {
                            // The list and the adapter are both trimmed at the position captured
                            // when the row was bound, keeping the two in step.
                            dataList.remove(position);
                            mAdapter.remove(position);
                            setTextBg();//设置确定按钮
                        });
            }
        });
    }

    private void setTextBg() {
        // Entries priced 2.5 with amount 4 and 1.0 with amount 3 give a total of 13.0, shown with
        // a "¥" prefix after formatting by DFUtils.getNum2.
        total = 0;
        for (int i = 0; i < dataList.size(); i++) {
            total = total + dataList.get(i).getPrice() * dataList.get(i).getBucketAmount();
        }
        tvTotal.setText("¥" + DFUtils.getNum2(total));
        // The full-color background is used when there is at least one entry; the tm50 background
        // marks an empty list.
        if (dataList.size() > 0) {
            tvConfirm.setBackgroundResource(R.drawable.shape_jb_ff3533_8);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_jb_ff3533_tm50_8);
        }
    }

    /**
     * 提交筐数据
     */
    private void postBasketSave(List arrayList) {
        // TreeMap keeps the form fields ordered by key name: bucketList, shopName, shopUnique,
        // token.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("shopUnique", shopUnique);
        map.put("shopName", shopName);
        map.put("bucketList", arrayList);

        RXHttpUtil.requestByFormPostAsResponse(
                this,
                ZURL.getBasketSave(),
                map,
                String.class,
                new RequestListener<String>() {
                    @Override
                    public void success(String result) {
                        // Clearing after success leaves an empty list, an empty adapter and a
                        // total of zero, with the chosen shop kept.
                        showMessage("提交成功");
                        dataList.clear();
                        mAdapter.clear();
                        setTextBg();//设置确定按钮
                    }

                    @Override
                    public void onError(String msg) {
                        // The request layer's message is shown as is; dataList is left untouched,
                        // so confirm can be pressed again.
                        showMessage(msg);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves the current shop and its label unchanged.
        if (data != null) {
            switch (requestCode) {
                case 4://选择店铺
                    shopUnique = data.getStringExtra("unique");
                    shopName = data.getStringExtra("name");
                    tvShop.setText(shopName);
                    break;
            }
        }
    }
}
