package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: the type the pager adapters take; the
 * work is done by {@link y}.
 */
public abstract class FragmentManager {
}
