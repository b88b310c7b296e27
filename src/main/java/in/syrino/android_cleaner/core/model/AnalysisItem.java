/*
 * Holds one installed app's metadata and its storage byte counts. Identity rests only on
 * packageName, so two items for the same package are equal and hash alike in sets and maps,
 * whatever their sizes or labels.
 */
package in.syrino.android_cleaner.core.model;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AnalysisItem
{
	public String name = "";

	public String packageName = "";

	public String label = "";

	public ApplicationInfo appInfo;

	public Intent launchIntent;

	public String versionName;

	public boolean systemApp;

	public long size;

	public long dataSize;

	public long cacheSize;

	public long externalCacheSize;

	public long mediaSize;

	public long externalCodeSize;

	public long externalObbSize;

	public long externalDataSize;

	public long codeSize;

	public int count;

	private String summary = "";

	/**
	 * Internal plus external cache bytes, for example 300 and 200 give 500.
	 */
	public final long getCacheSize()
	{
		return (cacheSize + externalCacheSize);
	}
	
	/**
	 * Sums all eight size parts but leaves out the size field; TotalSizeComparator sorts by this
	 * value.
	 */
	public final long getTotalSize()
	{
		return (dataSize + externalCodeSize + cacheSize + externalCacheSize + externalObbSize + mediaSize + externalDataSize + codeSize);
	}

	@Override
	public final boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}

		if ((object == null) || (getClass() != object.getClass()))
		{
			return false;
		}

		AnalysisItem that = (AnalysisItem) object;

		// Null-safe: two items that both have a null packageName count as equal.
		if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
		{
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode()
	{
		return packageName != null ? packageName.hashCode() : 0;
	}

	/**
	 * appInfo has no default, so it must be set before this call.
	 */
	public final Drawable loadIcon(PackageManager manager)
	{
		return appInfo.loadIcon(manager);
	}
}
