package in.syrino.android_cleaner.core.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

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
	private static Picasso loader;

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
			// Icons are resolved through the package manager of this context instead of being read
			// as image files.
			AppIconDownloader downloader = new AppIconDownloader(this, context.getPackageManager());
			loader = new Picasso.Builder(context).downloader(downloader).build();
		}

		// The package file path is carried as the Uri, and AppIconDownloader reads it back with
		// getPath(). A blank path is rejected, but a null source dir becomes a null Uri.
		loader.load(info.sourceDir).placeholder(R.drawable.sym_def_app_icon).into(targetView, null);
	}
}
