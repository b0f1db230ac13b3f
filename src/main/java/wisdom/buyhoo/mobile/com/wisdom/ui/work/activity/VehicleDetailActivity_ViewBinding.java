/*
 * Connects VehicleDetailActivity's annotated view fields to views found under a root view and
 * routes ivBack clicks to onViewClicked. unbind reverses this by clearing the fields and the
 * listener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VehicleDetailActivity target;

  /**
   * Holds the ivBack view so unbind can remove its click listener.
   */
  private View view7f09025b;

  public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
    // Uses the window's decor view as the root, so every id below is searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.listview_goods, "field 'listview_goods'", ListView.class);
    target.vehicle_detail_name = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_name, "field 'vehicle_detail_name'", TextView.class);
    target.vehicle_detail_money = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_money, "field 'vehicle_detail_money'", TextView.class);
    target.vehicle_detail_count = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_count, "field 'vehicle_detail_count'", TextView.class);
    target.vehicle_detail_time = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_time, "field 'vehicle_detail_time'", TextView.class);
    target.text_goods_count = Utils.findRequiredViewAsType(source, R.id.text_goods_count, "field 'text_goods_count'", TextView.class);
    target.text_all_price = Utils.findRequiredViewAsType(source, R.id.text_all_price, "field 'text_all_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleDetailActivity target = this.target;
    // Calling unbind twice throws this exception, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listview_goods = null;
    target.vehicle_detail_name = null;
    target.vehicle_detail_money = null;
    target.vehicle_detail_count = null;
    target.vehicle_detail_time = null;
    target.text_goods_count = null;
    target.text_all_price = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
  }
}
