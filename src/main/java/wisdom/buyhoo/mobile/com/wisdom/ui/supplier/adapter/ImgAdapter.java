/*
 * Shows a list of image URLs, each resolved through StringUtils.handledImgUrl and loaded with
 * Glide, with the default picture shown on error. Taps on a row report its position to the
 * listener when one is set.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class ImgAdapter extends BaseAdapter<String> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ImgAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(ViewHolder noholder, final int position) {
        // The handler is attached only when a listener exists. A listener set later reaches only
        // rows bound after that.
        if (onItemClickListener != null) {
            noholder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }

        ImageView ivItemImg = (ImageView) noholder.getView(R.id.ivItemImg);
        // mDataList.get(position) is the raw URL string, normalised before loading.
        Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position))).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);

    }

    public int getLayoutId() {
        return R.layout.item_img;
    }

}
