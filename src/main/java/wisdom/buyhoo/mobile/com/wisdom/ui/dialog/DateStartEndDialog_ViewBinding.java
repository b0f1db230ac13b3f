/*
 * Connects a DateStartEndDialog to its layout. It looks up the start and end date labels, their
 * companion views and a DateTimeWheelLayout, and stores them in the dialog's fields. Clicks on
 * cancel, confirm and the two date rows all go to the dialog's single onViewClicked handler. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content view
 * has to be set before binding, and unbind reverses every step and may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.pickerview.DateTimeWheelLayout;

public class DateStartEndDialog_ViewBinding implements Unbinder {
  private DateStartEndDialog target;

  private View cancelView;
  private View confirmView;
  private View dateStartView;
  private View dateEndView;

  /**
   * Uses the window's decor view as the search root, which covers everything added by
   * setContentView.
   */
  public DateStartEndDialog_ViewBinding(DateStartEndDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateStartEndDialog_ViewBinding(final DateStartEndDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or, for typed lookups, if the view is of another
    // class; the quoted text names the field in that error.
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tvDialogDateStart, "field 'tvDateStart'", TextView.class);
    target.vDateStart = Utils.findRequiredView(source, R.id.vDialogDateStart, "field 'vDateStart'");
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tvDialogDateEnd, "field 'tvDateEnd'", TextView.class);
    target.vDateEnd = Utils.findRequiredView(source, R.id.vDialogDateEnd, "field 'vDateEnd'");
    target.wheelLayout = Utils.findRequiredViewAsType(source, R.id.wheelLayout, "field 'wheelLayout'", DateTimeWheelLayout.class);
    View view;
    // All four clickable views share one handler that tells them apart by view id; the views are
    // kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener ignores clicks that follow the first too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDialogDateStart, "method 'onViewClicked'");
    dateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDialogDateEnd, "method 'onViewClicked'");
    dateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the check detect a second call: after the first call
    // the field is null and the method throws.
    DateStartEndDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateStart = null;
    target.vDateStart = null;
    target.tvDateEnd = null;
    target.vDateEnd = null;
    target.wheelLayout = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes, which capture target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    dateStartView.setOnClickListener(null);
    dateStartView = null;
    dateEndView.setOnClickListener(null);
    dateEndView = null;
  }
}
