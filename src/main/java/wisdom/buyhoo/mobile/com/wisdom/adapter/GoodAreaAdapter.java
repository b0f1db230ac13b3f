/*
 * Binds delivery areas as rows with a check icon, an area name and an editable delivery price. A
 * typed price is written back into the area item and reported, along with row taps, to a listener.
 * The price field's TextWatcher is swapped out on every bind and stays attached only while the
 * field has focus, so prices written by binding never reach the item or the listener; only the
 * user's edits do. The payload bind refreshes just the check icon and the price text.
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

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodDeliveryAreaBean;

public class GoodAreaAdapter extends BaseAdapter<GoodDeliveryAreaBean> {

    private MyListener listener;


    public GoodAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);

        ImageView ivItemCheck = (ImageView) holder.getView(R.id.ivItemCheck);
        EditText etItemPrice = (EditText) holder.getView(R.id.etItemPrice);

        if (mDataList.get(position).isCheck()) {
            ivItemCheck.setImageResource(R.mipmap.ic_chosen);
        } else {
            ivItemCheck.setImageResource(R.mipmap.ic_chose);
        }
        etItemPrice.setText(String.valueOf(mDataList.get(position).getDelivery_price()));
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        ImageView ivItemCheck = (ImageView) holder.getView(R.id.ivItemCheck);
        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        EditText etItemPrice = (EditText) holder.getView(R.id.etItemPrice);


        if (mDataList.get(position).isCheck()) {
            ivItemCheck.setImageResource(R.mipmap.ic_chosen);
        } else {
            ivItemCheck.setImageResource(R.mipmap.ic_chose);
        }

        tvItemName.setText(mDataList.get(position).getArea_dict_content());

        // A recycled EditText may still hold, in its tag, the watcher of the row it showed before.
        // That watcher is removed before setText so that writing this row's price cannot update
        // the earlier row's item.
        Object oldWatcher = etItemPrice.getTag(R.id.etItemPrice);
        if (oldWatcher instanceof TextWatcher) {
            etItemPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        etItemPrice.setText(String.valueOf(mDataList.get(position).getDelivery_price()));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input, non-numeric text and zero are all ignored, leaving the item's
                // previous price in place. For example, typing 12.5 stores 12.5 and calls
                // onCount(12.5, position), while clearing the field or typing 0 changes nothing.
                String price = s.toString().trim();
                if (TextUtils.isEmpty(price)) return;

                double priceD;
                try {
                    priceD = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    return;
                }
                if (priceD == 0) return;
                // The position is the one captured at this bind; the next bind of this view
                // removes this watcher through the tag.
                mDataList.get(position).setDelivery_price(priceD);
                if (listener != null) {
                    listener.onCount(priceD, position);
                }
            }
        };

        // The watcher is stored with the field's id as the tag key so the next bind of this view
        // can find and remove it.
        etItemPrice.setTag(R.id.etItemPrice, watcher);
        // If the field already has focus while being rebound, no focus change will fire, so the
        // watcher is attached here directly.
        if (etItemPrice.hasFocus()) {
            etItemPrice.addTextChangedListener(watcher);
        }

        // Setting a new focus listener replaces the old one, so focus changes add or remove only
        // this bind's watcher.
        etItemPrice.setOnFocusChangeListener((v, hasFocus) -> {
            EditText editText = (EditText) v;
            if (hasFocus) {
                editText.addTextChangedListener(watcher);
            } else {
                editText.removeTextChangedListener(watcher);
            }
        });


        //监听软键盘
        etItemPrice.setOnEditorActionListener((v, actionId, event) -> {
            // Any keyboard action moves focus to the next focusable view below, if there is one,
            // and returning true consumes the action.
            View nextView = v.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
                nextView.requestFocus(View.FOCUS_DOWN);
            }
            return true;
        });


        // The row tap handler is set only if a listener exists at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onCheckClick(v, position));
        }


    }

    public interface MyListener {
        void onCheckClick(View view, int position);

        //修改配送价格
        void onCount(double count, int position);

    }


    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_area;
    }
}
