/*
 * Provides a flat set of public methods that take loosely typed Object arguments, usually with a
 * short string action code that picks the operation, and apply them to Android media players,
 * animations, files, HTTP, reflection, JSON, SQLite, sockets, lists, pagers, dialogs and floating
 * windows. Each instance is bound to the AppInfo given to its constructor, and a view argument is
 * used directly when it is a View and otherwise looked up through _APPINFO.findViewById. A page
 * name arrives as a Class, an array or a '|' separated string, loses a trailing ".iyu", and goes
 * through addPage, which instantiates the page and attaches its view to a container. List rows are
 * integer-keyed HashMaps held in a ListHolder: ula builds them, uls binds the holder to an adapter
 * and tags it onto the list view, and ulag and ulas find it again by walking view tags up the
 * parent chain. Dialogs from utw are tracked in one static list that endutw empties.
 */
package i6.app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.VideoView;

import dalvik.system.DexClassLoader;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import i6.runlibrary.tools.BitmapHelper;
import i6.runlibrary.tools.DrawableLoader;
import i6.runlibrary.tools.FileDownloader;
import i6.runlibrary.tools.FileHelper;
import i6.runlibrary.tools.HttpHelper;
import i6.runlibrary.tools.ImageCache;
import i6.runlibrary.tools.LogcatBridge;
import i6.runlibrary.tools.ReflectionHelper;
import i6.runlibrary.tools.ResourceUtils;
import i6.runlibrary.tools.SqliteHelper;
import i6.runlibrary.tools.StringSplitter;
import i6.runlibrary.tools.SystemHelper;
import i6.runlibrary.tools.ValueConverter;
import i6.runlibrary.app.interfaces.OnFileDownStatusListener;
import i6.runlibrary.app.interfaces.OnMessagesListener;
import i6.runlibrary.app.st;
import i6.runlibrary.app.v.VC;
import i6.runlibrary.app.zf;
import i6.runlibrary.util.AppUtils;
import i6.runlibrary.util.BundleUtils;
import i6.runlibrary.view.PageFragmentAdapter;
import i6.runlibrary.view.PagerViewsAdapter;
import i6.runlibrary.view.ScreenRecorder;
import i6.runlibrary.view.TtsHelper;
import i6.runlibrary.view.UiBuilder;
import i6.runlibrary.view.ViewBinder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class iCv6 {
	public AppInfo _APPINFO;
	public Activity activity;
	/**
	 * Taken from the static AppInfo.sss, so every instance holds the same map reference, while ss
	 * comes from the particular AppInfo passed in.
	 */
	public HashMap sss;
	public HashMap ss;
	public st st;
	public zf zf;
	/**
	 * Stores the AppInfo and copies activity and ss out of it once, so those two fields keep the
	 * values present at construction, whereas methods that read through _APPINFO see its current
	 * values. A fresh st and zf are built for each instance from the same AppInfo.
	 */
	public iCv6(AppInfo ai) {
		_APPINFO = ai;
		activity = ai.a;
		sss = AppInfo.sss;
		ss = ai.ss;
		st = new st(ai);
		zf=new zf(ai);
	}
	/**
	 * Returns the first child of the window's android.R.id.content frame, the root of the content
	 * view; ViewGroup.getChildAt yields null when the frame has no child yet. tws uses it as the
	 * default Snackbar anchor and uycl passes it to the status bar helpers.
	 */
	private View getContentView() {
		return ((ViewGroup) _APPINFO.a.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
	}
	/**
	 * Instantiates the page by name through AppUtils, lets it build its view with idBase (the
	 * value uls later adds to row keys when looking views up), tags that view with data, attaches
	 * it to container and only then calls on_loading. Any exception is printed and swallowed, so
	 * the caller gets null when instantiation failed, or a partly set up page when a later step
	 * failed, and the container may be left without the page view.
	 */
	private iPv6 addPage(String plugin, ViewGroup container, int idBase, Object data) {
		iPv6 page = null;
		try {
			page = AppUtils.instantiatePlugin(_APPINFO, plugin);
			View pageView = page.on_$_viewAutomaticSettingEvent(idBase, null);
			pageView.setTag(data);
			// The view is attached before on_loading runs, so code executed during loading already
			// finds it inside the container's hierarchy.
			container.addView(pageView);
			page.on_loading(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}
	/**
	 * Derives the launcher activity class of a package by cutting up the text form of its launch
	 * Intent with ResourceUtils.between. Example: text containing
	 * "cmp=com.example.app/.MainActivity }" gives "com.example.app/.MainActivity" between "cmp="
	 * and the next space, then ".MainActivity" after the slash, which the leading-dot rule below
	 * expands to "com.example.app.MainActivity".
	 */
	private String getLaunchActivity(String packageName){
		Intent intent = _APPINFO.c.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			String string = intent.toString();
			string=ResourceUtils.between(string,"cmp=", " ");
			if(string!=null){
				string =ResourceUtils.between(string,"/", null);
				if(string!=null){
					// A class name starting with "." is relative to the package, so the package
					// name is prefixed; fully qualified names are returned unchanged.
					if(string.startsWith(".")){
						string=packageName+string;
					}
					return string;
				}
			}
		}
		// An empty string, never null, is returned when the package has no launch intent or the
		// text cannot be cut apart; uapplist stores it as is.
		return "";

	}
	/**
	 * Walks from v up through its parents and returns the first tag that is a HashMap, checking v
	 * itself first. It stops with null once a parent is not a View, which happens at the top of
	 * the hierarchy; ulag and ulas use it so any view below the tagged one can reach the map.
	 */
	@SuppressWarnings("unchecked")
	private static HashMap findTagMap(View v){
		HashMap map=null;
		while (true) {
			Object obj = v.getTag();
			if (obj instanceof HashMap) {
				map = (HashMap) v.getTag();
				break;
			} else {
				ViewParent parent = v.getParent();
				if (parent instanceof View) {
					v = (View) parent;
				} else {
					break;
				}
			}
		}
		return map;
	}
	/**
	 * Clears the downloader's listener and handler fields before registering the new listener, so
	 * no earlier value of either survives. The listener is cast without a check and must implement
	 * OnFileDownStatusListener or be null, otherwise a ClassCastException is thrown.
	 */
	private static void setDownloadListener(FileDownloader downloader,Object listener){
		downloader.listener=null;downloader.handler=null;
		downloader.setOnFileDownStatusListener((OnFileDownStatusListener)listener);
	}
	/**
	 * Static, so it is shared by every iCv6 instance and lives as long as the class; the first utw
	 * call creates it and each dialog stays in it until its dismiss listener removes it.
	 */
	private static ArrayList dialogs = null;
	/**
	 * Collects ids of clickable or long-clickable views depth first, recursing into children
	 * before testing the view itself, so descendants precede their parent in onClickIds. exceptIds
	 * is a comma delimited list that needs a comma on both ends: with ",12,15," id 12 builds the
	 * marker ",12," and is skipped, while id 1 builds ",1," and is kept. Views without a positive
	 * id are ignored, and two views sharing an id add it twice.
	 */
	final void collectClickableIds(ArrayList onClickIds, StringBuffer exceptIds,
			View v) {
		if (v instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) v;
			for (int i = 0; i < parent.getChildCount(); i++) {
				collectClickableIds(onClickIds, exceptIds, parent.getChildAt(i));
			}
		}
		int id = v.getId();
		if ((id > 0) && (v.isClickable() || v.isLongClickable())) {
			StringBuffer marker = new StringBuffer(",");
			marker.append(id);
			marker.append(',');
			// Wrapping the id in commas keeps a short id from matching inside a longer one, as a
			// bare search for "1" in ",12," would.
			if(exceptIds.indexOf(marker.toString())==-1){
				onClickIds.add(id);
			}
		}
	}
	/**
	 * Same upward walk as findTagMap but looking for a ListHolder tag; uls puts the holder on the
	 * list, grid or recycler view, so starting from that view or one of its descendants finds it,
	 * while a view outside that subtree gets null.
	 */
	private static ListHolder findTagHolder(View v) {
		ListHolder holder=null;
		while (true) {
			Object obj = v.getTag();
			if (obj instanceof ListHolder) {
				holder = (ListHolder) v.getTag();
				break;
			} else {
				ViewParent parent = v.getParent();
				if (parent instanceof View) {
					v = (View) parent;
				} else {
					break;
				}
			}
		}
		return holder;
	}
	// Parses space separated decimal byte values
	private static byte[] parseDecimalBytes(String str) {
		// A null string gives null and an empty one an empty array. Runs of spaces are skipped
		// because hasData is only set by a non-space character, so "72  105 " yields the two bytes
		// 72 and 105. Only the space character separates values; a tab or comma stays inside a
		// token and makes Integer.parseInt throw NumberFormatException, which btoo catches.
		if (str == null) {
			return null;
		} else {
			int len = str.length();
			if (len == 0) {
				return new byte[0];
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int i = 0;
				int index = 0;
				boolean hasData = false;
				while (i < len) {
					char c = str.charAt(i);
					if (c == ' ') {
						if (hasData) {
							String data = str.substring(index, i);
							// ByteArrayOutputStream.write keeps only the low eight bits, so a
							// signed value such as -56 is written as the same byte as 200; this
							// lets the signed text produced by otob come back as the original
							// bytes.
							baos.write(Integer.parseInt(data));
							hasData = false;
						}
						index = i + 1;
					} else {
						hasData = true;
					}
					i++;
				}
				// Flushes the last token, which has no trailing space to trigger the write inside
				// the loop.
				if (hasData) {
					String data = str.substring(index, i);
					baos.write(Integer.parseInt(data));
				}
				return baos.toByteArray();
			}
		}
	}
	/**
	 * Reads the first two lines of /proc/cpuinfo: every whitespace-separated token of line one
	 * from the third on, each followed by a space, goes into result[0], and the third token of
	 * line two into result[1]. Example: "Processor : ARMv7 rev 3" splits into five tokens and
	 * gives "ARMv7 rev 3 " with a trailing space. On IOException whatever was gathered so far is
	 * returned, starting from two empty strings.
	 */
	private static String[] readCpuInfo() {
		String[] result = { "", "" };
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr, 8192);
			String[] arrayOfString;
			arrayOfString = br.readLine().split("\\s+");
			for (int i = 2; i < arrayOfString.length; i++) {
				result[0] += arrayOfString[i] + " ";
			}
			arrayOfString = br.readLine().split("\\s+");
			result[1] += arrayOfString[2];
			br.close();
		} catch (IOException e) {}
		return result;
	}
	/**
	 * Computes the navigation bar height as the full display height from Display.getRealMetrics
	 * minus the height from getMetrics, which leaves out system decorations. Example: real 2340
	 * and usable 2210 pixels give 130. getRealMetrics is called through reflection; if anything
	 * fails the exception is printed and 0 is returned.
	 */
	private int getNavigationBarHeight() {
		int navigationBarHeight = 0;
		try {
			Display display = _APPINFO.a.getWindowManager().getDefaultDisplay();
			DisplayMetrics realMetrics = new DisplayMetrics();
			Class<?> c = Class.forName("android.view.Display");
			c.getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(display, realMetrics);
			DisplayMetrics appMetrics = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(appMetrics);
			navigationBarHeight = realMetrics.heightPixels - appMetrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return navigationBarHeight;
	}
	/**
	 * Looks up the platform dimension "status_bar_height" by name; getIdentifier returns 0 when it
	 * does not exist, and then 0 is returned instead of asking getDimensionPixelSize for an
	 * invalid id.
	 */
	private int getStatusBarHeight() {
		int i = _APPINFO.c.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return i > 0 ? _APPINFO.c.getResources().getDimensionPixelSize(i) : 0;
	}
	/**
	 * Reads the same status bar dimension through the internal com.android.internal.R$dimen class
	 * by reflection: the static field's value is the resource id, converted with
	 * ValueConverter.toInt and resolved to pixels. Any failure, such as the class being
	 * unavailable, is printed and yields 0; swh uses this variant for its "h" and "pxh" heights.
	 */
	private int getStatusBarHeightInternal() {
		int statusBarHeightInternal = 0;
		Class<?> localClass;
		try {
			localClass = Class.forName("com.android.internal.R$dimen");
			@SuppressWarnings("deprecation")
			Object localObject = localClass.newInstance();
			Field localField = localClass.getField("status_bar_height");
			int itemID = ValueConverter.toInt(localField.get(localObject));
			statusBarHeightInternal = _APPINFO.c.getResources().getDimensionPixelSize(itemID);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return statusBarHeightInternal;
	}
	/**
	 * Fills a container with pages. For a ViewPager or VerticalViewPager each page gets its own
	 * full-size vertical LinearLayout, the layouts are handed to a new PagerViewsAdapter and the
	 * list is returned. For any other ViewGroup the page views are added straight into it and null
	 * is returned, as it is when the container cannot be found.
	 */
	public Object addv(Object container, Object data){
		View view = null;
		if (container instanceof View) {
			view = (View) container;
		} else {
			// A non-View container is looked up with _APPINFO.findViewById, which receives both
			// the raw object and its string form.
			view = _APPINFO.findViewById(container, String.valueOf(container));
		}

		if (view != null) {
			if((view instanceof ViewPager)||(view instanceof VerticalViewPager)) {
				ArrayList<LinearLayout> result=new ArrayList<LinearLayout>();
				// Names come from an array (a Class element contributes its getName), a single
				// Class, or otherwise the string form split on '|'; the same three-way rule
				// appears in uht, and the single-name part in utw and uxf.
				Object arrayObj=ResourceUtils.toObjectArray(data);
				String[] names=null;
				if(arrayObj!=null){
					Object[] newArray=(Object[])arrayObj;

					names=new String[newArray.length];
					for(int i=0;i<newArray.length;i++){
						if(newArray[i] instanceof Class<?>){
							names[i]=((Class<?>)newArray[i]).getName();
						}
						else{
							names[i]=String.valueOf(newArray[i]);
						}
					}
				}
				
				else if(data instanceof Class<?>){
					names=new String[1];
					names[0]=((Class<?>)data).getName();
				}
				else{
					// Example: "home.iyu| detail" splits into "home.iyu" and " detail", which the
					// loop below trims and strips to "home" and "detail".
					names=StringSplitter.splitByChar(String.valueOf(data), '|');
				}
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				for(String pageName:names) {
					pageName=pageName.trim();
					if (pageName.endsWith(".iyu")) {
						pageName = pageName.substring(0, pageName.length() - 4);
					}
					LinearLayout layout = new LinearLayout(_APPINFO.c);
					layout.setLayoutParams(layoutParams);
					layout.setOrientation(LinearLayout.VERTICAL);
					// Each page name gets its id base from _APPINFO.addIyuID, which addPage passes
					// on to the page when building its view.
					int iyuID = _APPINFO.addIyuID(pageName);
					// addPage swallows failures, so a page that cannot be created still leaves an
					// empty layout in the list and in the pager.
					addPage(pageName, layout, iyuID, null);
					result.add(layout);
				}
				// The adapter object is not kept here; the returned list of layouts is how callers
				// reach the pages.
				new PagerViewsAdapter(view, result);
				return result;
			}
			else if(view instanceof ViewGroup){
				Object arrayObj=ResourceUtils.toObjectArray(data);
				String[] names=null;
				if(arrayObj!=null){
					Object[] newArray=(Object[])arrayObj;

					names=new String[newArray.length];
					for(int i=0;i<newArray.length;i++){
						if(newArray[i] instanceof Class<?>){
							names[i]=((Class<?>)newArray[i]).getName();
						}
						else{
							names[i]=String.valueOf(newArray[i]);
						}
					}
				}
				else if(data instanceof Class<?>){
					names=new String[1];
					names[0]=((Class<?>)data).getName();
				}
				else{
					names=StringSplitter.splitByChar(String.valueOf(data), '|');
				}
				for(String pageName:names){
					pageName=pageName.trim();
					if (pageName.endsWith(".iyu")) {
						pageName = pageName.substring(0, pageName.length() - 4);
					}
					int iyuID=_APPINFO.addIyuID(pageName);
					addPage(pageName, (ViewGroup)view, iyuID, null);
				}
			}
		}
		return null;
	}
	/**
	 * Creates a MediaPlayer and sets its data source from the string form of data through
	 * DrawableLoader.setMediaSource; playback is started later through bfms.
	 */
	public MediaPlayer bfm(Object data){
		MediaPlayer mediaPlayer =new MediaPlayer() ;
		DrawableLoader.setMediaSource(_APPINFO,mediaPlayer,String.valueOf(data));
		return mediaPlayer;
	}
	/**
	 * Runs one action on a MediaPlayer chosen by code: "st", "pe", "sp" and "re" start, pause,
	 * stop and release with exceptions swallowed, "ip" returns isPlaying or false when that
	 * throws, and "dn" and "cn" return duration and position. Returns null for all but the query
	 * codes, and does nothing when the first argument is not a MediaPlayer or the code is null.
	 */
	public Object bfms(Object mediaPlayer, Object objSrc) {
		Object value = null;
		if (mediaPlayer instanceof MediaPlayer ) {
			MediaPlayer ins=(MediaPlayer) mediaPlayer;	
			String src=null;
			if(objSrc!=null){
				src=objSrc.toString();
			}
			if (src != null) {
				if (src.equals("st")) {
					try{
						ins.start();
					}
					catch(Exception e){}
				} else if (src.equals("pe")) {
					try{
						ins.pause();
					}
					catch(Exception e){}
				} else if (src.equals("sp")) {
					try{
						ins.stop();
					}
					catch(Exception e){}
				}
				else if (src.equals("re")) {
					try{
						ins.release();
					}
					catch(Exception e){}
				}
				else if (src.equals("ip")) {//isplaying
					try{
						value=ins.isPlaying();
					}
					catch(Exception e){value=false;}
				}
				else if (src.equals("dn")) {//duration
					value=ins.getDuration();
				}
				else if (src.equals("cn")) {//currentposition
					value=ins.getCurrentPosition();
				}
				else{
					// Any other string is taken as a new source; the player is stopped and reset
					// first because MediaPlayer accepts setDataSource only in its idle state, and
					// errors from a player that is already idle are ignored.
					try{
						ins.stop();
						ins.reset();
					}
					catch(Exception e){}	
					DrawableLoader.setMediaSource(_APPINFO,ins,String.valueOf(src));
				}
			}
		}
		return value;
	}
	public Object bfms(Object mediaPlayer,Object action,Object arg1){
		if (mediaPlayer instanceof MediaPlayer) {
			MediaPlayer mp=(MediaPlayer)mediaPlayer;
			// "seekto" seeks to the integer position in milliseconds; "sl" turns looping on only
			// when arg1 equals Boolean.TRUE, so the string "true" turns it off. Always returns
			// null.
			if("seekto".equals(action)){
				mp.seekTo(ValueConverter.toInt(arg1));
			}
			else if("sl".equals(action)){
				mp.setLooping(arg1.equals(true));
			}
		}
		return null;
	}
	public Object bfms(Object mediaPlayer,Object action,Object arg1,Object arg2){
		if (mediaPlayer instanceof MediaPlayer) {
			MediaPlayer mp=(MediaPlayer)mediaPlayer;
			// "volume" sets the left and right channel volumes from arg1 and arg2 as floats;
			// MediaPlayer expects values from 0.0 to 1.0.
			if("volume".equals(action)){
				mp.setVolume(ValueConverter.toFloat(arg1), ValueConverter.toFloat(arg2));
			}
		}
		return null;
	}
	/**
	 * Saves at quality 100 to the path given by DrawableLoader.resolvePath; non-Bitmap input is
	 * ignored silently.
	 */
	public void bfs(Object bitmap,Object filepath){
		if(bitmap instanceof Bitmap){
			BitmapHelper.save((Bitmap)bitmap, 100, DrawableLoader.resolvePath(_APPINFO,String.valueOf(filepath)));
		}
	}
	/**
	 * Same as the two-argument form but with the compression quality converted from the caller's
	 * value.
	 */
	public void bfs(Object bitmap,Object quality,Object filepath){
		if(bitmap instanceof Bitmap){
			BitmapHelper.save((Bitmap)bitmap, ValueConverter.toInt(quality), DrawableLoader.resolvePath(_APPINFO,String.valueOf(filepath)));
		}
	}
	public void bfv(Object objPath){
		bfv(objPath,null);
	}
	public void bfv(Object objPath, Object objApp) {
		Intent mediaIntent = new Intent("android.intent.action.VIEW");
		// NEW_TASK allows starting from a context that is not an Activity, and CLEAR_TASK clears
		// any existing task of the target before it starts.
		mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
		.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mediaIntent.setDataAndType(AppUtils.getFileUri(_APPINFO.c, new File(String.valueOf(objPath))), "video/*");
		_APPINFO.c.startActivity(mediaIntent);
	}
	/**
	 * Sets the source of a VideoView: a Uri is used as is, a string that ResourceUtils.isUrl
	 * accepts (checked in lower case, used in its original case) becomes a Uri, and anything else
	 * is treated as a local path through DrawableLoader.resolvePath.
	 */
	public void bfvs(Object container, Object objPath) {
		VideoView view = null;
		if (container instanceof VideoView) {
			view = (VideoView) container;
		} else {
			view = (VideoView) _APPINFO.findViewById(container,
					String.valueOf(container));
		}
		if (objPath instanceof Uri) {
			view.setVideoURI((Uri) objPath);
		} else {
			String src = String.valueOf(objPath);
			if (ResourceUtils.isUrl(src.toLowerCase())) {
				view.setVideoURI(Uri.parse(src));
			} else {
				view.setVideoPath(DrawableLoader.resolvePath(_APPINFO,src));
			}
		}
	}
	/**
	 * Controls a VideoView by code: "st" requests focus and starts, "pe" pauses, "sp" stops
	 * playback, "ip", "dn" and "cn" return playing state, duration and position, and "media"
	 * attaches a new MediaController anchored to the view and returns it. Other codes return null.
	 */
	public Object bfvss(Object container, Object action) {
		Object result = null;
		VideoView view = null;
		if (container instanceof VideoView) {
			view = (VideoView) container;
		} else {
			view = (VideoView) _APPINFO.findViewById(container,
					String.valueOf(container));
		}
		if ("st".equals(action)) {
			view.requestFocus();
			view.start();
		} else if ("pe".equals(action)) {
			view.pause();
		} else if ("sp".equals(action)) {
			view.stopPlayback();
		}else if ("ip".equals(action)) {//isplaying
			try{
				result=view.isPlaying();
			}
			catch(Exception e){result=false;}
		}
		else if ("dn".equals(action)) {//duration
			result=view.getDuration();
		}
		else if ("cn".equals(action)) {//currentposition
			result=view.getCurrentPosition();
		}
		else if ("media".equals(action)) {
			MediaController mediaController = new MediaController(_APPINFO.c);
			mediaController.setAnchorView(view);
			view.setMediaController(mediaController);
			result = mediaController;
		}
		return result;
	}
	public Object bfvss(Object container,Object action,Object arg1){
		VideoView view = null;
		if (container instanceof VideoView) {
			view = (VideoView) container;
		} else {
			view = (VideoView) _APPINFO.findViewById(container,
					String.valueOf(container));
		}
		if("seekto".equals(action)){
			view.seekTo(ValueConverter.toInt(arg1));
		}
		return null;
	}
	/**
	 * Prepares screen recording on Lollipop and later into the resolved path with the given size,
	 * bit rate and density. The ScreenRecorder is a static singleton: the first call creates and
	 * prepares it, later calls reconfigure the existing one until blp("re") releases it. Below
	 * Lollipop nothing happens.
	 */
	public void blp(Object path,Object width,Object height, Object bitRate,
			Object dpi) {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			if(ScreenRecorder.instance==null){
				ScreenRecorder.instance=new ScreenRecorder(_APPINFO.a);
				ScreenRecorder.instance.prepare(DrawableLoader.resolvePath(_APPINFO,ValueConverter.toStr(path)),
						ValueConverter.toInt(width),ValueConverter.toInt(height),ValueConverter.toInt(bitRate),ValueConverter.toInt(dpi));
			}
			else{
				ScreenRecorder.instance.reconfigure(DrawableLoader.resolvePath(_APPINFO,ValueConverter.toStr(path)),
						ValueConverter.toInt(width),ValueConverter.toInt(height),ValueConverter.toInt(bitRate),ValueConverter.toInt(dpi));
			}
		}
	}
	/**
	 * Controls the shared ScreenRecorder: "st" and "sp" switch recording on and off and return
	 * true, "re" releases it and clears the static field so the next five-argument blp creates a
	 * fresh one, and "ip" returns isRecording. Returns false below Lollipop, before blp has
	 * prepared a recorder, or for an unknown code.
	 */
	public boolean blp(Object o) {
		boolean result=false;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			if(ScreenRecorder.instance!=null){
				if (o.equals("st")) {//start
					ScreenRecorder.instance.setRecording(true);
					result=true;
				} else if (o.equals("sp")) {// stop
					ScreenRecorder.instance.setRecording(false);
					result=true;
				}
				else if (o.equals("re")) {//release
					ScreenRecorder.instance.release();
					ScreenRecorder.instance=null;
					result=true;
				}
				else if(o.equals("ip")){
					result=ScreenRecorder.instance.isRecording();
				}
			}
		}
		return result;
	}
	/**
	 * With "sp" the given recorder is stopped and released and null is returned; an
	 * IllegalStateException from stop, thrown when the recorder is not recording, still leads to
	 * release. Any other value is an output path: a new recorder is created whatever rc was, and
	 * it is returned only if prepare and start succeed; on failure it is released and null is
	 * returned.
	 */
	public MediaRecorder bly(MediaRecorder rc, Object objPath) {
		MediaRecorder result = null;
		if (objPath.equals("sp")) {
			if (rc != null) {
				try {
					rc.stop();
					rc.release();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					rc.release();
				}
			}
		} else {
			rc = new MediaRecorder();
			// MediaRecorder requires this order: audio source, then output format, then output
			// file and encoder, then prepare and start; reordering these calls throws
			// IllegalStateException.
			rc.setAudioSource(MediaRecorder.AudioSource.MIC);
			rc.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			String audioFile = DrawableLoader.resolvePath(_APPINFO,String.valueOf(objPath));
			// The output file is created through FileHelper.createFile before its path is given to
			// the recorder.
			FileHelper.createFile(audioFile,false);
			rc.setOutputFile(audioFile);
			rc.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			try {
				rc.prepare();
				rc.start();
				result = rc;
			} catch (Exception e) {
				e.printStackTrace();
				rc.release();
			}
		}
		return result;
	}
	/**
	 * Turns space separated signed decimal byte text, as produced by otob, back into a String,
	 * decoding with charset or with the platform default when it is null. Returns null when value
	 * cannot be parsed or the charset is unknown. Example: "72 105" with "UTF-8" gives "Hi".
	 */
	public String btoo(String charset, String value) {
		String result = null;
		byte[] data = null;
		try {
			data = parseDecimalBytes(value.trim());
		} catch (Exception e) {}
		if (data != null) {
			if (charset == null) {
				result = new String(data);
			} else {
				try {
					result = new String(data, charset);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	/**
	 * Same decoding for a byte array; a null array gives null.
	 */
	public String btoo(String charset, byte[] data) {
		String result = null;
		if (data != null) {
			if (charset == null) {
				result = new String(data);
			} else {
				try {
					result = new String(data, charset);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	/**
	 * Parses decimal byte text and writes the bytes to the resolved path. With canCover true an
	 * existing file is overwritten; with false the write happens only when nothing exists at the
	 * path yet. Unparseable text writes nothing.
	 */
	public void btoo(String data, String fileName, boolean canCover) {
		byte[] bytes = null;
		try {
			bytes = parseDecimalBytes(data.trim());
		} catch (Exception e) {}
		if (bytes != null) {
			String path = DrawableLoader.resolvePath(_APPINFO,fileName);
			File file = new File(path);
			if ((canCover) || (!file.exists())) {
				FileHelper.writeBytes(path, bytes);
			}
		}
	}
	/**
	 * Byte array form of the same write; a null array is ignored.
	 */
	public void btoo(byte[] bytes, String fileName, boolean canCover) {
		if (bytes != null) {
			String path = DrawableLoader.resolvePath(_APPINFO,fileName);
			File file = new File(path);
			if ((canCover) || (!file.exists())) {
				FileHelper.writeBytes(path, bytes);
			}
		}
	}
	/**
	 * Resolves a Class from a Class, from a class name string through
	 * ReflectionHelper.classForName, or from any other object's own runtime class, then casts data
	 * to it. Class.cast returns the same reference or throws ClassCastException, and null data
	 * passes through.
	 */
	public Object cast(Object name, Object data) {
		Class<?> clazz = null;
		if (name instanceof Class<?>) {
			clazz = (Class<?>) name;
		} else if (name instanceof String) {
			String str = String.valueOf(name);
			clazz = ReflectionHelper.classForName(str);
		} else {
			clazz = name.getClass();
		}
		return clazz.cast(data);
	}
	/**
	 * Looks the class up by the string form of name through ReflectionHelper.classForName.
	 */
	public Class<?> cls(Object name) {
		return ReflectionHelper.classForName(String.valueOf(name));
	}
	/**
	 * Loads the class through a specific loader, such as one returned by loadjar; returns null
	 * when the first argument is not a ClassLoader or the class is not found.
	 */
	public Class<?> cls(Object classLoader, Object name) {
		Class<?> result = null;
		if (classLoader instanceof ClassLoader) {
			ClassLoader loader = (ClassLoader) classLoader;
			try {
				result = loader.loadClass(String.valueOf(name));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Lists the constructors ("init"), methods ("method") or fields ("field") declared by the
	 * class itself, private ones included and inherited ones left out, as the getDeclared calls
	 * define. Other codes or a non-Class give null.
	 */
	public Object[] clssm(Object objClass, Object src) {
		Object[] result = null;
		if (objClass instanceof Class<?>) {
			Class<?> ins = (Class<?>) objClass;
			if (src.equals("init")) {
				result = ins.getDeclaredConstructors();
			} else if (src.equals("method")) {
				result = ins.getDeclaredMethods();
			} else if (src.equals("field")) {
				result = ins.getDeclaredFields();
			}
		}
		return result;
	}
	/**
	 * Runs a control code on a view animation or a property animator, testing AnimationSet before
	 * Animation and AnimatorSet before Animator. "clone" and "running" exist only for animators
	 * and return the copy or the running state; everything else returns null.
	 */
	public Object dh(Object objAnim, Object src) {
		Object result = null;
		if (objAnim instanceof AnimationSet) {
			AnimationSet animationSet = (AnimationSet) objAnim;
			if (src.equals("cancel")) {
				animationSet.cancel();
			} else if (src.equals("reset")) {
				animationSet.reset();
			} else if (src.equals("start")) {
				animationSet.start();
			}
		} else if (objAnim instanceof AnimatorSet) {
			AnimatorSet animation = (AnimatorSet) objAnim;
			if (src.equals("cancel")) {
				animation.cancel();
			} else if (src.equals("clone")) {
				result = animation.clone();
			} else if (src.equals("start")) {
				animation.start();
			} else if (src.equals("running")) {
				result = animation.isRunning();
			}
		} else if (objAnim instanceof Animation) {
			Animation animation = (Animation) objAnim;
			if (src.equals("cancel")) {
				animation.cancel();
			} else if (src.equals("reset")) {
				animation.reset();
			} else if (src.equals("start")) {
				animation.start();
			}
		} else if (objAnim instanceof Animator) {
			Animator animation = (Animator) objAnim;
			if (src.equals("cancel")) {
				animation.cancel();
			} else if (src.equals("clone")) {
				result = animation.clone();
			} else if (src.equals("start")) {
				animation.start();
			} else if (src.equals("running")) {
				result = animation.isRunning();
			}
		}
		return result;
	}
	/**
	 * Sets one property by code: "duration", "delay" and "repeat" take numbers, "enabled", "after"
	 * and "before" set fill flags only when arg1 equals Boolean.TRUE, "add" appends an Animation
	 * to an AnimationSet, and "target" binds an animator to a view found directly or by id. The
	 * set types are checked before their base classes because AnimationSet is an Animation and
	 * AnimatorSet an Animator, and only the set branch handles "add". Always returns null.
	 */
	public Object dh(Object objAnim, Object src, Object arg1) {
		Object result = null;
		if (objAnim instanceof AnimationSet) {
			AnimationSet animationSet = (AnimationSet) objAnim;
			if (src.equals("duration")) {
				animationSet.setDuration(ValueConverter.toLong(arg1));
			} else if (src.equals("enabled")) {
				animationSet.setFillEnabled(arg1.equals(true));
			} else if (src.equals("after")) {
				animationSet.setFillAfter(arg1.equals(true));
			} else if (src.equals("before")) {
				animationSet.setFillBefore(arg1.equals(true));
			} else if (src.equals("delay")) {
				animationSet.setStartOffset(ValueConverter.toLong(arg1));
			} else if (src.equals("repeat")) {
				animationSet.setRepeatCount(ValueConverter.toInt(arg1));
			} else if (src.equals("add")) {
				animationSet.addAnimation((Animation) arg1);
			}
		} else if (objAnim instanceof AnimatorSet) {
			AnimatorSet animation = (AnimatorSet) objAnim;
			if (src.equals("duration")) {
				animation.setDuration(ValueConverter.toLong(arg1));
			} else if (src.equals("delay")) {
				animation.setStartDelay(ValueConverter.toLong(arg1));
			} else if (src.equals("target")) {
				View v = null;
				if (arg1 instanceof View) {
					v = (View) arg1;
				} else {
					v = _APPINFO.findViewById(arg1, String.valueOf(arg1));
				}
				animation.setTarget(v);
			}
		} else if (objAnim instanceof Animation) {
			Animation animation = (Animation) objAnim;
			if (src.equals("duration")) {
				animation.setDuration(ValueConverter.toLong(arg1));
			} else if (src.equals("delay")) {
				animation.setStartOffset(ValueConverter.toLong(arg1));
			} else if (src.equals("enabled")) {
				animation.setFillEnabled(arg1.equals(true));
			} else if (src.equals("after")) {
				animation.setFillAfter(arg1.equals(true));
			} else if (src.equals("before")) {
				animation.setFillBefore(arg1.equals(true));
			} else if (src.equals("repeat")) {
				animation.setRepeatCount(ValueConverter.toInt(arg1));
			}
		} else if (objAnim instanceof Animator) {
			Animator animation = (Animator) objAnim;
			if (src.equals("duration")) {
				animation.setDuration(ValueConverter.toLong(arg1));
			} else if (src.equals("delay")) {
				animation.setStartDelay(ValueConverter.toLong(arg1));
			} else if (src.equals("target")) {
				View v = null;
				if (arg1 instanceof View) {
					v = (View) arg1;
				} else {
					v = _APPINFO.findViewById(arg1, String.valueOf(arg1));
				}
				animation.setTarget(v);
			}
		}
		return result;
	}
	/**
	 * Only the two extremes are possible: true maps to fully opaque 1.0 and false to transparent
	 * 0.0, so dha(false, true) fades in.
	 */
	public AlphaAnimation dha(boolean fromAlpha, boolean toAlpha) {
		return new AlphaAnimation(fromAlpha == true ? 1.0f: 0.0f, toAlpha == true ? 1.0f : 0.0f);
	}
	/**
	 * Builds an ObjectAnimator that animates the named float property, such as "alpha" or
	 * "translationX", through the values in objValues, each converted with ValueConverter.toFloat;
	 * for example {0, 1} on "alpha" fades the view in. A target that cannot be found is passed on
	 * as null.
	 */
	public ObjectAnimator dhas(Object container, String propertyName, Object objValues) {
		View view = null;
		if (container instanceof View) {
			view = (View) container;
		} else {
			view = _APPINFO.findViewById(container, String.valueOf(container));
		}
		Object[] newArray=(Object[])ResourceUtils.toObjectArray(objValues);
		int len=newArray.length;
		float[] values=new float[len];
		for(int i=0;i<len;i++){
			values[i]=ValueConverter.toFloat(newArray[i]);
		}
		
		return ObjectAnimator.ofFloat(view, propertyName, values);
	}
	/**
	 * Wraps the given animators in an AnimatorSet played one after another for "sequen" or all at
	 * once for "together"; any other type returns a set with no children. Every element must be an
	 * Animator or the cast throws ClassCastException.
	 */
	public AnimatorSet dhast(String objType ,Object objAnim){
		Object[] newArray=(Object[])ResourceUtils.toObjectArray(objAnim);
		int len=newArray.length;
		Animator[] anims=new Animator[len];
		for(int i=0;i<len;i++){
			anims[i]=(Animator)newArray[i];
		}
		AnimatorSet animSet = new AnimatorSet();
		if (objType.equals("sequen")) {
			animSet.playSequentially(anims);
		} else if (objType.equals("together")) {
			animSet.playTogether(anims);
		}
		return animSet;
	}
	/**
	 * Creates an empty frame animation that plays once when oneShot equals Boolean.TRUE and loops
	 * otherwise; frames are added with the three-argument dhb.
	 */
	public AnimationDrawable dhb(Object oneShot) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		animationDrawable.setOneShot(oneShot.equals(true));
		return animationDrawable;
	}
	/**
	 * Starts, stops or, with "running", reports whether the frame animation runs; other codes and
	 * non-AnimationDrawable input give null.
	 */
	public Object dhb(Object objAnim, Object objDirection) {
		Object result = null;
		if (objAnim instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable) objAnim;
			if (objDirection.equals("start")) {
				animationDrawable.start();
			} else if (objDirection.equals("stop")) {
				animationDrawable.stop();
			} else if (objDirection.equals("running")) {
				result = animationDrawable.isRunning();
			}
		}
		return result;
	}
	/**
	 * Appends one frame shown for frameDuration milliseconds. The image may be a Drawable, a
	 * Bitmap wrapped in a BitmapDrawable, or anything else converted from its string form through
	 * ViewBinder.toDrawable.
	 */
	public void dhb(Object objAnim, Object objImg, Object frameDuration){	
		if (objAnim instanceof AnimationDrawable) {
			AnimationDrawable animation = (AnimationDrawable) objAnim;
			Drawable drawable=null;
			if(objImg instanceof Drawable){
				drawable=(Drawable)objImg;
			}
			else if(objImg instanceof Bitmap){
				drawable=new BitmapDrawable((Bitmap)objImg);
			}
			else{
				drawable=ViewBinder.toDrawable(String.valueOf(objImg), _APPINFO);
			}
			animation.addFrame(drawable, ValueConverter.toInt(frameDuration));
		}
	}
	/**
	 * setAnimationListener replaces any earlier listener; a listener of another type is ignored.
	 */
	public void dhon(Animation ani, Object listener) {
		if (listener instanceof Animation.AnimationListener) {
			Animation.AnimationListener animationListener = (Animation.AnimationListener) listener;
			ani.setAnimationListener(animationListener);
		}
	}
	/**
	 * Unlike dhon, addListener accumulates, so calling this twice registers both listeners.
	 */
	public void dhonx(Animator ani, Object listener) {
		if (listener instanceof Animator.AnimatorListener) {
			Animator.AnimatorListener animatorListener = (Animator.AnimatorListener) listener;
			ani.addListener(animatorListener);
		}
	}
	public RotateAnimation dhr(float fromDegrees, float toDegrees){
		return new RotateAnimation(fromDegrees, toDegrees);
	}
	/**
	 * pivotXType and pivotYType take the Animation constants ABSOLUTE, RELATIVE_TO_SELF or
	 * RELATIVE_TO_PARENT, and each pivot value is read in that unit; RELATIVE_TO_SELF with 0.5
	 * rotates around the view's centre.
	 */
	public RotateAnimation dhr(float fromDegrees, float toDegrees,
			int pivotXType, float pivotXValue, int pivotYType, float pivotYValue){
		return new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
	}
	public ScaleAnimation dhs(float fromX, float toX, float fromY, float toY){
		return new ScaleAnimation(fromX, toX, fromY, toY);
	}
	/**
	 * Same pivot rules as the six-argument dhr: RELATIVE_TO_SELF with 0.5 scales from the view's
	 * centre instead of its top-left corner.
	 */
	public ScaleAnimation dhs(float fromX, float toX, float fromY, float toY,
			int pivotXType, float pivotXValue, int pivotYType, float pivotYValue){
		return new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
	}
	/**
	 * Appends each element of animations to an existing set and returns it for chaining; every
	 * element must be an Animation.
	 */
	public AnimationSet dhset(AnimationSet result, Object animations) {
		Object[] values = (Object[]) ResourceUtils.toObjectArray(animations);
		for (Object ani : values) {
			result.addAnimation((Animation) ani);
		}
		return result;
	}
	/**
	 * Builds a new set; share true makes all children use the set's interpolator instead of their
	 * own.
	 */
	public AnimationSet dhset(boolean share, Object animations){
		AnimationSet result = new AnimationSet(share);
		Object[] values = (Object[]) ResourceUtils.toObjectArray(animations);
		for (Object ani : values) {
			result.addAnimation((Animation) ani);
		}
		return result;
	}
	public TranslateAnimation dht(float fromXDelta, float toXDelta, float fromYDelta,
			float toYDelta){
		return new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
	}
	public void end() {
		_APPINFO.a.finish();
	}
	public void endkeyboard() {//隐藏软键盘
		// peekDecorView returns null before the window has a decor view, in which case there is no
		// window token to hide the keyboard from and nothing is done.
		View localView = _APPINFO.a.getWindow().peekDecorView();
		if (localView != null) {
			InputMethodManager imm=(InputMethodManager)_APPINFO.a.getSystemService("input_method");
			imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
		}
	}
	/**
	 * Sends a MAIN/HOME intent so the launcher comes to the front; nothing is finished, so the app
	 * stays in the background.
	 */
	public void ends() {
		Intent mainActivityIntent = new Intent("android.intent.action.MAIN");
		mainActivityIntent.addCategory("android.intent.category.HOME");
		mainActivityIntent
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		_APPINFO.c.startActivity(mainActivityIntent);
	}
	/**
	 * Dismisses every dialog utw has recorded, from any instance since the list is static, and
	 * then empties the list.
	 */
	public void endutw() {
		if (dialogs != null) {
			for (AlertDialog dialog : (ArrayList<AlertDialog>) dialogs) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			dialogs.clear();
		}
	}
	/**
	 * fc, fd, fdir, fe, fj, fl, fo, fr, fs, ft, fuz and fw hand their arguments unchanged to the
	 * matching DrawableLoader method together with _APPINFO and return its result unchanged.
	 */
	public boolean fc(Object sourceName, Object targetName) {
		return DrawableLoader.copy(_APPINFO,sourceName, targetName);
	}
	public boolean fc(Object sourceName, Object targetName, Object isCoverTarget) {
		return DrawableLoader.copyWithOverwrite(_APPINFO,sourceName, targetName,
				isCoverTarget);
	}
	public int fd(Object path) {
		return DrawableLoader.deletePath(_APPINFO,path);
	}
	public String fdir() {
		return DrawableLoader.getBaseDir(_APPINFO);
	}
	public String fdir(Object dirName) {
		return DrawableLoader.getDir(_APPINFO,dirName);
	}
	public boolean fe(Object fileName) {
		return DrawableLoader.exists(_APPINFO,fileName);
	}
	/**
	 * Resolves the path first so the same path forms as the other file methods work;
	 * File.isDirectory returns false both for plain files and for paths that do not exist.
	 */
	public boolean fi(Object path){
		String newPath=DrawableLoader.resolvePath(_APPINFO, String.valueOf(path));
		File file=new File(newPath);
		return file.isDirectory();
	}
	/**
	 * fj and fuzs call the same DrawableLoader extract methods, so the two names behave alike.
	 */
	public int fj(Object zipFile, Object targetDir) {
		return DrawableLoader.extract(_APPINFO, zipFile, targetDir);
	}
	public int fj(Object zipFile, Object targetDir, Object charset) {
		return DrawableLoader.extractWithOption(_APPINFO, zipFile,
				targetDir, charset);
	}
	public String[] fl(Object path) {
		return DrawableLoader.listFiles(_APPINFO,path);
	}
	public String[] fl(Object path, Object fileFilter) {
		return DrawableLoader.listFilesFiltered(_APPINFO,path, fileFilter);
	}
	public void fo(Object fileName) {
		DrawableLoader.open(_APPINFO,fileName);
	}
	public String fr(Object fileName) {
		return DrawableLoader.readText(_APPINFO,fileName);
	}
	public String fr(Object fileName, Object charset) {
		return DrawableLoader.readTextWithCharset(_APPINFO,fileName, charset);
	}
	public long fs(Object fileName) {
		return DrawableLoader.size(_APPINFO,fileName);
	}
	public boolean ft(Object source, Object target) {
		return DrawableLoader.move(_APPINFO,source, target);
	}
	/**
	 * Posts a notification through SystemHelper.sendNotification with all five values passed on as
	 * given.
	 */
	public void ftz(Object id, Object title, Object text, Object ticker, Object open) {
		SystemHelper.sendNotification(_APPINFO,id, title, text,
				ticker, open);
	}
	public int fuz(Object source, Object zipFile, Object withRoot) {
		return DrawableLoader.compress(_APPINFO,source, zipFile, withRoot);
	}
	public int fuz(Object source, Object zipFile, Object withRoot, Object charset) {
		return DrawableLoader.compressWithOption(_APPINFO, source,
				zipFile, withRoot, charset);
	}
	public int fuzs(Object zipFile, Object targetDir) {
		return DrawableLoader.extract(_APPINFO,zipFile, targetDir);
	}
	public int fuzs(Object zipFile, Object targetDir, Object charset) {
		return DrawableLoader.extractWithOption(_APPINFO, zipFile,
				targetDir, charset);
	}
	public boolean fw(Object path, Object text) {
		return DrawableLoader.writeText(_APPINFO,path, text);
	}
	public boolean fw(Object path, Object text, Object charset) {
		return DrawableLoader.writeTextWithCharset(_APPINFO, path,
				text, charset);
	}
	/**
	 * Reads one extra by key from the Intent that started _APPINFO.a; null when that Intent has no
	 * extras or the key is absent.
	 */
	public Object git(Object key) {
		Bundle localBundle = _APPINFO.a.getIntent().getExtras();
		return localBundle != null ? localBundle.get(String.valueOf(key)) : null;
	}
	/**
	 * Reads one field of an Intent by name: action, type, flags, data Uri, data string or
	 * component. A non-Intent or an unknown name yields null.
	 */
	public Object git(Object objIntent, Object src) {
		Object value = null;
		Intent intent = null;
		if (objIntent instanceof Intent) {
			intent = (Intent) objIntent;
		}
		if (intent != null) {
			if (src.equals("action")) {
				value = intent.getAction();
			} else if (src.equals("type")) {
				value = intent.getType();
			} else if (src.equals("flags")) {
				value = intent.getFlags();
			} else if (src.equals("data")) {
				value = intent.getData();
			} else if (src.equals("datastring")) {
				value = intent.getDataString();
			} else if (src.equals("component")) {
				value = intent.getComponent();
			}
		}
		return value;
	}
	/**
	 * Only "extra" is handled, reading the key from the Intent's extras bundle; a missing bundle
	 * gives null.
	 */
	public Object git(Object objIntent,Object src,Object key){
		Object value = null;
		Intent intent = null;
		if (objIntent instanceof Intent) {
			intent = (Intent) objIntent;
		}
		if (intent != null) {
			if (src.equals("extra")) {
				Bundle extras=intent.getExtras();
				value=extras==null?null:extras.get(String.valueOf(key));
			}
		}
		return value;
	}
	/**
	 * Accepts an id in any form _APPINFO.findViewById understands, passing both the raw object and
	 * its string form.
	 */
	public View gvs(Object viewId) {
		return _APPINFO.findViewById(viewId,
				String.valueOf(viewId));
	}
	/**
	 * Searches for id inside the subtree of data instead of the whole window; when id is already a
	 * View it is returned as is without checking that it belongs to data.
	 */
	public View gvs(Object data, Object id) {
		View dataView = null;
		if (data instanceof View) {
			dataView = (View) data;
		} else {
			dataView = _APPINFO.findViewById(data,
					String.valueOf(data));
		}
		View target = null;
		if (id instanceof View) {
			target = (View) id;
		} else {
			target = _APPINFO.findViewById(dataView, id,
					String.valueOf(id));
		}
		return target;
	}
	/**
	 * Downloads url to the resolved path with append mode off and returns HttpHelper.download's
	 * int result unchanged.
	 */
	public int hd(Object url, Object path) {
		return HttpHelper.download(String.valueOf(url), DrawableLoader.resolvePath(_APPINFO,String
				.valueOf(path)), false);
	}
	/**
	 * Append mode is on only when appendMode equals Boolean.TRUE; the string "true" does not
	 * enable it.
	 */
	public int hd(Object url, Object path,Object appendMode){
		return HttpHelper.download(String.valueOf(url), DrawableLoader.resolvePath(_APPINFO,String
				.valueOf(path)), appendMode.equals(Boolean.valueOf(true)));
	}
	/**
	 * cookie, useragent, proxy and post are cast to String, so each must be a String or null,
	 * while appendMode and usegzip must be non-null and count as enabled only when equal to
	 * Boolean.TRUE.
	 */
	public int hd(Object url,Object path,Object appendMode,Object cookie,Object useragent,Object proxy,
			Object usegzip,Object post){
		return HttpHelper.downloadWithOptions(String.valueOf(url), DrawableLoader.resolvePath(_APPINFO,String
				.valueOf(path)), appendMode.equals(Boolean.valueOf(true)),(String)cookie,(String)useragent,(String)proxy,usegzip.equals(Boolean.valueOf(true)),(String)post);
	}
	/**
	 * Creates a downloader for the resolved path and attaches the listener; tasks are added and
	 * started with hdfla.
	 */
	public FileDownloader hdfl(Object path,Object listener){
		FileDownloader fd = new FileDownloader(DrawableLoader.resolvePath(_APPINFO,String.valueOf(path)));
		setDownloadListener(fd,listener);
		return fd;
	}
	public FileDownloader hdfl(Object path,Object url,Object listener){
		FileDownloader fd = new FileDownloader(DrawableLoader.resolvePath(_APPINFO,String.valueOf(path)),DrawableLoader.resolvePath(_APPINFO,String.valueOf(url)));
		setDownloadListener(fd,listener);
		return fd;
	}
	/**
	 * Also passes a start and end position converted to int and an append flag that is true only
	 * for Boolean.TRUE.
	 */
	public FileDownloader hdfl(Object path,Object url,Object startPosition,Object endPosition,Object appendMode,Object listener){
		FileDownloader fd = new FileDownloader(DrawableLoader.resolvePath(_APPINFO,String.valueOf(path)),DrawableLoader.resolvePath(_APPINFO,String.valueOf(url))
				,ValueConverter.toInt(startPosition),ValueConverter.toInt(endPosition),appendMode.equals(Boolean.valueOf(true)));
		setDownloadListener(fd,listener);
		return fd;
	}
	/**
	 * Adds one task with a numeric id and a tag, then calls start on the downloader after every
	 * addition.
	 */
	public void hdfla(Object fd,Object url,Object id,Object tag){
		if(fd instanceof FileDownloader){
			FileDownloader downloader=(FileDownloader)fd;
			downloader.addTask(String.valueOf(url), ValueConverter.toInt(id), tag);
			downloader.start();
		}
	}
	/**
	 * Same as the four-argument form, but the task saves to its own resolved path.
	 */
	public void hdfla(Object fd,Object url,Object id,Object tag,Object savePath){
		if(fd instanceof FileDownloader){
			FileDownloader downloader=(FileDownloader)fd;
			downloader.addTaskWithPath(String.valueOf(url), ValueConverter.toInt(id), tag,DrawableLoader.resolvePath(_APPINFO,String
					.valueOf(savePath)));
			downloader.start();
		}
	}
	/**
	 * The single string is a command or a URL. "cookie" and "del cookie" go whole to
	 * HttpHelper.handleCookie, a value beginning with "cookie:" passes only what follows that
	 * seven-character prefix, so "cookie:a=1" passes "a=1", and anything else is fetched with
	 * HttpHelper.request without header or cookie.
	 */
	public String hs(Object data) {
		String key=String.valueOf(data);
		String result = null;
		if("cookie".equals(key)){
			result=HttpHelper.handleCookie(key);
		}
		else if("del cookie".equals(key)){
			result=HttpHelper.handleCookie(key);
		}
		else if(key.startsWith("cookie:")){
			result=HttpHelper.handleCookie(key.substring(7));
		}
		else{
			result=HttpHelper.request(key, null, null);
		}
		return result;
	}
	/**
	 * header and cookie are cast to String, so only a String or null is accepted.
	 */
	public String hs(Object url, Object header) {
		return HttpHelper.request(String.valueOf(url), (String)header, null);
	}
	public String hs(Object url, Object header,Object cookie) {
		return HttpHelper.request(String.valueOf(url), (String)header, (String)cookie);
	}
	public String hs(Object url, Object header,Object cookie,Object postData) {
		return HttpHelper.requestWithData(String.valueOf(url), (String)header, (String)cookie, (String)postData);
	}
	public String hs(Object url, Object header,Object cookie,Object postData,Object useGet) {
		return HttpHelper.requestWithFlag(String.valueOf(url), (String)header, (String)cookie, (String)postData,
				useGet.equals(Boolean.valueOf(true)));
	}
	/**
	 * Uses fixed 20000 millisecond connect and read timeouts and a null encoding, which the
	 * nine-argument form lets the caller choose. useGet must be non-null and counts only when
	 * equal to Boolean.TRUE.
	 */
	public String hs(Object url, Object header,Object cookie,Object postData,Object useGet,Object userAgent) {
		return HttpHelper.requestFull(String.valueOf(url), (String)header, (String)cookie, (String)postData,
				useGet.equals(Boolean.valueOf(true)), (String)userAgent, 20000, 20000, null);
	}
	public String hs(Object url, Object header,Object cookie,Object postData,Object useGet,Object userAgent,Object connTimeout,Object readTimeout,Object encoding) {
		return HttpHelper.requestFull(String.valueOf(url),(String)header, (String)cookie, (String)postData,
				useGet.equals(Boolean.valueOf(true)), (String)userAgent, ValueConverter.toInt(connTimeout),  ValueConverter.toInt(readTimeout), (String)encoding);
	}
	/**
	 * Uploads one file through HttpHelper.upload with every argument converted by
	 * ValueConverter.toStr; any exception is swallowed and null returned.
	 */
	public String huf(Object objURL, Object objFilePath, Object objFileName,
			Object objFileKey) {
		String result = null;
		try {
			result = HttpHelper.upload(_APPINFO,
					ValueConverter.toStr(objURL), ValueConverter.toStr(objFilePath),
					ValueConverter.toStr(objFileName), ValueConverter.toStr(objFileKey));
		} catch (Exception e) {}
		return result;
	}
	/**
	 * Differs from the four-argument form only in also passing file locations to
	 * HttpHelper.uploadWithOption; failures likewise give null.
	 */
	public String huf(Object objURL, Object objFilePaths, Object objFileNames,
			Object objFileKeys, Object objFileLocations) {
		String result = null;
		try {
			result = HttpHelper.uploadWithOption(_APPINFO,
					ValueConverter.toStr(objURL), ValueConverter.toStr(objFilePaths),
					ValueConverter.toStr(objFileNames), ValueConverter.toStr(objFileKeys),
					ValueConverter.toStr(objFileLocations));
		} catch (Exception e) {}
		return result;
	}
	/**
	 * Opens the target with an ACTION_VIEW intent on the Uri built by AppUtils.parseUri, so the
	 * system picks the handling app, such as a browser for an http address.
	 */
	public void hw(Object action) {
		Intent mIntent = new Intent();
		mIntent.setAction("android.intent.action.VIEW");
		Uri content_url = AppUtils.parseUri(_APPINFO.c, String.valueOf(action));
		mIntent.setData(content_url);
		_APPINFO.c.startActivity(mIntent);
	}
	/**
	 * Builds and starts the same kind of ACTION_VIEW intent as hw.
	 */
	public void hws(Object action) {
		Intent localIntent = new Intent();
		localIntent.setAction("android.intent.action.VIEW");
		Uri localUri = AppUtils.parseUri(_APPINFO.c, String.valueOf(action));
		localIntent.setData(localUri);
		_APPINFO.c.startActivity(localIntent);
	}
	/**
	 * Calls the named method on obj through ReflectionHelper.invoke with no arguments and returns
	 * its result.
	 */
	public Object java(Object obj,Object action){
		Context localContext = _APPINFO.c;
		return ReflectionHelper.invoke(obj, ValueConverter.toStr(action), (Object[])null);
	}
	/**
	 * args is first turned into an Object array by ResourceUtils.toObjectArray and then passed to
	 * ReflectionHelper.invoke.
	 */
	public Object java(Object obj,Object action,Object args){
		Context localContext = _APPINFO.c;
		Object [] newArray=(Object [])ResourceUtils.toObjectArray(args);
		return ReflectionHelper.invoke(obj, ValueConverter.toStr(action), newArray);
	}
	/**
	 * Reads the named field through ReflectionHelper.getField; objClass is passed on as given.
	 */
	public Object javags(Object objClass, Object name) {
		return ReflectionHelper.getField(objClass, ValueConverter.toStr(name));
	}
	/**
	 * classtypes is passed on untouched; a Class goes to getFieldIn, while any other objClass is
	 * used by its string form as a class name through getFieldInNamed.
	 */
	public Object javags(Object classtypes, Object objClass, Object name) {
		Object result = null;
		if (objClass instanceof Class<?>) {
			result = ReflectionHelper.getFieldIn(classtypes, (Class<?>) objClass,
					ValueConverter.toStr(name));
		} else {
			result = ReflectionHelper.getFieldInNamed(classtypes, objClass.toString(),
					ValueConverter.toStr(name));
		}
		return result;
	}
	/**
	 * Creates an instance with no constructor arguments, either from a Class or from the class
	 * named by objClass's string form.
	 */
	public Object javanew(Object objClass) {
		Object result = null;
		if (objClass instanceof Class<?>) {
			Context localContext = _APPINFO.c;
			result = ReflectionHelper.newInstance((Class<?>) objClass, (Object[])null);
		} else {
			Context localContext = _APPINFO.c;
			result = ReflectionHelper.newInstanceOf(objClass.toString(), (Object[])null);
		}
		return result;
	}
	/**
	 * args is turned into an Object array by ResourceUtils.toObjectArray before the
	 * ReflectionHelper constructor call.
	 */
	public Object javanew(Object objClass, Object args) {
		Object result = null;
		if (objClass instanceof Class<?>) {
			Context localContext = _APPINFO.c;
			result = ReflectionHelper.newInstance((Class<?>) objClass, (Object[])ResourceUtils.toObjectArray(args));
		} else {
			Context localContext = _APPINFO.c;
			result = ReflectionHelper.newInstanceOf(objClass.toString(), (Object[])ResourceUtils.toObjectArray(args));
		}
		return result;
	}
	/**
	 * Sets the field named by data1 to data2 through ReflectionHelper.setField and returns its
	 * result.
	 */
	public Object javass(Object objClass, Object data1, Object data2) {
		return ReflectionHelper.setField(objClass, ValueConverter.toStr(data1),
				data2);
	}
	/**
	 * Returns the boolean from ReflectionHelper boxed as a Boolean; a Class target and a class
	 * name go to different helper methods.
	 */
	public Object javass(Object classtypes, Object objClass, Object data1, Object data2) {
		Object result = null;
		if (objClass instanceof Class<?>) {
			result = Boolean.valueOf(ReflectionHelper.setFieldIn(classtypes, (Class<?>) objClass,
					ValueConverter.toStr(data1), data2));
		} else {
			result = Boolean.valueOf(ReflectionHelper.setFieldInNamed(classtypes, objClass.toString(),
					ValueConverter.toStr(data1), data2));
		}
		return result;
	}
	/**
	 * Invokes the named method with a null argument list, picking the helper by whether objClass
	 * is a Class or a name.
	 */
	public Object javax(Object classtypes, Object objClass, Object data) {
		Object result=null;
		if(objClass instanceof Class<?>){
			Context localContext = _APPINFO.c;
			result=ReflectionHelper.invokeIn(classtypes, (Class<?>)objClass, ValueConverter.toStr(data),null);
		}
		else{
			Context localContext = _APPINFO.c;
			result=ReflectionHelper.invokeInNamed(classtypes, objClass.toString(), ValueConverter.toStr(data),null);
		}
		return result;
	}
	/**
	 * Same as the three-argument javax, with arguments taken from value through
	 * ResourceUtils.toObjectArray.
	 */
	public Object javax(Object classtypes, Object objClass, Object data,Object value){
		Object result=null;
		if(objClass instanceof Class<?>){
			Context localContext = _APPINFO.c;
			result=ReflectionHelper.invokeIn(classtypes, (Class<?>)objClass, ValueConverter.toStr(data),(Object[])ResourceUtils.toObjectArray(value));
		}
		else{
			Context localContext = _APPINFO.c;
			result=ReflectionHelper.invokeInNamed(classtypes, objClass.toString(), ValueConverter.toStr(data),(Object[])ResourceUtils.toObjectArray(value));
		}
		return result;
	}
	/**
	 * "size" returns the entry count of a JSONObject or JSONArray and -1 for anything else; "json"
	 * returns the compact text form. Other codes return null.
	 */
	public Object json(Object objJson, Object objSrc) {
		Object value = null;
		if (objSrc.equals("size")) {
			if (objJson instanceof JSONObject) {
				value = ((JSONObject) objJson).length();
			} else if (objJson instanceof JSONArray) {
				value = ((JSONArray) objJson).length();
			} else {
				value = -1;
			}
		} else if (objSrc.equals("json")) {
			if (objJson instanceof JSONObject) {
				value = ((JSONObject) objJson).toString();
			} else if (objJson instanceof JSONArray) {
				value = ((JSONArray) objJson).toString();
			}
		}
		return value;
	}
	/**
	 * Handles "del", "get", "list" and "data". A lookup that throws JSONException, such as for a
	 * missing key or index, prints the error and returns null; "list" works only on a JSONObject,
	 * while "data" fetches a nested object from either type.
	 */
	@SuppressLint("NewApi")
	public Object json(Object objJson, Object objAction, Object data) {
		Object value = null;
		if (objAction.equals("del")) {
			if (objJson instanceof JSONObject) {
				((JSONObject) objJson).remove(String.valueOf(data));
			} else if (objJson instanceof JSONArray) {
				// JSONArray.remove exists only from API level 19 (KITKAT), so on older devices
				// deleting from an array does nothing.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
					((JSONArray) objJson).remove(ValueConverter.toInt(data));
				}
			}
		} else if (objAction.equals("get")) {
			try {
				if (objJson instanceof JSONObject) {
					value = ((JSONObject) objJson).get(String.valueOf(data));
				} else if (objJson instanceof JSONArray) {
					value = ((JSONArray) objJson).get(ValueConverter.toInt(data));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (objAction.equals("list")) {
			try {
				if (objJson instanceof JSONObject) {
					value = ((JSONObject) objJson)
							.getJSONArray(String.valueOf(data));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (objAction.equals("data")) {
			try {
				if (objJson instanceof JSONObject) {
					value = ((JSONObject) objJson)
							.getJSONObject(String.valueOf(data));
				} else if (objJson instanceof JSONArray) {
					value = ((JSONArray) objJson)
							.getJSONObject(ValueConverter.toInt(data));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}
	/**
	 * Parses the string form of src as a JSON object; text that is not a JSON object, a JSON array
	 * included, is printed and gives null.
	 */
	public JSONObject json(Object src) {
		JSONObject json = null;
		try {
			String data = String.valueOf(src);
			json = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Only "set" is handled. On a JSONArray the integer key is the position; put pads with nulls
	 * when the index is past the end, and a negative index throws JSONException, which is printed
	 * and ignored.
	 */
	public void json(Object objJson, Object objAction, Object key, Object value) {
		if (objAction.equals("set")) {
			try {
				if (objJson instanceof JSONObject) {
					((JSONObject) objJson).put(String.valueOf(key), value);
				} else if (objJson instanceof JSONArray) {
					((JSONArray) objJson).put(ValueConverter.toInt(key), value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Loads the dex or jar at the given path with _APPINFO.c's class loader as parent and returns
	 * the new loader without registering it; its classes are reached through cls(loader, name).
	 */
	public ClassLoader loadjar(Object objData) {
		return DrawableLoader.loadDex(_APPINFO,String.valueOf(objData), _APPINFO.c
				.getClassLoader());
	}
	/**
	 * When bRegister equals Boolean.TRUE the loader is also passed to
	 * DrawableLoader.injectDexLoader together with _APPINFO.c.
	 */
	public ClassLoader loadjar(Object path, Object bRegister) {
		DexClassLoader dl = DrawableLoader.loadDex(_APPINFO,String.valueOf(path),
				_APPINFO.c.getClassLoader());
		if (bRegister.equals(Boolean.valueOf(true))) {
			DrawableLoader.injectDexLoader(_APPINFO.c, dl);
		}
		return dl;
	}
	/**
	 * Uses the caller's parent loader; when parent is not a ClassLoader nothing is loaded and null
	 * is returned, and registration happens only for Boolean.TRUE.
	 */
	public ClassLoader loadjar(Object path, Object bRegister, Object parent) {
		DexClassLoader dl = null;
		if (parent instanceof ClassLoader) {
			dl = DrawableLoader.loadDex(_APPINFO,String.valueOf(path), (ClassLoader) parent);
			if (bRegister.equals(Boolean.valueOf(true))) {
				DrawableLoader.injectDexLoader(_APPINFO.c, dl);
			}
		}
		return dl;
	}
	/**
	 * Loads a native library by name through DrawableLoader.loadLibrary.
	 */
	public void loadso(Object libname) {
		DrawableLoader.loadLibrary(_APPINFO,String.valueOf(libname));
	}
	/**
	 * Builds a plain rectangle drawable filled with the converted colour.
	 */
	public Object ngde(Object color) {
		int c_int = ValueConverter.toColor(color);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(c_int);
		return gradientDrawable;
	}
	/**
	 * Rounds the corners only for a radius above zero; the radius is used directly in pixels, with
	 * no dp conversion.
	 */
	public Object ngde(Object cornerRadius, Object color) {
		int c_int = ValueConverter.toColor(color);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(c_int);
		int lmrc = ValueConverter.toInt(cornerRadius);
		if (lmrc > 0) {
			bg.setCornerRadius(lmrc);
		}
		return bg;
	}
	/**
	 * Draws a border only when borderWidth is above zero; the width is in pixels.
	 */
	public Object ngde(Object borderWidth,Object color,
			Object borderColor){
		int color_int=ValueConverter.toColor(color);
		int border_color_int=ValueConverter.toColor(borderColor);
		GradientDrawable bg =new GradientDrawable();
		bg.setColor(color_int);
		int border=ValueConverter.toInt(borderWidth);
		if(border>0){
			bg.setStroke(border, border_color_int);
		}
		return bg;
	}
	/**
	 * Combines the corner and border rules, each applying only when its value is above zero.
	 */
	public Object ngde(Object borderWidth,Object cornerRadius,Object color,
			Object borderColor){
		int color_int=ValueConverter.toColor(color);
		int border_color_int=ValueConverter.toColor(borderColor);
		GradientDrawable bg =new GradientDrawable();
		bg.setColor(color_int);
		int border=ValueConverter.toInt(borderWidth);
		int lmrc = ValueConverter.toInt(cornerRadius);
		if (lmrc > 0) {
			bg.setCornerRadius(lmrc);
		}
		if(border>0){
			bg.setStroke(border, border_color_int);
		}
		return bg;
	}
	/**
	 * Builds a gradient from colours separated by '|', such as "#FF0000|#0000FF", in the direction
	 * named by gradient; an unrecognised direction keeps the default TOP_BOTTOM. Corners and
	 * border follow the same above-zero rules as the other forms.
	 */
	public Object ngde(Object borderWidth,Object cornerRadius,Object colors,
			Object borderColor,Object gradient){
		int border_color_int=ValueConverter.toColor(borderColor);
		String[] colors_array=StringSplitter.splitByChar(String.valueOf(colors),'|');
		int[] colors_int=new int[colors_array.length];
		for(int i=0;i<colors_array.length;i++){
			colors_int[i]=ValueConverter.toColor(colors_array[i]);
		}
		String g=String.valueOf(gradient);
		GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		if(g.equals("topbottom")){
			orientation=GradientDrawable.Orientation.TOP_BOTTOM;
		}
		else if(g.equals("trbl")){
			orientation=GradientDrawable.Orientation.TR_BL;
		}
		else if(g.equals("rightleft")){
			orientation=GradientDrawable.Orientation.RIGHT_LEFT;
		}
		else if(g.equals("brtl")){
			orientation=GradientDrawable.Orientation.BR_TL;
		}
		else if(g.equals("bottomtop")){
			orientation=GradientDrawable.Orientation.BOTTOM_TOP;
		}
		else if(g.equals("bltr")){
			orientation=GradientDrawable.Orientation.BL_TR;
		}
		else if(g.equals("leftright")){
			orientation=GradientDrawable.Orientation.LEFT_RIGHT;
		}
		else if(g.equals("tlbr")){
			orientation=GradientDrawable.Orientation.TL_BR;
		}
		GradientDrawable bg =new GradientDrawable(orientation,colors_int);
		int border=ValueConverter.toInt(borderWidth);
		int lmrc = ValueConverter.toInt(cornerRadius);
		if (lmrc > 0) {
			bg.setCornerRadius(lmrc);
		}
		if(border>0){
			bg.setStroke(border, border_color_int);
		}
		return bg;
	}
	/**
	 * A new UiBuilder is made for every call, so no builder state carries over between calls.
	 */
	public Object nuibs(Object contents,Object parent,Object data){
		UiBuilder builder=new UiBuilder(_APPINFO);
		return builder.build(contents, parent, data);
	}
	/**
	 * Adds subview to viewport, each given as a View or an id; nothing happens when either cannot
	 * be found. A subview that already has a parent makes addView throw IllegalStateException.
	 */
	public void nvw(Object subview,Object viewport){
		View view=null;
		if(subview instanceof View){
			view=(View)subview;
		}
		else{
			view=_APPINFO.findViewById(subview, String.valueOf(subview));
		}
		if(view!=null){
			ViewGroup parent=null;
			if(viewport instanceof ViewGroup){
				parent=(ViewGroup)viewport;
			}
			else{
				parent=(ViewGroup)_APPINFO.findViewById(viewport, String.valueOf(viewport));
			}
			if(parent!=null){
				parent.addView(view);
			}
		}
	}
	/**
	 * Inserts at the given child index; -1 appends, and an index beyond the child count throws an
	 * out-of-bounds exception.
	 */
	public void nvw(Object subview,Object viewport,Object index){
		View view=null;
		if(subview instanceof View){
			view=(View)subview;
		}
		else{
			view=_APPINFO.findViewById(subview, String.valueOf(subview));
		}
		if(view!=null){
			ViewGroup parent=null;
			if(viewport instanceof ViewGroup){
				parent=(ViewGroup)viewport;
			}
			else{
				parent=(ViewGroup)_APPINFO.findViewById(viewport, String.valueOf(viewport));
			}
			if(parent!=null){
				parent.addView(view,ValueConverter.toInt(index));
			}
		}
	}
	/**
	 * Reads a file's bytes and writes them as signed decimal numbers separated by single spaces,
	 * the format parseDecimalBytes reads back. Example: bytes 0x48 and 0xC8 become "72 -56".
	 * Returns null when DrawableLoader.readBytes gives null.
	 */
	public String otob(String path){
		String result = null;
		byte[] source=DrawableLoader.readBytes(_APPINFO,path);
		if(source==null){
			result=null;
		}
		else{
			StringBuffer sb=new StringBuffer();
			for(byte b:source){
				sb.append(' ').append(b);
			}
			// Each number is preceded by a space, so trim removes only the leading one; an empty
			// file yields "".
			result=sb.toString().trim();
		}
		return result;
	}
	/**
	 * Encodes src with charset, or the platform default when charset is null, and writes the bytes
	 * in the same text form; an unknown charset gives null.
	 */
	public String otob(String charset,String src){
		String result = null;
		byte[] source;
		if(charset==null){
			source=src.getBytes();
		}
		else{
			try {
				source=src.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				source=null;
			}
		}
		if(source==null){
			result=null;
		}
		else{
			StringBuffer sb=new StringBuffer();
			for(byte b:source){
				sb.append(' ').append(b);
			}
			result=sb.toString().trim();
		}
		return result;
	}
	/**
	 * Returns raw bytes instead of text: "file" reads them from a path and "str" encodes data with
	 * charset or the default. Other types and unknown charsets give null.
	 */
	public byte[] otob(String type,String charset,String data){
		byte[] result = null;
		if(type.equals("file")){
			result=DrawableLoader.readBytes(_APPINFO,data);
		}
		else if(type.equals("str")){
			if(charset==null){
				result=data.getBytes();
			}
			else{
				try {
					result=data.getBytes(charset);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	/**
	 * Converts the value through ValueConverter.toLong.
	 */
	public long s(Object src) {
		return ValueConverter.toLong(src);
	}
	/**
	 * Formats with two decimals in the default locale, so 3.14159 gives "3.14" or "3,14" depending
	 * on it. When conversion or formatting throws, the original object's string form is returned,
	 * and null stays null.
	 */
	public String s2(Object src) {
		String result = null;
		try {
			result = String.format("%.2f",
					Double.valueOf(ValueConverter.toDouble(src)));
		} catch (Exception e) {
			result = src == null ? null : src.toString();
		}
		return result;
	}
	/**
	 * Returns a Bitmap argument unchanged; anything else is loaded from its string form through
	 * DrawableLoader.loadBitmap.
	 */
	public Bitmap sbp(Object src) {
		Bitmap result = null;
		if (src instanceof Bitmap) {
			result = (Bitmap) src;
		} else {
			result = DrawableLoader.loadBitmap(_APPINFO,String.valueOf(src));
		}
		
		return result;
	}
	/**
	 * Crops the rectangle starting at x, y with the given size. Bitmap.createBitmap throws
	 * IllegalArgumentException when the rectangle extends past the source, so on a 100 by 100
	 * image x 50 with width 60 fails.
	 */
	public Bitmap sbp(Object src, Object x, Object y,
			Object width, Object height) {
		Bitmap bitmap = null;
		if (src instanceof Bitmap) {
			bitmap = (Bitmap) src;
		} else {
			bitmap = DrawableLoader.loadBitmap(_APPINFO,String.valueOf(src));
		}
		Bitmap result = null;
		if (bitmap == null) {
			result = null;
		} else {
			result = Bitmap.createBitmap(bitmap, ValueConverter.toInt(x),
					ValueConverter.toInt(y), ValueConverter.toInt(width),
					ValueConverter.toInt(height));
		}
		
		return result;
	}
	/**
	 * Crops and rotates in one step with filtering on. The result is sized to the rotated
	 * rectangle's bounds: a 100 by 50 crop turned 90 degrees yields 50 by 100, and 45 degrees
	 * gives a larger box with transparent corners.
	 */
	public Bitmap sbp(Object src, Object x, Object y,
			Object width, Object height,Object degrees){
		Bitmap bitmap = null;
		if (src instanceof Bitmap) {
			bitmap = (Bitmap) src;
		} else {
			bitmap = DrawableLoader.loadBitmap(_APPINFO,String.valueOf(src));
		}
		Bitmap result = null;
		if (bitmap == null) {
			result = null;
		} else {
			
			Matrix matrix = new Matrix();  
			matrix.preRotate(ValueConverter.toFloat(degrees));
			result=Bitmap.createBitmap(bitmap, ValueConverter.toInt(x),
					ValueConverter.toInt(y), ValueConverter.toInt(width),
							ValueConverter.toInt(height),matrix,true);
		}
		
		return result;
	}
	/**
	 * Exposes Matcher operations by code. "start", "end" and "group" refer to the last successful
	 * match and throw IllegalStateException when matches or find has not succeeded yet; "gl"
	 * returns the number of groups in the pattern.
	 */
	public Object se(Matcher m,String action){
		Object result = null;
		if (action.equals("ms")) {
			result = m.matches();
		} else if (action.equals("find")) {
			result = m.find();
		} else if (action.equals("gl")) {
			result = m.groupCount();
		}else if (action.equals("start")) {
			result = m.start();
		}
		else if (action.equals("end")) {
			result = m.end();
		}
		else if (action.equals("group")) {
			result = m.group();
		}
		return result;
	}
	/**
	 * find(index) resets the matcher and searches from that character position, while start, end
	 * and group take a group number in which 0 means the whole match.
	 */
	public Object se(Matcher m,String action,int index){
		Object result = null;
		if (action.equals("find")) {
			result = m.find(index);
		}
		else if (action.equals("start")) {
			result = m.start(index);
		}
		else if (action.equals("end")) {
			result = m.end(index);
		}
		else if (action.equals("group")) {
			result = m.group(index);
		}
		return result;
	}
	/**
	 * Replaces all matches or the first; in data "$1" refers to group 1, and a literal dollar sign
	 * or backslash must be escaped.
	 */
	public String se(Matcher m,String action,String data){
		String result = null;
		if (action.equals("sral")) {
			result = m.replaceAll(data);
		} else if (action.equals("srft")) {
			result = m.replaceFirst(data);
		}
		return result;
	}
	/**
	 * Compiles regex with Pattern flags such as Pattern.CASE_INSENSITIVE (2) and returns a fresh
	 * matcher over text for the se calls above.
	 */
	public Matcher se(String text,String regex,int compileFlag) {
		
		return Pattern.compile(regex, compileFlag).matcher(text);
	}
	/**
	 * Uses the older text ClipboardManager; returns null when the clipboard holds no text.
	 */
	public String shb() {
		ClipboardManager clipboard = (ClipboardManager) _APPINFO.c
				.getSystemService("clipboard");
		CharSequence text = clipboard.getText();
		return text == null ? null : text.toString();
	}
	public String simei() {
		return ResourceUtils.getImei(_APPINFO.c);
	}
	/**
	 * TelephonyManager.getSubscriberId needs phone-state permission and throws SecurityException
	 * without it; that and any other exception is printed and null returned.
	 */
	public String simsi() {
		String imsi = null;
		try {
			TelephonyManager tm = (TelephonyManager) _APPINFO.c
					.getSystemService("phone");
			imsi = tm.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imsi;
	}
	/**
	 * Returns -1 when objStr does not occur; both sides are compared in their string forms.
	 */
	public int siof(Object data, Object objStr) {
		return String.valueOf(data).indexOf(String.valueOf(objStr));
	}
	public int siof(Object data, Object objStr, Object fromIndex) {
		return String.valueOf(data).indexOf(String.valueOf(objStr),
				ValueConverter.toInt(fromIndex));
	}
	/**
	 * Starts from a new Intent when objIntent is not one, so this also creates intents. "action",
	 * "type", "flags" and "data" set one field and the Intent is returned for chaining; setType
	 * clears the data Uri and setData clears the type, so setting one after the other keeps only
	 * the last.
	 */
	public Intent sit(Object objIntent, Object src, Object data) {
		Intent intent = null;
		if (objIntent instanceof Intent) {
			intent = (Intent) objIntent;
		} else {
			intent = new Intent();
		}
		String str = String.valueOf(data);
		if (src.equals("action")) {
			intent.setAction(str);
		} else if (src.equals("type")) {
			intent.setType(str);
		} else if (src.equals("flags")) {
			intent.setFlags(ValueConverter.toInt(data));
		} else if (src.equals("data")) {
			intent.setData(Uri.parse(str));
		}
		return intent;
	}
	/**
	 * Picks the extra's type from the value: String arrays, Booleans, Integers and Longs keep
	 * their types, and anything else is stored as its string form. "classname" and "component"
	 * both aim the Intent at an explicit package and class.
	 */
	public Intent sit(Object objIntent, Object src, Object name, Object value) {
		Intent intent = null;
		if (objIntent instanceof Intent) {
			intent = (Intent) objIntent;
		} else {
			intent = new Intent();
		}
		String str = String.valueOf(name);
		if (src.equals("extra")) {
			if (value instanceof String[]) {
				intent.putExtra(str, (String[]) value);
			} else if (value instanceof Boolean) {
				intent.putExtra(str, value.equals(Boolean.valueOf(true)));
			} else if (value instanceof Integer) {
				intent.putExtra(str, ValueConverter.toInt(value));
			} else if (value instanceof Long) {
				intent.putExtra(str, ValueConverter.toLong(value));
			}
			else{
				intent.putExtra(str, String.valueOf(value));
			}
		}
		else if (src.equals("classname")) {
			intent.setClassName(str, String.valueOf(value));
		}
		else if (src.equals("component")) {
			intent.setComponent(new ComponentName(str, String.valueOf(value)));
		}
		return intent;
	}
	/**
	 * Returns the part of pieces between first and rest, as computed by ResourceUtils.between.
	 */
	public String sj(Object pieces, Object first, Object rest) {
		return ResourceUtils.between(String.valueOf(pieces),
				ValueConverter.toStr(first), ValueConverter.toStr(rest));
	}
	/**
	 * Returns three newline-joined strings: the CPU lines from readCpuInfo, then window width and
	 * height followed by the metrics width and height, then model, brand and SDK level. Example
	 * result[1]: "1080\n2210\n1080\n2210".
	 */
	public String[] sjxx() {
		String[] cpuInfo = readCpuInfo();
		int[] windowPixels = new int[2];
		windowPixels[0] = _APPINFO.a.getWindowManager().getDefaultDisplay()
				.getWidth();
		windowPixels[1] = _APPINFO.a.getWindowManager().getDefaultDisplay()
				.getHeight();
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		_APPINFO.a.getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		int[] realPixels = new int[2];
		realPixels[0] = localDisplayMetrics.widthPixels;
		realPixels[1] = localDisplayMetrics.heightPixels;
		String[] infos = new String[3];
		infos[0] = new StringBuilder(String.valueOf(Build.MODEL)).toString();
		infos[1] = new StringBuilder(String.valueOf(Build.BRAND)).toString();
		infos[2] = String.valueOf(Build.VERSION.SDK_INT);
		String[] result = new String[3];
		result[0] = new StringBuilder(String.valueOf(cpuInfo[0])).append("\n")
				.append(cpuInfo[1]).toString();
		result[1] = new StringBuilder(String.valueOf(windowPixels[0])).append(
				"\n").append(windowPixels[1]).append("\n")
				.append(realPixels[0]).append("\n").append(realPixels[1])
				.toString();
		result[2] = new StringBuilder(String.valueOf(infos[0])).append("\n")
				.append(infos[1]).append("\n").append(infos[2]).toString();
		return result;
	}
	/**
	 * Splits on the literal separator through StringSplitter.splitByString.
	 */
	public String[] sl(Object data, Object separator) {
		return StringSplitter.splitByString(String.valueOf(data), String.valueOf(separator));
	}
	/**
	 * With useRegular equal to Boolean.TRUE the separator is a regular expression and String.split
	 * drops trailing empty strings, so "a.b" split on "." gives an empty array unless the dot is
	 * escaped; otherwise the literal splitter is used.
	 */
	public String[] sl(Object data, Object separator, Object useRegular) {
		String text=String.valueOf(data);
		if (useRegular.equals(true)) {
			return text.split(String.valueOf(separator));
		} else {
			return StringSplitter.splitByString(text,String.valueOf(separator));
		}
	}
	/**
	 * Null gives 0 instead of throwing.
	 */
	public int slg(Object objStr) {
		String str = objStr == null ? null : objStr.toString();
		return str == null ? 0 : str.length();
	}
	/**
	 * Finds the last occurrence, or -1; the three-argument form searches backwards from
	 * startIndex.
	 */
	public int slof(Object data, Object dataToFind) {
		return String.valueOf(data).lastIndexOf(String.valueOf(dataToFind));
	}
	public int slof(Object data, Object dataToFind, Object startIndex) {
		return String.valueOf(data).lastIndexOf(String.valueOf(dataToFind),
				ValueConverter.toInt(startIndex));
	}
	/**
	 * Null stays null; lower-casing uses the default locale.
	 */
	public String slower(Object data) {
		String text = data == null ? null : data.toString();
		return text == null ? null : text.toLowerCase();
	}
	public double sn(Object src) {
		return ValueConverter.toDouble(src);
	}
	/**
	 * Runs an action on a server helper: "list" returns the client at the given index through
	 * getsocketServer, "str", "file" and "bt" send text, a resolved file or parsed decimal byte
	 * text, "new" sets the accept flag from a Boolean.TRUE test, and "bt2" sends a raw byte array.
	 * Only "list" returns a value.
	 */
	public Aid_ServerSocket.socketServer sot(Object socketHelper,Object action,Object arg1){
		Aid_ServerSocket.socketServer result=null;
		if (socketHelper instanceof Aid_ServerSocket) {
			Aid_ServerSocket helper = (Aid_ServerSocket) socketHelper;
			if (action.equals("list")) {
				result=helper.getsocketServer(ValueConverter.toInt(arg1));
			} else if (action.equals("str")) {
				helper.SendMessage(ValueConverter.toStr(arg1));
			} else if (action.equals("file")) {
				helper.SendMessage(new File(
						DrawableLoader.resolvePath(_APPINFO,ValueConverter.toStr(arg1))));
			} else if (action.equals("bt")) {
				// The byte text uses the space separated decimal form of otob; malformed text
				// throws NumberFormatException to the caller.
				helper.SendMessage(parseDecimalBytes(ValueConverter.toStr(arg1)));
			} else if (action.equals("new")) {
				helper.accept = arg1.equals(true);
			} 
			else if (action.equals("bt2")) {
				helper.SendMessage2((byte[])arg1);
			}
		}
		return result;
	}
	/**
	 * Creates the helper with host first, then port, backlog and whether to close on receive (true
	 * only for Boolean.TRUE), and registers the listener, which must implement OnMessagesListener.
	 */
	public Aid_ServerSocket sot(Object host, Object port,Object backlog,Object closeOnReceive,Object listener){
		Aid_ServerSocket helper;
		helper = new Aid_ServerSocket(ValueConverter.toStr(host),
				ValueConverter.toInt(port),ValueConverter.toInt(backlog), closeOnReceive.equals(true));
		helper.setOnMessagesListener((OnMessagesListener) listener);
		return helper;
	}
	/**
	 * The six-argument form takes port before host and adds a timeout; otherwise it matches the
	 * five-argument one.
	 */
	public Aid_ServerSocket sot(Object port,Object host,Object backlog,Object timeout,Object closeOnReceive,Object listener){
		Aid_ServerSocket helper;
		helper = new Aid_ServerSocket(ValueConverter.toInt(port),
				ValueConverter.toStr(host),ValueConverter.toInt(backlog),ValueConverter.toInt(timeout), closeOnReceive.equals(true));
		helper.setOnMessagesListener((OnMessagesListener) listener);
		return helper;
	}
	/**
	 * Queries or closes the helper: "ip" returns isClosed, "id", "list", "size" and "server"
	 * return the helper's values, and "re" closes it. Everything else, "re" included, returns
	 * null.
	 */
	public Object sot(Object socketHelper,Object action){
		if (socketHelper instanceof Aid_ServerSocket) {
			Aid_ServerSocket helper=(Aid_ServerSocket)socketHelper;
			if(action.equals("ip")){
				return helper.isClosed();
			}
			else if(action.equals("id")){
				return helper.getIdSize();
			}
			else if(action.equals("list")){
				return helper.getSocketList();
			}
			else if(action.equals("size")){
				return helper.getLinkSize();
			}
			else if(action.equals("server")){
				return helper.getServer();
			}
			else if(action.equals("re")){
				helper.close();
			}
		}
		return null;
	}
	/**
	 * Works on one accepted client: "re" closes it, and "ip", "id", "socket" and "ht" return its
	 * closed state, id, socket and host.
	 */
	public Object sota(Object socketHelper,Object action){
		if (socketHelper instanceof Aid_ServerSocket.socketServer) {
			Aid_ServerSocket.socketServer client=(Aid_ServerSocket.socketServer)socketHelper;
			if(action.equals("re")){
				client.close();
			}
			else if(action.equals("ip")){
				return client.isClosed();
			}
			else if(action.equals("id")){
				return client.getID();
			}
			else if(action.equals("socket")){
				return client.getSocket();
			}
			else if(action.equals("ht")){
				return client.getHost();
			}
		}
		return null;
	}
	/**
	 * Sends to one client in the same four forms as the server-wide sot actions.
	 */
	public void sota(Object socketHelper,Object action,Object arg1){
		if (socketHelper instanceof Aid_ServerSocket.socketServer) {
			Aid_ServerSocket.socketServer client=(Aid_ServerSocket.socketServer)socketHelper;
			if (action.equals("str")) {
				client.SendMessage(ValueConverter.toStr(arg1));
			} else if (action.equals("file")) {
				client.SendMessage(new File(
						DrawableLoader.resolvePath(_APPINFO,ValueConverter.toStr(arg1))));
			} else if (action.equals("bt")) {
				client.SendMessage(parseDecimalBytes(ValueConverter.toStr(arg1)));
			} 
			else if (action.equals("bt2")) {
				client.SendMessage2((byte[])arg1);
			}
		}
	}
	/**
	 * The argument types choose the operation: a database first runs objSQL as a query and returns
	 * the Cursor, or null when rawQuery throws; a database second runs data as a statement with
	 * execSQL and returns null, and errors there are not caught. Example: sql(db, "SELECT * FROM
	 * t") queries, while sql("DROP TABLE t", db) executes.
	 */
	public Cursor sql(Object data, Object objSQL) {
		Cursor result = null;
		if (data instanceof SQLiteDatabase) {
			SQLiteDatabase db = (SQLiteDatabase) data;
			try {
				result = db.rawQuery(ValueConverter.toStr(objSQL), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (objSQL instanceof SQLiteDatabase) {
			((SQLiteDatabase) objSQL).execSQL(ValueConverter.toStr(data));
		}
		return result;
	}
	/**
	 * "add" inserts, "up" updates and "sele" selects through SqliteHelper; "sele" passes data2
	 * before data1, unlike the other two.
	 */
	public Object sql(Object objSq, Object data1, Object src, Object data2, Object data3) {
		if (objSq instanceof SQLiteDatabase) {
			SQLiteDatabase db = (SQLiteDatabase) objSq;
			if (src.equals("add")) {
				return SqliteHelper.insert(db,ValueConverter.toStr(data1),
						ValueConverter.toStr(data2),ValueConverter.toStr(data3));
			} else if (src.equals("up")) {
				return SqliteHelper.update(db,ValueConverter.toStr(data1),
					ValueConverter.toStr(data2),ValueConverter.toStr(data3));
			} else if (src.equals("sele")) {
				return SqliteHelper.select(db,ValueConverter.toStr(data2),
						ValueConverter.toStr(data1),ValueConverter.toStr(data3));
			}
		}
		return null;
	}
	/**
	 * "ip" tests whether table data1 exists and "del" drops it; non-database input or another code
	 * gives false.
	 */
	public boolean sql(Object objSq, Object data1, Object name) {
		if (objSq instanceof SQLiteDatabase) {
			SQLiteDatabase db = (SQLiteDatabase) objSq;
			if (name.equals("ip")) {
				return SqliteHelper.tableExists(db,ValueConverter.toStr(data1));
			} else if (name.equals("del")) {
				return SqliteHelper.dropTable(db,ValueConverter.toStr(data1));
			} 
		}
		return false;
	}
	/**
	 * "add" creates table data1 from data2 and "del" deletes rows of data1 according to data2,
	 * both through SqliteHelper.
	 */
	public boolean sql(Object objSq, Object data1, Object name, Object data2) {
		if (objSq instanceof SQLiteDatabase) {
			SQLiteDatabase db = (SQLiteDatabase) objSq;
			if (name.equals("add")) {
				return SqliteHelper.createTable(db,ValueConverter.toStr(data1),
					ValueConverter.toStr(data2));
			} else if (name.equals("del")) {
				return SqliteHelper.deleteRows(db,ValueConverter.toStr(data1),
					ValueConverter.toStr(data2));
			} 
		}
		return false;
	}
	/**
	 * A database name containing '/' or '\' or starting with '@', '$' or '%' is resolved with
	 * DrawableLoader.resolvePath and treated as external; any other name is passed as an internal
	 * database name. "ip" checks existence, "del" deletes, and "re" closes a SQLiteDatabase passed
	 * as path; in the open branch path is ignored. Example: sqlite(null, "notes.db") opens the
	 * internal database and sqlite(null, "/sdcard/a.db") an external file.
	 */
	public Object sqlite(Object path, Object name) {
		boolean bInternal;
		Object result=null;
		if (name.equals("ip")) {
			String data=String.valueOf(path);
			if(data.contains("/")||data.contains("\\")||data.startsWith("@")||data.startsWith("$")||data.startsWith("%")){
				bInternal=false;
				path=DrawableLoader.resolvePath(_APPINFO,data);
			}
			else{
				bInternal=true;
			}
			result=DrawableLoader.databaseExists(_APPINFO,String.valueOf(path), bInternal);
		}
		else if (name.equals("del")) {
			String data=String.valueOf(path);
			if(data.contains("/")||data.contains("\\")||data.startsWith("@")||data.startsWith("$")||data.startsWith("%")){
				bInternal=false;
				path=DrawableLoader.resolvePath(_APPINFO,data);
				result=DrawableLoader.deleteDatabase(_APPINFO,String.valueOf(path), bInternal);
			}
			else{
				bInternal=true;
				result=DrawableLoader.deleteDatabase(_APPINFO,data, bInternal);
			}
		}
		else if (name.equals("re")) {
			// result stays null for "re".
			if(path instanceof SQLiteDatabase){
				((SQLiteDatabase)path).close();
			}
		}
		else{
			// Any other value is taken as the database name or path
			String data=String.valueOf(name);
			if(data.contains("/")||data.contains("\\")||data.startsWith("@")||data.startsWith("$")||data.startsWith("%")){
				bInternal=false;
				path=DrawableLoader.resolvePath(_APPINFO,data);
			}
			else{
				bInternal=true;
				path=data;
			}
			result=DrawableLoader.openDatabase(_APPINFO,String.valueOf(path), bInternal);
		}
		return result;
	}
	/**
	 * An Integer code reads that column as a string; "re" closes the cursor, the named codes
	 * return counts or move the cursor, and any other value is converted with ValueConverter.toInt
	 * as a column index. Movement codes return false when the cursor cannot move, such as "next"
	 * past the last row.
	 */
	public Object sqlsele(Object objCursor, Object src) {
		if (objCursor instanceof Cursor) {
			Cursor cursor = (Cursor) objCursor;
			if(src instanceof Integer){
				return cursor.getString(ValueConverter.toInt(src));
			}
			else if(src.equals("re")){
				if (cursor != null) {
					cursor.close();
				}
			}
			else if(src.equals("columncount")){
				return cursor.getColumnCount();
			}
			else if(src.equals("count")){
				return cursor.getCount();
			}
			else if(src.equals("next")){
				return cursor.moveToNext();
			}
			else if(src.equals("previous")){
				return cursor.moveToPrevious();
			}
			else if(src.equals("first")){
				return cursor.moveToFirst();
			}
			else if(src.equals("last")){
				return cursor.moveToLast();
			}
			else if(src.equals("getposition")){
				return cursor.getPosition();
			}
			else{
				return cursor.getString(ValueConverter.toInt(src));
			}
		}
		return null;
	}
	/**
	 * Only "position" is handled; moveToPosition returns false for an index outside the rows, and
	 * that result is discarded.
	 */
	public void sqlsele(Object objCursor, Object src, Object data) {
		if (objCursor instanceof Cursor) {
			Cursor cursor = (Cursor) objCursor;
			if(src.equals("position")){
				cursor.moveToPosition(ValueConverter.toInt(data));
			}
		}
	}
	/**
	 * Replaces every literal occurrence; no regular expression is involved.
	 */
	public String sr(Object datasource, Object textToReplace, Object textToInsert) {
		return String.valueOf(datasource).replace(String.valueOf(textToReplace),
				String.valueOf(textToInsert));
	}
	/**
	 * With regex equal to Boolean.TRUE, textToReplace is a pattern and "$" or "\" in textToInsert
	 * have special meaning to replaceAll.
	 */
	public String sr(Object datasource, Object textToReplace, Object textToInsert,Object regex) {
		if(regex.equals(Boolean.valueOf(true))){
			return String.valueOf(datasource).replaceAll(String.valueOf(textToReplace),
					String.valueOf(textToInsert));
		}
		else{
			return String.valueOf(datasource).replace(String.valueOf(textToReplace),
					String.valueOf(textToInsert));
		}
	}
	/**
	 * Both bounds are converted to long before ResourceUtils.randomBetween picks the number.
	 */
	public long sran(Object num1, Object num2) {
		return ResourceUtils.randomBetween(ValueConverter.toLong(num1), ValueConverter.toLong(num2));
	}
	/**
	 * Indices count characters; a start past the length throws StringIndexOutOfBoundsException.
	 */
	public String ssg(Object objStr, Object startIndex) {
		return String.valueOf(objStr).substring(ValueConverter.toInt(startIndex));
	}
	public String ssg(Object objStr, Object startIndex, Object endIndex) {
		return String.valueOf(objStr).substring(ValueConverter.toInt(startIndex),
				ValueConverter.toInt(endIndex));
	}
	/**
	 * Encodes the text with the encoding named by type through ResourceUtils.encode.
	 */
	public String stobm(Object objStr,Object type) {
		return ResourceUtils.encode(String.valueOf(objStr),String.valueOf(type));
	}
	public String stobm(Object objStr,Object destType,Object srcType){
		return ResourceUtils.encodeFrom(String.valueOf(objStr), String.valueOf(destType));
	}
	/**
	 * Sleeps the calling thread, so on the UI thread it freezes the interface for that long. An
	 * interruption ends the sleep early and is swallowed.
	 */
	public void stop(Object millis) {
		try {
			Thread.sleep(ValueConverter.toLong(millis));
		} catch (Exception e) {}
	}
	public String strim(Object objStr) {
		String text = objStr == null ? null : objStr.toString();
		return text == null ? null : text.trim();
	}
	public String supper(Object objStr) {
		String text = objStr == null ? null : objStr.toString();
		return text == null ? null : text.toUpperCase();
	}
	/**
	 * Decodes the string form through ResourceUtils.fromUtf8.
	 */
	public String sutf8to(Object objStr) {
		return ResourceUtils.fromUtf8(String.valueOf(objStr));
	}
	public String sutf8to(Object objStr,Object destType,Object srcType){
		return ResourceUtils.fromUtf8To(String.valueOf(objStr), String.valueOf(destType));
	}
	/**
	 * Returns a screen measure chosen by code: dp for "w", "h", "hh", "ztl" and "bvk", pixels for
	 * "pxw", "pxh", "pxhh", "pxztl" and "pxbvk"; unknown codes give 0. "h" and "pxh" subtract the
	 * status bar unless the window is full screen, while "hh" and "pxhh" never do.
	 */
	public int swh(Object objType) {
		int result = 0;
		if (objType.equals("w")) {
			DisplayMetrics dm = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(dm);
			result=ResourceUtils.pxToDp(_APPINFO.c, dm.widthPixels);
		} else if (objType.equals("h")) {
			android.view.WindowManager.LayoutParams localLayoutParams = _APPINFO.a.getWindow().getAttributes();
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
			// The full-screen test reads the FLAG_FULLSCREEN bit from the window's own attributes.
			boolean bool = (localLayoutParams.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
			if (bool) {
				result=ResourceUtils.pxToDp(_APPINFO.c, localDisplayMetrics.heightPixels);
			} else {
				// Example: a 2210 pixel height with a 63 pixel status bar gives 2147 pixels, which
				// pxToDp then converts.
				result=ResourceUtils.pxToDp(_APPINFO.c, localDisplayMetrics.heightPixels
						- getStatusBarHeightInternal());
			}
		}
		else if (objType.equals("pxw")) {
			DisplayMetrics dm = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(dm);
			result=dm.widthPixels;
		}
		else if (objType.equals("pxh")) {
			android.view.WindowManager.LayoutParams localLayoutParams = _APPINFO.a.getWindow().getAttributes();
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
			boolean bool = (localLayoutParams.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
			if (bool) {
				result=localDisplayMetrics.heightPixels;
			} else {
				result=localDisplayMetrics.heightPixels
						- getStatusBarHeightInternal();
			}
		}
		else if (objType.equals("pxhh")) {
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
			result=localDisplayMetrics.heightPixels;
		} else if (objType.equals("hh")) {
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			_APPINFO.a.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
			result=ResourceUtils.pxToDp(_APPINFO.c, localDisplayMetrics.heightPixels);
		} else if (objType.equals("pxztl")) {
			result=getStatusBarHeight();
		} else if (objType.equals("pxbvk")) {
			result=getNavigationBarHeight();
		} else if (objType.equals("ztl")) {
			result=ResourceUtils.pxToDp(_APPINFO.c, getStatusBarHeight());
		} else if (objType.equals("bvk")) {
			result=ResourceUtils.pxToDp(_APPINFO.c, getNavigationBarHeight());
		}
		return result;
	}
	/**
	 * Writes the text to the clipboard through the older text ClipboardManager.
	 */
	public void sxb(Object objStr) {
		((ClipboardManager) _APPINFO.c.getSystemService("clipboard"))
				.setText(ValueConverter.toStr(objStr));
	}
	/**
	 * Prints the message to standard output and to logcat at verbose level with tag "iapp", then
	 * forwards it through the static AppInfo._$_Logcat bridge when one exists. With a messenger
	 * the text is sent as what 1 under the key "log"; without one LogcatBridge.sendLog is used
	 * instead.
	 */
	public void syso(Object data){
		String msg=String.valueOf(data);
		System.out.println(msg);
		Log.v("iapp",msg);
		if(AppInfo._$_Logcat!=null){
			if(AppInfo._$_Logcat.messenger!=null){
				LogcatBridge logcat=AppInfo._$_Logcat;
				try {
					if(logcat.messenger!=null){
						Message message=new Message();
						message.what=1;
						message.getData().putString("log",msg);
						// A failing send, such as RemoteException from a dead receiver, is printed
						// and ignored so it does not reach the caller.
						logcat.messenger.send(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else{
				LogcatBridge.sendLog(_APPINFO.c,msg);
			}
		}
	}
	/**
	 * Names and starts the Thread passed in, for example "I_APP_Thread_42" for id 42, and returns
	 * it; anything else returns null. Starting a Thread twice throws IllegalThreadStateException,
	 * so each Thread object can be passed only once.
	 */
	public Thread t(Object data){
		Thread result=null;
		if(data instanceof Thread){
			result=(Thread)data;
			result.setName(String.format("I_APP_Thread_%s",result.getId()));
			result.start();
		}
		return result;
	}
	/**
	 * Returns the width for "w" or the height for "h" in pixels, or -1 for another code or
	 * non-Bitmap input.
	 */
	public int tcc(Object bitmap,Object direction){
		int length=-1;
		if(bitmap instanceof Bitmap){
			if("w".equals(direction)){
				length=((Bitmap)bitmap).getWidth();
			}
			else if("h".equals(direction)){
				length=((Bitmap)bitmap).getHeight();
			}
		}
		return length;
	}
	/**
	 * Mirrors the bitmap through BitmapHelper.flip with 0 for "x" and 1 for "y"; other directions
	 * give null.
	 */
	public Bitmap tfz(Object bitmap,Object direction){
		if(bitmap instanceof Bitmap){
			if("x".equals(direction)){
				return BitmapHelper.flip((Bitmap)bitmap, 0);
			}
			else if("y".equals(direction)){
				return BitmapHelper.flip((Bitmap)bitmap, 1);
			}
			else{
				return null;
			}
		}
		else{
			return null;
		}
	}
	/**
	 * A numeric value is formatted by ResourceUtils.formatTime. When ValueConverter.toInt throws
	 * NumberFormatException the text is a java.util.Formatter pattern applied to the current time
	 * in the CHINA locale: one character is shorthand for a %1$t conversion, so "Y" becomes
	 * "%1$tY" and prints the year, while longer text is the whole pattern, such as "%1$tH:%1$tM".
	 */
	public String time(Object data){
		String result=null;
		if(data==null){
			result=null;
		}
		else{
			String src=data.toString();
			try{
				result=ResourceUtils.formatTime(ValueConverter.toInt(src));
			}catch(NumberFormatException e){
				Calendar calendar=Calendar.getInstance();
				long time=new Date().getTime();
				calendar.setTimeInMillis(time);
				Formatter formatter=new Formatter(Locale.CHINA);
				if(src.length()==1){
					result=formatter.format("%1$t"+src, calendar).toString();
				}
				else{
					result=formatter.format(src,calendar).toString();
				}
			}
		}
		return result;
	}
	/**
	 * Returns the bitmap shown in an ImageView; its drawable must be a BitmapDrawable or the cast
	 * throws ClassCastException. Views of other types give null.
	 */
	public Bitmap tot(Object image){
		Bitmap result=null;
		View view=null;
		if(image instanceof View){
			view=(View)image;
		}else{
			view=_APPINFO.findViewById(image, String.valueOf(image));
		}
		if(view!=null){
			if(view instanceof ImageView){
				BitmapDrawable drawable=(BitmapDrawable)((ImageView)view).getDrawable();
				result=drawable.getBitmap();
			}
		}
		return result;
	}
	/**
	 * Scales both sides by the same ratio with filtering: 0.5 turns 200 by 100 into 100 by 50.
	 */
	public Bitmap tsf(Object bitmap,Object ratio){
		Bitmap result = null;
		if(bitmap instanceof Bitmap){
			Bitmap b=(Bitmap)bitmap;
			float scale=ValueConverter.toFloat(ratio);
			Matrix matrix = new Matrix();
			matrix.postScale(scale,scale);
			result = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
		}
		return result;
	}
	/**
	 * Scales to an exact size with separate factors: 200 by 100 to 50 by 50 uses 0.25 and 0.5. A
	 * zero target size makes createBitmap throw IllegalArgumentException.
	 */
	public Bitmap tsf(Object bitmap,Object newWidth,Object newHeight){
		Bitmap result = null;
		if(bitmap instanceof Bitmap){
			Bitmap b=(Bitmap)bitmap;
			int targetWidth=ValueConverter.toInt(newWidth);
			int targetHeight=ValueConverter.toInt(newHeight);
			int width = b.getWidth();
			int height = b.getHeight();
			Matrix matrix = new Matrix();
			float scaleWidth = ((float) targetWidth / width);   
			float scaleHeight = ((float) targetHeight / height);
			matrix.postScale(scaleWidth,scaleHeight);
			result = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
		}
		return result;
	}
	/**
	 * Creates a TtsHelper with default settings.
	 */
	public TtsHelper tts() {
		return new TtsHelper(_APPINFO.c);
	}
	/**
	 * Passes an utterance id, an engine name, and speech rate and pitch as floats.
	 */
	public TtsHelper tts(Object utteranceId,Object engine,Object objSpeechRate,Object objPitch) {
		return new TtsHelper(_APPINFO.c,ValueConverter.toStr(utteranceId),
				ValueConverter.toStr(engine), ValueConverter.toFloat(objSpeechRate),ValueConverter.toFloat(objPitch));
	}
	/**
	 * "re" shuts the engine down, "sp" returns the stop result, "ip" returns isSpeaking and "zt"
	 * the helper's state, and "is" returns true for any TtsHelper. Non-TtsHelper input and other
	 * codes return false, not null.
	 */
	public Object tts(Object objTts,Object src) {
		Object result = false;
		if (objTts instanceof TtsHelper) {
			TtsHelper ttsHelper = (TtsHelper) objTts;
			if (src.equals("re")) {
				ttsHelper.shutdown();
			} else if (src.equals("sp")) {
				result = ttsHelper.stop();
			} else if (src.equals("ip")) {
				result = ttsHelper.isSpeaking();
			} else if (src.equals("is")) {
				result = true;
			} else if (src.equals("zt")) {
				result = ttsHelper.getState();
			}
		}
		return result;
	}
	/**
	 * "ph" and "se" set pitch and speech rate, "lg" the language, "st" speaks the text at once
	 * with QUEUE_FLUSH, dropping anything queued, and "ft" writes speech to the resolved file.
	 */
	public void tts(Object objTts,Object src,Object value){
		if (objTts instanceof TtsHelper) {
			TtsHelper ttsHelper = (TtsHelper) objTts;
			if (src.equals("ph")) {
				ttsHelper.applyPitch(ValueConverter.toFloat(value));
			} else if (src.equals("se")) {
				ttsHelper.applySpeechRate(ValueConverter.toFloat(value));
			} else if (src.equals("lg")) {
				ttsHelper.setLanguage(value.toString());
			} else if (src.equals("st")) {
				ttsHelper.speak(ValueConverter.toStr(value), TextToSpeech.QUEUE_FLUSH);
			} else if (src.equals("ft")) {
				// "ft" takes its text from ttsHelper.text; value only gives the output path.
				ttsHelper.speakToFile(ttsHelper.text,
						DrawableLoader.resolvePath(_APPINFO,value.toString()));
			}
		}
	}
	/**
	 * Shows a long toast with the string form of the message.
	 */
	public void tw(Object objMsg) {
		Toast.makeText(_APPINFO.c, String.valueOf(objMsg),Toast.LENGTH_LONG).show();
	}
	/**
	 * objLength becomes the Toast duration, where 0 is LENGTH_SHORT and 1 LENGTH_LONG.
	 */
	public void tw(Object objMsg,Object objLength){
		Toast.makeText(_APPINFO.c, String.valueOf(objMsg),ValueConverter.toInt(objLength)).show();
	}
	/**
	 * Without an anchor the content root is used, so the Snackbar still finds a parent to show in.
	 * duration follows Snackbar: -1 short, 0 long, -2 indefinite.
	 */
	public void tws(Object view,Object objText,Object duration){
		View anchor=null;
		if(view==null){
			anchor=getContentView();
		}
		else if(view instanceof View){
			anchor=(View)view;
		}
		else{
			anchor=_APPINFO.findViewById(view, String.valueOf(view));
		}
		if(anchor!=null){
			Snackbar
			.make(anchor,String.valueOf(objText),ValueConverter.toInt(duration))
			.show();
		}
	}
	/**
	 * Same anchor rules plus an action button; onClickListener must be a View.OnClickListener or
	 * null.
	 */
	public void tws(Object view,Object objText,Object duration,Object btnText,Object onClickListener){
		View anchor=null;
		if(view==null){
			anchor=getContentView();
		}
		else if(view instanceof View){
			anchor=(View)view;
		}
		else{
			anchor=_APPINFO.findViewById(view, String.valueOf(view));
		}
		if(anchor!=null){
			Snackbar
			.make(anchor,String.valueOf(objText),ValueConverter.toInt(duration))
			.setAction(String.valueOf(btnText), (View.OnClickListener)onClickListener)
			.show();
		}
	}
	/**
	 * Rotates the whole bitmap with filtering; the result takes the rotated bounding box, so 100
	 * by 50 turned 90 degrees becomes 50 by 100.
	 */
	public Bitmap tzz(Object bitmap,Object degrees){
		Bitmap result = null;
		if(bitmap instanceof Bitmap){
			Bitmap b=(Bitmap)bitmap;
			float angle=ValueConverter.toFloat(degrees);
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			result = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
		}
		return result;
	}
	/**
	 * Lists direct children only, not grandchildren; the argument must resolve to a ViewGroup.
	 */
	public ArrayList uall(Object view){
		View group=null;
		if(view instanceof ViewGroup){
			group=(View)view;
		}
		else{
			group=_APPINFO.findViewById(view, String.valueOf(view));
		}
		ViewGroup viewGroup=(ViewGroup)group;
		ArrayList children=new ArrayList();
		for(int i=0;i<viewGroup.getChildCount();i++){
			View item=viewGroup.getChildAt(i);
			children.add(item);
		}
		return children;
	}
	/**
	 * With data equal to Boolean.TRUE the list holds the child Views, otherwise their ids; a child
	 * without an id contributes View.NO_ID, which is -1.
	 */
	public ArrayList uall(Object view,Object data){
		View group=null;
		if(view instanceof ViewGroup){
			group=(View)view;
		}
		else{
			group=_APPINFO.findViewById(view, String.valueOf(view));
		}
		ViewGroup viewGroup=(ViewGroup)group;
		ArrayList children=new ArrayList();
		boolean asViews=data.equals(true);
		for(int i=0;i<viewGroup.getChildCount();i++){
			View item=viewGroup.getChildAt(i);
			if(asViews){
				children.add(item);
			}
			else{
				int id=item.getId();
				children.add(id);
			}
		}
		return children;
	}
	/**
	 * Launches a package through AppUtils.launchApp and returns its result.
	 */
	public boolean uapp(Object data){
		return AppUtils.launchApp(_APPINFO.c, String.valueOf(data));
	}
	/**
	 * Starts an explicit package and activity class; any failure, such as
	 * ActivityNotFoundException, is swallowed and reported as false.
	 */
	public boolean uapp(Object objPack,Object objAct){
		boolean result=false;
		try {
			Intent intent=new Intent();
			intent.setComponent(new ComponentName(String.valueOf(objPack),String.valueOf(objAct)));
			_APPINFO.c.startActivity(intent);
			result=true;
		} catch (Exception e) {}
		return result;
	}
	/**
	 * Returns one String array per installed package: package name, launcher activity or "", label
	 * and versionName. With data equal to Boolean.TRUE system packages are included; otherwise
	 * packages with FLAG_SYSTEM are skipped.
	 */
	public ArrayList uapplist(Object data){
		ArrayList result=new ArrayList();
		final PackageManager packageManager = _APPINFO.c.getPackageManager();
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		boolean includeSystem=data.equals(true);
		for(PackageInfo p:packs) {
			String packageName=p.packageName;
			if(includeSystem){
				result.add(new String[]{p.packageName, 
						getLaunchActivity(packageName), p.applicationInfo.loadLabel(_APPINFO.c.getPackageManager()).toString()
				,p.versionName});
			}
			else{
				if((p.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)==0){
					result.add(new String[]{p.packageName, 
							getLaunchActivity(packageName), p.applicationInfo.loadLabel(_APPINFO.c.getPackageManager()).toString()
					,p.versionName});
				}
			}
		}
		return result;
	}
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
	 */
	public void ucall(Object data){
		Intent intent = new Intent();
		intent.setAction("android.intent.action.DIAL");
		intent.setData(Uri.parse("tel:"+data));
		_APPINFO.c.startActivity(intent);
	}
	/**
	 * The Runnable runs on the UI thread, immediately when already on it and otherwise posted; a
	 * non-Runnable argument throws ClassCastException.
	 */
	public void ufnsui(Object runnable){
		_APPINFO.a.runOnUiThread((Runnable)runnable);
	}
	/**
	 * For a pager whose adapter is a FragmentStatePagerAdapter, cast to PageFragmentAdapter,
	 * "size" returns the page count and "close" closes all pages. Every other case, "close"
	 * included, returns null.
	 */
	public Object uht(Object data,Object checkOrClose){
		Integer result=null;
		View view=null;
		if(data instanceof View){
			view=(View)data;
		}
		else{
			view=_APPINFO.findViewById(data, String.valueOf(data));
		}
		if((view instanceof ViewPager)||(view instanceof VerticalViewPager)){
			PagerAdapter adapter = null;
			if(view instanceof ViewPager){
				adapter=((ViewPager)view).getAdapter();
			}
			else if(view instanceof VerticalViewPager){
				adapter=((VerticalViewPager)view).getAdapter();
			}
			if(checkOrClose.equals("size")){
				if(adapter instanceof FragmentStatePagerAdapter){
					PageFragmentAdapter countAdapter=(PageFragmentAdapter)adapter;
					result=countAdapter.getPageCount();
				}
			}
			else if(checkOrClose.equals("close")){
				if(adapter instanceof FragmentStatePagerAdapter){
					PageFragmentAdapter closeAdapter=(PageFragmentAdapter)adapter;
					closeAdapter.closePages();
				}
			}
		}
		return result;
	}
	/**
	 * "del" removes the page at index origin from a pager backed by a PageFragmentAdapter; always
	 * returns null.
	 */
	public Object uht(Object data,Object title,Object origin){
		View view=null;
		if(data instanceof View){
			view=(View)data;
		}
		else{
			view=_APPINFO.findViewById(data, String.valueOf(data));
		}
		if((view instanceof ViewPager)||(view instanceof VerticalViewPager)){
			PagerAdapter adapter = null;
			if(view instanceof ViewPager){
				adapter=((ViewPager)view).getAdapter();
			}
			else if(view instanceof VerticalViewPager){
				adapter=((VerticalViewPager)view).getAdapter();
			}
			if(title.equals("del")){
				if(adapter instanceof FragmentStatePagerAdapter){
					PageFragmentAdapter delAdapter=(PageFragmentAdapter)adapter;
					delAdapter.removePage(ValueConverter.toInt(origin));
				}
			}
		}
		return null;
	}
	/**
	 * "bd" links a TabLayout to a horizontal ViewPager, refreshing tabs on adapter changes only
	 * when destiny equals Boolean.TRUE; a VerticalViewPager is not linked. "title" sets the title
	 * of page origin to the string form of destiny.
	 */
	public Object uht(Object data,Object title,Object origin,Object destiny){
		View view=null;
		if(data instanceof View){
			view=(View)data;
		}
		else{
			view=_APPINFO.findViewById(data, String.valueOf(data));
		}
		if((view instanceof ViewPager)||(view instanceof VerticalViewPager)){
			if(title.equals("bd")){
				if(view instanceof ViewPager){
					View tabLayoutView = null;
					if(origin instanceof View){
						tabLayoutView=(View)origin;
					}
					else{
						tabLayoutView=_APPINFO.findViewById(origin, String.valueOf(origin));
					}
					if(tabLayoutView instanceof TabLayout){
						TabLayout tabLayout=(TabLayout)tabLayoutView;
						boolean autoRefresh=destiny.equals(true);
						tabLayout.setupWithViewPager((ViewPager)view, autoRefresh);
					}
				}
			}
			else{
				PagerAdapter adapter = null;
				if(view instanceof ViewPager){
					adapter=((ViewPager)view).getAdapter();
				}
				else if(view instanceof VerticalViewPager){
					adapter=((VerticalViewPager)view).getAdapter();
				}
				if(title.equals("title")){
					if(adapter instanceof FragmentStatePagerAdapter){
						PageFragmentAdapter setupAdapter=(PageFragmentAdapter)adapter;
						setupAdapter.setPageTitle(ValueConverter.toInt(origin), String.valueOf(destiny));
					}
				}
			}
		}
		return null;
	}
	/**
	 * With "add" the pager gets a PageFragmentAdapter if it has none, and each named page is added
	 * at position with pageTitle and a shared data map. bindIndexs and bindData are parallel
	 * arrays, so {1, 2} and {"a", "b"} give {1: "a", 2: "b"}; bindData must be at least as long or
	 * an ArrayIndexOutOfBoundsException follows. Returns null.
	 */
	public Object uht(Object container,Object title,Object position,Object pageTitle,Object pageAddress,
			Object bindIndexs,Object bindData){
		View view=null;
		if(container instanceof View){
			view=(View)container;
		}
		else{
			view=_APPINFO.findViewById(container, String.valueOf(container));
		}
		if((view instanceof ViewPager)||(view instanceof VerticalViewPager)){
			PageFragmentAdapter adapter=null;
			PagerAdapter pagerAdapter = null;
			if(view instanceof ViewPager){
				pagerAdapter=((ViewPager)view).getAdapter();
			}
			else if(view instanceof VerticalViewPager){
				pagerAdapter=((VerticalViewPager)view).getAdapter();
			}
			
			if(title.equals("add")){
				Object[] newArray=(Object[])ResourceUtils.toObjectArray(bindIndexs);
				Object[] array2=(Object[])ResourceUtils.toObjectArray(bindData);
				int length=newArray.length;
				HashMap<Integer,Object> data=new HashMap<Integer,Object>();
				for(int i=0;i<length;i++){
					int index=ValueConverter.toInt(newArray[i]);
					data.put(index, array2[i]);
				}
				// A new adapter keeps up to five pages on each side of the current one alive,
				// through setOffscreenPageLimit(5).
				if(pagerAdapter == null || !(pagerAdapter instanceof FragmentStatePagerAdapter)){
					adapter=new PageFragmentAdapter(_APPINFO.ia.getSupportFragmentManager(),_APPINFO,view);
					if(view instanceof ViewPager){
						((ViewPager)view).setAdapter(adapter);
						((ViewPager)view).setOffscreenPageLimit(5);
					}
					else if(view instanceof VerticalViewPager){
						((VerticalViewPager)view).setAdapter(adapter);
						((VerticalViewPager)view).setOffscreenPageLimit(5);
					}
				}
				else{
					if(pagerAdapter instanceof FragmentStatePagerAdapter){
						adapter=(PageFragmentAdapter)pagerAdapter;
					}
					else{
						return null;
					}
				}
				String[] names=null;
				Object arrayObj=ResourceUtils.toObjectArray(pageAddress);
				if(arrayObj!=null){
					Object[] newArray2=(Object[])arrayObj;
					names=new String[newArray2.length];
					for(int i=0;i<newArray2.length;i++){
						if(newArray2[i] instanceof Class<?>){
							names[i]=((Class<?>)newArray2[i]).getName();
						}
						else{
							names[i]=String.valueOf(newArray2[i]);
						}
					}
				}
				
				else if(pageAddress instanceof Class<?>){
					names=new String[1];
					names[0]=((Class<?>)pageAddress).getName();
				}
				else{
					names=StringSplitter.splitByChar(String.valueOf(pageAddress), '|');
				}
				
				// Every name in one call gets the same position, the same title and the same data
				// map object.
				for(String pageName:names){
					pageName=pageName.trim();
					if(pageName.endsWith(".iyu")){
						pageName=pageName.substring(0, pageName.length()-4);
					}
					adapter.addPage(ValueConverter.toInt(position), 
							ValueConverter.toStr(pageTitle), pageName,_APPINFO.addIyuID(pageName), data);
				}
			}
		}
		return null;
	}
	/**
	 * Opens a page in a new iActivity, passing PPN, PDIR and the class name under "CLASS"; a
	 * ".iyu" suffix is removed, so "about.iyu" and "about" open the same page.
	 */
	public void uigo(Object fileName){
		String className=null;
		if(fileName instanceof Class<?>){
			className=((Class<?>)fileName).getName();
		}
		else{
			className=String.valueOf(fileName);
		}
		Intent intent = new Intent(_APPINFO.c, iActivity.class);
		Bundle bundle = new Bundle();
		String ppn = _APPINFO.ppn;
		bundle.putString("PPN", ppn);
		bundle.putString("PDIR", _APPINFO.pDir);
		if(className.endsWith(".iyu")){
			className=className.substring(0, className.length()-4);
		}
		bundle.putString("CLASS", className);
		intent.putExtras(bundle);
		_APPINFO.c.startActivity(intent);
	}
	/**
	 * Adds key-value strings from extras and extras2 through BundleUtils.putStringPairs before
	 * starting.
	 */
	public void uigo(Object fileName,Object extras,Object extras2){
		String className=null;
		if(fileName instanceof Class<?>){
			className=((Class<?>)fileName).getName();
		}
		else{
			className=String.valueOf(fileName);
		}
		Intent intent = new Intent(_APPINFO.c, iActivity.class);
		Bundle bundle = new Bundle();
		String ppn = _APPINFO.ppn;
		bundle.putString("PPN", ppn);
		bundle.putString("PDIR", _APPINFO.pDir);
		if(className.endsWith(".iyu")){
			className=className.substring(0, className.length()-4);
		}
		bundle.putString("CLASS", className);
		BundleUtils.putStringPairs(bundle,extras,extras2);
		intent.putExtras(bundle);
		_APPINFO.c.startActivity(intent);
	}
	/**
	 * Returns the extras of the Intent that started _APPINFO.a, or null when it has none.
	 */
	public Bundle uigog(){
		Bundle bundle=_APPINFO.a.getIntent().getExtras();
		return bundle;
	}
	/**
	 * Reads one value with Bundle.getString, so a value of another type under the key gives null.
	 */
	public String uigog(Object key){
		String result=null;
		Bundle bundle=_APPINFO.a.getIntent().getExtras();
		if(bundle!=null){
			result=bundle.getString(String.valueOf(key));
		}
		return result;
	}
	/**
	 * Starts the Intent as given; other types are ignored.
	 */
	public void uit(Object intent){
		if(intent instanceof Intent){
			_APPINFO.c.startActivity((Intent)intent);
		}
	}
	/**
	 * "chooser" wraps the Intent in a system chooser titled with the string form of requestCode,
	 * "result" starts it for a result with requestCode converted to int, and anything else starts
	 * it directly.
	 */
	public void uit(Object objIntent,Object action,Object requestCode){
		if (objIntent instanceof Intent) {
			Intent intent = (Intent) objIntent;
			if (action.equals("chooser")) {
				Intent chooserIntent = Intent.createChooser(intent,
						String.valueOf(requestCode));
				_APPINFO.c.startActivity(chooserIntent);
			} else if (action.equals("result")) {
				_APPINFO.a.startActivityForResult(intent,
						ValueConverter.toInt(requestCode));
			} else {
				_APPINFO.c.startActivity(intent);
			}
		}
	}
	/**
	 * Takes a screenshot through SystemHelper.takeScreenshot into the resolved path at the given
	 * quality.
	 */
	public void ujp(Object fileName,Object quality){
		String path=DrawableLoader.resolvePath(_APPINFO,String.valueOf(fileName));
		SystemHelper.takeScreenshot(_APPINFO.a,path,ValueConverter.toInt(quality));
	}
	/**
	 * A null key or "clear" empties the rows held by the holder's ListViewAdapter or
	 * RecyclerListAdapter through getItems, without notifying the view; ula(holder) refreshes it.
	 * "list" returns the holder's rows, or the empty rows of a fresh holder that is not kept.
	 */
	public Object ula(Object data,Object key) {
		if (key == null || key.equals("clear")) {
			if (data instanceof ListHolder) {
				ListHolder holder = (ListHolder) data;
				if (holder.adapter != null) {
					if (holder.adapter instanceof ListViewAdapter) {
						((ListViewAdapter) holder.adapter).getItems().clear();
					}
					else if (holder.adapter instanceof RecyclerListAdapter) {
						((RecyclerListAdapter) holder.adapter).getItems().clear();
					}
				}
			}
		}
		else if (key.equals("list")) {
			ListHolder holder = null;
			if (data == null || !(data instanceof ListHolder)) {
				holder = new ListHolder(this, (byte) 0);
			} else {
				holder = (ListHolder) data;
			}
			return holder.items;
		}
		return null;
	}
	/**
	 * Builds one row from parallel arrays of integer keys and values and appends it, creating a
	 * new ListHolder when data is not one. Example: keys {1, 2} with values {"Title", "pic.png"}
	 * add the row {1: "Title", 2: "pic.png"}. The holder is returned so rows can be chained before
	 * uls binds it.
	 */
	public Object ula(Object data,Object keys,Object values){
		Object[] newArray=(Object[])ResourceUtils.toObjectArray(keys);
		Object[] array2=(Object[])ResourceUtils.toObjectArray(values);
		int length=newArray.length;
		ListHolder holder = null;
		if (data == null || !(data instanceof ListHolder)) {
			holder = new ListHolder(this, (byte) 0);
		} else {
			holder = (ListHolder) data;
		}
		HashMap<Integer,Object> dataMap=new HashMap<Integer,Object>();
		for(int i=0;i<length;i++){
			int index=ValueConverter.toInt(newArray[i]);
			dataMap.put(index, array2[i]);
		}
		holder.items.add(dataMap);
		return holder;
	}
	/**
	 * Tells the holder's adapter that its rows changed, so views bound by uls pick up rows added
	 * or edited since.
	 */
	public void ula(Object data) {
		if (data instanceof ListHolder) {
			ListHolder holder = (ListHolder) data;
			if (holder.adapter != null) {
				if (holder.adapter instanceof ListViewAdapter) {
					((ListViewAdapter) holder.adapter).notifyDataSetChanged();
				}
				else if (holder.adapter instanceof ArrayAdapter) {
					((ArrayAdapter<?>) holder.adapter).notifyDataSetChanged();
				}
				else if (holder.adapter instanceof RecyclerListAdapter) {
					((RecyclerListAdapter) holder.adapter).notifyDataSetChanged();
				}
			}
		}
	}
	/**
	 * Reads by index from several sources: the pageData entry of a pager's PageFragmentAdapter, a
	 * value from the nearest HashMap tag above a view (key converted to int), a HashMap with the
	 * index used as given, or an ArrayList element. Anything else, or a view without such a tag,
	 * gives null.
	 */
	public Object ulag(Object data,Object index){
		if(data instanceof View){
			View view=(View)data;
			PageFragmentAdapter adapter=null;
			if ((view instanceof ViewPager) && (((ViewPager)view).getAdapter() instanceof PageFragmentAdapter)) {
				adapter=(PageFragmentAdapter)((ViewPager)view).getAdapter();
			}
			else if ((view instanceof VerticalViewPager) && (((VerticalViewPager)view).getAdapter() instanceof PageFragmentAdapter)) {
				adapter=(PageFragmentAdapter)((VerticalViewPager)view).getAdapter();
			}
			if(adapter!=null){
				int attachIndex=ValueConverter.toInt(index);
				return adapter.pageData.get(attachIndex);
			}
			else{
				HashMap map=findTagMap(view);
				if (map != null) {
					int key_int=ValueConverter.toInt(index);
					Object value=map.get(key_int);
					return value;
				}
			}
		}
		else if (data instanceof HashMap) {
			HashMap map2=(HashMap)data;
			return map2.get(index);
		}
		else if(data instanceof ArrayList){
			ArrayList list=(ArrayList)data;
			return list.get(ValueConverter.toInt(index));
		}
		return null;
	}
	/**
	 * Reads one field of one row. For a FileDownloader the task map is keyed by keyOrIndex
	 * unchanged; for an ArrayList, a pager's page data, an AbsListView or RecyclerView found
	 * through its ListHolder tag, or a ListHolder, the row at index is looked up with keyOrIndex
	 * converted to int. Example: ulag(holder, 0, 1) returns the value under key 1 in the first
	 * row.
	 */
	public Object ulag(Object data,Object index,Object keyOrIndex) {
		Object value = null;
		if(data instanceof FileDownloader){
			FileDownloader fd=(FileDownloader)data;
			HashMap dataIndex=(HashMap)fd.getTasks().get(ValueConverter.toInt(index));
			value=dataIndex.get(keyOrIndex);
		}
		else if(data instanceof ArrayList){
			ArrayList list=(ArrayList)data;
			HashMap<Integer,Object> dataIndex=(HashMap<Integer,Object>)list.get(ValueConverter.toInt(index));
			value=dataIndex.get(ValueConverter.toInt(keyOrIndex));
		}
		else{
			if(data instanceof View){
				View view=(View)data;
				PageFragmentAdapter adapter=null;
				if ((view instanceof ViewPager) && (((ViewPager)view).getAdapter() instanceof PageFragmentAdapter)) {
					adapter=(PageFragmentAdapter)((ViewPager)view).getAdapter();
				}
				else if ((view instanceof VerticalViewPager) && (((VerticalViewPager)view).getAdapter() instanceof PageFragmentAdapter)) {
					adapter=(PageFragmentAdapter)((VerticalViewPager)view).getAdapter();
				}
				if(adapter!=null){
					HashMap dataIndex=(HashMap)adapter.pageData.get(ValueConverter.toInt(index));
					int key_int=ValueConverter.toInt(keyOrIndex);
					value=dataIndex.get(key_int);
					return value;
				}
			}
			// A View that is not a pager with a PageFragmentAdapter falls through to the
			// ListHolder lookup.
			ListHolder holder = null;
			if (data instanceof AbsListView) {
				holder = findTagHolder((View) data);
			}else if (data instanceof RecyclerView) {
				holder = findTagHolder((View) data);
			}
			else if (data instanceof ListHolder) {
				holder = (ListHolder) data;
			}
			if (holder != null) {
				HashMap<Integer,Object> dataIndex=(HashMap<Integer,Object>)holder.items
						.get(ValueConverter.toInt(index));
				value=dataIndex.get(Integer.valueOf(ValueConverter.toInt(keyOrIndex)));
			}
		}
		return value;
	}
	/**
	 * Stores value under the integer key in the nearest HashMap tag above the view; nothing
	 * happens when there is none.
	 */
	public void ulas(Object items,Object key,Object value) {
		if (items instanceof View) {
			HashMap map = findTagMap((View) items);
			if (map != null) {
				int key_int=ValueConverter.toInt(key);
				map.put(key_int, value);
			}
		}
	}
	/**
	 * Writes one field of one row, choosing the row store the same way as the three-argument ulag;
	 * the list view is not refreshed until ula(holder) is called.
	 */
	public void ulas(Object data,Object index,Object key,Object value) {
		if(data instanceof View){
			View view=(View)data;
			PageFragmentAdapter adapter=null;
			if ((view instanceof ViewPager) && (((ViewPager)view).getAdapter() instanceof PageFragmentAdapter)) {
				adapter=(PageFragmentAdapter)((ViewPager)view).getAdapter();
			}
			else if ((view instanceof VerticalViewPager) && (((VerticalViewPager)view).getAdapter() instanceof PageFragmentAdapter)) {
				adapter=(PageFragmentAdapter)((VerticalViewPager)view).getAdapter();
			}
			if(adapter!=null){
				HashMap dataIndex=(HashMap)adapter.pageData.get(ValueConverter.toInt(index));
				int key_int=ValueConverter.toInt(key);
				dataIndex.put(key_int, value);
				return;
			}
		}
		ListHolder holder = null;
		if (data instanceof AbsListView) {
			holder = findTagHolder((View) data);
		}else if (data instanceof RecyclerView) {
			holder = findTagHolder((View) data);
		}
		else if (data instanceof ListHolder) {
			holder = (ListHolder) data;
		}
		if (holder != null) {
			HashMap<Integer,Object> dataIndex=(HashMap<Integer,Object>)holder.items
					.get(ValueConverter.toInt(index));
			dataIndex.put(ValueConverter.toInt(key), value);
		}
	}
	/**
	 * Fills a Spinner using the platform's simple item and dropdown layouts from an ArrayList, a
	 * String array, an Object array or anything ResourceUtils.toObjectArray turns into one; other
	 * views and values are ignored.
	 */
	public void uls(Object spinnerObj, Object dataValue) {
		View view = null;
		if (spinnerObj instanceof View) {
			view = (View) spinnerObj;
		} else {
			view = _APPINFO.findViewById(spinnerObj, String.valueOf(spinnerObj));
		}
		if (view == null) {
			return;
		}
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			if (dataValue instanceof ArrayList<?>) {
				@SuppressWarnings("unchecked")
				ArrayList<CharSequence> data = (ArrayList<CharSequence>) dataValue;
				ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
						_APPINFO.c, android.R.layout.simple_spinner_item, data);
				adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);
			} else if (dataValue instanceof String[]) {
				String[] data = (String[]) dataValue;
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						_APPINFO.c, android.R.layout.simple_spinner_item, data);
				adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);
			} else if (dataValue instanceof Object[]) {
				Object[] data = (Object[]) dataValue;
				ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(
						_APPINFO.c, android.R.layout.simple_spinner_item, data);
				adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);
			}
			else{
				Object arrayObj=ResourceUtils.toObjectArray(dataValue);
				if(arrayObj!=null){
					Object[] data=(Object[])arrayObj;
					ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(
							_APPINFO.c, android.R.layout.simple_spinner_item, data);
					adapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
				}
			}
		}
	}
	/**
	 * Binds a ListHolder to a ListView or GridView: the holder keeps its ListViewAdapter across
	 * calls, setLayout receives the item layout name, and the view is tagged with the holder so
	 * ulag and ulas can find the rows from the view or any descendant.
	 */
	public void uls(Object containerView, Object listData, Object iCustomAdapter) {
		View view = null;
		if (containerView instanceof View) {
			view = (View) containerView;
		} else {
			view = _APPINFO.findViewById(containerView, String.valueOf(containerView));
		}
		if (view == null) {
			return;
		}
		if (view instanceof ListView) {
			ListView listView = (ListView) view;
			if (listData instanceof ListHolder) {
				ListHolder holder = (ListHolder) listData;
				// The adapter is created once per holder and reused, so binding the same holder to
				// another view shares that adapter.
				if (holder.adapter == null) {
					holder.adapter = new ListViewAdapter(this,_APPINFO);
				}
				ListViewAdapter adapter = (ListViewAdapter) holder.adapter;
				adapter
						.setLayout(String.valueOf(iCustomAdapter), holder);
				listView.setAdapter(adapter);
				listView.setTag(holder);
			}
		} else if (view instanceof GridView) {
			GridView gridView = (GridView) view;
			if (listData instanceof ListHolder) {
				ListHolder holder = (ListHolder) listData;
				if (holder.adapter == null) {
					holder.adapter = new ListViewAdapter(this,_APPINFO);
				}
				ListViewAdapter adapter = (ListViewAdapter) holder.adapter;
				adapter
						.setLayout(String.valueOf(iCustomAdapter), holder);
				gridView.setAdapter(adapter);
				gridView.setTag(holder);
			}
		}
	}
	/**
	 * Like the three-argument uls but also sets item width and height converted by
	 * ValueConverter.toPixels, and also handles a RecyclerView and a TabLayout. The layout name
	 * may be given as a Class, which contributes its name.
	 */
	public void uls(Object containerView, Object listData, Object objCustomAdapter,Object arg1,Object arg2) {
		View view = null;
		if (containerView instanceof View) {
			view = (View) containerView;
		} else {
			view = _APPINFO.findViewById(containerView, String.valueOf(containerView));
		}
		if (view == null) {
			return;
		}
		String customAdapter;
		if(objCustomAdapter instanceof Class<?>){
			customAdapter=((Class<?>)objCustomAdapter).getName();
		}
		else{
			customAdapter=String.valueOf(objCustomAdapter);
		}
		if (view instanceof ListView) {
			ListView listView = (ListView) view;
			if (listData instanceof ListHolder) {
				ListHolder holder = (ListHolder) listData;
				if (holder.adapter == null) {
					holder.adapter = new ListViewAdapter(this,_APPINFO);
				}
				ListViewAdapter adapter = (ListViewAdapter) holder.adapter;
				adapter
						.setLayout(customAdapter, holder);
				adapter.setItemSize(ValueConverter.toPixels(_APPINFO.c, arg1),ValueConverter.toPixels(_APPINFO.c, arg2));
				listView.setAdapter(adapter);
				listView.setTag(holder);
			}
		} else if (view instanceof GridView) {
			GridView gridView = (GridView) view;
			if (listData instanceof ListHolder) {
				ListHolder holder = (ListHolder) listData;
				if (holder.adapter == null) {
					holder.adapter = new ListViewAdapter(this,_APPINFO);
				}
				ListViewAdapter adapter = (ListViewAdapter) holder.adapter;
				adapter
						.setLayout(customAdapter, holder);
				adapter.setItemSize(ValueConverter.toPixels(_APPINFO.c, arg1),ValueConverter.toPixels(_APPINFO.c, arg2));
				gridView.setAdapter(adapter);
				gridView.setTag(holder);
			}
		}
		else if (view instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) view;
			if (listData instanceof ListHolder) {
				ListHolder holder = (ListHolder) listData;
				if (holder.adapter == null) {
					holder.adapter = new RecyclerListAdapter(this,_APPINFO);
				}
				RecyclerListAdapter adapter = (RecyclerListAdapter) holder.adapter;
				adapter.setLayout(customAdapter, holder);
				adapter.setItemSize(ValueConverter.toPixels(_APPINFO.c, arg1),ValueConverter.toPixels(_APPINFO.c, arg2));
				// A RecyclerView shows nothing without a layout manager, so a vertical
				// LinearLayoutManager is set before the adapter on every call.
				recyclerView.setLayoutManager(new LinearLayoutManager(_APPINFO.c));
				recyclerView.setAdapter(adapter);
				recyclerView.setTag(holder);
			}
		}
		else if (view instanceof TabLayout) {
			// Each row becomes one tab whose custom view is a page built from the named layout
			// with the row as its tag, sized by arg1 and arg2.
			TabLayout tabLayout = (TabLayout) view;
			if (listData instanceof ListHolder) {
				ImageCache imageCache=new ImageCache(_APPINFO);
				ListHolder holder = (ListHolder) listData;
				String pageName;
				if(objCustomAdapter instanceof Class<?>){
					pageName=((Class<?>)objCustomAdapter).getName();
				}
				else{
					pageName=String.valueOf(objCustomAdapter);
				}
				if(pageName.endsWith(".iyu")){
					pageName=pageName.substring(0, pageName.length()-4);
				}
				// The id base is computed once and shared by every tab built from this page name.
				int iyuID=_APPINFO.addIyuID(pageName);
				for (HashMap objData : (ArrayList<HashMap>) holder.items) {
					LinearLayout layout = new LinearLayout(_APPINFO.c);
					layout.setLayoutParams(new LinearLayout.LayoutParams(
							ValueConverter.toPixels(_APPINFO.c, arg1),ValueConverter.toPixels(_APPINFO.c, arg2)));
					layout.setOrientation(LinearLayout.VERTICAL);
					addPage(pageName, layout, iyuID, objData);
					TabLayout.Tab tab=tabLayout.newTab();
					tab.setCustomView(layout);
					tabLayout.addTab(tab);
					for (Object objResId : objData.keySet()) {
						int resId=ValueConverter.toInt(objResId);
						if(resId>0){
							// Row keys are page-relative view ids, so the view is found at key
							// plus id base: key 3 with base 1000 finds id 1003. Keys of zero or
							// below are skipped, and ViewBinder.bindView gets the view, the value,
							// the whole row and one image cache shared by all tabs.
							View resView=layout.findViewById(resId+iyuID);
							Object objValue=objData.get(objResId);
							ViewBinder.bindView(resView, objValue, objData,imageCache);
						}
					}
				}
			}
		}
	}
	/**
	 * Opens the system uninstall screen for the named package through ACTION_DELETE with a
	 * "package:" Uri; the user must confirm.
	 */
	public void uninapp(Object name){
		Uri uri = Uri.parse("package:"+name);
		Intent localIntent = new Intent("android.intent.action.DELETE", uri);
		_APPINFO.c.startActivity(localIntent);
	}
	/**
	 * Detaches the view from its parent ViewGroup; a view that cannot be found is ignored.
	 */
	public void urvw(Object name){
		View view = null;
		if (name instanceof View) {
			view = (View) name;
		} else {
			view = _APPINFO.findViewById(name, String.valueOf(name));
		}
		if (view == null) {
			return;
		}
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		viewGroup.removeView(view);
	}
	/**
	 * Switches the flashlight. On Android 6.0 and later SystemHelper.setTorch handles it. Earlier
	 * versions open the camera and set torch mode when supported, returning the Camera, which the
	 * caller passes back with open false to turn the flash off and release it. Exceptions, such as
	 * the camera being in use, are printed and give null.
	 */
	public Object usg(Object camera, boolean open) {
		Object result = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				result=SystemHelper.setTorch(_APPINFO.c, open);
			} else {
				if (open) {
					result = Camera.open();
					if (result != null) {
						Camera.Parameters params = ((Camera) result)
								.getParameters();
						if (params != null) {
							List<String> flashModes = params
									.getSupportedFlashModes();
							if (flashModes != null) {
								String flashMode = params.getFlashMode();
								if (!"torch".equals(flashMode)) {
									if (flashModes.contains("torch")) {
										params.setFlashMode("torch");
										((Camera) result).setParameters(params);
									}
								}
							}
						}
					}
				} else {
					// The flash mode is set to "off" only when it is not off already and the
					// device supports that mode; the camera is released either way.
					if (camera != null && camera instanceof Camera) {
						Camera parameters = (Camera) camera;
						if (parameters != null) {
							Camera.Parameters parameter = parameters.getParameters();
							if (parameter != null) {
								List<String> flashModes = parameter
										.getSupportedFlashModes();
								String flashMode = parameter.getFlashMode();
								if (flashModes != null && !"off".equals(flashMode)) {
									if (flashModes.contains("off")) {
										parameter
												.setFlashMode("off");
										parameters.setParameters(parameter);
									}
								}
							}
						}
						parameters.release();
						parameters = null;
					}
					result = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	/**
	 * Requests landscape for Boolean.TRUE and portrait for any other value, only when it differs
	 * from the current request; null is ignored.
	 */
	public void ushsp(Object objLandscape){
		if (objLandscape != null) {
			if (objLandscape.equals(true)) {// landscape
				if (_APPINFO.a.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					_APPINFO.a
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {// portrait
				if (_APPINFO.a.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					_APPINFO.a
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		}
	}
	public void usjxm(boolean on){
		if (on) {
			_APPINFO.a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			_APPINFO.a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	/**
	 * Opens the messaging app addressed to objNum with the text filled in under "sms_body";
	 * nothing is sent without the user.
	 */
	public void usms(Object objNum,Object objMsg){
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:" + objNum));
		intent.putExtra("sms_body", String.valueOf(objMsg));
		_APPINFO.c.startActivity(intent);
	}
	/**
	 * When objAction is "get", reads from the support action bar of _APPINFO.ia: "sab" returns the
	 * bar itself, and "title", "subtitle", "cv", "do" and "height" its properties. A null title
	 * becomes the text "null" through String.valueOf.
	 */
	public Object utb(Object objAction,Object objType){
		Object result=null;
		if("get".equals(objAction)){
			if(objType.equals("sab")){
				result=_APPINFO.ia.getSupportActionBar();
			}
			else if(objType.equals("title")){
				result=String.valueOf(_APPINFO.ia.getSupportActionBar().getTitle());
			}
			else if(objType.equals("subtitle")){
				result=String.valueOf(_APPINFO.ia.getSupportActionBar().getSubtitle());
			}
			else if(objType.equals("cv")){
				result=_APPINFO.ia.getSupportActionBar().getCustomView();
			}
			else if(objType.equals("do")){
				result=_APPINFO.ia.getSupportActionBar().getDisplayOptions();
			}
			else if(objType.equals("height")){
				result=_APPINFO.ia.getSupportActionBar().getHeight();
			}
		}
		return result;
	}
	/**
	 * Installs a Toolbar as the support action bar; other views are ignored. The other utb calls
	 * act on the bar installed here.
	 */
	public void utb(Object name){
		View view = null;
		if (name instanceof View) {
			view = (View) name;
		} else {
			view = _APPINFO.findViewById(name, String.valueOf(name));
		}
		if(view instanceof Toolbar){
			_APPINFO.ia.setSupportActionBar(((Toolbar) view));
		}
	}
	/**
	 * "set" changes title, subtitle, custom view, display options or display flags, with "dshe"
	 * switching the home button, its display and the up arrow together. "left" enables those three
	 * and sets the toolbar's navigation icon from arg2, and "right" sets its overflow icon.
	 */
	public void utb(Object objPos,Object objType,Object arg2){
		if(objPos.equals("set")){
			if(objType.equals("title")){
				_APPINFO.ia.getSupportActionBar().setTitle(String.valueOf(arg2));
			}if(objType.equals("subtitle")){
				_APPINFO.ia.getSupportActionBar().setSubtitle(String.valueOf(arg2));
				
			}
			else if(objType.equals("cv")){
				_APPINFO.ia.getSupportActionBar().setCustomView(((View)arg2));
			}
			else if(objType.equals("do")){
				_APPINFO.ia.getSupportActionBar().setDisplayOptions(ValueConverter.toInt(arg2));
			}
			else if(objType.equals("dste")){
				_APPINFO.ia.getSupportActionBar().setDisplayShowTitleEnabled(arg2.equals(true));
			}
			else if(objType.equals("dsce")){
				_APPINFO.ia.getSupportActionBar().setDisplayShowCustomEnabled(arg2.equals(true));
			}
			else if(objType.equals("dshe")){
				_APPINFO.ia.getSupportActionBar().setHomeButtonEnabled(arg2.equals(true));
				_APPINFO.ia.getSupportActionBar().setDisplayShowHomeEnabled(arg2.equals(true));
				_APPINFO.ia.getSupportActionBar().setDisplayHomeAsUpEnabled(arg2.equals(true));
			}
		}
		else if(objPos.equals("left")){
			View view = null;
			if (objType instanceof View) {
				view = (View) objType;
			} else {
				view = _APPINFO.findViewById(objType, String.valueOf(objType));
			}
			if (view == null) {
				return;
			}
			if(view instanceof Toolbar){
				_APPINFO.ia.getSupportActionBar().setHomeButtonEnabled(true);
				_APPINFO.ia.getSupportActionBar().setDisplayShowHomeEnabled(true);
				_APPINFO.ia.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				((Toolbar)view).setNavigationIcon(ViewBinder.toDrawable(arg2, _APPINFO));
			}
		}
		else if(objPos.equals("right")){
			View view = null;
			if (objType instanceof View) {
				view = (View) objType;
			} else {
				view = _APPINFO.findViewById(objType, String.valueOf(objType));
			}
			if (view == null) {
				return;
			}
			if(view instanceof Toolbar){
				((Toolbar)view).setOverflowIcon(ViewBinder.toDrawable(arg2, _APPINFO));
			}
		}
	}
	/**
	 * Only "set" with "leftck" is handled: the listener runs when the toolbar's navigation icon is
	 * tapped, and home and up display are enabled on the action bar.
	 */
	public void utb(Object objPos,Object objType,Object objID,Object onClickListener){
		if(objPos.equals("set")&&objType.equals("leftck")){
			View view = null;
			if (objID instanceof View) {
				view = (View) objID;
			} else {
				view = _APPINFO.findViewById(objID, String.valueOf(objID));
			}
			if (view == null) {
				return;
			}
			if(view instanceof Toolbar){
				((Toolbar)view).setNavigationOnClickListener((View.OnClickListener)onClickListener);
				_APPINFO.ia.getSupportActionBar().setHomeButtonEnabled(true);
				_APPINFO.ia.getSupportActionBar().setDisplayShowHomeEnabled(true);
				_APPINFO.ia.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
	}
	/**
	 * The shorter utw forms fill the missing buttons and listeners with null; only buttons with
	 * non-null text are added.
	 */
	public Object utw(Object icon, Object title, Object message, Object cancelable) {
		return utw(icon, title, message, null, null, null, cancelable,
				null, null, null);
	}
	public Object utw(Object icon, Object title, Object message,
			Object positiveText, Object cancelable, Object positiveListener) {
		return utw(icon, title, message, positiveText, null, null,
				cancelable, positiveListener, null, null);
	}
	public Object utw(Object icon, Object title, Object message,
			Object positiveText, Object negativeText, Object cancelable, Object positiveListener, Object negativeListener) {
		return utw(icon, title, message, positiveText, negativeText, null,
				cancelable, positiveListener, negativeListener, null);
	}
	/**
	 * Builds, shows and records an AlertDialog. The icon may be a Drawable, an Integer resource id
	 * or anything ViewBinder.toDrawable accepts, and the title a String or an Integer resource id.
	 * The message may be plain text, a page name ending in ".iyu" or a Class built into a vertical
	 * layout, a View, a VC whose v field is used, or an Integer resource id.
	 */
	public Object utw(Object icon, Object title, Object message,
			Object positiveText, Object negativeText, Object neutralText, Object cancelable, Object positiveListener,
			Object negativeListener, Object neutralListener) {
		Object result = null;AlertDialog dialog;
		LinearLayout messageLayout = null;
		android.support.v7.app.AlertDialog.Builder localBuilder = new android.support.v7.app.AlertDialog.Builder(_APPINFO.c);
		if (icon != null) {
			if (icon instanceof Drawable) {
				localBuilder.setIcon((Drawable) icon);
			} else if (icon instanceof Integer) {
				localBuilder.setIcon(ResourceUtils.toResourceId(icon));
			}
			else{
				localBuilder.setIcon(ViewBinder.toDrawable(icon,_APPINFO));
			}
		}
		if (title != null) {
			if (title instanceof String) {
				localBuilder.setTitle(title.toString());
			} else if (title instanceof Integer) {
				localBuilder.setTitle(ResourceUtils.toResourceId(title));
			}
		}
		if (message != null) {
			if ((message instanceof String) || (message instanceof Class<?>)) {
				String pageName;
				if(message instanceof Class<?>){
					pageName=((Class<?>)message).getName();
				}
				else{
					pageName=String.valueOf(message);
				}
				// Only the ".iyu" suffix or a Class marks a page, so "tips" is shown as text while
				// "tips.iyu" is loaded as page "tips".
				if(pageName.endsWith(".iyu")||(message instanceof Class<?>)){
					android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					messageLayout = new LinearLayout(_APPINFO.c);
					messageLayout.setLayoutParams(layoutParams);
					messageLayout.setOrientation(LinearLayout.VERTICAL);
					if (pageName.endsWith(".iyu")) {
						pageName = pageName.substring(0, pageName.length() - 4);
					}
					try {
						// Dialog pages are built with id base 0 rather than one from addIyuID.
						addPage(pageName, messageLayout, 0, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					localBuilder.setView(messageLayout);
				} else {
					localBuilder.setMessage(message.toString());
				}
			} else if (message instanceof View) {
				localBuilder.setView((View) message);
			} else if (message instanceof VC) {
				localBuilder.setView(((VC) message).v);
			} else if (message instanceof Integer) {
				localBuilder.setMessage(ResourceUtils.toResourceId(message));
			}
		}
		// A listener that is not a DialogInterface.OnClickListener becomes null, so that button
		// only closes the dialog.
		if (positiveText != null) {
			localBuilder.setPositiveButton(positiveText.toString(),
					(positiveListener instanceof DialogInterface.OnClickListener) ? (DialogInterface.OnClickListener) positiveListener
							: null);
		}
		if (negativeText != null) {
			localBuilder.setNegativeButton(negativeText.toString(),
					(negativeListener instanceof DialogInterface.OnClickListener) ? (DialogInterface.OnClickListener) negativeListener
							: null);
		}
		if (neutralText != null) {
			localBuilder.setNeutralButton(neutralText.toString(),
					(neutralListener instanceof DialogInterface.OnClickListener) ? (DialogInterface.OnClickListener) neutralListener
							: null);
		}
		if ((cancelable != null) && (cancelable.equals(true))) {
			dialog = localBuilder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			result = dialog;
		} else {
			dialog = localBuilder.create();
			result = dialog;
		}
		// Each dialog enters the shared static list before it is shown and its dismiss listener
		// removes that same object, so endutw only sees dialogs still open.
		if (dialogs == null) {
			dialogs = new ArrayList<AlertDialog>();
		}
		dialogs.add(dialog);
		dialog.setOnDismissListener(dialogs::remove);
		dialog.show();
		// A page shown inside the dialog is returned instead of the dialog
		return messageLayout != null ? messageLayout : result;
	}
	/**
	 * Builds the named page, takes its root view out of a temporary layout and adds it to the
	 * window manager as a floating view at x, y with the parsed gravity. The root must be detached
	 * first because a view that has a parent cannot be added to a window. Returns that view for
	 * the other uxf forms, or null on any exception.
	 */
	public View uxf(Object data,Object x,Object y,Object gravity){
		View targetView=null;
		try {
			
			LinearLayout popLayout = new LinearLayout(_APPINFO.c);  
			popLayout.setOrientation(LinearLayout.VERTICAL);
			String pageName;
			if(data instanceof Class<?>){
				pageName=((Class<?>)data).getName();
			}
			else{
				pageName=String.valueOf(data);
			}
			if(pageName.endsWith(".iyu")){
				pageName=pageName.substring(0, pageName.length()-4);
			}
			int iyuID=_APPINFO.addIyuID(pageName);
			popLayout.setId(iyuID);
			addPage(pageName, popLayout, iyuID, null);
			// Only the first child is taken, the single view addPage attaches to the layout.
			targetView=popLayout.getChildAt(0);
			popLayout.removeAllViews();
			SystemHelper.addFloatingView(_APPINFO.c, targetView, ValueConverter.toPixels(_APPINFO.c, x),
					ValueConverter.toPixels(_APPINFO.c, y), 0, 0, 0, ViewBinder.parseGravityFlags(String.valueOf(gravity)),
					0, 0);
		} catch (Exception e) {
			e.printStackTrace();
			targetView=null;
		}
		return targetView;
	}
	/**
	 * Same as the four-argument form but with size, window type, flags and format converted and
	 * passed to SystemHelper.addFloatingView.
	 */
	public View uxf(Object data,Object x,Object y,Object w,Object h,Object t,Object gravity,Object flags,Object format){
		View targetView=null;
		try {
			String pageName;
			if(data instanceof Class<?>){
				pageName=((Class<?>)data).getName();
			}
			else{
				pageName=String.valueOf(data);
			}
			if(pageName.endsWith(".iyu")){
				pageName=pageName.substring(0, pageName.length()-4);
			}
			LinearLayout popLayout = new LinearLayout(_APPINFO.c);  
			popLayout.setOrientation(LinearLayout.VERTICAL);
			int iyuID=_APPINFO.addIyuID(pageName);
			popLayout.setId(iyuID);
			addPage(pageName, popLayout, iyuID, null);
			targetView=popLayout.getChildAt(0);
			popLayout.removeAllViews();
			SystemHelper.addFloatingView(_APPINFO.c, targetView, ValueConverter.toPixels(_APPINFO.c, x),
					ValueConverter.toPixels(_APPINFO.c, y), ValueConverter.toPixels(_APPINFO.c, w), ValueConverter.toPixels(_APPINFO.c, h), ValueConverter.toInt(t), ViewBinder.parseGravityFlags(String.valueOf(gravity)),
					ValueConverter.toInt(flags), ValueConverter.toInt(format));
		} catch (Exception e) {
			e.printStackTrace();
			targetView=null;
		}
		return targetView;
	}
	/**
	 * Re-applies the view's current layout params to its window, for use after they were changed
	 * directly.
	 */
	public void uxf(Object v){
		View targetView=null;
		if(v instanceof View)
			targetView=(View)v;
		if(targetView!=null){
			WindowManager windowManager = (WindowManager) _APPINFO.c.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.updateViewLayout(targetView, targetView.getLayoutParams());
		}
	}
	/**
	 * "del" removes the floating view from the window manager; the view must have been added
	 * there.
	 */
	public void uxf(Object v,Object action){
		if(action.equals("del")){
			View targetView=null;
			if(v instanceof View)
				targetView=(View)v;
			if(targetView!=null){
				WindowManager windowManager = (WindowManager) _APPINFO.c.getApplicationContext()
						.getSystemService(Context.WINDOW_SERVICE);
				windowManager.removeView(targetView);
			}
		}
	}
	/**
	 * "set" moves and resizes a floating view; its layout params must be
	 * WindowManager.LayoutParams, as they are for views added through uxf.
	 */
	public void uxf(Object v,Object action,Object x,Object y,Object w,Object h,Object gravity){
		if(action.equals("set")){
			View targetView=null;
			if(v instanceof View)
				targetView=(View)v;
			if(targetView!=null){
				final WindowManager windowManager = (WindowManager) _APPINFO.c.getApplicationContext()
						.getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams localLayoutParams = (WindowManager.LayoutParams) targetView.getLayoutParams();
				localLayoutParams.x = ValueConverter.toPixels(_APPINFO.c, x);
				localLayoutParams.y = ValueConverter.toPixels(_APPINFO.c, y);
				int lmw=ValueConverter.toPixels(_APPINFO.c, w);
				// A width or height of 0 becomes WRAP_CONTENT, so passing 0 for both sizes the
				// window to its content.
				if(lmw==0){
					localLayoutParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
				}
				else{
					localLayoutParams.width =lmw;
				}
				int lmh=ValueConverter.toPixels(_APPINFO.c, h);
				if(lmh==0){
					localLayoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
				}
				else{
					localLayoutParams.height =lmh;
				}
				localLayoutParams.gravity = ViewBinder.parseGravityFlags(String.valueOf(gravity));
				
				targetView.setLayoutParams(localLayoutParams);
				windowManager.updateViewLayout(targetView, localLayoutParams);
			}
		}
	}
	/**
	 * Adds window type, flags and format: type 0 takes SystemHelper.getOverlayWindowType, flags 0
	 * means not touch modal and not focusable, flags 1 only not touch modal, and format 0 means
	 * TRANSLUCENT; other numbers are used as raw WindowManager values.
	 */
	public void uxf(Object v,Object action,Object x,Object y,Object w,Object h,Object t,Object gravity,Object flags,Object format){
		if(v instanceof View && action.equals("set")){
			View targetView=null;
			if(v instanceof View)
				targetView=(View)v;
			if(targetView!=null){
				final WindowManager windowManager = (WindowManager) _APPINFO.c.getApplicationContext()
						.getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams localLayoutParams = (WindowManager.LayoutParams) targetView.getLayoutParams();
				localLayoutParams.x = ValueConverter.toPixels(_APPINFO.c, x);
				localLayoutParams.y = ValueConverter.toPixels(_APPINFO.c, y);
				int lmw=ValueConverter.toPixels(_APPINFO.c, w);
				if(lmw==0){
					localLayoutParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
				}
				else{
					localLayoutParams.width =lmw;
				}
				int lmh=ValueConverter.toPixels(_APPINFO.c, h);
				if(lmh==0){
					localLayoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
				}
				else{
					localLayoutParams.height =lmh;
				}
				int lmtype=ValueConverter.toInt(t);
				if(lmtype==0){
					localLayoutParams.type = SystemHelper.getOverlayWindowType();
				}
				else{
					localLayoutParams.type =lmtype;
				}
				localLayoutParams.gravity = ViewBinder.parseGravityFlags(String.valueOf(gravity));
				int lmgf=ValueConverter.toInt(flags);
				// NOT_FOCUSABLE keeps key input going to the window below, and NOT_TOUCH_MODAL
				// lets touches outside the floating window pass through; flags 1 leaves the window
				// focusable so it can take text input.
				if(lmgf==0){
					localLayoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				}
				else if(lmgf==1){
					localLayoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				}
				else{
					localLayoutParams.flags =lmgf;
				}
				int lmfmt=ValueConverter.toInt(format);
				if(lmfmt==0){
					localLayoutParams.format=PixelFormat.TRANSLUCENT;
				}
				else{
					localLayoutParams.format =lmfmt;
				}
				targetView.setLayoutParams(localLayoutParams);
				windowManager.updateViewLayout(targetView, localLayoutParams);
			}
		}
	}
	/**
	 * Boolean.TRUE clears FLAG_FORCE_NOT_FULLSCREEN and sets FLAG_FULLSCREEN; any other value adds
	 * FLAG_FORCE_NOT_FULLSCREEN and leaves FLAG_FULLSCREEN as it was. Null is ignored.
	 */
	public void uycl(Object obj) {
		if (obj != null) {
			if (obj.equals(true)) {
				_APPINFO.a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				_APPINFO.a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				_APPINFO.a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			}
		}
	}
	/**
	 * Sets the status bar colour and, when objDark equals Boolean.TRUE, the dark style, handing
	 * the content root to SystemHelper.
	 */
	public void uycl(Object color, Object objDark) {
		View view = getContentView();
		SystemHelper.setStatusBarStyle(_APPINFO, ValueConverter.toColor(color),
				objDark.equals(Boolean.valueOf(true)), view);
	}
	/**
	 * Also passes an alpha converted to int to SystemHelper.setStatusBarStyleWithAlpha.
	 */
	public void uycl(Object color, Object objDark, Object alpha) {
		View view = getContentView();
		SystemHelper.setStatusBarStyleWithAlpha(_APPINFO, ValueConverter.toColor(color),
				objDark.equals(Boolean.valueOf(true)), view, ValueConverter.toInt(alpha));
	}
	/**
	 * Uses the given Vibrator or else the system one. The pattern is a numeric array or space
	 * separated text of alternating off and on durations in milliseconds, starting with a delay:
	 * "0 200 100 300" waits 0, vibrates 200, pauses 100 and vibrates 300.
	 */
	public Vibrator uzd(Object objVib, Object pattern, Object repeat) {
		if (objVib instanceof Vibrator) {
			objVib = (Vibrator) objVib;
		} else {
			objVib = null;
		}
		if (objVib == null) {
			objVib = (Vibrator) _APPINFO.c.getSystemService("vibrator");
		}
		// With repeat equal to Boolean.TRUE the repeat index 1 is passed, so the pattern loops
		// from its second entry until cancelled; otherwise -1 plays it once.
		long[] patternToPlay;
		if (pattern.getClass().isArray()) {
			patternToPlay = ResourceUtils.toLongArray(pattern);
		} else {
			// Long.parseLong throws NumberFormatException for any token that is not a plain whole
			// number.
			String[] data = StringSplitter.splitByChar(String.valueOf(pattern).trim(), ' ');
			patternToPlay = new long[data.length];
			for (int i = 0; i < data.length; i++) {
				patternToPlay[i] = Long.parseLong(data[i]);
			}
		}
		((Vibrator) objVib).vibrate(patternToPlay, repeat
				.equals(Boolean.valueOf(true)) ? 1 : -1);
		return (Vibrator) objVib;
	}
	/**
	 * "sp" cancels vibration and returns null, "ip" returns hasVibrator (false before API 11), and
	 * any other value is a duration in milliseconds to vibrate once, returning the Vibrator so it
	 * can be cancelled later.
	 */
	public Object uzd(Object objVib, Object objAction) {
		if (objVib instanceof Vibrator) {
			objVib = (Vibrator) objVib;
		} else {
			objVib = null;
		}
		if (objVib == null) {
			objVib = (Vibrator) _APPINFO.c.getSystemService("vibrator");
		}
		Object result = null;
		if (objAction.equals("sp")) {
			try {
				((Vibrator) objVib).cancel();
			} catch (Exception e) {
			}
			result = null;
		} else if (objAction.equals("ip")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				result=((Vibrator) objVib).hasVibrator();
			}
			else{
				result=false;
			}
		} else {
			((Vibrator) objVib).vibrate(ValueConverter.toLong(objAction));
			result = objVib;
		}
		return result;
	}
	/**
	 * zcolor, zdouble, zfloat, zint, zlong and zstring pass the value straight to the matching
	 * ValueConverter method.
	 */
	public int zcolor(Object data) {
		return ValueConverter.toColor(data);
	}
	public double zdouble(Object data) {
		return ValueConverter.toDouble(data);
	}
	/**
	 * zdp converts dp to pixels and zsp sp to pixels, while zpd and zps convert pixels back, all
	 * through ResourceUtils after turning the value into a float.
	 */
	public int zdp(Object data) {
		return ResourceUtils.dpToPx(_APPINFO.c,
				ValueConverter.toFloat(data));
	}
	public float zfloat(Object data) {
		return ValueConverter.toFloat(data);
	}
	public int zint(Object data) {
		return ValueConverter.toInt(data);
	}
	public long zlong(Object data) {
		return ValueConverter.toLong(data);
	}
	public int zpd(Object data) {
		return ResourceUtils.pxToDp(_APPINFO.c,
				ValueConverter.toFloat(data));
	}
	public int zps(Object data) {
		return ResourceUtils.pxToSp(_APPINFO.c,
				ValueConverter.toFloat(data));
	}
	public int zsp(Object data) {
		return ResourceUtils.spToPx(_APPINFO.c,
				ValueConverter.toFloat(data));
	}
	public String zstring(Object data) {
		return ValueConverter.toStr(data);
	}
}
