/*
 * Manages supplier goods categories: it loads the list into dataList and the adapter, supports
 * pull-to-refresh, adds, renames and deletes through dialogs, and reorders rows by dragging. When
 * opened with type 1, tapping a row returns that category's unique and name with result code 4 and
 * closes the screen. Each successful add, edit, delete or sort posts an EventData
 * "supplier_goods_cate_list" on the global event bus so other screens can refresh. Drag support is
 * attached once, after the first non-empty load. Releasing a dragged row posts the full id order,
 * and success reloads the list.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.GoodsCateDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierGoodsCateAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class SupplierGoodsCateActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    private SupplierGoodsCateAdapter mAdapter;

    /**
     * Read from the "type" extra with a default of 0. Only 1 turns row taps into pick-and-return;
     * other values make taps do nothing.
     */
    private int type;

    /**
     * Holds the rows in display order; drags, edits and deletes change it in place so adapter
     * positions keep indexing the same items.
     */
    private List<GoodsCateData> dataList = new ArrayList<>();

    /**
     * Becomes true once the ItemTouchHelper is attached, so later reloads do not attach a second
     * helper to the same RecyclerView.
     */
    private boolean isFirst;
    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type",0);
        tvTitle.setText("分类管理");
        setAdapter();
    }

    @Override
    public void initData() {
        getCateList();
    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvAdd:
                // An empty id with position -1 marks an add. postCateEdit picks the add URL from
                // the empty id and reloads the list rather than using the position.
                showDialogCate("", "", -1);
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SupplierGoodsCateAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SupplierGoodsCateAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1){
                    // Result code 4 with "unique" and "name" is what the caller receives when a
                    // category is picked.
                    setResult(4, new Intent().putExtra("unique", dataList.get(position).getGoodsKindUnique())
                            .putExtra("name", dataList.get(position).getGoodsKindName()));
                    finish();
                }
            }

            @Override
            public void onEditClick(View view, int position) {
                // The id is passed as text so postCateEdit can tell an edit from an add by whether
                // it is empty.
                showDialogCate(String.valueOf(dataList.get(position).getId()), dataList.get(position).getGoodsKindName(), position);
            }

            @Override
            public void onDelClick(View view, int position) {
                IAlertDialog.showDialog(
                        TAG,
                        "提示",
                        "确认删除该分类？",
                        "确认",
                        (dialog, which) -> {
                            // position is captured when the row's delete is tapped and is later
                            // used to drop that index locally after the server confirms.
                            postCateDel(String.valueOf(dataList.get(position).getId()), position);
                        }
                );
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reuses getCateList, whose success and error callbacks both call
            // finishRefresh.
            getCateList();
        });
        //禁用加载更多
        smartRefreshLayout.setEnableLoadMore(false);

    }


    private void setItemTouchHelper() {
        // getCateList calls this after every non-empty load, so the guard keeps attaching to a
        // single time.
        if (isFirst) {
            return;
        }
        isFirst = true;
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                //设置拖拽开启
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //第一个值是拖动方向，第二个值是滑动方向，0表示不触发
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //禁止父布局拦截触摸事件
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                //两个Item交换位置
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Repeated neighbour swaps shift the rows between the two positions by one.
                // Example: A,B,C,D dragged from 1 to 3 swaps (1,2) then (2,3), giving A,C,D,B,
                // which matches what notifyItemMoved(1,3) shows.
                if (fromPosition < toPosition) {
                    //向下拖动的情况: 下拖时，索引前面的项先更新
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(dataList, i, i + 1);
                    }
                } else {
                    //向上拖动的情况：上拖时，索引后面的项先更新
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(dataList, i, i - 1);
                    }
                }
                //更新适配器中的数据
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                //返回true，Move成功
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            /**
             * 当某个Item被释放时的操作
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //拖拽结束的时候回调(用户松手的时候)
                super.clearView(recyclerView, viewHolder);

                // The ids in the current dataList order become the new sort order. A sort request
                // goes out each time a drag ends, even if the row did not move.
                List<Integer> array = new ArrayList<>();
                try {
                    for (int i = 0; i < dataList.size(); i++) {
                        array.add(dataList.get(i).getId());
                    }
                } catch (Exception e) {

                }
                Log.e(tag, "array = " + array);
                postCateSort(array);//post 排序
            }
        };

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        // Attaching connects the long-press drag to this RecyclerView; callback changes to
        // dataList are shown through notifyItemMoved.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }


    //添加修改分类
    private void showDialogCate(String id, String name, int position) {
        // name pre-fills the dialog. Its delete and save callbacks both reuse the id and position
        // captured here.
        GoodsCateDialog.showDialog(
                this,
                name,
                new GoodsCateDialog.MyListener() {
                    @Override
                    public void onDelClick() {
                        IAlertDialog.showDialog(
                                TAG,
                                "提示",
                                "确认删除该分类？",
                                "确认",
                                (dialog, which) -> {
                                    postCateDel(id, position);
                                }
                        );
                    }

                    @Override
                    public void onClick(String s) {
                        // s is the name entered in the dialog; it becomes goodsKindName in the
                        // request.
                        postCateEdit(id, s,position);
                    }
                }
        );
    }

    //获取分类
    private void getCateList() {
        showDialog();
        RXHttpUtil.requestByGetAsResponseList(this,
                ZURL.getSupplierGoodsCateList(),
                new HashMap<>(),
                GoodsCateData.class,
                new RequestListListener<GoodsCateData>() {
                    @Override
                    public void onResult(List<GoodsCateData> list) {
                        hideDialog();
                        smartRefreshLayout.finishRefresh();
                        dataList.clear();
                        dataList.addAll(list);
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                            mAdapter.setDataList(dataList);
                            // Drag is enabled only after data arrives, so an empty first load
                            // leaves dragging off until a later non-empty load.
                            setItemTouchHelper();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                        smartRefreshLayout.finishRefresh();
                        // On error the existing rows stay and the adapter is not given new data.
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //修改或添加保存
    private void postCateEdit(String id, String content,int position) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        String url;
        // An empty id means add, and the add URL receives only goodsKindName. An edit also sends
        // id.
        if (TextUtils.isEmpty(id)) {
            url = ZURL.getSupplierGoodsCateAdd();
        } else {
            url = ZURL.getSupplierGoodsCateEdit();
            map.put("id", id);
        }
        map.put("goodsKindName", content);

        RXHttpUtil.requestByBodyPostAsResponse(this,
                url,
                map,
                String.class,
                new RequestListener<String>() {
                    @Override
                    public void success(String s) {
                        hideDialog();
                        showMessage(s);
                        EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goods_cate_list"));
                        // An add reloads the whole list to pick up the server's new row. An edit
                        // renames the row at position in place and refreshes only that row.
                        if(TextUtils.isEmpty(id)){
                            getCateList();
                        }else{
                            dataList.get(position).setGoodsKindName(content);
                            mAdapter.notifyItemChanged(position,dataList.get(position));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                    }
                });

    }

    //删除
    private void postCateDel(String id, int position) {
        showDialog();
        List<String> list = new ArrayList<>();
        try {
            list.add(id);
        } catch (Exception e) {

        }
        Map<String, Object> map = new HashMap<>();
        // The server takes "ids" as a list; a single delete sends one element.
        map.put("ids", list);
        RXHttpUtil.requestByBodyPostAsResponse(this,
                ZURL.getSupplierGoodsCateDel(),
                map,
                String.class,
                new RequestListener<String>() {
                    @Override
                    public void success(String s) {
                        hideDialog();
                        showMessage(s);
                        EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goods_cate_list"));
                        // Both dataList and the adapter drop the row at position, which keeps
                        // indexes aligned for later taps, edits and drags.
                        dataList.remove(position);
                        mAdapter.remove(position);
                        // The empty view appears once the last category is deleted.
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                    }
                });


    }

    //排序
    private void postCateSort(List array) {
        // Sorting shows no loading dialog. It sends the full id list in dragged order.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", array);
        RXHttpUtil.requestByBodyPostAsResponse(this,
                ZURL.getSupplierGoodsCateSort(),
                map,
                String.class,
                new RequestListener<String>() {
                    @Override
                    public void success(String s) {
                        EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goods_cate_list"));
                        // Reloading after a successful sort makes the displayed order match what
                        // the server stored.
                        getCateList();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure only a message shows. The list keeps the dragged arrangement,
                        // which the server did not save.
                        showMessage(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_cate_supplier;
    }


}
