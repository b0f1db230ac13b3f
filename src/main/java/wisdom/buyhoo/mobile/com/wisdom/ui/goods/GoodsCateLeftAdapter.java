/*
 * Binds first-level goods category names into list rows and forwards row taps to a listener. The
 * tapped position is stored in temp. The selected row is drawn red on a transparent background.
 * Rows directly above and below it get rounded grey shapes, and all other rows get a flat grey
 * fill. A tap does not notify the adapter itself, so the new highlight appears only once the
 * listener triggers a rebind.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.goods;

import android.content.Context;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;

public class GoodsCateLeftAdapter extends BaseAdapter<GoodsCateData> {
    /**
     * Position of the selected row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int temp = 0;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GoodsCateLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder helper, final int position) {
        if (onItemClickListener != null) {
            helper.itemView.setOnClickListener(v -> {
                // temp is updated before the listener runs, so a rebind that the listener causes
                // already sees the new selection.
                this.temp = position;
                onItemClickListener.onItemClick(v, position);
            });
        }
        TextView tvItemName = helper.getView(R.id.tvItemName);
        tvItemName.setText(mDataList.get(position).getGoodsclass_name());

            if(position ==temp) {
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.red));
            tvItemName.setBackgroundResource(R.color.transparent);
        } else {
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
                if (position == 0) {
                    tvItemName.setBackgroundResource(R.drawable.shape_f2_bottom_right_8);
                } else {
                    if (position == mDataList.size() - 1) {
                        tvItemName.setBackgroundResource(R.drawable.shape_f2_top_right_8);
                    } else {
                        tvItemName.setBackgroundResource(R.color.color_f2);
                    }
                }

                // 选中项上下相邻的条目使用圆角背景
                if(position == temp-1){
                    tvItemName.setBackgroundResource(R.drawable.shape_f2_bottom_right_8);
                }else if(temp != -1 && position ==temp+1){
                    tvItemName.setBackgroundResource(R.drawable.shape_f2_top_right_8);
                }else {
                    tvItemName.setBackgroundResource(R.color.color_f2);
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_cate_left;
    }
}
