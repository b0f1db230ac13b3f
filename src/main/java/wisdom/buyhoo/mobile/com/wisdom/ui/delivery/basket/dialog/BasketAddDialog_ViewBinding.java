/*
 * Connects BasketAddDialog's four view fields and its confirm click handler to the views in the
 * dialog window, and undoes both in unbind.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class BasketAddDialog_ViewBinding implements Unbinder {
  private BasketAddDialog target;

  private View view7f090589;

  public BasketAddDialog_ViewBinding(BasketAddDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BasketAddDialog_ViewBinding(final BasketAddDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvDialogType, "field 'rvType'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvDialogPrice, "field 'tvPrice'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etDialogCount, "field 'etCount'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etDialogRemarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "method 'onViewClicked'");
    view7f090589 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before
    // forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasketAddDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.tvPrice = null;
    target.etCount = null;
    target.etRemarks = null;

    // Removing the listener stops the confirm view from calling back into the dialog after
    // unbinding.
    view7f090589.setOnClickListener(null);
    view7f090589 = null;
  }
}
