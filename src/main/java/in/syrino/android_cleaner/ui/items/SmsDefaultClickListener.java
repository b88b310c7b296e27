/*
 * Handles a tap on the messages analyzer row: when the factory's telephony check passes, the row's
 * own click handling runs; otherwise the device's default SMS app is launched.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.view.View;

import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;

final class SmsDefaultClickListener implements View.OnClickListener
{
	final MessagesAnalyzerRow item;

	SmsDefaultClickListener(final MessagesAnalyzerRow item)
	{
		this.item = item;
	}

	@Override
	public final void onClick(final View view)
	{
		// The context comes from the row's presenter, so that presenter must hold one when the tap
		// arrives.
		final Context context = item.presenter.getContext();
		if (AnalyzerFactory.hasTelephonyOnOldSdk(context))
			item.onRowClicked();
		else
		{
			// Open the default SMS app.
			final String packageName = Telephony.Sms.getDefaultSmsPackage(context);
			final PackageManager manager = context.getPackageManager();
			// Without a default SMS app, or one that has no launcher activity, nothing opens.
			final Intent launcher = packageName == null ? null : manager.getLaunchIntentForPackage(packageName);
			if (launcher != null)
				context.startActivity(launcher);
		}
	}
}
