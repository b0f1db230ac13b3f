/*
 * Binds the cloud order detail screen's ten view fields to the activity by ID and routes
 * back-button clicks to its onClick. Lookups run in the constructor against either the activity's
 * decor view or a given root. unbind detaches the one listener and nulls every bound field, and it
 * can run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CludyOrderDetailActivity_ViewBinding implements Unbinder {
  private CludyOrderDetailActivity target;

  /**
   * Holds the back-button view only so unbind can remove its listener; the activity has no field
   * for it.
   */
  private View view7f090099;

  /**
   * Uses the decor view as the root, so the activity's content view must be set first or required
   * lookups throw.
   */
  public CludyOrderDetailActivity_ViewBinding(CludyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing ID or a wrong view type fails binding at once rather
   * than leaving a null field.
   */
  public CludyOrderDetailActivity_ViewBinding(final CludyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    target.cludy_detail_shopname = Utils.findRequiredViewAsType(source, R.id.cludy_detail_shopname, "field 'cludy_detail_shopname'", TextView.class);
    target.cludy_detail_phone = Utils.findRequiredViewAsType(source, R.id.cludy_detail_phone, "field 'cludy_detail_phone'", TextView.class);
    target.cludy_address = Utils.findRequiredViewAsType(source, R.id.cludy_address, "field 'cludy_address'", TextView.class);
    // The freight text view lives under the ID tvCludyFreight but is stored in the field mFreight.
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.tvCludyFreight, "field 'mFreight'", TextView.class);
    target.cludy_detail_state = Utils.findRequiredViewAsType(source, R.id.cludy_detail_state, "field 'cludy_detail_state'", TextView.class);
    target.text_all_num = Utils.findRequiredViewAsType(source, R.id.text_all_num, "field 'text_all_num'", TextView.class);
    target.text_all_price = Utils.findRequiredViewAsType(source, R.id.text_all_price, "field 'text_all_price'", TextView.class);
    target.listview_house = Utils.findRequiredViewAsType(source, R.id.listview_house, "field 'listview_house'", ListView.class);
    // The back button gets a debounced listener that forwards to onClick, where its ID leads to
    // finish().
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
    CludyOrderDetailActivity target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity's view fields are null, so Handler updates arriving later
    // would have nothing to write to.
    target.titleTop = null;
    target.text_Title = null;
    target.cludy_detail_shopname = null;
    target.cludy_detail_phone = null;
    target.cludy_address = null;
    target.mFreight = null;
    target.cludy_detail_state = null;
    target.text_all_num = null;
    target.text_all_price = null;
    target.listview_house = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
