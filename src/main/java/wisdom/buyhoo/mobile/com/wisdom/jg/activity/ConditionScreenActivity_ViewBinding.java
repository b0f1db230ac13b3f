/*
 * Connects ConditionScreenActivity to its views. The constructor looks up the four annotated
 * fields by id and attaches click listeners to the two time rows and the confirm button, each
 * forwarding to onViewClicked. The clickable views are kept in fields so that unbind can detach
 * their listeners and clear every reference to the activity.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class ConditionScreenActivity_ViewBinding implements Unbinder {
  private ConditionScreenActivity target;

  private View view7f09029f;

  private View view7f090291;

  private View view7f09050d;

  public ConditionScreenActivity_ViewBinding(ConditionScreenActivity target) {
    // Searches the whole window from the decor view, which includes the content frame where
    // BaseActivity inflated the screen layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConditionScreenActivity_ViewBinding(final ConditionScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so layout
    // changes show up at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.etOrderNo, "field 'etOrderNo'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linStartTime, "method 'onViewClicked'");
    view7f09029f = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linEndTime, "method 'onViewClicked'");
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConditionScreenActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etOrderNo = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
  }
}
