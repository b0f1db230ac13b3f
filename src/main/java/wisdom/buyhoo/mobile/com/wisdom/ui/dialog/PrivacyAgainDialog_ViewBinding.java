/*
 * Binds the dialog's confirm and cancel views to its onViewClicked method through debouncing click
 * listeners, using the window's decor view as the search root when only the dialog is given.
 * Lookups throw if either view is absent from the layout. unbind nulls target first, so a repeated
 * call fails with IllegalStateException, then removes both listeners.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PrivacyAgainDialog_ViewBinding implements Unbinder
{
	private PrivacyAgainDialog target;

	private View viewDialogConfirm;
	private View viewDialogCancel;

	public PrivacyAgainDialog_ViewBinding(PrivacyAgainDialog target)
	{
		// The decor view holds the content view installed by setContentView in the dialog
		// constructor.
		this(target, target.getWindow().getDecorView());
	}

	public PrivacyAgainDialog_ViewBinding(final PrivacyAgainDialog target, View source)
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		viewDialogConfirm.setOnClickListener(null);
		viewDialogConfirm = null;
		viewDialogCancel.setOnClickListener(null);
		viewDialogCancel = null;
	}
}
