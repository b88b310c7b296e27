/*
 * Base fragment for app lists. It loads installed apps through an UninstallPresenter, keeps the
 * ones the subclass accepts, shows them sorted with storage size bars, and uninstalls the ones the
 * user selects. The presenter drives the screen through setCleanState, setItems and removeItem.
 * setCleanState switches the flipper between the list and the progress view and always ends in
 * onSelectionChanged, which rebuilds selectedItems only while the state is IDLE. Uninstalling
 * starts in startUninstall, and each result from the system uninstall screen reaches
 * onActivityResult, which asks the presenter for the next package.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.CleanState;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.view.ItemListView;
import in.syrino.android_cleaner.core.list.SelectionChangeListener;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ItemListAdapter;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageSize;
import in.syrino.android_cleaner.core.model.StorageType;
import in.syrino.android_cleaner.presenter.UninstallPresenter;
import in.syrino.android_cleaner.ui.items.AppRow;
import in.syrino.android_cleaner.ui.view.SafeViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent class for analyses
 */
@TargetApi(14)
public abstract class AppListFragment extends Fragment implements SelectionChangeListener, ItemListView {

	private View				progressView;
	private TextView			progressText;
	private Button				uninstallButton;
	private SafeViewFlipper		viewFlipper;
	private StorageBarsHolder	storageBars;
	private AnalysisSorter 		sorter;
	/**
	 * Starts at IDLE; startRefresh in onCreateView moves it to REFRESHING straight away.
	 * onSelectionChanged reads it to decide whether to rebuild the selection.
	 */
	private CleanState			state					= CleanState.IDLE;
	private ListView			listView;

	/**
	 * Package-private so the static startUninstall can reach it. It is set in onCreate and stays
	 * null before that.
	 */
	UninstallPresenter			cleaner;

	/**
	 * List which is displayed to the user
	 */
	private final ItemList		analysisList 			= new ItemList();

	/**
	 * Rebuilt from the list selection by onSelectionChanged, but only while the state is IDLE.
	 */
	final List<AnalysisItem>	selectedItems			= new ArrayList<AnalysisItem>();

	/**
	 * Items accepted by this fragment.
	 */
	private final List<AnalysisItem>	visibleItems	= new ArrayList<AnalysisItem>();

	/**
	 * One listener instance per fragment, attached to the uninstall button in onCreateView.
	 */
	private final View.OnClickListener uninstallClickListener = new UninstallClickListener(this);

	/**
	 * Switches to the cleaning state and hands the selected items to the cleaner.
	 */
	static void startUninstall(final AppListFragment fragment) {
		final UninstallPresenter presenter = fragment.cleaner;
		final List<AnalysisItem> items = fragment.selectedItems;
		// Switching to CLEANING first means the onSelectionChanged call inside bindProgress no longer
		// rebuilds selectedItems, so the items copied next are the selection the user made.
		presenter.view.setCleanState(CleanState.CLEANING);
		// addAll copies the item references into the queue, so later changes to selectedItems do
		// not alter the pending uninstalls. requestNextUninstall then starts the first one.
		presenter.pendingPackages.addAll(items);
		presenter.requestNextUninstall();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag, onCreateOptionsMenu is never called for this fragment.
		setHasOptionsMenu(true);

		// init cleaner
		this.cleaner = new UninstallPresenter(this, this);
		// Alphabetical, ascending on the first sort.
		this.sorter = new AnalysisSorter(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		final UninstallPresenter presenter = this.cleaner;
		// Cancels any task the presenter still has running; with no task there is nothing to stop.
		if (presenter.refreshTask != null) {
			// cancel(true) also interrupts the background thread if the scan is still running.
			presenter.refreshTask.cancel(true);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, 
			final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = inflater.inflate(R.layout.fragment_app_manager, container, false);

		// The adapter is built over analysisList, the same list that updateSummary and removeItem
		// later change.
		final ItemListAdapter adapter = new ItemListAdapter(getActivity(), this.analysisList);
		// Registers this fragment as the adapter's SelectionChangeListener.
		adapter.listener = this;

		this.storageBars = new StorageBarsHolder(view);
		this.listView = (ListView) view.findViewById(R.id.packages_list_view);
		this.listView.setAdapter(adapter);
		this.progressText = (TextView) view.findViewById(R.id.progressText);
		this.progressView = view.findViewById(R.id.progress);
		this.viewFlipper = (SafeViewFlipper) view.findViewById(R.id.view_flipper);
		this.uninstallButton = (Button) view.findViewById(R.id.app_manager_uninstall_button);
		this.uninstallButton.setOnClickListener(this.uninstallClickListener);

		// start loading
		this.cleaner.startRefresh();

		return view;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Inflates the menu whose sort entries onOptionsItemSelected handles.
		inflater.inflate(R.menu.activity_app_manager, menu);
	}

	// -------------------------------------------------- //
	// ------  implementations of ItemListView   ------- //
	// -------------------------------------------------- //

	@Override
	public final void setCleanState(final CleanState state) {
		// Stored before the switch so the onSelectionChanged call at the end sees the new state; an unknown
		// state is stored too before the exception.
		this.state = state;
		switch (state) {
			default:
				throw new IllegalArgumentException("Unhandled case: " + state.name());

			case IDLE:
				// Rebuilds the rows from visibleItems before the list is shown, so new items or a
				// new sort take effect on returning to IDLE.
				updateSummary();
				// Children are looked up by view rather than by fixed index, so their order in the
				// layout doesn't matter.
				this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(this.listView));
				break;

			case REFRESHING:
				// Both busy states share the progress view and differ only in the text shown.
				this.progressText.setText(R.string.scanning_applications);
				this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(this.progressView));
				break;

			case CLEANING:
				this.progressText.setText(R.string.uninstalling_applications);
				this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(this.progressView));
				break;
		}

		// Runs for every state so the options menu is refreshed; the selection itself is rebuilt
		// only when the new state is IDLE.
		onSelectionChanged();
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch (requestCode) {
            // Any other request code is ignored.
            case 8646:
                // Every return from the uninstall screen advances the queue, whatever its result
                // code; resultCode and data are not read.
                this.cleaner.requestNextUninstall();
                break;
		}
	}

	@Override
	public final void setItems(final List<AnalysisItem> items) {
		// Each call replaces the previous items; only those accepted by the subclass are kept.
		this.visibleItems.clear();
		final List<AnalysisItem> accepted = new ArrayList<AnalysisItem>();
		// Items keep their incoming order here; updateSummary sorts them afterwards.
		for (final AnalysisItem item : items) {
			if (accepts(item)) {
				accepted.add(item);
			}
		}
		this.visibleItems.addAll(accepted);
		// Runs even while REFRESHING, so the rows and bars match the new items before
		// setCleanState(IDLE) rebuilds them once more.
		updateSummary();
	}

	/**
	 * Rebuilds the displayed list and updates the storage size bars.
	 */
	private void updateSummary() {
		// Totals are summed as long. Internal counts app, data and cache sizes; external counts
		// the five SD sizes.
		long internalSize = 0;
		long externalSize = 0;
		// Clearing drops the old rows along with their selected flags, which is why sortBy saves
		// and restores the selection around this call.
		this.analysisList.clearItems();
		// Sorts visibleItems in place.
		this.sorter.sort(this.visibleItems);
		for (final AnalysisItem item : this.visibleItems) {
		    this.analysisList.addItem(new AppRow(item));
		    internalSize += item.codeSize;
		    internalSize += item.dataSize;
		    internalSize += item.cacheSize;

			externalSize += item.externalCodeSize;
			externalSize += item.externalDataSize;
			externalSize += item.externalCacheSize;
			externalSize += item.mediaSize;
			externalSize += item.externalObbSize;
		}

		// recalculate sizes
		final StorageBarsHolder storage = this.storageBars;
		boolean noSdcard = true;
		// Any SDCARD_INFO report among the storage results counts as a second storage device.
		for (final InfoReport report : AndroidCleaner.getStorage().getResults()) {
			if (report.type == StorageType.SDCARD_INFO) {
				noSdcard = false;
				break;
			}
		}

		// Without an SD card report both totals go to the internal bar, e.g. 300 internal plus 200
		// external shows 500.
		if (noSdcard) {
			// single storage device
			storage.externalBar.setVisibility(View.GONE);
			storage.updateInternalSize(internalSize + externalSize);
		} else {
			// external and internal storage
			storage.updateInternalSize(internalSize);

			// findReport is asked again for the same type; when it finds none, the external bar is
			// hidden instead of shown.
			final InfoReport sdReport = StorageBarsHolder.findReport(StorageType.SDCARD_INFO);
			if (sdReport == null) {
				storage.externalBar.setVisibility(View.GONE);
			} else {
				final StorageSize sdSize = sdReport.currentSection;
				// showSizes gets the apps' external total, the SD card value cast to long, and the
				// label resource.
				storage.externalBar.showSizes(externalSize, (long) sdSize.value, R.string.type_sd_card);
			}
		}

		// Adapters are notified only after the list and the bars are rebuilt.
		this.analysisList.notifyChanged();
	}

	@Override
	public final void removeItem(final AnalysisItem item) {
		// Only the list row is removed. visibleItems keeps the item, so a later updateSummary
		// shows it again unless a rescan has replaced the items.
		final ListItem listItem = this.analysisList.findItemByData(item);
		this.analysisList.removeItem(listItem);
		this.analysisList.notifyChanged();
	}

	/**
	 * Subclasses choose which apps the list shows; setItems calls this once per item on every
	 * load.
	 */
	protected abstract boolean accepts(AnalysisItem app);

	// -------------------------------------------------- //
	// ---------------  public methods  ----------------- //
	// -------------------------------------------------- //

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Returning true marks the item as handled; false leaves it to other handlers.
		switch (item.getItemId()) {
			case R.id.menu_sort_by_size:
				sortBy(SortMode.SIZE);
				return true;

			case R.id.menu_sort_alphabetically:
				sortBy(SortMode.ALPHABETICAL);
				return true;
		}

		return false;
	}

	/**
	 * Invoked when a sorting-menu-item is pressed.
	 * Sorts and repaints the list, keeping the current selection.
	 */
	private void sortBy(final int sortMode) {
		// Choosing the same entry again reverses the order.
		if (this.sorter.sortMode == sortMode) {
			// The direction flips only when the same mode is chosen again; switching to the other
			// mode keeps the current direction.
			this.sorter.reverse();
		}
		this.sorter.sortMode = sortMode;

		// save selection
		final List<AnalysisItem> selectedItems = this.analysisList.getSelectedData();

		// sort (and notify registered adapters)
		updateSummary();

		// restore selection
		for (final ListItem item : this.analysisList) {
			// Rows are matched by data object because updateSummary built new AppRow instances;
			// contains compares with the items' equals.
			if (selectedItems.contains(item.data)) {
				item.setSelected(true);
			}
		}

		// update the button and the options menu
		onSelectionChanged();
	}

	// -------------------------------------------------- //
	// ---------- private methods and callbacks --------- //
	// -------------------------------------------------- //

	@Override
	public final void onSelectionChanged() {
		// Selection and button are recomputed only while IDLE; during refreshing or cleaning they
		// keep their last values.
		if (this.state == CleanState.IDLE) {
			// reset and find the new selected items
			this.selectedItems.clear();

			// Rows are in display order, so selectedItems, and with it the uninstall queue, follow
			// the sorted list.
			for (final ListItem item : this.analysisList) {
				if (item.selected) {
					this.selectedItems.add((AnalysisItem) item.data);
				}
			}
			
			// The button is enabled only when at least one item is selected.
			if (this.selectedItems.isEmpty()) {
				// No more selected items
				this.uninstallButton.setEnabled(false);
			} else {
				this.uninstallButton.setEnabled(true);
			}
		}

		final Activity activity = getActivity();
		// The menu is refreshed in every state, but skipped while the reference is null.
		if (activity != null) {
			// Asks the activity to rebuild the options menu so that it matches the current state.
			activity.invalidateOptionsMenu();
		}
	}

}
