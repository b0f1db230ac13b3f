/*
 * Connects LoginPhoneActivity's annotated fields and its onClick to the views of a given layout
 * root, and undoes that wiring in unbind. The constructor looks up each view by id, casts it to
 * the field's type and stores it in the activity. The nine clickable views also get a click
 * listener that forwards to target.onClick, and each of those views is kept in its own field.
 * unbind clears the activity's fields and removes those listeners, and it may be called only once
 * per binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null target is how a second unbind call is detected.
   */
  private LoginPhoneActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener after the target's fields
   * have been cleared.
   */
  private View view2131296474;
  private View view2131297474;
  private View view2131297482;
  private View view2131297422;
  private View view2131296733;
  private View view2131297463;
  private View view2131296508;
  private View view2131297497;
  private View view2131297204;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The two input fields are only looked up and cast. They get no listener.
    target.edit_phone_num = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edit_phone_num'", EditText.class);
    target.edit_login_password = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'edit_login_password'", EditText.class);
    // Each clickable view goes through the same steps: required lookup, cast into the target
    // field, store in the matching view field, then attach a debouncing listener that passes the
    // clicked view to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296474 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap on login does
    // not start two login requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'text_register' and method 'onClick'");
    target.text_register = Utils.castView(view, R.id.text_register, "field 'text_register'", TextView.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onClick'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_code_name, "field 'text_code_name' and method 'onClick'");
    target.text_code_name = Utils.castView(view, R.id.text_code_name, "field 'text_code_name'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_phone_login, "field 'text_phone_login' and method 'onClick'");
    target.text_phone_login = Utils.castView(view, R.id.text_phone_login, "field 'text_phone_login'", TextView.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_new_customer, "field 'text_new_customer' and method 'onClick'");
    target.text_new_customer = Utils.castView(view, R.id.text_new_customer, "field 'text_new_customer'", TextView.class);
    view2131297463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox also forwards to onClick, where no case matches it. Its checked state still
    // changes normally.
    view = Utils.findRequiredView(source, R.id.check_isagree, "field 'check_isagree' and method 'onClick'");
    target.check_isagree = Utils.castView(view, R.id.check_isagree, "field 'check_isagree'", CheckBox.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi' and method 'onClick'");
    target.text_xieyi = Utils.castView(view, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view id and the field name differ here: register_privacy_Tv is stored in
    // target.privacyTV.
    view = Utils.findRequiredView(source, R.id.register_privacy_Tv, "field 'privacyTV' and method 'onClick'");
    target.privacyTV = Utils.castView(view, R.id.register_privacy_Tv, "field 'privacyTV'", TextView.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second call throws instead of failing later on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the target's view fields drops its references to the views.
    target.edit_phone_num = null;
    target.edit_login_password = null;
    target.btn_login = null;
    target.text_register = null;
    target.forget_password = null;
    target.text_code_name = null;
    target.text_phone_login = null;
    target.text_new_customer = null;
    target.check_isagree = null;
    target.text_xieyi = null;
    target.privacyTV = null;

    // Removes each forwarding listener before dropping the view reference, so a click on a
    // still-attached view no longer reaches onClick.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
