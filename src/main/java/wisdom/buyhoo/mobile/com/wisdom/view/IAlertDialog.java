/*
 * Modal confirm dialog with a title, a message and two text buttons, built from a fixed layout and
 * set up through chainable setters. The constructor inflates the layout and wires both buttons to
 * run their optional listener and then dismiss. Each setter stores its value and pushes a non-null
 * value into the matching view. Two static showDialog helpers build, configure and show a centred
 * dialog in one call. A static field tracks the dialog that is currently started, and show sizes
 * the window from the screen width after displaying it.
 */
package wisdom.buyhoo.mobile.com.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class IAlertDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private ImageView closeButton;
    private String title;
    private String message;
    private String negativeMsg;
    private String positiveMsg;
    private DialogInterface.OnClickListener positiveOnClickListener;
    private DialogInterface.OnClickListener negativeOnClickListener;

    /**
     * Selects the window width in show; it stays 0 here, which gives four fifths of the screen
     * width.
     */
    private int type = 0;
    /**
     * Window gravity, taken from the constructor and applied in show.
     */
    private int gravity;
    /**
     * Set when a dialog is shown, so it holds the most recently shown dialog; it stays null until
     * one is shown and is cleared again when that dialog is dismissed.
     */
    public static IAlertDialog instance;
    Timer timer;
    /**
     * The only layout variant; the constructor's switch maps it, and any other value, to
     * dialog_default.
     */
    public enum LayoutStyle {
        DEFAULT
    }

    public static IAlertDialog getInstance() {
        return instance;
    }

    public IAlertDialog(Context context, int gravity) {
        this(context, LayoutStyle.DEFAULT, gravity);
    }

    public IAlertDialog(Context context, LayoutStyle theme, int gravity) {
        super(context, R.style.loading_dialog);

        this.gravity = gravity;
        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (theme) {
            case DEFAULT:
            default:
                setContentView(R.layout.dialog_default);
                break;
        }
        messageView = (TextView) findViewById(R.id.tv_tips_dialog_tips);
        titleView = (TextView) findViewById(R.id.tv_tips_dialog_title);
        positiveButton = (TextView) findViewById(R.id.tv_tips_dialog_confirm);
        negativeButton = (TextView) findViewById(R.id.tv_tips_dialog_cancel);

        // Each button calls its listener, if any, with this dialog and the clicked view's id as
        // the which value. It then always dismisses, so a listener never has to close the dialog
        // itself.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveOnClickListener != null) {
                    positiveOnClickListener.onClick(IAlertDialog.this, v.getId());
                }
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (negativeOnClickListener != null){
                    negativeOnClickListener.onClick(IAlertDialog.this, v.getId());
                }
                dismiss();
            }
        });

        // Only the buttons can close the dialog: back presses and touches outside it are ignored.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The fields are still null at this point, so the views always start with these defaults
        // until a setter replaces them.
        titleView.setText(title == null ? "提示":title);
        messageView.setText(message == null ? "":message);
        negativeButton.setText(negativeMsg == null ? "取消":negativeMsg);
        positiveButton.setText(positiveMsg == null ? "确定":positiveMsg);
    }

    /**
     * 显示对话框，取消按钮只关闭对话框
     * @param mContext
     * @param title
     * @param msg
     * @param positiveMsg
     * @param positiveOnClickListener
     */
    public static void showDialog(Context mContext, String title, String msg, String positiveMsg, DialogInterface.OnClickListener positiveOnClickListener) {
        IAlertDialog dialog = new IAlertDialog(mContext, LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveMsg(positiveMsg);
        dialog.setPositiveOnClickListener(positiveOnClickListener);
        // An empty listener, so the cancel button only dismisses, since every button click ends in
        // dismiss.
        dialog.setNegativeOnClickListener((dialog1, i) -> {
        });
        dialog.show();
    }

    public static void showDialog(Context mContext, String title, String msg, String positiveMsg, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        IAlertDialog dialog = new IAlertDialog(mContext, LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveMsg(positiveMsg);
        dialog.setPositiveOnClickListener(positiveOnClickListener);
        // A null negative listener is allowed; a click on that button then only dismisses.
        dialog.setNegativeOnClickListener(negativeOnClickListener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both creation and every start record this dialog, so showing it again after a stop makes
        // it the instance again.
        instance = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears only its own reference, so an older dialog stopping does not wipe a newer one
        // that is already registered.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence), and a String argument selects this version. A null
     * title hides the title view; a later non-null title updates the text but does not make the
     * view visible again.
     */
    public IAlertDialog setTitle(String title) {
        this.title = title;
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        if (title == null) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * The views are exposed so callers can restyle them after construction.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    @Override
    public void show() {
        // The window is shown first and then resized to a fraction of the screen's pixel width.
        // For type 0, 1080 * 4 / 5 = 864, because integer arithmetic multiplies before dividing.
        super.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (type == 1) {
            lp.width = (int) (dm.widthPixels * 9 / 10); // 宽度
        }
        if (type == 2) {
            lp.width = (int) (dm.widthPixels); // 宽度
        } else {
            lp.width = (int) (dm.widthPixels * 4 / 5); // 宽度
        }
        getWindow().setGravity(gravity);
        // Writing the attributes back is what applies the new width and gravity to the live
        // window.
        getWindow().setAttributes(lp);
    }

    public IAlertDialog setNegativeMsg(String negativeMsg) {
        this.negativeMsg = negativeMsg;
        // A null value only updates the field and keeps the current button text, which starts as
        // the default label.
        if (negativeButton != null && negativeMsg != null) {
            negativeButton.setText(negativeMsg);
        }
        return this;
    }

    public IAlertDialog setPositiveMsg(String positiveMsg) {
        this.positiveMsg = positiveMsg;
        if (positiveButton != null && positiveMsg != null) {
            positiveButton.setText(positiveMsg);
        }
        return this;
    }

    /**
     * A null message keeps whatever text the message view already shows.
     */
    public IAlertDialog setMessage(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * Sets the text exactly as given, the same way as setMessage, with no HTML handling.
     */
    public IAlertDialog setMessageOutofHtml(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * The listener is stored and read at click time, so it can be replaced even after the dialog
     * is shown.
     */
    public IAlertDialog setPositiveOnClickListener(DialogInterface.OnClickListener positiveOnClickListener) {
        this.positiveOnClickListener = positiveOnClickListener;
        return this;
    }

    public IAlertDialog setNegativeOnClickListener(DialogInterface.OnClickListener negativeOnClickListener) {
        this.negativeOnClickListener = negativeOnClickListener;
        return this;
    }
}
