/*
 * Shows search-history strings one per row. A view-holder kept in each row's tag lets recycled
 * rows skip inflation and view lookup.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import wisdom.buyhoo.mobile.com.wisdom.R

class GoodSearchHistroyAdapter(private val goodHistorys: ArrayList<String>) : BaseAdapter() {

    override fun getCount(): Int = goodHistorys.size

    override fun getItem(position: Int): String = goodHistorys[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: GoodSearchHistoryViewHolder
        val view: View

        // A null convertView means no row can be reused, so a new one is inflated and its holder
        // attached.
        if (convertView == null) {
            holder = GoodSearchHistoryViewHolder()
            view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_good_search_history, parent, false)
            holder.goodHistory = view.findViewById(R.id.tvItemGoodSearchHistory)
            view.tag = holder
        } else {
            holder = convertView.tag as GoodSearchHistoryViewHolder
            view = convertView
        }

        val goodHistoryTemp = goodHistorys[position]
        // The text is always reassigned because a recycled row still shows its previous entry.
        holder.goodHistory.text = goodHistoryTemp

        return view
    }


    /**
     * Caches the row's TextView so that binding avoids repeated findViewById calls.
     */
    class GoodSearchHistoryViewHolder {
        lateinit var goodHistory: TextView
    }
}
