/*
 * Binds a PayVoucherDialog to its layout by finding the amount and remarks text views, the image
 * RecyclerView and the confirm button under the dialog's decor view. The confirm button and close
 * icon get debounced listeners that call onViewClicked. unbind clears the four fields and both
 * listeners and may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PayVoucherDialog_ViewBinding implements Unbinder {
  private PayVoucherDialog target;

  private View confirmView;
  private View closeView;

  public PayVoucherDialog_ViewBinding(PayVoucherDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayVoucherDialog_ViewBinding(final PayVoucherDialog target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvDialogMoney, "field 'tvMoney'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvDialogRemarks, "field 'tvRemarks'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvDialogImg, "field 'rvImg'", RecyclerView.class);
    View view;
    // The confirm view is both a field and a click target, so one lookup serves both: it is cast
    // to TextView for tvConfirm and kept untyped for the listener. The dialog later hiding it for
    // status 4 does not remove the listener.
    view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvDialogConfirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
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
  }

  @Override
  public void unbind() {
    PayVoucherDialog target = this.target;
    // Throws on a second call because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvRemarks = null;
    target.rvImg = null;
    target.tvConfirm = null;

    // Detaching the listeners drops the views' references to the dialog that the anonymous classes
    // captured.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
