/*
 * Connects ReturnChooseActivity to its layout by looking up each bound view by id from a root view
 * and storing it in the activity's fields. It also routes clicks on six views to the activity's
 * single onClick. The click views are kept in their own fields so that unbind can detach their
 * listeners. unbind then clears every field it set and may be called only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class ReturnChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private ReturnChooseActivity target;

  /**
   * One view per click target, held only so unbind can remove its listener.
   */
  private View viewReset;

  private View viewChooseCustomer;

  private View viewOk;

  private View viewStartTime;

  private View viewEndTime;

  private View viewBack;

  public ReturnChooseActivity_ViewBinding(ReturnChooseActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnChooseActivity_ViewBinding(final ReturnChooseActivity target, View source) {
    this.target = target;

    View view;
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.baseTitleRightTv, "field 'text_reset' and method 'onClick'");
    target.text_reset = Utils.castView(view, R.id.baseTitleRightTv, "field 'text_reset'", TextView.class);
    viewReset = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_choose_customer, "field 'text_choose_customer' and method 'onClick'");
    target.text_choose_customer = Utils.castView(view, R.id.text_choose_customer, "field 'text_choose_customer'", TextView.class);
    viewChooseCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_start_time, "field 'choose_start_time' and method 'onClick'");
    target.choose_start_time = Utils.castView(view, R.id.choose_start_time, "field 'choose_start_time'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_time, "field 'text_end_time' and method 'onClick'");
    target.text_end_time = Utils.castView(view, R.id.text_end_time, "field 'text_end_time'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaseBottom = Utils.findRequiredViewAsType(source, R.id.baseBottomLin, "field 'mBaseBottom'", LinearLayout.class);
    // The back button has no field, only a listener, so only viewBack keeps it.
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the layout's views.
    target.titleTop = null;
    target.text_Title = null;
    target.text_reset = null;
    target.text_choose_customer = null;
    target.edit_num = null;
    target.btn_ok = null;
    target.choose_start_time = null;
    target.text_end_time = null;
    target.mBaseBottom = null;

    // Removing the listeners stops each view from holding the activity through the anonymous
    // listener that calls target.onClick.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewChooseCustomer.setOnClickListener(null);
    viewChooseCustomer = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
