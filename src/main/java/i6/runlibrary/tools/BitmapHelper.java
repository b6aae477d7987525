package i6.runlibrary.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapHelper
{
	// mode 0 mirrors left-right (tfz "x"), 1 upside down (tfz "y")
	public static Bitmap flip(Bitmap bitmap, int mode)
	{
		Matrix matrix = new Matrix();
		// Any mode other than 0 also flips upside down.
		matrix.setScale(mode == 0 ? -1 : 1, mode == 0 ? 1 : -1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static boolean save(Bitmap bitmap, int quality, String path)
	{
		File file = new File(path);
		file.getParentFile().mkdirs();
		String name = path.toLowerCase();
		// The format comes from the extension, case-insensitive; anything else is saved as JPEG.
		// PNG ignores quality.
		Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
			: name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// FileOutputStream truncates first, so a failed compress can leave an empty or partial
			// file.
			return bitmap.compress(format, quality, out);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
