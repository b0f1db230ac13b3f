/*
 * Connects BasketActivity's annotated fields and click handler to views found under a root view,
 * and undoes this in unbind. Every required view is looked up by id and cast to its field's type.
 * Each clickable view is also kept in a field of its own so its listener can be removed later. All
 * five click targets forward to the single onViewClicked, which tells them apart by view id.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class BasketActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BasketActivity target;

    /**
     * One slot per clickable view, kept only so unbind can detach its listener.
     */
    private View view7f09061a;
    private View view7f09061f;
    private View view7f090578;
    private View view7f09025b;
    private View view7f090563;

    public BasketActivity_ViewBinding(BasketActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BasketActivity_ViewBinding(final BasketActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent from the layout; the description string
        // names the field and method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f09061a = view;
        // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
        // then forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onViewClicked'");
        target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
        view7f09061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.rvBasket = Utils.findRequiredViewAsType(source, R.id.rvBasket, "field 'rvBasket'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        view7f090578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack and tvAdd have no field in the activity, so only their listener is set and the
        // view remembered.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f09025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
        view7f090563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        BasketActivity target = this.target;
        // A second call fails here rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Fields are cleared so the activity drops its view references. The listeners are cleared
        // next so the views no longer point back at the activity.
        target.tvTitle = null;
        target.tvRight = null;
        target.tvShop = null;
        target.tvTotal = null;
        target.rvBasket = null;
        target.tvConfirm = null;

        view7f09061a.setOnClickListener(null);
        view7f09061a = null;
        view7f09061f.setOnClickListener(null);
        view7f09061f = null;
        view7f090578.setOnClickListener(null);
        view7f090578 = null;
        view7f09025b.setOnClickListener(null);
        view7f09025b = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
    }
}
