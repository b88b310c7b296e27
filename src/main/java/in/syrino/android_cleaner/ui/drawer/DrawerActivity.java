/*
 * Base screen that adds a navigation drawer listing every Section and routes taps to other
 * screens, a help page or the rating page. setContentView inflates the layout and then wires up
 * the list, the DrawerToggle and the footer link. Subclasses must call it before onPostCreate and
 * onResume, because those use the toggle and the list it sets. Navigation runs only after the
 * drawer has been told to close, and launchActivity finishes the current screen unless that screen
 * is MainActivity.
 */
package in.syrino.android_cleaner.ui.drawer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.activity.AppManagerActivity;
import in.syrino.android_cleaner.ui.activity.BaseActivity;
import in.syrino.android_cleaner.ui.activity.MainActivity;
import in.syrino.android_cleaner.ui.activity.SettingsActivity;
import in.syrino.android_cleaner.ui.activity.SystemInfoActivity;

import java.util.Arrays;

public abstract class DrawerActivity extends BaseActivity {
  DrawerLayout drawerLayout;
  private ListView drawerList;
  private ActionBarDrawerToggle drawerToggle;
  View drawerView;

  /**
   * Its ordinal picks the drawer row that onResume highlights, because the list holds
   * Section.values() in declaration order.
   */
  public abstract Section currentSection();

  /**
   * The layout must contain drawer_layout, drawer_list, drawer_view, version and tittbit_link, and
   * the theme must supply a support action bar; each of these is used without a null check.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);


    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawerList = (ListView) findViewById(R.id.drawer_list);
    drawerView = findViewById(R.id.drawer_view);

    drawerList.setAdapter(new SectionAdapter(getLayoutInflater(), Arrays.asList(Section.values())));
    drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public final void onItemClick(AdapterView parent, View view, final int position, long id) {
        drawerLayout.closeDrawer(drawerView);
        // The 300 ms delay lets the drawer close before the chosen screen or page opens.
        drawerLayout.postDelayed(new Runnable() {
          @Override
          public final void run() {
            // position indexes Section.values() because the adapter was built from the same array;
            // for example, row 4 is HELP.
            Section section = Section.values()[position];
            switch (section) {
              case ANALYSIS: {
                launchActivity(MainActivity.class);
                break;
              }
              case APP_MANAGER: {
                launchActivity(AppManagerActivity.class);
                break;
              }
              case SYSTEM_INFO: {
                launchActivity(SystemInfoActivity.class);
                break;
              }
              case SETTINGS: {
                launchActivity(SettingsActivity.class);
                break;
              }
              case HELP: {
                openUrl("http://maker.example/android-cleaner-help");
                break;
              }
              case RATE: {
                String appName = getPackageName();
                // Opens the rate URI for this package. When no app handles it, the code falls back
                // to the app_store_uri_prefix address through openUrl, which shows a toast if
                // nothing can open that either.
                try {
                  String url = getString(R.string.rate_uri_prefix) + appName;
                  Intent intent = new Intent(Intent.ACTION_VIEW);
                  intent.setData(Uri.parse(url));
                  startActivity(intent);
                } catch (ActivityNotFoundException e) {
                  openUrl(getString(R.string.app_store_uri_prefix) + appName);
                }
                break;
              }
              // Reached only if a Section constant is added without a matching case here.
              default: throw new IllegalArgumentException("Unhandled case: " + section.name());
            }
          }
        }, 300);
      }
    });

    // This activity is both owner and host, so drawer open and close events invalidate this
    // activity's options menu.
    drawerToggle = new DrawerToggle(this, this, drawerLayout);

    drawerToggle.setDrawerIndicatorEnabled(true);
    drawerLayout.setDrawerListener(drawerToggle);


    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    /* Set version */
    TextView version = (TextView) findViewById(R.id.version);
    version.setText("v1.00.00");

    /* Enable hyperlink */
    TextView tittbitLink = (TextView) findViewById(R.id.tittbit_link);
    tittbitLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        openUrl("http://maker.example/android-cleaner");
      }
    });
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Marks the current screen's row on every resume.
    drawerList.setItemChecked(currentSection().ordinal(), true);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    drawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Stays true when the home press is consumed by the drawer toggle.
    boolean result = true;

    /* Home button opens or closes the start drawer */
    boolean handled = drawerToggle.onOptionsItemSelected(item);

    // Only presses that the toggle did not consume reach the home-as-back check or the superclass.
    if (!handled) {
      // When the drawer indicator is off, home acts as back instead of toggling the drawer.
      if (!drawerToggle.isDrawerIndicatorEnabled() && item.getItemId() == android.R.id.home) onBackPressed();
      else result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * Does nothing when the target is this screen's own class. Any other screen than MainActivity
   * finishes first: going from SettingsActivity to AppManagerActivity drops SettingsActivity,
   * while leaving MainActivity keeps it.
   */
  private void launchActivity(Class<? extends DrawerActivity> activityClass) {
    if (activityClass != getClass()) {
      if (getClass() != MainActivity.class) finish();
      Intent i = new Intent(this, activityClass);
      // The flag suppresses the default transition, and overridePendingTransition then applies a
      // fade in and fade out instead.
      i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(i);
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  /**
   * Shows the install_browser toast instead of failing when no app can open the URL.
   */
  final void openUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, R.string.install_browser, Toast.LENGTH_SHORT).show();
    }
  }
}
