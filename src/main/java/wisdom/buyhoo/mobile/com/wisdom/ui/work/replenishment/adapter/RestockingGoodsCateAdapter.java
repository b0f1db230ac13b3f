/*
 * Binds the category list of the restocking screen, where each row shows a category image, a goods
 * count and the category name. The name is highlighted when the category's check flag is set.
 * There are two bind overloads: the full one draws everything and wires the click listener, and
 * the payload one reapplies the selection styling after handing off to the base class. The check
 * flag lives on the data items, so the host flips it and then refreshes rows to move the
 * highlight.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class RestockingGoodsCateAdapter extends BaseAdapter<RestockingListData.DataBean.ClassListBean> {
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public RestockingGoodsCateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base class handles the payloads first, so the selection styling below is the last
        // thing written to the name view.
        super.onBindItemHolder(holder, position, payloads);

        TextView tvName = (TextView) holder.getView(R.id.tvItemName);
        if (mDataList.get(position).isCheck()) {
            tvName.setBackgroundResource(R.drawable.shape_ff5d5b_6);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Resource id 0 clears the background, so an unselected row does not keep the
            // highlight of a recycled selected row.
            tvName.setBackgroundResource(0);
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The handler is only attached when a listener is set at bind time, and it reports the
        // position captured then.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        ImageView imgItem = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvCount = (TextView) holder.getView(R.id.tvItemCount);
        TextView tvName = (TextView) holder.getView(R.id.tvItemName);
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getClassImage())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(imgItem);
        // The count is formatted with DFUtils.getNum, not the getNum2 used for goods quantities
        // elsewhere in these adapters.
        tvCount.setText(DFUtils.getNum(mDataList.get(position).getGoodsCount()));
        tvName.setText(mDataList.get(position).getClassName());
        // This is the same styling as in the payload overload, so a full bind and a payload
        // refresh leave a row looking the same.
        if (mDataList.get(position).isCheck()) {
            tvName.setBackgroundResource(R.drawable.shape_ff5d5b_6);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvName.setBackgroundResource(0);
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_goods_cate;
    }
}
