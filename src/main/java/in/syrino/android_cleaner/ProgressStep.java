/*
 * Integer constants START and END that presenters pass to a progress view to mark a run's start
 * and end.
 */
package in.syrino.android_cleaner;

/**
 * Analysis progress indicator steps.
 */
public final class ProgressStep {

    public static final int START = 1;
    public static final int END = 2;
    private static final int[] VALUES = {START, END};

    protected ProgressStep() {}
}
