/*
 * Binds CarSaleOrderDetailActivity's title, goods list and three detail text views, and routes
 * taps on the back arrow to onViewClicked. The back arrow's view is kept only so unbind can remove
 * its listener. unbind may run once, and it clears every bound field.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CarSaleOrderDetailActivity_ViewBinding implements Unbinder {
    private CarSaleOrderDetailActivity target;

    private View view2131296859;

    /**
     * Searches from the window's decor view, so the content view must be set first.
     */
    public CarSaleOrderDetailActivity_ViewBinding(CarSaleOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarSaleOrderDetailActivity_ViewBinding(final CarSaleOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.list_goods_detail = Utils.findRequiredViewAsType(source, R.id.list_goods_detail, "field 'list_goods_detail'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three views are looked up in this order, which fixes the indexes the activity uses.
        // Each lookup is required and throws when its view is missing, so the list always holds
        // all three.
        target.list_detail = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'list_detail'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.car_name, "field 'list_detail'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'list_detail'", TextView.class));
    }

    @Override
    public void unbind() {
        CarSaleOrderDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.list_goods_detail = null;
        target.list_detail = null;

        view2131296859.setOnClickListener(null);
        view2131296859 = null;
    }
}
