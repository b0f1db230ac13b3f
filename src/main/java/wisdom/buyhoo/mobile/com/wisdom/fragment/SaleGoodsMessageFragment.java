/*
 * Lists the goods of one car-sale bill with their totals. When the view is created it hides the
 * add-goods row of the layout, builds a row adapter over the goods list and requests the bill. The
 * request uses the static id held by CarSaleListDetailActivity and the stored token. Each reply
 * replaces the list, and the totals are summed from the rows here, not read from the reply.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.GoodsRowAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

/**
 * "商品信息" tab of CarSaleListDetailActivity: the goods of the car-sale bill
 * CarSaleListDetailActivity.carsale_id, with the total count and amount.
 */
public class SaleGoodsMessageFragment extends Fragment {
    /**
     * The adapter's backing list, cleared and refilled in place on each reply.
     */
    private final List<CarSaleListDetailBean.DataBean.GoodListBean> goods = new ArrayList<>();
    private GoodsRowAdapter<CarSaleListDetailBean.DataBean.GoodListBean> adapter;
    private TextView text_all_goods_num, text_all_goods_money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_message, container, false);
        // GONE, not INVISIBLE, so the hidden row takes no space; this tab only displays goods.
        view.findViewById(R.id.lin_add_goods).setVisibility(View.GONE);
        text_all_goods_num = view.findViewById(R.id.text_all_goods_num);
        text_all_goods_money = view.findViewById(R.id.all_goods_money);
        ListView list = view.findViewById(R.id.list_goods_message);
        adapter = new GoodsRowAdapter<CarSaleListDetailBean.DataBean.GoodListBean>(getActivity(), goods) {
            @Override
            protected String[] texts(CarSaleListDetailBean.DataBean.GoodListBean item) {
                // Each row gives four texts: name, spec through the adapter's spec helper, count
                // with unit, and amount. A null unit shows as nothing, so a count of 3 reads "x3箱"
                // with unit "箱" and "x3" without one.
                return new String[]{item.getGoods_name(), spec(item.getSpec_name()),
                        "x" + item.getGood_count() + (item.getGood_unit() == null ? "" : item.getGood_unit()),
                        "￥" + DFUtils.getNum2(item.getGood_amt())};
            }
        };
        list.setAdapter(adapter);
        getGoods();
        return view;
    }

    private void getGoods() {
        SharedPreferences sp = requireActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", sp.getString("token", ""));
        // Read from a static field, so the activity must set it before this fragment creates its
        // view.
        map.put("carsale_id", CarSaleListDetailActivity.carsale_id);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getCarSaleInfo(), map, CarSaleListDetailBean.DataBean.class,
                new RequestListener<CarSaleListDetailBean.DataBean>() {
                    @Override
                    public void success(CarSaleListDetailBean.DataBean data) {
                        goods.clear();
                        // The totals restart at zero on each reply, so a null reply or a missing
                        // goods list shows 0件 and a zero amount.
                        int count = 0;
                        double money = 0;
                        if (data != null && data.getGood_list() != null) {
                            goods.addAll(data.getGood_list());
                            for (CarSaleListDetailBean.DataBean.GoodListBean bean : goods) {
                                // Summed per row: rows of 2 and 3 pieces worth 10 and 4 give 5件
                                // and a total of 14 before formatting.
                                count += bean.getGood_count();
                                money += bean.getGood_amt();
                            }
                        }
                        // Needed because goods is changed in place; the ListView would otherwise
                        // keep showing the old rows.
                        adapter.notifyDataSetChanged();
                        text_all_goods_num.setText(count + "件");
                        // Formatted with DFUtils.getNum2, the same formatter as the row amounts,
                        // so the total and the rows read alike.
                        text_all_goods_money.setText(DFUtils.getNum2(money));
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(getActivity(), msg);
                    }
                });
    }
}
