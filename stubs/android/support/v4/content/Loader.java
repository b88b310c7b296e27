package android.support.v4.content;

/**
 * Stand-in for the support library's Loader under its readable name; the work is done by
 * {@link android.support.v4.a.h}.
 */
public class Loader<D> extends android.support.v4.a.h<D> {
}
