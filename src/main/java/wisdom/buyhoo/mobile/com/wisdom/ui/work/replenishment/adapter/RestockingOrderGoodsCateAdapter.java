/*
 * Lists the sub-categories of a restocking list, each with a title showing its name and goods
 * count and a nested list of its goods. The type field picks the nested layout: 2 gives a vertical
 * list using RestockingGoodsAdapter, and any other value gives a four-column grid using
 * RestockingGoods1Adapter. Goods taps are reported through OnItemChildClickListener as the
 * sub-category position plus the goods position.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemChildClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;

public class RestockingOrderGoodsCateAdapter extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean> {

    /**
     * Changing the type redraws every row, since each bind rebuilds the nested list with the
     * layout manager and adapter that the type selects.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * This defaults to 0, so the grid is used until setType(2) is called.
     */
    private int type;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    private OnItemChildClickListener onItemChildClickListener;

    public RestockingOrderGoodsCateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        TextView tvName = (TextView) holder.getView(R.id.tvItemName);
        RecyclerView rvGoods = (RecyclerView) holder.getView(R.id.rvItemGoods);

        // The title is the name followed by the goods count in parentheses; for example, a
        // sub-category with 5 goods shows "name(5)". getGoodsList must not be null.
        tvName.setText(mDataList.get(position).getChildClassName()+ "(" + mDataList.get(position).getGoodsList().size() + ")");
        if (mDataList.get(position).getGoodsList().size() > 0) {
            rvGoods.setVisibility(View.VISIBLE);
            // Example: after setType(2), a sub-category of 6 goods shows six vertical rows; with
            // any other type the same goods fill a grid row of four and a row of two.
            if (type == 2) {
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
                RestockingGoodsAdapter adapter = new RestockingGoodsAdapter(mContext);
                rvGoods.setAdapter(adapter);
                adapter.setDataList(mDataList.get(position).getGoodsList());
                adapter.setOnItemClickListener((view1, position1) -> {
                    if (onItemChildClickListener != null) {
                        // Both the outer position and the inner position1 are passed, so the host
                        // can locate the tapped goods as list[position].goodsList[position1].
                        onItemChildClickListener.onItemClick(view1, position, position1);
                    }
                });
            } else {
                rvGoods.setLayoutManager(new GridLayoutManager(mContext, 4));
                RestockingGoods1Adapter adapter = new RestockingGoods1Adapter(mContext);
                rvGoods.setAdapter(adapter);
                adapter.setDataList(mDataList.get(position).getGoodsList());
                adapter.setOnItemClickListener((view1, position1) -> {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemClick(view1, position, position1);
                    }
                });
            }
        } else {
            // The list is hidden when empty, so a reused row drops the previous sub-category's
            // goods.
            rvGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_order_goods_cate;
    }
}
