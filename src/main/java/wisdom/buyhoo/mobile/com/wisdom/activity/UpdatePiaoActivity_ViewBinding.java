/*
 * Binds UpdatePiaoActivity's back button, submit button and six input views from a source view,
 * and routes clicks on the two buttons to the activity's onClick. unbind reverses this. Every
 * lookup is required, so the layout must contain all eight ids. unbind may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class UpdatePiaoActivity_ViewBinding implements Unbinder {
  private UpdatePiaoActivity target;

  private View imageBackView;

  private View textSubmitView;

  /**
   * Searches from the window's decor view, so it only works after the activity has set its content
   * view.
   */
  public UpdatePiaoActivity_ViewBinding(UpdatePiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePiaoActivity_ViewBinding(final UpdatePiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    imageBackView = view;
    // The debouncing listener ignores rapid repeat clicks, which damps double taps on the back and
    // submit views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'onClick'");
    target.text_submit = Utils.castView(view, R.id.text_submit, "field 'text_submit'", TextView.class);
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name, address and phone are bound as TextView to match the activity's field types, while the
    // three bank fields are bound as EditText.
    target.edit_com_name = Utils.findRequiredViewAsType(source, R.id.edit_com_name, "field 'edit_com_name'", TextView.class);
    target.edit_custom_address = Utils.findRequiredViewAsType(source, R.id.edit_custom_address, "field 'edit_custom_address'", TextView.class);
    target.edit_custom_phone = Utils.findRequiredViewAsType(source, R.id.edit_custom_phone, "field 'edit_custom_phone'", TextView.class);
    target.edit_bank_name = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'edit_bank_name'", EditText.class);
    target.edit_bank_type = Utils.findRequiredViewAsType(source, R.id.edit_bank_type, "field 'edit_bank_type'", EditText.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind throw at the null check.
    UpdatePiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.text_submit = null;
    target.edit_com_name = null;
    target.edit_custom_address = null;
    target.edit_custom_phone = null;
    target.edit_bank_name = null;
    target.edit_bank_type = null;
    target.edit_num = null;

    // Listeners are detached before the stored views are dropped, so those views stop referring
    // back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
