/*
 * Binds goods rows with a name, unit price, check icon, line total and a nested list of spec
 * entries. Taps and typed quantities from the nested spec adapter are routed up to one listener
 * with both the goods position and the spec position. The line total is the sum of the specs' num
 * values times the wholesale price. Checking a goods item shows its spec section and unchecking
 * hides it. type decides whether the payload bind rebuilds the spec list, and goodsType is passed
 * to each nested adapter. type, goodsType and the listener affect only rows bound after they are
 * set.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

/**
 * 商品列表条目
 */
public class GoodListAdapter extends BaseAdapter<GoodListData.DataBean> {

    private MyListener listener;

    /**
     * Read only by the payload bind; when it is 1, that bind also rebuilds the nested spec list.
     */
    private int type;
    /**
     * Passed unchanged to every GoodSpecAdapter created while binding.
     */
    private int goodsType;

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemCheck = (ImageView) holder.getView(R.id.ivItemCheck);
        LinearLayout linItemSpec = (LinearLayout) holder.getView(R.id.linItemSpec);
        RecyclerView rvItemSpec = (RecyclerView) holder.getView(R.id.rvItemSpec);

        TextView tvItemAll = (TextView) holder.getView(R.id.tvItemAll);

        // The quantities of all specs are summed and multiplied by the unit price. For example,
        // specs with num 2 and 3 at a wholesale price of 4.5 give count 5, and 22.5 is passed to
        // DFUtils.getNum2. An empty spec list gives 0.
        int count = 0;
        for (int i = 0; i < mDataList.get(position).getSpec_list().size(); i++) {
            count += mDataList.get(position).getSpec_list().get(i).getNum();
        }
        tvItemAll.setText("¥" + DFUtils.getNum2(count * mDataList.get(position).getWholesale_price()));


        // The spec section follows the check flag: VISIBLE when checked and GONE otherwise.
        if (mDataList.get(position).isCheck()) {
            ivItemCheck.setImageResource(R.mipmap.ic_chosen);

            linItemSpec.setVisibility(View.VISIBLE);

        } else {
            ivItemCheck.setImageResource(R.mipmap.ic_chose);

            linItemSpec.setVisibility(View.GONE);
        }


        if (type == 1) {
            if (mDataList.get(position).getSpec_list().size() > 0) {
                rvItemSpec.setVisibility(View.VISIBLE);
                // A new layout manager and GoodSpecAdapter are created on each such bind, so the
                // nested list reflects this goods item's current spec list.
                rvItemSpec.setLayoutManager(new LinearLayoutManager(mContext));
                GoodSpecAdapter adapter = new GoodSpecAdapter(mContext);
                rvItemSpec.setAdapter(adapter);
                adapter.setType(goodsType);

                adapter.setDataList(mDataList.get(position).getSpec_list());
                // Each callback puts this goods item's position, captured at bind, in front of the
                // spec position before passing them on. The listener is checked at click time, so
                // nothing happens if none is set.
                adapter.setListener(new GoodSpecAdapter.MyListener() {
                    @Override
                    public void onSubClick(View view, int specPosition) {
                        if (listener != null) {
                            listener.onSubClick(view, position, specPosition);
                        }
                    }

                    @Override
                    public void onAddClick(View view, int specPosition) {
                        if (listener != null) {
                            listener.onAddClick(view, position, specPosition);
                        }
                    }

                    @Override
                    public void onInput(int specPosition, int count) {
                        if (listener != null) {
                            listener.onInput(position, specPosition, count);
                        }
                    }

                });
            } else {
                rvItemSpec.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        LinearLayout linItemCheck = (LinearLayout) holder.getView(R.id.linItemCheck);

        LinearLayout linItemSpec = (LinearLayout) holder.getView(R.id.linItemSpec);

        ImageView ivItemCheck = (ImageView) holder.getView(R.id.ivItemCheck);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);


        TextView tvItemPrice = (TextView) holder.getView(R.id.tvItemPrice);
        TextView tvItemAll = (TextView) holder.getView(R.id.tvItemAll);
        RecyclerView rvItemSpec = (RecyclerView) holder.getView(R.id.rvItemSpec);

        tvItemName.setText(mDataList.get(position).getGoods_name());
        // The unit price is shown as its raw value between the label and the currency unit,
        // without the DFUtils formatting used for the total.
        tvItemPrice.setText("单价：" + mDataList.get(position).getWholesale_price() + "元");

        int count = 0;
        for (int i = 0; i < mDataList.get(position).getSpec_list().size(); i++) {
            count += mDataList.get(position).getSpec_list().get(i).getNum();
        }
        tvItemAll.setText("¥" + DFUtils.getNum2(count * mDataList.get(position).getWholesale_price()));


        if (mDataList.get(position).isCheck()) {
            ivItemCheck.setImageResource(R.mipmap.ic_chosen);

            linItemSpec.setVisibility(View.VISIBLE);


        } else {
            ivItemCheck.setImageResource(R.mipmap.ic_chose);

            linItemSpec.setVisibility(View.GONE);
        }


        // Unlike the payload bind, a full bind rebuilds the nested list whenever there are specs,
        // whatever the value of type.
        if (mDataList.get(position).getSpec_list().size() > 0) {
            rvItemSpec.setVisibility(View.VISIBLE);
            rvItemSpec.setLayoutManager(new LinearLayoutManager(mContext));
            GoodSpecAdapter adapter = new GoodSpecAdapter(mContext);
            rvItemSpec.setAdapter(adapter);
            adapter.setType(goodsType);
            adapter.setDataList(mDataList.get(position).getSpec_list());
            adapter.setListener(new GoodSpecAdapter.MyListener() {
                @Override
                public void onSubClick(View view, int specPosition) {
                    if (listener != null) {
                        listener.onSubClick(view, position, specPosition);
                    }
                }

                @Override
                public void onAddClick(View view, int specPosition) {
                    if (listener != null) {
                        listener.onAddClick(view, position, specPosition);
                    }
                }

                @Override
                public void onInput(int specPosition, int count) {
                    if (listener != null) {
                        listener.onInput(position, specPosition, count);
                    }
                }

            });
        } else {
            rvItemSpec.setVisibility(View.GONE);
        }


        // The check-area handler is attached only if a listener exists at bind time, so
        // setListener has to run before data is bound.
        if (listener != null) {
            linItemCheck.setOnClickListener(v -> listener.onItemCheckClick(v, position));
        }


    }

    public interface MyListener {
        //单选
        void onItemCheckClick(View view, int position);

        //减少数量
        void onSubClick(View view, int parentPosition, int position);

        //增加数量
        void onAddClick(View view, int parentPosition, int position);

        //输入数量
        void onInput(int parentPosition, int position, int count);
    }


    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goodlist;
    }
}
