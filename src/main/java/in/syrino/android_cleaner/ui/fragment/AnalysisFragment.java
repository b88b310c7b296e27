package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import in.syrino.android_cleaner.AnalysisState;
import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.CategoryNavigator;
import in.syrino.android_cleaner.ProgressStep;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.tracking.ActionType;
import in.syrino.android_cleaner.tracking.ShareType;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisStage;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.cleaner.analyzer.ConfigurableAnalysis;
import in.syrino.android_cleaner.analysis.analyzers.CallLogAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.ProcessesAnalysis;
import in.syrino.android_cleaner.analysis.analyzers.MessagesAnalysis;
import in.syrino.android_cleaner.cleaner.analyzer.SelectableAnalysis;
import in.syrino.android_cleaner.cleaner.analyzer.StaticAnalysis;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.Refreshable;
import in.syrino.android_cleaner.core.MemoryStatsCollector;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.StorageStatsCollector;
import in.syrino.android_cleaner.core.TotalSized;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.list.SelectionChangeListener;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ItemListAdapter;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.view.MainView;
import in.syrino.android_cleaner.view.ProgressView;
import in.syrino.android_cleaner.presenter.AnalysisPresenter;
import in.syrino.android_cleaner.presenter.AnalyzePresenter;
import in.syrino.android_cleaner.tasks.callbacks.AnalysisCallback;
import in.syrino.android_cleaner.tasks.callbacks.AnalyzerListCallback;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.ui.AnimationHelper;
import in.syrino.android_cleaner.ui.activity.ApkFilesCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.BluetoothFolderCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.CacheCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.CallLogCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.CleanApkFilesActivity;
import in.syrino.android_cleaner.ui.activity.CleanBluetoothFolderActivity;
import in.syrino.android_cleaner.ui.activity.CleanCacheActivity;
import in.syrino.android_cleaner.ui.activity.CleanCallLogActivity;
import in.syrino.android_cleaner.ui.activity.CleanCustomFoldersActivity;
import in.syrino.android_cleaner.ui.activity.CleanDownloadsActivity;
import in.syrino.android_cleaner.ui.activity.CleanEmptyFoldersActivity;
import in.syrino.android_cleaner.ui.activity.CleanGooglePlaySearchHistoryActivity;
import in.syrino.android_cleaner.ui.activity.CleanMessagesActivity;
import in.syrino.android_cleaner.ui.activity.CleanProcessesActivity;
import in.syrino.android_cleaner.ui.activity.CleanThumbnailCacheActivity;
import in.syrino.android_cleaner.ui.activity.CustomFoldersCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.DownloadsCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.EmptyFoldersCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.GooglePlayCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.MessagesCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.ProcessCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.ThumbnailCacheCleaningResultsActivity;
import in.syrino.android_cleaner.ui.items.AnalyzerRow;
import in.syrino.android_cleaner.ui.items.CallLogAnalyzerRow;
import in.syrino.android_cleaner.ui.items.HeaderItem;
import in.syrino.android_cleaner.ui.items.SimpleAnalyzerRow;
import in.syrino.android_cleaner.ui.items.MessagesAnalyzerRow;
import in.syrino.android_cleaner.ui.items.ShareItem;
import in.syrino.android_cleaner.ui.items.StaticAnalyzerRow;
import in.syrino.android_cleaner.ui.view.AnalysisHeaderLayout;
import in.syrino.android_cleaner.ui.view.HeaderPreDrawListener;
import in.syrino.android_cleaner.ui.view.HeaderScrollHelper;
import in.syrino.android_cleaner.ui.view.HeaderScrollListener;
import in.syrino.android_cleaner.ui.view.ProgressHeader;
import in.syrino.android_cleaner.ui.view.ProgressSection;
import in.syrino.android_cleaner.ui.view.SectionedProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A {@link Fragment} that runs the analysis and the cleaning and lists their results.
 *
 * @see ListView
 * @see in.syrino.android_cleaner.presenter.AnalysisPresenter
 */
public class AnalysisFragment extends Fragment implements SelectionChangeListener, CategoryNavigator, MainView, ProgressView {
    /**
     * The analyzed items that get refreshed whenever the fragment comes back
     */
    private final List<Refreshable> refreshableAnalyzers = new ArrayList<>();
    /**
     * The {@link Executor} to use for the refresh task
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The items shown in the results list
     */
    final ItemList resultStore = new ItemList();
    /**
     * The list showing the results
     */
    ListView resultsList;
    /**
     * The view shown before the results list
     */
    View emptyView;
    /**
     * The adapter for {@link #resultsList}
     */
    private ItemListAdapter adapter;
    private StorageStatsCollector storageMonitor;
    private ProgressHeader progressView;
    /**
     * The settings holding the last clean time
     */
    private CleanerSettings settings;
    /**
     * The {@link MemoryStatsCollector} that updates the RAM header
     */
    private MemoryStatsCollector ramMonitor;
    /**
     * The total amount of bytes analyzed during a fresh analysis run, used for showing the total
     * so far.
     */
    private long analysisBytes;
    /**
     * Whether a cleaning run is in progress
     */
    private boolean cleaning;
    /**
     * The {@link AnalysisHeaderLayout} that holds the storage information
     */
    private AnalysisHeaderLayout storageHeader;
    /**
     * The {@link AnalysisHeaderLayout} that holds the memory information
     */
    private AnalysisHeaderLayout ramHeader;
    /**
     * The {@link Button} responsible for re-analyzing and cancelling the analysis
     */
    private Button reanalyzeButton;
    /**
     * The {@link View} responsible for starting the cleaning process
     */
    View cleanButton;
    /**
     * The current status of the analysis fragment, either {@link AnalysisState#ANALYZING} or
     * {@link AnalysisState#IDLE}
     */
    AnalysisState state = AnalysisState.IDLE;
    /**
     * Receives the analysis results
     */
    AnalysisCallback resultsHandler;
    /**
     * Starts cleaning the selected analyzers
     */
    private AnalyzerListCallback cleanStarter;
    /**
     * The total number of bytes that will be freed
     */
    private long pendingCleanBytes;
    /**
     * Whether the manual cleaning header has already been added
     */
    private boolean manualHeaderShown;

    /**
     * Animates out the rows of the list and analyzes again after the last one, or analyzes right
     * away when there are no results
     */
    static void reanalyze(AnalysisFragment fragment, Context context) {
        // With no results there are no rows to animate, so analysis starts at once.
        if (fragment.resultStore.getCount() > 0) {
            long offset = 0L;
            for (int index = 0; index < fragment.resultsList.getChildCount(); index++) {
                View child = fragment.resultsList.getChildAt(index);
                if (child != null) {
                    boolean isLastChild = index == fragment.resultsList.getChildCount() - 1;
                    // Only the listener for the last child is marked as last.
                    HideThenAnalyzeListener listener = new HideThenAnalyzeListener(fragment, isLastChild, context);
                    AnimationHelper.animateOut(fragment.getActivity(), child, offset, listener);
                    // Each row starts 50 ms after the one before it; for three rows that is 0, 50
                    // and 100 ms.
                    offset += 50L;
                }
            }
        } else {
            fragment.startAnalysis(context);
        }
    }

    /**
     * Passes new results to the results handler while the fragment is added
     */
    static void deliverResults(AnalysisFragment fragment, List list) {
        // Results that arrive while isAdded() is false are dropped.
        if (fragment.isAdded()) {
            // The application context is passed, not the activity.
            Context applicationContext = fragment.getActivity().getApplicationContext();
            fragment.resultsHandler.onAnalyzersCreated(applicationContext, list);
        }
    }

    /**
     * Hides the empty view and shows the results list
     */
    static void showResultsList(AnalysisFragment fragment) {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.resultsList.setVisibility(View.VISIBLE);
    }

    static void analyze(AnalysisFragment fragment, Context context) {
        fragment.startAnalysis(context);
    }

    /**
     * Animates out the visible unselected items before cleaning, or cleans right away when there
     * are none
     */
    static void onCleanClicked(AnalysisFragment fragment) {
        // Disabled first so a second tap can't start another clean while rows are still animating
        // out.
        fragment.cleanButton.setEnabled(false);
        List<Integer> positions = new ArrayList<>();
        for (int position = fragment.resultsList.getFirstVisiblePosition(); position
                <= fragment.resultsList.getLastVisiblePosition(); position++) {
            Object itemAtPosition = fragment.resultsList.getItemAtPosition(position);
            // The list header was added with null data, so it is never a ListItem and is never
            // collected.
            if (itemAtPosition instanceof ListItem && !((ListItem) itemAtPosition).selected) {
                positions.add(position);
            }
        }
        // When no unselected row is visible, there is nothing to animate and cleaning starts at
        // once.
        if (positions.isEmpty()) {
            fragment.cleanSelected();
        } else {
            fragment.cleanPositions(positions);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis, container, false);

        reanalyzeButton = (Button) view.findViewById(R.id.reanalyze);
        cleanButton = view.findViewById(R.id.clean);
        resultsList = (ListView) view.findViewById(R.id.analyses_list_view);
        emptyView = view.findViewById(R.id.analysis_oobe);
        AnimationHelper.spin(getActivity(), view.findViewById(R.id.loading_spinner));

        resultsHandler = new AnalysisPresenter(this);
        cleanStarter = new AnalyzePresenter(this);

        setHasOptionsMenu(true);

        reanalyzeButton.setOnClickListener(new ReanalyzeClickListener(this, getActivity()));
        cleanButton.setOnClickListener(new CleanClickListener(this));

        View headerView = view.findViewById(R.id.header_view_analysis_progress);

        storageHeader = (AnalysisHeaderLayout) headerView.findViewById(R.id.analysis_header_storage);
        ramHeader = (AnalysisHeaderLayout) headerView.findViewById(R.id.analysis_header_ram);

        // An empty, non-selectable header at the top of the list
        View emptyHeader = new View(getActivity());
        // Added before setAdapter() below; on older platform levels ListView rejects header views
        // added after the adapter is set.
        resultsList.addHeaderView(emptyHeader, null, false);

        SectionedProgressBar progressBar = (SectionedProgressBar) headerView.findViewById(R.id.analysis_progress_bar);
        // The section starts at zero and setProgress() grows it later.
        ProgressSection progressSection = new ProgressSection(getResources().getColor
                (R.color.analysis_progress_bar_content), 0);
        progressBar.addSection(progressSection);

        TextView progressText = (TextView) headerView.findViewById(R.id.analysis_progress_text);
        TextView cleanInfo = (TextView) headerView.findViewById(R.id.analysis_clean_info_text);
        ViewFlipper viewFlipper = (ViewFlipper) headerView.findViewById(R.id.header_view_analysis_view_flipper);

        progressView = new ProgressHeader(viewFlipper, progressBar, progressSection, progressText, cleanInfo);

        HeaderScrollHelper scrollHelper = new HeaderScrollHelper(resultsList, emptyHeader, headerView,
                headerView.findViewById(R.id.header_view_analysis_view_flipper));

        scrollHelper.listView.setOnScrollListener(new HeaderScrollListener(scrollHelper));
        ListView listView = scrollHelper.listView;
        // Guarded because the observer is only used when it isn't null.
        if (listView.getViewTreeObserver() != null) {
            listView.getViewTreeObserver().addOnPreDrawListener(new HeaderPreDrawListener(scrollHelper, listView));
        }

        ramMonitor = new MemoryStatsCollector(ramHeader);
        storageMonitor = new StorageStatsCollector(storageHeader);
        settings = new CleanerSettings(PreferenceManager.getDefaultSharedPreferences(getActivity()));
        long lastCleanTime = settings.prefs.getLong("lastCleanTime", 0);
        // Zero means no clean has been recorded, so the empty text keeps its layout default.
        if (lastCleanTime != 0) {
            TextView emptyText = (TextView) view.findViewById(R.id.empty_view_text);
            emptyText.setText(getString(R.string.oobe_last_clean_text, DateUtils.getRelativeTimeSpanString
                    (lastCleanTime)));
        }

        adapter = new ItemListAdapter(getActivity(), resultStore);
        adapter.listener = this;
        resultsList.setAdapter(adapter);
        return view;
    }

    /**
     * Triggers a new background analysis
     *
     * @param context The context to use
     */
    void startAnalysis(Context context) {
        // All state from the previous run is cleared before the state changes and the task starts,
        // so the new results don't mix with old totals or the old manual header.
        resultStore.clearItems();
        progressView.reset();
        progressView.showProgress();
        storageHeader.resetCleanable();
        ramHeader.resetCleanable();

        refreshableAnalyzers.clear();
        analysisBytes = 0;
        manualHeaderShown = false;

        setState(AnalysisState.ANALYZING);
        // The task gets the application context, so it holds no reference to the activity.
        new AnalysisLoadTask(this, context.getApplicationContext()).execute();
    }

    /**
     * Animates out all positions in the list
     *
     * @param positions A {@link List} containing the positions to animate out
     */
    private void cleanPositions(List<Integer> positions) {
        int firstVisible = resultsList.getFirstVisiblePosition();
        long offset = 0;
        // The positions are collected in ascending order and the list is never empty here, so the
        // last element is the last row to animate.
        int lastPosition = positions.get(positions.size() - 1);

        for (int position : positions) {
            // The position in the enclosing ListView
            int listViewPosition = position - firstVisible;
            View view = resultsList.getChildAt(listViewPosition);

            // The listener of the last item goes on with the cleaning
            boolean isLastItem = (position == lastPosition);
            HideThenCleanListener listener = new HideThenCleanListener(this, isLastItem);
            AnimationHelper.animateOut(getActivity(), view, offset, listener);
            // Animations are staggered by 50 ms each, the same as in reanalyze().
            offset += 50;
        }
    }

    /**
     * Removes the unselected items, records the clean time and starts cleaning the selected
     * analyzers
     */
    protected final void cleanSelected() {
        cleaning = true;

        // Remove any unselected items
        resultStore.removeAll(resultStore.getUnselectedData());

        // Also mark the remaining items for cleaning
        Iterator iterator = resultStore.iterator();
        while (iterator.hasNext()) {
            ((Analyzer) ((ListItem) iterator.next()).data).stage = AnalysisStage.CLEANING;
        }

        // The clean time is saved when cleaning starts, not when it finishes; apply() writes it in
        // the background.
        settings.prefs.edit().putLong("lastCleanTime", System.currentTimeMillis()).apply();

        // Reset the progress header
        progressView.reset();
        progressView.showProgress();
        // Cleared so onResume() doesn't refresh items that are being cleaned.
        refreshableAnalyzers.clear();

        List list = resultStore.getSelectedData();
        cleanStarter.onAnalyzersLoaded(list);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // These registrations are undone in onPause().
        AndroidCleaner.getStorage().start(ramMonitor);
        AndroidCleaner.getStorage().start(storageMonitor);

        // Refresh the items that were analyzed before
        if (!refreshableAnalyzers.isEmpty()) {
            // A single-thread executor runs these refreshes one at a time, in order.
            new AnalysisUpdateTask(this, refreshableAnalyzers).executeOnExecutor(executor);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        AndroidCleaner.getStorage().stop(ramMonitor);
        AndroidCleaner.getStorage().stop(storageMonitor);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release the results handler only when the activity is finishing
        if (getActivity().isFinishing()) {
            resultsHandler.release();
        }
    }

    @Override
    public final void setState(AnalysisState state) {
        long delay = 0;

        switch (state) {
            case ANALYZING:
                reanalyzeButton.setText(android.R.string.cancel);
                cleanButton.setEnabled(false);
                break;
            case IDLE:
                // Only the switch to IDLE is delayed by 100 ms; ANALYZING is applied at once.
                delay = 100;
                reanalyzeButton.setText(R.string.analyze);
                updateCleanButton();
                break;
            default:
                // Any state other than ANALYZING or IDLE is rejected here.
                throw new IllegalArgumentException("Unhandled case: " + state.name());
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new SetStateRunnable(this, state), delay);
    }

    @Override
    public final AnalysisState getSettings() {
        // Returns the field, which this class doesn't assign in setState() itself.
        return state;
    }

    @Override
    public final void setProgress(float progress) {
        if (isAdded()) {
            if (cleaning) {
                // progress is a fraction from 0 to 1; 0.42 is shown as 42, and the cast truncates,
                // so 0.999 shows 99.
                String percentage = getString(R.string.cleaning_percentage, (int) (progress * 100));
                progressView.showText(percentage);
            }

            // For example, a bar maximum of 1000 with progress 0.42 gives 420.
            progressView.section.value = (long) (progressView.progressBar.getMaxValue() * progress);
            progressView.progressBar.invalidate();
        }
    }

    @Override
    public final void setCount(int count) {
        // Only the END step ends a cleaning run; other counts are ignored.
        if (count == ProgressStep.END && isAdded()) {
            // Offer sharing if at least 150 MB were cleaned and a social app is installed
            boolean socialAppInstalled = pendingCleanBytes >= 1024 * 1024 * 150L
                    && (ShareItem.isAppInstalled(getActivity(), "com.facebook.katana")
                    || ShareItem.isAppInstalled(getActivity(), "com.twitter.android")
                    || ShareItem.isAppInstalled(getActivity(), "com.google.android.apps.plus"));
            if (socialAppInstalled) {
                long shownBytes = pendingCleanBytes;
                AndroidCleaner.getInstance(getActivity()).analytics.trackEvent(ShareType.SHARE, ActionType.SHOW, null,
                        shownBytes);

                ShareItem action = new ShareItem(this, pendingCleanBytes);
                // Added first so it sits above the remaining results.
                resultStore.addFirstItem(action);
            }

            cleaning = false;
            storageHeader.resetCleanable();
            ramHeader.resetCleanable();
            // Only re-enabled here; the clean button stays as setState() left it.
            reanalyzeButton.setEnabled(true);

            adapter.notifyDataSetChanged();

            String finished = getString(R.string.cleaning_finished);
            showStatusMessage(finished);
        }
    }

    @Override
    public final void onItemChanged(Analyzer analyzer) {
        // The manual cleaning header is added at most once per run; startAnalysis() resets the
        // flag.
        if (!analyzer.shouldShow() && !manualHeaderShown) {
            // Header above the analyzers that need manual cleaning
            HeaderItem header = new HeaderItem(this, R.string.manual_cleaning_header_title);
            resultStore.addItem(header);
            manualHeaderShown = true;
        }

        // The first matching type wins, so an analyzer that is both a StaticAnalysis and a
        // SelectableAnalysis gets a StaticAnalyzerRow.
        ListItem item = analyzer instanceof StaticAnalysis
                ? new StaticAnalyzerRow(analyzer, this)
                : analyzer instanceof SelectableAnalysis
                ? new MessagesAnalyzerRow((MessagesAnalysis) analyzer, this, this, settings, this)
                : analyzer instanceof ConfigurableAnalysis
                ? new CallLogAnalyzerRow((CallLogAnalyzer) analyzer, this, this, settings, this)
                : analyzer instanceof ProcessesAnalysis ? new SimpleAnalyzerRow(analyzer, this, this)
                : new AnalyzerRow(analyzer, this, this, settings);

        resultStore.addItem(item);
        resultStore.notifyChanged();
        showResultsList(this);
        // These analyzers are kept so onResume() can refresh them when the fragment comes back.
        if (analyzer instanceof Refreshable) {
            refreshableAnalyzers.add((Refreshable) analyzer);
        }

        if (analyzer instanceof TotalSized) {
            TotalSized sized = (TotalSized) analyzer;
            // The getTotalSize() values are summed into the running total that showResults()
            // formats as a size.
            analysisBytes += sized.getTotalSize();
            updateHeaders();
        }
    }

    @Override
    public final void launchItem(AnalysisItem analysisItem) {
        Intent intent = analysisItem.launchIntent;
        getActivity().startActivity(intent);
    }

    @Override
    public final void showMessage(String message) {
        progressView.showText(message);
    }

    @Override
    public final void hideLoading() {
        if (isAdded()) {
            String cancelled = getString(R.string.analysis_cancelled);
            showStatusMessage(cancelled);
        }
    }

    private void showStatusMessage(String message) {
        // Flips only from child 0; since showNext() wraps around, flipping on every call would
        // switch back and forth on repeated messages.
        if (progressView.flipper.getDisplayedChild() == 0) {
            progressView.flipper.showNext();
        }

        progressView.messageText.setText(message);
    }

    @Override
    public final void showResults() {
        if (isAdded()) {
            String completed = getString(R.string.analysis_completed, SizeFormatter.formatSize(analysisBytes));
            showStatusMessage(completed);
        }
    }

    @Override
    public final void onSelectionChanged() {
        adapter.notifyDataSetChanged();

        // Skipped while analyzing, because setState(ANALYZING) keeps the clean button disabled.
        if (state == AnalysisState.IDLE) {
            // Disable cleaning button if no items
            updateCleanButton();
        }

        updateHeaders();
    }

    /**
     * Recalculates the header values from the selected items
     */
    private void updateHeaders() {
        long bytes = 0;
        // Both headers are reset before summing, so repeated calls don't add to the previous
        // totals.
        storageHeader.resetCleanable();
        ramHeader.resetCleanable();

        for (Object o : resultStore.getSelectedData()) {
            if (o instanceof ProcessesAnalysis) {
                // Assigned rather than added, unlike the storage total below.
                ramHeader.cleanableSpace = ((ProcessesAnalysis) o).totalMemory;
                ramHeader.refreshText();
            }

            if (o instanceof TotalSized) {
                long amount = ((TotalSized) o).getTotalSize();
                bytes += amount;
                storageHeader.cleanableSpace += amount;
                storageHeader.refreshText();
            }
        }

        // Read by setCount() to decide whether to offer sharing.
        pendingCleanBytes = bytes;
    }

    /**
     * Enables or disables the clean button depending on the amount of currently selected items
     */
    private void updateCleanButton() {
        cleanButton.setEnabled(resultStore.getSelectedItems().size() > 0);
    }

    /**
     * Opens the cleaning activity for the given {@link CleanCategory}
     *
     * @param category The associated {@link CleanCategory}
     * @see in.syrino.android_cleaner.analysis.analyzers.CleanCategory
     */
    @Override
    public final void openCleanActivity(CleanCategory category) {
        switch (category) {
            case CALL_LOG:
                startActivity(new Intent(getActivity(), CleanCallLogActivity.class));
                break;
            case MESSAGES:
                startActivity(new Intent(getActivity(), CleanMessagesActivity.class));
                break;
            case CACHE:
                startActivity(new Intent(getActivity(), CleanCacheActivity.class));
                break;
            case PROCESSES:
                startActivity(new Intent(getActivity(), CleanProcessesActivity.class));
                break;
            case DOWNLOADS:
                startActivity(new Intent(getActivity(), CleanDownloadsActivity.class));
                break;
            case BLUETOOTH_FOLDER:
                startActivity(new Intent(getActivity(), CleanBluetoothFolderActivity.class));
                break;
            case APK_FILES:
                startActivity(new Intent(getActivity(), CleanApkFilesActivity.class));
                break;
            case GOOGLE_PLAY:
                startActivity(new Intent(getActivity(), CleanGooglePlaySearchHistoryActivity.class));
                break;
            case THUMBNAIL_CACHE:
                startActivity(new Intent(getActivity(), CleanThumbnailCacheActivity.class));
                break;
            case EMPTY_FOLDERS:
                startActivity(new Intent(getActivity(), CleanEmptyFoldersActivity.class));
                break;
            case CUSTOM_FOLDERS:
                startActivity(new Intent(getActivity(), CleanCustomFoldersActivity.class));
                break;
            default:
                // A CleanCategory value without a case here throws instead of opening nothing.
                throw new AppException("Unhandled case in switch statement!");
        }
    }

    /**
     * Opens the results activity for the given {@link CleanCategory}
     *
     * @param category The associated {@link CleanCategory}
     * @see in.syrino.android_cleaner.analysis.analyzers.CleanCategory
     */
    @Override
    public final void openResultsActivity(CleanCategory category) {
        switch (category) {
            case CALL_LOG:
                startActivity(new Intent(getActivity(), CallLogCleaningResultsActivity.class));
                break;
            case MESSAGES:
                startActivity(new Intent(getActivity(), MessagesCleaningResultsActivity.class));
                break;
            case CACHE:
                startActivity(new Intent(getActivity(), CacheCleaningResultsActivity.class));
                break;
            case PROCESSES:
                startActivity(new Intent(getActivity(), ProcessCleaningResultsActivity.class));
                break;
            case DOWNLOADS:
                startActivity(new Intent(getActivity(), DownloadsCleaningResultsActivity.class));
                break;
            case BLUETOOTH_FOLDER:
                startActivity(new Intent(getActivity(), BluetoothFolderCleaningResultsActivity.class));
                break;
            case APK_FILES:
                startActivity(new Intent(getActivity(), ApkFilesCleaningResultsActivity.class));
                break;
            case GOOGLE_PLAY:
                startActivity(new Intent(getActivity(), GooglePlayCleaningResultsActivity.class));
                break;
            case THUMBNAIL_CACHE:
                startActivity(new Intent(getActivity(), ThumbnailCacheCleaningResultsActivity.class));
                break;
            case EMPTY_FOLDERS:
                startActivity(new Intent(getActivity(), EmptyFoldersCleaningResultsActivity.class));
                break;
            case CUSTOM_FOLDERS:
                startActivity(new Intent(getActivity(), CustomFoldersCleaningResultsActivity.class));
                break;
            default:
                // A CleanCategory value without a case here throws instead of opening nothing.
                throw new AppException("Unhandled case: " + category.name());
        }
    }
}
