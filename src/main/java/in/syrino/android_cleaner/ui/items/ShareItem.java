/*
 * Builds a share row from a freed byte count. createView formats the count into a message and
 * shows one button for each listed app that the package manager knows. Each button is tagged with
 * its package name. A tap reads the tag back, records an analytics event and sends the same
 * message as plain text through ACTION_SEND to that package only.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.tracking.ActionType;
import in.syrino.android_cleaner.tracking.ShareType;
import in.syrino.android_cleaner.ui.fragment.AnalysisFragment;

/**
 * Row offering to share the freed size through the social apps that are installed. The data is
 * the number of bytes freed.
 */
public final class ShareItem extends ListItem<Long> implements View.OnClickListener
{
	/**
	 * PACKAGES and BUTTONS are parallel arrays: entry i of one belongs to entry i of the other, so
	 * both must keep the same length and order.
	 */
	private static final String[] PACKAGES =
		{ "com.facebook.katana", "com.twitter.android", "com.google.android.apps.plus" };
	private static final int[] BUTTONS = { R.id.share_facebook, R.id.share_twitter, R.id.share_google_plus };

	public ShareItem(final AnalysisFragment owner, final long bytes)
	{
		super(bytes);
		type = ItemType.SHARE_CLEANING_RESULTS;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * case maps to false. Other exceptions are not caught.
	 */
	public static boolean isAppInstalled(final Context context, final String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_share, parent, false) : view;

		((TextView) frame.findViewById(R.id.share_text)).setText(getMessage(context));
		// Hidden buttons still get their tag and listener. Visibility is checked again on each
		// bind, so an app installed or removed later shows the next time the row is bound.
		for (int i = 0; i < PACKAGES.length; i++)
		{
			final View button = frame.findViewById(BUTTONS[i]);
			button.setVisibility(isAppInstalled(context, PACKAGES[i]) ? View.VISIBLE : View.GONE);
			// The tag carries the package name to onClick, so a single listener serves all three
			// buttons.
			button.setTag(PACKAGES[i]);
			button.setOnClickListener(this);
		}
		return frame;
	}

	private String getMessage(final Context context)
	{
		// The message is built from data both when the row is bound and when a button is clicked,
		// so the shown text and the shared text are the same.
		return context.getString(R.string.share_cleaning_results, SizeFormatter.formatSize(data));
	}

	@Override
	public final void onClick(final View button)
	{
		final Context context = button.getContext();
		final String packageName = (String) button.getTag();
		// Records the click under the tapped package, with the freed byte count as the event
		// value.
		AndroidCleaner.getInstance(context).analytics.trackEvent(ShareType.SHARE, ActionType.CLICK, packageName, data);
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// setPackage limits the send to the one app whose button was tapped, so no app chooser is
		// shown.
		intent.setPackage(packageName);
		intent.putExtra(Intent.EXTRA_TEXT, getMessage(context));
		context.startActivity(intent);
	}
}
