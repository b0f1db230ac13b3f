package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter;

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

public class MsgAdapter extends BaseAdapter<MessageBean.DataBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        View vItemRead = holder.getView(R.id.vItemRead);
        if ("0".equals(mDataList.get(position).getRead_msg_status())){
            vItemRead.setVisibility(View.VISIBLE);
        }else {
            vItemRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
        
        TextView tvItemTitle = holder.getView(R.id.tvItemTitle);
        TextView tvItemContent = holder.getView(R.id.tvItemContent);
        TextView tvItemLook = holder.getView(R.id.tvItemLook);
        TextView tvItemTime = holder.getView(R.id.tvItemTime);
        View vItemRead = holder.getView(R.id.vItemRead);
        String sysmsg_type = mDataList.get(position).getSysmsg_type();
        switch (sysmsg_type) {
            case "1": //订单
            case "2": // 车销通知
            case "4": // 预调拨提醒
            case "5": // 退货提醒
            case "6": // 车销提货提醒
            case "7": //发货通知
                tvItemLook.setVisibility(View.VISIBLE);
                break;
            default:
                tvItemLook.setVisibility(View.GONE);
                break;
        }

        if ("0".equals(mDataList.get(position).getRead_msg_status())){
            vItemRead.setVisibility(View.VISIBLE);
        }else {
            vItemRead.setVisibility(View.GONE);
        }

        tvItemTitle.setText(mDataList.get(position).getSysmsg_type_msg() == null ? "" :mDataList.get(position).getSysmsg_type_msg());
        tvItemContent.setText(mDataList.get(position).getSysmsg_content());
        tvItemTime.setText(DateUtils.stampToDate(mDataList.get(position).getCreate_date()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg;
    }

}
