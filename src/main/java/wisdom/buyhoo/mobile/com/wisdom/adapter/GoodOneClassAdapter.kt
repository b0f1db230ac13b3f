/*
 * Backs a list of goods classes, inflating a row per item or reusing a recycled one, and
 * highlights one selected row. The selected index lives in the companion object, so every instance
 * shares it. A tap stores the row's position, posts a FirstEvent on the default EventBus and
 * redraws every row, restyling the selected row and its neighbours.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.greenrobot.eventbus.EventBus

import wisdom.buyhoo.mobile.com.wisdom.R
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodClassBean
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent

class GoodOneClassAdapter(private val goodClasses: ArrayList<GoodClassBean.Data>) : BaseAdapter() {
    companion object {
        /**
         * -1 means no row is selected; since it lives in the companion object, it persists beyond
         * this adapter instance.
         */
        var temp: Int = -1
    }

    private val TAG = javaClass.simpleName

    fun getGoodClasses(): ArrayList<GoodClassBean.Data> = this.goodClasses

    override fun getCount(): Int = goodClasses.size

    override fun getItem(position: Int): GoodClassBean.Data = goodClasses[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: GoodOnClsVHolder
        val view: View

        // Inflate and look up the views only for a new row; a recycled row keeps its holder in the
        // view tag.
        if (convertView == null) {
            holder = GoodOnClsVHolder()
            view = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.item_goods_one_class, parent, false)
            holder.goodClassGroup = view.findViewById(R.id.linItemGoodOneClass)
            holder.goodclass = view.findViewById(R.id.tvGoodOneClass)
            view.tag = holder
        } else {
            holder = convertView.tag as GoodOnClsVHolder
            view = convertView
        }

        if (position == temp) {
            holder.goodClassGroup.setBackgroundResource(R.color.transparent)
            holder.goodclass.setTextColor(ContextCompat.getColor(parent!!.context, R.color.color_FFE71D36))
        } else {
            when {
                // The row just above the selection gets its own drawable; with temp at -1 this
                // would need position -2, which never occurs.
                position == temp - 1 -> holder.goodClassGroup.setBackgroundResource(R.drawable.circle_button_right_down_rs)
                // The temp != -1 check matters: with no selection, temp + 1 is 0, so row 0 would
                // wrongly get this drawable.
                temp != -1 && position == temp + 1 -> holder.goodClassGroup.setBackgroundResource(R.drawable.circle_button_right_up_rs)
                else -> holder.goodClassGroup.setBackgroundResource(R.color.color_FFF5F5F5)
            }
            holder.goodclass.setTextColor(ContextCompat.getColor(parent!!.context, R.color.color_FF333333))
        }

        // The listener is set on every bind so that a recycled view captures its current position.
        holder.goodClassGroup.setOnClickListener {
            temp = position
            EventBus.getDefault().post(FirstEvent("goodOneClassOn"))
            // Redrawing every row clears the old selection and restyles the new neighbours.
            notifyDataSetChanged()
        }

        val goodsclassName = goodClasses[position].goodsclassName
        // Text is set in both branches so that a recycled row never shows a stale name.
        if (goodsclassName.isNotEmpty()) {
            holder.goodclass.text = goodsclassName
        } else {
            holder.goodclass.text = ""
        }

        return view
    }


    class GoodOnClsVHolder {
        lateinit var goodClassGroup: LinearLayout
        lateinit var goodclass: TextView
    }

}
