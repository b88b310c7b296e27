/*
 * Groups the views of the progress header so callers can reset the bar, switch to the progress
 * page and set its text without looking the views up again. Progress is shown by changing the
 * public section's value in place and redrawing the bar.
 */
package in.syrino.android_cleaner.ui.view;

import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Views of the analysis progress header: a flipper whose first page holds the progress bar and its
 * text, and whose second page holds a message.
 */
public final class ProgressHeader {
	public final ViewFlipper flipper;
	public final SectionedProgressBar progressBar;
	public final ProgressSection section;
	private final TextView progressText;
	public final TextView messageText;

	public ProgressHeader(ViewFlipper flipper, SectionedProgressBar progressBar, ProgressSection section,
			TextView progressText, TextView messageText) {
		this.flipper = flipper;
		this.progressBar = progressBar;
		this.section = section;
		this.progressText = progressText;
		this.messageText = messageText;
	}

	/** Empties the bar and its text. */
	public void reset() {
		section.value = 0;
		// Changing a field does not redraw the bar by itself, so the bar is invalidated here.
		progressBar.invalidate();
		progressText.setText(null);
	}

	public void showProgress() {
		// Page 0 is the progress page. No method here shows page 1; callers use the public flipper
		// for that.
		flipper.setDisplayedChild(0);
	}

	public void showText(String text) {
		// Sets the text of the progress page, not messageText.
		progressText.setText(text);
	}
}
