/*
 * Binds LoginOrRegisterActivity's butUrl field and sends clicks on butUrl, tvLogin and tvRegister
 * to its onViewClicked through debouncing listeners. Given only the activity, it searches under
 * the window's decor view. unbind nulls butUrl, removes the three listeners and throws
 * IllegalStateException if called again.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
    private LoginOrRegisterActivity target;

    /**
     * Stored views that got listeners, so unbind can remove them; tvLogin and tvRegister have no
     * field in the activity.
     */
    private View view7f09018d;
    private View view7f090511;
    private View view7f090472;

    public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
        this.target = target;

        View view;
        // butUrl is found once, cast to Button and also used for the click listener; the lookup
        // throws if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.butUrl, "field 'butUrl' and method 'onViewClicked'");
        target.butUrl = Utils.castView(view, R.id.butUrl, "field 'butUrl'", Button.class);
        view7f09018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
        view7f090511 = view;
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
        LoginOrRegisterActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's field is cleared first; the listeners are then removed through the views
        // stored here.
        target.butUrl = null;

        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f090472.setOnClickListener(null);
        view7f090472 = null;
    }
}
