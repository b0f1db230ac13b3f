/*
 * Shows the images picked for a restocking item, followed by an "add image" tile in the slot after
 * the last image. Images and the add tile share one layout, and the slot whose position equals the
 * data size is the add tile. Clicks on an image and on its delete icon go to MyListener with the
 * position, so the host tells the add tile apart by comparing that position with its list size.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.RecImageView;

public class RestockingGoodsImgAdapter extends BaseAdapter<String> {
    private MyListener listener;

    public RestockingGoodsImgAdapter(Context context) {
        super(context);
    }

    // one extra slot for the "add image" button
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        RecImageView imgItem = (RecImageView) holder.getView(R.id.ivItemImg);
        ImageView imgDel = (ImageView) holder.getView(R.id.ivItemDel);

        // Worked example: with two images the count is 3, positions 0 and 1 show images with
        // delete icons, and position 2 is the add tile.
        if (position == mDataList.size()) {
            imgDel.setVisibility(View.GONE);
            // The choose icon is decoded from resources on each bind of the add slot, and the
            // delete icon stays hidden there.
            imgItem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_img_choose));
            // hide the add button once three images are chosen
            if (position == 3) {
                imgItem.setVisibility(View.GONE);
            } else {
                imgItem.setVisibility(View.VISIBLE);
            }
        } else {
            imgDel.setVisibility(View.VISIBLE);
            imgItem.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(StringUtils.handledImgUrl(mDataList.get(position))).into(imgItem);
        }

        // Both handlers are set on every slot, including the add tile, where the delete icon is
        // GONE and so takes no taps.
        if (listener != null) {
            imgItem.setOnClickListener(v -> listener.onItemClick(v, position));
            imgDel.setOnClickListener(v -> listener.onDelClick(v, position));
        }

    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_restocking_goods_img;
    }

    /**
     * Callbacks for the host: onItemClick fires for an image or the add tile, and onDelClick fires
     * for an image's delete icon. Both pass the adapter position.
     */
    public interface MyListener {

        void onItemClick(View view, int position);

        void onDelClick(View view, int position);
    }
}
