/*
 * Binds a PermissionDialog by finding its message text view under the dialog's decor view and
 * putting debounced click listeners on the confirm, cancel and retry buttons. Each listener calls
 * onViewClicked, which maps the tapped id to a result code. unbind clears the field and the three
 * listeners and fails on a second call.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View confirmView;
  private View cancelView;
  private View againView;

  /**
   * Because the decor view is the root, binding must come after setContentView, as it does in the
   * dialog constructor.
   */
  public PermissionDialog_ViewBinding(PermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvContent'", TextView.class);
    View view;
    // A missing id throws with the quoted text as its description, so a layout lacking any of
    // these buttons fails at binding time rather than on click.
    view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogAgain, "method 'onViewClicked'");
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local keeps it available for clearing the field after this.target is set
    // to null.
    PermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    againView.setOnClickListener(null);
    againView = null;
  }
}
