/*
 * Runnable that tells the customization fragment's adapter to refresh its views; the adapter must
 * be non-null when it runs.
 */
package in.syrino.android_cleaner.ui.fragment;

final class CustomizationRefreshRunnable implements Runnable {
    final CustomizationFragment fragment;

    CustomizationRefreshRunnable(CustomizationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
