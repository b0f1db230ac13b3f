/*
 * Shows a version-update dialog that the user cannot cancel. onCreate inflates the chosen layout,
 * then initEvent fills in the content and version text and wires the two buttons to this dialog's
 * onClick. onClick forwards a cancel or update tap to the OnClickFinish callback that the caller
 * has set.
 */
package wisdom.buyhoo.mobile.com.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * 封装了一个dialog的类
 */
public class VersionDialog extends Dialog implements View.OnClickListener {

    Context context;

    /**
     * Must be called before either button is tapped, since onClick calls the callback without a
     * null check.
     */
    public void setOnClickFinish(OnClickFinish onClickFinish) {
        this.onClickFinish = onClickFinish;
    }

    public OnClickFinish onClickFinish;

    private String versionName;
    private String content;
    private TextView bt_cancal, bt_delect;
    int layoutRes;//布局

    public VersionDialog(Context context) {
        super(context);
        this.context = context;
        this.layoutRes = R.layout.dialog_version;
    }

    public VersionDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Only this constructor sets content and versionName; with the other two they stay null and
     * the labels show the text "null".
     */
    public VersionDialog(Context context, int themeResId, int layRes, String content, String versionName) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.layoutRes = layRes;
        this.versionName = versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain version_content, lay_view, cancal and update, which initEvent
        // looks up right after this call.
        setContentView(layoutRes);
        //初始化界面控件的事件
        initEvent();
    }

    private void initEvent() {
        TextView versionContent = (TextView) findViewById(R.id.version_content);
        TextView lay_view = (TextView) findViewById(R.id.lay_view);

        versionContent.setText("更新内容：\n\n" + content);
        // A fixed prefix is added, so versionName "2.3" is shown as "V 1.2.3".
        lay_view.setText("V 1." + versionName);
        bt_cancal = (TextView) findViewById(R.id.cancal);
        bt_delect = (TextView) findViewById(R.id.update);

        // Back press and outside taps are both disabled, and onClick does not dismiss, so the
        // dialog stays open until the callback or other code closes it.
        this.setCancelable(false);//点击屏幕 不会消失
        this.setCanceledOnTouchOutside(false);//点击屏幕 不会消失

        bt_cancal.setOnClickListener(this);
        bt_delect.setOnClickListener(this);
    }

    //回调
    public interface OnClickFinish {
        void onClickOk();//确定

        void onClickNo();//取消
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancal) {
            onClickFinish.onClickNo();
        } else if (id == R.id.update) {
            onClickFinish.onClickOk();
        }

    }
}
