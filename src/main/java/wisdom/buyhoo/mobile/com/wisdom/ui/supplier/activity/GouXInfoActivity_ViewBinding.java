/*
 * Connects GouXInfoActivity's view fields and its single click handler to the views of its layout.
 * The constructor looks up 32 views by ID and stores them in the activity's fields. It then
 * attaches debounced click listeners to ten views, six of which are also stored in fields. Every
 * listener forwards to target.onViewClicked, which has to tell the views apart by ID. The listener
 * views are kept here so unbind can detach them; unbind also nulls every field the constructor set
 * and may run only once per binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GouXInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that is how a second unbind
   * is detected.
   */
  private GouXInfoActivity target;

  /**
   * Each of these ten View fields holds a view that was given a click listener, so unbind can
   * remove that listener later.
   */
  private View cancelView;

  private View confirmView;

  private View replaceView;

  private View lookView;

  private View delView;

  private View revokeView;

  private View backView;

  private View mobileView;

  private View addView;

  private View scanView;

  /**
   * Uses the window's decor view as the root, so every ID below is looked up across the whole
   * window.
   */
  public GouXInfoActivity_ViewBinding(GouXInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find its view: a missing ID or a wrong type throws at once, and the quoted
   * description names the field or method in the message, so the activity's layout must contain
   * every ID below.
   */
  public GouXInfoActivity_ViewBinding(final GouXInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvCustomName = Utils.findRequiredViewAsType(source, R.id.tvCustomName, "field 'tvCustomName'", TextView.class);
    // Here the field and ID names differ: tvContacts is bound to the ID tvCustomContacts, and
    // tvMobile on the next line to tvContactsMobile.
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvCustomContacts, "field 'tvContacts'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvContactsMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.relAdd = Utils.findRequiredViewAsType(source, R.id.relAdd, "field 'relAdd'", RelativeLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.tvTypeCount = Utils.findRequiredViewAsType(source, R.id.tvTypeCount, "field 'tvTypeCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvStatusPay = Utils.findRequiredViewAsType(source, R.id.tvStatusPay, "field 'tvStatusPay'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tvCreate, "field 'tvCreate'", TextView.class);
    target.tvStatusOrder = Utils.findRequiredViewAsType(source, R.id.tvStatusOrder, "field 'tvStatusOrder'", TextView.class);
    target.linImg = Utils.findRequiredViewAsType(source, R.id.linImg, "field 'linImg'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.linImgPay = Utils.findRequiredViewAsType(source, R.id.linImgPay, "field 'linImgPay'", LinearLayout.class);
    // rvPay is bound to the view whose ID is rvImgPay, not to one named after the field.
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rvImgPay, "field 'rvPay'", RecyclerView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvPayUser = Utils.findRequiredViewAsType(source, R.id.tvPayUser, "field 'tvPayUser'", TextView.class);
    target.tvPayConfirmTime = Utils.findRequiredViewAsType(source, R.id.tvPayConfirmTime, "field 'tvPayConfirmTime'", TextView.class);
    target.tvPayConfirmUser = Utils.findRequiredViewAsType(source, R.id.tvPayConfirmUser, "field 'tvPayConfirmUser'", TextView.class);
    // Reused for each clickable view: it is looked up once, cast into its field where there is
    // one, kept for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    // Casting the view already found avoids a second lookup and still checks that it is a
    // TextView.
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, and each listener here passes the clicked
    // view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvReplace, tvLook, tvDel and tvRevoke follow the same pattern: each gets a field, a stored
    // view and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tvReplace, "field 'tvReplace' and method 'onViewClicked'");
    target.tvReplace = Utils.castView(view, R.id.tvReplace, "field 'tvReplace'", TextView.class);
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLook, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tvLook, "field 'tvLook'", TextView.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRevoke, "field 'tvRevoke' and method 'onViewClicked'");
    target.tvRevoke = Utils.castView(view, R.id.tvRevoke, "field 'tvRevoke'", TextView.class);
    revokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four views (ivBack, ivMobile, tvAdd, tvScan) only get a listener; the activity has
    // no field for them, so no cast follows the lookup.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMobile, "method 'onViewClicked'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it so the fields can still be nulled; throwing on
    // null makes a second unbind fail loudly.
    GouXInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 32 fields the constructor set, so after unbind the activity keeps no
    // references to these views.
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.tvCustomName = null;
    target.tvContacts = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.relAdd = null;
    target.rvGoods = null;
    target.linEmpty = null;
    target.etRemarks = null;
    target.tvTypeCount = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.tvStatusPay = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvCreate = null;
    target.tvStatusOrder = null;
    target.linImg = null;
    target.rvImg = null;
    target.linImgPay = null;
    target.rvPay = null;
    target.tvPayTime = null;
    target.tvPayUser = null;
    target.tvPayConfirmTime = null;
    target.tvPayConfirmUser = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvReplace = null;
    target.tvLook = null;
    target.tvDel = null;
    target.tvRevoke = null;

    // Removing each listener breaks the link from the view back to this binding and, through it,
    // to the activity; the stored view is then dropped as well.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    replaceView.setOnClickListener(null);
    replaceView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    delView.setOnClickListener(null);
    delView = null;
    revokeView.setOnClickListener(null);
    revokeView = null;
    backView.setOnClickListener(null);
    backView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    addView.setOnClickListener(null);
    addView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
