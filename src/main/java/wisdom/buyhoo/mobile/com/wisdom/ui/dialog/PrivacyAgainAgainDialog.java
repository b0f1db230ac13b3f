/*
 * Shows a centered confirm-or-cancel dialog and reports the choice through a listener held in a
 * static field. showDialog stores the listener, then builds, sizes and shows the dialog. A click
 * on either button passes 1 for confirm or 0 for cancel to the listener, then dismisses.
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

public class PrivacyAgainAgainDialog extends BaseDialog
{

	/**
	 * Shared by every instance: each showDialog call replaces it, so the most recent caller
	 * receives clicks from any open dialog of this class.
	 */
	private static MyListener listener;

	public static void showDialog(Context context, MyListener myListener)
	{
		listener = myListener;
		PrivacyAgainAgainDialog myLoadDialog = new PrivacyAgainAgainDialog(context);
		myLoadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		myLoadDialog.show();
	}

	public PrivacyAgainAgainDialog(Context context)
	{
		super(context, R.style.loading_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_privacy_again_again);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.tvDialogConfirm, R.id.tvDialogCancel})
	public void onViewClicked(View view)
	{
		// With no listener set, a click neither reports nor dismisses, so the dialog stays open.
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
