/*
 * Binds the activity's annotated view fields to views found under a source view and routes
 * back-icon clicks to onViewClicked; unbind undoes both. The single-argument constructor uses the
 * window's decor view as the source, so it must run after the content view is set. A binding can
 * be unbound only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class RestockingOrderGoodsActivity_ViewBinding implements Unbinder {
  private RestockingOrderGoodsActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view7f09025b;

  @UiThread
  public RestockingOrderGoodsActivity_ViewBinding(RestockingOrderGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestockingOrderGoodsActivity_ViewBinding(final RestockingOrderGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tvKucun, "field 'tvKucun'", TextView.class);
    target.tvAdvicePurchase = Utils.findRequiredViewAsType(source, R.id.tvAdvicePurchase, "field 'tvAdvicePurchase'", TextView.class);
    target.linShop = Utils.findRequiredViewAsType(source, R.id.linShop, "field 'linShop'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.tvReal_count = Utils.findRequiredViewAsType(source, R.id.tvReal_count, "field 'tvReal_count'", TextView.class);
    target.ivReal_count_arrow = Utils.findRequiredViewAsType(source, R.id.ivReal_count_arrow, "field 'ivReal_count_arrow'", ImageView.class);
    target.tvTotal_price = Utils.findRequiredViewAsType(source, R.id.tvTotal_price, "field 'tvTotal_price'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvLast_price = Utils.findRequiredViewAsType(source, R.id.tvLast_price, "field 'tvLast_price'", TextView.class);
    target.tvSuggest_price = Utils.findRequiredViewAsType(source, R.id.tvSuggest_price, "field 'tvSuggest_price'", TextView.class);
    target.linImg = Utils.findRequiredViewAsType(source, R.id.linImg, "field 'linImg'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    // DebouncingOnClickListener suppresses a quick repeat click, so a double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestockingOrderGoodsActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind; any later
    // use of them gives a NullPointerException.
    target.tvTitle = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvKucun = null;
    target.tvAdvicePurchase = null;
    target.linShop = null;
    target.rvShop = null;
    target.tvReal_count = null;
    target.ivReal_count_arrow = null;
    target.tvTotal_price = null;
    target.tvPrice = null;
    target.tvLast_price = null;
    target.tvSuggest_price = null;
    target.linImg = null;
    target.rvImg = null;

    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
  }
}
