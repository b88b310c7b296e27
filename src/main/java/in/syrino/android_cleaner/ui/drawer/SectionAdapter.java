/*
 * Shows a fixed list of Section values in the drawer and picks the plain or icon row layout from
 * each section's viewType. getView inflates a row only when the ListView hands back no recycled
 * view. It then sets the title and, for icon rows, the icon.
 */
package in.syrino.android_cleaner.ui.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;

import java.util.List;

public final class SectionAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  private final List<Section> sections;

  public SectionAdapter(LayoutInflater inflater, List<Section> sections) {
    this.inflater = inflater;
    this.sections = sections;
  }

  private Section getSection(int position) {
    return sections.get(position);
  }

  @Override
  public final int getViewTypeCount() {
    // There are two types: 0 for plain rows and 1 for rows with an icon. Section.viewType must stay
    // within that range.
    return 2;
  }

  @Override
  public final int getItemViewType(int position) {
    // A value other than 0 or 1 would exceed getViewTypeCount, and getView throws AppException for
    // it.
    return getSection(position).viewType;
  }

  @Override
  public final int getCount() {
    return sections.size();
  }

  @Override
  public final Object getItem(int position) {
    return sections.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Section section = sections.get(position);

    View view;
    // ListView passes back only views of the same item view type, so a recycled view already has
    // the right layout for this row.
    if (convertView == null) {
      switch (getItemViewType(position)) {
        case 0: {
          view = inflater.inflate(R.layout.drawer_list_item, parent, false);
          break;
        }
        case 1: {
          view = inflater.inflate(R.layout.drawer_secondary_list_item, parent, false);
          break;
        }
        default: {
          throw new AppException("Unhandled case: " + getItemViewType(position));
        }
      }
    } else {
      view = convertView;
    }

    TextView titleView = (TextView) view.findViewById(R.id.text);
    // Plain rows never touch compound drawables, so their layout alone decides whether any icon
    // appears.
    titleView.setText(section.titleRes);
    // A recycled icon row gets the icon of the section it now shows.
    if (getItemViewType(position) == 1) {
      titleView.setCompoundDrawablesWithIntrinsicBounds(section.iconRes, 0, 0, 0);
    }
    return view;
  }
}
