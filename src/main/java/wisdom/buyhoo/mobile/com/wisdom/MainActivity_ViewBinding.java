/*
 * Wires the four tab buttons in MainActivity's view tree to onViewClicked and later detaches them.
 * The constructor finds each required view, stores it in a field and sets a debouncing listener
 * that forwards the clicked view. unbind drops the target and those listeners, and may run only
 * once.
 */
package wisdom.buyhoo.mobile.com.wisdom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0900f1;

  private View view7f0900eb;

  private View view7f0900ee;

  private View view7f0900ed;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, binding searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; its last argument names the method for that
    // message.
    view = Utils.findRequiredView(source, R.id.butWork, "method 'onViewClicked'");
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butGoods, "method 'onViewClicked'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butMsg, "method 'onViewClicked'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butMe, "method 'onViewClicked'");
    view7f0900ed = view;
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
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored view loses its listener so it no longer calls back into the activity.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
