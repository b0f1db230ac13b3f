/*
 * Lists system messages, each row showing a title, content, creation time, an unread marker and a
 * view-details label that appears only for some message types. Rows are recycled through a holder
 * kept as the view's tag. getItem and getItemId return null and 0 rather than list data, so
 * callers must read messages from their own list.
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
import wisdom.buyhoo.mobile.com.wisdom.bean.MessageBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.DateUtils;

public class MessageAdapter extends BaseAdapter {
    private List<MessageBean.DataBean> list;
    /**
     * The holder is a field overwritten on each getView call, so it only refers to the row being
     * bound during that call.
     */
    private ViewHolder holder;
    /**
     * Kept between calls and set only for types 1 to 7, so any other type leaves the previous
     * row's text here.
     */
    String msg_status;
    private Context context;

    public MessageAdapter(Context context, List<MessageBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout width and height attributes
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
            holder.message_title = convertView.findViewById(R.id.message_title);
            holder.message_cotent = convertView.findViewById(R.id.message_cotent);
            holder.message_look = convertView.findViewById(R.id.message_look);
            holder.message_time = convertView.findViewById(R.id.message_time);
            holder.message_state = convertView.findViewById(R.id.message_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageBean.DataBean msg = list.get(position);

        // Types 1, 2 and 4 to 7 show the view-details label; type 3 and any other value hide it,
        // and a null type throws when switched on.
        switch (msg.getSysmsg_type()) {
            case "1":
            case "2":
            case "4":
            case "5":
            case "6":
            case "7":
                holder.message_look.setVisibility(View.VISIBLE);
                break;
            default:
                holder.message_look.setVisibility(View.GONE);
                break;
        }

        /***
         * 消息类型(1:有新的云商订单 2:有新的车销单 3:新增客户 4:有新的调拨单 5:有新的退货单
         * 6:有新的提货单 7:有新的物流单)
         */

        if (msg.getSysmsg_type().equals("1")) {
            msg_status = "有新的云商订单";
        } else if (msg.getSysmsg_type().equals("2")) {
            msg_status = "有新的车销单";
        } else if (msg.getSysmsg_type().equals("3")) {
            msg_status = "新增客户";
        } else if (msg.getSysmsg_type().equals("4")) {
            msg_status = "有新的调拨单";
        } else if (msg.getSysmsg_type().equals("5")) {
            msg_status = "有新的退货单";
        } else if (msg.getSysmsg_type().equals("6")) {
            msg_status = "有新的提货单";
        } else if (msg.getSysmsg_type().equals("7")) {
            msg_status = "有新的物流单";
        }

        // Only the exact string "0" shows the unread marker; null or any other status hides it.
        if ("0".equals(msg.getRead_msg_status())) {
            //未读
            holder.message_state.setVisibility(View.VISIBLE);
        } else {
            holder.message_state.setVisibility(View.GONE);
        }
        // A null type message falls back to an empty title.
        String sysmsg_type = msg.getSysmsg_type_msg() == null ? "" : msg.getSysmsg_type_msg();
        holder.message_title.setText(sysmsg_type);
        holder.message_cotent.setText(msg.getSysmsg_content());
        // The creation timestamp is turned into display text by DateUtils.stampToDate.
        String date = DateUtils.stampToDate(msg.getCreate_date());
        holder.message_time.setText(date);
        return convertView;
    }

    /**
     * Caches one message row's views; created with each inflated row and stored as its tag.
     */
    private class ViewHolder {
        TextView message_title, message_cotent, message_look;
        TextView message_time;
        View message_state;
    }
}
