/*
 * A ListView adapter that shows each car sale order in the supplied list as an item_saleslist_tab
 * row. Each row shows the customer name, debt, date, order number, goods count, received amount
 * and sale amount. When no recycled view is given, getView inflates a row, caches its TextViews in
 * a ViewHolder and stores it as the view's tag. Otherwise it takes the tagged holder, and in both
 * cases it fills every field from list.get(position). The list is kept by reference, so getCount
 * and getView read whatever it holds when they run.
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
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListBean;

/**
 *  请车销售车辆下单列表
 */
public class CarSalesListAdapter extends BaseAdapter {

    private List<CarSaleListBean.DataBean> list = null;
    private Context context;
    /**
     * One holder field shared by all rows; each getView call overwrites it with the holder of the
     * row being bound.
     */
    private ViewHolder holder;
    CarSaleListBean.DataBean caterbean;
    //构造函数
    public CarSalesListAdapter(Context context, List<CarSaleListBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The constructor's list must not be null, because the row count is read straight from it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row reports no item and id 0, so callers must look up the data by position in
        // their own list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        //加载view
        if (convertView == null) {
            //创建viewholder装item实例的容器
            holder = new ViewHolder();
            //打气筒加载view
            convertView = LayoutInflater.from(context).inflate(R.layout.item_saleslist_tab, null);

            holder.sale_shopname = (TextView) convertView.findViewById(R.id.sale_shopname);//客户名称
            holder.text_yishou = (TextView) convertView.findViewById(R.id.text_yishou);//已收金额
            holder.sale_qian_money = (TextView) convertView.findViewById(R.id.sale_qian_money);//欠款金额
            holder.sale_time= (TextView) convertView.findViewById(R.id.sale_time);//单据时间
            holder.sale_car_num = (TextView) convertView.findViewById(R.id.sale_car_num);//单据编号
            holder.sale_count = (TextView) convertView.findViewById(R.id.sale_count);//商品数量
            holder.text_car_money = (TextView) convertView.findViewById(R.id.text_car_money);//销售金额
            //将加载的view游戏装进容器holder里
            convertView.setTag(holder);

        } else {
            //如果convertView 存在，直接取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean for this position is read fresh on every bind, so a recycled view always shows
        // the data of its new position.
        caterbean = list.get(position);

        holder.sale_shopname.setText(caterbean.getCom_name());
        holder.sale_qian_money.setText("客户欠款￥"+caterbean.getQian_amt());
        holder.sale_time.setText(caterbean.getSale_date());
        holder.sale_car_num.setText("单据编号: "+caterbean.getSale_no());

        // A null goods count is shown as empty rather than as the text "null", which concatenation
        // would otherwise produce.
        String s = caterbean.getGood_count() == null ? "" : caterbean.getGood_count();
        holder.sale_count.setText("商品数量: "+s);
        // Both amounts are joined to an empty string so that setText receives text whatever their
        // type.
        holder.text_yishou.setText(""+caterbean.getAlready_amt());
        holder.text_car_money.setText(""+caterbean.getSale_amt());

        return convertView;
    }



    /**
     * Caches a row's TextViews so that a recycled view skips the findViewById lookups.
     */
    private class ViewHolder {
        //item 控件初始化定义
        TextView sale_shopname;
        TextView sale_qian_money;
        TextView sale_time;
        TextView sale_car_num;
        TextView sale_count;
        TextView text_car_money;
        TextView text_yishou;
    }
}
