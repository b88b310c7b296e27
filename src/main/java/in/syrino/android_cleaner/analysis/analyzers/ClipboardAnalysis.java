/*
 * Checks whether the system clipboard holds text and can wipe it. Below Honeycomb it uses the
 * legacy android.text clipboard service; from Honeycomb on it uses the android.content one.
 * doAnalysis reports FOUND when text is present and puts the first clip item's text into the
 * extended summary. doClean replaces the clipboard contents with empty text. Each step looks the
 * service up again through the analyzer's context rather than keeping a reference.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import in.syrino.android_cleaner.R;

public final class ClipboardAnalysis extends Analyzer {
    public ClipboardAnalysis(final Context applicationContext) {
        super(applicationContext);
    }

    @Override protected final int doAnalysis() {
        notifyStatus(getContext().getString(R.string.additionalClipboardAnalysisInfo));
        // True only when a clipboard service exists and hasText reports text; that case is what
        // maps to FOUND below.
        boolean isEmpty;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            isEmpty = clipboard != null && clipboard.hasText();
        } else {
            final android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            isEmpty = clipboard != null && clipboard.hasText();
        }
        final int state = isEmpty ? AnalysisState.FOUND : AnalysisState.NOT_FOUND;
        if (state == AnalysisState.FOUND) {
            String clipText;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipText = clipboard != null && clipboard.hasText() ? clipboard.getText().toString() : "";
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Starts empty, so a missing service, a null primary clip or a clip with no items
                // all leave an empty extended summary; only the first item's text is read.
                clipText = "";
                if (clipboard != null) {
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        clipText = clip.getItemAt(0).getText().toString();
                    }
                }
            }
            setSummary(SummaryLevel.SHORT, getContext().getResources().getString(
                R.string.clipboard_analysis_result_description));
            setSummary(SummaryLevel.EXTENDED, clipText);
        }
        return state;
    }

    @Override protected final int doClean() {
        boolean updated;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Success here only means a clipboard service was found; the short summary below
            // reports the deletion either way.
            updated = clipboard != null;
            if (updated) {
                clipboard.setText("");
            }
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            updated = clipboard != null;
            if (updated) {
                // Clearing works by replacement: a plain-text clip with an empty label and empty
                // text overwrites the primary clip.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        }
        setSummary(SummaryLevel.SHORT, getContext().getString(R.string.result_clipboard_deleted));
        return updated ? AnalysisMode.SUCCESS : AnalysisMode.FAILURE;
    }

    @Override public final Drawable getIcon() {
        return getContext().getResources().getDrawable(R.drawable.ic_clipboard); }

    @Override public final String getName() {
        return getContext().getString(R.string.clipboard); }

    @Override public final CleanCategory getCategory() {
        return CleanCategory.CLIPBOARD;
    }
}
