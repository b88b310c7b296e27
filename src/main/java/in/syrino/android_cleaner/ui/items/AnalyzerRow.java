/*
 * Binds one Analyzer to a list row whose look depends on the analyzer's stage. Before analysis the
 * row shows a checkbox whose state is stored in CleanerSettings.prefs under the category's key.
 * Once the stage leaves IDLE, the checkbox is hidden and a status icon shows loading or done. The
 * constructor also hands the analyzer a ReloadHandler that holds this row. Subclasses change the
 * layout, result text, click action and checkbox binding through protected hooks that createView
 * calls on every bind, so those hooks must fully reset a recycled view.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.AnalysisState;
import in.syrino.android_cleaner.CategoryNavigator;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisStage;
import in.syrino.android_cleaner.analysis.analyzers.SummaryLevel;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.view.MainView;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.ui.AnimationHelper;

/**
 * List row for one Analyzer. Its checked state is stored per category in preferences and restored
 * when the row is built.
 */
public class AnalyzerRow extends ListItem<Analyzer> {

    /**
     * Holds the preferences that store one boolean per category for the checked state.
     */
    private final CleanerSettings settings;
    /**
     * Target of onRowClicked, which passes it the analyzer's category.
     */
    final CategoryNavigator callback;
    /**
     * Read only in createView, where its getSettings result decides whether the entry animation
     * plays.
     */
    private final MainView scanner;

    public AnalyzerRow(Analyzer data, MainView scanner, CategoryNavigator callback, CleanerSettings settings) {
        super(data);
        initItemType();
        this.settings = settings;
        this.callback = callback;
        this.scanner = scanner;
        // Any message the analyzer posts to this handler refreshes the list that owns this row.
        data.handler = new ReloadHandler(this);
        // Must run after settings is assigned, because restoring reads settings.prefs. A
        // missing key restores as unchecked.
        restoreCheckedState();
    }

    /**
     * Runs from the constructor, so an override runs before the subclass's own fields are
     * assigned.
     */
    protected void initItemType() {
        this.type = ItemType.ANALYSIS;
    }

    protected void restoreCheckedState() {
        setSelected(settings.prefs.getBoolean(getKey().key, false));
    }

    @Override
    public View createView(View v, ViewGroup generalParent, Context c) {
        final Analyzer data = this.data;
        // A null view means nothing can be recycled, so a new one is inflated. A recycled view may
        // have been hidden, so it is made visible again.
        if(v == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            v = inflateItem(inflater, generalParent);
        } else {
            // can be reused
            v.setVisibility(View.VISIBLE);
        }

        TextView name = (TextView) v.findViewById(R.id.analysis_name);
        // String.valueOf shows a null name as the text null instead of throwing.
        name.setText(String.valueOf(data.getName()));
        TextView result = (TextView) v.findViewById(R.id.analysis_result);
        // Goes through the overridable setResultText, so subclasses can replace the short summary.
        setResultText(c, data, result);

        ImageView icon = (ImageView) v.findViewById(R.id.analysis_image);
        Drawable d = data.getIcon();
        icon.setImageDrawable(d);

        final CheckBox check = (CheckBox) v.findViewById(R.id.analysis_checkbox);
        ImageView cleaningStatus = (ImageView) v.findViewById(R.id.cleaning_status);
        // expand the touch area of the checkbox to its container
        final View checkboxBounds = v.findViewById(R.id.analysis_checkbox_container);
        // Posted so it runs after layout, when the container has its real size. Run at once, the
        // width and height could still be zero.
        checkboxBounds.post(new TouchAreaExpander(this, checkboxBounds, check));

        // Once the stage is not IDLE, the checkbox gives way to a status icon, and a click opens
        // the category result instead of the category.
        if(isReady()) {
            // The listener is cleared first, so a category that cannot be cleaned, or that has no
            // details, ends up with no click action in this state.
            clearClickListener(v);
            if(data.canClean()) {
                boolean hasDetails;
                // A category missing from both lists throws, so each new category must be added
                // here and in bindClickAction.
                switch (data.getCategory()) {
                    case APK_FILES:
                    case THUMBNAIL_CACHE:
                    case DOWNLOADS:
                    case GOOGLE_PLAY:
                    case BLUETOOTH_FOLDER:
                    case EMPTY_FOLDERS:
                    case CACHE:
                    case PROCESSES:
                    case MESSAGES:
                    case CALL_LOG:
                    case CUSTOM_FOLDERS:
                        hasDetails = true;
                        break;
                    case BROWSER_HISTORY:
                    case CLIPBOARD:
                    case GOOGLE_MAPS_CACHE:
                    case MANUAL_CLEANING:
                        hasDetails = false;
                        break;
                    default:
                        throw new AppException("Unhandled case: " + data.getCategory().name());
                }
                if(hasDetails) {
                    // After analysis, a row with details opens its result through
                    // AnalysisDetailClickListener; before analysis, bindClickAction uses
                    // AnalysisRowClickListener instead.
                    v.setOnClickListener(new AnalysisDetailClickListener(this));
                }
            }
            // Detached so that nothing on the checkbox reports a change while the row shows
            // progress or the done icon.
            check.setOnCheckedChangeListener(null);
            // ANALYZING and CLEANING show a spinning loading icon. Any other stage past IDLE shows
            // the done icon.
            boolean loading = data.stage == AnalysisStage.ANALYZING || data.stage == AnalysisStage.CLEANING;
            if(loading) {
                check.setVisibility(View.INVISIBLE);
                cleaningStatus.setImageResource(R.drawable.ic_loading);
                cleaningStatus.setVisibility(View.VISIBLE);
                AnimationHelper.spin(c, cleaningStatus);
            } else {
                // Both branches hide the checkbox. Here clearAnimation stops any spin left from
                // the loading state before the done icon is set.
                check.setVisibility(View.INVISIBLE);
                cleaningStatus.clearAnimation();
                cleaningStatus.setImageResource(R.drawable.ic_done);
                cleaningStatus.setVisibility(View.VISIBLE);
            }
        } else {
            // Each hook resets something a recycled row may still carry from an analyzed state:
            // the click listener, the checkbox listener and the visible status icon.
            bindClickAction(data, v);
            bindCheckBox(c, v, generalParent, check);
            showCheckboxStatus(check, cleaningStatus);
        }
        // The entry animation plays on every bind unless the main view reports IDLE.
        if(scanner.getSettings() != AnalysisState.IDLE) {
            playEntryAnimation(c, v);
        }

        return v;
    }

    protected void setResultText(Context c, Analyzer data, TextView tv) {
        // The default text is the analyzer's short summary; CallLogAnalyzerRow replaces it with a
        // count of calls to delete.
        tv.setText(data.getSummary(SummaryLevel.SHORT));
    }

    protected View inflateItem(LayoutInflater inflater, ViewGroup generalParent) {
        // attachToRoot is false, so the parent's layout params apply while the list adds the view
        // itself.
        return inflater.inflate(R.layout.item_analysis, generalParent, false);
    }

    /**
     * The listener is removed before setChecked, so restoring the selection on a recycled checkbox
     * does not fire a save.
     */
    protected void bindCheckBox(Context c, View v, ViewGroup generalParent, CheckBox check) {
        check.setOnCheckedChangeListener(null);
        check.setChecked(selected);
        check.setOnCheckedChangeListener(new AnalysisCheckListener(this));
    }

    /**
     * Before analysis, categories with details open the category itself. The others clear any
     * listener left over from a recycled row.
     */
    protected void bindClickAction(Analyzer data, View v) {
        // Unlike createView, this does not consult canClean, so every category with details is
        // clickable before analysis.
        boolean hasDetails;
        switch (data.getCategory()) {
            case APK_FILES:
            case THUMBNAIL_CACHE:
            case DOWNLOADS:
            case GOOGLE_PLAY:
            case BLUETOOTH_FOLDER:
            case EMPTY_FOLDERS:
            case CACHE:
            case PROCESSES:
            case MESSAGES:
            case CALL_LOG:
            case CUSTOM_FOLDERS:
                hasDetails = true;
                break;
            case BROWSER_HISTORY:
            case CLIPBOARD:
            case GOOGLE_MAPS_CACHE:
            case MANUAL_CLEANING:
                hasDetails = false;
                break;
            default:
                throw new AppException("Unhandled case: " + data.getCategory().name());
        }
        if(hasDetails) {
            v.setOnClickListener(new AnalysisRowClickListener(this));
        } else {
            clearClickListener(v);
        }
    }

    protected void clearClickListener(View v) {
        // CallLogAnalyzerRow overrides this to target an inner container and also turn off
        // clicking.
        v.setOnClickListener(null);
    }

    /**
     * Stops any spin left on the status icon of a recycled row before hiding it.
     */
    protected void showCheckboxStatus(CheckBox check, ImageView cleaningStatus) {
        check.setVisibility(View.VISIBLE);
        cleaningStatus.clearAnimation();
        cleaningStatus.setVisibility(View.INVISIBLE);
    }

    /**
     * Hook for subclasses. The default persists the new checked state.
     */
    protected void onItemChecked(boolean isChecked) {
        saveCheckedState(isChecked);
    }

    /**
     * Passes the analyzer's current category, the same value that is used as the preference key.
     */
    protected final void onRowClicked() {
        Analyzer data = this.data;
        callback.openCleanActivity(data.getCategory());
    }

    /**
     * apply() writes asynchronously. It uses the same key that restoreCheckedState reads.
     */
    protected final void saveCheckedState(boolean isChecked) {
        settings.prefs.edit().putBoolean(getKey().key, isChecked).apply();
    }

    private CleanCategory getKey() {
        // The category doubles as the preference key through its key field, so two analyzers of
        // the same category share one checked state.
        return data.getCategory();
    }

    /**
     * True once the analyzer's stage has left IDLE.
     */
    protected final boolean isReady() {
        // ANALYZING and CLEANING also count as ready, which is why createView shows the loading
        // icon for those stages.
        return data.stage != AnalysisStage.IDLE;
    }

}
