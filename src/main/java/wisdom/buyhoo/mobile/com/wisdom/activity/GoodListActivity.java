/*
 * Lets the user pick goods and per-spec quantities from a server list, then returns the choice as
 * JSON to the calling activity. initViews reads the intent (list type, depot or car id, goods
 * chosen earlier), and initData fetches the list. Each response fills dataList with the current
 * results, while goodList keeps the checked goods across searches. Adapter callbacks change
 * quantities in dataList and copy them onto matching goodList specs, and getNum sums goodList into
 * the confirm label. Confirm flattens each goodList spec with a positive quantity into a "goods"
 * array and finishes with result code 4.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.GoodListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;

public class GoodListActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Sent only in the type 0 request.
     */
    private String depot_id;
    /**
     * Sent only in the type 1 request.
     */
    private String car_id;
    private GoodListAdapter mAdapter;
    /**
     * Chooses the endpoint and parameters in getGoodList and which stock field limits onAddClick;
     * a value other than 0, 1 or 2 gives an empty url, so no request is made.
     */
    private int type;
    /**
     * Holds the activity itself, passed to hideSoftInput; the string tag below is the one used for
     * logging.
     */
    private GoodListActivity TAG = this;
    private String tag = "GoodListActivity";
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Stays null until the first search click and is sent as likemsg in every request type.
     */
    private String keywords;
    String url;
    /**
     * 是否为第一次进入页面
     */
    private boolean isFirst = true;
    /**
     * Parsed from the "goods" extra, or null when that extra is empty; only getGoods reads it,
     * after the first successful load.
     */
    private AddGoodsListBean goodData;
    private String jsonGoods;
    /**
     * Total quantity over the checked goods only; getNum recomputes it, and confirm refuses to
     * continue below 1.
     */
    private int num;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Holds the same DataBean objects that were added from dataList, so within one result set an
     * edit shows in both lists. A new search gives dataList fresh objects from Gson while goodList
     * keeps the old ones, which is why each quantity change is also copied across by goods_id and
     * spec_name.
     */
    private List<GoodListData.DataBean> goodList = new ArrayList<>();
    /**
     * Only the rows of the latest response; it is replaced on every successful load and cleared on
     * failure.
     */
    private List<GoodListData.DataBean> dataList = new ArrayList<>();

    @Override
    public void initViews() {
        tvTitle.setText("选择商品");
        type = getIntent().getIntExtra("type", 0);
        depot_id = getIntent().getStringExtra("depot_id");
        car_id = getIntent().getStringExtra("car_id");
        jsonGoods = getIntent().getStringExtra("goods");
        // TextUtils.isEmpty is true for both null and "", so a missing extra leaves goodData null.
        if (TextUtils.isEmpty(jsonGoods)) {
            goodData = null;
        } else {
            Gson gson = new Gson();
            goodData = gson.fromJson(jsonGoods, AddGoodsListBean.class);
        }

        // Must run before any request finishes, because every path in getGoodList, including the
        // empty-url one, calls mAdapter.
        setAdapter();
    }

    @Override
    public void initData() {
        getGoodList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodlist;
    }


    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSearch:
                // Trimmed text is stored so later requests keep filtering by it; an empty box
                // sends an empty likemsg.
                keywords = etSearch.getText().toString().trim();
                getGoodList();
                break;
            case R.id.tvConfirm:
                // num counts only goods in goodList, so quantities typed on unchecked rows do not
                // let this pass.
                if (num < 1) {
                    showMessage("请添加商品");
                    return;
                }
                try {
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject();
                    // Walks goodList, not dataList, so goods checked under earlier searches are
                    // still exported.
                    for (int i = 0; i < goodList.size(); i++) {
                        for (int j = 0; j < goodList.get(i).getSpec_list().size(); j++) {
                            if (goodList.get(i).getSpec_list().get(j).getNum() > 0) {
                                JSONObject object_item = new JSONObject();
                                object_item.put("goods_name", goodList.get(i).getGoods_name() + "(" + goodList.get(i).getSpec_list().get(j).getSpec_name() + ")");
                                object_item.put("goods_count", String.valueOf(goodList.get(i).getSpec_list().get(j).getNum()));
                                object_item.put("goods_money", DFUtils.getNum2(goodList.get(i).getWholesale_price()));
                                // Line total is wholesale price times spec quantity, e.g. price
                                // 2.5 and quantity 3 pass 7.5 to DFUtils.getNum2.
                                object_item.put("goods_allmoney", DFUtils.getNum2(goodList.get(i).getWholesale_price() * goodList.get(i).getSpec_list().get(j).getNum()));
                                object_item.put("good_id", String.valueOf(goodList.get(i).getGoods_id()));
                                object_item.put("good_unit", goodList.get(i).getGoodsunit_name());
                                object_item.put("spec_name", goodList.get(i).getSpec_list().get(j).getSpec_name());
                                object_item.put("good_spec", String.valueOf(goodList.get(i).getSpec_list().get(j).getGood_spec()));
                                array.put(object_item);
                            }
                        }
                    }
                    object.put("goods", array);
                    Log.e(tag, "json = " + object);
                    // With no positive spec the activity stays open and no message is shown.
                    if (array.length() > 0) {
                        // The caller gets result code 4 and a "goods" extra holding the whole
                        // object string {"goods":[...]}.
                        setResult(4, new Intent().putExtra("goods", object.toString()));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage("选择失败，请重试");
                }
                break;
        }
    }

    private void setAdapter() {
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodListAdapter(this);
        rvGoods.setAdapter(mAdapter);
        mAdapter.setGoodsType(type);

        mAdapter.setListener(new GoodListAdapter.MyListener() {
            @Override
            public void onItemCheckClick(View view, int position) {
                // Toggles the check state; unchecking drops the good from goodList and checking
                // adds the row object itself.
                if (dataList.get(position).isCheck()) {
                    dataList.get(position).setCheck(false);
                    for (int i = 0; i < goodList.size(); i++) {
                        if (goodList.get(i).getGoods_id() == dataList.get(position).getGoods_id()) {
                            goodList.remove(i);
                            // Steps back after a removal so the element that slid into slot i is
                            // checked too; with [A, A, B] both A entries go.
                            i--;
                        }
                    }
                } else {
                    dataList.get(position).setCheck(true);
                    goodList.add(dataList.get(position));
                }

                // Passing the row as payload lets the adapter do a partial rebind of that item.
                mAdapter.notifyItemChanged(position, dataList.get(position));
                //更新统计数量
                getNum();
            }

            @Override
            public void onSubClick(View view, int position, int position_child) {
                //减号
                mAdapter.setType(1);
                hideSoftInput(TAG);
                // Reads the quantity from the visible row; goodList copies are overwritten with
                // the result below.
                int num = dataList.get(position).getSpec_list().get(position_child).getNum();
                Log.e(tag, "减数量== 当前选择数量：num = " + num);
                // Quantities never go below zero; at 0 the click only shows a message.
                if (num == 0) {
                    showMessage("数量不可小于0");
                    return;
                }
                num = num - 1;
                dataList.get(position).getSpec_list().get(position_child).setNum(num);
                mAdapter.notifyItemChanged(position, dataList.get(position));
                // Copies the new quantity to every goodList entry with the same goods_id and
                // spec_name, which reaches objects kept from earlier searches.
                for (int i = 0; i < goodList.size(); i++) {
                    if (goodList.get(i).getGoods_id() == dataList.get(position).getGoods_id()) {
                        for (int j = 0; j < goodList.get(i).getSpec_list().size(); j++) {
                            if (goodList.get(i).getSpec_list().get(j).getSpec_name().equals(dataList.get(position).getSpec_list().get(position_child).getSpec_name())
                            ) {
                                goodList.get(i).getSpec_list().get(j).setNum(num);
                            }
                        }
                    }
                }
                //更新统计数量
                getNum();
            }

            @Override
            public void onAddClick(View view, int position, int position_child) {
                //加号
                mAdapter.setType(1);
                hideSoftInput(TAG);
                int count;
                // Type 1 lists take their stock from good_count and the other types from
                // goods_count.
                if (type == 1) {
                    count = dataList.get(position).getSpec_list().get(position_child).getGood_count();
                } else {
                    count = dataList.get(position).getSpec_list().get(position_child).getGoods_count();
                }
                int num = dataList.get(position).getSpec_list().get(position_child).getNum();
                Log.e(tag, "加数量==库存：count = " + count + " 当前选择数量：num = " + num);
                // The quantity can only rise while below stock, e.g. count 5 and num 5 shows the
                // stock message and leaves num at 5.
                if (num >= count) {
                    showMessage("库存不足");
                    return;
                }
                num = num + 1;
                dataList.get(position).getSpec_list().get(position_child).setNum(num);
                mAdapter.notifyItemChanged(position, dataList.get(position));
                for (int i = 0; i < goodList.size(); i++) {
                    if (goodList.get(i).getGoods_id() == dataList.get(position).getGoods_id()) {
                        for (int j = 0; j < goodList.get(i).getSpec_list().size(); j++) {
                            if (goodList.get(i).getSpec_list().get(j).getSpec_name().equals(dataList.get(position).getSpec_list().get(position_child).getSpec_name())
                            ) {
                                goodList.get(i).getSpec_list().get(j).setNum(num);
                            }
                        }
                    }
                }
                getNum();
            }

            @Override
            public void onInput(int position, int position_child, int num) {
                //直接编辑数量
                mAdapter.setType(0);
                // Takes the number from the adapter as it is, with no stock or zero check here,
                // and syncs goodList the same way as the plus and minus buttons.
                dataList.get(position).getSpec_list().get(position_child).setNum(num);
                mAdapter.notifyItemChanged(position, dataList.get(position));
                for (int i = 0; i < goodList.size(); i++) {
                    if (goodList.get(i).getGoods_id() == dataList.get(position).getGoods_id()) {
                        for (int j = 0; j < goodList.get(i).getSpec_list().size(); j++) {
                            if (goodList.get(i).getSpec_list().get(j).getSpec_name().equals(dataList.get(position).getSpec_list().get(position_child).getSpec_name())
                            ) {
                                goodList.get(i).getSpec_list().get(j).setNum(num);
                            }
                        }
                    }
                }
                getNum();
            }
        });
    }

    private void getNum() {
        // Reset first, because the sum is rebuilt from scratch on every call.
        num = 0;
        for (int i = 0; i < goodList.size(); i++) {
            for (int j = 0; j < goodList.get(i).getSpec_list().size(); j++) {
                num += goodList.get(i).getSpec_list().get(j).getNum();
            }
        }
        //更新
        tvConfirm.setText("确定(" + num + ")");
    }

    private void getGoodList() {
        // A TreeMap keeps keys in sorted order, so the signature input does not depend on
        // insertion order; the same values are also put in the JSON sent.
        SortedMap<Object, Object> sortedMap = new TreeMap<>();
        JSONObject object = new JSONObject();
        try {
            switch (type) {
                case 0:
                    url = ZURL.getCommonGoodsByStock();
                    sortedMap.put("token", getToken());
                    sortedMap.put("company_code", getCompany_code());
                    sortedMap.put("depot_id", depot_id);
                    sortedMap.put("likemsg", keywords);
                    object.put("token", getToken());
                    object.put("sign", SignUtil.createSign(sortedMap, "YOUR_SIGN_KEY"));
                    object.put("company_code", getCompany_code());
                    object.put("depot_id", depot_id);
                    object.put("likemsg", keywords);
                    break;
                case 1:
                    url = ZURL.getCommonGoodsAdd();
                    sortedMap.put("token", getToken());
                    sortedMap.put("car_id", car_id);
                    sortedMap.put("likemsg", keywords);
                    object.put("token", getToken());
                    object.put("sign", SignUtil.createSign(sortedMap, "YOUR_SIGN_KEY"));
                    object.put("car_id", car_id);
                    object.put("likemsg", keywords);
                    break;
                case 2:
                    url = ZURL.getCommonGoodsList();
                    sortedMap.put("company_code", getCompany_code());
                    sortedMap.put("token", getToken());
                    sortedMap.put("likemsg", keywords);
                    object.put("company_code", getCompany_code());
                    object.put("token", getToken());
                    object.put("sign", SignUtil.createSign(sortedMap, "YOUR_SIGN_KEY"));
                    object.put("likemsg", keywords);
                    break;
                default:
                    url = "";
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            url = "";
        }
        // With no usable url the list is cleared and no request is made.
        if (TextUtils.isEmpty(url)) {
            dataList.clear();
            mAdapter.clear();
            rvGoods.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            return;
        }
        Log.e(tag, "jsonObject = " + object);
        OkHttpClient client = new OkHttpClient();
        // The whole JSON object, sign included, travels as one form field named "data".
        FormBody body = new FormBody.Builder()
                .add("data", object.toString())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue runs the call off the main thread, so both callbacks switch to it with
        // runOnUiThread before touching views or the lists.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    dataList.clear();
                    mAdapter.clear();
                    rvGoods.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, since that is network I/O, and
                // only the string is handed to the UI thread.
                String string = response.body().string();
                Log.e(tag, "type = " + type + " url = " + url + " \nresponse = " + string);
                runOnUiThread(() -> {
                    GoodListData listData = new Gson().fromJson(string, GoodListData.class);
                    // Status 1 counts as success; any other status clears the list and shows the
                    // empty view.
                    if (listData.getStatus() == 1) {
                        dataList.clear();
                        dataList.addAll(listData.getData());
                        if (dataList.size() > 0) {
                            rvGoods.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            rvGoods.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setDataList(dataList);
                        // Only the first successful load applies the goods passed in; later loads
                        // restore the choices kept in goodList.
                        if (isFirst) {
                            isFirst = false;
                            //有带入的商品
                            getGoods();
                            // Returns early because getGoods already calls getNum, so the call at
                            // the end is not repeated.
                            return;
                        } else {
                            //按钮点击查询产生的默认为选中状态并改变其数量
                            setGoodsSelected();
                        }
                    } else {
                        dataList.clear();
                        mAdapter.clear();
                        rvGoods.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    getNum();
                });
            }
        });
    }

    private void getGoods() {
        // Nothing was passed in, so the freshly loaded list keeps its default state.
        if (goodData == null) {
            return;
        }
        if (goodData.getGoods() == null) {
            return;
        }
        for (int i = 0; i < goodData.getGoods().size(); i++) {
            for (int j = 0; j < dataList.size(); j++) {
                // Ids are compared as strings, e.g. good_id "15" matches goods_id 15 through
                // String.valueOf.
                if (goodData.getGoods().get(i).getGood_id().equals(String.valueOf(dataList.get(j).getGoods_id()))) {
                    //商品有选中规格的选中并更改数量
                    dataList.get(j).setCheck(true);
                    // One good can arrive once per chosen spec, and contains keeps it from
                    // entering goodList twice.
                    if (!goodList.contains(dataList.get(j))) {
                        goodList.add(dataList.get(j));
                    }
                    for (int k = 0; k < dataList.get(j).getSpec_list().size(); k++) {
                        if (goodData.getGoods().get(i).getSpec_name().equals(dataList.get(j).getSpec_list().get(k).getSpec_name())
                        ) {
                            // The incoming count is a string; a value that is not an integer makes
                            // Integer.parseInt throw NumberFormatException.
                            dataList.get(j).getSpec_list().get(k).setNum(Integer.parseInt(goodData.getGoods().get(i).getGoods_count()));
                        }
                    }
                }
            }
        }
        mAdapter.setDataList(dataList);
        getNum();
    }

    private void setGoodsSelected() {
        // Marks each new result row whose goods_id is in goodList as checked and copies its spec
        // quantities from the kept object.
        for (int i = 0; i < goodList.size(); i++) {
            for (int j = 0; j < dataList.size(); j++) {
                if (goodList.get(i).getGoods_id() == dataList.get(j).getGoods_id()) {
                    //商品有选中规格的选中并更改数量
                    dataList.get(j).setCheck(true);
                    for (int k = 0; k < dataList.get(j).getSpec_list().size(); k++) {
                        // Specs are paired by the same index k in both lists, and a quantity is
                        // copied only when the names at that index agree.
                        if (goodList.get(i).getSpec_list().get(k).getSpec_name().equals(dataList.get(j).getSpec_list().get(k).getSpec_name())
                        ) {
                            dataList.get(j).getSpec_list().get(k).setNum(goodList.get(i).getSpec_list().get(k).getNum());
                        }
                    }
                }
            }
        }
        // Rebinds the adapter with the restored checks and quantities, then getNum refreshes the
        // confirm label.
        mAdapter.setDataList(dataList);
        getNum();
    }
}
