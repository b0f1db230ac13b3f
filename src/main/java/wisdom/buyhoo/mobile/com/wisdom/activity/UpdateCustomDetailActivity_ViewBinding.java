/*
 * Connects UpdateCustomDetailActivity's view fields to views found under a source view. It routes
 * clicks on seven of those views to the activity's single onClick method, and unbind undoes both.
 * Every lookup in the constructor is required and fails when an id is absent, so the layout has to
 * be in place first. The binding keeps the target and each clickable view. That lets unbind null
 * the activity's fields, detach every listener it set and drop its own references; calling unbind
 * a second time throws.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class UpdateCustomDetailActivity_ViewBinding implements Unbinder {
  private UpdateCustomDetailActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners set here. The
   * activity's own fields are cleared separately. backView has no matching field on the activity.
   */
  private View tvRightView;

  private View textLevelView;

  private View customAddressView;

  private View checkboxYzView;

  private View textAddPersonView;

  private View textUpdateMessageView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public UpdateCustomDetailActivity_ViewBinding(UpdateCustomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateCustomDetailActivity_ViewBinding(final UpdateCustomDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the click method, so a missing tvRight
    // reports which binding needed it. findRequiredView fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view here funnels into
    // the same target.onClick, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_custom_name = Utils.findRequiredViewAsType(source, R.id.edit_custom_name, "field 'edit_custom_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_level, "field 'text_level' and method 'onClick'");
    target.text_level = Utils.castView(view, R.id.text_level, "field 'text_level'", TextView.class);
    textLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_address, "field 'custom_address' and method 'onClick'");
    target.custom_address = Utils.castView(view, R.id.custom_address, "field 'custom_address'", TextView.class);
    customAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // checkbox_yz gets a plain click listener rather than a checked-change listener, so onClick
    // sees taps, not state changes made from code.
    view = Utils.findRequiredView(source, R.id.checkbox_yz, "field 'checkbox_yz' and method 'onClick'");
    target.checkbox_yz = Utils.castView(view, R.id.checkbox_yz, "field 'checkbox_yz'", CheckBox.class);
    checkboxYzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add_person, "field 'text_add_person' and method 'onClick'");
    target.text_add_person = Utils.castView(view, R.id.text_add_person, "field 'text_add_person'", TextView.class);
    textAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the company, contact and bank views below are bound as fields only, with no
    // click handling.
    target.list_contact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'list_contact'", ListView.class);
    view = Utils.findRequiredView(source, R.id.text_update_message, "field 'text_update_message' and method 'onClick'");
    target.text_update_message = Utils.castView(view, R.id.text_update_message, "field 'text_update_message'", TextView.class);
    textUpdateMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_company_name = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'text_company_name'", TextView.class);
    target.text_company_address = Utils.findRequiredViewAsType(source, R.id.text_company_address, "field 'text_company_address'", TextView.class);
    target.text_company_phone = Utils.findRequiredViewAsType(source, R.id.text_company_phone, "field 'text_company_phone'", TextView.class);
    target.bank_card_num = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bank_card_num'", TextView.class);
    target.main_person = Utils.findRequiredViewAsType(source, R.id.main_person, "field 'main_person'", TextView.class);
    target.main_phone = Utils.findRequiredViewAsType(source, R.id.main_phone, "field 'main_phone'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.bank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bank_num'", TextView.class);
    // ivBack has a click handler but no field on the activity, so only the stored view is kept,
    // for detaching in unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then nulling this.target before anything else makes a repeated unbind hit the
    // null check and throw instead of clearing twice.
    UpdateCustomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means any later access to them after unbind fails with a null
    // reference rather than touching a detached view.
    target.tvTitle = null;
    target.tvRight = null;
    target.edit_custom_name = null;
    target.text_level = null;
    target.custom_address = null;
    target.checkbox_yz = null;
    target.text_add_person = null;
    target.list_contact = null;
    target.text_update_message = null;
    target.text_company_name = null;
    target.text_company_address = null;
    target.text_company_phone = null;
    target.bank_card_num = null;
    target.main_person = null;
    target.main_phone = null;
    target.bank_name = null;
    target.bank_num = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    textLevelView.setOnClickListener(null);
    textLevelView = null;
    customAddressView.setOnClickListener(null);
    customAddressView = null;
    checkboxYzView.setOnClickListener(null);
    checkboxYzView = null;
    textAddPersonView.setOnClickListener(null);
    textAddPersonView = null;
    textUpdateMessageView.setOnClickListener(null);
    textUpdateMessageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
