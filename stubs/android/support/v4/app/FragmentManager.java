package android.support.v4.app;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentManager: moves its activity's fragments through
 * their lifecycle, puts their views into their containers and keeps the back stack of
 * transactions.
 */
public class FragmentManager {
	public static final int POP_BACK_STACK_INCLUSIVE = 1;
	final ArrayList<Fragment> added = new ArrayList<Fragment>();
	private final ArrayList<FragmentTransaction> stack = new ArrayList<FragmentTransaction>();
	private final FragmentActivity activity;
	private int state;

	FragmentManager(FragmentActivity activity) {
		this.activity = activity;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(this);
	}

	public Fragment findFragmentById(int id) {
		for (int k = added.size() - 1; k >= 0; k--) {
			if (added.get(k).mId == id) return added.get(k);
		}
		return null;
	}

	/** Pops the back stack down to the transaction of that name, and that one too if inclusive. */
	public void popBackStack(String name, int flags) {
		// This runs at once, where the support library only enqueues the pop. A null name throws
		// NullPointerException here, while the library pops the top entry, or every entry when
		// inclusive. The library's inclusive pop also takes the run of same-named entries just
		// below the match, where this pops from the topmost match only.
		for (int k = stack.size() - 1; k >= 0; k--) {
			if (name.equals(stack.get(k).name)) {
				final int left = (flags & POP_BACK_STACK_INCLUSIVE) != 0 ? k : k + 1;
				while (stack.size() > left) pop();
				return;
			}
		}
	}

	boolean pop() {
		if (stack.isEmpty()) return false;
		final FragmentTransaction transaction = stack.remove(stack.size() - 1);
		for (Fragment f : transaction.in) remove(f, false);
		for (Fragment f : transaction.out) add(f);
		return true;
	}

	void run(FragmentTransaction transaction) {
		for (Fragment f : new ArrayList<Fragment>(added)) {
			if (transaction.cleared.contains(f.mId)) {
				transaction.out.add(f);
				remove(f, transaction.stacked);
			}
		}
		for (Fragment f : transaction.in) add(f);
		if (transaction.stacked) stack.add(transaction);
	}

	void add(Fragment f) {
		added.add(f);
		move(f, state);
	}

	/** A fragment kept for the back stack only loses its view. */
	void remove(Fragment f, boolean keep) {
		added.remove(f);
		move(f, keep ? 1 : 0);
	}

	void dispatch(int to) {
		state = to;
		for (Fragment f : new ArrayList<Fragment>(added)) move(f, to);
	}

	View inflate(ViewGroup parent, AttributeSet attrs) {
		final Fragment f;
		try {
			f = (Fragment) Class.forName(attrs.getClassAttribute()).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		f.mId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
		add(f);
		f.mView = f.onCreateView(activity.getLayoutInflater(), parent, null);
		f.onViewCreated(f.mView, null);
		return f.mView;
	}

	/** States: 0 detached, 1 created, 2 view and activity created, 3 started, 4 resumed. */
	private void move(Fragment f, int to) {
		for (; f.mState < to; f.mState++) {
			switch (f.mState) {
				case 0:
					f.mActivity = activity;
					f.onAttach(activity);
					f.onCreate(null);
					break;
				case 1:
					if (f.mView == null && f.mId != 0) {
						final ViewGroup container = (ViewGroup) activity.findViewById(f.mId);
						f.mView = f.onCreateView(activity.getLayoutInflater(), container, null);
						if (f.mView != null) {
							container.addView(f.mView);
							f.onViewCreated(f.mView, null);
						}
					}
					f.onActivityCreated(null);
					break;
				case 2:
					f.onStart();
					if (f.mLoaderManager != null) f.mLoaderManager.start();
					break;
				default:
					f.onResume();
			}
		}
		for (; f.mState > to; f.mState--) {
			switch (f.mState) {
				case 4:
					f.onPause();
					break;
				case 3:
					f.onStop();
					if (f.mLoaderManager != null) f.mLoaderManager.stop();
					break;
				case 2:
					if (f.mView != null) {
						f.onDestroyView();
						((ViewGroup) f.mView.getParent()).removeView(f.mView);
						f.mView = null;
					}
					break;
				default:
					f.onDestroy();
					if (f.mLoaderManager != null) f.mLoaderManager.destroy();
					f.onDetach();
					f.mActivity = null;
			}
		}
	}
}
