package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.LianXiBean;

/**
 * Contacts gathered while adding or editing a customer, in the rows of PersonMsgAdapter.
 */
public class PersonUpMsgAdapter extends BaseAdapter {
    private final Context context;
    private final List<LianXiBean.DataBean> list;

    public PersonUpMsgAdapter(Context context, List<LianXiBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personmsg_list, parent, false);
        }
        LianXiBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_person_name)).setText("姓名:" + bean.getContast_name());
        ((TextView) convertView.findViewById(R.id.text_phone_num)).setText(bean.getContast_phone());
        convertView.findViewById(R.id.text_main_person)
                .setVisibility("Y".equals(bean.getMainContast()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
