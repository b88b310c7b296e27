/*
 * Screen contract for an analysis run, adding to ItemLauncher: loading, progress, messages,
 * getting and setting AnalysisState, results, launching intents and per-Analyzer updates.
 */
package in.syrino.android_cleaner.view;

import android.content.Intent;

import in.syrino.android_cleaner.AnalysisState;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.core.ItemLauncher;

public interface MainView extends ItemLauncher {
    void hideLoading();

    void setProgress(float value);

    void showMessage(String message);

    void setState(AnalysisState state);

    AnalysisState getSettings();

    void showResults();

    void startActivity(Intent i);

    void onItemChanged(Analyzer analyzer);
}
