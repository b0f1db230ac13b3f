/*
 * Shows one pickup order's detail: its warehouse, its driver and car, its remark, and a list of
 * goods. initViews sets the title and reads the order id from the intent. initData sends that id
 * with the session token to the order-info endpoint. On success the response fills the three
 * header text views, and its goods rows are handed to a CarOrderDetailAdapter for the list.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarOrderDetailAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleOrderDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class CarSaleOrderDetailActivity extends BaseActivity2 {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.list_goods_detail)
    ListView list_goods_detail;
    /**
     * The list keeps the declared order, so index 0 is the warehouse, 1 the driver and car line,
     * and 2 the remark.
     */
    @BindViews({R.id.warehouse_name, R.id.car_name, R.id.text_remark})
    List<TextView> list_detail;


    private CarOrderDetailAdapter carListOrderAdapter;
    private String cartake_id;
    private List<CarSaleOrderDetailBean.DataBean.GoodsBean> goodsBeans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_sale_order_detail;
    }

    @Override
    public void initViews() {

        tvTitle.setText("提货单详情");
        // getorderdetail sends this id, so it must be read before initData runs.
        cartake_id = getIntent().getStringExtra("cartake_id");


    }

    @Override
    public void initData() {
        getorderdetail();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
        }
    }


    private void getorderdetail() {


        // The TreeMap keeps the form parameters sorted by key, so cartake_id comes before token.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("cartake_id",cartake_id);
        map.put("token",getToken());
        RXHttpUtil.requestByFormPostAsResponse(CarSaleOrderDetailActivity.this,
                ZURL.getCarSaleOrderInfo(),map, CarSaleOrderDetailBean.DataBean.class, new RequestListener<CarSaleOrderDetailBean.DataBean>() {
                    @Override
                    public void success(CarSaleOrderDetailBean.DataBean data) {
                        list_detail.get(0).setText(data.getDepot_name());
                        // The literal text "null" is treated as missing. For example, driver "D"
                        // and car "C" give "D-C", driver "null" and car "C" give "C", and both
                        // missing give an empty string.
                        String text_driver = "null".equals(data.getDriver_name()) ? "" : data.getDriver_name();
                        String text_car_code = "null".equals(data.getCar_code()) ? "" : data.getCar_code();
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(text_driver);
                        // The dash is added only when both parts are present, so a lone driver or
                        // car shows without a stray separator.
                        if (!text_driver.isEmpty() && !text_car_code.isEmpty()) {
                            stringBuffer.append("-");
                        }
                        stringBuffer.append(text_car_code);

                        list_detail.get(1).setText(stringBuffer.toString());
                        list_detail.get(2).setText(data.getRemark());

                        // Rows are appended to goodsBeans, which starts empty for this screen, and
                        // a new adapter is then built over that list.
                        for(int i = 0; i< data.getGoods().size();i++){
                            goodsBeans.add(data.getGoods().get(i));
                        }
                        carListOrderAdapter = new CarOrderDetailAdapter(getApplicationContext(),goodsBeans);
                        list_goods_detail.setAdapter(carListOrderAdapter);
                        carListOrderAdapter.notifyDataSetChanged();
                    }

                });
    }

}
