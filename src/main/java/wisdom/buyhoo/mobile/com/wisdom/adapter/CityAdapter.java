/*
 * Lists area names for the area picker, one TextView per row.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CityBean;

/**
 * Area names (province, city or district) of the area picker.
 */
public class CityAdapter extends TextRowAdapter<CityBean.DataBean> {

    public CityAdapter(Context context, List<CityBean.DataBean> list) {
        // The single id means texts() must return exactly one string.
        super(context, list, R.layout.item_city, R.id.text_city);
    }

    @Override
    protected String[] texts(CityBean.DataBean item, int position) {
        // A null name shows as an empty row, because TextRowAdapter replaces null with "".
        return new String[]{item.getArea_dict_content()};
    }
}
