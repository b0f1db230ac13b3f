/*
 * Binds the views of a RestockingActivity layout to the activity's fields and sends clicks on six
 * of them to the activity's one onViewClicked handler. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it attaches a
 * listener and keeps the view in a private field so the listener can be removed later. unbind
 * reverses all of this and may run only once per binding, because a second call finds target null
 * and throws IllegalStateException.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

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

public class RestockingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set in the constructor and nulled in unbind, so
   * null here means the bindings are already cleared.
   */
  private RestockingActivity target;

  /**
   * Each view7f… field holds a clickable view only so unbind can clear its listener; the ivBack
   * and ivSearch views are kept this way although the activity has no field for them.
   */
  private View view7f09025b;

  private View view7f0905fe;

  private View view7f09028e;

  private View view7f090295;

  private View view7f090639;

  private View view7f09063a;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window; the content
   * view must already be set, or a required view is missing and the lookup throws.
   */
  public RestockingActivity_ViewBinding(RestockingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RestockingActivity_ViewBinding(final RestockingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is absent or the cast
    // fails, naming both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.ivStyle, "field 'ivStyle' and method 'onViewClicked'");
    target.ivStyle = Utils.castView(view, R.id.ivStyle, "field 'ivStyle'", ImageView.class);
    view7f090295 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to the same handler with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType0, "field 'tvType0' and method 'onViewClicked'");
    target.tvType0 = Utils.castView(view, R.id.tvType0, "field 'tvType0'", TextView.class);
    view7f090639 = view;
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
    // Views bound with findRequiredViewAsType get a field but no listener, so nothing here is kept
    // for unbind to clean up.
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rvCate, "field 'rvCate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvOpen, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    view7f0905fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    // Bound for its click only: the description names just the method, and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a repeated call fails at
    // the check instead of clearing twice.
    RestockingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle = null;
    target.tvType0 = null;
    target.tvType1 = null;
    target.rvCate = null;
    target.tvOpen = null;
    target.tvTime = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.linEmpty = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity through the captured target.
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f0905fe.setOnClickListener(null);
    view7f0905fe = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
  }
}
