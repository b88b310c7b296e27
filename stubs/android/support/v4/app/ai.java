package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTransaction (shrunk name ai): records adds and
 * replaces, which its manager {@link y} runs on commit {@link #a()}.
 */
public class ai {
	private final y manager;
	final ArrayList<Fragment> in = new ArrayList<Fragment>();
	final ArrayList<Fragment> out = new ArrayList<Fragment>();
	final ArrayList<Integer> cleared = new ArrayList<Integer>();
	String name;
	boolean stacked;

	ai(y manager) {
		this.manager = manager;
	}

	public ai a(int containerId, Fragment fragment) {
		fragment.mId = containerId;
		in.add(fragment);
		return this;
	}

	public ai b(int containerId, Fragment fragment) {
		cleared.add(containerId);
		return a(containerId, fragment);
	}

	/** Adds a fragment without a view, such as a dialog fragment. */
	public ai a(Fragment fragment) {
		return a(0, fragment);
	}

	public ai a(String name) {
		this.name = name;
		stacked = true;
		return this;
	}

	public void a() {
		manager.run(this);
	}
}
