/*
 * Shows a centered privacy notice whose text contains a clickable policy title, along with confirm
 * and cancel buttons, and reports all of them to a listener kept in a static field. showDialog
 * stores the listener, then builds, sizes and shows the dialog. A tap on the title calls
 * onPrivacyClick and leaves the dialog open. Confirm and cancel pass 1 or 0 to onClick and then
 * dismiss.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PrivacyDialog extends BaseDialog
{

	private static MyListener listener;

	public static void showDialog(Context context, MyListener myListener)
	{
		listener = myListener;
		PrivacyDialog myLoadDialog = new PrivacyDialog(context);
		myLoadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		myLoadDialog.show();
	}

	@BindView(R.id.tvDialogContent)
	TextView tvContent;

	public PrivacyDialog(Context context)
	{
		super(context, R.style.loading_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_privacy);
		ButterKnife.bind(this);
		SpannableString ss = new SpannableString("亲，感谢您对示例商城一直以来的信任！我们依据监管要求更新了《隐私权限政策》，特向您说明如下：\n1. 为向您提供交易相关的基本功能，我们会收集、使用必要的信息；\n2. 基于您的明示授权，我们可能获取您的位置（为您提供店铺位置、规划路线）等信息，您有权拒绝或者取消授权；\n3. 我们会采取业界领先的安全措施保护您的信息安全；\n4. 未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息；\n5. 您可以查询、更正、删除您的个人信息。");
		// make the policy title (without the leading "了") clickable
		int start = ss.toString().indexOf("了《隐私权限政策》");
		// The span runs from start+1 to start+9 and covers the eight characters 《隐私权限政策》,
		// including both brackets. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start
		// join the link.
		ss.setSpan(new ClickableSpan()
		{

			@Override
			public void onClick(View widget)
			{
				if (listener != null)
				{
					listener.onPrivacyClick();
				}
			}

			@Override
			public void updateDrawState(TextPaint ds)
			{
				// Draws the link in blue with no underline instead of the default link style.
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}
		}, start + 1, start + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
		// highlight hides the selection color shown while the link is pressed.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvContent.setHighlightColor(Color.TRANSPARENT);
		tvContent.setText(ss);

	}

	@OnClick({R.id.tvDialogConfirm, R.id.tvDialogCancel})
	public void onViewClicked(View view)
	{
		if (listener != null)
		{
			switch (view.getId())
			{
				case R.id.tvDialogConfirm:
					listener.onClick(1);
					break;
				case R.id.tvDialogCancel:
					listener.onClick(0);
					break;
			}

			dismiss();
		}
	}

	@Override
	public void show()
	{
		super.show();
		getWindow().setGravity(Gravity.CENTER);
	}

	public interface MyListener
	{
		void onClick(int index);

		void onPrivacyClick();
	}
}
