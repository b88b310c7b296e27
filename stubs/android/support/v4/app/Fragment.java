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
 * Stand-in for the support library's Fragment, under the shrunk build's member names. Its
 * lifecycle is driven by the manager {@link y}; each readable callback's default calls the
 * obfuscated one.
 */
public class Fragment {
	public FragmentActivity C;
	public Bundle q;
	int mId;
	int mState;
	View mView;
	boolean mMenu;
	LoaderManager mLoaders;

	public void onAttach(Activity activity) { a(activity); }
	public void a(Activity activity) {}
	public void onCreate(Bundle savedInstanceState) { a(savedInstanceState); }
	public void a(Bundle savedInstanceState) {}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
	public void onViewCreated(View view, Bundle savedInstanceState) { a(view, savedInstanceState); }
	public void a(View view, Bundle savedInstanceState) {}
	public void onActivityCreated(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onResume() { l(); }
	public void l() {}
	public void onPause() { m(); }
	public void m() {}
	public void onStop() {}
	public void onDestroyView() { e(); }
	public void e() {}
	public void onDestroy() { d(); }
	public void d() {}
	public void onDetach() { a(); }
	public void a() {}
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { a(menu, inflater); }
	public void a(Menu menu, MenuInflater inflater) {}
	public void onPrepareOptionsMenu(Menu menu) {}
	public boolean onOptionsItemSelected(MenuItem item) { return a(item); }
	public boolean a(MenuItem item) { return false; }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { onTaskResult(requestCode); }
	public void onTaskResult(int requestCode) {}

	public void setArguments(Bundle args) { e(args); }
	public void e(Bundle args) { q = args; }
	public Bundle getArguments() { return q; }
	public FragmentActivity getActivity() { return C; }
	public String getString(int resId) { return a(resId); }
	public String a(int resId) { return C.getString(resId); }
	public String a(int resId, Object... formatArgs) { return C.getString(resId, formatArgs); }
	public Resources getResources() { return f(); }
	public Resources f() { return C.getResources(); }
	public boolean isAdded() { return g(); }
	public boolean g() { return C != null; }
	public void i() { mMenu = true; }
	public void startActivity(Intent intent) { C.startActivity(intent); }

	public LoaderManager j() {
		if (mLoaders == null) mLoaders = new LoaderManager(this);
		return mLoaders;
	}
}
