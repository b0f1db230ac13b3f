/*
 * Shows the picked images plus one trailing "add" slot with a camera icon. Each image has a delete
 * icon, and all taps are forwarded to MyListener with the bound position. Once three images are
 * present, the add slot is hidden.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class ImgSelectAdapter extends BaseAdapter<String> {

    private MyListener listener;

    public ImgSelectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemCount() {
        // The extra item is the add slot, so an empty list still shows one cell.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindItemHolder(ViewHolder noholder, final int position) {
        ImageView ivItemImg = (ImageView) noholder.getView(R.id.ivItemImg);
        ImageView ivItemDel = (ImageView) noholder.getView(R.id.ivItemDel);
        // The image is made visible again on every bind, because a recycled add slot may have been
        // hidden.
        ivItemImg.setVisibility(View.VISIBLE);

        // The add slot sits at position == mDataList.size(). For example, with 2 images, positions
        // 0 and 1 are images and 2 is the camera.
        if (position == mDataList.size()) {
            // Clearing any Glide request keeps a pending load from replacing the camera icon on a
            // recycled view.
            Glide.with(mContext).clear(ivItemImg);
            ivItemImg.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_camera001));
            ivItemDel.setVisibility(View.GONE);

            // With three images, the add slot at position 3 is hidden, so no more can be added
            // there.
            if (position == 3){
                ivItemImg.setVisibility(View.GONE);
            }
        } else {
            ivItemDel.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position))).apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivItemImg);
        }

        // onItemClick fires for both images and the add slot. Callers tell them apart by comparing
        // position with the data size. Delete is visible only on image rows.
        if (listener == null) return;
        ivItemImg.setOnClickListener(v -> listener.onItemClick(v, position));
        ivItemDel.setOnClickListener(v -> listener.onDelClick(v, position));
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onItemClick(View view, int position);
        void onDelClick(View view, int position);
    }

    public int getLayoutId() {
        return R.layout.item_img;
    }

}
