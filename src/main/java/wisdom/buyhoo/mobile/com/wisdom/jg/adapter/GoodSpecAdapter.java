/*
 * Binds spec rows, each with a name, an editable quantity and minus/plus buttons. Button taps and
 * typed quantities are reported through MyListener with the row index. A typed value is capped at
 * a stock count, and type chooses which stock field supplies it. Each field's current watcher is
 * stored in its view tag, so a recycled row can drop the watcher left by its previous binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import wisdom.buyhoo.mobile.com.wisdom.R;
import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodListData;

public class GoodSpecAdapter extends BaseAdapter<GoodListData.DataBean.SpecListBean> {

    private GoodSpecAdapter.MyListener listener;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public GoodSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tvName = holder.getView(R.id.tvItemName);
        EditText etNum = holder.getView(R.id.etItemNum);
        ImageView ivSub = holder.getView(R.id.ivItemSub);
        ImageView ivAdd = holder.getView(R.id.ivItemAdd);

        // This must run before setText below. Otherwise, setting this row's number would fire the
        // previous binding's watcher and report the value under the old row's position.
        Object oldWatcher = etNum.getTag(R.id.etItemNum);
        if (oldWatcher instanceof TextWatcher) {
            etNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        tvName.setText(mDataList.get(position).getSpec_name());
        etNum.setText(String.valueOf(mDataList.get(position).getNum()));


        // The buttons are wired only if a listener was set before binding.
        if (listener != null) {
            ivSub.setOnClickListener(v -> listener.onSubClick(v, position));
            ivAdd.setOnClickListener(v -> listener.onAddClick(v, position));
        }

        //获取输入框的值
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A type of 1 reads getGood_count; any other value reads getGoods_count.
                int goods_count = 0;
                if (type == 1) {
                    goods_count = mDataList.get(position).getGood_count();
                } else {
                    goods_count = mDataList.get(position).getGoods_count();
                }
                int num = 0;
                String inputText = s.toString().trim();
                // Empty or whitespace-only input counts as 0 and is still reported.
                if (TextUtils.isEmpty(inputText)) {
                    //为空,赋值为0
                    num = 0;
                } else {
                    num = Integer.parseInt(inputText);
                }
                // Example: with stock 10, typing 15 rewrites the field to "10" and reports 10.
                // Values up to the stock pass through unchanged.
                if (num > goods_count) {
                    etNum.setText(String.valueOf(goods_count));
                    num = goods_count;
                }
                if (listener != null) {
                    listener.onInput(position, num);
                }
            }
        };
        etNum.addTextChangedListener(watcher);
        // The tag is keyed by the field's own id, and the next bind of this view reads it back to
        // remove this watcher.
        etNum.setTag(R.id.etItemNum, watcher);


        // The editor action moves focus to the nearest view below, if any. Returning true marks
        // the action as handled.
        etNum.setOnEditorActionListener((v, actionId, event) -> {
            View next = v.focusSearch(View.FOCUS_DOWN);
            if (next != null) {
                next.requestFocus(View.FOCUS_DOWN);
            }
            return true;
        });

    }

    public void setListener(GoodSpecAdapter.MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_good_spec;
    }


    public interface MyListener {

        void onSubClick(View v, int postion);

        void onAddClick(View v, int postion);

        void onInput(int postion, int num);
    }
}
