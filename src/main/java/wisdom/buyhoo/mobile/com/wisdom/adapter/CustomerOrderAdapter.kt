/*
 * Shows a list of customer orders, one row per CustomerOrder.Data entry, reusing rows through a
 * ViewHolder kept in each view's tag. getView fills the name, time, code, item count and two
 * amounts from the entry at that position. Only the first row shows the top line. Tapping a row's
 * detail icon opens CustomerOrderDetailsActivity with that order's code.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import wisdom.buyhoo.mobile.com.wisdom.R
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerOrder
import wisdom.buyhoo.mobile.com.wisdom.driver.CustomerOrderDetailsActivity

class CustomerOrderAdapter(private val context: Context, private val customerOrders: ArrayList<CustomerOrder.Data>) : BaseAdapter() {

    //创建ViewHolder类
    class ViewHolder {
        lateinit var customerName: TextView
        lateinit var customerFirstLine: TextView
        lateinit var customerOrderTime: TextView
        lateinit var customerOrderId: TextView
        lateinit var customerOrderCount: TextView
        lateinit var customerOrderReceivable: TextView
        lateinit var customerOrderReceivables: TextView
        lateinit var customerOrderDetals: ImageView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        var view: View? = convertView
        // A null convertView means no row can be reused, so a new one is inflated and its holder
        // is stored in the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_customer_order_layout, parent, false)
            holder.customerFirstLine = view.findViewById(R.id.itemCustomerOrderLineTv)
            holder.customerName = view.findViewById(R.id.itemCustomerOrderCustomerName)
            holder.customerOrderTime = view.findViewById(R.id.itemCustomerOrderTime)
            holder.customerOrderId = view.findViewById(R.id.itemCustomerOrderId)
            holder.customerOrderCount = view.findViewById(R.id.itemCustomerOrderCount)
            holder.customerOrderReceivable = view.findViewById(R.id.itemCustomerOrderReceivable)
            holder.customerOrderReceivables = view.findViewById(R.id.itemCustomerOrderReceivables)
            holder.customerOrderDetals = view.findViewById(R.id.itemCustomerOrderDetail)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Both branches are needed because a recycled row may come from position 0 and still have
        // the line visible.
        if (position == 0) {
            holder.customerFirstLine.visibility = View.VISIBLE
        } else holder.customerFirstLine.visibility = View.GONE

        val data = customerOrders[position]
        holder.customerName.text = data.collect_name ?: ""
        holder.customerOrderTime.text = data.create_date ?: ""
        holder.customerOrderId.text = data.order_code ?: ""
        // For example, num_all "3" shows "3件"; null or empty shows nothing, with no bare unit.
        holder.customerOrderCount.text = if (data.num_all.isNullOrEmpty()) "" else data.num_all + "件"
        // A null pay_money still shows the "￥" sign alone.
        holder.customerOrderReceivable.text = "￥" + (data.pay_money ?: "")
        holder.customerOrderReceivables.text = "￥" + (data.order_money ?: "")
        // The listener is set again on every bind, so a recycled row opens the order it now shows
        // and not the one it showed before.
        holder.customerOrderDetals.setOnClickListener {
            // The cast needs the adapter to be built with an AppCompatActivity as its context; any
            // other Context throws ClassCastException on tap.
            CustomerOrderDetailsActivity.toCustomerOrderDetailsActivity(context as AppCompatActivity, data.order_code
                    ?: "")
        }

        return view
    }

    override fun getItem(p0: Int): Any {
        return customerOrders[p0]
    }

    /**
     * The id is just the position, so it is not stable across changes to the list.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    override fun getCount(): Int {
        return customerOrders.size
    }
}
