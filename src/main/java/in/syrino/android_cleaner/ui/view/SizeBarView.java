package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.SizeListener;

/**
 * Shows a progress bar with the used size, and a text with used and total
 * size.
 */
public class SizeBarView extends RelativeLayout implements SizeListener {
	private TextView detailsText;
	private SectionedProgressBar progressBar;

	public SizeBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public SizeBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.size_bar, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		progressBar = (SectionedProgressBar) findViewById(R.id.progress_size_bar);
		detailsText = (TextView) findViewById(R.id.details_size_bar);
	}

	/**
	 * Show sizes to user. Sizes are formatted using {@link SizeFormatter}.
	 * 
	 * @param usedSize
	 *            Used bytes
	 * @param totalSize
	 *            Total bytes
	 * @param typeRes
	 *            String resource for the storage type shown in the details
	 *            text
	 */
	public final void showSizes(long usedSize, long totalSize, int typeRes) {
		// Sections are cleared first so repeated calls replace the bar instead of adding to it.
		progressBar.clearSections();
		setVisibility(VISIBLE);
		// This uses float division. For example, 3 GB of 8 GB gives 375000. A zero total gives NaN
		// or Infinity, which the cast turns into 0 or Integer.MAX_VALUE.
		int useSize = (int) ((usedSize / (float) totalSize) * progressBar.getMaxValue());
		progressBar.addSection(new ProgressSection(getResources().getColor(R.color.app_manager_bar_used_space), useSize));
		String details = getContext().getString(R.string.size_bar_details);
		String used = SizeFormatter.formatSize(usedSize);
		String total = SizeFormatter.formatSize(totalSize);
		String type = getContext().getString(typeRes);
		// The details string takes three arguments in order: used, total, then type.
		detailsText.setText(String.format(details, used, total, type));
	}

	@Override
	public final void onSizeChanged(long usedSpace, long totalSpace) {
		// Size updates are always shown as device storage.
		showSizes(usedSpace, totalSpace, R.string.type_device);
	}
}
