package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTransaction: records adds and replaces, which its
 * {@link FragmentManager} runs on {@link #commit()}.
 */
public class FragmentTransaction {
	private final FragmentManager manager;
	final ArrayList<Fragment> in = new ArrayList<Fragment>();
	final ArrayList<Fragment> out = new ArrayList<Fragment>();
	final ArrayList<Integer> cleared = new ArrayList<Integer>();
	String name;
	boolean stacked;

	FragmentTransaction(FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction add(int containerViewId, Fragment fragment) {
		fragment.mId = containerViewId;
		in.add(fragment);
		return this;
	}

	public FragmentTransaction replace(int containerViewId, Fragment fragment) {
		cleared.add(containerViewId);
		return add(containerViewId, fragment);
	}

	/** Adds a fragment without a view, such as a dialog fragment. */
	public FragmentTransaction add(Fragment fragment, String tag) {
		return add(0, fragment);
	}

	public FragmentTransaction addToBackStack(String name) {
		this.name = name;
		stacked = true;
		return this;
	}

	public void commit() {
		// This runs the transaction at once, where the support library schedules it on the main
		// thread and returns a back stack id.
		manager.run(this);
	}
}
