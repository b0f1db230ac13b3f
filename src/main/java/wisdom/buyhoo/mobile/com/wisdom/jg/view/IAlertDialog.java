/*
 * Shows a modal confirm dialog with a title, a message and two text-view buttons, built from one
 * layout whatever style is passed. The constructor inflates the layout, finds the views, installs
 * default texts and wires each button to call its optional DialogInterface listener and then
 * dismiss. Chained setters store text and push non-null values into the views, and the static
 * showDialog helpers build, fill and show a dialog in one call. The static instance field points
 * at the dialog that most recently started and is cleared when that dialog stops, while show()
 * sizes the window after it appears.
 */
package wisdom.buyhoo.mobile.com.wisdom.jg.view;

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
    /**
     * Set in onCreate and onStart, and reset to null in onStop only when it still refers to the
     * stopping dialog, so stopping an older dialog does not clear a newer one's reference.
     */
    public static IAlertDialog instance;
    private TextView positiveButton, negativeButton;
    private String message;
    private String title;
    private String positiveMsg, negativeMsg;
    private TextView titleView;
    private TextView messageView;
    private DialogInterface.OnClickListener positiveOnClickListener;
    private DialogInterface.OnClickListener negativeOnClickListener;
    private ImageView closeButton;
    /**
     * Width selector read by show(); it holds 0 here, which takes the four-fifths branch.
     */
    private int type = 0;
    Timer timer;

    /**
     * Gravity applied to the window in show(), for example Gravity.CENTER from the showDialog
     * helpers.
     */
    private int gravity;

    public IAlertDialog(Context context, LayoutStyle style, int gravity) {
        super(context, R.style.loading_dialog);
        this.gravity = gravity;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both branches inflate the same layout, so the style argument does not change the view
        // tree.
        switch (style) {
            case DEFAULT:
                setContentView(R.layout.dialog_default);
                break;
            default:
                setContentView(R.layout.dialog_default);
                break;
        }

        // These ids must exist in dialog_default as TextViews; a missing id leaves a null field
        // and the listener setup below throws.
        messageView = (TextView) findViewById(R.id.tv_tips_dialog_tips);
        titleView = (TextView) findViewById(R.id.tv_tips_dialog_title);
        positiveButton = (TextView) findViewById(R.id.tv_tips_dialog_confirm);
        negativeButton = (TextView) findViewById(R.id.tv_tips_dialog_cancel);

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog closes either way. Its second argument
                // is the clicked view's resource id rather than a DialogInterface button constant.
                if (positiveOnClickListener != null)
                    positiveOnClickListener.onClick(IAlertDialog.this,
                            v.getId());
                IAlertDialog.this.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (negativeOnClickListener != null)
                    negativeOnClickListener.onClick(IAlertDialog.this,
                            v.getId());
                IAlertDialog.this.dismiss();
            }
        });

        // With both off, neither an outside touch nor the back key closes the dialog, so only the
        // two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The fields are still null here because no setter can run before the constructor returns.
        // These lines therefore install the default title and labels and an empty message, and the
        // setters overwrite them later.
        titleView.setText(title != null ? title : "提示");
        messageView.setText(message != null ? message : "");
        negativeButton.setText(negativeMsg != null ? negativeMsg : "取消");
        positiveButton.setText(positiveMsg != null ? positiveMsg : "确定");
    }

    public static IAlertDialog getInstance() {
        return instance;
    }

    public static void showDialog(Context context, String title, String message, String positiveMsg, DialogInterface.OnClickListener listener) {
        // Only the cancel listener is a no-op; the cancel button still dismisses through the
        // wrapper installed in the constructor.
        IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveMsg(positiveMsg);
        dialog.setPositiveOnClickListener(listener);
        dialog.setNegativeOnClickListener((d, s) -> {
        });
        dialog.show();
    }

    /**
     * Same as the helper above, except that the caller also supplies the cancel listener; a null
     * one leaves the button only dismissing.
     */
    public static void showDialog(Context context, String title, String message, String positiveMsg, DialogInterface.OnClickListener positiveListener , DialogInterface.OnClickListener negativeListener) {
        IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveMsg(positiveMsg);
        dialog.setPositiveOnClickListener(positiveListener);
        dialog.setNegativeOnClickListener(negativeListener);
        dialog.show();
    }

    public IAlertDialog(Context context, int gravity) {
        this(context, LayoutStyle.DEFAULT, gravity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded in both onCreate and onStart so the reference is restored when the dialog is
        // shown again after being stopped.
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
        if (instance == this) {
            instance = null;
        }
    }

    public IAlertDialog setTitle(String title) {
        this.title = title;
        // A null title hides the title view instead of keeping the default text.
        if (titleView != null && title != null)
            titleView.setText(title);
        //如果title为null，隐藏titleview
        if (title == null && titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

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
        // The width is set after super.show() so the new attributes apply to the window being
        // shown.
        super.show();

        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (type == 1) {
            params.width = metric.widthPixels * 9 / 10;                    //宽度为屏幕9/10;
        }
        // With type at 0, the else branch decides the width. On a 1080-pixel-wide screen that
        // gives 1080 * 4 / 5 = 864 pixels, using integer division.
        if (type == 2) {
            params.width = metric.widthPixels;
        } else {
            params.width = metric.widthPixels * 4 / 5;                    //宽度为屏幕4/5;
        }

        getWindow().setGravity(gravity);
        // setAttributes pushes the changed width and gravity to the window; editing params alone
        // does not resize it.
        getWindow().setAttributes(params);
    }

    public enum LayoutStyle {
        DEFAULT
    }

    public IAlertDialog setNegativeMsg(String negativeMsg) {
        this.negativeMsg = negativeMsg;
        // A null label keeps the current text, so passing null cannot clear a button label.
        if (negativeButton != null && negativeMsg != null)
            negativeButton.setText(negativeMsg);
        return this;
    }

    public IAlertDialog setPositiveMsg(String positiveMsg) {
        this.positiveMsg = positiveMsg;
        if (positiveButton != null && positiveMsg != null)
            positiveButton.setText(positiveMsg);
        return this;
    }

    public IAlertDialog setMessage(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(message);
        }

        return this;
    }

    /**
     * Sets the text as given, exactly like setMessage; no HTML is parsed here.
     */
    public IAlertDialog setMessageOutofHtml(String message) {
        this.message = message;
        if (messageView != null && message != null)
            messageView.setText(message);
        return this;
    }

    /**
     * Only stores the listener; the button wrapper from the constructor calls it just before
     * dismissing.
     */
    public IAlertDialog setPositiveOnClickListener(DialogInterface.OnClickListener listener) {
        this.positiveOnClickListener = listener;
        return this;
    }

    public IAlertDialog setNegativeOnClickListener(DialogInterface.OnClickListener listener) {
        this.negativeOnClickListener = listener;
        return this;
    }
}
