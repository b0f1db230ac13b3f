/*
 * Binds the add-goods chooser screen's views to the activity's fields by ID and wires six
 * clickable views to one onClick: search icon, scan icon, two choice rows, the count button and
 * the back button. The constructor fills each field in layout-lookup order and keeps every clicked
 * view in a private field. unbind uses those fields to detach each listener, then nulls both the
 * activity's fields and its own. Because the activity's single onClick serves every listener, it
 * must switch on the view ID it is given.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class ChooseAddGoodsActivity_ViewBinding implements Unbinder {
  private ChooseAddGoodsActivity target;

  /**
   * The six View fields exist only so unbind can remove listeners; the back button has no matching
   * activity field.
   */
  private View view7f090225;

  private View view7f09022d;

  private View view7f0902fe;

  private View view7f0902ff;

  private View view7f0900d5;

  private View view7f090099;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the content view is
   * set.
   */
  public ChooseAddGoodsActivity_ViewBinding(ChooseAddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddGoodsActivity_ViewBinding(final ChooseAddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_type_name'", TextView.class);
    // For views that are both fields and click targets, the view is found once with
    // findRequiredView and then cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.image_goods_search, "field 'image_goods_search' and method 'onClick'");
    target.image_goods_search = Utils.castView(view, R.id.image_goods_search, "field 'image_goods_search'", ImageView.class);
    view7f090225 = view;
    // Each listener is debounced and forwards the clicked view, letting onClick branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_goods_name = Utils.findRequiredViewAsType(source, R.id.edit_goods_name, "field 'edit_goods_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_sao, "field 'image_sao' and method 'onClick'");
    target.image_sao = Utils.castView(view, R.id.image_sao, "field 'image_sao'", ImageView.class);
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_choose_pai, "field 'lin_choose_pai' and method 'onClick'");
    target.lin_choose_pai = Utils.castView(view, R.id.lin_choose_pai, "field 'lin_choose_pai'", LinearLayout.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_choose_qian, "field 'lin_choose_qian' and method 'onClick'");
    target.lin_choose_qian = Utils.castView(view, R.id.lin_choose_qian, "field 'lin_choose_qian'", LinearLayout.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate lists are bound here, one under the ID lv and one under list_goods; they must
    // not be swapped in the layout.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    target.list_goods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'list_goods'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_count, "field 'btn_goods_count' and method 'onClick'");
    target.btn_goods_count = Utils.castView(view, R.id.btn_goods_count, "field 'btn_goods_count'", Button.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar and the empty-state text and container are plain fields with no click
    // handling.
    target.mBaseBottom = Utils.findRequiredViewAsType(source, R.id.baseBottomLin, "field 'mBaseBottom'", LinearLayout.class);
    target.text_Empty = Utils.findRequiredViewAsType(source, R.id.baseNothingTv, "field 'text_Empty'", TextView.class);
    target.mBaseNothingRel = Utils.findRequiredViewAsType(source, R.id.baseNothingRel, "field 'mBaseNothingRel'", RelativeLayout.class);
    // The back button is bound for its click only, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddGoodsActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be released after unbinding; later use of them
    // would hit null.
    target.titleTop = null;
    target.text_type_name = null;
    target.image_goods_search = null;
    target.edit_goods_name = null;
    target.image_sao = null;
    target.lin_choose_pai = null;
    target.lin_choose_qian = null;
    target.mListView = null;
    target.list_goods = null;
    target.btn_goods_count = null;
    target.mBaseBottom = null;
    target.text_Empty = null;
    target.mBaseNothingRel = null;

    // Each listener is removed before its reference is dropped, so a clicked view cannot call back
    // into an unbound activity.
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
