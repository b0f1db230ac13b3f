/*
 * Bottom sheet with only close and confirm actions. showDialog stores the callback in a static
 * field, builds the dialog from the goods specs layout and shows it at the bottom of the screen.
 * Confirm invokes the callback and then dismisses, close only dismisses, and any dismiss first
 * hides the soft keyboard if a text view has focus.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class GoodsSpecsDialog extends BaseDialog {


    /**
     * Static, so it is shared by all instances and replaced on each showDialog call; every open
     * instance uses the callback from the most recent call.
     */
    private static MyListener listener;

    public static void showDialog(Context context, MyListener listener1) {
        listener = listener1;

        GoodsSpecsDialog dialog = new GoodsSpecsDialog(context);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public GoodsSpecsDialog(Context context) {
        super(context, R.style.dialog_bottom);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_specs);
        // Binding fills no fields here; it only attaches the two click handlers.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ivDialogClose, R.id.tvDialogConfirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivDialogClose:
                dismiss();
                break;
            case R.id.tvDialogConfirm:
                // If no listener was given, confirm neither calls back nor dismisses.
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

    public interface MyListener {
        void onClick();
    }
}
