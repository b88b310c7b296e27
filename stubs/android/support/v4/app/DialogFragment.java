package android.support.v4.app;

/**
 * Stand-in for the support library's DialogFragment; the work is done by {@link o}.
 */
public class DialogFragment extends o {
}
