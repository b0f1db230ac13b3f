/*
 * Lets the user choose where a goods item is delivered and at what fee, over a tree of areas,
 * their cities and each city's country list. getDeliveryArea loads the tree for the Intent's
 * goodsId, marks leaves already in the shared MyApplication.deliveryList and rolls their state up
 * to cities, areas and the select-all row. Taps in the two adapters change dataList, mirror it
 * into districtList for the expanded city, and recompute parents through setAreaList and
 * setAllList. The fee field prices the scope held in type, posArea and posCity. Confirming writes
 * the selected leaves back to deliveryList and finishes with result code 4.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.MyApplication;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.DeliveryAreaAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.DeliveryDistrictAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryAreaData;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;

/**
 * Selection values used across the tree are 0 for none, 1 for fully selected and 2 for partly
 * selected. Areas and cities hold 2 only as a value derived from their children's counts.
 */
public class DeliveryAreaActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.rvArea)
    RecyclerView rvArea;
    @BindView(R.id.rvDistrict)
    RecyclerView rvDistrict;

    private String goodsId;
    private DeliveryAreaAdapter mAdapter;
    /**
     * Tree of areas loaded from the server. It is the single source of selection and price state;
     * the adapters only display it.
     */
    private List<DeliveryAreaData> dataList = new ArrayList<>();
    /**
     * Shows the country list of the city last expanded under posArea/posCity.
     */
    private DeliveryDistrictAdapter districtAdapter;
    /**
     * Holds the same country entries as the expanded city, in the same order, so an index into it
     * is also an index into that city's getCountryList().
     */
    private List<DeliveryDistrictData> districtList = new ArrayList<>();
    /**
     * True only when every area is fully selected; setAllList recomputes it after partial changes.
     */
    private boolean isAll;
    private int posArea;//区域的点击下标
    private int posCity;//地市的点击下标
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvAll)
    TextView tvAll;
    /**
     * Scope of the fee field: 0 prices every entry, 1 the area at posArea, 2 the city at
     * posArea/posCity. It is reset to 0 whenever a selection change clears the district panel.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_area;
    }


    @Override
    public void initViews() {
        setStatusBar(true);
        tvTitle.setText("选择配送区域");
        goodsId = getIntent().getStringExtra("goodsId");

        // Runs when the keyboard action key is pressed in the fee field. Returning true consumes
        // the action in every branch.
        etPrice.setOnEditorActionListener((v, actionId, event) -> {
            double price = 0;
            // An empty field counts as a fee of 0, so submitting a blank field clears fees in the
            // current scope.
            if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                price = 0;
            } else {
                try {
                    price = Double.parseDouble(etPrice.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的配送费");
                    // A value that does not parse keeps the keyboard open, and nothing in the tree
                    // is changed.
                    return true;
                }
            }

            switch (type) {
                // Whole-tree scope: sets the fee on every city and every country, then rebinds the
                // whole area list.
                case 0:
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getCityList().size(); j++) {
                            dataList.get(i).getCityList().get(j).setDeliveryPrice(price);
                            for (int k = 0; k < dataList.get(i).getCityList().get(j).getCountryList().size(); k++) {
                                dataList.get(i).getCityList().get(j).getCountryList().get(k).setDeliveryPrice(price);
                            }
                        }
                    }
                    mAdapter.setDataList(dataList);
                    break;
                // Area scope: posArea comes from the last area row tapped. Only that row is
                // refreshed because all changes sit under it.
                case 1:
                    for (int i = 0; i < dataList.get(posArea).getCityList().size(); i++) {
                        dataList.get(posArea).getCityList().get(i).setDeliveryPrice(price);
                        for (int j = 0; j < dataList.get(posArea).getCityList().get(i).getCountryList().size(); j++) {
                            dataList.get(posArea).getCityList().get(i).getCountryList().get(j).setDeliveryPrice(price);
                        }
                    }
                    mAdapter.notifyItemChanged(posArea);
                    break;
                // City scope: prices only the countries of the expanded city. It then reloads
                // districtList so the district panel shows the new fees.
                case 2:
                    for (int i = 0; i < dataList.get(posArea).getCityList().get(posCity).getCountryList().size(); i++) {
                        dataList.get(posArea).getCityList().get(posCity).getCountryList().get(i).setDeliveryPrice(price);
                    }
                    mAdapter.notifyItemChanged(posArea);
                    districtList.clear();
                    districtList.addAll(dataList.get(posArea).getCityList().get(posCity).getCountryList());
                    districtAdapter.setDataList(districtList);
                    break;
            }

            hideSoftInput(this);
            return true;
        });
        setAdapter();
    }

    @Override
    public void initData() {
        getDeliveryArea();
    }

    @OnClick({R.id.ivBack, R.id.linAll, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // The select-all row toggles isAll and pushes 1 or 0 down to every area, city and
            // country, collapsing all cities. The area list is rebound in full afterwards.
            case R.id.linAll:
                isAll = !isAll;
                ivAll.setImageResource(isAll ? R.mipmap.ic_chose_area003 : R.mipmap.ic_chose_area001);
                tvAll.setTextColor(isAll ? getResources().getColor(R.color.red) : getResources().getColor(R.color.color_333));
                if (isAll) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setIsSelected(1);
                        for (int j = 0; j < dataList.get(i).getCityList().size(); j++) {
                            dataList.get(i).getCityList().get(j).setIsSelected(1);
                            dataList.get(i).getCityList().get(j).setShow(false);
                            for (int k = 0; k < dataList.get(i).getCityList().get(j).getCountryList().size(); k++) {
                                dataList.get(i).getCityList().get(j).getCountryList().get(k).setIsSelected(1);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setIsSelected(0);
                        for (int j = 0; j < dataList.get(i).getCityList().size(); j++) {
                            dataList.get(i).getCityList().get(j).setIsSelected(0);
                            dataList.get(i).getCityList().get(j).setShow(false);
                            for (int k = 0; k < dataList.get(i).getCityList().get(j).getCountryList().size(); k++) {
                                dataList.get(i).getCityList().get(j).getCountryList().get(k).setIsSelected(0);
                            }
                        }
                    }
                }
                mAdapter.setDataList(dataList);

                // Both the backing list and the adapter are cleared, because the collapsed tree no
                // longer has an expanded city to show.
                districtList.clear();
                districtAdapter.clear();

                //清空当前的配送费
                if (type != 0) {
                    type = 0;
                    tvPrice.setText("全部地址配送费");
                    etPrice.setText("");
                }
                break;
            case R.id.tvConfirm:
                // Snapshot of the shared list so a confirm with nothing selected can put it back
                // unchanged.
                List previous = new ArrayList<>(MyApplication.deliveryList);
                MyApplication.deliveryList.clear();
                // Collects leaves only. A city with countries adds each selected country. A city
                // without countries stands as its own leaf and is added when its state is 1.
                // Parent states of 2 never add anything by themselves.
                for (int i = 0; i < dataList.size(); i++) {
                    int s1 = dataList.get(i).getCityList().size();
                    for (int j = 0; j < s1; j++) {
                        int s2 = dataList.get(i).getCityList().get(j).getCountryList().size();
                        if (s2 > 0) {
                            for (int k = 0; k < s2; k++) {
                                if (dataList.get(i).getCityList().get(j).getCountryList().get(k).getIsSelected() == 1) {
                                    MyApplication.deliveryList.add(dataList.get(i).getCityList().get(j).getCountryList().get(k));
                                }
                            }
                        } else {
                            if (dataList.get(i).getCityList().get(j).getIsSelected() == 1) {
                                MyApplication.deliveryList.add(dataList.get(i).getCityList().get(j));
                            }
                        }
                    }
                }
                // An empty selection is refused: the earlier contents are restored and the screen
                // stays open.
                if (MyApplication.deliveryList.size() < 1) {
                    MyApplication.deliveryList.addAll(previous);
                    showMessage("请选择配送区域");
                    return;
                }

                // Result code 4 with an empty Intent. The caller reads the outcome from
                // MyApplication.deliveryList, not from the Intent.
                setResult(4, new Intent());
                finish();

                break;
        }
    }

    /**
     * Wires both adapters. Every callback records which area and city it touched in
     * posArea/posCity, because the fee field and the district callbacks index dataList through
     * them.
     */
    private void setAdapter() {
        mAdapter = new DeliveryAreaAdapter(this);
        rvArea.setAdapter(mAdapter);
        mAdapter.setListener(new DeliveryAreaAdapter.MyListener() {
            @Override
            public void onChoseClick(View view, int position) {//一级菜单的选择框
                // An area that is fully selected (1) becomes 0 with all its children. An area at 0
                // or partly selected (2) becomes fully selected. For example, a partly selected
                // area tapped once becomes 1 throughout.
                posArea = position;
                if (dataList.get(position).getIsSelected() == 1) {
                    dataList.get(position).setIsSelected(0);
                    //点了前面的选项以后，下面所有的都取消选择，同时也不展开列表
                    for (int i = 0; i < dataList.get(position).getCityList().size(); i++) {
                        dataList.get(position).getCityList().get(i).setIsSelected(0);
                        dataList.get(position).getCityList().get(i).setShow(false);
                        for (int j = 0; j < dataList.get(position).getCityList().get(i).getCountryList().size(); j++) {
                            dataList.get(position).getCityList().get(i).getCountryList().get(j).setIsSelected(0);
                        }
                    }
                } else {
                    dataList.get(position).setIsSelected(1);
                    //点了前面的选项以后，下面所有的都选择，同时也不展开列表
                    for (int i = 0; i < dataList.get(position).getCityList().size(); i++) {
                        dataList.get(position).getCityList().get(i).setIsSelected(1);
                        dataList.get(position).getCityList().get(i).setShow(false);
                        for (int j = 0; j < dataList.get(position).getCityList().get(i).getCountryList().size(); j++) {
                            dataList.get(position).getCityList().get(i).getCountryList().get(j).setIsSelected(1);
                        }
                    }
                }

                mAdapter.notifyItemChanged(position);
                // Cities under this area were collapsed above, so any district panel is stale and
                // is emptied.
                districtList.clear();
                districtAdapter.clear();
                //清空当前的配送费
                if (type != 0) {
                    type = 0;
                    tvPrice.setText("全部地址配送费");
                    etPrice.setText("");
                }
                // Only the select-all row needs recomputing. The area's own state was set
                // directly, so setAreaList is not called here.
                setAllList();
            }

            @Override
            public void onItemClick(View view, int position) {
                posArea = position;
                dataList.get(position).setShow(!dataList.get(position).isShow());
                for (int i = 0; i < dataList.get(position).getCityList().size(); i++) {
                    dataList.get(position).getCityList().get(i).setShow(false);
                }
                mAdapter.notifyItemChanged(position);

                districtList.clear();
                districtAdapter.clear();

                //记录当前选择的省份，显示对应的配送费
                type = 1;
                tvPrice.setText(dataList.get(position).getAreaName() + "配送费");
                etPrice.setText("");
            }

            @Override
            public void onItemItemChick(View view, int position, int position1) {
                posArea = position;
                posCity = position1;
                //先收起所有地市的展开列表
                for (int i = 0; i < dataList.size(); i++) {
                    for (int j = 0; j < dataList.get(i).getCityList().size(); j++) {
                        dataList.get(i).getCityList().get(j).setShow(false);
                    }
                }

                if (!dataList.get(position).getCityList().get(position1).isShow()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getCityList().size(); j++) {
                            dataList.get(i).getCityList().get(j).setShow(false);
                        }
                    }
                    dataList.get(position).getCityList().get(position1).setShow(true);
                    districtList.clear();
                    districtList.addAll(dataList.get(position).getCityList().get(position1).getCountryList());
                    mAdapter.setDataList(dataList);
                    districtAdapter.setDataList(districtList);
                }

                //记录当前选择的地市，显示对应的配送费
                type = 2;
                tvPrice.setText(dataList.get(position).getCityList().get(position1).getAreaName() + "配送费");
                etPrice.setText("");
            }

            @Override
            public void onItemChoseClick(View view, int position, int position1) {
                posArea = position;
                posCity = position1;
                if (dataList.get(position).getCityList().get(position1).getIsSelected() == 1) {
                    dataList.get(position).getCityList().get(position1).setIsSelected(0);
                    for (int i = 0; i < dataList.get(position).getCityList().get(position1).getCountryList().size(); i++) {
                        dataList.get(position).getCityList().get(position1).getCountryList().get(i).setIsSelected(0);
                    }
                } else {
                    dataList.get(position).getCityList().get(position1).setIsSelected(1);
                    for (int i = 0; i < dataList.get(position).getCityList().get(position1).getCountryList().size(); i++) {
                        dataList.get(position).getCityList().get(position1).getCountryList().get(i).setIsSelected(1);
                    }
                }
                for (int i = 0; i < dataList.get(position).getCityList().size(); i++) {
                    dataList.get(position).getCityList().get(i).setShow(false);
                }
                dataList.get(position).getCityList().get(position1).setShow(true);
                districtList.clear();
                districtList.addAll(dataList.get(position).getCityList().get(position1).getCountryList());
                districtAdapter.setDataList(districtList);

                // The change can alter this area's derived state and the select-all row, so both
                // are recomputed in that order: setAllList reads the area state that setAreaList
                // has just written.
                setAreaList();
                setAllList();
            }
        });

        districtAdapter = new DeliveryDistrictAdapter(this);
        rvDistrict.setAdapter(districtAdapter);
        districtAdapter.setListener(new DeliveryDistrictAdapter.MyListener() {
            @Override
            public void onChoseClick(int position) {
                districtList.get(position).setIsSelected(districtList.get(position).getIsSelected() == 1 ? 0 : 1);
                districtAdapter.notifyItemChanged(position);

                dataList.get(posArea).getCityList().get(posCity).getCountryList().get(position).setIsSelected(districtList.get(position).getIsSelected());

                int size = dataList.get(posArea).getCityList().get(posCity).getCountryList().size();
                int len = 0;
                for (int i = 0; i < size; i++) {
                    if (dataList.get(posArea).getCityList().get(posCity).getCountryList().get(i).getIsSelected() == 1) {
                        len++;
                    }
                }
                // Worked example: with 3 countries and 2 selected, len is 2, which is neither 0
                // nor 3, so the city becomes 2 (partial). All 3 selected gives 1, none gives 0.
                if (len == 0) {
                    dataList.get(posArea).getCityList().get(posCity).setIsSelected(0);
                } else if (len == size) {
                    dataList.get(posArea).getCityList().get(posCity).setIsSelected(1);
                } else {
                    dataList.get(posArea).getCityList().get(posCity).setIsSelected(2);
                }

                setAreaList();
                setAllList();

            }

            @Override
            public void onPriceClick(int position, double price) {
                districtList.get(position).setDeliveryPrice(price);
                dataList.get(posArea).getCityList().get(posCity).getCountryList().get(position).setDeliveryPrice(price);
            }
        });
    }

    /**
     * 设置区的勾选状态
     */
    private void setAreaList() {
        // Derives the state of the area at posArea from its cities. Example: city states [1, 1, 0]
        // give len 2 < 3, so the area is 2. [0, 2] give len 0 and len2 1, which is also 2. All 1
        // gives 1. An area with no cities gets 0.
        int s1 = dataList.get(posArea).getCityList().size();
        int len = 0;
        int len2 = 0;
        for (int i = 0; i < s1; i++) {
            if (dataList.get(posArea).getCityList().get(i).getIsSelected() == 1) {
                len++;
            }
            if (dataList.get(posArea).getCityList().get(i).getIsSelected() == 2) {
                len2++;
            }
        }
        if (len > 0) {
            if (len < s1) {
                dataList.get(posArea).setIsSelected(2);
            } else {
                dataList.get(posArea).setIsSelected(1);
            }
        } else {
            if (len2 > 0) {
                dataList.get(posArea).setIsSelected(2);
            } else {
                dataList.get(posArea).setIsSelected(0);
            }
        }
        mAdapter.notifyItemChanged(posArea);
    }

    /**
     * 设置全部的勾选状态
     */
    private void setAllList() {
        // Same rule one level up, across all areas. It only updates the select-all icon, text
        // colour and isAll; no area state is changed. An empty dataList leaves isAll false and
        // shows the unselected look.
        int s1 = dataList.size();
        int len = 0;
        int len2 = 0;
        for (int i = 0; i < s1; i++) {
            if (dataList.get(i).getIsSelected() == 1) {
                len++;
            }
            if (dataList.get(i).getIsSelected() == 2) {
                len2++;
            }
        }
        isAll = len > 0 && len == s1;
        if (len > 0) {
            if (len < s1) {
                // Any mix of full and partial areas shows the same partial image as a set of
                // partial areas alone.
                ivAll.setImageResource(R.mipmap.ic_chose_area002);
                tvAll.setTextColor(getResources().getColor(R.color.red));

            } else {
                ivAll.setImageResource(R.mipmap.ic_chose_area003);
                tvAll.setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            if (len2 > 0) {
                ivAll.setImageResource(R.mipmap.ic_chose_area002);
                tvAll.setTextColor(getResources().getColor(R.color.red));
            } else {
                ivAll.setImageResource(R.mipmap.ic_chose_area001);
                tvAll.setTextColor(getResources().getColor(R.color.color_333));
            }
        }
    }

    /**
     * 网络请求：获取配送区域
     */
    private void getDeliveryArea() {
        // Request parameters are kept in a TreeMap, so they are iterated in key order. A progress
        // dialog is shown until either callback hides it.
        SortedMap<String, Object> argsMap = new TreeMap();
        argsMap.put("token", getToken());
        argsMap.put("company_code", getCompany_code());
        argsMap.put("goodsId", goodsId);
        showDialog();
        RXHttpUtil.requestByFormPostAsResponseList(this,
                ZURL.getGoodsDeliveryArea(),
                argsMap,
                DeliveryAreaData.class,
                new RequestListListener<DeliveryAreaData>() {
                    @Override
                    public void onResult(List<DeliveryAreaData> dataList) {
                        hideDialog();
                        DeliveryAreaActivity.this.dataList.clear();
                        DeliveryAreaActivity.this.dataList.addAll(dataList);

                        // With no earlier selection there is nothing to restore, and the tree is
                        // shown with the server's own states.
                        if (MyApplication.deliveryList == null) {
                            mAdapter.setDataList(DeliveryAreaActivity.this.dataList);
                            return;
                        }

                        // First pass: a leaf is marked selected and takes the stored fee when its
                        // area code equals that of any stored entry. Blank codes on either side
                        // never match. Each leaf is compared with every stored entry.
                        for (int i = 0; i < DeliveryAreaActivity.this.dataList.size(); i++) {
                            int s1 = DeliveryAreaActivity.this.dataList.get(i).getCityList().size();
                            for (int j = 0; j < s1; j++) {
                                int s2 = DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().size();
                                if (s2 > 0) {
                                    for (int k = 0; k < s2; k++) {

                                        for (int k2 = 0; k2 < MyApplication.deliveryList.size(); k2++) {
                                            String s = DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().get(k).getAreaCode();
                                            String code = MyApplication.deliveryList.get(k2).getAreaCode();
                                            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(code)){
                                                if (s.equals(code)) {
                                                    DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().get(k).setIsSelected(1);
                                                    DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().get(k).setDeliveryPrice(MyApplication.deliveryList.get(k2).getDeliveryPrice());
                                                }
                                            }
                                        }
                                    }
                                } else {

                                    for (int k2 = 0; k2 < MyApplication.deliveryList.size(); k2++) {
                                        String s = DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getAreaCode();
                                        String code = MyApplication.deliveryList.get(k2).getAreaCode();
                                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(code)){
                                            if (s.equals(code)) {
                                                DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).setIsSelected(1);
                                                DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).setDeliveryPrice(MyApplication.deliveryList.get(k2).getDeliveryPrice());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Second pass rolls country states up to their city, using the same counts
                        // as setAreaList. Cities with no countries are skipped, so the state set
                        // on them in the first pass stands. Example: 2 of 4 countries matched
                        // gives len 2 < 4, so the city becomes 2.
                        for (int i = 0; i < DeliveryAreaActivity.this.dataList.size(); i++) {
                            int s1 = DeliveryAreaActivity.this.dataList.get(i).getCityList().size();
                            for (int j = 0; j < s1; j++) {
                                int s2 = DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().size();
                                int len = 0;
                                int len2 = 0;
                                for (int k = 0; k < s2; k++) {
                                    if (DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().get(k).getIsSelected() == 1) {
                                        len++;
                                    }
                                    if (DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getCountryList().get(k).getIsSelected() == 2) {
                                        len2++;
                                    }
                                }
                                if (s2 > 0) {
                                    if (len > 0) {
                                        if (len < s2) {
                                            DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).setIsSelected(2);
                                        } else {
                                            DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).setIsSelected(1);
                                        }
                                    } else {
                                        if (len2 > 0) {
                                            DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).setIsSelected(2);
                                        } else {
                                            DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).setIsSelected(0);
                                        }
                                    }
                                }
                            }
                        }

                        // Third pass rolls city states up to each area with the same rule. It must
                        // run after the city pass because it reads the states that pass wrote.
                        for (int i = 0; i < DeliveryAreaActivity.this.dataList.size(); i++) {
                            int s1 = DeliveryAreaActivity.this.dataList.get(i).getCityList().size();
                            int len = 0;
                            int len2 = 0;
                            for (int j = 0; j < s1; j++) {
                                if (DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getIsSelected() == 1) {
                                    len++;
                                }
                                if (DeliveryAreaActivity.this.dataList.get(i).getCityList().get(j).getIsSelected() == 2) {
                                    len2++;
                                }
                            }
                            if (len > 0) {
                                if (len < s1) {
                                    DeliveryAreaActivity.this.dataList.get(i).setIsSelected(2);
                                } else {
                                    DeliveryAreaActivity.this.dataList.get(i).setIsSelected(1);
                                }
                            } else {
                                if (len2 > 0) {
                                    DeliveryAreaActivity.this.dataList.get(i).setIsSelected(2);
                                } else {
                                    DeliveryAreaActivity.this.dataList.get(i).setIsSelected(0);
                                }
                            }
                        }

                        // Rebinds the list only after all three passes, then derives the
                        // select-all row from the finished area states.
                        mAdapter.setDataList(DeliveryAreaActivity.this.dataList);
                        setAllList();
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);

                    }
                });
    }
}
