/*
 * Builds the row for one APK file on storage. It reads the archive's package info from its path,
 * looks up an installed package with the same package name, and derives an ApkStatus that is shown
 * as text. The row view is a LockableSwipeListViewItem, and this row listens to its lock changes;
 * the entry's locked flag sets the lock on each bind. A click toggles the path line through
 * ApkExpandListener, which gets this row and the path view, and checkbox changes go through
 * ApkCheckListener.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.model.ApkStatus;
import in.syrino.android_cleaner.core.cleaners.FileUtils;
import in.syrino.android_cleaner.core.cleaners.PackageLookup;
import in.syrino.android_cleaner.ui.view.LockStateListener;
import in.syrino.android_cleaner.ui.view.LockableSwipeListViewItem;

import java.io.File;

/**
 * Row for one APK file. It compares the archive's version code with that of the installed package
 * of the same name.
 */
public final class ApkFileRow extends FileEntryRow implements LockStateListener {

    /**
     * Starts false, so the path line stays hidden until the row is clicked; setDetailsVisible
     * reads it on every bind.
     */
    boolean expanded = false;

    public ApkFileRow(FileEntry data) {
        super(data);
        this.type = ItemType.FILE;
    }

    @Override
    public View createView(View convertView, ViewGroup root, Context c) {
        final FileEntry data = this.data;
        // Only a null view is inflated. A recycled view keeps its old listeners until each one is
        // replaced below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            convertView = inflater.inflate(R.layout.item_apk_file, root, false);
        }

        View v = convertView;

        File file = data.file;
        Resources resources = c.getResources();
        PackageManager pm = c.getPackageManager();
        // A null result shows the default icon and the CORRUPTED status.
        PackageInfo apkInfo = PackageLookup.findByPath(pm, file.getPath());
        PackageInfo installedPackageInfo = null;
        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        if (apkInfo != null) {
            // Looked up only when the archive could be read. A null result means no package with
            // that name is installed.
            installedPackageInfo = PackageLookup.findInstalled(pm, apkInfo.packageName);
            // The icon comes from the archive's own applicationInfo, not from the installed app.
            loadAppIcon(c, icon, apkInfo.applicationInfo);
        } else {
            icon.setImageResource(R.drawable.sym_def_app_icon);
        }

        TextView name = (TextView) v.findViewById(R.id.display_name);
        name.setText(file.getName());

        TextView size = (TextView) v.findViewById(R.id.size);
        size.setText(resources.getString(R.string.apk_file_size_info, SizeFormatter.formatSize(data.size)));

        TextView packageStatus = (TextView) v.findViewById(R.id.status);
        // No package info gives CORRUPTED, and no installed package gives NOT_INSTALLED. Otherwise
        // archive 5 against installed 7 gives INSTALLED_NEWER, 7 against 5 gives INSTALLED_OLDER,
        // and equal codes give INSTALLED_LATEST.
        ApkStatus apkStatus = (apkInfo == null) ? ApkStatus.CORRUPTED : (installedPackageInfo == null) ? ApkStatus.NOT_INSTALLED : (apkInfo.versionCode < installedPackageInfo.versionCode) ? ApkStatus.INSTALLED_NEWER : (apkInfo.versionCode > installedPackageInfo.versionCode) ? ApkStatus.INSTALLED_OLDER : ApkStatus.INSTALLED_LATEST;
        // The status name comes from the enum's messageId string resource and is nested inside the
        // apk_file_status_info format.
        packageStatus.setText(resources.getString(R.string.apk_file_status_info, resources.getString(apkStatus.messageId)));

        TextView path = (TextView) v.findViewById(R.id.path);
        path.setText(resources.getString(R.string.apk_file_path_info, FileUtils.parentPath(file)));
        // The path line shows only while expanded. The flag lives on the adapter, so a recycled
        // view redraws in the right state.
        setDetailsVisible(path);

        // The checkbox is tied to this entry before the lock unchecks it, so a recycled view never
        // deselects the entry it showed before.
        final CheckBox check = (CheckBox) v.findViewById(R.id.checkbox);
        check.setOnCheckedChangeListener(new ApkCheckListener(this));

        LockableSwipeListViewItem lockableListItem = (LockableSwipeListViewItem) v;
        // Set on every bind, so a recycled view reports lock changes to the row it now shows.
        lockableListItem.setOnLockedChangedListener(this);
        // A selected entry locks the swipe item. This adapter is notified of lock changes.
        lockableListItem.setLocked(data.locked);

        // The checkbox is set from the selection only when the entry is not selected.
        if (!data.locked) {
            check.setChecked(selected);
        }

        // A new ApkExpandListener is attached on every bind and replaces the one left by the
        // previous row on a recycled view.
        v.setOnClickListener(new ApkExpandListener(this, path));

        return v;
    }

    final void setDetailsVisible(TextView tv) {
        // GONE rather than INVISIBLE, so a collapsed row takes no space for the path line.
        tv.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

}
