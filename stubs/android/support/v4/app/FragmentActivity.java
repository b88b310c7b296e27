package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentActivity: an Activity whose fragment manager
 * follows its lifecycle, back key, options menu and results.
 */
public class FragmentActivity extends Activity {
	private final FragmentManager mFragments = new FragmentManager(this);
	private Fragment resultTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragments.dispatch(1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mFragments.dispatch(3);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFragments.dispatch(4);
	}

	@Override
	protected void onPause() {
		mFragments.dispatch(3);
		super.onPause();
	}

	@Override
	protected void onStop() {
		mFragments.dispatch(2);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mFragments.dispatch(0);
		super.onDestroy();
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return "fragment".equals(name) ? mFragments.inflate((ViewGroup) parent, attrs)
				: super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public void onBackPressed() {
		if (!mFragments.pop()) super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (Fragment f : mFragments.added) if (f.mHasMenu) f.onCreateOptionsMenu(menu, getMenuInflater());
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		for (Fragment f : mFragments.added) if (f.mHasMenu) f.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		for (Fragment f : mFragments.added) if (f.mHasMenu && f.onOptionsItemSelected(item)) return true;
		return super.onOptionsItemSelected(item);
	}

	public FragmentManager getSupportFragmentManager() {
		return mFragments;
	}

	/**
	 * The support library packs the fragment's index into the upper 16 bits of the request code
	 * and rejects a code that does not fit in the lower 16 bits; this stub keeps one target only,
	 * so the next result of any request goes to the last fragment that started an activity.
	 */
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		resultTarget = fragment;
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		final Fragment target = resultTarget;
		resultTarget = null;
		if (target != null) target.onActivityResult(requestCode, resultCode, data);
		else super.onActivityResult(requestCode, resultCode, data);
	}
}
