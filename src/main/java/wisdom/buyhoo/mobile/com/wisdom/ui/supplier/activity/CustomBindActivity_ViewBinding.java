/*
 * Connects CustomBindActivity's layout to its fields and click handler. It looks up the etName
 * field and routes clicks on the back, scan and confirm views to onViewClicked. unbind releases
 * these links and may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CustomBindActivity_ViewBinding implements Unbinder {
  private CustomBindActivity target;

  private View ivBackView;

  private View ivScanView;

  private View tvConfirmView;

  public CustomBindActivity_ViewBinding(CustomBindActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomBindActivity_ViewBinding(final CustomBindActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a click that follows too quickly after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomBindActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of nulling the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
