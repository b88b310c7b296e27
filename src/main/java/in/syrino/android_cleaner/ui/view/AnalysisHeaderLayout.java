/*
 * Shows used and total storage as text, plus a progress bar with two sections, used then
 * cleanable, and a bubble with the used size placed at the end of the cleanable section. New sizes
 * arrive through onSizeChanged, or through the setters followed by refreshText. refreshText scales
 * bytes to the bar's 0 to 1,000,000 range and starts a one-second animation. On each frame
 * HeaderAnimationListener writes both section values, redraws the bar and calls positionBubble.
 * The constructor must inflate the layout before onFinishInflate looks up the views and adds the
 * two sections.
 */
package in.syrino.android_cleaner.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.StyleableAttrs;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.SizeListener;

public class AnalysisHeaderLayout extends FrameLayout implements SizeListener {
	SectionedProgressBar progressBar;
	private TextView totalText;
	private TextView usedText;
	private int usedColor;
	private int cleanableColor;
	private String label;
	private int bubbleRes;
	private int bubbleInvertedRes;
	/**
	 * Fraction of usedSpace within which onSizeChanged ignores a new value; with the default 0,
	 * only an identical value is ignored.
	 */
	private float changeThreshold;
	private long usedSpace = 0;
	private long totalSpace = 0;
	public long cleanableSpace = 0;
	/**
	 * Shared with HeaderAnimationListener, which writes both section values during the animation.
	 */
	ProgressSection usedSection;
	ProgressSection cleanableSection;

	public AnalysisHeaderLayout (Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
		inflateLayout(context);
	}

	public AnalysisHeaderLayout (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
		inflateLayout(context);
	}

	private void readAttributes (Context context, AttributeSet attrs) {
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.AnalysisHeaderLayout, 0, 0);
		try {
			label = attributes.getString(R.styleable.AnalysisHeaderLayout_ahl_c_label);
			usedColor = attributes.getColor(R.styleable.AnalysisHeaderLayout_ahl_a_usedColor,
					context.getResources().getColor(R.color.analysis_used_space_progress_storage));
			cleanableColor = attributes.getColor(R.styleable.AnalysisHeaderLayout_ahl_b_cleanableColor,
					context.getResources().getColor(R.color.analysis_cleanable_space_progress_storage));
			bubbleRes = attributes.getResourceId(R.styleable.AnalysisHeaderLayout_ahl_d_bubble, R.drawable.bubble_blue);
			bubbleInvertedRes = attributes.getResourceId(R.styleable.AnalysisHeaderLayout_ahl_e_bubbleInverted,
					R.drawable.bubble_blue_inversed);
			changeThreshold = attributes.getFloat(R.styleable.AnalysisHeaderLayout_ahl_f_changeThreshold, 0);
		} finally {
			// Recycled in finally so the TypedArray is returned even if a lookup throws.
			attributes.recycle();
		}
	}

	private void inflateLayout (Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_analysis_header, this, true);
	}

	@Override
	protected void onFinishInflate () {
		usedText = (TextView) findViewById(R.id.left_bubble);
		usedText.setVisibility(View.VISIBLE);
		totalText = (TextView) findViewById(R.id.total);
		totalText.setVisibility(View.VISIBLE);
		progressBar = (SectionedProgressBar) findViewById(R.id.sectioned_progress_bar);
		TextView labelText = (TextView) findViewById(R.id.label);
		labelText.setText(label);
		usedSection = new ProgressSection(usedColor, 0);
		cleanableSection = new ProgressSection(cleanableColor, 0);
		// Used must be added before cleanable: the bar draws sections in list order, and
		// positionBubble sums them in the same order.
		progressBar.addSection(usedSection);
		progressBar.addSection(cleanableSection);
	}

	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		positionBubble();
	}

	final void positionBubble () {
		SectionedProgressBar bar = progressBar;
		ProgressSection cleanable = cleanableSection;
		
		int startPos = bar.getPaddingLeft();
		int setWidth = (bar.getWidth() - startPos - bar.getPaddingRight());
		// Falls back to the bar start when the cleanable section is missing
		int middle = startPos;

        long sum = 0;
        for (ProgressSection section : bar.sections) {
        	sum += section.value;
        	// sum is a long, so the product is computed in long; e.g. inner width 500, left
        	// padding 10 and sections 300000 and 100000 give 500*400000/1000000 + 10 = 210.
        	int endPos = (int)((setWidth * sum) / 1000000L) + startPos;
        	if (section.equals(cleanable)) {
        		middle = endPos;
        		break;
        	}
        }
        
        int bubbleWidth = usedText.getMeasuredWidth();
        // A bubble narrower than middle ends at middle and gets the inverted background, e.g.
        // width 80 at middle 210 gives pos 130; a wider one starts at middle.
        int pos = (bubbleWidth < middle) ? middle - bubbleWidth : middle;
        if (bubbleWidth < middle) {
        	usedText.setBackgroundResource(bubbleInvertedRes);
        } else {
        	usedText.setBackgroundResource(bubbleRes);
        }
        
        // middle is measured inside the bar, so the bar's x converts it to this layout's
        // coordinates.
        float barOffset = progressBar.getX();
        usedText.setX(pos + barOffset);
	}

	/**
	 * Refresh text to show {@link #usedSpace} for used amount and
	 * {@link #totalSpace} for total amount. If {@link #usedSpace} is not set,
	 * no-op.
	 */
	public final void refreshText () {
		if (usedSpace == 0) {
			return;
		}
		totalText.setText(SizeFormatter.formatSize(totalSpace));
		usedText.setText(SizeFormatter.formatSize(usedSpace));

		if (cleanableSpace == 0) {
			animateBars(toBarValue(usedSpace), 0);
		} else {
			animateBars(toBarValue(usedSpace), toBarValue(cleanableSpace));
		}
	}

	/**
	 * Scales bytes to the bar range: 16 GiB used of 64 GiB gives 16*1000000/64 = 250000;
	 * multiplying first keeps the precision.
	 */
	private long toBarValue (long spaceValue) {
		long result =  spaceValue * progressBar.getMaxValue() / totalSpace;
		return result;
	}

	/**
	 * Only the cleanable value is animated, from its current bar value; each frame the listener
	 * sets used to newUsed minus it, so the two sections always span newUsed. E.g. newUsed 250000
	 * and newCleanable 50000 end as 200000 and 50000.
	 */
	private void animateBars (long newUsed, long newCleanable) {
		ValueAnimator animator = ValueAnimator.ofInt((int)cleanableSection.value, (int) newCleanable);
		animator.addUpdateListener(new HeaderAnimationListener(this, newUsed));
		animator.setDuration(1000);
		animator.start();
	}

	/** Reset cleanable amount to 0 and refresh text. */
	public final void resetCleanable () {
		// The animation then shrinks the cleanable section to 0 while the used section grows over
		// it, unless usedSpace is 0 and refreshText returns early.
		cleanableSpace = 0;
		refreshText();
	}

	public void setUsedSpace (long usedSpace) {
		this.usedSpace = usedSpace;
	}

	public void setTotalSpace (long totalSpace) {
		this.totalSpace = totalSpace;
	}

	@Override
	public final void onSizeChanged (long used, long total) {
		// Ignore changes within the configured fraction of the used space
		if (Math.abs(usedSpace - used) <= changeThreshold * usedSpace) {
			return;
		}
		// Because usedSpace starts at 0, the first non-zero value always gets here; both values
		// are stored before refreshText, which divides by totalSpace.
		setUsedSpace(used);
		setTotalSpace(total);
		refreshText();
	}
}
