/*
 * Renders each analyzer in a list as a grid cell with its name and icon, reusing cell views the
 * grid hands back. The two factories differ only in the selectable flag. In a selectable adapter,
 * cache analyzers get a full-color icon and a lock image. Every other cell gets a checkbox image
 * and a grayscale icon, unless the icon view is already activated.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;

import java.util.List;

/**
 * Grid adapter to display analysis-categories as an "icons + desc" grid-view
 */
final class AnalysisGridAdapter extends ArrayAdapter<Analyzer> {

	private final boolean selectable;
	private final LayoutInflater inflater;

	/**
	 * Built once in the constructor with saturation 0, which renders icons in grayscale, and
	 * shared by every cell.
	 */
	private ColorMatrixColorFilter grayFilter;

	public static AnalysisGridAdapter create(
			final Context context, final List<Analyzer> analyzers) {
		return new AnalysisGridAdapter(context, analyzers, true);
	}

	public static AnalysisGridAdapter createNonSelectable(
			final Context context, final List<Analyzer> analyzers) {
		return new AnalysisGridAdapter(context, analyzers, false);
	}

	/**
	 * Private constructor, static create-method is used to create an adapter
	 */
	private AnalysisGridAdapter(final Context context,
			final List<Analyzer> analyzers, final boolean selectable) {
		super(context, R.layout.item_analysis_grid, analyzers);

		this.inflater = LayoutInflater.from(context);
		this.selectable = selectable;
		final ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		this.grayFilter = new ColorMatrixColorFilter(matrix);
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// A recycled convertView keeps whatever filter and images it had before, so each branch
		// below sets both the color filter and the checkbox image explicitly.
		final View view = (convertView == null) ? this.inflater.inflate(
				R.layout.item_analysis_grid, parent, false) : convertView;
		final Analyzer analyzer = getItem(position);

		final TextView tvName = (TextView) view
				.findViewById(R.id.analysis_name);
		tvName.setText(analyzer.getName());

		final ImageView icon = (ImageView) view
				.findViewById(R.id.analysis_image);

		icon.setImageDrawable(analyzer.getIcon());

		// Lock state needs both conditions, so an adapter from createNonSelectable never shows a
		// lock or keeps a cache icon in color for that reason.
		final boolean isLockable = AnalyzerFactory.isCacheAnalyzer(analyzer)
				&& this.selectable;

		// The activated check reads the icon view's own state, which is set outside this method,
		// not anything from the analyzer.
		if (isLockable || icon.isActivated()) {
			icon.setColorFilter(null);
		} else {
			icon.setColorFilter(this.grayFilter);
		}

		final ImageView imgCheckbox = (ImageView) view
				.findViewById(R.id.checkbox);
		if (isLockable) {
			imgCheckbox.setImageResource(R.drawable.ic_setting_lock);
		} else {
			imgCheckbox
					.setImageResource(R.drawable.settings_analysis_checkbox);
		}

		return view;
	}

}
