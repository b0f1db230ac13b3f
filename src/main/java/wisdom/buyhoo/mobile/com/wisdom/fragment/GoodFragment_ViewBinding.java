/*
 * Binds GoodFragment's views by resource ID at construction and sends clicks on eight of them to
 * the fragment's single onViewClicked method; unbind later reverses every step. The constructor
 * fills the fragment's view fields from the source view and keeps each click-bound view in a field
 * of its own. That lets unbind detach the listeners even for views the fragment holds no field
 * for. An instance is one-shot: after unbind its target is null and a second unbind throws.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released and makes a repeated
   * unbind throw.
   */
  private GoodFragment target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners; ivScan, tvSearch, tvAdd,
   * linPrice, linSale, linStock and tvMore exist only here, not as fields of the fragment.
   */
  private View tvCateView;
  private View ivScanView;
  private View tvSearchView;
  private View tvAddView;
  private View linPriceView;
  private View linSaleView;
  private View linStockView;
  private View tvMoreView;

  /**
   * Each Utils.findRequired call fails with its quoted description when the ID is absent from
   * source or the view has a different type, so a layout change surfaces here rather than as a
   * later null.
   */
  public GoodFragment_ViewBinding(final GoodFragment target, View source) {
    this.target = target;

    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rvCate, "field 'rvCate'", RecyclerView.class);
    View view;
    // tvCate is the one view bound both as a fragment field and as a click source, so it is looked
    // up once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvCate, "field 'tvCate' and method 'onViewClicked'");
    target.tvCate = Utils.castView(view, R.id.tvCate, "field 'tvCate'", TextView.class);
    tvCateView = view;
    // The debouncing listener drops a click that arrives before its reset runs, so a quick double
    // tap calls onViewClicked once; every click view shares that one handler, which tells them
    // apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.ivSale, "field 'ivSale'", ImageView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.ivStock = Utils.findRequiredViewAsType(source, R.id.ivStock, "field 'ivStock'", ImageView.class);
    // The empty-state views come from the baseNothing IDs, whose names differ from the relEmpty
    // and tvEmpty fields they fill.
    target.relEmpty = Utils.findRequiredViewAsType(source, R.id.baseNothingRel, "field 'relEmpty'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.baseNothingTv, "field 'tvEmpty'", TextView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    // From here on, views are needed only for their click listener, so the View reference stays in
    // this object alone.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPrice, "method 'onViewClicked'");
    linPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSale, "method 'onViewClicked'");
    linSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linStock, "method 'onViewClicked'");
    linStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodFragment target = this.target;
    // Copying target to a local and nulling the field first makes any second call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view hierarchy be
    // garbage-collected while the fragment lives on.
    target.rvCate = null;
    target.tvCate = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvSale = null;
    target.ivSale = null;
    target.tvStock = null;
    target.ivStock = null;
    target.relEmpty = null;
    target.tvEmpty = null;
    target.pullToRefreshListView = null;

    // Each listener is removed before its view is released, so the anonymous listeners, which
    // capture target, no longer reach the fragment.
    tvCateView.setOnClickListener(null);
    tvCateView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    linPriceView.setOnClickListener(null);
    linPriceView = null;
    linSaleView.setOnClickListener(null);
    linSaleView = null;
    linStockView.setOnClickListener(null);
    linStockView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
