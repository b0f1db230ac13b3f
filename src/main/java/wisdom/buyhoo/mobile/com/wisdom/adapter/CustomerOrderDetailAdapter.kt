/*
 * Shows an order's contents grouped by warehouse, one row per DepotList entry, reusing rows
 * through a ViewHolder kept in the view tag. Each row shows the warehouse name and its goods
 * count. It then rebuilds a nested LinearLayout with one inflated line per item in goods_list. The
 * nested lines are not recycled, so each bind inflates them again.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import wisdom.buyhoo.mobile.com.wisdom.R
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerOrderDetail

class CustomerOrderDetailAdapter(private val context: Context, private val orderDetails: ArrayList<CustomerOrderDetail.Data.DepotList>) : BaseAdapter() {

    class ViewHolder {
        lateinit var storehouse: TextView
        lateinit var storehouseCount: TextView
        lateinit var orederDetailGoods: LinearLayout
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        var view: View? = convertView
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_customer_order_detail_layout, parent, false)
            holder.storehouse = view.findViewById(R.id.customerOrederDetailStorehouseNameTv)
            holder.storehouseCount = view.findViewById(R.id.customerOrederDetailStorehouseCountTv)
            holder.orederDetailGoods = view.findViewById(R.id.itemcustomerOrederDetailGoodsLin)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val data = orderDetails[position]
        holder.storehouse.text = data.depot_name ?: ""
        // For example, goods_count 5 shows "共5件".
        holder.storehouseCount.text = "共" + data.goods_count + "件"
        // Clears the goods lines left by an earlier bind of this recycled row; without this, lines
        // from other warehouses would pile up.
        holder.orederDetailGoods.removeAllViews()

        val goodsList = data.goods_list
        // A null or empty goods_list leaves the nested layout empty after the clear above.
        if (!goodsList.isNullOrEmpty()) {
            for (goods in goodsList) {
                // each goods row gets its own view, since a view can only have one parent
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_cludy_goods_list, null)
                val goodsName = inflate.findViewById<TextView>(R.id.goods_name)
                val guige = inflate.findViewById<TextView>(R.id.text_guige)
                val count = inflate.findViewById<TextView>(R.id.goods_count)
                val price = inflate.findViewById<TextView>(R.id.goods_price)
                goodsName.text = goods.goods_name ?: ""
                guige.text = goods.spec_name ?: ""
                // Quantity and unit are joined with no space, so "2" and "箱" give "2箱"; a null
                // part is left out.
                count.text = (goods.goods_count ?: "") + (goods.goods_unit ?: "")
                price.text = goods.fact_price ?: ""
                holder.orederDetailGoods.addView(inflate)
            }
        }

        return view
    }

    override fun getItem(p0: Int): Any {
        return orderDetails[p0]
    }

    /**
     * The id is just the position, so it is not stable across changes to the list.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    override fun getCount(): Int {
        return orderDetails.size
    }
}
