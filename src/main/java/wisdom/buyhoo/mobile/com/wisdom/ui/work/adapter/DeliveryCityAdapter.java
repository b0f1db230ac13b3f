/*
 * Binds the city rows nested inside a delivery area, showing each city's selection image and how
 * many of its districts are selected. DeliveryAreaAdapter creates one of these on each area bind
 * and forwards its two callbacks with the area position added.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;

public class DeliveryCityAdapter extends BaseAdapter<DeliveryDistrictData> {

    private MyListener listener;

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public DeliveryCityAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        LinearLayout linItem = holder.getView(R.id.linItem);
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);

        // isShow switches the row background between white and the grey colour.
        if (mDataList.get(position).isShow()) {
            linItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            linItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_f2));
        }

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

        // Only districts with isSelected == 1 are counted; a null countryList gives 0, so the name
        // reads, for example, City(0).
        int count = 0;
        if (mDataList.get(position).getCountryList() != null) {
            for (int i = 0; i < mDataList.get(position).getCountryList().size(); i++) {
                if (mDataList.get(position).getCountryList().get(i).getIsSelected() == 1) {
                    count++;
                }
            }
        }

        tvItemName.setText(mDataList.get(position).getAreaName() + "(" + count + ")");

        // A tap on the row and a tap on the selection image report through different callbacks
        // with this city's index, and both are wired only when a listener is already set.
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
        return R.layout.item_deliver_city;
    }

    public interface MyListener {
        void onItemClick(View v, int position);

        void onChoseClick(View v, int position);
    }
}
