/*
 * Binds LoginActivity's eleven view fields to views found by id and routes clicks on nine of them
 * to the activity's single onClick. The constructor looks up each view under a root and casts and
 * stores it. For each clickable view it also keeps the view in a field and attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses this by nulling the activity's fields,
 * detaching every listener and forgetting the views, and it may run only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private LoginActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from the same views.
     */
    private View loginClickView;
    private View registerClickView;
    private View forgetPasswordClickView;
    private View passwordCheckedClickView;
    private View phoneLoginClickView;
    private View newCustomerClickView;
    private View checkIsAgreeClickView;
    private View xieyiClickView;
    private View privacyClickView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the listener classes below can capture it.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View loginView, registerView, forgetPasswordView, passwordCheckedView, phoneLoginView, newCustomerView, checkIsAgreeView, xieyiView, privacyView;
        // The two input fields are only assigned, with no click listener. A missing id or a view
        // of another type makes the lookup fail with the quoted description instead of leaving a
        // null field.
        target.edit_phone_num = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edit_phone_num'", EditText.class);
        target.edit_login_password = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'edit_login_password'", EditText.class);
        // Each clickable view is found once, cast into its field, remembered for unbind and given
        // a listener. Its description names both the field and the method for error messages.
        loginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = Utils.castView(loginView, R.id.btn_login, "field 'btn_login'", Button.class);
        loginClickView = loginView;
        // The debouncing listener ignores clicks that arrive before it re-enables after the
        // previous click, so a fast double tap reaches onClick once.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        registerView = Utils.findRequiredView(source, R.id.text_register, "field 'text_register' and method 'onClick'");
        target.text_register = Utils.castView(registerView, R.id.text_register, "field 'text_register'", TextView.class);
        registerClickView = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        forgetPasswordView = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onClick'");
        target.forget_password = Utils.castView(forgetPasswordView, R.id.forget_password, "field 'forget_password'", TextView.class);
        forgetPasswordClickView = forgetPasswordView;
        forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        passwordCheckedView = Utils.findRequiredView(source, R.id.password_checked, "field 'password_checked' and method 'onClick'");
        target.password_checked = Utils.castView(passwordCheckedView, R.id.password_checked, "field 'password_checked'", CheckBox.class);
        passwordCheckedClickView = passwordCheckedView;
        passwordCheckedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        phoneLoginView = Utils.findRequiredView(source, R.id.text_phone_login, "field 'text_phone_login' and method 'onClick'");
        target.text_phone_login = Utils.castView(phoneLoginView, R.id.text_phone_login, "field 'text_phone_login'", TextView.class);
        phoneLoginClickView = phoneLoginView;
        phoneLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        newCustomerView = Utils.findRequiredView(source, R.id.text_new_customer, "field 'text_new_customer' and method 'onClick'");
        target.text_new_customer = Utils.castView(newCustomerView, R.id.text_new_customer, "field 'text_new_customer'", TextView.class);
        newCustomerClickView = newCustomerView;
        newCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        checkIsAgreeView = Utils.findRequiredView(source, R.id.check_isagree, "field 'check_isagree' and method 'onClick'");
        target.check_isagree = Utils.castView(checkIsAgreeView, R.id.check_isagree, "field 'check_isagree'", CheckBox.class);
        checkIsAgreeClickView = checkIsAgreeView;
        checkIsAgreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        xieyiView = Utils.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi' and method 'onClick'");
        target.text_xieyi = Utils.castView(xieyiView, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
        xieyiClickView = xieyiView;
        xieyiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The privacy view's field name differs from its id, which is why the description quotes
        // privacyTV.
        privacyView = Utils.findRequiredView(source, R.id.register_privacy_Tv, "field 'privacyTV' and method 'onClick'");
        target.privacyTV = Utils.castView(privacyView, R.id.register_privacy_Tv, "field 'privacyTV'", TextView.class);
        privacyClickView = privacyView;
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views.
        target.edit_phone_num = null;
        target.edit_login_password = null;
        target.btn_login = null;
        target.text_register = null;
        target.forget_password = null;
        target.password_checked = null;
        target.text_phone_login = null;
        target.text_new_customer = null;
        target.check_isagree = null;
        target.text_xieyi = null;
        target.privacyTV = null;

        // Detaching the listeners stops the views from calling back into the activity once
        // unbound, and each view field is then cleared.
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        registerClickView.setOnClickListener(null);
        registerClickView = null;
        forgetPasswordClickView.setOnClickListener(null);
        forgetPasswordClickView = null;
        passwordCheckedClickView.setOnClickListener(null);
        passwordCheckedClickView = null;
        phoneLoginClickView.setOnClickListener(null);
        phoneLoginClickView = null;
        newCustomerClickView.setOnClickListener(null);
        newCustomerClickView = null;
        checkIsAgreeClickView.setOnClickListener(null);
        checkIsAgreeClickView = null;
        xieyiClickView.setOnClickListener(null);
        xieyiClickView = null;
        privacyClickView.setOnClickListener(null);
        privacyClickView = null;
    }
}
