/*
 * Binds stock transfer orders into list rows showing the outgoing depot as title, the goods count,
 * a state label, the source and target depots, the date and the order code. Row taps are passed to
 * a listener with the row position.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.RequisitionListBean;

public class RequisitionAdapter extends BaseAdapter<RequisitionListBean.DataBean> {
    private OnItemClickListener onItemClickListener;

    /**
     * Inside this class the nested interface shadows the imported OnItemClickListener, so
     * setOnItemClickListener takes this type.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RequisitionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // The handler is attached only when a listener was set before binding.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClickListener(v, position));
        }

        TextView textOrderTitle = (TextView) holder.getView(R.id.text_order_title);
        TextView btnCarState = (TextView) holder.getView(R.id.btn_car_state);
        TextView textCarTime = (TextView) holder.getView(R.id.text_car_time);
        TextView text_car_num = (TextView) holder.getView(R.id.text_car_num);
        TextView text_car_count = (TextView) holder.getView(R.id.text_car_count);
        TextView text_requisition_cong = (TextView) holder.getView(R.id.text_requisition_cong);
        TextView text_requisition_dao = (TextView) holder.getView(R.id.text_requisition_dao);
        textOrderTitle.setText(mDataList.get(position).getDepot_out_name());
        text_car_count.setText("商品数量:" + mDataList.get(position).getSum_count() + "件");
        int alloration_state = mDataList.get(position).getAlloration_state();
        // States 0, 1 and 2 map to labels meaning sent back for changes, awaiting review and
        // reviewed. Any other value leaves the text as the layout set it, or as the row this view
        // showed before left it.
        if (alloration_state == 0){
            btnCarState.setText("打回修改");
        }else if (alloration_state == 1){
            btnCarState.setText("待审核");
        }else if (alloration_state == 2){
            btnCarState.setText("已审核");
        }

        // The title and the source field both show the outgoing depot name.
        text_requisition_cong.setText(mDataList.get(position).getDepot_out_name());
        text_requisition_dao.setText(mDataList.get(position).getDepot_in_name());
        textCarTime.setText(mDataList.get(position).getAlloration_date());
        text_car_num.setText("单据编号:" + mDataList.get(position).getAlloration_code());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_requisition_tab;
    }
}
