/*
 * Connects a RestockingGoodsActivity layout to the activity: its constructor fills eighteen view
 * fields and wires six clickable views to the activity's single onViewClicked method. Four of the
 * clickable views are clear icons that sit next to the price and count input fields. The other
 * two, ivBack and tvConfirm, have no field on the activity and are bound for their clicks only.
 * Every clickable view is also stored in a private field of this binding. unbind nulls the
 * activity fields and removes those listeners, and it throws IllegalStateException if it is called
 * a second time.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class RestockingGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what makes a second unbind call
   * fail.
   */
  private RestockingGoodsActivity target;

  /**
   * The view7f… fields exist only so unbind can remove each listener; they are assigned in the
   * constructor in the order the views are looked up.
   */
  private View view7f09025b;

  private View view7f090578;

  private View view7f090296;

  private View view7f090285;

  private View view7f090289;

  private View view7f090298;

  /**
   * Searches the whole window through its decor view, so it only works after the activity has set
   * its content view; a missing id makes the required lookup throw.
   */
  public RestockingGoodsActivity_ViewBinding(RestockingGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root may be any view that contains all the ids below; each lookup is required, so
   * one absent view stops the whole binding with an exception.
   */
  public RestockingGoodsActivity_ViewBinding(final RestockingGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Display views are looked up and cast in a single call because they need no listener and so
    // no saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tvKucun, "field 'tvKucun'", TextView.class);
    target.tvAdvicePurchase = Utils.findRequiredViewAsType(source, R.id.tvAdvicePurchase, "field 'tvAdvicePurchase'", TextView.class);
    target.linShop = Utils.findRequiredViewAsType(source, R.id.linShop, "field 'linShop'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    // Each editable field is bound next to its clear icon: etReal_count with ivReal_count_clear,
    // etTotal_price with ivTotal_price_clear, etPrice with ivPriceClear and etSuggest_price with
    // ivSuggest_price_clear.
    target.etReal_count = Utils.findRequiredViewAsType(source, R.id.etReal_count, "field 'etReal_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivReal_count_clear, "field 'ivReal_count_clear' and method 'onViewClicked'");
    // The same view both fills the activity field and receives the listener, so the cast must
    // match the field type (ImageView) or it throws.
    target.ivReal_count_clear = Utils.castView(view, R.id.ivReal_count_clear, "field 'ivReal_count_clear'", ImageView.class);
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clear icon reports to the same handler, which receives the icon itself and has to
        // tell the four apart by id.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups sit between click bindings in layout order; this order has no effect on
    // behaviour.
    target.etTotal_price = Utils.findRequiredViewAsType(source, R.id.etTotal_price, "field 'etTotal_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivTotal_price_clear, "field 'ivTotal_price_clear' and method 'onViewClicked'");
    target.ivTotal_price_clear = Utils.castView(view, R.id.ivTotal_price_clear, "field 'ivTotal_price_clear'", ImageView.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.tvLast_price = Utils.findRequiredViewAsType(source, R.id.tvLast_price, "field 'tvLast_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPriceClear, "field 'ivPriceClear' and method 'onViewClicked'");
    target.ivPriceClear = Utils.castView(view, R.id.ivPriceClear, "field 'ivPriceClear'", ImageView.class);
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSuggest_price = Utils.findRequiredViewAsType(source, R.id.etSuggest_price, "field 'etSuggest_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSuggest_price_clear, "field 'ivSuggest_price_clear' and method 'onViewClicked'");
    target.ivSuggest_price_clear = Utils.castView(view, R.id.ivSuggest_price_clear, "field 'ivSuggest_price_clear'", ImageView.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    // ivBack gets no activity field; the description string mentions only the method because no
    // field depends on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvConfirm is wired the same way as ivBack: it gets a listener and a saved reference but no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    view7f090578 = view;
    // Debouncing keeps a quick double tap on confirm from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the activity fields can still be cleared after
    // this.target is nulled.
    RestockingGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvKucun = null;
    target.tvAdvicePurchase = null;
    target.linShop = null;
    target.rvShop = null;
    target.etReal_count = null;
    target.ivReal_count_clear = null;
    target.etTotal_price = null;
    target.ivTotal_price_clear = null;
    target.etPrice = null;
    target.tvLast_price = null;
    target.ivPriceClear = null;
    target.etSuggest_price = null;
    target.ivSuggest_price_clear = null;
    target.rvImg = null;

    // Listeners are removed in the same order the views were bound; each saved reference is nulled
    // right after its listener is removed.
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
