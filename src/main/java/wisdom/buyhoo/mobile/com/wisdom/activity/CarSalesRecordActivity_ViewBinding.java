/*
 * Binds the car sales record screen's views to the activity's fields by ID, and sends clicks on
 * the title bar's right-hand text and on the back button to the activity's single onClick. The
 * constructor looks up every required view and keeps the two clickable ones. unbind later uses
 * those kept views to detach their listeners and clears the activity's fields, and it may run only
 * once per binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CarSalesRecordActivity_ViewBinding implements Unbinder {
  private CarSalesRecordActivity target;

  /**
   * Holds the back-button view only so unbind can remove its click listener.
   */
  private View view7f090099;

  private View view7f09009e;

  /**
   * Looks up views under the window's decor view, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public CarSalesRecordActivity_ViewBinding(CarSalesRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSalesRecordActivity_ViewBinding(final CarSalesRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    // One lookup feeds both the field and the click handler, and the description names both so a
    // missing ID gives a clear error.
    view = Utils.findRequiredView(source, R.id.baseTitleRightTv, "field 'text_shaixuan' and method 'onClick'");
    target.text_shaixuan = Utils.castView(view, R.id.baseTitleRightTv, "field 'text_shaixuan'", TextView.class);
    view7f09009e = view;
    // The debounced listener filters rapid repeat taps; both listeners call the same onClick,
    // which has to tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview_carrecord = Utils.findRequiredViewAsType(source, R.id.listview_carrecord, "field 'listview_carrecord'", ListView.class);
    target.text_Empty = Utils.findRequiredViewAsType(source, R.id.baseNothingTv, "field 'text_Empty'", TextView.class);
    target.mBaseNothingRel = Utils.findRequiredViewAsType(source, R.id.baseNothingRel, "field 'mBaseNothingRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSalesRecordActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.text_shaixuan = null;
    target.listview_carrecord = null;
    target.text_Empty = null;
    target.mBaseNothingRel = null;

    // Listeners are removed through the kept views because the activity's field for the back
    // button was never bound.
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
