/*
 * Binds a CustomerChooseActivity's views to its fields by looking each one up by id under a source
 * view and routes clicks on seven views to the activity's single onClick. Each clickable view is
 * also kept in a field here so that unbind can detach its listener. unbind works once: it nulls
 * the activity's view fields, removes the listeners and rejects a second call.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CustomerChooseActivity_ViewBinding implements Unbinder {
  private CustomerChooseActivity target;

  private View viewTextReset;

  private View viewChooseStartTime;

  private View viewTextEndTime;

  private View viewTextChooseMember;

  private View viewTextChoosePerson;

  private View viewBtnOk;

  private View viewTitleBack;

  public CustomerChooseActivity_ViewBinding(CustomerChooseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerChooseActivity_ViewBinding(final CustomerChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    // The description names both the field and the click method, because this view is bound for
    // both and the text appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.baseTitleRightTv, "field 'text_reset' and method 'onClick'");
    target.text_reset = Utils.castView(view, R.id.baseTitleRightTv, "field 'text_reset'", TextView.class);
    // Kept here so unbind can clear the listener even after the activity's own field has been
    // nulled.
    viewTextReset = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them after
    // this one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, which has to tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_start_time, "field 'choose_start_time' and method 'onClick'");
    target.choose_start_time = Utils.castView(view, R.id.choose_start_time, "field 'choose_start_time'", TextView.class);
    viewChooseStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_time, "field 'text_end_time' and method 'onClick'");
    target.text_end_time = Utils.castView(view, R.id.text_end_time, "field 'text_end_time'", TextView.class);
    viewTextEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_choose_member, "field 'text_choose_member' and method 'onClick'");
    target.text_choose_member = Utils.castView(view, R.id.text_choose_member, "field 'text_choose_member'", TextView.class);
    viewTextChooseMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_choose_person, "field 'text_choose_person' and method 'onClick'");
    target.text_choose_person = Utils.castView(view, R.id.text_choose_person, "field 'text_choose_person'", TextView.class);
    viewTextChoosePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaseBottom = Utils.findRequiredViewAsType(source, R.id.baseBottomLin, "field 'mBaseBottom'", LinearLayout.class);
    // The back view is bound for its click only; no activity field receives it, so unbind just
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerChooseActivity target = this.target;
    // A second unbind, or one after a failed bind, ends here because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.text_reset = null;
    target.choose_start_time = null;
    target.text_end_time = null;
    target.text_choose_member = null;
    target.text_choose_person = null;
    target.btn_ok = null;
    target.mBaseBottom = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewTextReset.setOnClickListener(null);
    viewTextReset = null;
    viewChooseStartTime.setOnClickListener(null);
    viewChooseStartTime = null;
    viewTextEndTime.setOnClickListener(null);
    viewTextEndTime = null;
    viewTextChooseMember.setOnClickListener(null);
    viewTextChooseMember = null;
    viewTextChoosePerson.setOnClickListener(null);
    viewTextChoosePerson = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
