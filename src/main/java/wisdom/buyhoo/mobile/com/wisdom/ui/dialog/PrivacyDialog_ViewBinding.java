/*
 * Wires the privacy dialog's content TextView into its tvContent field and its confirm and cancel
 * views to onViewClicked through debouncing click listeners. The field is assigned during
 * ButterKnife.bind, before the dialog constructor goes on to use tvContent. A missing or wrongly
 * typed view makes the lookup throw. unbind clears the field and drops both listeners, and it
 * throws if called twice.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PrivacyDialog_ViewBinding implements Unbinder
{
	private PrivacyDialog target;

	private View viewDialogConfirm;
	private View viewDialogCancel;

	public PrivacyDialog_ViewBinding(PrivacyDialog target)
	{
		this(target, target.getWindow().getDecorView());
	}

	public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source)
	{
		this.target = target;

		View view;
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvContent'", TextView.class);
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
		// A local copy keeps the dialog reachable so that its tvContent can still be cleared after
		// this.target is set to null.
		PrivacyDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvContent = null;

		viewDialogConfirm.setOnClickListener(null);
		viewDialogConfirm = null;
		viewDialogCancel.setOnClickListener(null);
		viewDialogCancel = null;
	}
}
