/*
 * A ListView adapter that shows each car sales record in the supplied list as an
 * item_salesrecord_tab row. Each row shows the plate as its title, the sale date, the goods count,
 * the customer count and the sale amount. getView inflates a row and tags it with a ViewHolder of
 * its TextViews only when there is no view to recycle. Otherwise it reuses the tagged holder, then
 * binds list.get(position). The list is held by reference, so the adapter reads its current
 * contents on every call.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSalesRecordBean;

/**
 * 请车销售车辆记录列表
 */
public class CarSalesRecordAdapter extends BaseAdapter {

    private List<CarSalesRecordBean.DataBean> list = null;
    private Context context;
    /**
     * One holder field shared across rows; each bind replaces it with the holder of the current
     * row.
     */
    private ViewHolder holder;
    CarSalesRecordBean.DataBean caterbean;
    //构造函数
    public CarSalesRecordAdapter(Context context, List<CarSalesRecordBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since the count comes straight from
        // it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object and id 0 for every position; data is reached only by position in the
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 重写 BaseAdapter getView方法
     */
    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {

        //加载view
        if (convertView == null) {
            //创建viewholder装item实例的容器
            holder = new ViewHolder();
            //打气筒加载view
            convertView = LayoutInflater.from(context).inflate(R.layout.item_salesrecord_tab, null);

            holder.record_title = (TextView) convertView.findViewById(R.id.record_title);
            holder.record_time = (TextView) convertView.findViewById(R.id.record_time);
            holder.record_car_num = (TextView) convertView.findViewById(R.id.record_car_num);
            holder.record_count = (TextView) convertView.findViewById(R.id.record_count);
            holder.record_person_count = (TextView) convertView.findViewById(R.id.record_person_count);
            holder.record_car_money = (TextView) convertView.findViewById(R.id.record_car_money);
            //将加载的view游戏装进容器holder里
            convertView.setTag(holder);

        } else {
            //如果convertView 存在，直接取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read again on every bind, so a recycled row shows the record of its new
        // position.
        caterbean = list.get(position);

        holder.record_title.setText(caterbean.getCar_code());//车牌号
        holder.record_time.setText(caterbean.getSale_date());
        // Counts are joined after a fixed label, e.g. a goods count of 12 shows as "商品数量:12".
        holder.record_count.setText("商品数量:"+caterbean.getGood_count());
        holder.record_person_count.setText("客户数量:"+caterbean.getCustomer_count());
        // Appending an empty string turns the amount into text for the CharSequence overload of
        // setText.
        holder.record_car_money.setText(caterbean.getSale_amt()+"");

        return convertView;
    }



    /**
     * Holds the row's TextViews so that recycled rows are bound without repeated findViewById
     * lookups.
     */
    private class ViewHolder {
        //item 控件初始化定义
        TextView record_title;//车牌名
        TextView record_time;//销售日期
        TextView record_car_num;//单号
        TextView record_count;//商品数量
        TextView record_person_count;//客户数量
        TextView record_car_money;//销售金额
    }
}
