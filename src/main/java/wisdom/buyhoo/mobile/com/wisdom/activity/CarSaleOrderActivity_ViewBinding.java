/*
 * Wires a CarSaleOrderActivity's layout into its fields and sends clicks on four views to the
 * activity's single onClick, then tears all of it down in unbind. The constructor looks up each
 * view by id through ButterKnife's Utils, which throws if a required view is absent or has the
 * wrong type. Binding must happen after the activity's layout is set, and unbind may run only
 * once.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CarSaleOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the flag that says whether bindings are still
     * live.
     */
    private CarSaleOrderActivity target;

    /**
     * Clickable views are kept here only so that unbind can detach their listeners.
     */
    private View viewTextCarAdd;
    private View viewLinCarChoose;
    private View viewBaseRedTitleBack;
    private View viewLinType;

    public CarSaleOrderActivity_ViewBinding(CarSaleOrderActivity target) {
        // Binds against the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CarSaleOrderActivity_ViewBinding(final CarSaleOrderActivity target, View source) {
        this.target = target;

        View view;
        target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
        target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
        // One view serves as both a field and a click source: findRequiredView fetches it and
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.baseTitleRightTv, "field 'text_car_add' and method 'onClick'");
        target.text_car_add = Utils.castView(view, R.id.baseTitleRightTv, "field 'text_car_add'", TextView.class);
        viewTextCarAdd = view;
        // The debouncing listener drops rapid repeat taps before it forwards the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lin_car_state = Utils.findRequiredViewAsType(source, R.id.lin_car_state, "field 'lin_car_state'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_car_choose, "field 'lin_car_choose' and method 'onClick'");
        target.lin_car_choose = Utils.castView(view, R.id.lin_car_choose, "field 'lin_car_choose'", LinearLayout.class);
        viewLinCarChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.list_car_order = Utils.findRequiredViewAsType(source, R.id.list_car_order, "field 'list_car_order'", ListView.class);
        view = Utils.findRequiredView(source, R.id.lin_type, "field 'lin_type' and method 'onClick'");
        target.lin_type = Utils.castView(view, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
        viewLinType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.custom_image_state = Utils.findRequiredViewAsType(source, R.id.custom_image_state, "field 'custom_image_state'", ImageView.class);
        target.text_name_sorting = Utils.findRequiredViewAsType(source, R.id.text_name_sorting, "field 'text_name_sorting'", TextView.class);
        target.text_Empty = Utils.findRequiredViewAsType(source, R.id.baseNothingTv, "field 'text_Empty'", TextView.class);
        target.mBaseNothingRel = Utils.findRequiredViewAsType(source, R.id.baseNothingRel, "field 'mBaseNothingRel'", RelativeLayout.class);
        // The back button is bound only for its click and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
        viewBaseRedTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarSaleOrderActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later unbind is rejected even if clearing the fields
        // below throws.
        this.target = null;

        target.titleTop = null;
        target.text_Title = null;
        target.text_car_add = null;
        target.lin_car_state = null;
        target.lin_car_choose = null;
        target.list_car_order = null;
        target.lin_type = null;
        target.custom_image_state = null;
        target.text_name_sorting = null;
        target.text_Empty = null;
        target.mBaseNothingRel = null;

        // Detaching each listener removes the anonymous listener's reference back to the activity
        // through the view.
        viewTextCarAdd.setOnClickListener(null);
        viewTextCarAdd = null;
        viewLinCarChoose.setOnClickListener(null);
        viewLinCarChoose = null;
        viewLinType.setOnClickListener(null);
        viewLinType = null;
        viewBaseRedTitleBack.setOnClickListener(null);
        viewBaseRedTitleBack = null;
    }
}
