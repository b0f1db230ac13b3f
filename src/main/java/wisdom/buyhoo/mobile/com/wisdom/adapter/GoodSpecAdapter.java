/*
 * Binds product spec rows, each with a name, an editable quantity and minus and plus buttons, and
 * reports taps and typed quantities to a MyListener by row position. The quantity field holds one
 * TextWatcher at a time, kept as a view tag so a recycled row can drop the watcher of the row it
 * showed before. Typed values are capped at a per-row stock count, and setType picks which getter
 * supplies it.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListData;

public class GoodSpecAdapter extends BaseAdapter<GoodListData.DataBean.SpecListBean> {
    private MyListener listener;
    /**
     * Chooses the stock getter used by the watcher: 1 reads getGood_count, and any other value,
     * including the default 0, reads getGoods_count.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public GoodSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemName = holder.getView(R.id.tvItemName);
        EditText etItemNum = holder.getView(R.id.etItemNum);
        ImageView ivItemSub = holder.getView(R.id.ivItemSub);
        ImageView ivItemAdd = holder.getView(R.id.ivItemAdd);
        tvItemName.setText(mDataList.get(position).getSpec_name());
        // The old watcher is removed before setText so refilling a recycled field is not reported
        // as input for the earlier row. The new watcher is added only after setText, so the
        // initial value is not reported either.
        Object oldWatcher = etItemNum.getTag(R.id.etItemNum);
        if (oldWatcher instanceof TextWatcher) {
            etItemNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etItemNum.setText(String.valueOf(mDataList.get(position).getNum()));
        // Click handlers are attached only when a listener exists at bind time.
        if (listener != null) {
            ivItemSub.setOnClickListener(view -> listener.onSubClick(view, position));
            ivItemAdd.setOnClickListener(view -> listener.onAddClick(view, position));
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int good_count;

                if (type == 1){
                    good_count = mDataList.get(position).getGood_count();
                }else{
                    good_count = mDataList.get(position).getGoods_count();
                }
                int newCount;
                String newCountStr = s.toString().trim();
                if (TextUtils.isEmpty(newCountStr)) {
                    newCount = 0;
                } else {
                    newCount = Integer.parseInt(newCountStr);
                }
                // With a stock of 5, typing 8 rewrites the field to "5", which runs this watcher
                // again and reports 5 before the outer call also reports 5. Typing 3 reports 3,
                // and an empty field reports 0.
                if (newCount > good_count) {
                    etItemNum.setText(String.valueOf(good_count));
                } else {
                    good_count = newCount;
                }
                if (listener != null) {
                    listener.onInput(position, good_count);
                }
            }
        };
        etItemNum.addTextChangedListener(watcher);
        etItemNum.setTag(R.id.etItemNum, watcher);
        // The keyboard action moves focus to the next view below, if there is one, and returning
        // true consumes the action.
        etItemNum.setOnEditorActionListener((v, actionId, event) -> {
            View nextFocus = v.focusSearch(View.FOCUS_DOWN);
            if (nextFocus != null) {
                nextFocus.requestFocus(View.FOCUS_DOWN);
            }
            return true;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_good_spec;
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onSubClick(View view, int position);

        void onAddClick(View view, int position);

        void onInput(int position, int num);
    }
}
