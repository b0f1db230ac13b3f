package wisdom.buyhoo.mobile.com.wisdom.ui.msg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.Interface.OnItemClickListener;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.MessageBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.DateUtils;

/**
 * Binds message rows. A read status of "0" means unread and shows the dot. Any other value,
 * including null, hides it.
 */
public class MsgAdapter extends BaseAdapter<MessageBean.DataBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public MsgAdapter(Context context) {
        super(context);
    }

    /**
     * Partial rebind after a payload notify. Only the unread dot is re-evaluated.
     */
    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);

        View vItemRead = holder.getView(R.id.vItemRead);
        if ("0".equals(mDataList.get(position).getRead_msg_status()))
            vItemRead.setVisibility(View.VISIBLE);
        else
            vItemRead.setVisibility(View.GONE);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            // The listener captures the position bound here. The lambda is attached only if a
            // listener was set before binding.
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }

        TextView tvItemTitle = (TextView) holder.getView(R.id.tvItemTitle);
        TextView tvItemContent = (TextView) holder.getView(R.id.tvItemContent);
        TextView tvItemLook = (TextView) holder.getView(R.id.tvItemLook);
        TextView tvItemTime = (TextView) holder.getView(R.id.tvItemTime);
        View vItemRead = holder.getView(R.id.vItemRead);

        // The look label appears for types 1, 2 and 4 to 7 and is hidden for every other type,
        // type 3 included.
        switch (mDataList.get(position).getSysmsg_type()) {
            case "1":
            case "2":
            case "4":
            case "5":
            case "6":
            case "7":
                tvItemLook.setVisibility(View.VISIBLE);
                break;
            default:
                tvItemLook.setVisibility(View.GONE);
                break;
        }

        if ("0".equals(mDataList.get(position).getRead_msg_status()))
            vItemRead.setVisibility(View.VISIBLE);
        else
            vItemRead.setVisibility(View.GONE);

        // A null type message gives an empty title, so a recycled row never keeps an old title.
        tvItemTitle.setText(mDataList.get(position).getSysmsg_type_msg() == null ? "" : mDataList.get(position).getSysmsg_type_msg());
        tvItemContent.setText(mDataList.get(position).getSysmsg_content());
        tvItemTime.setText(DateUtils.stampToDate(mDataList.get(position).getCreate_date()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg;
    }
}
