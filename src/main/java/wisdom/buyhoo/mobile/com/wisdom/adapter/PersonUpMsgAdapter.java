/*
 * Shows contacts as name and phone rows, and shows the main-contact badge only for the main
 * contact.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.LianXiBean;

/**
 * Contacts gathered while adding or editing a customer, in the rows of PersonMsgAdapter.
 */
public class PersonUpMsgAdapter extends TextRowAdapter<LianXiBean.DataBean> {

    public PersonUpMsgAdapter(Context context, List<LianXiBean.DataBean> list) {
        // The two ids take the name and the phone text. The badge view is handled in getView.
        super(context, list, R.layout.item_personmsg_list, R.id.text_person_name, R.id.text_phone_num);
    }

    @Override
    protected String[] texts(LianXiBean.DataBean item, int position) {
        return new String[]{"姓名:" + item.getContast_name(), item.getContast_phone()};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super picks or reuses the row view and fills both texts before the badge is set.
        View row = super.getView(position, convertView, parent);
        // Only the exact value "Y" shows the badge; null or any other value hides it. Both cases
        // are set because a recycled row keeps the last visibility it was given.
        row.findViewById(R.id.text_main_person).setVisibility("Y".equals(list.get(position).getMainContast()) ? View.VISIBLE : View.GONE);
        return row;
    }
}
