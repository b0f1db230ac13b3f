/*
 * Wires SupplierHomeFragment to its layout. The constructor looks up each bound view by id,
 * assigns it to the fragment's field and attaches click listeners that forward to onViewClicked.
 * The three clickable views are also kept here so that unbind can detach their listeners and clear
 * every reference. unbind may run only once per instance.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class SupplierHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SupplierHomeFragment target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View tvPurchaseAndSaleView;

  private View tvPaymentRecordView;

  private View tvBindView;

  public SupplierHomeFragment_ViewBinding(final SupplierHomeFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails at bind time rather than
    // leaving a null field.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney, "field 'tvMonthMoney'", TextView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    target.tvUnpaidMoney = Utils.findRequiredViewAsType(source, R.id.tvUnpaidMoney, "field 'tvUnpaidMoney'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    target.linBind = Utils.findRequiredViewAsType(source, R.id.linBind, "field 'linBind'", LinearLayout.class);
    // tvPurchaseAndSale is both a field and a click source, so the view is looked up once, cast
    // for the field and given a listener.
    View view = Utils.findRequiredView(source, R.id.tvPurchaseAndSale, "field 'tvPurchaseAndSale' and method 'onViewClicked'");
    target.tvPurchaseAndSale = Utils.castView(view, R.id.tvPurchaseAndSale, "field 'tvPurchaseAndSale'", TextView.class);
    tvPurchaseAndSaleView = view;
    // The debouncing listener filters rapid repeated clicks, then passes the tapped view on to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPaymentRecord and tvBind have no field in the fragment. They are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tvPaymentRecord, "method 'onViewClicked'");
    tvPaymentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBind, "method 'onViewClicked'");
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierHomeFragment target = this.target;
    // A second unbind throws instead of acting on a fragment that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvMonth = null;
    target.tvMonthMoney = null;
    target.tvShopCount = null;
    target.tvUnpaidMoney = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.linEmpty = null;
    target.linBind = null;
    target.tvPurchaseAndSale = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    tvPurchaseAndSaleView.setOnClickListener(null);
    tvPurchaseAndSaleView = null;
    tvPaymentRecordView.setOnClickListener(null);
    tvPaymentRecordView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
