/*
 * Connects WaitingAuditActivity to its layout: it finds each annotated view in the source view,
 * assigns it to the activity's fields, and sends clicks on five views to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners, and unbind works only
 * once; a second call throws.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class WaitingAuditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private WaitingAuditActivity target;

  private View view7f09025b;

  private View view7f090578;

  private View view7f090564;

  private View view7f0905a9;

  private View view7f090610;

  public WaitingAuditActivity_ViewBinding(WaitingAuditActivity target) {
    // Without an explicit source, the window's decor view is searched, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WaitingAuditActivity_ViewBinding(final WaitingAuditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    // tvAddress is both a field and a click target, so it is found once and then cast, rather than
    // looked up by type alone.
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view7f090564 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    // ivBack, tvImg, tvConfirm and tvPrivacy are only click targets, so each gets a stored view
    // but no activity field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImg, "method 'onViewClicked'");
    view7f0905a9 = view;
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
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    view7f090610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitingAuditActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCompany = null;
    target.etContacts = null;
    target.tvAddress = null;
    target.ivImg = null;
    target.tvMsg = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f090564.setOnClickListener(null);
    view7f090564 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
  }
}
