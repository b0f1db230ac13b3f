/*
 * Builds a return order for one customer. The customer name and id come in as intent extras, and
 * the company, staff and car values are read from the "shop" shared preferences. Goods are added
 * by starting GoodListActivity and parsing the JSON string it returns. Each returned batch is
 * appended to listBeans, shown through CarGoodsMessageAdapter and added into running count and
 * money totals. On save, every listed item becomes a JSON object, and saveReturnGoods posts the
 * items with the totals, remarks and identifiers as a form request; a reply with status 1 closes
 * the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.MyApplication;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarGoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.DisplayUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 创建退货单
 */
public class AddReturnOrderActivity extends HttpActivity implements View.OnClickListener {
    private Button baseBottomCancelBtn;
    private ListView addReturnOrderGoodsLv;
    private Button baseBottomSaveBtn;
    /**
     * Backing list shared with goodsMessageAdapter. getgoodslist only appends to it, and the save
     * handler reads every item from it.
     */
    private ArrayList<AddGoodsListBean.GoodsBean> listBeans = new ArrayList<>();
    private TextView addReturnOrderCustomerTitle;
    private TextView addReturnOrderCarTv;
    private EditText addReturnOrderRemarksTv;
    private ImageView tvAdd;
    private TextView baseTitleName;
    private ImageButton baseTitleBack;
    //公司代码
    private String companyCode;
    //token
    private String token;
    //业务员Id
    private String stafferId;
    //人员姓名
    private String stafferName;
    //车辆Id
    private String carID;
    private CarGoodsMessageAdapter goodsMessageAdapter;
    private AddGoodsListBean addGoodsListBeans;
    /**
     * Running totals summed over every batch returned from GoodListActivity. Nothing in this class
     * subtracts from them, so they only grow as batches arrive.
     */
    private double goods_count=0;
    private double goods_money=0;
    /**
     * Extra keys written by toAddReturnOrderActivity and read in initData. The value under
     * CONSTANT_CUSTOMERID is stored as customerCode and sent as customer_id.
     */
    public static String CONSTANT_CUSTOMERNAME="customerName";
    public static String CONSTANT_CUSTOMERID="customerId";
    private String customerName;
    private String customerCode;
    private String orderCode;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_return_order_layout);
        baseTitleName = findViewById(R.id.baseTitleName);
        baseBottomCancelBtn = findViewById(R.id.baseBottomCancelBtn);
        baseBottomSaveBtn = findViewById(R.id.baseBottomSaveBtn);
        addReturnOrderCustomerTitle = findViewById(R.id.addReturnOrderCustomerTitle);
        addReturnOrderCarTv = findViewById(R.id.addReturnOrderCarTv);
        addReturnOrderGoodsLv = findViewById(R.id.addReturnOrderGoodsLv);
        baseTitleBack = findViewById(R.id.baseTitleBack);
        tvAdd = findViewById(R.id.tvAdd);
        addReturnOrderRemarksTv = findViewById(R.id.addReturnOrderRemarksTv);
        DisplayUtil.setCustomDensity(AddReturnOrderActivity.this, MyApplication.getInstance());
        // initData runs before initLinstener, so the click handler always sees the preference
        // values, customer code and adapter already set.
        initView();
        initData();
        initLinstener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        baseTitleName.setText(getString(R.string.addReturnOrderNewlyAdded));
        baseBottomCancelBtn.setVisibility(View.GONE);
        // Only the save button stays visible, relabelled; the cancel button is hidden.
        baseBottomSaveBtn.setText("确定");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each preference read falls back to an empty string when the "shop" file lacks that key.
        sharedPreferences = AddReturnOrderActivity.this.getSharedPreferences("shop", Context.MODE_PRIVATE);
        //获取公司代码
        companyCode = sharedPreferences.getString("company_code", "");
        token = sharedPreferences.getString("token", "");
        stafferName = sharedPreferences.getString("staffer_name", "");
        stafferId = sharedPreferences.getString("staffer_id", "");
        carID = sharedPreferences.getString("car_id", "");
        customerName=getIntent().getStringExtra(CONSTANT_CUSTOMERNAME);
        customerCode=getIntent().getStringExtra(CONSTANT_CUSTOMERID);
        // When the name is empty, the title keeps the text it has in the layout.
        if (!customerName.isEmpty()){
            addReturnOrderCustomerTitle.setText(customerName);
        }
        // Joins the car id and customer name with a dash. For example, car "7" and customer "A"
        // give "7-A"; with no stored car_id the text starts with the dash.
        addReturnOrderCarTv.setText(carID+"-"+customerName);
        goodsMessageAdapter=new CarGoodsMessageAdapter(this,listBeans);
        addReturnOrderGoodsLv.setAdapter(goodsMessageAdapter);
    }

    /**
     * 设置监听
     */
    private void initLinstener() {
        baseTitleBack.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        baseBottomSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseTitleBack:
                finish();
                break;
            case R.id.tvAdd:
                Intent intent=new Intent(AddReturnOrderActivity.this, GoodListActivity.class);
                // Starts the goods picker with type 2 and request code 4. The picked goods come
                // back in onActivityResult.
                intent.putExtra("type",2);
                startActivityForResult(intent,4);
                break;
            case R.id.baseBottomSaveBtn:
                // When Tools.isFastClick() returns false, the tap is refused with a toast and no
                // request is sent.
                if (!Tools.isFastClick()) {
                    ToastUtil.show(AddReturnOrderActivity.this, getString(R.string.btn_double));
                    return;
                }
                // Nothing is sent and no message appears when the customer code is empty or no
                // goods have been added.
                if (!customerCode.isEmpty()){
                    JSONArray array=new JSONArray();
                    if (listBeans.size()>0){
                        // Each item becomes one object with an empty returnOrderId. goodsunit_id
                        // takes the unit value, and goods_amount uses getGoods_money, while the
                        // totals were summed from getGoods_allmoney.
                        listBeans.forEach(goodsBean -> {
                            JSONObject jsonObject=new JSONObject();
                            try {
                                jsonObject.put("returnOrderId","");
                                jsonObject.put("goods_id",goodsBean.getGood_id());
                                jsonObject.put("goodsunit_id",goodsBean.getGood_unit());
                                jsonObject.put("goods_count",goodsBean.getGoods_count());
                                jsonObject.put("goods_amount",goodsBean.getGoods_money());
                                jsonObject.put("good_spec",goodsBean.getGood_spec());
                                jsonObject.put("spec_name",goodsBean.getSpec_name());
                                array.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        // The totals are sent as double text, so a count of 5 goes out as "5.0"
                        // and money of 16.5 as "16.5".
                        saveReturnGoods(addReturnOrderRemarksTv.getText().toString().trim(),
                                String.valueOf(goods_count),String.valueOf(goods_money),array.toString());
                    }
                }
                break;
        }
    }

    /**
     * Entry point for other screens. It uses startActivity, so no result comes back to the caller.
     */
    public static void toAddReturnOrderActivity(AppCompatActivity activity,String customerName,String customerId){
        Intent intent=new Intent(activity,AddReturnOrderActivity.class);
        intent.putExtra(CONSTANT_CUSTOMERNAME,customerName);
        intent.putExtra(CONSTANT_CUSTOMERID,customerId);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 is handled, whatever the request code was. A missing or empty goods
        // string is ignored.
        if (resultCode==4){
            String goods=data.getStringExtra("goods");
            if (!TextUtils.isEmpty(goods)){
                getgoodslist(goods);
            }
        }
    }

    /**
     * 解析数据
     * @param goods
     */
    private void getgoodslist(String goods) {
        Gson gson = new Gson();
        addGoodsListBeans = gson.fromJson(goods, AddGoodsListBean.class);
        if (addGoodsListBeans != null) {
            List<AddGoodsListBean.GoodsBean> goodsListBeans = addGoodsListBeans.getGoods();
            // Worked example: two goods with counts "2" and "3" and totals "10.5" and "6" add 5.0
            // to goods_count and 16.5 to goods_money. A value that is not numeric makes
            // parseDouble throw.
            if (!goodsListBeans.isEmpty()) {
                listBeans.addAll(goodsListBeans);
                for (int i = 0; i < goodsListBeans.size(); i++) {
                    goods_count+=Double.parseDouble(goodsListBeans.get(i).getGoods_count());
                    goods_money+=Double.parseDouble(goodsListBeans.get(i).getGoods_allmoney());
                }
                // Redraws the list after the shared backing list has grown.
                goodsMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交保存
     */
    private void saveReturnGoods(String returnOrderDemo,String goodsCount,String goodsMoney,String goodsDetail){
        // The dialog shown here is dismissed in onError, or in success when the reply text is not
        // empty.
        getLoadingDialog().showDialog();
        // A TreeMap keeps the form fields ordered by key name.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("company_code", companyCode);
        map.put("token", token);
        map.put("remarks", returnOrderDemo);
        map.put("car_id", carID);
        map.put("customer_id", customerCode);
        map.put("staffer_id", stafferId);
        map.put("goods_count", goodsCount);
        map.put("goods_money", goodsMoney);
        map.put("goodsDetail", goodsDetail);
        // Posts the form and returns the raw response text, which is parsed into BaseData here.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseAddAppRetureGoods(), map, new RequestListener<String>() {
            @Override
            public void success(String data) {
                if (!data.isEmpty()){
                    getLoadingDialog().dismiss();
                    Gson gson=new Gson();
                    BaseData baseData=gson.fromJson(data, BaseData.class);
                    // Status 1 means the order was saved: a toast confirms it and the screen
                    // closes. Any other status shows the server message and leaves the screen open
                    // with its items, so the user can try again.
                    if (baseData.getStatus() == 1) {
                        ToastUtil.show(AddReturnOrderActivity.this,getString(R.string.addReturnOrderSaveMessage));
                        finish();
                    } else {
                        ToastUtil.show(AddReturnOrderActivity.this,baseData.getMsg());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                getLoadingDialog().dismiss();
                ToastUtil.show(AddReturnOrderActivity.this,errorMessage);
            }
        });
    }
}
