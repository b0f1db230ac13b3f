/*
 * Binds top-level delivery areas, each with a nested list of cities shown by DeliveryCityAdapter,
 * and forwards clicks from both levels to one MyListener. Each bind counts the selected districts
 * under the area for the title and builds a fresh city adapter when the area has cities. The
 * isShow flag then decides the arrow, the title colour and whether the nested list is visible.
 * Nested clicks are reported with the outer area position plus the inner city position, so the
 * listener can find the exact city in mDataList.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryAreaData;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;

public class DeliveryAreaAdapter extends BaseAdapter<DeliveryAreaData> {

    private MyListener listener;

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public DeliveryAreaAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        LinearLayout linItem = holder.getView(R.id.linItem);
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        ImageView ivItemIcon = holder.getView(R.id.ivItemIcon);
        RecyclerView rvItem = holder.getView(R.id.rvItem);

        // isSelected values 1 and 2 each get their own image, and every other value uses the
        // default image; DeliveryCityAdapter uses the same mapping.
        switch (mDataList.get(position).getIsSelected()) {
            case 1:
                ivItemImg.setImageResource(R.mipmap.ic_chose_area003);
                break;
            case 2:
                ivItemImg.setImageResource(R.mipmap.ic_chose_area002);
                break;
            default:
                ivItemImg.setImageResource(R.mipmap.ic_chose_area001);
                break;
        }

        // Counts districts, not cities: it adds the countryList entries with isSelected == 1 under
        // every city and skips cities without a countryList. For example, cities with 2 and 1
        // selected districts produce Area(3).
        int count = 0;
        if (mDataList.get(position).getCityList() != null) {
            for (int i = 0; i < mDataList.get(position).getCityList().size(); i++) {
                DeliveryDistrictData city = mDataList.get(position).getCityList().get(i);
                if (city.getCountryList() == null) {
                    continue;
                }
                for (int j = 0; j < city.getCountryList().size(); j++) {
                    if (city.getCountryList().get(j).getIsSelected() == 1) {
                        count++;
                    }
                }
            }
        }

        tvItemName.setText(mDataList.get(position).getAreaName() + "(" + count + ")");
        if (mDataList.get(position).getCityList() == null) {
            rvItem.setVisibility(View.GONE);
            rvItem.setAdapter(null);
        } else if (mDataList.get(position).getCityList().size() > 0) {
            rvItem.setVisibility(View.VISIBLE);
            // A new city adapter is built on every bind, so the nested rows are read straight from
            // this area's cityList each time the row is redrawn.
            DeliveryCityAdapter deliveryCityAdapter = new DeliveryCityAdapter(mContext);
            rvItem.setAdapter(deliveryCityAdapter);
            deliveryCityAdapter.setDataList(mDataList.get(position).getCityList());
            deliveryCityAdapter.setListener(new DeliveryCityAdapter.MyListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // position is the outer area index captured at bind time, and pos is the city
                    // index inside that area.
                    if (listener != null) {
                        listener.onItemItemChick(v, position, pos);
                    }
                }

                @Override
                public void onChoseClick(View v, int pos) {
                    if (listener != null) {
                        listener.onItemChoseClick(v, position, pos);
                    }
                }
            });
        } else {
            rvItem.setVisibility(View.GONE);
            rvItem.setAdapter(null);
        }
        // This runs after the cityList branch, so isShow decides the final rvItem visibility: a
        // collapsed area hides the nested list even when it has cities.
        if (mDataList.get(position).isShow()) {
            ivItemIcon.setImageResource(R.mipmap.ic_arrow006);
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.red));
            rvItem.setVisibility(View.VISIBLE);
        } else {
            ivItemIcon.setImageResource(R.mipmap.ic_arrow003);
            tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
            rvItem.setVisibility(View.GONE);
        }

        // Row clicks and image clicks are wired only if the listener is set before binding; they
        // report through separate callbacks.
        if (listener != null) {
            linItem.setOnClickListener((View v) -> {
                listener.onItemClick(v, position);
            });
            ivItemImg.setOnClickListener((View v) -> {
                listener.onChoseClick(v, position);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deliver_area;
    }

    public interface MyListener {
        void onItemClick(View v, int position);

        void onChoseClick(View v, int position);

        void onItemItemChick(View v, int position, int pos);

        void onItemChoseClick(View v, int position, int pos);
    }
}
