/*
 * One-shot pre-draw hook on the customization grid: it unregisters itself, applies the stored
 * checked states, and returns false, which cancels the current draw so the next one shows those
 * states.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.ViewTreeObserver;

final class CustomizationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CustomizationFragment fragment;

    CustomizationPreDrawListener(CustomizationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        fragment.gridView.getViewTreeObserver().removeOnPreDrawListener(this);
        CustomizationFragment.applyCheckedStates(fragment);
        return false;
    }
}
