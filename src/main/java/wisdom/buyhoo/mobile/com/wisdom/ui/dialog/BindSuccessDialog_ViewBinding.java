/*
 * ButterKnife binding for BindSuccessDialog: the constructor finds the confirm view in the
 * dialog's decor view and sends its clicks to onViewClicked, and unbind detaches that listener and
 * drops both references. unbind may run only once, and a second call throws.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class BindSuccessDialog_ViewBinding implements Unbinder {
  private BindSuccessDialog target;

  private View viewConfirm;

  @UiThread
  public BindSuccessDialog_ViewBinding(BindSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSuccessDialog_ViewBinding(final BindSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tvDialogConfirm view, and the error names onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
