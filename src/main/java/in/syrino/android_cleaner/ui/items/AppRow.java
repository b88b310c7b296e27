/*
 * Builds the row for one installed app: a checkbox bound to the selection, name, version, total
 * size, icon, and a multi-line size breakdown. The layout of the breakdown depends on the global
 * report list from AndroidCleaner.getStorage(). With no internal-storage or SD-card report, it
 * shows internal and external sizes added together. Otherwise it shows them separately. The
 * expanded flag shows or hides the breakdown, and AppExpandListener receives this row and the
 * detail view so it can toggle that flag.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.AppIconItem;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageType;

import java.util.Iterator;

/**
 * Row for one app, with a checkbox and a size breakdown that expands and collapses.
 */
public final class AppRow extends AppIconItem<AnalysisItem> {

    /**
     * Starts false, so the size breakdown stays collapsed until the expand control is clicked. The
     * flag lives on the row, not on the view.
     */
    boolean expanded = false;

    public AppRow(AnalysisItem data) {
        super(data);
        this.type = ItemType.APPLICATION;
    }

    @Override
    public View createView(View convertView, ViewGroup root, Context c) {
        final AnalysisItem info = this.data;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            convertView = inflater.inflate(R.layout.item_application, root, false);
        }

        View v = convertView;

        final CheckBox checkBox = (CheckBox) v.findViewById(R.id.check);
        // Detached first, so setting the stored state on a recycled checkbox does not call
        // setSelected.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selected);
        // A new AppCheckListener holding this row is attached on every bind.
        checkBox.setOnCheckedChangeListener(new AppCheckListener(this));

        TextView appName = (TextView) v.findViewById(R.id.application_name);
        // String.valueOf shows a null label as the text null instead of throwing.
        appName.setText(String.valueOf(info.label));

        TextView version = (TextView) v.findViewById(R.id.application_version);
        version.setText(c.getString(R.string.application_version, info.versionName));

        TextView size = (TextView) v.findViewById(R.id.application_size);
        // The headline figure always comes from getTotalSize, whichever breakdown layout is chosen
        // below.
        String sizeText = c.getString(R.string.application_total_size, SizeFormatter.formatSize(info.getTotalSize()));
        size.setText(sizeText);

        TextView sizeDetail = (TextView) v.findViewById(R.id.application_size_detail);
        // show combined sizes unless an internal storage or SD card report is present
        boolean simpleSizeView = true;
        // Stops at the first matching report. An empty report list keeps the combined view.
        Iterator<InfoReport> reportIterator = AndroidCleaner.getStorage().getResults().iterator();
        // The report list is scanned again on every bind, so the layout follows the current
        // reports.
        while(reportIterator.hasNext()) {
            InfoReport report = reportIterator.next();
            // Either report type is enough to switch to the split layout; all other report types
            // are ignored.
            if(report.type == StorageType.INTERNAL_STORAGE || report.type == StorageType.SDCARD_INFO) {
                simpleSizeView = false;
                break;
            }
        }
        String detailText;
        // Sums internal and external sizes of each kind, e.g. a 10 MB package plus 2 MB external
        // shows as 12 MB. Media and extension sizes have no external part.
        if(simpleSizeView) {
            long total = info.codeSize + info.externalCodeSize;
            String packageSize = c.getString(R.string.application_package_size, SizeFormatter.formatSize(total));
            long totalData = info.dataSize + info.externalDataSize;
            String dataSize = c.getString(R.string.application_data_size, SizeFormatter.formatSize(totalData));
            long totalCache = info.cacheSize + info.externalCacheSize;
            String cacheSize = c.getString(R.string.application_cache_size, SizeFormatter.formatSize(totalCache));
            String mediaSize = c.getString(R.string.application_media_size, SizeFormatter.formatSize(info.mediaSize));
            String extensionSize = c.getString(R.string.application_extension_size, SizeFormatter.formatSize(info.externalObbSize));
            // Five lines joined by newlines: package, data, cache, media, extension.
            detailText = packageSize + '\n'
                    + dataSize + '\n'
                    + cacheSize + '\n'
                    + mediaSize + '\n'
                    + extensionSize;
        } else {
            // Internal sizes come first, then a blank line and the external qualifier, then
            // external package, cache and data. Media and extension sizes close the list.
            String packageSize = c.getString(R.string.application_package_size, SizeFormatter.formatSize(info.codeSize));
            String dataSize = c.getString(R.string.application_data_size, SizeFormatter.formatSize(info.dataSize));
            String cacheSize = c.getString(R.string.application_cache_size, SizeFormatter.formatSize(info.cacheSize));
            String extFlag = c.getString(R.string.application_external_qualifier);
            String externalPackageSize = c.getString(R.string.application_package_size, SizeFormatter.formatSize(info.externalCodeSize));
            String externalCacheSize = c.getString(R.string.application_cache_size, SizeFormatter.formatSize(info.externalCacheSize));
            String externalDataSize = c.getString(R.string.application_data_size, SizeFormatter.formatSize(info.externalDataSize));
            String mediaSize = c.getString(R.string.application_media_size, SizeFormatter.formatSize(info.mediaSize));
            String extensionSize = c.getString(R.string.application_extension_size, SizeFormatter.formatSize(info.externalObbSize));
            // External lines reuse the internal format strings, so only the extFlag line marks
            // them as external. External cache is listed before external data, which is the
            // reverse of the internal order.
            detailText = packageSize + '\n'
                    + dataSize + '\n'
                    + cacheSize + '\n' + '\n'
                    + extFlag + '\n'
                    + externalPackageSize + '\n'
                    + externalCacheSize + '\n'
                    + externalDataSize + '\n'
                    + mediaSize + '\n'
                    + extensionSize;
        }
        sizeDetail.setText(detailText);
        // Visibility follows the adapter's expanded flag, so it survives view recycling.
        setDetailsVisible(sizeDetail);

        ImageView icon = (ImageView) v.findViewById(R.id.application_image);
        // The icon is loaded from the app's appInfo through the inherited loadAppIcon.
        loadAppIcon(c, icon, info.appInfo);

        // Only the check_application view toggles the details, not the whole row.
        v.findViewById(R.id.check_application).setOnClickListener(new AppExpandListener(this, sizeDetail));
        return v;
    }

    final void setDetailsVisible(View view) {
        // GONE removes the breakdown's space entirely while it is collapsed.
        view.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

}
