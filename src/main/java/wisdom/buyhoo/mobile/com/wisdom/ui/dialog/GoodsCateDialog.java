/*
 * Bottom sheet for adding or editing a goods category name. showDialog stores the starting name
 * and the callback in static fields, then builds and shows the dialog; the constructor reads those
 * statics, so they must be set first. An empty name selects add mode, while a non-empty one
 * selects edit mode with a delete button. Confirm passes the trimmed input to the callback, delete
 * calls onDelClick, and dismissing also hides the soft keyboard.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodsCateDialog extends BaseDialog {

    @BindView(R.id.tvDialogTitle)
    TextView tvTitle;
    @BindView(R.id.etDialogName)
    EditText etName;
    @BindView(R.id.tvDialogDel)
    TextView tvDel;

    /**
     * Static, so it is shared by every instance; showDialog overwrites it before each
     * construction, and confirm overwrites it with the typed text.
     */
    private static String name;

    private static MyListener listener;

    public static void showDialog(Context context, String name, MyListener listener1) {
        GoodsCateDialog.name = name;
        listener = listener1;

        GoodsCateDialog dialog = new GoodsCateDialog(context);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public GoodsCateDialog(Context context) {
        super(context, R.style.dialog_bottom);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_cate);
        ButterKnife.bind(this);

        // A null or empty name gives the add-category title and hides delete; a name such as
        // "Drinks" gives the edit title, pre-fills the input and shows delete.
        if (TextUtils.isEmpty(name)) {
            tvTitle.setText("新增分类");
            tvDel.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑分类");
            etName.setText(name);
            tvDel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivDialogClose, R.id.tvDialogConfirm, R.id.tvDialogDel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivDialogClose:
                dismiss();
                break;
            case R.id.tvDialogConfirm:
                // Input "  Tea " becomes "Tea"; input made only of spaces trims to empty, shows a
                // prompt instead of calling back, and keeps the dialog open.
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入分类名称");
                } else {
                    // Without a listener the confirm tap does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onClick(name);
                        dismiss();
                    }
                }
                break;
            case R.id.tvDialogDel:
                if (listener != null) {
                    listener.onDelClick();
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
        // The keyboard is hidden using the focused view's window token before the dialog goes
        // away; EditText extends TextView, so a focused name field qualifies.
        View v = getCurrentFocus();
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        super.dismiss();
    }

    /**
     * onClick receives the non-empty trimmed name; onDelClick can only be reached in edit mode,
     * because delete is hidden otherwise.
     */
    public interface MyListener {
        void onClick(String content);

        void onDelClick();
    }
}
