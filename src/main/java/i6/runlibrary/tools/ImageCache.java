package i6.runlibrary.tools;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import i6.app.AppInfo;
import i6.runlibrary.view.ImageCacheHolder;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageCache
{
	public AppInfo appInfo;
	/**
	 * Soft references let the system drop images under memory pressure. A cleared entry counts as
	 * a miss.
	 */
	public HashMap<String, SoftReference<Drawable>> cache = new HashMap<>();

	public ImageCache(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	public void loadLocal(ImageView view, String source, String key)
	{
		show(view, false, key, DrawableLoader.load(source, appInfo));
	}

	public void loadRemote(ImageView view, String source, String key)
	{
		download(view, false, source, key);
	}

	public static void loadBackground(AppInfo appInfo, View view, String source, String key, boolean remote)
	{
		// Uses the shared cache when one is set, otherwise a new one whose entries no later call
		// sees.
		ImageCache imageCache = ImageCacheHolder.imageCache != null ? ImageCacheHolder.imageCache : new ImageCache(appInfo);
		SoftReference<Drawable> reference = imageCache.cache.get(key);
		Drawable cached = reference == null ? null : reference.get();
		if (cached != null)
		{
			view.setBackground(cached);
		}
		else
		{
			// On a miss the image is loaded on a background thread whatever remote says.
			imageCache.download(view, true, source, key);
		}
	}

	// fetched on a background thread, shown on the main thread
	private void download(final View view, final boolean background, final String source, final String key)
	{
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() ->
		{
			final Drawable drawable = DrawableLoader.load(source, appInfo);
			main.post(() -> show(view, background, key, drawable));
		}).start();
	}

	private void show(View view, boolean background, String key, Drawable drawable)
	{
		// A failed load (null) is not cached but still clears the view's image.
		if (drawable != null)
		{
			cache.put(key, new SoftReference<>(drawable));
		}
		if (background)
		{
			view.setBackground(drawable);
		}
		else
		{
			((ImageView) view).setImageDrawable(drawable);
		}
	}
}
