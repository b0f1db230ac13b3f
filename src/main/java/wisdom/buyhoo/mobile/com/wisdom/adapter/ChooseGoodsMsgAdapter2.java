/*
 * Lists goods rows, each with a checkbox, a unit price, a total price and a collapsible nested
 * list of specs whose quantities the user edits. A row click flips that row's entry in
 * showChildFlag and calls notifyDataSetChanged, so getView rebinds the row and either builds a
 * fresh shoppingadapter over a copy of the row's spec list or hides the nested list. Checkbox
 * clicks go out through CheckInterface.checkGroup and OnClickAddCloseListenter.onItemClick.
 * Quantity edits in a spec row go through the same onItemClick with the spec index and the new
 * spec total. Both listeners are called without a null check, so callers must set them before
 * users can click.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.netutils.OnClickAddCloseListenter;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.ChooseGoodsBean;
import wisdom.buyhoo.mobile.com.wisdom.utils.DoubleUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.view.CustomListView;

public class ChooseGoodsMsgAdapter2 extends BaseAdapter {
    private final String TAG = getClass().getSimpleName();
    /**
     * Rows are read by position everywhere, and the checked flags and spec counts inside each bean
     * are read and written in place.
     */
    private List<ChooseGoodsBean.DataBean> list;

    private ChooseGoodsBean.DataBean caterbean;//tab里存储数据的对象
    private ViewHolder holder;
    private CheckInterface checkInterface;
    private List<ChooseGoodsBean.DataBean.SpecListBean> specListBeans = new ArrayList<>();
    /**
     * Holds one expand flag per row, all false at first. It is filled only in the constructor, so
     * its size matches the list as it was then, and getView indexes it by row position.
     */
    private ArrayList<Boolean> showChildFlag = new ArrayList<>();
    /**
     * Holds the value last written by a row click. The constructor uses its initial false to fill
     * showChildFlag.
     */
    private boolean showChild = false;
    private int curPositon;
    private Context context;
    private String types;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;
    private int groupPosition;
    private String da_unique;

    public void setCurPositon(int curPositon) {
        this.curPositon = curPositon;
    }

    public int getCurPositon() {
        return curPositon;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    public ChooseGoodsMsgAdapter2(Context context, List<ChooseGoodsBean.DataBean> list) {
        this.list = list;
        this.context = context;
        for (int i = 0; i < list.size(); i++) {
            showChildFlag.add(showChild);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Overwritten on each getView call, so it holds the position bound most recently, not any
        // particular row.
        groupPosition = position;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout_* attributes from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_choosegoods_item, null);
            holder.text_goods_name = (TextView) view.findViewById(R.id.text_goods_name);
            holder.text_goods_price = (TextView) view.findViewById(R.id.text_goods_price);
            holder.image_checked = (CheckBox) view.findViewById(R.id.image_checked);
            holder.gridview_state = (CustomListView) view.findViewById(R.id.gridview_state);
            holder.text_goods_all_price = view.findViewById(R.id.text_goods_all_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        final ChooseGoodsBean.DataBean bean = list.get(position);

        if (showChildFlag.get(position)) {

            holder.gridview_state.setVisibility(View.VISIBLE);
            // specListBeans is one list shared by all rows. It is cleared and refilled here, and
            // the child adapter created below gets its own copy of it.
            specListBeans.clear();
            ChooseGoodsBean.DataBean bean1 = list.get(position);
            // For a null bean the view returns with only the nested list made visible; the click
            // listener, texts and checkbox are not bound.
            if (bean1 == null) {
                return view;
            }
            List<ChooseGoodsBean.DataBean.SpecListBean> spec_list = bean1.getSpec_list();
            if (spec_list != null && spec_list.size() > 0) {
                for (int i = 0; i < spec_list.size(); i++) {
                    ChooseGoodsBean.DataBean.SpecListBean ordersListJobBean = spec_list.get(i);
                    specListBeans.add(ordersListJobBean);
                }
            }
            // Only the list is copied. Its elements are the same spec objects, so counts set in
            // the child show up in the outer total on the next bind.
            shoppingadapter childAdapter = new shoppingadapter(new ArrayList<>(specListBeans));
            // The child reads groupBean's wholesale price for spec totals and reports groupIndex
            // to the listener, so both must match the row whose specs it shows.
            childAdapter.groupBean = bean1;
            childAdapter.groupIndex = position;
            holder.gridview_state.setAdapter(childAdapter);

        } else {

            holder.gridview_state.setVisibility(View.GONE);
        }
        //监听点击事件，判断是否展开
        view.setOnClickListener(v -> {

            // Example: a collapsed row has flag false. A click stores true, and the rebind from
            // notifyDataSetChanged makes gridview_state VISIBLE with a new child adapter. A second
            // click stores false and hides the list.
            showChild = !showChildFlag.get(position);
            showChildFlag.set(position, showChild);
            caterbean = list.get(position);

            notifyDataSetChanged();
        });
        holder.text_goods_name.setText(bean.getGoods_name());
        holder.text_goods_price.setText("单价:" + bean.getWholesale_price());

        //判断是大类是否选中，来确定子元素是否选中
        if (list.get(position).getIschecked()) {
            holder.image_checked.setChecked(true);
            //判断text_goods_all_price是否有孩子 有孩子根据选择孩子的数量来改变总价 有 返回 单价*孩子状态的孩子数量
            if (bean.getSpec_list().size() > 0) {
                double mygoods_allprice = 0;
                for (int i = 0; i < list.get(position).getSpec_list().size(); i++) {
                    mygoods_allprice = DoubleUtils.mul(list.get(position).getWholesale_price(), list.get(position).getSpec_list().get(i).getChecked_count());
                }
                holder.text_goods_all_price.setText("" + mygoods_allprice);
            } else {//没有孩子  总价是单价*number 默认
                holder.text_goods_all_price.setText("" + bean.getWholesale_price());
            }

        } else {
            holder.image_checked.setChecked(false);
            holder.text_goods_all_price.setText("0.0");
        }

        // Captured as a final local because the lambda needs it; holder is a field that the next
        // getView call replaces.
        final TextView allPriceText = holder.text_goods_all_price;
        holder.image_checked.setOnClickListener(view1 -> {
            // Every click resets mygoods_count to 1. The branch below reads the bean's stored
            // ischecked flag, which this listener does not change; the checkbox's new state is
            // passed on only afterwards, through checkGroup.
            list.get(position).setMygoods_count(1);
            //是否选中 默认多选 选中 true 改变总价
            if (list.get(position).getIschecked()) {
                caterbean = list.get(position);
                if (list.get(position).getSpec_list().size() > 0) {
                    allPriceText.setText("0.0");
                } else {

                    allPriceText.setText("" + list.get(position).getWholesale_price());
                }
            } else {//未选中 总价为0
                allPriceText.setText("0.0");
            }

            // checkGroup gets the checkbox state after the click. onItemClick gets the position as
            // both the group index and the child index, with a price of 0.
            checkInterface.checkGroup(position, ((CheckBox) view1).isChecked());
            onClickAddCloseListenter.onItemClick(view1, 1, position, position, 0);
        });

        //判断是否有孩子 有孩子
        if (bean.getSpec_list().size() > 0) {
            if (bean.getIschecked()) {
                double mygoods_allprice = 0;
                for (int i = 0; i < list.get(position).getSpec_list().size(); i++) {
                    mygoods_allprice += DoubleUtils.mul(list.get(position).getWholesale_price(), list.get(position).getSpec_list().get(i).getChecked_count());
                }
                holder.text_goods_all_price.setText("" + mygoods_allprice);
            } else {
                holder.text_goods_all_price.setText("0.0");
            }
        } else {
            if (bean.getIschecked()) {
                holder.text_goods_all_price.setText("" + bean.getWholesale_price());
            } else {
                holder.text_goods_all_price.setText("0.0");
            }
        }

        return view;
    }

    public void setOnClickAddCloseListenter(OnClickAddCloseListenter mOnClickAddCloseListenter) {
        this.onClickAddCloseListenter = mOnClickAddCloseListenter;
    }

    /**
     * Child adapter for the spec rows of one goods item. It uses the outer context and listener,
     * and the goods row and index it is given.
     */
    class shoppingadapter extends BaseAdapter {

        private String name;
        private List<ChooseGoodsBean.DataBean.SpecListBean> list;
        private ChooseGoodsBean.DataBean groupBean;
        private int groupIndex;
        /**
         * Replaced on every getView call; only the local views captured by the listeners stay tied
         * to a given row.
         */
        ViewHolder holders;

        public shoppingadapter(List<ChooseGoodsBean.DataBean.SpecListBean> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //判断HOlder是否为空
            // The watcher and buttons below are bound to this position, so a row is never
            // recycled for another one: each call builds its own.
            convertView = null;
            if (convertView == null) {
                holders = new ViewHolder();
                //加载HOLDER得布局文件
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_states, null);
                //将ID转化成对象
                holders.btn_state_name = (TextView) convertView.findViewById(R.id.btn_state_name);
                holders.btn_jian = (ImageView) convertView.findViewById(R.id.btn_jian);
                holders.text_nums = (EditText) convertView.findViewById(R.id.text_nums);
                holders.btn_jia = (ImageView) convertView.findViewById(R.id.btn_jia);
                //标记为  +
                ImageView btn_jia = holders.btn_jia;
                //标记为显示个数的输入
                EditText text_nums = holders.text_nums;
                //标记为  -
                ImageView btn_jian = holders.btn_jian;
                //获取当前孩子的数据
                ChooseGoodsBean.DataBean.SpecListBean bean = list.get(position);
                holders.btn_state_name.setText(list.get(position).getSpec_name());
                // The text is set before the watcher is attached, so filling the field does not
                // fire afterTextChanged.
                holders.text_nums.setText("" + bean.getChecked_count());
                text_nums.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //拿到对象 存有当前孩子数据的对象
                        ChooseGoodsBean.DataBean.SpecListBean bean = list.get(position);
                        //拿到孩子的库存
                        int good_count = bean.getGood_count();
                        // Empty text is ignored, so clearing the field leaves the stored count
                        // unchanged.
                        if (!"".equals(s.toString())) {

                            // Non-empty text must parse as an int, or parseInt throws.
                            int i = Integer.parseInt(s.toString());
                            //如果大于等于0
                            if (i >= 0) {
                                //判断输入的数量是否大于本地的库存 小于等于
                                if (i <= good_count) {
                                    //设置孩子的数量
                                    bean.setChecked_count(i);
                                    double mygoods_allprice = 0;
                                    // The price comes from the goods row this spec list belongs
                                    // to. Example: price 2.5 and quantity 4 give 10.0.
                                    mygoods_allprice = groupBean.getWholesale_price() * i;
                                    bean.setAll_price(mygoods_allprice);

                                    //修改父类总价格
                                    onClickAddCloseListenter.onItemClick(new ImageView(context), 1, groupIndex, position, mygoods_allprice);
                                    // This rebinds the spec rows, and because getView never reuses
                                    // a view, each row is rebuilt from the stored checked counts.
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtil.show(context, "库存不足");
                                }
                            } else if (i < 0) {
                                ToastUtil.show(context, "不能小于0");
                            }
                        }
                    }
                });
                btn_jia.setOnClickListener(v -> {
                    int goods_count = list.get(position).getGoods_count();
                    int v1 = Integer.parseInt(text_nums.getText().toString());
                    if (v1 < goods_count) {
                        text_nums.setText("" + (++v1));
                    } else {
                        ToastUtil.show(context, "库存不足");
                    }

                });
                btn_jian.setOnClickListener(v -> {
                    int v1 = Integer.parseInt(text_nums.getText().toString());
                    if (v1 > 0) {
                        text_nums.setText("" + (--v1));
                    } else {
                        ToastUtil.show(context, "不能小于0");
                    }
                });

                // The + button stops at the spec's stock from getGood_count, the same limit the
                // watcher checks. Setting the text fires afterTextChanged, which stores the count
                // and reports the new total. Example: with stock 3, text 2 becomes 3, and a
                // further press shows the stock toast.
                btn_jia.setOnClickListener(v -> {

                    int good_count = list.get(position).getGood_count();
                    int v1 = text_nums.getText().toString().isEmpty() ? 0 : Integer.parseInt(text_nums.getText().toString());
                    if (v1 < good_count) {
                        text_nums.setText("" + (++v1));
                    } else {
                        ToastUtil.show(context, "库存不足");
                    }

                });
                btn_jian.setOnClickListener(v -> {
                    // Empty text counts as 0, other text must hold an int or parseInt throws. Decrementing stops at 0.
                    int v1 = text_nums.getText().toString().isEmpty() ? 0 : Integer.parseInt(text_nums.getText().toString());
                    if (v1 > 0) {
                        text_nums.setText("" + (--v1));
                    } else {
                        ToastUtil.show(context, "不能小于0");
                    }
                });
            } else {
                holders = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }
    }

    /**
     * Shared by both adapters: the goods rows use the first five fields and the spec rows use the
     * last four.
     */
    private class ViewHolder {
        TextView text_goods_name, text_goods_price, text_goods_all_price;
        CheckBox image_checked;
        CustomListView gridview_state;
        TextView btn_state_name;
        ImageView btn_jian, btn_jia;
        EditText text_nums;
    }

    public interface CheckInterface {
        /**
         * 组选框状态改变监听
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

    }


}
