package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * The one-line name list of the drop-down filters (sub-categories, states): one row per name.
 */
public class CommodityListAdapter extends TextRowAdapter<String> {

    public CommodityListAdapter(Context context, List<String> names) {
        super(context, names, R.layout.item_commodity_list, R.id.text_commodity_name);
    }

    @Override
    protected String[] texts(String name, int position) {
        return new String[]{name};
    }
}
