/*
 * Finds the internal and external storage size bars in a given view once. It fills the internal
 * bar from the internal-storage report in the app's storage results, and hides the bar when no
 * such report exists.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageSize;
import in.syrino.android_cleaner.core.model.StorageType;
import in.syrino.android_cleaner.ui.view.SizeBarView;

/**
 * Little util-class to hold the storage {@link SizeBarView}s.
 */
final class StorageBarsHolder {

    private final SizeBarView internalBar;
    /**
     * Package-private so AppListFragment can hide or fill the external bar directly.
     */
    final SizeBarView         externalBar;

    public StorageBarsHolder(final View v) {
        this.internalBar = (SizeBarView) v.findViewById(R.id.internal_size_bar);
        this.externalBar = (SizeBarView) v.findViewById(R.id.external_size_bar);
    }

    /**
     * Updates the internal size bar
     */
    final void updateInternalSize(final long totalSize) {
        // A null report covers both empty results and results without an internal-storage entry.
        final InfoReport internal = findReport(StorageType.INTERNAL_STORAGE);

        if (internal == null) {
        	this.internalBar.setVisibility(View.GONE);
        } else {
			final StorageSize s = internal.currentSection;
            // The bar gets the passed total plus the current section's value, cast to long.
            this.internalBar.showSizes(totalSize, (long) s.value, R.string.type_device);
        }
    }

    /**
     * Scans results in order and returns the first report of the given type, or null if none
     * matches.
     */
    static InfoReport findReport(final StorageType type) {
        for (final InfoReport r : AndroidCleaner.getStorage().getResults()) {
            if (r.type == type) return r;
        }
        return null;
    }

}
