/*
 * Runs a one-tap cleaning pass for the quick-clean widget and keeps every widget instance showing
 * its progress. A start-cleaning intent hands the enabled analyzers to an AnalysisPresenter that
 * is given this service. Analyzers reported through onItemChanged are collected and, when
 * showResults fires, passed to an AnalyzePresenter. setCount with ProgressStep.END marks the run
 * finished. After each state change updateWidgets redraws all widgets, then leaves the service
 * running, schedules a reset alarm five seconds out, or stops the service.
 */
package in.syrino.android_cleaner.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

import in.syrino.android_cleaner.AnalysisState;
import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.ProgressStep;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.presenter.AnalysisPresenter;
import in.syrino.android_cleaner.presenter.AnalyzePresenter;
import in.syrino.android_cleaner.tasks.callbacks.AnalysisCallback;
import in.syrino.android_cleaner.tasks.callbacks.AnalyzerListCallback;
import in.syrino.android_cleaner.view.MainView;
import in.syrino.android_cleaner.view.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class QuickCleanService extends Service implements MainView, ProgressView {

    /**
     * These actions are carried by the PendingIntents built in createActionIntent and matched in
     * onStartCommand; any other action, including none, only redraws the widgets.
     */
    private static final String ACTION_START_CLEANING = "START_CLEANING";
    private static final String ACTION_RESET_TO_DEFAULT = "RESET_TO_DEFAULT";
    private static final String PACKAGE_NAME = "in.syrino.android_cleaner";

    /**
     * Set by startCleaning; showResults forwards the collected analyzers to it, so it must be
     * assigned before any results arrive.
     */
    private AnalyzerListCallback cleaner;
    /**
     * Filled by onItemChanged(Analyzer) and passed on in showResults; cleared when a run starts.
     */
    private final List<Analyzer> cleanables = new ArrayList<>();

    /**
     * State lives only as long as this service object; a freshly created service starts at
     * READY_TO_CLEAN and so shows the tap-to-clean layout.
     */
    private WidgetState state = WidgetState.READY_TO_CLEAN;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (ACTION_START_CLEANING.equals(action)) {
            startCleaning();
        } else if (ACTION_RESET_TO_DEFAULT.equals(action)) {
            resetToDefault();
        }
        // The redraw runs for every command, including the provider's start without an action, and
        // also decides whether the service stops.
        updateWidgets();
        // If the process is killed, the system does not recreate the service for this command, so
        // an interrupted run is not resumed.
        return START_NOT_STICKY;
    }

    private void resetToDefault() {
        state = WidgetState.READY_TO_CLEAN;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void setState(AnalysisState state) {
        // Ignore
    }

    @Override
    public final AnalysisState getSettings() {
        return null;
    }

    @Override
    public final void setCount(int percent) {
        // Only the end step matters: it switches to CLEANING_FINISHED and redraws, which also
        // schedules the reset alarm; intermediate counts are dropped.
        if (percent == ProgressStep.END) {
            state = WidgetState.CLEANING_FINISHED;
            updateWidgets();
        }
    }

    @Override
    public final void setProgress(float value) {
        // Ignore
    }

    @Override
    public final void onItemChanged(Analyzer analyzer) {
        // Kept in arrival order; duplicates are stored as given.
        cleanables.add(analyzer);
    }

    @Override
    public final void showMessage(String msg) {
        // Ignore
    }

    @Override
    public final void hideLoading() {
        // Ignore
    }

    @Override
    public final void showResults() {
        // Hands everything collected since startCleaning to the AnalyzePresenter created in that
        // same call.
        cleaner.onAnalyzersLoaded(cleanables);
    }

    @Override
    public final void launchItem(AnalysisItem item) {
        // Ignore
    }

    private void startCleaning() {
        // Clearing first keeps analyzers from an earlier run out of this one.
        cleanables.clear();
        // Setup cleaner
        AnalysisCallback loaderCallback = new AnalysisPresenter(this);
        // Assigned before the loader receives the analyzers, since showResults reads this field
        // once results come back.
        cleaner = new AnalyzePresenter(this);

        // Hand the enabled analyzers to the loader
        loaderCallback.onAnalyzersCreated(getBaseContext(), AnalyzerFactory.getEnabledAnalyzers(getBaseContext()));

        // Set after the handoff; onStartCommand then redraws the widgets with the progress view
        // shown, and the state switch there leaves the service running.
        state = WidgetState.CLEANING;
    }

    private PendingIntent createActionIntent(String action) {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, QuickCleanService.class);
        intent.setAction(action);
        // Both actions share request code 0, yet intents with different actions are distinct
        // PendingIntents; FLAG_UPDATE_CURRENT reuses an existing one for the same action.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void updateWidgets() {
        Context context = getApplicationContext();

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, QuickCleanAppWidgetProvider.class);

        try {
            // If no widget is placed, the loop does nothing, but the state switch below still
            // runs.
            for (int widgetId : widgetManager.getAppWidgetIds(componentName)) {
                // Lock-screen hosts get their own layout; all other hosts use the regular one.
                int layoutId = (isKeyguardWidget(widgetManager, widgetId)) ? R.layout.quick_clean_keyguard_widget : R.layout.quick_clean_widget;
                RemoteViews remoteViews = new RemoteViews(PACKAGE_NAME, layoutId);

                int stringId;
                boolean progress;
                switch (state) {
                    case CLEANING:
                        // Replacing the tap action keeps a tap during a run from sending
                        // ACTION_START_CLEANING again.
                        remoteViews.setOnClickPendingIntent(R.id.touch, PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
                        stringId = R.string.widget_cleaning;
                        progress = true;
                        break;
                    // No click action is set, and each update replaces the whole view, so taps do
                    // nothing until the reset alarm restores the default layout.
                    case CLEANING_FINISHED:
                        stringId = R.string.widget_cleaning_finished;
                        progress = false;
                        break;
                    default:
                        // Covers READY_TO_CLEAN: a tap sends ACTION_START_CLEANING back to this
                        // service.
                        remoteViews.setOnClickPendingIntent(R.id.touch, createActionIntent(ACTION_START_CLEANING));
                        stringId = R.string.widget_tap_to_clean;
                        progress = false;
                        break;
                }
                remoteViews.setTextViewText(R.id.widget_text, getString(stringId));
                // INVISIBLE keeps the progress view's space in the layout while hiding it.
                remoteViews.setViewVisibility(R.id.progress, (progress) ? View.VISIBLE : View.INVISIBLE);

                widgetManager.updateAppWidget(widgetId, remoteViews);
            }
        } catch (RuntimeException e) {
            // Failures caused by a RemoteException are not reported
            if (!(e.getCause() instanceof RemoteException)) {
                AndroidCleaner.getInstance(context).errorReporter.report(e);
            }
        }

        switch (state) {
            case CLEANING:
                // Do nothing
                break;
            // RTC does not wake the device, so the reset fires five seconds later or at the next
            // wake-up; ACTION_RESET_TO_DEFAULT then returns to READY_TO_CLEAN, redraws and stops
            // the service.
            case CLEANING_FINISHED:
                ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 5000, createActionIntent(ACTION_RESET_TO_DEFAULT));
                break;
            case READY_TO_CLEAN:
                // The idle state ends the service after its redraw, including a redraw started by
                // the widget provider.
                stopSelf();
                break;
            default:
                // Reached only by a WidgetState value not handled above.
                throw new AppException("Case not implemented: " + state);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isKeyguardWidget(AppWidgetManager widgetManager, int widgetId) {
        // Host categories can only be queried from API 17; older devices get the regular layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Bundle options;
            try {
                options = widgetManager.getAppWidgetOptions(widgetId);
            } catch (RuntimeException e) {
                // A failing options lookup also falls back to the regular layout.
                return false;
            }
            // A missing category reads as -1, which does not match the keyguard category.
            return options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1) == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD;
        }
        return false;
    }

}
