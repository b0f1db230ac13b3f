/*
 * Shows the shops not yet on the delivery list, filtered by a search keyword and a province → city
 * → district picker, and posts the checked shops to be added. onResume, the keyboard search
 * action, the clear icon, pull-to-refresh, load-more and every region pick all reset or advance
 * the page and call getScopes. getScopes sends the current keyword, page and region codes; page 1
 * replaces dataList and later pages append to it. For the region picker, a click sets CityType and
 * the parent code, getCity fetches that level into cityData, and showPopBottom lists it; a pick
 * clears the lower levels and reloads from page 1. The "添加" button joins the shop_unique values of
 * the checked rows and calls postAdd, which closes the screen on success.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hmy.popwindow.PopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CityAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.DistriCustomersAdapter2;
import wisdom.buyhoo.mobile.com.wisdom.bean.CityBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class AddDistributionActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.ivProvince)
    ImageView ivProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.ivCity)
    ImageView ivCity;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.ivDistrict)
    ImageView ivDistrict;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Draws dataList; check marks live on the data items, not in the adapter.
     */
    private DistriCustomersAdapter2 mAdapter;
    /**
     * Trimmed search text, kept in step with etSearch by the TextWatcher and sent as likemsg;
     * typing alone does not reload, only the keyboard action or the clear icon does.
     */
    private String keyWords;
    /**
     * Null means not chosen; linCity and linDistrict refuse to open until the level above has a
     * code.
     */
    private String province_num, city_num;//选择的地区
    private int CityType = 1;//选中的类型，用来区分是请求省级、市级还是区级
    private CityAdapter cityAdapter;//城市列表适配器
    private String area_dict_parent_num = "0";//城市列表编码 请求省级固定传0，请求后面级根据传入两级选择的code获取
    //area 区域
    private String area_num;

    /**
     * Rows gathered across all loaded pages; the "添加" button scans this list for checked items.
     */
    private List<SelectFarBean.DataBean> dataList = new ArrayList<>();
    /**
     * Refilled by getCity on each successful reply and handed to the CityAdapter in showPopBottom,
     * so it only holds the last fetched level.
     */
    private List<CityBean.DataBean> cityData = new ArrayList<>();//城市列表数据源

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_distribution;
    }

    @Override
    public void initViews() {

        setStatusBar(false);

        tvTitle.setText("未配送客户列表");

        //添加客户
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");

        //键盘搜索回调
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            page = 1;
            getScopes();

            return true;
        });
        //edittext内容 监听,
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = s.toString().trim();
                // The clear icon shows only for non-blank text; spaces alone count as empty after
                // the trim.
                if (TextUtils.isEmpty(keyWords)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        setAdapter();
    }

    @OnClick({R.id.ivClear, R.id.ivBack, R.id.tvRight,
            R.id.linProvince, R.id.linCity, R.id.linDistrict, R.id.tvMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                onBackPressed();
                break;
            case R.id.ivClear://清除
                // setText runs afterTextChanged first, so keyWords is already "" when getScopes
                // reads it and the reload has no keyword filter.
                etSearch.setText("");
                page = 1;
                getScopes();
                break;
            case R.id.linProvince://选择省
                // The province level always asks for the children of parent "0".
                CityType = 1;
                area_dict_parent_num = "0";
                getCity(view);
                break;
            case R.id.linCity://市
                // The city list needs the chosen province code as its parent; without it, no
                // request is made.
                if (province_num != null) {
                    area_dict_parent_num = province_num;
                    CityType = 2;
                    getCity(view);
                } else {
                    showMessage("请先选择省");
                }
                break;
            case R.id.linDistrict://区
                if (city_num != null) {
                    area_dict_parent_num = city_num;
                    CityType = 3;
                    getCity(view);
                } else {
                    showMessage("请先选择市");
                }
                break;
            case R.id.tvRight://添加
                // Joins the checked rows in list order, e.g. checked rows with codes A and C give
                // "A,C".
                String shops_uniques = "";
                for (int a = 0; a < dataList.size(); a++) {
                    if (dataList.get(a).getIschecked()) {
                        if (TextUtils.isEmpty(shops_uniques)) {
                            shops_uniques = dataList.get(a).getShop_unique();
                        } else {
                            shops_uniques = shops_uniques + "," + dataList.get(a).getShop_unique();
                        }
                    }
                }
                // Nothing checked: show a message and send nothing.
                if (TextUtils.isEmpty(shops_uniques)) {
                    showMessage("未选择客户");
                    return;
                }
                //添加客户
                postAdd(shops_uniques);
                break;
            case R.id.tvMap://查看地图
                // Map of the current filter with type "2"; region codes that are still unset go in
                // as null extras.
                Intent intent = new Intent(this, MapAddCludyActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("provinces", province_num);
                intent.putExtra("cities", city_num);
                intent.putExtra("contries", area_num);
                startActivity(intent);
                break;
        }
    }

    private void setAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DistriCustomersAdapter2(this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setListener(new DistriCustomersAdapter2.MyListener() {
            @Override
            public void onCheckClick(View view, int position, boolean b) {
                // The check is stored on the data item so it survives rebinding and is seen by the
                // "添加" button; the list is then pushed back to the adapter.
                dataList.get(position).setIschecked(b);
                mAdapter.setDataList(dataList);
            }

            @Override
            public void onMap(View view, int position) {
                // Map of a single shop with type "3", using that row's coordinates, name and
                // address.
                startActivity(new Intent(TAG, MapAddCludyActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("type", "3")
                        .putExtra("latitude", dataList.get(position).getLat())
                        .putExtra("longtitude", dataList.get(position).getLng())
                        .putExtra("shopname", dataList.get(position).getShop_name())
                        .putExtra("detail_address", dataList.get(position).getShop_address_detail())
                );
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the fetch; onError steps it back if the request
                // fails.
                page++;
                getScopes();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getScopes();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the list is current again after coming back from the
        // map screen.
        page = 1;
        getScopes();
    }

    /**
     * 获取城市数据
     *
     * @param anchor
     */
    private void getCity(View anchor) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        // Set by onViewClicked just before this call: "0" for provinces, else the chosen province
        // or city code.
        map.put("area_dict_parent_num", area_dict_parent_num);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getHtmlAreaMsg(), map, new RequestListener<String>() {
            @Override
            public void success(String o) {
                CityBean bean = new Gson().fromJson(o, CityBean.class);
                // Status 1 means success: the items are copied into cityData and the popup opens
                // under the tapped row; any other status shows the server message and no popup.
                if (bean.getStatus() == 1) {
                    cityData.clear();
                    for (int a = 0; a < bean.getData().size(); a++) {
                        cityData.add(bean.getData().get(a));
                    }
                    showPopBottom(anchor);
                } else {
                    showMessage(bean.getMsg());
                }
            }
        });
    }

    /**
     * 城市选择弹窗
     *
     * @param anchor
     */
    private void showPopBottom(View anchor) {
        View customView = View.inflate(this, R.layout.adddistri_pop_item, null);

        PopWindow window = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .addContentView(customView)
                .setControlViewAnim(CityType == 1 ? ivProvince : CityType == 2 ? ivCity : ivDistrict, R.anim.btn_rotate_anim_1, R.anim.btn_rotate_anim_2, true)
                .show(anchor);

        ListView listViewCity = (ListView) customView.findViewById(R.id.listview_city);
        // A new adapter each time, over the shared cityData list.
        cityAdapter = new CityAdapter(getApplicationContext(), cityData);
        listViewCity.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        listViewCity.setOnItemClickListener((parent, view, position, id) -> {
            // A new province makes the old city and district invalid, so their labels and codes
            // are reset. For example, after province P, city C and district D, picking province Q
            // leaves only Q in the filter.
            if (CityType == 1) {
                tvProvince.setText(cityData.get(position).getArea_dict_content());
                tvCity.setText("城市");
                tvDistrict.setText("区");
                province_num = cityData.get(position).getArea_dict_num();
                city_num = null;
                area_num = null;
                page = 1;
                getScopes();
            } else if (CityType == 2) {
                tvCity.setText(cityData.get(position).getArea_dict_content());
                tvDistrict.setText("区");
                city_num = cityData.get(position).getArea_dict_num();
                area_num = null;
                page = 1;
                getScopes();
            } else if (CityType == 3) {
                tvDistrict.setText(cityData.get(position).getArea_dict_content());
                area_num = cityData.get(position).getArea_dict_num();
                page = 1;
                getScopes();
            }
            // The popup closes after any pick.
            window.dismiss();
        });
    }

    //获取未配送客户列表
    private void getScopes() {

        // Shows the loading dialog and hides the keyboard before each page request.
        showDialog();

        hideSoftInput(this);

        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        // Unset keyword or region codes are put in as null values; each page holds up to 10 rows.
        map.put("selected", 2);
        map.put("likemsg", keyWords);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("provinces", province_num);
        map.put("cities", city_num);
        map.put("contries", area_num);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getHtmlShopsByPage(), map, SelectFarBean.DataBean.class, new RequestListListener<SelectFarBean.DataBean>() {

            @Override
            public void onResult(List<SelectFarBean.DataBean> result) {
                hideDialog();
                // Page 1 replaces the list and later pages append; e.g. 10 rows from page 1 plus
                // 10 from page 2 make 20.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(result);
                // The empty view shows only when nothing at all is loaded, not when one page comes
                // back empty.
                if (dataList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                    mAdapter.setDataList(dataList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                hideDialog();
                showMessage(error);
                // A failed load-more moves page back by one, so the next load-more asks for the
                // same page again; rows already shown are kept.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    page--;
                    smartRefreshLayout.finishLoadMore();
                }
                if (dataList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //添加客户
    private void postAdd(String shops_uniques) {

        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("shops_uniques", shops_uniques);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getHtmlShopsSelectedShopsSave(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String o) {
                // On success, show a message and close this screen.
                showMessage("添加成功");
                finish();
            }

            @Override
            public void onError(String error) {
                showMessage(error);
            }
        });

    }

}
