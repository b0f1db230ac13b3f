/*
 * Bottom dialog for choosing a basket type, entering a count and remark, and passing the choice
 * back through MyListener. showDialog must store the list, preselected id, shop id and listener in
 * static fields before it builds the dialog, because the constructor posts the basket-type request
 * right away using shopUnique. The response fills a two-column grid; picking a type, or a returned
 * type whose id equals id_old, sets id, name, price and count_max and prefills count and remark
 * from a matching BasketData. A text watcher keeps count within count_max, and confirm asks before
 * overwriting an existing entry.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.adapter.BasketTypeAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.bean.BasketTypeData;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.BaseDialog;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class BasketAddDialog extends BaseDialog {

    @BindView(R.id.rvDialogType)
    RecyclerView rvType;
    @BindView(R.id.tvDialogPrice)
    TextView tvPrice;
    @BindView(R.id.etDialogCount)
    EditText etCount;
    @BindView(R.id.etDialogRemarks)
    EditText etRemarks;

    private BasketTypeAdapter mAdapter;
    /**
     * Last value parsed by the watcher: 0 for empty text and Integer.MAX_VALUE for text that does
     * not parse; confirm rejects 0.
     */
    private int count;
    /**
     * type is 1 when the selected bucket already exists in basketList, else 0; count_old is that
     * existing entry's amount, shown in the confirmation text.
     */
    private int type, count_old;
    private List<BasketTypeData.BucketListBean> dataList = new ArrayList<>();
    /**
     * Static, so shared by every instance; showDialog overwrites them on each call, and the
     * dismiss listener clears listener.
     */
    private static MyListener listener;
    private static List<BasketData> basketList;
    private static String shopUnique;
    private static int id_old;
    /**
     * Upper bound for count, taken from the selected bucket's getBucketAmountMax.
     */
    private int count_max;

    private int id;
    private String name;
    private double price;

    public BasketAddDialog(final Context context) {
        super(context, R.style.dialog_bottom);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_basket);
        ButterKnife.bind(this);
        // Runs before the watcher is attached, so clearing etCount here does not trigger the count
        // checks.
        initData();
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-parses the whole text. Example: with count_max 5, typing 8 gives
                // count 8, shows the limit message and rewrites the text to 5; that setText fires
                // this method again, and 5 is not above 5, so it stops there.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    count = 0;
                } else {
                    try {
                        count = Integer.parseInt(editable.toString().trim());
                    } catch (NumberFormatException e) {
                        // Text too long for an int ends up here as MAX_VALUE, which the check
                        // below clamps to count_max once a type is chosen.
                        count = Integer.MAX_VALUE;
                    }

                    // With no type chosen the parsed value stays in count unclamped, since
                    // count_max has not been set yet.
                    if (TextUtils.isEmpty(name)) {
                        showMessage("请选择筐类型");
                        return;
                    }
                    if (count > count_max) {
                        showMessage("最多可退" + count_max + "个筐");
                        count = count_max;
                        etCount.setText(String.valueOf(count));
                    }
                }
            }
        });
        // The adapter must exist before getBasketType, whose success callback hands it the list.
        setAdapter();
        getBasketType();
    }

    private void initData() {
        etCount.setText("");
        etRemarks.setText("");
        id = 0;
        name = "";
        price = 0;
        tvPrice.setText("¥0.00");
    }

    public static void showDialog(Context context, List<BasketData> basketDataList, int bucketId, String shopUnique,
                                  MyListener listen) {
        basketList = basketDataList;
        id_old = bucketId;
        listener = listen;
        BasketAddDialog.shopUnique = shopUnique;
        BasketAddDialog dialog = new BasketAddDialog(context);
        // Clears the static listener only if no later showDialog call has already replaced it with
        // another one.
        dialog.setOnDismissListener(d -> {
            if (listener == listen) {
                listener = null;
            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        dialog.show();
    }

    @OnClick(R.id.tvDialogConfirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvDialogConfirm) {
            // id stays 0 until a type is picked or preselected, since initData resets it.
            if (id == 0) {
                showMessage("请选择筐类型");
                return;
            }
            if (count == 0) {
                showMessage("请输入数量");
                return;
            }

            // For an existing entry the listener runs only after the user accepts the
            // confirmation; in either branch the listener gets the trimmed text of etCount rather
            // than the count field, and the dialog stays open when listener is null.
            if (type == 1) {
                IAlertDialog.showDialog(getContext(), "该类型筐已录入", "当前筐的数量为：" + count_old + "个，是否修改为：" + count + "个？",
                        "确认修改", (dialog, which) -> {
                            if (listener != null) {
                                listener.onClick(view, type, id, name, price, etCount.getText().toString().trim(),
                                        etRemarks.getText().toString().trim());
                                dismiss();
                            }
                        });
            } else {
                if (listener != null) {
                    listener.onClick(view, type, id, name, price, etCount.getText().toString().trim(),
                            etRemarks.getText().toString().trim());
                    dismiss();
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    private void setAdapter() {
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new BasketTypeAdapter(getContext());
        rvType.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // Clicking an already checked item does nothing; otherwise every item is unchecked
            // first so only the clicked one ends up checked.
            if (!dataList.get(position).isCheck()) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setCheck(false);
                }
                dataList.get(position).setCheck(true);
                mAdapter.setDataList(dataList);

                // These fields are set before isAdd so that, when isAdd fills etCount, the watcher
                // already sees a name and the new count_max.
                id = dataList.get(position).getBucketId();
                name = dataList.get(position).getBucketName();
                price = dataList.get(position).getBucketDeposit();
                count_max = dataList.get(position).getBucketAmountMax();
                tvPrice.setText("¥" + DFUtils.getNum2(dataList.get(position).getBucketDeposit()));

                // type 1: this basket type was already entered and will be modified
                if (isAdd(dataList.get(position).getBucketId())) {
                    type = 1;
                } else {
                    type = 0;
                }
            }
        });
    }

    /**
     * Looks up bucketId in basketList; on a match it stores that entry's amount in count_old and
     * prefills count and remark, and when several entries share the id the last one wins. With a
     * non-empty list and no match it resets count_old and clears both inputs.
     */
    private boolean isAdd(int bucketId) {
        if (basketList == null) {
            return false;
        }
        if (basketList.size() < 1) {
            return false;
        }
        String id = "";
        for (int i = 0; i < basketList.size(); i++) {
            if (basketList.get(i).getId() == bucketId) {
                id = String.valueOf(basketList.get(i).getId());
                count_old = basketList.get(i).getBucketAmount();
                etCount.setText(String.valueOf(count_old));
                etRemarks.setText(basketList.get(i).getRemark());
            }
        }
        if (TextUtils.isEmpty(id)) {
            count_old = 0;
            etCount.setText("");
            etRemarks.setText("");
            return false;
        } else {
            return true;
        }
    }

    private void getBasketType() {
        showDialog();
        // TreeMap keeps the form parameters ordered by key name.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("shopUnique", shopUnique);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getBasketType(), map, BasketTypeData.class,
                new RequestListener<BasketTypeData>() {
                    @Override
                    public void success(BasketTypeData basketTypeData) {
                        hideDialog();
                        // The list is replaced rather than appended, so a repeated response does
                        // not duplicate types.
                        dataList.clear();
                        dataList.addAll(basketTypeData.getBucketList());

                        for (int i = 0; i < dataList.size(); i++) {
                            // Preselects the type passed to showDialog; name and count_max are set
                            // before etCount so the watcher clamps the prefilled count against
                            // this type's maximum.
                            if (id_old == dataList.get(i).getBucketId()) {
                                dataList.get(i).setCheck(true);
                                id = dataList.get(i).getBucketId();
                                name = dataList.get(i).getBucketName();
                                price = dataList.get(i).getBucketDeposit();
                                count_max = dataList.get(i).getBucketAmountMax();
                                tvPrice.setText("¥" + DFUtils.getNum2(dataList.get(i).getBucketDeposit()));
                                if (basketList != null) {
                                    for (BasketData basket : basketList) {
                                        if (basket.getId() == id_old) {
                                            count_old = basket.getBucketAmount();
                                            etCount.setText(String.valueOf(count_old));
                                            etRemarks.setText(basket.getRemark());
                                        }
                                    }
                                }
                                // Marks the preselected type as an edit, so confirm shows the
                                // overwrite question.
                                type = 1;
                            }
                        }
                        mAdapter.setDataList(dataList);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The loading indicator is hidden on both success and error.
                        hideDialog();
                        showMessage(msg);
                    }
                });
    }

    public interface MyListener {

        /**
         * count and remark are the trimmed texts of the two inputs; type is 0 for a new entry and
         * 1 for changing an existing one.
         */
        void onClick(View view, int type, int id, String name, double price, String count, String remark);
    }
}
