/*
 * Loads the activity class by its name, drives it through Robolectric's full create-start-resume
 * setup and drains the main looper so posted work has run. Only then does it read the window's
 * decor view: first a depth-first walk that prints visible texts, then a draw of the same view
 * into a bitmap that is written out as PNG.
 */
package in.syrino.android_cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, from the manifest: the Application first, then the activity
 * named by -Dactivity (relative to the app package; the launcher MainActivity by default). Prints
 * the texts the screen shows and saves a picture of it as target/screen-NAME.png. Not part of
 * the test suite: run it with `mvn -q test -Dtest=Start [-Dactivity=ui.activity.SystemInfoActivity]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// With no -Dactivity the launcher activity is used; the value is appended to the app
		// package, so it must be relative, such as ui.activity.SystemInfoActivity.
		final String name = System.getProperty("activity", "ui.activity.MainActivity");
		// forName fails when no such class exists, and asSubclass throws ClassCastException when
		// the class is not an Activity, so a wrong name stops the run here.
		final Class<? extends Activity> type =
				Class.forName("in.syrino.android_cleaner." + name).asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(type).setup().get();
		// Runs the tasks the activity posted during setup, so the texts and the picture show the
		// settled screen rather than its first frame.
		shadowOf(Looper.getMainLooper()).idle();
		final View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// The bitmap takes the decor view's laid-out size, which setup has already measured.
		final Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, since FileOutputStream does not create parent
		// directories; the file name comes from the class's simple name, not from the -Dactivity
		// value.
		final File file = new File("target", "screen-" + type.getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getAbsolutePath());
	}

	private static void printTexts(final View view)
	{
		// isShown is false when this view or any ancestor is not visible, so returning here skips
		// the whole hidden subtree.
		if (!view.isShown())
		{
			return;
		}
		// Empty texts are skipped so that blank labels and fields print no empty lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				printTexts(group.getChildAt(i));
			}
		}
	}
}
