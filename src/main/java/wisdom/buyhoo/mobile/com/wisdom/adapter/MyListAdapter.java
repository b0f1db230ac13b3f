/*
 * Draws a two-level category list in which each outer row shows a first-level class name. The row
 * at curPositon is highlighted and expands a nested ListView of that class's second-level classes.
 * The selected child index lives in xiao_position and is cleared when the expanded parent changes,
 * which is tracked by its id in da_unique. Tapping a child stores its index, hands its goodsclass
 * id to ItemOnClickListener and calls notifyDataSetChanged, which rebinds the rows and redraws
 * both levels.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.FenLeiBean;

public class MyListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index of the expanded parent. It defaults to 0, so data must hold at least one item whenever
     * getView runs, and callers change it through setCurPositon and then refresh.
     */
    private int curPositon;
    private LayoutInflater mInflater;
    private List<FenLeiBean.DataBean> data = new ArrayList<>();
    /**
     * One list is shared by every nested adapter, and each getView clears it and refills it with
     * the children of the expanded parent.
     */
    List<FenLeiBean.DataBean.TwoGoodClassBean> itemBeanlist = new ArrayList<>();
    private ItemOnClickListener mItemOnClickListener;
    FenLeiBean.DataBean childListBean;
    /**
     * Id of the parent last seen expanded. It starts at 0, so a parent whose id is 0 does not
     * trigger the reset below.
     */
    long da_unique = 0;
    public MyListAdapter(Context context, List<FenLeiBean.DataBean> data) {
        this.mContext = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setCurPositon(int curPositon) {
        this.curPositon = curPositon;
    }

    public int getCurPositon() {
        return this.curPositon;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Index of the highlighted child in the expanded parent's list, or -1 for none;
     * shoppingadapter reads it while binding.
     */
    int xiao_position;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.text1);
            holder.text_lin = (TextView) convertView.findViewById(R.id.text_lin);
            holder.list_item = (ListView) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(data.get(position).getGoodsclass_name());
        // 设置ListView的显示效果
        if (data.get(curPositon).getGoodsclass_id() != da_unique) {
            // Runs the first time a parent is seen expanded, so switching from parent A to parent
            // B drops A's child highlight instead of showing the same index as selected under B.
            xiao_position = -1;
            da_unique = data.get(curPositon).getGoodsclass_id();
        }
        // Colours and the visibility of the divider and the nested list are set in both branches,
        // so a recycled row never keeps the look of another position.
        if (position == curPositon) {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv.setBackgroundResource(R.color.white);
            holder.text_lin.setVisibility(View.VISIBLE);
            holder.list_item.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_666));
            holder.tv.setBackgroundResource(R.color.jindubg_color);
            holder.text_lin.setVisibility(View.GONE);
            holder.list_item.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.WHITE);
        }

        // The children always come from the expanded parent, not from this row. Other rows get the
        // same list but keep their nested ListView hidden.
        childListBean = data.get(curPositon);

        itemBeanlist.clear();
        if (childListBean.getTwoGoodClass() != null) {
            for (int i = 0; i < childListBean.getTwoGoodClass().size(); i++) {
                itemBeanlist.add(childListBean.getTwoGoodClass().get(i));
            }
        }


        LinearLayout.LayoutParams paramss = (LinearLayout.LayoutParams) holder.list_item.getLayoutParams();
        // Layout params take pixels, so the nested list gets 110 px per child; for example, 4
        // children give a height of 440.
        paramss.height = (itemBeanlist.size() * 110);// 子分类列表高度按条目数计算
        holder.list_item.setLayoutParams(paramss);

        holder.list_item.setAdapter(new shoppingadapter(itemBeanlist));
        holder.list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from childListBean when the tap happens, and that field holds the
                // expanded parent from the latest getView. mItemOnClickListener must be set before
                // any child is tapped.
                xiao_position = position;
                long goodsclass_id = childListBean.getTwoGoodClass().get(position).getGoodsclass_id();
                mItemOnClickListener.itemOnClickListener(goodsclass_id);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Adapter for the nested list of second-level classes. It reuses the outer ViewHolder type and
     * reads the outer xiao_position to pick the highlighted child.
     */
    class shoppingadapter extends BaseAdapter {
        ViewHolder holders;
        private List<FenLeiBean.DataBean.TwoGoodClassBean> list;

        private String name;
        public shoppingadapter(List<FenLeiBean.DataBean.TwoGoodClassBean> list) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holders = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
                holders.text_item = (TextView) convertView.findViewById(R.id.text_item);
                holders.lin_checked = (LinearLayout) convertView.findViewById(R.id.lin_checked);
                convertView.setTag(holders);
            } else {
                holders = (ViewHolder) convertView.getTag();
            }
// 加载数据
            name = list.get(position).getGoodsclass_name();
            holders.text_item.setText(name);
            // The child at xiao_position is drawn with a white background and black text; the
            // others get the grey pair. This is applied on every bind.
            if (xiao_position == position) {
                holders.lin_checked.setBackgroundResource(R.color.white);
                holders.text_item.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                holders.lin_checked.setBackgroundResource(R.color.jindubg_color);
                holders.text_item.setTextColor(mContext.getResources().getColor(R.color.color_666));
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv;
        TextView text_lin;
        TextView text_item;
        LinearLayout lin_checked;
        ListView list_item;

    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.mItemOnClickListener = itemOnClickListener;
    }

    public interface ItemOnClickListener {
        void itemOnClickListener(long goodsClassId);
    }

}
