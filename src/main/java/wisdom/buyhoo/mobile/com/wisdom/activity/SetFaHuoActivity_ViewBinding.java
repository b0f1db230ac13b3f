/*
 * Connects SetFaHuoActivity to its layout. The constructor looks up each view by id and assigns it
 * to the activity's field. For the back button, both checkboxes and the save button, it also
 * installs a listener that forwards clicks to the activity's onClick. unbind reverses this once,
 * clearing the fields and the listeners.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class SetFaHuoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private SetFaHuoActivity target;

  /**
   * view7f090220 and the three fields after it keep the clickable views, so unbind can remove
   * their listeners after the activity's fields are cleared.
   */
  private View view7f090220;

  private View view7f0900fe;

  private View view7f090100;

  private View view7f0900e6;

  public SetFaHuoActivity_ViewBinding(SetFaHuoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetFaHuoActivity_ViewBinding(final SetFaHuoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // layout that drops one of these views breaks binding at once.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f090220 = view;
    // DebouncingOnClickListener ignores clicks that follow one already taken in the same pass of
    // the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_fahuo, "field 'cb_fahuo' and method 'onClick'");
    target.cb_fahuo = Utils.castView(view, R.id.cb_fahuo, "field 'cb_fahuo'", CheckBox.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_time, "field 'cb_time' and method 'onClick'");
    target.cb_time = Utils.castView(view, R.id.cb_time, "field 'cb_time'", CheckBox.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views only get fields; they have no click handling.
    target.edit_times = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'edit_times'", EditText.class);
    target.list_car_name = Utils.findRequiredViewAsType(source, R.id.list_car_name, "field 'list_car_name'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btn_set' and method 'onClick'");
    target.btn_set = Utils.castView(view, R.id.btn_set, "field 'btn_set'", Button.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetFaHuoActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.cb_fahuo = null;
    target.cb_time = null;
    target.edit_times = null;
    target.list_car_name = null;
    target.btn_set = null;

    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
