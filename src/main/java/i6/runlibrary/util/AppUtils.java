/*
 * Static helpers for app plumbing. They turn files into shareable Uris: content Uris through
 * FileProvider from Android N on, plain file Uris before. They load classes either from the host's
 * class loader or from dex files in the bin folder of the private "_adce" directory, and create
 * plugin objects through their AppInfo constructor. They also guess the CPU family from build
 * fields and /proc/cpuinfo, and launch installed apps. The only mutable state they share is the
 * dex class loader, created by the first load that needs it and reused afterwards.
 */
package i6.runlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import dalvik.system.DexClassLoader;

import i6.app.AppInfo;
import i6.app.FileProvider;
import i6.app.iPv6;
import i6.runlibrary.tools.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public final class AppUtils
{
	public static final int[] dexPorts = new int[]{ 63930, 63931, 63932, 63933, 63934 };

	public static Uri getFileUri(Context context, File file)
	{
		Uri fileUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			fileUri = FileProvider.getUriForFile(context,
				String.format("%s.myFileProvider", context.getPackageName()),
				file);
		}
		else
		{
			fileUri = Uri.fromFile(file);
		}
		return fileUri;
	}

	/**
	 * Resolves a class for the given AppInfo. A name containing a dot is used as is; a bare name
	 * gets a package prefix. For example, "Main" becomes "<package of appInfo.c>.Main" when ppn is
	 * null, or "<ppn>.Main" otherwise. With ppn null the class comes from appInfo.c's own class
	 * loader, otherwise from the shared dex loader.
	 */
	public static Class loadAppClass(AppInfo appInfo, String className)
		throws ClassNotFoundException
	{
		Class<?> cls;
		if (appInfo.ppn == null)
		{
			if (className.contains("."))
			{
				cls = appInfo.c.getClassLoader().loadClass(className);
			}
			else
			{
				cls = appInfo.c.getClassLoader().loadClass(String.format("%s.%s",
					appInfo.c.getPackageName(),
					className));
			}
		}
		else
		{
			Context context = appInfo.c;

			// The loader is built once, from the first context that reaches here. Later calls
			// reuse it whatever AppInfo they pass, so its dex path and directories never change
			// afterwards.
			if (dexClassLoader == null)
			{
				String binPath = context.getDir("_adce", Context.MODE_PRIVATE)
					.getAbsolutePath()
					+ "/bin/";
				String optimizedDir = context.getFilesDir()
					.getAbsolutePath()
					+ "/_TestDexYUV6";
				FileHelper.createFile(optimizedDir, true);
				
				String dexPath = binPath + "classes.dex";

				// any further classesN.dex files join the same loader's path, so their classes see each other
				int dexIndex = 2;
				String nextDex;
				// Numbering starts at 2 and stops at the first missing file. With classes.dex,
				// classes2.dex and classes3.dex present, the path is those three joined by
				// File.pathSeparator; a classes5.dex would be ignored if classes4.dex were absent.
				while (new File(nextDex = binPath + "classes" + dexIndex + ".dex").exists())
				{
					dexPath += File.pathSeparator + nextDex;
					dexIndex++;
				}
				// The host context's class loader is the parent, so classes in the dex files can
				// refer to the host's own classes.
				dexClassLoader = new DexClassLoader(dexPath,
					optimizedDir,
					null,
					context.getClassLoader());
			}

			if (className.contains("."))
			{
				cls = dexClassLoader.loadClass(className);
			}
			else
			{
				cls = dexClassLoader.loadClass(String.format("%s.%s", appInfo.ppn, className));
			}
		}

		return cls;
	}

	/**
	 * Shared dex loader; it stays null until loadAppClass first takes the ppn branch.
	 */
	private static DexClassLoader dexClassLoader = null;

	private static String cachedAbi = null;
	private static String cachedAbi2 = null;
	private static String cachedCpuInfo = null;

	/**
	 * Lowercases the combined ABI text and picks a family by substring. The armv7 tests come first
	 * because "armv7" and "armeabi-v7a" also contain "arm". Returns null when nothing matches, for
	 * example when the text names only "mips".
	 */
	public static String getAbiName()
	{
		String cpuInfo = readCpuInfo().toLowerCase();

		if (cpuInfo.contains("armeabi-v7a") || cpuInfo.contains("armeabi-v7a")
			|| cpuInfo.contains("armv7"))
		{
			return "armv7";
		}
		else if (cpuInfo.contains("armeabi") || cpuInfo.contains("arm"))
		{
			return "armv6";
		}
		else if (cpuInfo.contains("x86"))
		{
			return "x86";
		}
		return null;
	}

	/**
	 * Joins four lines: Build.CPU_ABI, the reflected CPU_ABI2, the first line of /proc/cpuinfo
	 * ("none" if reading it throws), and Build.CPU_ABI2 read directly.
	 */
	private static String readCpuInfo()
	{

		String abi = Build.CPU_ABI;
		String abi2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? getAbi2() : "none";
		String buildAbi2 = Build.CPU_ABI2;

		String value = "none";
		try
		{
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			value = br.readLine();

			fr.close();

			br.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return abi + "\n" + abi2 + "\n" + value + "\n" + buildAbi2;
	}

	/**
	 * Reads CPU_ABI2 by reflection, so a missing field gives "none" instead of an error; every
	 * exception is swallowed.
	 */
	private static String getAbi2()
	{
		String abi2 = "none";
		try
		{
			Field field = Build.class.getDeclaredField("CPU_ABI2");
			abi2 = (String) field.get(null);
		}
		catch (Exception e)
		{

		}
		return abi2;
	}

	/**
	 * Points the intent at the file with the given MIME type. From Android N on, it replaces all
	 * existing flags with the read-grant flag and uses a content Uri. Earlier versions add
	 * NEW_TASK to the existing flags and use a file Uri.
	 */
	public static void setIntentFileData(Context context, Intent intent, File file, String contentType)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			intent.setDataAndType(FileProvider.getUriForFile(context,
				String.format("%s.myFileProvider", context.getPackageName()),
				file),
				contentType);
		}
		else
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			intent.setDataAndType(Uri.fromFile(file), contentType);
		}
	}

	/**
	 * Returns false, starting nothing, when the package manager gives no launch intent for the
	 * package.
	 */
	public static boolean launchApp(Context context, String packageName)
	{
		boolean launched = false;
		final PackageManager packageManager = context.getPackageManager();
		Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
		if (launchIntent != null)
		{
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(launchIntent);
			launched = true;
		}
		return launched;
	}

	public static Uri parseUri(Context context, String urlOrUri)
	{
		String lower = urlOrUri.toLowerCase();
		if ((lower.startsWith("file://") || lower.startsWith("/")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			try
			{
				File file = new File(lower.startsWith("file://") ? Uri.parse(urlOrUri).getPath() : urlOrUri);
				if (file.exists())
				{
					return FileProvider.getUriForFile(context,
						String.format("%s.myFileProvider", context.getPackageName()),
						file);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return Uri.parse(urlOrUri);
	}

	/**
	 * Loads the class through loadAppClass and calls its public constructor taking one AppInfo. A
	 * class without that constructor throws NoSuchMethodException, and one that isn't an iPv6
	 * fails the cast.
	 */
	public static iPv6 instantiatePlugin(AppInfo appInfo, String className)
		throws ClassNotFoundException,
		IllegalAccessException,
		InstantiationException,
		NoSuchMethodException,
		InvocationTargetException
	{
		return (iPv6)AppUtils.loadAppClass(appInfo, className).getConstructor(new Class[]
		{ AppInfo.class }).newInstance(appInfo);
	}
}
