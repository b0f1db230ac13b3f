/*
 * Links the goods fragment's annotated fields to views in its inflated layout, and sends the
 * clicks of eight views to its onViewClicked method. The constructor looks up every view by id and
 * assigns it to the fragment. It keeps a private reference to each clickable view so that unbind
 * can later detach the listeners and drop both the fragment's and its own references. The
 * constructor must run before the fragment uses the views, and unbind may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GoodsFragment target;

  /**
   * Views that carry click listeners, kept here so unbind can remove those listeners.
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
   * The required lookups raise an exception naming the field or method if a view id is missing
   * from source.
   */
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    View view;
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rvCate, "field 'rvCate'", RecyclerView.class);
    // tvCate is both a bound field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tvCate, "field 'tvCate' and method 'onViewClicked'");
    target.tvCate = Utils.castView(view, R.id.tvCate, "field 'tvCate'", TextView.class);
    tvCateView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to
    // onViewClicked.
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
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    // ivScan, tvSearch, tvAdd, linPrice, linSale, linStock and tvMore are click-only: they are not
    // assigned to fragment fields, and only this class keeps them.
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

  /**
   * Releases the views so the fragment does not hold on to a destroyed view hierarchy.
   */
  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    // A second call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCate = null;
    target.tvCate = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvSale = null;
    target.ivSale = null;
    target.tvStock = null;
    target.ivStock = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.linEmpty = null;

    // Each listener is removed before the reference is dropped, so the detached views no longer
    // call back into the fragment.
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
