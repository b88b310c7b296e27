/*
 * Drives the header's progress sections during a ValueAnimator run: each frame sets cleanable to
 * the animated value and used to what remains of targetValue, then redraws the bar and moves the
 * bubble.
 */
package in.syrino.android_cleaner.ui.view;

import android.animation.ValueAnimator;

final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final long targetValue;
	final AnalysisHeaderLayout header;
	
	HeaderAnimationListener (AnalysisHeaderLayout header, long targetValue) {
		this.header = header;
		this.targetValue = targetValue;
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		int newValue = (Integer)animation.getAnimatedValue();
		long newUsed = targetValue - newValue;
		header.cleanableSection.value = newValue;
		header.usedSection.value = newUsed;
		header.progressBar.invalidate();
		header.positionBubble();
	}
}
