/*
 * Plain mutable holder that HeaderViewGridAdapter reads for each header. viewContainer is the cell
 * in the first column, data is what getItem returns, and isSelectable decides isEnabled.
 */
package in.syrino.android_cleaner.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header of a {@link HeaderGridView}: the view, the full-width container it sits in, the item
 * data it stands for and whether it can be selected.
 */
public final class HeaderViewInfo {
	public View view;
	public ViewGroup viewContainer;
	public Object data;
	public boolean isSelectable;
}
