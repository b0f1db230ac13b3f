/*
 * Binds the views of AddDistributionActivity to its fields and sends clicks on seven views to
 * onViewClicked; unbind undoes all of it. The constructor looks up each view by id under the
 * source view, and a missing required view fails binding. Views that get a click listener are kept
 * in fields only so unbind can detach them. Bind once and unbind once, because a second unbind
 * throws.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class AddDistributionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what rejects a second unbind.
   */
  private AddDistributionActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvRightView;
  private View ivClearView;
  private View ivBackView;
  private View linProvinceView;
  private View linCityView;
  private View linDistrictView;
  private View tvMapView;

  public AddDistributionActivity_ViewBinding(AddDistributionActivity target) {
    // By default views are found under the window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddDistributionActivity_ViewBinding(final AddDistributionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Throws if the id is missing, with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // ButterKnife's debouncing listener ignores a repeated click until the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.ivProvince = Utils.findRequiredViewAsType(source, R.id.ivProvince, "field 'ivProvince'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.ivCity, "field 'ivCity'", ImageView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.ivDistrict = Utils.findRequiredViewAsType(source, R.id.ivDistrict, "field 'ivDistrict'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    // ivBack and the region and map views have no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linProvince, "method 'onViewClicked'");
    linProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCity, "method 'onViewClicked'");
    linCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDistrict, "method 'onViewClicked'");
    linDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMap, "method 'onViewClicked'");
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDistributionActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvProvince = null;
    target.ivProvince = null;
    target.tvCity = null;
    target.ivCity = null;
    target.tvDistrict = null;
    target.ivDistrict = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.linEmpty = null;

    // The listeners are removed so the views no longer point back at the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linProvinceView.setOnClickListener(null);
    linProvinceView = null;
    linCityView.setOnClickListener(null);
    linCityView = null;
    linDistrictView.setOnClickListener(null);
    linDistrictView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
  }
}
