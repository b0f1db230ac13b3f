/*
 * Binds the VehicleDetailActivity layout to its nine view fields by id. It also wires the title
 * bar's back view, which has no field of its own, to the activity's onClick. Only that back view
 * is kept here, so unbind can remove its listener after nulling the fields. unbind throws if it is
 * called again.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
  private VehicleDetailActivity target;

  private View view7f0900a7;

  public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // given type.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.listview_goods, "field 'listview_goods'", ListView.class);
    target.vehicle_detail_name = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_name, "field 'vehicle_detail_name'", TextView.class);
    target.vehicle_detail_money = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_money, "field 'vehicle_detail_money'", TextView.class);
    target.vehicle_detail_count = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_count, "field 'vehicle_detail_count'", TextView.class);
    target.vehicle_detail_time = Utils.findRequiredViewAsType(source, R.id.vehicle_detail_time, "field 'vehicle_detail_time'", TextView.class);
    target.text_goods_count = Utils.findRequiredViewAsType(source, R.id.text_goods_count, "field 'text_goods_count'", TextView.class);
    target.text_all_price = Utils.findRequiredViewAsType(source, R.id.text_all_price, "field 'text_all_price'", TextView.class);
    // The description names only the method, since this view is looked up just to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    view7f0900a7 = view;
    // Debouncing keeps a quick second tap on back from reaching onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail fast.
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.listview_goods = null;
    target.vehicle_detail_name = null;
    target.vehicle_detail_money = null;
    target.vehicle_detail_count = null;
    target.vehicle_detail_time = null;
    target.text_goods_count = null;
    target.text_all_price = null;

    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
  }
}
