/*
 * States an APK file can have relative to the installed package. Each state carries the string
 * resource id shown for it.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.R;

public enum ApkStatus
{
	INSTALLED_LATEST(R.string.apk_status_installed_latest),

	INSTALLED_OLDER(R.string.apk_status_installed_older),

	INSTALLED_NEWER(R.string.apk_status_installed_newer),

	NOT_INSTALLED(R.string.apk_status_not_installed),

	CORRUPTED(R.string.apk_status_corrupted);

	public final int messageId;

	ApkStatus(int messageId)
	{
		this.messageId = messageId;
	}
}
