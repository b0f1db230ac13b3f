/*
 * Fills the grid cells of the work menu. Each cell gets its icon loaded by Glide from
 * ZURL.BASE_URL plus the item's icon path, and its title from the bean. Cells are reused through
 * convertView.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.WorkBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * Grid cells of the work menu: icon (a path under ZURL.BASE_URL) and title.
 */
public class WorkAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getCount calls size() directly, so the list passed in must not be null.
     */
    private final List<WorkBean.RowsBean.DataBean> list;

    public WorkAdapter(Context context, List<WorkBean.RowsBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts the list directly, with no null check.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when there is no recycled view, and reused cells are fully
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work, parent, false);
        }
        WorkBean.RowsBean.DataBean bean = list.get(position);
        // The icon path is joined straight onto BASE_URL, so the path must fit that base with no
        // separator added. If loading fails, ic_default_img is shown.
        Glide.with(context).load(ZURL.BASE_URL + bean.getIcon())
                .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                .into((ImageView) convertView.findViewById(R.id.ivItemImg));
        ((TextView) convertView.findViewById(R.id.tvItemTitle)).setText(bean.getTitle());
        // The same view is returned, with both the icon and the title set for this position.
        return convertView;
    }
}
