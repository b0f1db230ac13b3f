/*
 * Binds each goods row: name, unit price, a check icon that shows or hides the spec section, and a
 * total of the row's spec quantities times the wholesale price. Each row hosts a nested
 * GoodSpecAdapter over its spec list. That adapter's callbacks are passed on through MyListener,
 * with the goods row index added before the spec index. type and goodsType are read at bind time,
 * so they only affect rows bound after they are set.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class GoodListAdapter extends BaseAdapter<GoodListData.DataBean> {

    /**
     * Spec callbacks check this field when they fire. The check-row click is attached only if the
     * field was already set when the row was bound.
     */
    private GoodListAdapter.MyListener listener;
    /**
     * Only the value 1 makes a partial (payload) rebind rebuild the nested spec list.
     */
    private int type;
    /**
     * Passed unchanged to each nested adapter as its type. There it selects which stock field caps
     * typed quantities.
     */
    private int goodsType;

    public void setType(int type) {
        this.type = type;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public GoodListAdapter(Context context) {
        super(context);
    }

    /**
     * Partial rebind with payloads: refreshes the total, check icon and spec visibility, but not
     * the name or price. The nested spec list is rebuilt only when type is 1; otherwise the
     * existing nested adapter stays.
     */
    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);

        ImageView ivCheck = holder.getView(R.id.ivItemCheck);
        LinearLayout llSpec = holder.getView(R.id.linItemSpec);
        RecyclerView rvSpec = holder.getView(R.id.rvItemSpec);
        TextView tvAll = holder.getView(R.id.tvItemAll);

        // Example: spec nums 2 and 3 with a wholesale price of 4 give num 5, and 5 × 4 = 20 is
        // then formatted by DFUtils.getNum2. An empty spec list gives 0.
        int num = 0;
        for (int i = 0; i < mDataList.get(position).getSpec_list().size(); i++) {
            num += mDataList.get(position).getSpec_list().get(i).getNum();
        }
        tvAll.setText("¥" + DFUtils.getNum2(num * mDataList.get(position).getWholesale_price()));

        // Checked rows show the spec section. Unchecked rows collapse it with GONE, so it takes no
        // space.
        if (mDataList.get(position).isCheck()) {
            ivCheck.setImageResource(R.mipmap.ic_chosen);
            llSpec.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_chose);
            llSpec.setVisibility(View.GONE);
        }

        if (type == 1) {
            if (mDataList.get(position).getSpec_list().size() > 0) {
                rvSpec.setVisibility(View.VISIBLE);
                rvSpec.setLayoutManager(new LinearLayoutManager(mContext));
                // A new nested adapter on each bind means a recycled row shows this item's specs,
                // not the previous item's.
                GoodSpecAdapter adapter = new GoodSpecAdapter(mContext);
                rvSpec.setAdapter(adapter);
                adapter.setType(goodsType);
                adapter.setDataList(mDataList.get(position).getSpec_list());
                // position is the goods row index captured from the bind; postion is the spec row
                // index from the nested adapter, so the listener receives both.
                adapter.setListener(new GoodSpecAdapter.MyListener() {
                    @Override
                    public void onSubClick(View v, int postion) {
                        if (listener != null) {
                            listener.onSubClick(v, position, postion);
                        }
                    }

                    @Override
                    public void onAddClick(View v, int postion) {
                        if (listener != null) {
                            listener.onAddClick(v, position, postion);
                        }
                    }

                    @Override
                    public void onInput(int postion, int num) {
                        if (listener != null) {
                            listener.onInput(position, postion, num);
                        }

                    }
                });
            } else {
                rvSpec.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Full bind: sets the name, price, total, check state and nested spec list, and wires the
     * check-row click.
     */
    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        LinearLayout llCheck = holder.getView(R.id.linItemCheck);
        LinearLayout llSpec = holder.getView(R.id.linItemSpec);
        ImageView ivCheck = holder.getView(R.id.ivItemCheck);
        TextView tvName = holder.getView(R.id.tvItemName);
        TextView tvPrice = holder.getView(R.id.tvItemPrice);
        TextView tvAll = holder.getView(R.id.tvItemAll);
        RecyclerView rvSpec = holder.getView(R.id.rvItemSpec);

        tvName.setText(mDataList.get(position).getGoods_name());
        tvPrice.setText("单价：" + mDataList.get(position).getWholesale_price() + "元");
        int num = 0;
        for (int i = 0; i < mDataList.get(position).getSpec_list().size(); i++) {
            num += mDataList.get(position).getSpec_list().get(i).getNum();
        }
        tvAll.setText("¥" + DFUtils.getNum2(num * mDataList.get(position).getWholesale_price()));


        if (mDataList.get(position).isCheck()) {
            ivCheck.setImageResource(R.mipmap.ic_chosen);
            llSpec.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_chose);
            llSpec.setVisibility(View.GONE);
        }


        // An empty spec list hides the nested RecyclerView entirely.
        if (mDataList.get(position).getSpec_list().size() > 0) {
            rvSpec.setVisibility(View.VISIBLE);
            rvSpec.setLayoutManager(new LinearLayoutManager(mContext));
            GoodSpecAdapter adapter = new GoodSpecAdapter(mContext);
            rvSpec.setAdapter(adapter);
            adapter.setType(goodsType);
            adapter.setDataList(mDataList.get(position).getSpec_list());
            adapter.setListener(new GoodSpecAdapter.MyListener() {
                @Override
                public void onSubClick(View v, int postion) {
                    if (listener != null) {
                        listener.onSubClick(v, position, postion);
                    }
                }

                @Override
                public void onAddClick(View v, int postion) {
                    if (listener != null) {
                        listener.onAddClick(v, position, postion);
                    }
                }

                @Override
                public void onInput(int postion, int num) {
                    if (listener != null) {
                        listener.onInput(position, postion, num);
                    }

                }
            });
        } else {
            rvSpec.setVisibility(View.GONE);
        }


        // A row bound before setListener is called has no click handler on its check area until it
        // is rebound.
        if (listener != null) {
            llCheck.setOnClickListener(v -> listener.onItemCheckClick(v, position));
        }
    }

    public void setListener(GoodListAdapter.MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goodlist;
    }

    /**
     * Where two indexes appear, the first is the goods row and the second is the spec row inside
     * it.
     */
    public interface MyListener {

        void onItemCheckClick(View v, int postion);

        void onSubClick(View v, int postion, int postion1);

        void onAddClick(View v, int postion, int postion1);

        void onInput(int postion, int postion1, int num);
    }
}
