/*
 * Wires CarSaleListActivity's layout views into its fields and routes clicks on the car-sale tab,
 * the map tab and the back button to its onClick method. The constructor looks up each view in the
 * given root and casts it to the field's type. For each clickable view it also keeps the view in a
 * field, so unbind can detach the listener later. unbind may run only once; it nulls the
 * activity's fields and clears the three listeners so the views stop referencing the activity.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CarSaleListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means unbind has already run.
     */
    private CarSaleListActivity target;

    private View view2131297020;

    private View view2131297026;

    private View view2131296409;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this is called.
     */
    public CarSaleListActivity_ViewBinding(CarSaleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarSaleListActivity_ViewBinding(final CarSaleListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has a different type, so a layout change that breaks a binding fails here at
        // bind time.
        target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
        target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_car_sale, "field 'lin_car_sale' and method 'onClick'");
        target.lin_car_sale = Utils.castView(view, R.id.lin_car_sale, "field 'lin_car_sale'", LinearLayout.class);
        view2131297020 = view;
        // The debouncing listener ignores repeat clicks that arrive before the main thread
        // re-enables it, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_map, "field 'lin_map' and method 'onClick'");
        target.lin_map = Utils.castView(view, R.id.lin_map, "field 'lin_map'", LinearLayout.class);
        view2131297026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listview_car = Utils.findRequiredViewAsType(source, R.id.listview_car, "field 'listview_car'", ListView.class);
        target.frame_map = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'frame_map'", FrameLayout.class);
        target.mCarSaleList = Utils.findRequiredViewAsType(source, R.id.carSaleListLabel, "field 'mCarSaleList'", TextView.class);
        target.mCarSaleListMap = Utils.findRequiredViewAsType(source, R.id.carSaleListMap, "field 'mCarSaleListMap'", TextView.class);
        target.text_Empty = Utils.findRequiredViewAsType(source, R.id.baseNothingTv, "field 'text_Empty'", TextView.class);
        target.mBaseNothingRel = Utils.findRequiredViewAsType(source, R.id.baseNothingRel, "field 'mBaseNothingRel'", RelativeLayout.class);
        // The back button is wired only to onClick and has no matching field, so its view is kept
        // solely so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarSaleListActivity target = this.target;
        // A second unbind call fails here instead of working on bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTop = null;
        target.text_Title = null;
        target.lin_car_sale = null;
        target.lin_map = null;
        target.listview_car = null;
        target.frame_map = null;
        target.mCarSaleList = null;
        target.mCarSaleListMap = null;
        target.text_Empty = null;
        target.mBaseNothingRel = null;

        // After the fields are nulled, each kept view loses its listener and is then dropped, so
        // the binding holds no views either.
        view2131297020.setOnClickListener(null);
        view2131297020 = null;
        view2131297026.setOnClickListener(null);
        view2131297026 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
    }
}
