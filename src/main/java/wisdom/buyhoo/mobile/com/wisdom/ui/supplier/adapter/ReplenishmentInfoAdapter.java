/*
 * Shows GoodsData items to be restocked: a Glide-loaded image, the goods name and an "订购：" line
 * with quantity and optional unit. isEnable() drives two things. When it is true the text is
 * greyed with color_999 and the add button does nothing. When it is false the text uses color_333
 * and the add button reaches the listener. The payload bind re-applies only the colours, so a
 * refresh that carries payloads can change the enabled look without reloading the image or text.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class ReplenishmentInfoAdapter extends BaseAdapter<GoodsData> {

    private MyListener listener;

    public ReplenishmentInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_replenishment_info;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base payload handling runs first, so the colours set below are the last thing
        // applied to the row.
        super.onBindItemHolder(holder, position, payloads);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvItemCount = (TextView) holder.getView(R.id.tvItemCount);

        // True means the item is shown greyed. This rule is repeated in the full bind below, and
        // both places must change together.
        if (mDataList.get(position).isEnable()) {
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_999));
            tvItemCount.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tvItemCount.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemImg = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        TextView tvItemCount = (TextView) holder.getView(R.id.tvItemCount);
        TextView tvItemAdd = (TextView) holder.getView(R.id.tvItemAdd);

        // The URL passes through StringUtils.handledImgUrl before loading. If the load fails,
        // ic_default_img is shown instead.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position).getGoodsImageUrl())).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);
        tvItemName.setText(mDataList.get(position).getGoodsName());//名称
        // The unit is appended only when it is non-empty. With a count of 2 and a unit of "箱", the
        // line reads "订购：" plus getNum4(2) plus "箱". With no unit, the formatted number stands
        // alone.
        if (TextUtils.isEmpty(mDataList.get(position).getGoodsUnit())) {
            tvItemCount.setText("订购：" + DFUtils.getNum4(mDataList.get(position).getGoodsCount()));
        } else {
            tvItemCount.setText("订购：" + DFUtils.getNum4(mDataList.get(position).getGoodsCount()) + mDataList.get(position).getGoodsUnit());
        }

        // Both branches set both text views, so a recycled row never keeps the colour of the item
        // it showed before.
        if (mDataList.get(position).isEnable()) {
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_999));
            tvItemCount.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tvItemCount.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

        // With no listener set, neither the row nor the add button gets a click handler.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));

            tvItemAdd.setOnClickListener(v -> {
                // The enabled flag is checked at click time, against whatever item sits at the
                // position captured during bind. Enabled items swallow the add click.
                if (!mDataList.get(position).isEnable()) {
                    listener.onAddClick(v, position);
                }
            });
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {

        void onItemClick(View view, int position);

        void onAddClick(View view, int position);
    }
}
