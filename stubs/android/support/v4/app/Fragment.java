package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment: a plain object whose lifecycle its
 * {@link FragmentManager} drives with the activity's.
 */
public class Fragment {
	FragmentActivity mActivity;
	private Bundle mArguments;
	int mId;
	int mState;
	View mView;
	boolean mHasMenu;
	LoaderManager mLoaderManager;

	public void onAttach(Activity activity) {}
	public void onCreate(Bundle savedInstanceState) {}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}
	public void onViewCreated(View view, Bundle savedInstanceState) {}
	public void onActivityCreated(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroyView() {}
	public void onDestroy() {}
	public void onDetach() {}
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
	public void onPrepareOptionsMenu(Menu menu) {}
	public boolean onOptionsItemSelected(MenuItem item) { return false; }
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void setArguments(Bundle args) { mArguments = args; }
	public Bundle getArguments() { return mArguments; }
	public FragmentActivity getActivity() { return mActivity; }
	public String getString(int resId) { return mActivity.getString(resId); }
	public String getString(int resId, Object... formatArgs) { return mActivity.getString(resId, formatArgs); }
	/**
	 * Without an activity this throws NullPointerException, where the support library throws
	 * IllegalStateException.
	 */
	public Resources getResources() { return mActivity.getResources(); }
	public boolean isAdded() { return mActivity != null; }
	/**
	 * Only stores the flag; the support library also has an added, shown fragment's activity
	 * rebuild its menu.
	 */
	public void setHasOptionsMenu(boolean hasMenu) { mHasMenu = hasMenu; }
	public void startActivity(Intent intent) { mActivity.startActivity(intent); }

	public LoaderManager getLoaderManager() {
		if (mLoaderManager == null) mLoaderManager = new LoaderManager(this);
		return mLoaderManager;
	}
}
