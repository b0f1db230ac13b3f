/*
 * Binds LogisticsChooseActivity's annotated views from a root view and routes clicks from five
 * views to its onViewClicked through debounced listeners. Lookups use findRequiredView, so a
 * missing view fails at bind time. unbind clears the fields and listeners, and it can run only
 * once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class LogisticsChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared guard.
   */
  private LogisticsChooseActivity target;

  /**
   * These held views exist only so unbind can detach their listeners.
   */
  private View view7f09061a;

  private View view7f090628;

  private View view7f090598;

  private View view7f09025b;

  private View view7f090578;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public LogisticsChooseActivity_ViewBinding(LogisticsChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsChooseActivity_ViewBinding(final LogisticsChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is both a field and a click source, so it is looked up once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view7f09061a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCustomer = Utils.findRequiredViewAsType(source, R.id.etCustomer, "field 'etCustomer'", EditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.etNo, "field 'etNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and tvConfirm are only click sources and have no field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsChooseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etCustomer = null;
    target.etNo = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing the listeners stops these views calling back into the released activity.
    view7f09061a.setOnClickListener(null);
    view7f09061a = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
