/*
 * Shows a customer's contacts in a ListView with a labelled name, the phone number and a
 * main-contact marker, using a view holder kept in each row's tag.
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
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomDetailBean;

public class PersonMsgAdapter extends BaseAdapter {
    CustomDetailBean.DataBean.ContactsListBean caterbean;
    private List<CustomDetailBean.DataBean.ContactsListBean> list;
    private Context context;
    /**
     * holder and caterbean only hold the values from the most recent getView call.
     */
    private ViewHolder holder;

    /**
     * The list is kept by reference and must be non-null, since getCount reads its size.
     */
    public PersonMsgAdapter(Context context, List<CustomDetailBean.DataBean.ContactsListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getItem and getItemId return null and 0, so rows are addressed only by position.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personmsg_list, null);
            holder.text_person_name = (TextView) convertView.findViewById(R.id.text_person_name);
            holder.text_phone_num = (TextView) convertView.findViewById(R.id.text_phone_num);
            holder.text_main_person = (TextView) convertView.findViewById(R.id.text_main_person);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        caterbean = list.get(position);
        holder.text_person_name.setText("姓名:" + caterbean.getContast_name());
        holder.text_phone_num.setText(caterbean.getContast_phone());
        // The marker is shown only when getMainContast is exactly "Y" and is hidden otherwise, so
        // a recycled row never keeps another contact's marker. A null value here throws a
        // NullPointerException.
        if (list.get(position).getMainContast().equals("Y")){
            holder.text_main_person.setVisibility(View.VISIBLE);
        }else {
            holder.text_main_person.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView text_person_name;
        TextView text_phone_num;
        TextView text_main_person;
    }

}
