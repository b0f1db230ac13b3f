/*
 * Shows staff entries in a ListView, each with a name and an image, and passes taps on the image
 * to an ItemOnClickListener as the row position. The first row uses the right_top drawable and
 * every later row uses right_bottom.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectSetFaHuoBean;

public class MarkiListAdapter extends BaseAdapter {
    SelectSetFaHuoBean.CordBean caterbean;
    private List<SelectSetFaHuoBean.CordBean> list;
    private Context context;
    private int groupPosition;
    private ViewHolder holder;
    private ItemOnClickListener mItemOnClickListener;

    /**
     * The list is kept by reference and must be non-null, since its size is logged here and read
     * by getCount.
     */
    public MarkiListAdapter(Context context, List<SelectSetFaHuoBean.CordBean> list) {
        Log.d("TTT", "------aaaaaa---------" + list.size());
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getItem and getItemId return null and 0, so callers can address rows only by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("TAG", position + "position");
        // groupPosition and caterbean only hold the values from the most recent getView call, not
        // those of any particular row.
        groupPosition = position;
        // The holder is created once per inflated view and reused through the view tag, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_marki_list, null);
            holder.text_message_name = (TextView) convertView.findViewById(R.id.text_message_name);
            holder.image_marki = (ImageView) convertView.findViewById(R.id.image_marki);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        caterbean = list.get(position);
        holder.text_message_name.setText(caterbean.getStaffer_name());
        if (position == 0) {
            holder.image_marki.setImageDrawable(context.getResources().getDrawable(R.drawable.right_top));
        } else {
            holder.image_marki.setImageDrawable(context.getResources().getDrawable(R.drawable.right_bottom));
        }
        // A new handler is set on every bind so the captured position matches the row currently
        // shown. mItemOnClickListener must be set before any image is tapped.
        holder.image_marki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(position);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView text_message_name;
        ImageView image_marki;
    }


    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener){
        this.mItemOnClickListener=itemOnClickListener;
    }

    public interface ItemOnClickListener{
        void itemOnClickListener(int position);
    }

}
