/*
 * Connects LoginActivity's annotated view fields and its onViewClicked handler to the views of its
 * layout. The one-argument constructor uses the activity's window decor view as the lookup root;
 * the two-argument one finds each view, casts it to the field's type and, for clickable views,
 * keeps the view in a private field and installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses this by nulling the activity's view fields and removing every
 * listener, and a second call throws IllegalStateException.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so a repeated unbind can be detected.
     */
    private LoginActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove it; tvPwd
     * and tvRegister are held only here, as the activity has no field for them.
     */
    private View view7f090106;
    private View view7f090433;
    private View view7f0904f9;
    private View view7f0905c2;
    private View view7f090511;
    private View view7f090513;
    private View view7f090472;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the root of the whole window, so lookups reach every view in the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is absent, using the quoted description in
        // the message, so a layout missing any of these views fails at bind time instead of with a
        // null field later.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.vAccount = Utils.findRequiredView(source, R.id.vAccount, "field 'vAccount'");
        target.linPwd = Utils.findRequiredViewAsType(source, R.id.linPwd, "field 'linPwd'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // stored field and the listened view are the same instance.
        view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onViewClicked'");
        target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
        view7f090106 = view;
        // The debouncing listener drops a click that follows too soon after one just handled;
        // every listener forwards to the same onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linCode = Utils.findRequiredViewAsType(source, R.id.linCode, "field 'linCode'", LinearLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
        view7f0905c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vPwd = Utils.findRequiredView(source, R.id.vPwd, "field 'vPwd'");
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        view7f090511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
        view7f090513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPrivacy, "field 'ivPrivacy' and method 'onViewClicked'");
        target.ivPrivacy = Utils.castView(view, R.id.ivPrivacy, "field 'ivPrivacy'", ImageView.class);
        view7f090433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        // Bound only for its click; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tvPwd, "method 'onViewClicked'");
        view7f0904f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
        view7f090472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against unbinding twice, since target is nulled on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.vAccount = null;
        target.linPwd = null;
        target.etPwd = null;
        target.ivEye = null;
        target.linCode = null;
        target.etCode = null;
        target.tvCode = null;
        target.vPwd = null;
        target.tvLogin = null;
        target.tvType = null;
        target.ivPrivacy = null;
        target.tvPrivacy = null;

        // Listener removal uses the stored views, because the activity's fields are already null
        // and two clickable views never had one.
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f0905c2.setOnClickListener(null);
        view7f0905c2 = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f090513.setOnClickListener(null);
        view7f090513 = null;
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f0904f9.setOnClickListener(null);
        view7f0904f9 = null;
        view7f090472.setOnClickListener(null);
        view7f090472 = null;
    }
}
