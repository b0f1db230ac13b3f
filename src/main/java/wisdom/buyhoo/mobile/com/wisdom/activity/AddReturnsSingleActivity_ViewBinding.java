/*
 * Binds the widgets of an AddReturnsSingleActivity layout to the activity's fields, and sends
 * clicks on five of them to the activity's single onClick method. The constructor finds each view
 * by id, fills the field, and keeps each clickable view in its own field, so unbind can later
 * remove that view's listener. unbind clears the activity's fields and the listeners and may run
 * only once per binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class AddReturnsSingleActivity_ViewBinding implements Unbinder {
  private AddReturnsSingleActivity target;

  private View view7f0904e9;

  private View view7f0900ca;

  private View view7f0900cd;

  private View view7f090116;

  private View view7f090099;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view, or the required lookups fail.
   */
  public AddReturnsSingleActivity_ViewBinding(AddReturnsSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReturnsSingleActivity_ViewBinding(final AddReturnsSingleActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from the layout or has the wrong widget
    // type; the quoted text names the field or method in that error.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.text_choose_custome, "field 'text_choose_custome' and method 'onClick'");
    target.text_choose_custome = Utils.castView(view, R.id.text_choose_custome, "field 'text_choose_custome'", TextView.class);
    view7f0904e9 = view;
    // Every listener here calls the same target.onClick, so the activity must tell the clicked
    // view apart by its id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    View view1 = Utils.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = Utils.castView(view1, R.id.btn_add_goods, "field 'btn_add_goods'", Button.class);
    view7f0900ca = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list_goods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'list_goods'", ListView.class);
    View view2 = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btn_add_order' and method 'onClick'");
    target.btn_add_order = Utils.castView(view2, R.id.btn_add_order, "field 'btn_add_order'", Button.class);
    view7f0900cd = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.choose_car, "field 'choose_car' and method 'onClick'");
    target.choose_car = Utils.castView(view3, R.id.choose_car, "field 'choose_car'", TextView.class);
    view7f090116 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaseBottom = Utils.findRequiredViewAsType(source, R.id.baseBottomLin, "field 'mBaseBottom'", LinearLayout.class);
    // The back button gets only a click handler and no activity field, so view7f090099 is the only
    // reference kept for removing its listener. It reuses the local variable view.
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
    AddReturnsSingleActivity target = this.target;
    // A second unbind sees target already set to null and throws, so each binding is unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.text_choose_custome = null;
    target.edit_remark = null;
    target.btn_add_goods = null;
    target.list_goods = null;
    target.btn_add_order = null;
    target.choose_car = null;
    target.mBaseBottom = null;

    // Removing each listener also drops the anonymous listener, which holds the final target
    // reference from the constructor.
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
