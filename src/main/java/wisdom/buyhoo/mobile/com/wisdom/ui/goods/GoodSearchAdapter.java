/*
 * Binds goods rows in the search results list to the item_good_search_list layout. Each row shows
 * an image, name, supply and wholesale price, monthly sales, stock and a shelf toggle. Tapping the
 * row or Edit opens GoodAddEditActivity with the row's goods id. Shelf and Delete taps are passed
 * on by position to listeners that the host sets through the two setters. The host reacts to those
 * taps itself, as GoodSearchActivity does with its shelf update and delete dialog.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodAddEditActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideUtils;

/**
 * Rows live in mDataList, which the host fills through the base adapter's setDataList.
 */
public class GoodSearchAdapter extends BaseAdapter<GoodListBean.RowsBean> {
    /**
     * Called without a null check on tap, so the host sets it before rows can be tapped.
     */
    private OnGoodShelfClickListener onGoodShelfClickListener;
    private OnGoodDeleteClickListener onGoodDeleteClickListener;

    public GoodSearchAdapter(Context mContext) {
       super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_good_search_list;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        // Each view is looked up by id through the base ViewHolder on every bind.
        ConstraintLayout itemGoodSearchContainer = (ConstraintLayout) holder.getView(R.id.itemGoodSearchContainer);
        ImageView ivGoodList = (ImageView) holder.getView(R.id.ivGoodList);
        TextView tvGoodListGoodName = (TextView) holder.getView(R.id.tvGoodListGoodName);
        TextView tvGoodListPurPrice = (TextView) holder.getView(R.id.tvGoodListPurPrice);
        TextView tvGoodListSalePrice = (TextView) holder.getView(R.id.tvGoodListSalePrice);
        TextView tvGoodListMonthSales = (TextView) holder.getView(R.id.tvGoodListMonthSales);
        TextView tvGoodListStock = (TextView) holder.getView(R.id.tvGoodListStock);
        LinearLayout linGoodListShelf = (LinearLayout) holder.getView(R.id.linGoodListShelf);
        ImageView ivGoodListShelf = (ImageView) holder.getView(R.id.ivGoodListShelf);
        TextView tvGoodListShelf = (TextView) holder.getView(R.id.tvGoodListShelf);
        TextView tvGoodListEdit = (TextView) holder.getView(R.id.tvGoodListEdit);
        TextView tvGoodListDel = (TextView) holder.getView(R.id.tvGoodListDel);
        View vGoodDriverLine = (View) holder.getView(R.id.vGoodDriverLine);
        //处理分割线显示
        if (position == mDataList.size() - 1) {
            vGoodDriverLine.setBackgroundResource(R.color.white);
        } else {
            vGoodDriverLine.setBackgroundResource(R.color.color_E0E4ED);
        }

        GoodListBean.RowsBean rowsBean = mDataList.get(position);
        // 商品图片
        String imgUrl = "https://file.example/" + rowsBean.getGoods_img();
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext,imgUrl,ivGoodList,40);
        //商品名称
        tvGoodListGoodName.setText(rowsBean.getGoods_name());
        //采购价格
        tvGoodListPurPrice.setText(rowsBean.getSupply_price());
        //分销价格
        tvGoodListSalePrice.setText(rowsBean.getWholesale_price());
        // 月商品销量
        tvGoodListMonthSales.setText(String.valueOf(rowsBean.getMoon_sale_count()));
        // 库存数量
        tvGoodListStock.setText(String.valueOf(rowsBean.getGood_count()));
        //商品货架的上下架判定
        String goodsGround = rowsBean.getGoods_ground();
        // "Y" shows the up icon and label and "N" shows the down ones; any other value leaves what
        // the reused view already held.
        if ("Y".equals(goodsGround)) {
            ivGoodListShelf.setImageResource(R.drawable.icon_good_shelf_up);
            tvGoodListShelf.setText(mContext.getResources().getString(R.string.good_search_more_shelf_up));
        } else if ("N".equals(goodsGround)) {
            ivGoodListShelf.setImageResource(R.drawable.icon_good_shelf_down);
            tvGoodListShelf.setText(mContext.getResources().getString(R.string.good_search_more_shelf_down));
        }

        //商品上下架按钮
        linGoodListShelf.setOnClickListener(v -> onGoodShelfClickListener.onShelf(position));
        //列表项的点击
        itemGoodSearchContainer.setOnClickListener(v -> {
            // The id is read at click time from the adapter's current list.
            String goods_id = mDataList.get(position).getGoods_id();
            // The cast needs the adapter to have been built with an AppCompatActivity as its
            // context.
            GoodAddEditActivity.toGoodAddEditActivity((AppCompatActivity) mContext,goods_id);
        });
        // 列表项的编辑
        tvGoodListEdit.setOnClickListener(v -> {
            String goods_id = mDataList.get(position).getGoods_id();
            GoodAddEditActivity.toGoodAddEditActivity((AppCompatActivity) mContext,goods_id);
        });
        //列表项的删除
        tvGoodListDel.setOnClickListener(v -> onGoodDeleteClickListener.onDelete(position));
    }

    /**
     * 删除使用的接口
     */
    public interface OnGoodDeleteClickListener {
        /**
         * Receives the bind-time position of the row whose Delete was tapped.
         */
        void onDelete(int position);
    }

    /**
     * 上下架
     */
    public interface OnGoodShelfClickListener {
        /**
         * Receives the bind-time position of the row whose shelf toggle was tapped.
         */
        void onShelf(int position);
    }

    /**
     * 删除的点击管理
     *
     * @param onGoodDeleteClickListener
     */
    public void setOnGoodDeleteClickListener(OnGoodDeleteClickListener onGoodDeleteClickListener) {
        // Replaces any earlier delete listener; only one is held.
        this.onGoodDeleteClickListener = onGoodDeleteClickListener;
    }

    /**
     * 货架的点击管理
     *
     * @param onGoodShelfClickListener
     */
    public void setOnGoodShelfClickListener(OnGoodShelfClickListener onGoodShelfClickListener) {
        // Replaces any earlier shelf listener; only one is held.
        this.onGoodShelfClickListener = onGoodShelfClickListener;
    }
}
