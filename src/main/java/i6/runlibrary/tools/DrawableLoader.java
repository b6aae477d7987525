package i6.runlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;

import dalvik.system.DexClassLoader;

import i6.app.AppInfo;
import i6.runlibrary.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File, image, zip and database helpers. Every path argument goes through resolvePath.
 */
public final class DrawableLoader
{
	public static String resolvePath(AppInfo ai, String path)
	{
		String files = ai.c.getFilesDir().getAbsolutePath();
		// File drops a trailing slash, so it is added back to keep a directory path recognisable.
		String end = path.endsWith("/") ? "/" : "";
		if (path.startsWith("@"))
		{
			return new File(files, path.substring(1)).getAbsolutePath() + end;
		}
		if (path.startsWith("$"))
		{
			return new File(Environment.getExternalStorageDirectory(), path.substring(1)).getAbsolutePath() + end;
		}
		if (path.startsWith("%"))
		{
			return new File(ai.pDir == null ? files : ai.pDir, path.substring(1)).getAbsolutePath() + end;
		}
		if (path.startsWith("/") || isUrl(path))
		{
			return path;
		}
		return new File(files, path).getAbsolutePath() + end;
	}

	public static Drawable load(Object source, AppInfo ai)
	{
		if (source instanceof Number)
		{
			// A Number is taken as a drawable resource id.
			return ai.c.getDrawable(((Number) source).intValue());
		}
		// A null source becomes "null" and resolves under the files dir.
		String s = String.valueOf(source);
		if (s.startsWith("#"))
		{
			// Color.parseColor throws on an unparseable colour.
			return new ColorDrawable(Color.parseColor(s));
		}
		Bitmap bitmap = loadBitmap(ai, s);
		return bitmap == null ? null : new BitmapDrawable(ai.c.getResources(), bitmap);
	}

	public static Bitmap loadBitmap(AppInfo ai, String source)
	{
		if (isUrl(source))
		{
			byte[] data = download(source);
			// Returns null when the download fails or the data does not decode.
			return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return BitmapFactory.decodeFile(resolvePath(ai, source));
	}

	public static boolean copy(AppInfo ai, Object source, Object target)
	{
		// An existing target is never overwritten.
		return copyWithOverwrite(ai, source, target, false);
	}

	public static boolean copyWithOverwrite(AppInfo ai, Object source, Object target, Object overwrite)
	{
		File from = file(ai, source);
		File to = file(ai, target);
		// Only Boolean.TRUE overwrites; "true" or 1 does not. Overwriting into an existing
		// directory merges into it.
		if (!from.exists() || to.exists() && !Boolean.TRUE.equals(overwrite))
		{
			return false;
		}
		try
		{
			copy(from, to);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public static boolean move(AppInfo ai, Object source, Object target)
	{
		File from = file(ai, source);
		File to = file(ai, target);
		if (!from.exists())
		{
			return false;
		}
		to.getParentFile().mkdirs();
		// Renaming is tried first. It fails across file systems, so the fallback copies, then
		// deletes.
		if (from.renameTo(to))
		{
			return true;
		}
		try
		{
			copy(from, to);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		// The source is deleted only after a complete copy. true is returned even if some deletes
		// fail.
		delete(from);
		return true;
	}

	public static int deletePath(AppInfo ai, Object path)
	{
		// Returns the number of entries removed, the directory itself included; 0 when nothing
		// existed.
		return delete(file(ai, path));
	}

	public static boolean exists(AppInfo ai, Object path)
	{
		return file(ai, path).exists();
	}

	public static long size(AppInfo ai, Object path)
	{
		// Directories are summed recursively. A missing path gives 0.
		return size(file(ai, path));
	}

	public static String getBaseDir(AppInfo ai)
	{
		return ai.c.getFilesDir().getAbsolutePath();
	}

	public static String getDir(AppInfo ai, Object name)
	{
		File dir = file(ai, name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String[] listFiles(AppInfo ai, Object path)
	{
		// Sorted by name. null when the path is not a readable directory.
		String[] names = file(ai, path).list();
		if (names != null)
		{
			Arrays.sort(names);
		}
		return names;
	}

	public static String[] listFilesFiltered(AppInfo ai, Object path, Object filter)
	{
		String[] names = listFiles(ai, path);
		if (names == null)
		{
			return null;
		}
		ArrayList<String> found = new ArrayList<>();
		for (String name : names)
		{
			// A case-sensitive substring match.
			if (name.contains(String.valueOf(filter)))
			{
				found.add(name);
			}
		}
		return found.toArray(new String[0]);
	}

	public static String readText(AppInfo ai, Object path)
	{
		return readTextWithCharset(ai, path, "UTF-8");
	}

	public static String readTextWithCharset(AppInfo ai, Object path, Object charset)
	{
		byte[] data = readBytes(ai, String.valueOf(path));
		try
		{
			// null when the file cannot be read or the charset is unknown.
			return data == null ? null : new String(data, String.valueOf(charset));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static boolean writeText(AppInfo ai, Object path, Object text)
	{
		return writeTextWithCharset(ai, path, text, "UTF-8");
	}

	public static boolean writeTextWithCharset(AppInfo ai, Object path, Object text, Object charset)
	{
		try
		{
			return FileHelper.writeBytes(file(ai, path).getPath(), ValueConverter.toStr(text).getBytes(String.valueOf(charset)));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public static byte[] readBytes(AppInfo ai, String path)
	{
		try
		{
			// readAll closes the stream.
			return readAll(new FileInputStream(file(ai, path)));
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static void open(AppInfo ai, Object path)
	{
		File f = file(ai, path);
		String type = URLConnection.guessContentTypeFromName(f.getName());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		AppUtils.setIntentFileData(ai.c, intent, f, type == null ? "*/*" : type);
		if (!(ai.c instanceof Activity))
		{
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ai.c.startActivity(intent);
	}

	public static int compress(AppInfo ai, Object source, Object zipFile, Object withRoot)
	{
		// Returns the entry count, or -1 on failure.
		return compressWithOption(ai, source, zipFile, withRoot, null);
	}

	public static int compressWithOption(AppInfo ai, Object source, Object zipFile, Object withRoot, Object charset)
	{
		File src = file(ai, source);
		File zip = file(ai, zipFile);
		if (!src.exists())
		{
			return -1;
		}
		zip.getParentFile().mkdirs();
		try (FileOutputStream fileOut = new FileOutputStream(zip);
			ZipOutputStream out = charset == null ? new ZipOutputStream(fileOut)
			: new ZipOutputStream(fileOut, Charset.forName(String.valueOf(charset))))
		{
			// A file, or withRoot TRUE, is stored under its own name. Otherwise the directory's
			// children go at the archive root. For example, dir a holding x and y gives a/, a/x,
			// a/y (3) or x, y (2).
			if (!src.isDirectory() || Boolean.TRUE.equals(withRoot))
			{
				return zip(out, src, src.getName());
			}
			int count = 0;
			for (File child : children(src))
			{
				count += zip(out, child, child.getName());
			}
			return count;
		}
		catch (IOException | IllegalArgumentException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	public static int extract(AppInfo ai, Object zipFile, Object targetDir)
	{
		return extractWithOption(ai, zipFile, targetDir, null);
	}

	public static int extractWithOption(AppInfo ai, Object zipFile, Object targetDir, Object charset)
	{
		File dir = file(ai, targetDir);
		try (FileInputStream fileIn = new FileInputStream(file(ai, zipFile));
			ZipInputStream in = charset == null ? new ZipInputStream(fileIn)
			: new ZipInputStream(fileIn, Charset.forName(String.valueOf(charset))))
		{
			int count = 0;
			// The count includes directory entries; continue still runs count++.
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; count++)
			{
				File f = new File(dir, entry.getName());
				// Canonical paths are compared, so an entry like "../x" cannot write outside dir.
				// The first such entry returns -1, and earlier entries stay extracted.
				if (!f.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath()))
				{
					throw new IOException("Zip entry outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory())
				{
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(f))
				{
					// ZipInputStream returns -1 at the end of each entry, so pipe copies only this
					// entry.
					pipe(in, out);
				}
			}
			return count;
		}
		catch (IOException | IllegalArgumentException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	public static void setMediaSource(AppInfo ai, MediaPlayer player, String source)
	{
		try
		{
			player.setDataSource(resolvePath(ai, source));
			// prepare blocks until ready. Failures are only logged.
			player.prepare();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static SQLiteDatabase openDatabase(AppInfo ai, String name, boolean internal)
	{
		if (internal)
		{
			// Internal databases live in the app's database dir; otherwise the name goes through
			// resolvePath.
			return ai.c.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
		}
		File f = file(ai, name);
		f.getParentFile().mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(f, null);
	}

	public static boolean databaseExists(AppInfo ai, String name, boolean internal)
	{
		return (internal ? ai.c.getDatabasePath(name) : file(ai, name)).exists();
	}

	public static boolean deleteDatabase(AppInfo ai, String name, boolean internal)
	{
		// SQLiteDatabase.deleteDatabase also removes the journal and WAL files.
		return internal ? ai.c.deleteDatabase(name) : SQLiteDatabase.deleteDatabase(file(ai, name));
	}

	public static DexClassLoader loadDex(AppInfo ai, String path, ClassLoader parent)
	{
		// Optimised dex goes to the app-private "dex" dir. No native library path is given.
		return new DexClassLoader(resolvePath(ai, path), ai.c.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null, parent);
	}

	public static void injectDexLoader(Context context, DexClassLoader loader)
	{
		// Affects only lookups through the main thread's context class loader. Classes already
		// loaded are unchanged.
		context.getMainLooper().getThread().setContextClassLoader(loader);
	}

	public static void loadLibrary(AppInfo ai, String path)
	{
		// System.load needs an absolute path; resolvePath gives one for non-URL input.
		System.load(resolvePath(ai, path));
	}

	private static File file(AppInfo ai, Object path)
	{
		return new File(resolvePath(ai, String.valueOf(path)));
	}

	private static boolean isUrl(String s)
	{
		// A URI scheme (a letter, then letters, digits, + . -) followed by "://". (?s) lets the
		// rest contain newlines.
		return s.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*");
	}

	private static byte[] download(String url)
	{
		try
		{
			return readAll(new URL(url).openStream());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	static byte[] readAll(InputStream in) throws IOException
	{
		// The stream is closed even when reading fails.
		try (InputStream input = in)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pipe(input, out);
			return out.toByteArray();
		}
	}

	static int pipe(InputStream in, OutputStream out) throws IOException
	{
		int total = 0;
		byte[] buffer = new byte[8192];
		// Stops at end of stream (-1). read on a non-empty buffer never returns 0.
		for (int n; (n = in.read(buffer)) > 0; total += n)
		{
			out.write(buffer, 0, n);
		}
		return total;
	}

	private static File[] children(File dir)
	{
		// Sorted for a stable order. null (not a directory, or unreadable) becomes an empty array.
		File[] list = dir.listFiles();
		if (list != null)
		{
			Arrays.sort(list);
		}
		return list == null ? new File[0] : list;
	}

	private static void copy(File from, File to) throws IOException
	{
		// Copies recursively. Existing target files are overwritten.
		if (from.isDirectory())
		{
			to.mkdirs();
			for (File child : children(from))
			{
				copy(child, new File(to, child.getName()));
			}
			return;
		}
		to.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to))
		{
			pipe(in, out);
		}
	}

	private static int delete(File f)
	{
		int count = 0;
		// Children go first, because a non-empty directory cannot be deleted. For example, a dir
		// with two files gives 3.
		for (File child : children(f))
		{
			count += delete(child);
		}
		return f.delete() ? count + 1 : count;
	}

	private static long size(File f)
	{
		if (!f.isDirectory())
		{
			return f.length();
		}
		long total = 0;
		for (File child : children(f))
		{
			total += size(child);
		}
		return total;
	}

	private static int zip(ZipOutputStream out, File f, String name) throws IOException
	{
		if (f.isDirectory())
		{
			// The trailing "/" marks a directory entry in zip. Names always use "/" as the
			// separator.
			out.putNextEntry(new ZipEntry(name + "/"));
			out.closeEntry();
			int count = 1;
			for (File child : children(f))
			{
				count += zip(out, child, name + "/" + child.getName());
			}
			return count;
		}
		// An exception here propagates without closeEntry, and the caller returns -1.
		out.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(f))
		{
			pipe(in, out);
		}
		out.closeEntry();
		return 1;
	}
}
