/*
 * Wires a GoodsCateDialog to its layout by finding the title, name input and delete views inside
 * the dialog's decor view. It attaches debounced click listeners that forward close, confirm and
 * delete taps to onViewClicked. unbind clears those fields and listeners and throws if run twice.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodsCateDialog_ViewBinding implements Unbinder {
  private GoodsCateDialog target;

  private View delView;
  private View closeView;
  private View confirmView;

  public GoodsCateDialog_ViewBinding(GoodsCateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCateDialog_ViewBinding(final GoodsCateDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etDialogName, "field 'etName'", EditText.class);
    View view;
    // The delete view is both a bound field and a click target, so it is found once untyped for
    // the listener and then cast to TextView for the field; the cast throws if the layout uses
    // another view class.
    view = Utils.findRequiredView(source, R.id.tvDialogDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDialogDel, "field 'tvDel'", TextView.class);
    delView = view;
    // The listener captures the final target, which is why unbind must remove it to release the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    GoodsCateDialog target = this.target;
    // A null target means unbind already ran; a second call fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.tvDel = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    delView.setOnClickListener(null);
    delView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
