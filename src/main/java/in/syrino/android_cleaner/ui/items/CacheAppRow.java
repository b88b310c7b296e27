/*
 * Builds a compact row for one app's cache: the label, the combined internal and external cache
 * size, and the icon. When an ItemLauncher is supplied, a click goes through
 * CacheAppClickListener, which receives this row and the app's data.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.ItemLauncher;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.AppIconItem;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Row showing one app's cache size. The row is clickable only when a listener is given.
 */
public final class CacheAppRow extends AppIconItem<AnalysisItem> {

    /**
     * May be null, in which case createView attaches no click handler.
     */
    final ItemLauncher listener;

    public CacheAppRow(AnalysisItem data, ItemLauncher listener) {
        super(data);
        this.type = ItemType.PACKAGE_CACHE;
        this.listener = listener;
    }

    @Override
    public View createView(View convertView, ViewGroup root, Context c) {
        final AnalysisItem info = this.data;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            convertView = inflater.inflate(R.layout.item_cache_application, root, false);
        }

        View v = convertView;

        // With a null listener, no click handler is attached here.
        if (listener != null) {
            v.setOnClickListener(new CacheAppClickListener(this, info));
        }

        TextView appName = (TextView) v.findViewById(R.id.application_name);
        // String.valueOf shows a null label as the text null.
        appName.setText(String.valueOf(info.label));
        TextView size = (TextView) v.findViewById(R.id.application_cache_size);
        // The shown size is internal plus external cache, e.g. 3 MB internal and 1 MB external
        // shows as 4 MB.
        long fullCacheSize = info.cacheSize + info.externalCacheSize;
        size.setText(SizeFormatter.formatSize(fullCacheSize));

        ImageView icon = (ImageView) v.findViewById(R.id.application_image);
        // The icon is loaded from the app's appInfo through the inherited loadAppIcon.
        loadAppIcon(c, icon, info.appInfo);

        return v;
    }

}
