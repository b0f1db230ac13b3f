/*
 * Fills a list with goods search results, one row per record showing image, name, supply and
 * wholesale prices, monthly sales, stock and shelf state. Rows are inflated from the search row
 * layout and reused through a holder stored as the row's tag. Shelf and delete taps are passed by
 * position to callbacks that must be set through the setters before any tap, while tapping the row
 * or its edit label opens the add/edit screen for that goods id.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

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

public class GoodSearchAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list itself, so the caller's later edits are seen once
     * the list is redrawn.
     */
    private ArrayList<GoodListBean.RowsBean> goods;
    private OnGoodDeleteClickListener onGoodDeleteClickListener;//商品删除
    private OnGoodShelfClickListener onGoodShelfClickListener;//商品上下架

    public GoodSearchAdapter(ArrayList<GoodListBean.RowsBean> goods) {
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
        // Ids are the row positions, so they do not stay with an item when the list shifts.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodViewHolder holder = null;
        View view;
        // Only a new row is inflated, with attachToRoot false so the list view can add it, and its
        // children are looked up once into the holder.
        if(convertView == null) {
            holder = new GoodViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_search_list, parent, false);
            holder.itemGoodSearchContainer = view.findViewById(R.id.itemGoodSearchContainer);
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
            // Reused rows take their holder from the tag instead of searching the layout again.
            view = convertView;
            holder = (GoodViewHolder) view.getTag();
        }

        // The last position gets a white divider and all others color_E0E4ED; both branches are
        // needed because a recycled row may move between last and non-last positions.
        if(position == goods.size() - 1){
            if(parent != null){
                holder.driverLine.setBackgroundResource(R.color.white);
            }
        }else{
            holder.driverLine.setBackgroundResource(R.color.color_E0E4ED);
        }

        final GoodListBean.RowsBean bean = goods.get(position);
        // The stored image path is appended to a fixed base URL with no emptiness check, so an
        // empty path yields just the base URL before being loaded with the value 40.
        String imgUrl = "https://files.shop.example/"+bean.getGoods_img();
        GlideUtils.getInstance().LoadContextRoundBitmap(parent.getContext(), imgUrl, holder.ivGood,40);
        holder.tvGoodName.setText(bean.getGoods_name());
        holder.inPrice.setText(bean.getSupply_price());
        holder.salePrice.setText(bean.getWholesale_price());
        // String.valueOf makes setText show the count as text rather than treat it as a resource
        // id.
        holder.monthlySale.setText(String.valueOf(bean.getMoon_sale_count()));
        holder.goodStock.setText(String.valueOf(bean.getGood_count()));
        // "Y" and "N" pick the matching icon and label; other values change neither, keeping a
        // recycled row's old display.
        String goods_ground = bean.getGoods_ground();
        if("Y".equals(goods_ground)){
            holder.ivShelf.setImageResource(R.drawable.icon_good_shelf_up);
            holder.tvShelf.setText(parent.getContext().getString(R.string.good_search_more_shelf_up));
        }else if("N".equals(goods_ground)){
            holder.ivShelf.setImageResource(R.drawable.icon_good_shelf_down);
            holder.tvShelf.setText(parent.getContext().getString(R.string.good_search_more_shelf_down));
        }
        // Rebinding replaces the previous listeners, so a tap always reports the position this row
        // now shows.
        holder.linGoodShelf.setOnClickListener(v -> {
            onGoodShelfClickListener.onShelf(position);
        });

        // The goods id is fetched from the list when the tap happens, and the parent's context
        // must be an AppCompatActivity for the cast to succeed.
        holder.itemGoodSearchContainer.setOnClickListener(v->{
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

    public interface OnGoodShelfClickListener {
        void onShelf(int position);
    }
    public interface OnGoodDeleteClickListener {
        void onDelete(int position);
    }

    /**
     * Holds one search row's views, created with the row and stored as its tag.
     */
    class GoodViewHolder {
        ConstraintLayout itemGoodSearchContainer;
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
