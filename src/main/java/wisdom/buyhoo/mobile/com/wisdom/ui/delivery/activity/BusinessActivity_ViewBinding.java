/*
 * Binds a BusinessActivity's view fields to views found by ID under a root view, and sends clicks
 * on eight views to the activity's single onViewClicked method. Each lookup is required, so the
 * constructor stops with an error if an ID is missing or the view has the wrong type. Each
 * clickable view is kept in its own field only so that unbind can detach its listener later.
 * unbind clears the activity's fields and every listener, and it may be called only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class BusinessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private BusinessActivity target;

  /**
   * Clickable views are stored under these names as they stand, so unbind can find each one again
   * and remove its listener.
   */
  private View view7f0905e4;

  private View view7f0902c9;

  private View view7f0902e5;

  private View view7f09025b;

  private View view7f0902e2;

  private View view7f0902e4;

  private View view7f0902ee;

  private View view7f0902c8;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use a typed lookup that checks the view's class in the same step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tvKefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    view7f0905e4 = view;
    // The debouncing listener ignores a click that arrives before it re-enables, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tvPos, "field 'tvPos'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linBasket, "field 'linBasket' and method 'onViewClicked'");
    target.linBasket = Utils.castView(view, R.id.linBasket, "field 'linBasket'", LinearLayout.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linType0 = Utils.findRequiredViewAsType(source, R.id.linType0, "field 'linType0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linOperate, "field 'linOperate' and method 'onViewClicked'");
    target.linOperate = Utils.castView(view, R.id.linOperate, "field 'linOperate'", LinearLayout.class);
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.linType1 = Utils.findRequiredViewAsType(source, R.id.linType1, "field 'linType1'", LinearLayout.class);
    // ivBack, linKefu, linNav, linScan and linAll have no field on the activity; they are found
    // only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linKefu, "method 'onViewClicked'");
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linNav, "method 'onViewClicked'");
    view7f0902e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linScan, "method 'onViewClicked'");
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAll, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // This check makes unbind one-shot: a second call throws instead of failing later on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding no longer holds the activity even though the
    // local copy is still used below.
    this.target = null;

    // Nulling the activity's view fields stops them from holding the view tree after unbind.
    target.tvTitle = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvKefu = null;
    target.tvPos = null;
    target.tvCount = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.linEmpty = null;
    target.linBasket = null;
    target.linType0 = null;
    target.linOperate = null;
    target.ivOperate = null;
    target.tvOperate = null;
    target.linType1 = null;

    // The anonymous listeners capture target; removing them keeps the views from holding on to the
    // activity.
    view7f0905e4.setOnClickListener(null);
    view7f0905e4 = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
  }
}
