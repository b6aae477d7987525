package i6.runlibrary.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import i6.app.AppInfo;
import i6.app.iActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * static helpers for overlay windows, notifications, the status bar, the torch and screenshots;
 * each acts on the context or activity it is given
 */
public final class SystemHelper
{

	/**
	 * a zero argument picks a default: w or h 0 gives WRAP_CONTENT, type 0 the overlay type for
	 * this API level, format 0 TRANSLUCENT; any other value is used as given
	 */
	public static void addFloatingView(Context context, View view, int x, int y, int w, int h, int type, int gravity, int flags, int format)
	{
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.x = x;
		params.y = y;
		params.width = w == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : w;
		params.height = h == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : h;
		params.type = type == 0 ? getOverlayWindowType() : type;
		params.gravity = gravity;
		// flags 0 means not touch modal and not focusable, and 1 means not touch modal only, so
		// the view can take focus and keyboard input
		params.flags = flags == 0 ? WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			: flags == 1 ? WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL : flags;
		params.format = format == 0 ? PixelFormat.TRANSLUCENT : format;
		view.setLayoutParams(params);
		((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
	}

	/**
	 * TYPE_APPLICATION_OVERLAY exists from API 26 (O); older releases get TYPE_PHONE
	 */
	public static int getOverlayWindowType()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
	}

	/**
	 * open may be an Intent, used as is, or a Class or page name that opens iActivity with CLASS,
	 * PPN and PDIR extras; a trailing ".iyu" is cut, so "main.iyu" becomes "main"
	 */
	public static void sendNotification(AppInfo appInfo, Object id, Object title, Object text, Object ticker, Object open)
	{
		Context c = appInfo.c;
		NotificationManager manager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// one channel per package, named after the app label; recreating a channel with the
			// same id on each call does not add a second one
			String channel = c.getPackageName();
			manager.createNotificationChannel(new NotificationChannel(channel, c.getApplicationInfo().loadLabel(c.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(c, channel);
		}
		else
		{
			builder = new Notification.Builder(c);
		}
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
			.setContentTitle(ValueConverter.toStr(title))
			.setContentText(ValueConverter.toStr(text))
			.setAutoCancel(true);
		if (ticker != null)
		{
			builder.setTicker(ValueConverter.toStr(ticker));
		}
		int notificationId;
		try
		{
			notificationId = ValueConverter.toInt(id);
		}
		catch (NumberFormatException e)
		{
			// toInt throws NumberFormatException for non-numeric text, so text ids such as "chat"
			// become "chat".hashCode(); the same text always reaches the same notification and
			// replaces it
			notificationId = String.valueOf(id).hashCode();
		}
		Intent intent = open instanceof Intent ? (Intent) open : null;
		if (intent == null && open != null)
		{
			String page = open instanceof Class ? ((Class<?>) open).getName() : String.valueOf(open);
			intent = new Intent(c, iActivity.class).putExtra("CLASS", page.endsWith(".iyu") ? page.substring(0, page.length() - 4) : page)
				.putExtra("PPN", appInfo.ppn).putExtra("PDIR", appInfo.pDir);
		}
		if (intent != null)
		{
			// the request code is the notification id, so each id keeps its own PendingIntent, and
			// FLAG_UPDATE_CURRENT refreshes its extras; API 31+ requires the mutability flag
			builder.setContentIntent(PendingIntent.getActivity(c, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(notificationId, builder.build());
	}

	public static void setStatusBarStyle(AppInfo appInfo, int color, boolean darkIcons, View view)
	{
		Window window = appInfo.a.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
		// LAYOUT_FULLSCREEN draws content under the status bar, which is why view receives the bar
		// height as top padding
		int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		window.getDecorView().setSystemUiVisibility(darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : ui);
		int resId = appInfo.c.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// top stays 0 when the platform has no status_bar_height dimension
		int top = resId > 0 ? appInfo.c.getResources().getDimensionPixelSize(resId) : 0;
		if (window.getStatusBarColor() != color)
		{
			// edge-to-edge windows (API 35+) ignore setStatusBarColor: paint the strip behind the status bar
			ColorDrawable strip = new ColorDrawable(color);
			strip.setBounds(0, 0, Short.MAX_VALUE, top);
			// clearing first stops repeated calls from stacking strips, but it also removes any
			// other drawable on the decor overlay
			window.getDecorView().getOverlay().clear();
			window.getDecorView().getOverlay().add(strip);
		}
		if (view != null)
		{
			// the top padding is replaced, not added to, so repeated calls do not accumulate
			view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
		}
	}

	public static void setStatusBarStyleWithAlpha(AppInfo appInfo, int color, boolean darkIcons, View view, int alpha)
	{
		// alpha 0 to 255 replaces the top byte: alpha 128 with 0xFF2196F3 gives 0x802196F3
		setStatusBarStyle(appInfo, (alpha << 24) | (color & 0xFFFFFF), darkIcons, view);
	}

	/**
	 * returns true after switching the first camera that has a flash; false when none has one or
	 * camera access fails
	 */
	public static Object setTorch(Context context, boolean on)
	{
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try
		{
			for (String id : manager.getCameraIdList())
			{
				if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)))
				{
					manager.setTorchMode(id, on);
					return true;
				}
			}
		}
		catch (CameraAccessException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * draws only this activity's decor view; it must already be laid out, since a zero width or
	 * height makes createBitmap throw
	 */
	public static void takeScreenshot(Activity activity, String path, int quality)
	{
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(path);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// the output is always JPEG with quality 0 to 100, whatever the extension of path
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		bitmap.recycle();
	}
}
