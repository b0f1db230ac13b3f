package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * List rows of one goods line each: name, spec, count and price (R.layout.item_goods_message).
 * Subclasses say which texts a row of their bean shows.
 */
public abstract class GoodsRowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> list;

    protected GoodsRowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Texts of one row in the order name, spec, count, price.
     */
    protected abstract String[] texts(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_message, parent, false);
        }
        String[] texts = texts(list.get(position));
        int[] ids = {R.id.goods_name, R.id.text_guige, R.id.goods_count, R.id.goods_price};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) convertView.findViewById(ids[i])).setText(texts[i] == null ? "" : texts[i]);
        }
        return convertView;
    }

    /**
     * "null" or missing specs show as nothing, else in brackets.
     */
    protected static String spec(String spec) {
        return spec == null || spec.isEmpty() || "null".equals(spec) ? "" : "(" + spec + ")";
    }
}
