/*
 * Binds UpdateNewPsdActivity's views by id and routes clicks on image_back, lin_get_code and
 * btn_complete to its onClick through DebouncingOnClickListener. The constructor fills the
 * target's fields from the source view and keeps the three clickable views. unbind nulls the
 * fields and detaches those listeners. It may run only once, because a second call finds target
 * already null and throws.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class UpdateNewPsdActivity_ViewBinding implements Unbinder {
  private UpdateNewPsdActivity target;

  private View imageBackClick;

  private View linGetCodeClick;

  private View btnCompleteClick;

  public UpdateNewPsdActivity_ViewBinding(UpdateNewPsdActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNewPsdActivity_ViewBinding(final UpdateNewPsdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    imageBackClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and fields must match.
    target.edit_new_phone = Utils.findRequiredViewAsType(source, R.id.edit_new_phone, "field 'edit_new_phone'", EditText.class);
    target.edit_new_code = Utils.findRequiredViewAsType(source, R.id.edit_new_code, "field 'edit_new_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_get_code, "field 'lin_get_code' and method 'onClick'");
    target.lin_get_code = Utils.castView(view, R.id.lin_get_code, "field 'lin_get_code'", LinearLayout.class);
    linGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.update_phone_code = Utils.findRequiredViewAsType(source, R.id.update_phone_code, "field 'update_phone_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNewPsdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.edit_new_phone = null;
    target.edit_new_code = null;
    target.lin_get_code = null;
    target.update_phone_code = null;
    target.btn_complete = null;

    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    linGetCodeClick.setOnClickListener(null);
    linGetCodeClick = null;
    btnCompleteClick.setOnClickListener(null);
    btnCompleteClick = null;
  }
}
