/*
 * Binds AddNewOrderActivity's views by resource id, sends clicks on the title back view to the
 * activity's onClick, and clears all of these references in unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class AddNewOrderActivity_ViewBinding implements Unbinder {
  private AddNewOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View view2131296409;

  public AddNewOrderActivity_ViewBinding(AddNewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewOrderActivity_ViewBinding(final AddNewOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into the error message.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.text_choose_car = Utils.findRequiredViewAsType(source, R.id.text_choose_car, "field 'text_choose_car'", TextView.class);
    target.choose_car = Utils.findRequiredViewAsType(source, R.id.choose_car, "field 'choose_car'", TextView.class);
    target.mBaseBottom = Utils.findRequiredViewAsType(source, R.id.baseBottomLin, "field 'mBaseBottom'", LinearLayout.class);
    view2131296409 = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    // Butterknife's debouncing listener ignores repeated clicks that arrive before the main thread
    // has handled the first one.
    view2131296409.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeated unbind fails at the check above instead of
    // touching the views again.
    this.target = null;

    target.titleTop = null;
    target.text_Title = null;
    target.tablayout = null;
    target.viewPager = null;
    target.text_choose_car = null;
    target.choose_car = null;
    target.mBaseBottom = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
