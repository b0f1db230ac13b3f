package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * List rows of one goods line each: name, spec, count and price (R.layout.item_goods_message).
 * Subclasses say which texts a row of their bean shows.
 */
public abstract class GoodsRowAdapter<T> extends TextRowAdapter<T> {

    protected GoodsRowAdapter(Context context, List<T> list) {
        super(context, list, R.layout.item_goods_message, R.id.goods_name, R.id.text_guige, R.id.goods_count, R.id.goods_price);
    }

    /**
     * Texts of one row in the order name, spec, count, price.
     */
    protected abstract String[] texts(T item);

    @Override
    protected String[] texts(T item, int position) {
        return texts(item);
    }

    /**
     * "null" or missing specs show as nothing, else in brackets.
     */
    protected static String spec(String spec) {
        return spec == null || spec.isEmpty() || "null".equals(spec) ? "" : "(" + spec + ")";
    }
}
