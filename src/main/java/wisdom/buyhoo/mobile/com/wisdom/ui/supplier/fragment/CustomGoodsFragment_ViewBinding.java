/*
 * Binds CustomGoodsFragment's views from an inflated layout and clears them again. The constructor
 * finds each required view by id, casts it to the field's type and stores it on the target. The
 * three type tabs also get a debouncing click listener that forwards to target.onViewClicked.
 * unbind must be called once, after binding: it nulls the target's view fields and detaches the
 * listeners.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CustomGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private CustomGoodsFragment target;

  /**
   * Keeps the tvType0 view so unbind can remove its click listener; the next two fields do the
   * same for tvType1 and tvType2.
   */
  private View view7f090639;

  private View view7f09063a;

  private View view7f09063b;

  public CustomGoodsFragment_ViewBinding(final CustomGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvType0, "field 'tvType0' and method 'onViewClicked'");
    target.tvType0 = Utils.castView(view, R.id.tvType0, "field 'tvType0'", TextView.class);
    view7f090639 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before calling
    // doClick, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tvType1, "field 'tvType1'", TextView.class);
    view7f09063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tvType2, "field 'tvType2'", TextView.class);
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomGoodsFragment target = this.target;
    // Guards against calling unbind twice; the second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvType0 = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.recyclerView = null;
    target.linEmpty = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
  }
}
