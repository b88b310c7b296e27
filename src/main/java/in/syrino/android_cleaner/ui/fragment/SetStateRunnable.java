package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.AnalysisState;

/**
 * Runnable that sets the {@link AnalysisState} of an {@link AnalysisFragment}.
 */
final class SetStateRunnable implements Runnable {

	final AnalysisFragment	fragment;
	final AnalysisState	state;

	SetStateRunnable(final AnalysisFragment fragment, final AnalysisState state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public final void run() {
		// Only assigns the field; whoever posts this runnable decides when and on which thread the
		// state changes.
		this.fragment.state = state;
	}

}
