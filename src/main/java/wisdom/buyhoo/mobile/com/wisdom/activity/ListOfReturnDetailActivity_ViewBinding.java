/*
 * Binds ListOfReturnDetailActivity in the ButterKnife pattern. The constructor finds each required
 * view in source by id and writes it into the activity's fields. It also routes back-button clicks
 * to target.onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the listener, and a second call throws.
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

public class ListOfReturnDetailActivity_ViewBinding implements Unbinder {
  private ListOfReturnDetailActivity target;

  private View view7f090099;

  public ListOfReturnDetailActivity_ViewBinding(ListOfReturnDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ListOfReturnDetailActivity_ViewBinding(final ListOfReturnDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    target.list_goods_detail = Utils.findRequiredViewAsType(source, R.id.list_goods_detail, "field 'list_goods_detail'", ListView.class);
    target.text_car_remark = Utils.findRequiredViewAsType(source, R.id.text_car_remark, "field 'text_car_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    // Kept so that unbind can remove the click listener from the same view.
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order fixes list_detail's indexes, which the activity relies on: 0
    // warehouse_name, 1 car_name, 2 text_remark.
    target.list_detail = Utils.listFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.warehouse_name, "field 'list_detail'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.car_name, "field 'list_detail'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.text_remark, "field 'list_detail'", TextView.class));
  }

  @Override
  public void unbind() {
    ListOfReturnDetailActivity target = this.target;
    // Clearing target first makes a repeat unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.list_goods_detail = null;
    target.text_car_remark = null;
    target.list_detail = null;

    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
