package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * The one-line name list of the drop-down filters (sub-categories, states): one row per name.
 */
public class CommodityListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;

    public CommodityListAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_list, parent, false);
        }
        ((TextView) convertView).setText(names.get(position));
        return convertView;
    }
}
