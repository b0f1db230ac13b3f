/*
 * Binds each child class as a header showing its name and goods count, with a nested list of its
 * goods. The nested list's layout and item adapter are chosen by style: 0 gives a four-column grid
 * of RestockingChildAdapter, 1 a four-column grid of RestockingChildAdapter1, and 2 a vertical
 * list of RestockingGoodsAdapter2. Any other style hides the goods. Taps inside a nested list are
 * forwarded to one OnItemChildClickListener with both the row position and the goods position.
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

public class RestockingAdapter extends BaseAdapter<RestockingListData.DataBean.ClassListBean.ChildClassListBean> {

    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Defaults to 0. Changing it rebinds every row, because each bind rebuilds the nested list for
     * the current style.
     */
    private int style;

    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public RestockingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvItemName = holder.getView(R.id.tvItemName);
        RecyclerView rvItemGoods = holder.getView(R.id.rvItemGoods);

        // The count in brackets is the goods list size, so a class with three goods reads as its
        // name followed by "(3)".
        tvItemName.setText(mDataList.get(position).getChildClassName() + "(" + mDataList.get(position).getGoodsList().size() + ")");
        if (mDataList.get(position).getGoodsList().size() > 0) {
            rvItemGoods.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the nested list of another style or another class.
            switch (style) {
                case 0:
                    rvItemGoods.setLayoutManager(new GridLayoutManager(mContext, 4));
                    RestockingChildAdapter adapter0 = new RestockingChildAdapter(mContext);
                    rvItemGoods.setAdapter(adapter0);
                    adapter0.setDataList(mDataList.get(position).getGoodsList());
                    adapter0.setOnItemClickListener((view, pos) -> {
                        if (onItemChildClickListener != null) {
                            // position is the outer row index captured at bind time and pos the
                            // goods index inside it. Together they address
                            // mDataList.get(position).getGoodsList().get(pos).
                            onItemChildClickListener.onItemClick(view, position, pos);
                        }
                    });
                    break;
                case 1:
                    rvItemGoods.setLayoutManager(new GridLayoutManager(mContext, 4));
                    RestockingChildAdapter1 adapter1 = new RestockingChildAdapter1(mContext);
                    rvItemGoods.setAdapter(adapter1);
                    adapter1.setDataList(mDataList.get(position).getGoodsList());
                    adapter1.setOnItemClickListener((view, pos) -> {
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener.onItemClick(view, position, pos);
                        }
                    });
                    break;
                case 2:
                    rvItemGoods.setLayoutManager(new LinearLayoutManager(mContext));
                    RestockingGoodsAdapter2 adapter2 = new RestockingGoodsAdapter2(mContext);
                    rvItemGoods.setAdapter(adapter2);
                    adapter2.setDataList(mDataList.get(position).getGoodsList());
                    adapter2.setOnItemClickListener((view, pos) -> {
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener.onItemClick(view, position, pos);
                        }
                    });
                    break;
                default:
                    // For a style outside 0–2 the goods are hidden, but the header still shows the
                    // count.
                    rvItemGoods.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A class with no goods shows only its header with "(0)".
            rvItemGoods.setVisibility(View.GONE);
        }
    }
}
