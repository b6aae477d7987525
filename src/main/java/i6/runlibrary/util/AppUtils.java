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
		if (Build.VERSION.SDK_INT >= 24)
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

	public static Class loadAppClass(AppInfo appInfo, String class_name)
		throws ClassNotFoundException
	{
		Class<?> _class;
		if (appInfo.ppn == null)
		{
			if (class_name.contains("."))
			{
				_class = appInfo.c.getClassLoader().loadClass(class_name);
			}
			else
			{
				_class = appInfo.c.getClassLoader().loadClass(String.format("%s.%s",
					appInfo.c.getPackageName(),
					class_name));
			}
		}
		else
		{
			Context context = appInfo.c;

			if (dexClassLoader == null)
			{
				String binPath = context.getDir("_adce", Context.MODE_PRIVATE)
					.getAbsolutePath()
					+ "/bin/";
				String dexPath = context.getFilesDir()
					.getAbsolutePath()
					+ "/_TestDexYUV6";
				FileHelper.createFile(dexPath, true);
				
				String sourceApkPath = binPath + "classes.dex";

				// any further classesN.dex files join the same loader's path, so their classes see each other
				int fi = 2;
				String nextDex;
				while (new File(nextDex = binPath + "classes" + fi + ".dex").exists())
				{
					sourceApkPath += File.pathSeparator + nextDex;
					fi++;
				}
				dexClassLoader = new DexClassLoader(sourceApkPath,
					dexPath,
					null,
					context.getClassLoader());
			}

			ClassLoader classLoader = dexClassLoader;
			if (class_name.contains("."))
			{
				_class = classLoader.loadClass(class_name);
			}
			else
			{
				_class = classLoader.loadClass(String.format("%s.%s", appInfo.ppn, class_name));
			}
		}

		return _class;
	}

	private static DexClassLoader dexClassLoader = null;

	private static String cachedAbi = null;
	private static String cachedAbi2 = null;
	private static String cachedCpuInfo = null;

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

	private static String readCpuInfo()
	{

		String abi = Build.CPU_ABI;
		String abi2 = Build.VERSION.SDK_INT >= 8 ? getAbi2() : "none";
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
		String valueStr = abi + "\n" + abi2 + "\n" + value + "\n" + buildAbi2;
		return valueStr;
	}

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

	public static void setIntentFileData(Context context, Intent intent, File file, String contentType)
	{
		if (Build.VERSION.SDK_INT >= 24)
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

	public static boolean launchApp(Context context, String packagename)
	{
		boolean launched = false;
		final PackageManager packageManager = context.getPackageManager();
		Intent launchIntent = packageManager.getLaunchIntentForPackage(packagename);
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
		String _lc = urlOrUri.toLowerCase();
		if ((_lc.startsWith("file://") || _lc.startsWith("/")) && Build.VERSION.SDK_INT >= 24)
		{
			try
			{
				File file = new File(_lc.startsWith("file://") ? Uri.parse(urlOrUri).getPath() : urlOrUri);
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

	public static iPv6 instantiatePlugin(AppInfo appInfo, String class_name)
		throws ClassNotFoundException,
		IllegalAccessException,
		InstantiationException,
		NoSuchMethodException,
		InvocationTargetException
	{
		return (iPv6)AppUtils.loadAppClass(appInfo, class_name).getConstructor(new Class[]
		{ AppInfo.class }).newInstance(appInfo);
	}
}
