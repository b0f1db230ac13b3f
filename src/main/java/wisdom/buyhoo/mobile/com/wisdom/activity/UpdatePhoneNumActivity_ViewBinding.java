/*
 * Connects the UpdatePhoneNumActivity layout to its fields by looking up each view by id in a
 * source view, casting it to the field's widget type and assigning it. Four of these views also
 * get a click listener that forwards to the activity's single onClick. Those four clickable views
 * are also kept here so that unbind can detach their listeners later. unbind may run at most once;
 * it clears both the activity's fields and these references.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class UpdatePhoneNumActivity_ViewBinding implements Unbinder {
  private UpdatePhoneNumActivity target;

  /**
   * Clickable views are held apart from the activity's fields because unbind nulls those fields
   * first and still needs these views to remove their listeners.
   */
  private View view7f090255;

  private View view7f090331;

  private View view7f0900ea;

  private View view7f0904d7;

  public UpdatePhoneNumActivity_ViewBinding(UpdatePhoneNumActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneNumActivity_ViewBinding(final UpdatePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this field and method if the id is absent from the source
    // hierarchy, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f090255 = view;
    // The debouncing base class suppresses rapid repeated taps, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_new_phone = Utils.findRequiredViewAsType(source, R.id.edit_new_phone, "field 'edit_new_phone'", EditText.class);
    target.edit_new_code = Utils.findRequiredViewAsType(source, R.id.edit_new_code, "field 'edit_new_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_get_code, "field 'lin_get_code' and method 'onClick'");
    target.lin_get_code = Utils.castView(view, R.id.lin_get_code, "field 'lin_get_code'", LinearLayout.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.update_phone_code = Utils.findRequiredViewAsType(source, R.id.update_phone_code, "field 'update_phone_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_phone_num = Utils.findRequiredViewAsType(source, R.id.text_phone_num, "field 'text_phone_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_phone, "field 'service_phone' and method 'onClick'");
    target.service_phone = Utils.castView(view, R.id.service_phone, "field 'service_phone'", TextView.class);
    view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneNumActivity target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.edit_new_phone = null;
    target.edit_new_code = null;
    target.lin_get_code = null;
    target.update_phone_code = null;
    target.btn_complete = null;
    target.text_phone_num = null;
    target.service_phone = null;

    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
