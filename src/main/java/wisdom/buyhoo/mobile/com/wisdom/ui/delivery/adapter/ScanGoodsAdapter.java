/*
 * Lists scanned goods as rows of shop name, goods name and a count, with a close icon whose click
 * is passed to an OnItemClickListener along with the row position. Merged entries and
 * single-package entries are shown differently, chosen per row by isMerge.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.VerifyScanData;

public class ScanGoodsAdapter extends BaseAdapter<VerifyScanData.DataBean> {
    /**
     * Read only during binding, so it must be set before rows are bound for their close icons to
     * respond.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ScanGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_goods;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvItemShopName = holder.getView(R.id.tvItemShopName);
        TextView tvItemGoods = holder.getView(R.id.tvItemGoods);
        TextView tvItemCount = holder.getView(R.id.tvItemCount);
        ImageView ivItemClose = holder.getView(R.id.ivItemClose);

        tvItemShopName.setText(mDataList.get(position).getCollectName());
        // A merged entry shows its current package value as the count, e.g. "x4". An unmerged one
        // shows the package as part of the total, so currentPackage 2 of packageTotal 5 gives
        // "name(2/5)" with a fixed count of "x1".
        if (mDataList.get(position).isMerge()) {//已合并
            tvItemGoods.setText(mDataList.get(position).getGoodsName());
            tvItemCount.setText("x" + mDataList.get(position).getCurrentPackage());
        } else {
            tvItemGoods.setText(mDataList.get(position).getGoodsName() + "(" + mDataList.get(position).getCurrentPackage() + "/" + mDataList.get(position).getPackageTotal() + ")");
            tvItemCount.setText("x" + 1);
        }

        // Only the close icon is clickable here, and it reports the position captured when this
        // row was bound.
        if (onItemClickListener != null) {
            ivItemClose.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
    }
}
