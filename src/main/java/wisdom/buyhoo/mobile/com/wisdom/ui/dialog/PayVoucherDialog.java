/*
 * Bottom sheet that shows a payment voucher: an amount, remarks, a three-column grid of images and
 * an optional confirm button. showDialog copies status, amount, remarks, the image list and the
 * callback into static fields, and the constructor reads them to fill the views, so they must be
 * assigned before construction. Tapping an image opens ImgBigActivity with the whole list and the
 * tapped index, and confirm calls the callback and then dismisses.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.ImgBigActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.ImgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class PayVoucherDialog extends BaseDialog {

    @BindView(R.id.tvDialogMoney)
    TextView tvMoney;
    @BindView(R.id.tvDialogRemarks)
    TextView tvRemarks;
    @BindView(R.id.rvDialogImg)
    RecyclerView rvImg;
    @BindView(R.id.tvDialogConfirm)
    TextView tvConfirm;

    /**
     * These statics are shared across instances and overwritten by each showDialog call. An
     * instance already on screen keeps the values it read at construction, except imgList, which
     * its image click handler reads again at tap time.
     */
    private static double money;
    private static String remarks;
    /**
     * The initial empty list is replaced in showDialog by the caller's list reference; the
     * reference is stored, not copied.
     */
    private static List<String> imgList = new ArrayList<>();
    private static MyListener listener;
    private static int status;

    private ImgAdapter imgAdapter;
    public static void showDialog(Context context, int status, double money, String remarks, List<String> images, MyListener listener) {
        PayVoucherDialog.status = status;
        PayVoucherDialog.listener = listener;

        PayVoucherDialog.money = money;
        PayVoucherDialog.remarks = remarks;
        PayVoucherDialog.imgList = images;

        PayVoucherDialog dialog = new PayVoucherDialog(context);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    public PayVoucherDialog(Context context) {
        super(context, R.style.dialog_bottom);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_voucher);
        ButterKnife.bind(this);

        // Status 4 hides the confirm button, leaving only close; any other status shows it.
        if (status == 4) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
        }
        tvMoney.setText(DFUtils.getNum2(money));
        // Null or empty remarks display the placeholder "无" (none).
        if (TextUtils.isEmpty(remarks)) {
            tvRemarks.setText("无");
        } else {
            tvRemarks.setText(remarks);
        }
        setAdapter();
    }

    @OnClick({R.id.ivDialogClose, R.id.tvDialogConfirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivDialogClose:
                dismiss();
                break;
            case R.id.tvDialogConfirm:
                if (listener != null) {
                    listener.onClick();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    @Override
    public void dismiss() {
        View v = getCurrentFocus();
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        super.dismiss();
    }

    private void setAdapter() {
        // Three columns: for example, five images fill one full row and two cells of a second row.
        rvImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imgAdapter = new ImgAdapter(getContext());
        rvImg.setAdapter(imgAdapter);
        imgAdapter.setDataList(imgList);
        // The handler reads the static imgList when tapped and sends it together with the tapped
        // position as the "index" extra.
        imgAdapter.setOnItemClickListener((view, position) -> {
            // The cast is needed for putExtra and succeeds only if the list's class implements
            // Serializable, as ArrayList does.
            getContext().startActivity(new Intent(getContext(), ImgBigActivity.class)
                    .putExtra("img", (Serializable) imgList)
                    .putExtra("index", position));
        });
    }

    /**
     * Called when confirm is tapped; the dialog then dismisses itself.
     */
    public interface MyListener {
        void onClick();
    }
}
