/*
 * Ties RouDetailActivity's view fields to views found by id in its layout and routes clicks on the
 * title back button to its onClick method. unbind clears those fields and the listener again.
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

public class RouDetailActivity_ViewBinding implements Unbinder {
  private RouDetailActivity target;

  private View view7f090099;

  /**
   * With only the activity given, the window's decor view is the root in which every view is
   * looked up.
   */
  public RouDetailActivity_ViewBinding(RouDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouDetailActivity_ViewBinding(final RouDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the field if the id is missing or its view has
    // another type.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    target.list_route_detail = Utils.findRequiredViewAsType(source, R.id.list_route_detail, "field 'list_route_detail'", ListView.class);
    target.route_detail_shopname = Utils.findRequiredViewAsType(source, R.id.route_detail_shopname, "field 'route_detail_shopname'", TextView.class);
    target.route_phone = Utils.findRequiredViewAsType(source, R.id.route_phone, "field 'route_phone'", TextView.class);
    target.route_address = Utils.findRequiredViewAsType(source, R.id.route_address, "field 'route_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    view7f090099 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RouDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.list_route_detail = null;
    target.route_detail_shopname = null;
    target.route_phone = null;
    target.route_address = null;

    // Removing the listener drops its hold on the activity.
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
