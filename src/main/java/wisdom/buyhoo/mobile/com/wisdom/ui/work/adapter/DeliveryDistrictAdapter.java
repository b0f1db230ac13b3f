/*
 * Binds district rows with a selection image and an editable delivery price, writes typed prices
 * back into each row's bean and reports them through MyListener. The TextWatcher built on each
 * bind is attached only while the price field has focus. It is also stored in the field's tag, so
 * the next bind of the same recycled view can detach it before calling setText. This keeps a
 * programmatic setText from counting as user input and stops an old watcher from writing into
 * another row's bean.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseAdapter;
import com.yxl.commonlibrary.base.ViewHolder;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class DeliveryDistrictAdapter extends BaseAdapter<DeliveryDistrictData> {

    private MyListener listener;

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public DeliveryDistrictAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        EditText etItemPrice = holder.getView(R.id.etItemPrice);

        // Only isSelected == 1 shows the selected image; unlike area and city rows, there is no
        // second state.
        switch (mDataList.get(position).getIsSelected()) {
            case 1 :
                ivItemImg.setImageResource(R.mipmap.ic_chose_area003);
                break;
            default:
                ivItemImg.setImageResource(R.mipmap.ic_chose_area001);
                break;
        }

        tvItemName.setText(TextUtils.isEmpty(mDataList.get(position).getAreaName())? "-" : mDataList.get(position).getAreaName());
        // The watcher from the previous bind of this recycled view is removed first; otherwise the
        // setText below would fire it and overwrite the price of the row it was bound to.
        Object oldWatcher = etItemPrice.getTag(R.id.etItemPrice);
        if (oldWatcher instanceof TextWatcher) {
            etItemPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A price of zero or below shows an empty field rather than a number.
        etItemPrice.setText(mDataList.get(position).getDeliveryPrice() > 0.0? DFUtils.getNum2(mDataList.get(position).getDeliveryPrice()) : "");

        //输入框文本改变监听
        TextWatcher etTWShopPrice = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().trim();
                double dNum = 0.0;
                if (TextUtils.isEmpty(num)) {
                    dNum = 0.0;
                } else {
                    try {
                        dNum = Double.parseDouble(num);
                    } catch (NumberFormatException e) {
                        // incomplete input such as "." counts as zero
                        dNum = 0.0;
                    }
                }
                // Writes straight into the bean so the typed price survives scrolling and
                // rebinding. Empty text stores 0.0; for example, clearing "5" stores 0.0, and the
                // next bind shows an empty field.
                mDataList.get(position).setDeliveryPrice(dNum);
                if (listener != null) {
                    listener.onPriceClick(position, dNum);
                }
            }
        };

        // Because the watcher is attached only while the field has focus, text set during binding
        // never counts as an edit.
        etItemPrice.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            EditText editText = (EditText) v;
            if (hasFocus) {
                editText.addTextChangedListener(etTWShopPrice);
            } else {
                editText.removeTextChangedListener(etTWShopPrice);
            }
        });
        etItemPrice.setTag(R.id.etItemPrice, etTWShopPrice);
        // A recycled view that already has focus gets no new focus event, so the watcher is
        // attached here directly.
        if (etItemPrice.hasFocus()) {
            etItemPrice.addTextChangedListener(etTWShopPrice);
        }

        // Every editor action moves focus to the next view below, which takes focus from this
        // field and detaches its watcher; returning true consumes the action.
        etItemPrice.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            View nextView = v.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
                nextView.requestFocus(View.FOCUS_DOWN);
            }
            return true;
        });

        if (listener != null) {
            ivItemImg.setOnClickListener((View v) -> {
                listener.onChoseClick(position);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_delivery_district;
    }

    public interface MyListener {
        void onPriceClick(int position, double num);

        void onChoseClick(int position);
    }
}
