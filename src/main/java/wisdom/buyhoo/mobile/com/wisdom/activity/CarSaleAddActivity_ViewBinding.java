/*
 * Binds the widgets of a CarSaleAddActivity layout to that activity's fields, and sends clicks on
 * seven views to its single onClick method. It uses the same lookup-and-cast steps as the returns
 * screen. It also binds three RelativeLayout rows, a plain popup view and six clickable fields.
 * The constructor keeps each clickable view in a view-prefixed field so unbind can clear its
 * listener. unbind then nulls the activity's fields, and it may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CarSaleAddActivity_ViewBinding implements Unbinder {
  private CarSaleAddActivity target;

  private View view7f0904eb;

  private View view7f090116;

  private View view7f0900ca;

  private View view7f0900cd;

  private View view7f0904ee;

  private View view7f0904ed;

  private View view7f090099;

  /**
   * Searches from the window's decor view, which holds the layout only after the activity has set
   * its content view. Called earlier, the first required lookup throws.
   */
  public CarSaleAddActivity_ViewBinding(CarSaleAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSaleAddActivity_ViewBinding(final CarSaleAddActivity target, View source) {
    this.target = target;

    // The title text from baseTitleName goes into text_type_name here, so the field name differs
    // from the returns screen even though the layout id is the same.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_type_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.text_choose_ku, "field 'text_choose_ku' and method 'onClick'");
    target.text_choose_ku = Utils.castView(view, R.id.text_choose_ku, "field 'text_choose_ku'", TextView.class);
    view7f0904eb = view;
    // Each clickable view gets a debouncing listener that calls target.onClick. onClick must
    // therefore switch on the view id. Besides the three choose fields and the back button, this
    // covers choose_car, btn_add_goods and btn_add_order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.choose_car, "field 'choose_car' and method 'onClick'");
    target.choose_car = Utils.castView(view1, R.id.choose_car, "field 'choose_car'", TextView.class);
    view7f090116 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_message = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'edit_message'", EditText.class);
    View view2 = Utils.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = Utils.castView(view2, R.id.btn_add_goods, "field 'btn_add_goods'", Button.class);
    view7f0900ca = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list_goods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'list_goods'", ListView.class);
    View view3 = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btn_add_order' and method 'onClick'");
    target.btn_add_order = Utils.castView(view3, R.id.btn_add_order, "field 'btn_add_order'", Button.class);
    view7f0900cd = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activity_popup is fetched as a plain View with no cast, so any widget type at that id is
    // accepted.
    target.activity_popup = Utils.findRequiredView(source, R.id.activity_popup, "field 'activity_popup'");
    target.relayout_house = Utils.findRequiredViewAsType(source, R.id.relayout_house, "field 'relayout_house'", RelativeLayout.class);
    target.relayout_car = Utils.findRequiredViewAsType(source, R.id.relayout_car, "field 'relayout_car'", RelativeLayout.class);
    target.relayout_person = Utils.findRequiredViewAsType(source, R.id.relayout_person, "field 'relayout_person'", RelativeLayout.class);
    // text_choose_ru and text_choose_person are clickable as well. Their views are stored in
    // view7f0904ee and view7f0904ed, which unbind needs.
    View view4 = Utils.findRequiredView(source, R.id.text_choose_ru, "field 'text_choose_ru' and method 'onClick'");
    target.text_choose_ru = Utils.castView(view4, R.id.text_choose_ru, "field 'text_choose_ru'", TextView.class);
    view7f0904ee = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.text_choose_person, "field 'text_choose_person' and method 'onClick'");
    target.text_choose_person = Utils.castView(view5, R.id.text_choose_person, "field 'text_choose_person'", TextView.class);
    view7f0904ed = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaseBottomLin = Utils.findRequiredViewAsType(source, R.id.baseBottomLin, "field 'mBaseBottomLin'", LinearLayout.class);
    // The back button has no activity field and only a click handler. It reuses the local variable
    // view, and view7f090099 keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSaleAddActivity target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail fast with
    // IllegalStateException. Without that, it would call setOnClickListener on already-null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen bound fields are set to null, so the activity stops holding its views after
    // unbind. Code that reads them afterwards gets null.
    target.titleTop = null;
    target.text_type_name = null;
    target.text_choose_ku = null;
    target.choose_car = null;
    target.edit_message = null;
    target.btn_add_goods = null;
    target.list_goods = null;
    target.btn_add_order = null;
    target.activity_popup = null;
    target.relayout_house = null;
    target.relayout_car = null;
    target.relayout_person = null;
    target.text_choose_ru = null;
    target.text_choose_person = null;
    target.mBaseBottomLin = null;

    // The order of listener removal does not matter, but each stored view must still be non-null.
    // That holds only because the constructor assigned all seven before unbind could run.
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
