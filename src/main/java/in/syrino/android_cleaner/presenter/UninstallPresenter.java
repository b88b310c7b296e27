/*
 * Drives the app list screen. startRefresh runs a ScanTask, whose ListCallback calls move the view
 * between REFRESHING and IDLE and deliver the loaded items. Uninstalling loops over
 * pendingPackages: each requestNextUninstall removes the package handled last from the view, polls
 * the next one and opens the system delete screen for it. The caller must call it again when that
 * screen returns, and once the queue is empty it rescans. currentPackage and refreshTask are the
 * state kept between these calls.
 */
package in.syrino.android_cleaner.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import in.syrino.android_cleaner.CleanState;
import in.syrino.android_cleaner.scan.task.ScanTask;
import in.syrino.android_cleaner.tasks.listener.callback.ListCallback;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.view.ItemListView;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Removes packages one at a time through the system uninstall screen, then rescans the list.
 */
final public class UninstallPresenter implements ListCallback {

    /**
     * Public so that code holding only the presenter can switch the view's state, as
     * AppListFragment.startUninstall does.
     */
    public final ItemListView view;

    private final Context context;
    private final Fragment fragment;
    /**
     * Filled by the caller before requestNextUninstall. LinkedList polls in insertion order, so
     * packages are handled in the order they were added.
     */
    public final Queue<AnalysisItem> pendingPackages;
    /**
     * The package whose uninstall screen is open, or null between rounds. The next call removes it
     * from the view whatever the uninstall's outcome.
     */
    private AnalysisItem currentPackage;
    /**
     * Replaced on each startRefresh. Cleared only when setSelectAll(false) reports the scan ended.
     */
    public AsyncTask<Void, Boolean, Void> refreshTask;

    public UninstallPresenter(final ItemListView view, final Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
        // Read once here, so the fragment has to be attached when the presenter is built, as it is
        // in onCreate.
        this.context = fragment.getActivity();
        this.pendingPackages = new LinkedList<>();
    }

    @Override
    public void setScanning(final boolean scanning) {
        // true means a scan is running. false returns the view to IDLE.
        if (scanning) {
            view.setCleanState(CleanState.REFRESHING);
        } else {
            view.setCleanState(CleanState.IDLE);
            this.refreshTask = null;
        }
    }

    @Override
    public void onItemsLoaded(final List<AnalysisItem> items) {
        view.setItems(items);
    }

    public void startRefresh() {
        view.setCleanState(CleanState.REFRESHING);
        // execute returns the task itself. It is kept so that AppListFragment.onDestroy can cancel
        // it.
        refreshTask = new ScanTask(this, context).execute();
    }

    /**
     * Call again after each uninstall screen returns. The package from the previous call is
     * removed from the view before the next one starts.
     */
    public void requestNextUninstall() {
        if (this.currentPackage != null) {
            view.removeItem(this.currentPackage);
            this.currentPackage = null;
        }

        if (!pendingPackages.isEmpty()) {
            // poll removes the head of the queue; the isEmpty check above means it is never null
            // here.
            this.currentPackage = pendingPackages.poll();
            final Intent uninstall =
                    new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + this.currentPackage.packageName));
            final Fragment target = this.fragment;
            // Throws instead of starting the screen if the fragment is detached.
            if (target.getActivity() == null) {
                throw new IllegalStateException("Fragment " + target + " not attached to Activity");
            }
            // The result is delivered to the fragment with request code 8646.
            target.getActivity().startActivityFromFragment(target, uninstall, 8646);
        } else {
            // Once the queue is empty, the list is reloaded to show what remains.
            startRefresh();
        }
    }
}
