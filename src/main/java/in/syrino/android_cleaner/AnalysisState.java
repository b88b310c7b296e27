/*
 * Marks whether an analysis run is in progress (ANALYZING) or not (IDLE).
 */
package in.syrino.android_cleaner;

public enum AnalysisState {
    IDLE,
    ANALYZING
}
