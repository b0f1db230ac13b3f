/*
 * Connects RequisitionChooseActivity's annotated fields and click handler to the views in its
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id
 * under the given root, casts it to the field's type and stores it on the target. The five
 * clickable labels, plus the back and confirm views, all forward clicks to the single
 * onViewClicked method through a debouncing listener. Each clickable view is also kept in a
 * private field so unbind can detach its listener later. unbind works once; a second call throws
 * because the target has been cleared.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class RequisitionChooseActivity_ViewBinding implements Unbinder {
    private RequisitionChooseActivity target;

    /**
     * One holder per clickable view, kept only so unbind can remove its listener.
     */
    private View view7f09062f;
    private View view7f09061a;
    private View view7f09062e;
    private View view7f090628;
    private View view7f090598;

    public RequisitionChooseActivity_ViewBinding(RequisitionChooseActivity target) {
        // The one-argument form binds against the activity's window decor view, so every id is
        // searched from the top of the window.
        this(target, target.getWindow().getDecorView());
    }

    public RequisitionChooseActivity_ViewBinding(final RequisitionChooseActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView fails with an error that includes this description
        // naming the field, instead of leaving the field null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f09061a = view;
        // DebouncingOnClickListener drops a click that comes while an earlier one is still being
        // dispatched, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStoreOut, "field 'tvStoreOut' and method 'onViewClicked'");
        target.tvStoreOut = Utils.castView(view, R.id.tvStoreOut, "field 'tvStoreOut'", TextView.class);
        view7f09062f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStoreIn, "field 'tvStoreIn' and method 'onViewClicked'");
        target.tvStoreIn = Utils.castView(view, R.id.tvStoreIn, "field 'tvStoreIn'", TextView.class);
        view7f09062e = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // etNo gets no listener, so it has no holder field and unbind only nulls the field itself.
        target.etNo = Utils.findRequiredViewAsType(source, R.id.etNo, "field 'etNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view7f090628 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view7f090598 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Back and confirm have no matching fields, so only their listeners are set. Their holders
        // are declared at the end of the class.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f09025b = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        view7f090578 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RequisitionChooseActivity target = this.target;
        // Nulling target first makes any second unbind call hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.tvStoreOut = null;
        target.tvStoreIn = null;
        target.etNo = null;
        target.tvStartTime = null;
        target.tvEndTime = null;

        // Removing each listener drops the anonymous listener's reference to the activity along
        // with the view reference.
        view7f09061a.setOnClickListener(null);
        view7f09061a = null;
        view7f09062f.setOnClickListener(null);
        view7f09062f = null;
        view7f09062e.setOnClickListener(null);
        view7f09062e = null;
        view7f090628.setOnClickListener(null);
        view7f090628 = null;
        view7f090598.setOnClickListener(null);
        view7f090598 = null;
        view7f09025b.setOnClickListener(null);
        view7f09025b = null;
        view7f090578.setOnClickListener(null);
        view7f090578 = null;
    }

    private View view7f09025b;

    private View view7f090578;
}
