/*
 * Connects the dialog's confirm and cancel views to its onViewClicked handler and undoes that link
 * on request. The one-argument constructor looks the views up in the dialog window's decor view.
 * Either constructor throws if a view is missing from the layout. Each view gets a debouncing
 * listener that forwards to onViewClicked. unbind clears the target and both listeners.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PrivacyAgainAgainDialog_ViewBinding implements Unbinder
{
	private PrivacyAgainAgainDialog target;

	/**
	 * Kept only so unbind can detach the listeners.
	 */
	private View viewDialogConfirm;
	private View viewDialogCancel;

	public PrivacyAgainAgainDialog_ViewBinding(PrivacyAgainAgainDialog target)
	{
		this(target, target.getWindow().getDecorView());
	}

	public PrivacyAgainAgainDialog_ViewBinding(final PrivacyAgainAgainDialog target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "method 'onViewClicked'");
		viewDialogConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
		viewDialogCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		// A second unbind finds target already null and fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		viewDialogConfirm.setOnClickListener(null);
		viewDialogConfirm = null;
		viewDialogCancel.setOnClickListener(null);
		viewDialogCancel = null;
	}
}
