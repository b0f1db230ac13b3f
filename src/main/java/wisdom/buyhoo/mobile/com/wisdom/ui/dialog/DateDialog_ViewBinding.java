/*
 * ButterKnife binding for DateDialog: the constructor first assigns the dialog's wheelLayout
 * field, which the dialog's constructor configures right after bind returns. It then routes cancel
 * and confirm clicks to onViewClicked. unbind nulls that field and both listeners, and it throws
 * on a second call.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.pickerview.DateTimeWheelLayout;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public DateDialog_ViewBinding(DateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    View view;
    // A type-checked lookup that throws if the view is missing or is not a DateTimeWheelLayout.
    target.wheelLayout = Utils.findRequiredViewAsType(source, R.id.wheelLayout, "field 'wheelLayout'", DateTimeWheelLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
    cancelView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local, so the binding's own field can be nulled before the dialog's wheel
    // reference is cleared.
    DateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
