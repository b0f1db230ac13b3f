/*
 * Displays a centered two-button dialog from the dialog_privacy_again layout and forwards the
 * user's choice to a listener kept in a static field. showDialog saves the listener, then creates,
 * sizes and shows the dialog. A click on confirm or cancel reports 1 or 0 and then dismisses.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PrivacyAgainDialog extends BaseDialog
{

	private static MyListener listener;

	public static void showDialog(Context context, MyListener myListener)
	{
		listener = myListener;
		PrivacyAgainDialog myLoadDialog = new PrivacyAgainDialog(context);
		myLoadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		myLoadDialog.show();
	}

	public PrivacyAgainDialog(Context context)
	{
		super(context, R.style.loading_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_privacy_again);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.tvDialogConfirm, R.id.tvDialogCancel})
	public void onViewClicked(View view)
	{
		// When no listener is set, the click is ignored and the dialog stays open.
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
	}
}
