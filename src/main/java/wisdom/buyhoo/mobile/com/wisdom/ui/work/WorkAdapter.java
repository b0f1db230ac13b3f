/*
 * Binds one grid cell of a work menu group by loading the entry's icon with rounded corners and
 * showing its title. Taps are reported, with the cell's position, to a listener that the owning
 * adapter sets.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.WorkBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideUtils;

public class WorkAdapter extends BaseAdapter<WorkBean.RowsBean.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_work;
    }

    public WorkAdapter(Context context) {
        super(context);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The listener is checked only when a row is bound, so it must be set before binding; a
        // cell bound while it was null gets no click handler until it is bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    onItemClickListener.onItemClick(holder.itemView, position));
        }

        ImageView ivItemImg = (ImageView) holder.getView(R.id.ivItemImg);
        TextView tvItemTitle = (TextView) holder.getView(R.id.tvItemTitle);

        // The icon path is appended to ZURL.BASE_URL, and a failed load shows the default image
        // instead of leaving the cell blank.
        Glide.with(mContext)
                .load(ZURL.BASE_URL + mDataList.get(position).getIcon())
                .transform(new GlideUtils.GlideRoundTransform(mContext, 20))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                .into(ivItemImg);

        tvItemTitle.setText(mDataList.get(position).getTitle());
    }

}
