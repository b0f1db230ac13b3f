/*
 * Attaches debounced click listeners to the close icon and the confirm button of a
 * GoodsSpecsDialog, both forwarding to onViewClicked, and removes them again in unbind. No view
 * fields are assigned because the dialog declares none to bind.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodsSpecsDialog_ViewBinding implements Unbinder {
  private GoodsSpecsDialog target;

  private View closeView;
  private View confirmView;

  /**
   * Searches the window's decor view, so setContentView must have run before this constructor.
   */
  public GoodsSpecsDialog_ViewBinding(GoodsSpecsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSpecsDialog_ViewBinding(final GoodsSpecsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDialogClose, "method 'onViewClicked'");
    closeView = view;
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
  public void unbind() {
    // Only the target field is checked and cleared; a second call throws because it is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
