/*
 * Binds each car pickup order in the base adapter's mDataList into an item_carorder_tab row. The
 * row shows a title joined from operator name and plate, a status label taken from the take_status
 * code, and the time, order number, goods count and amount. An optional OnItemClickListener
 * forwards a row tap with that row's position. It is only attached while binding, so it must be
 * set before rows are bound; rows bound earlier get no click handler.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.luck.picture.lib.interfaces.OnItemClickListener;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleOrderBean;

/**
 * 取车的适配器
 */
public class CarListOrderAdapter extends BaseAdapter<CarSaleOrderBean.DataBean> {

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public CarListOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v,position));
        }
        TextView text_order_title = holder.getView(R.id.text_order_title);//单据名称
        TextView btn_car_state = holder.getView(R.id.btn_car_state);//单据状态
        TextView text_car_time = holder.getView(R.id.text_car_time);
        TextView text_car_num = holder.getView(R.id.text_car_num);
        TextView text_car_count = holder.getView(R.id.text_car_count);
        TextView text_car_money = holder.getView(R.id.text_car_money);

        // A null operator name or plate becomes an empty string, so the emptiness test below can
        // decide whether a separator is needed.
        String oper_name ;
        if (mDataList.get(position).getOper_name() ==null){
            oper_name = "";
        }else{
            oper_name  = mDataList.get(position).getOper_name();
        }

        String car_code;//车牌号
        if (mDataList.get(position).getCar_code() ==null){
            car_code = "";
        }else{
            car_code  = mDataList.get(position).getCar_code();
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(oper_name);
        // The dash goes in only when both parts are non-empty. For example, operator "Team1" with
        // plate "A123" gives "Team1-A123", while an empty plate gives just "Team1".
        if (!car_code.isEmpty()&&!oper_name.isEmpty()){
            buffer.append("-");
        }
        buffer.append(car_code);
        text_order_title.setText(buffer.toString());
        // Status codes "0", "1" and "2" map to the draft, unreviewed and reviewed labels. Any
        // other code sets no text here.
        String take_status = mDataList.get(position).getTake_status();
        if (take_status.equals("0")){
            btn_car_state.setText("暂存");
        }else if (take_status.equals("1")){
            btn_car_state.setText("未审核");
        }else if (take_status.equals("2")){
            btn_car_state.setText("已审核");
        }
        text_car_time.setText(mDataList.get(position).getCreate_time());
        text_car_num.setText("单据编号:" + (mDataList.get(position).getTake_no()));
        text_car_count.setText("商品数量:" + (mDataList.get(position).getGood_count()));
        // Joining to an empty string turns the amount into text, so setText takes it as a
        // CharSequence whatever the getter's type.
        text_car_money.setText("" + mDataList.get(position).getGood_amt());
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_carorder_tab;
    }
}
