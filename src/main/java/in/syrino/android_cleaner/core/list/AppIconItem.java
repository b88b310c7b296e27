package in.syrino.android_cleaner.core.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.c.a.ae;
import com.c.a.ag;
import com.c.a.al;
import com.c.a.ao;
import com.c.a.ar;
import com.c.a.av;
import com.c.a.bb;
import com.c.a.o;
import com.c.a.y;

import in.syrino.android_cleaner.R;

/**
 * Abstract Base Class for items in {@link ItemList}s that contain references to application packages and want to show
 * their icons.
 *
 * @param <T>
 *            Java type of the data payload object of this list item.
 */
public abstract class AppIconItem<T> extends ListItem<T> {

	/**
	 * Set to non-null value during the first call to {@link AppIconItem#loadAppIcon(Context, ImageView, ApplicationInfo)}.
	 */
	private static ae loader;

	public AppIconItem(final T data){
		super(data);
	}

	/**
	 * Load app icon into specified {@link ImageView}.
	 */
	public final void loadAppIcon(final Context context, final ImageView targetView, final ApplicationInfo info){
		// The loader is built only once and is shared by all items, so later calls reuse the
		// context and package manager of the first caller.
		if (loader == null){
			ag builder = new ag(context);
			// Icons are resolved through the package manager of this context instead of being read
			// as image files.
			AppIconDownloader downloader = new AppIconDownloader(this, context.getPackageManager());
			if (builder.b != null) throw new IllegalStateException("Downloader already set.");
			builder.b = downloader;

			Context context1 = builder.a;
			if (builder.b == null){
				builder.b = bb.a(context1);
			}
			if (builder.d == null){
				builder.d = new y(context1);
			}
			if (builder.c == null){
				builder.c = new ao();
			}
			if (builder.f == null){
				builder.f = al.a;
			}
			av cache = new av(builder.d);
			o dispatcher = new o(context1, builder.c, ae.a, builder.b, builder.d, cache);
			AppIconItem.loader = new ae(context1, dispatcher, builder.d, builder.e, builder.f, cache, builder.g,
					builder.h);
		}

		ae picasso = loader;
		String sourceDir = info.sourceDir;
		// A blank path is rejected, but a null source dir is allowed through and becomes a null
		// Uri.
		if (sourceDir != null && sourceDir.trim().length() == 0){
			throw new IllegalArgumentException("Path must not be empty.");
		}
		// The package file path is carried as the Uri, and AppIconDownloader reads it back with
		// getPath().
		Uri path = sourceDir == null ? null : Uri.parse(sourceDir);
		ar creator = new ar(picasso, path);

		if (creator.d != null){
			throw new IllegalStateException("Placeholder image already set.");
		}
		creator.c = R.drawable.sym_def_app_icon;

		creator.a(targetView, null);
	}
}
