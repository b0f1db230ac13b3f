/*
 * Lists goods for selection, with one row per item showing its name, unit price, a checkbox and a
 * subtotal. Tapping a row flips that row's flag in showChildFlag and redraws. An expanded row gets
 * a nested shoppingadapter over the item's spec list, where each spec count is edited through an
 * EditText and plus/minus buttons, bounded by 0 and the spec's goods_count. Accepted counts are
 * stored on the spec bean, priced with the parent item's wholesale price and reported to
 * onClickAddCloseListenter. Ticking the checkbox reports to both checkInterface and
 * onClickAddCloseListenter, so both must be set before rows are used.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.netutils.OnClickAddCloseListenter;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.ChooseGoodsBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.DoubleUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.view.CustomListView;

/**
 * 选择商品的二级商品的适配器
 */
public class ChooseGoodsMsgAdapter extends BaseAdapter {
    private final String TAG = this.getClass().getSimpleName();

    private List<ChooseGoodsBean.DataBean> list = null;
    private Context context;
    private ViewHolder holder;
    /**
     * Set to the item of the latest row tap, or of a checkbox tap on an already checked item.
     */
    private ChooseGoodsBean.DataBean caterbean;
    /**
     * Each expanded row's bind fills a new list and hands it to a new spec adapter.
     */
    private List<ChooseGoodsBean.DataBean.SpecListBean> specListBeans=new ArrayList<>();
    /**
     * Overwritten by each getView call.
     */
    private int groupPosition;
    private int curPositon;

    public void setCurPositon(int curPositon) {
        this.curPositon = curPositon;
    }

    public int getCurPositon() {
        return curPositon;
    }

    //构造函数
    public ChooseGoodsMsgAdapter(Context context, List<ChooseGoodsBean.DataBean> list) {
        this.list = list;
        this.context = context;
        // Field initializers run before this body, so showChildFlag already exists and showChild
        // is false here even though both are declared further down. Every row therefore starts
        // collapsed. showChildFlag must stay as long as list, because getView reads the flag at
        // each position.
        for (int i = 0; i < list.size(); i++) {
            showChildFlag.add(showChild);
        }
    }

    /**
     * checkBox监听
     */
    private CheckInterface checkInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         * @param groupPosition  组元素位置
         */
        void checkGroup(int groupPosition, boolean ischeck);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private String da_unique;
    private ArrayList<Boolean> showChildFlag = new ArrayList<>();
    /**
     * A scratch value for the last toggle; each row's real expanded state lives in showChildFlag.
     */
    private boolean showChild = false;
    /**
     * Has no default, so it must be set through the setter before any checkbox tap or spec count
     * change.
     */
    private OnClickAddCloseListenter onClickAddCloseListenter = null;

    /**
     * 重写 BaseAdapter getView方法
     */
    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {

        // Holds the position of the most recent bind.
        groupPosition = position;
        //加载view
        if (convertView == null) {
            //创建viewholder装item实例的容器
            holder = new ViewHolder();
            //打气筒加载view
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choosegoods_item, null);
            holder.text_goods_name = (TextView) convertView.findViewById(R.id.text_goods_name);//商品名称
            holder.text_goods_price = (TextView) convertView.findViewById(R.id.text_goods_price);//商品单价
            holder.image_checked = (CheckBox) convertView.findViewById(R.id.image_checked);//是否选中
            holder.gridview_state = convertView.findViewById(R.id.gridview_state);//规格item
            holder.text_goods_all_price = (TextView) convertView.findViewById(R.id.text_goods_all_price);//总金额
            holder.linChooseGoods = (LinearLayout) convertView.findViewById(R.id.linItemChoosegoodsGroup);//商品条目布局
            //将加载的view游戏装进容器holder里
            convertView.setTag(holder);

        } else {
            //如果convertView 存在，直接取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseGoodsBean.DataBean groupList = list.get(position);
        // Whether this row is expanded; the flag is flipped only by the row tap handler below.
        boolean showChildFlags = showChildFlag.get(position);
        if (showChildFlags){
            holder.gridview_state.setVisibility(View.VISIBLE);
            // A new list and adapter are built on each bind, so an expanded row shows the spec
            // list as it is now. The adapter is also given the group index and bean that it
            // reports and prices against.
            specListBeans = new ArrayList<>();
            ChooseGoodsBean.DataBean data = list.get(position);
            // data is the same element as groupList. If it is null, the row returns before its
            // text and click handlers are bound.
            if (null == data){
                return convertView;
            }

            List<ChooseGoodsBean.DataBean.SpecListBean> spec_list = data.getSpec_list();
            if (spec_list!=null&&spec_list.size()>0){
                for (int j = 0; j < spec_list.size(); j++) {
                    ChooseGoodsBean.DataBean.SpecListBean specListBean = spec_list.get(j);
                    specListBeans.add(specListBean);
                    Log.e(TAG,specListBean.getSpec_name());
                }
            }
            shoppingadapter specAdapter = new shoppingadapter(specListBeans);
            // The index and bean are set right after construction and before setAdapter, because
            // the spec rows' callbacks and prices read them.
            specAdapter.groupIndex = position;
            specAdapter.groupBean = data;
            holder.gridview_state.setAdapter(specAdapter);
        }else{
            holder.gridview_state.setVisibility(View.GONE);
        }
        // Tapping a row flips only its own flag, then redraws the whole list. caterbean becomes
        // the tapped item.
        convertView.setOnClickListener(v -> {
            showChild = !showChildFlag.get(position);
            showChildFlag.set(position, showChild);
            caterbean = list.get(position);

            // Redrawing rebinds every visible row, which is how the flipped flag shows or hides
            // the spec list.
            notifyDataSetChanged();
        });
        holder.text_goods_name.setText(groupList.getGoods_name());
        holder.text_goods_price.setText("单价:"+ groupList.getWholesale_price()+"");
        // The checkbox shows the bean's ischecked value, not the box's own last tap, so the bean
        // decides the state after every redraw.
        boolean ischecked = groupList.getIschecked();
        if (ischecked){
            holder.image_checked.setChecked(true);
            if (groupList.getSpec_list().size() > 0) {
                double pri = 0.0;
                for (int i = 0; i < groupList.getSpec_list().size(); i++) {
                    pri = DoubleUtils.mul(groupList.getWholesale_price(),groupList.getSpec_list().get(i).getChecked_count());
                }
                holder.text_goods_all_price.setText("" + pri);
            }else {
                holder.text_goods_all_price.setText(""+groupList.getWholesale_price());
            }
        }else{
            holder.image_checked.setChecked(false);
            holder.text_goods_all_price.setText("0.0");
        }

        /**
         * 复选框被点击时刷新小计并通知选中状态
         */
        final ViewHolder rowHolder = holder;
        holder.image_checked.setOnClickListener(v -> {
            // Every tap, whether checking or unchecking, resets the item's mygoods_count to 1.
            list.get(position).setMygoods_count(1);
            ChooseGoodsBean.DataBean groupAll = list.get(position);
            // This reads ischecked as it stands when the box is tapped. With specs, the subtotal
            // shows 0.0 until spec counts are reported.
            if (groupAll.getIschecked()) {
                caterbean = list.get(position);
                if (groupAll.getSpec_list().size() > 0) {
                    rowHolder.text_goods_all_price.setText("0.0");
                } else {
                    rowHolder.text_goods_all_price.setText(""+groupAll.getWholesale_price());
                }
            } else {
                rowHolder.text_goods_all_price.setText("0.0");
            }
            // checkGroup receives the box's new state. The add/close listener receives type 1, the
            // row position as both indices and a 0.0 amount. Both listeners are called without a
            // null check.
            checkInterface.checkGroup(position,((CheckBox)v).isChecked());
            onClickAddCloseListenter.onItemClick(v, 1,position, position,0.0);
        });

        //计算小计
        if (groupList.getSpec_list().size() > 0) {//规格不为空时
            if (groupList.getIschecked()) {//选中的情况下
                double price = 0.0;
                // Sums price times checked count across the specs; for example, price 2.5 with
                // counts 2 and 1 gives 5.0 + 2.5 = 7.5. This block runs last in getView, so its
                // text is the subtotal the row finally shows.
                for (int i = 0; i < groupList.getSpec_list().size(); i++) {
                    price += DoubleUtils.mul(groupList.getWholesale_price(), groupList.getSpec_list().get(i).getChecked_count());
                }
                holder.text_goods_all_price.setText("" + price);
            } else {//未选中的情况下，显示为0
                holder.text_goods_all_price.setText("0.0");
            }
        } else {//规格为空的时候
            if (groupList.getIschecked()) {
                holder.text_goods_all_price.setText(""+groupList.getWholesale_price());
            } else {
                holder.text_goods_all_price.setText("0.0");
            }
        }
        return convertView;
    }

    public void setOnClickAddCloseListenter(OnClickAddCloseListenter onClickAddCloseListenter) {
        this.onClickAddCloseListenter = onClickAddCloseListenter;
    }


 /**
  * Inner class that uses the outer context and onClickAddCloseListenter.
  */
 class shoppingadapter extends BaseAdapter{

     private List<ChooseGoodsBean.DataBean.SpecListBean> list = null;
     private String name;
     ViewHolder holders;
     /**
      * Position of the parent item in the outer list, passed back as the group index in count
      * callbacks.
      */
     int groupIndex;
     /**
      * The parent item; its wholesale price is used to price every spec count in this list.
      */
     ChooseGoodsBean.DataBean groupBean;

     //构造函数
     public shoppingadapter(List<ChooseGoodsBean.DataBean.SpecListBean> list) {
         this.list = list;
     }

     @Override
     public int getCount() {
         return list.size();
     }

     @Override
     public Object getItem(int position) {
         // Unlike the outer adapter, this one returns the spec bean itself and uses the position
         // as the id.
         return list.get(position);
     }

     @Override
     public long getItemId(int position) {
         return position;
     }

     /**
      * 重写 BaseAdapter getView方法
      */
     @Override
     public View getView( final int position, View convertView, ViewGroup parent) {

         //加载view
         // The watcher and buttons below are bound to this position, so a row is never
         // recycled for another one: each call builds its own.
         convertView = null;
         if (convertView == null) {
             //创建viewholder装item实例的容器
             holders = new ViewHolder();
             //打气筒加载view
             convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_states, null);
             holders.btn_state_name = (TextView) convertView.findViewById(R.id.btn_state_name);//规格名称
             holders.btn_jian = (ImageView) convertView.findViewById(R.id.btn_jian);//减一
             holders.text_nums = (EditText) convertView.findViewById(R.id.text_nums);//数量
             holders.btn_jia = (ImageView) convertView.findViewById(R.id.btn_jia);//加一

             ImageView btn_jia = holders.btn_jia;
             EditText text_nums = holders.text_nums;
             ImageView btn_jian = holders.btn_jian;
             ChooseGoodsBean.DataBean.SpecListBean data = list.get(position);

             holders.btn_state_name.setText(list.get(position).getSpec_name());
             // The initial count is set before the watcher is added, so this first setText does
             // not trigger afterTextChanged.
             holders.text_nums.setText(data.getChecked_count()+"");

             text_nums.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable s) {
                     ChooseGoodsBean.DataBean.SpecListBean goods = list.get(position);

                     // checked holds the spec's goods_count, which serves as the stock limit, not
                     // the chosen count.
                     int checked = goods.getGoods_count();


                     // Empty text is ignored. A count is stored when it is from 0 up to stock,
                     // so stock 5 accepts 0 to 5.
                     if (!"".equals(s.toString())){
                         // Integer.parseInt throws NumberFormatException for text that is not a
                         // whole number, such as a lone minus sign.
                         int parseInt = Integer.parseInt(s.toString());
                         if (parseInt >= 0){
                             if (parseInt <= checked){
                                 goods.setChecked_count(parseInt);
                                 // Priced with the item this spec list belongs to. For
                                 // example, price 3.0 with count 4 gives 12.0.
                                 double v = groupBean.getWholesale_price() * parseInt;//小计
                                 goods.setAll_price(v);
                                 // A new ImageView is passed as the view argument. The callback
                                 // receives type 1, the parent group index, this spec's position
                                 // and the new subtotal.
                                 onClickAddCloseListenter.onItemClick(new ImageView(context), 1, groupIndex,position,v);
                                 // Redrawing rebuilds the spec rows from the beans, since getView
                                 // never reuses views.
                                 notifyDataSetChanged();
                             }else{
                                 ToastUtil.show(context,"库存不足");
                             }
                         }else if (parseInt < 0){
                             ToastUtil.show(context,"不能小于0");
                         }
                     }
                 }
             });

             // The plus button only changes the text; the watcher then checks, stores and reports
             // the new count. Empty text counts as 0, so with stock 3, plus on an empty field
             // gives 1, and on "3" it shows the stock toast.
             btn_jia.setOnClickListener(v -> {
                 int checkedCount = list.get(position).getGoods_count();
                 String s = text_nums.getText().toString();
                 int parseInt = s.isEmpty() ? 0 : Integer.parseInt(s);
                 if (parseInt < checkedCount){
                     parseInt++;
                     text_nums.setText(parseInt+"");
                 }else{
                     ToastUtil.show(context,"库存不足");
                 }
             });
             // The minus button also works only through the text. At "0" or on empty text it shows
             // a toast instead of going below 0.
             btn_jian.setOnClickListener(v -> {
                 String s = text_nums.getText().toString();
                 int parseInt = s.isEmpty() ? 0 : Integer.parseInt(s);
                 if (parseInt > 0){
                     parseInt--;
                     text_nums.setText(parseInt+"");
                 }else {
                     ToastUtil.show(context, "不能小于0");
                 }

             });
         } else {
             //如果convertView 存在，直接取出holder
             holders = (ViewHolder) convertView.getTag();
         }
         return convertView;
     }
 }

    /**
     * One holder type serves both levels: the item fields are filled for outer rows and the spec
     * fields for rows of the nested adapter.
     */
    private class ViewHolder {
        //item 控件初始化定义
        TextView text_goods_name;
        TextView text_goods_price;
        TextView text_goods_all_price;
        LinearLayout linChooseGoods;
        CustomListView gridview_state;

        //规格控件
        TextView btn_state_name;
        EditText text_nums;
        ImageView  btn_jian;
        ImageView btn_jia;

        CheckBox image_checked;
    }
}
