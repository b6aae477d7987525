package i6.runlibrary.view;

import i6.runlibrary.tools.ImageCache;

public final class ImageCacheHolder
{
	/**
	 * one shared instance for the process; it stays null until some caller assigns it
	 */
	public static ImageCache imageCache;
}
