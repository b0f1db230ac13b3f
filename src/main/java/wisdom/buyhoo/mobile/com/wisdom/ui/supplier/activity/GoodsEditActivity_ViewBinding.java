/*
 * Wires GoodsEditActivity's view fields to views in its layout and sends clicks on eight views to
 * its single onViewClicked handler, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The two-argument constructor does all lookups against a given source
 * view, and the one-argument form passes the activity window's decor view as that source. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * then clears the activity's view fields and these references, and it works only once per binding.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodsEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private GoodsEditActivity target;

  /**
   * Held only so unbind can remove the click listener. The other private View fields below work
   * the same way.
   */
  private View tvRightView;

  private View tvChengType0View;

  private View tvChengType1View;

  private View tvCateView;

  private View ivImgView;

  private View ivBackView;

  private View tvConfirmView;

  private View tvConfirmAllView;

  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is found once as a plain View, cast for the field, and the same instance gets the
    // click listener. The description string names both the field and the method, for the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etBarcode = Utils.findRequiredViewAsType(source, R.id.etBarcode, "field 'etBarcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvChengType0, "field 'tvChengType0' and method 'onViewClicked'");
    target.tvChengType0 = Utils.castView(view, R.id.tvChengType0, "field 'tvChengType0'", TextView.class);
    tvChengType0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChengType1, "field 'tvChengType1' and method 'onViewClicked'");
    target.tvChengType1 = Utils.castView(view, R.id.tvChengType1, "field 'tvChengType1'", TextView.class);
    tvChengType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.etUnit, "field 'etUnit'", EditText.class);
    target.etInPrice = Utils.findRequiredViewAsType(source, R.id.etInPrice, "field 'etInPrice'", EditText.class);
    target.tvUnitInPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitInPrice, "field 'tvUnitInPrice'", TextView.class);
    target.etSalePrice = Utils.findRequiredViewAsType(source, R.id.etSalePrice, "field 'etSalePrice'", EditText.class);
    target.tvUnitSalePrice = Utils.findRequiredViewAsType(source, R.id.tvUnitSalePrice, "field 'tvUnitSalePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCate, "field 'tvCate' and method 'onViewClicked'");
    target.tvCate = Utils.castView(view, R.id.tvCate, "field 'tvCate'", TextView.class);
    tvCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack, tvConfirm and tvConfirmAll are looked up only for their listeners and are not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmAll, "method 'onViewClicked'");
    tvConfirmAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of the layout.
    target.tvTitle = null;
    target.tvRight = null;
    target.etName = null;
    target.etBarcode = null;
    target.tvChengType0 = null;
    target.tvChengType1 = null;
    target.etUnit = null;
    target.etInPrice = null;
    target.tvUnitInPrice = null;
    target.etSalePrice = null;
    target.tvUnitSalePrice = null;
    target.tvCate = null;
    target.etTime = null;
    target.ivImg = null;

    // Removing each listener releases the anonymous listener, which captured the final target
    // parameter.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvChengType0View.setOnClickListener(null);
    tvChengType0View = null;
    tvChengType1View.setOnClickListener(null);
    tvChengType1View = null;
    tvCateView.setOnClickListener(null);
    tvCateView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvConfirmAllView.setOnClickListener(null);
    tvConfirmAllView = null;
  }
}
