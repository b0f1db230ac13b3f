/*
 * Shows one row per goods record with its image, name, supply and wholesale prices, monthly sales,
 * stock and shelf state, all read from the list handed to the constructor. Each row is inflated
 * once and then reused, with its child views cached in a holder stored as the row's tag. Delete
 * and shelf taps go back by position to the callbacks set through the two setters, so both must be
 * registered before a row can be tapped. Tapping the row body or its edit label opens the add/edit
 * screen for that item's goods id.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodAddEditActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

public class GoodAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference, so changes made to that list appear
     * after the list view redraws; count, items and click lookups all read from it.
     */
    private ArrayList<GoodListBean.RowsBean> goods;
    private OnGoodDeleteClickListener onGoodDeleteClickListener;//商品删除
    private OnGoodShelfClickListener onGoodShelfClickListener;//商品上下架

    public GoodAdapter(ArrayList<GoodListBean.RowsBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is used as the id, so an item's id changes when rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodViewHolder holder = null;
        View view;
        // With no recycled row, the layout is inflated with attachToRoot false, because the list
        // view attaches the row itself, and each child is looked up once into a new holder.
        if(convertView == null) {
            holder = new GoodViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_list, parent, false);
            holder.itemGoodContainer = (ConstraintLayout) view.findViewById(R.id.itemGoodContainer);
            holder.ivGood = (ImageView) view.findViewById(R.id.ivGoodList);
            holder.tvGoodName = (TextView) view.findViewById(R.id.tvGoodListGoodName);
            holder.inPrice = (TextView) view.findViewById(R.id.tvGoodListPurPrice);
            holder.salePrice = (TextView) view.findViewById(R.id.tvGoodListSalePrice);
            holder.monthlySale = (TextView) view.findViewById(R.id.tvGoodListMonthSales);
            holder.goodStock = (TextView) view.findViewById(R.id.tvGoodListStock);
            holder.linGoodShelf = (LinearLayout) view.findViewById(R.id.linGoodListShelf);
            holder.ivShelf = (ImageView) view.findViewById(R.id.ivGoodListShelf);
            holder.tvShelf = (TextView) view.findViewById(R.id.tvGoodListShelf);
            holder.goodEdit = (TextView) view.findViewById(R.id.tvGoodListEdit);
            holder.goodDel = (TextView) view.findViewById(R.id.tvGoodListDel);
            holder.driverLine = view.findViewById(R.id.vGoodDriverLine);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so no findViewById calls are
            // repeated.
            view = convertView;
            holder = (GoodViewHolder) view.getTag();
        }

        // Rows are recycled, so the divider colour is set on every bind: with 5 goods only
        // position 4 gets white, and a former last row reused at position 1 is given color_E0E4ED
        // again.
        if(position == goods.size() - 1){
            if(parent != null){
                holder.driverLine.setBackgroundResource(R.color.white);
            }
        }else{
            holder.driverLine.setBackgroundResource(R.color.color_E0E4ED);
        }

        final GoodListBean.RowsBean bean = goods.get(position);
        // A null or empty image path becomes an empty URL instead of going through
        // StringUtils.handledImgUrl; the loader then gets the context, the ImageView and the value
        // 40.
        String imgUrl = TextUtils.isEmpty(bean.getGoods_img())?"":StringUtils.handledImgUrl(bean.getGoods_img());
        GlideUtils.getInstance().LoadContextRoundBitmap(parent.getContext(), imgUrl, holder.ivGood,40);
        holder.tvGoodName.setText(bean.getGoods_name());
        holder.inPrice.setText(bean.getSupply_price());
        holder.salePrice.setText(bean.getWholesale_price());
        // Counts are wrapped with String.valueOf so setText receives text; an int passed directly
        // would be read as a string resource id.
        holder.monthlySale.setText(String.valueOf(bean.getMoon_sale_count()));
        holder.goodStock.setText(String.valueOf(bean.getGood_count()));
        // Only "Y" and "N" set the shelf icon and label; any other value, null included, leaves
        // whatever a recycled row showed before.
        String goods_ground = bean.getGoods_ground();
        if("Y".equals(goods_ground)){
            holder.ivShelf.setImageResource(R.drawable.icon_good_shelf_up);
            holder.tvShelf.setText(parent.getContext().getString(R.string.good_search_more_shelf_up));
        }else if("N".equals(goods_ground)){
            holder.ivShelf.setImageResource(R.drawable.icon_good_shelf_down);
            holder.tvShelf.setText(parent.getContext().getString(R.string.good_search_more_shelf_down));
        }
        // Listeners are attached again on every bind so each captures this row's current position;
        // the callback receives only the index and must look the item up in its own list.
        holder.linGoodShelf.setOnClickListener(v -> {
            onGoodShelfClickListener.onShelf(position);
        });

        // The goods id is read from the list at click time, and the parent's context is cast to
        // AppCompatActivity, so this list must be hosted in one.
        holder.itemGoodContainer.setOnClickListener(v->{
            String goods_id  = goods.get(position).getGoods_id();
            GoodAddEditActivity.toGoodAddEditActivity((AppCompatActivity)parent.getContext(),goods_id);
        });

        holder.goodEdit.setOnClickListener(v->{
            String goods_id = goods.get(position).getGoods_id();
            GoodAddEditActivity.toGoodAddEditActivity((AppCompatActivity)parent.getContext(),goods_id);
        });

        holder.goodDel.setOnClickListener(l->{
            onGoodDeleteClickListener.onDelete(position);
        });
        return view;
    }

    public void setOnGoodDeleteClickListener(OnGoodDeleteClickListener onGoodDeleteClickListener) {
        this.onGoodDeleteClickListener = onGoodDeleteClickListener;
    }

    public void setOnGoodShelfClickListener(OnGoodShelfClickListener onGoodShelfClickListener) {
        this.onGoodShelfClickListener = onGoodShelfClickListener;
    }

    /**
     * Both callbacks receive the position of the tapped row in the adapter's list.
     */
    public interface OnGoodShelfClickListener {
        void onShelf(int position);
    }
    public interface OnGoodDeleteClickListener {
        void onDelete(int position);
    }

    /**
     * Caches one row's child views; created once per inflated row and kept as that row's tag.
     */
    class GoodViewHolder {
        ConstraintLayout itemGoodContainer;
        ImageView ivGood;
        TextView tvGoodName;
        TextView inPrice;
        TextView salePrice;
        TextView monthlySale;
        TextView goodStock;
        LinearLayout linGoodShelf;
        ImageView ivShelf;
        TextView tvShelf;
        TextView goodEdit;
        TextView goodDel;
        View driverLine;
    }
}
