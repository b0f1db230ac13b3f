/*
 * Wires RequisitionDetailActivity's fields to its layout and routes the back button to onClick.
 * Single views are looked up by id and type-checked. The four detail labels are gathered into
 * list_detail in declaration order, which the activity relies on by index. unbind clears every
 * field and the back button's listener, and throws if it is called a second time.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class RequisitionDetailActivity_ViewBinding implements Unbinder {
    private RequisitionDetailActivity target;

    private View view7f090099;

    public RequisitionDetailActivity_ViewBinding(RequisitionDetailActivity target) {
        // Searches the activity's whole decor view for each id.
        this(target, target.getWindow().getDecorView());
    }

    public RequisitionDetailActivity_ViewBinding(final RequisitionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
        target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
        target.list_goods_detail = Utils.findRequiredViewAsType(source, R.id.list_goods_detail, "field 'list_goods_detail'", ListView.class);
        view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
        view7f090099 = view;
        // Debounced, so a rapid second tap on back is ignored while the first is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // listFilteringNull drops null entries, but each lookup here is required and fails if its
        // view is missing. All four entries are therefore present, and indices 0 to 3 hold.
        target.list_detail = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'list_detail'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.car_name, "field 'list_detail'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'list_detail'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_person_name, "field 'list_detail'", TextView.class));
    }

    @Override
    public void unbind() {
        RequisitionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTop = null;
        target.text_Title = null;
        target.list_goods_detail = null;
        target.list_detail = null;

        view7f090099.setOnClickListener(null);
        view7f090099 = null;
    }
}
