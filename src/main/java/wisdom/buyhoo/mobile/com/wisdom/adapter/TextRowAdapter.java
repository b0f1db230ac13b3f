package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List rows that only show texts: the row layout and its TextViews are given, subclasses say
 * which texts a row of their bean shows, in the order of the ids.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> list;
    private final int layout;
    private final int[] ids;

    protected TextRowAdapter(Context context, List<T> list, int layout, int... ids) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.ids = ids;
    }

    /**
     * Texts of the row at position, one per id.
     */
    protected abstract String[] texts(T item, int position);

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
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        String[] texts = texts(list.get(position), position);
        for (int i = 0; i < ids.length; i++) {
            ((TextView) convertView.findViewById(ids[i])).setText(texts[i] == null ? "" : texts[i]);
        }
        return convertView;
    }
}
