package i6.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.VideoView;

import i6.runlibrary.view.ScreenRecorder;
import i6.runlibrary.view.TtsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import static android.view.WindowManager.LayoutParams.*;
import static org.robolectric.shadows.ShadowMediaRecorder.*;

/**
 * Robolectric runs the test on the main looper thread, which several checks below rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
	public static String seen;
	private final iActivity act = Robolectric.buildActivity(iActivity.class).setup().get();
	private final iCv6 i = new iCv6(act._APPINFO);
	private final String files = act.getFilesDir().getPath();

	@Test
	public void reflectionAndLoading() {
		assertEquals("x", i.cast("java.lang.String", "x"));
		assertSame(Point.class, i.cls("android.graphics.Point"));
		assertSame(Point.class, i.cls(act.getClassLoader(), "android.graphics.Point"));
		assertEquals(Point.class.getDeclaredFields().length, i.clssm(Point.class, "field").length);
		Point p = (Point) i.javanew(Point.class, new Object[]{1, 2});
		i.java(p, "offset", new Object[]{3, 4});
		assertEquals("Point(4, 6)", i.java(p, "toString"));
		assertEquals(true, i.javass(p, "x", 9));
		assertEquals(9, i.javags(p, "x"));
		assertEquals(true, i.javass(p, "android.graphics.Point", "y", 7));
		assertEquals(7, i.javags(p, "android.graphics.Point", "y"));
		assertEquals(true, i.javass(DeviceJobsTest.class, "seen", "s"));
		assertEquals("s", i.javags(null, "i6.app.DeviceJobsTest", "seen"));
		assertEquals(12, i.javax(null, "java.lang.Integer", "parseInt", new Object[]{"12"}));
		assertEquals("ab", i.javax(new StringBuilder("a"), StringBuilder.class, "append", new Object[]{"b"}).toString());
		assertEquals(0, ((StringBuilder) i.javanew("java.lang.StringBuilder")).length());
		// Loading a jar with the flag set replaces the thread's context class loader, so the old
		// one is kept and restored in finally; otherwise later tests would inherit the jar loader.
		ClassLoader before = Thread.currentThread().getContextClassLoader();
		try {
			// An empty file is enough to build the loader. The "@" prefix resolves against the
			// app's files directory, as the path checks show.
			i.fw("@lib.jar", "");
			ClassLoader dl = i.loadjar("@lib.jar", true);
			assertTrue(dl.toString(), dl.toString().contains(files + "/lib.jar"));
			assertSame(dl, Thread.currentThread().getContextClassLoader());
			// Platform classes still resolve through the parent once the jar loader is installed.
			assertSame(Point.class, i.cls("android.graphics.Point"));
		} finally {
			Thread.currentThread().setContextClassLoader(before);
		}
		try {
			// The library cannot load, but the error message must carry the resolved absolute
			// path.
			i.loadso("@libx.so");
			fail();
		} catch (UnsatisfiedLinkError e) {
			assertTrue(e.getMessage().contains(files + "/libx.so"));
		}
	}

	@Test
	public void reflectionPicksWideningOverloadsAndFailsSoftly() {
		// Math.max(1, 2.5) must resolve to the double overload by widening the int, giving 2.5.
		assertEquals(2.5, i.javax(null, "java.lang.Math", "max", new Object[]{1, 2.5}));
		Point p = new Point();
		// The arguments 2.0 and 3L must still reach Point.set(int, int).
		i.java(p, "set", new Object[]{2.0, 3L});
		assertEquals(new Point(2, 3), p);
		// Reading an instance field with a Class as the target yields null. Like the lookups
		// below, failure is reported by null or false, never by an exception.
		assertNull(i.javags(Point.class, "x"));
		assertNull(i.javags(p, "nope"));
		assertEquals(false, i.javass(p, "nope", 1));
		assertNull(i.java(p, "nope"));
		assertNull(i.javax(null, "no.Such", "m"));
		assertNull(i.javanew("no.Such"));
		assertNull(i.cls("no.Such"));
		ClassLoader parent = new ClassLoader(null) {};
		// With false, the loader gets the given parent and the context loader is left alone.
		ClassLoader dl = i.loadjar("@a.jar", false, parent);
		assertSame(parent, dl.getParent());
		assertNotSame(dl, Thread.currentThread().getContextClassLoader());
		// A parent that is not a ClassLoader gives null.
		assertNull(i.loadjar("@a.jar", true, "parent"));
	}

	@Test
	public void media() throws Exception {
		// The shadow player only prepares sources registered here. The durations, 5000 ms for a
		// and 3000 ms for b, are what "dn" reports later.
		for (String n : new String[]{"a", "b"}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + "/" + n + ".mp3"), new ShadowMediaPlayer.MediaInfo(n.equals("a") ? 5000 : 3000, 0));
		}
		MediaPlayer mp = i.bfm("@a.mp3");
		ShadowMediaPlayer s = shadowOf(mp);
		// EMULATE makes calls in an invalid state fail as a real player would, so the state checks
		// below are meaningful.
		s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		i.bfms(mp, "st");
		assertEquals(true, i.bfms(mp, "ip"));
		assertEquals(5000, i.bfms(mp, "dn"));
		i.bfms(mp, "seekto", 1000);
		// The shadow applies the seek through queued main-looper work, so the position is read
		// only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1000, i.bfms(mp, "cn"));
		i.bfms(mp, "sl", true);
		i.bfms(mp, "volume", 0.5, 0.25);
		assertTrue(mp.isLooping());
		assertEquals(0.25f, s.getRightVolume(), 0);
		i.bfms(mp, "pe");
		assertEquals(ShadowMediaPlayer.State.PAUSED, s.getState());
		i.bfms(mp, "sp");
		assertEquals(ShadowMediaPlayer.State.STOPPED, s.getState());
		// Switching the source on the same player must reset it, so the duration becomes b's 3000.
		i.bfms(mp, "@b.mp3");
		i.bfms(mp, "st");
		assertEquals(ShadowMediaPlayer.State.STARTED, s.getState());
		assertEquals(3000, i.bfms(mp, "dn"));
		i.bfms(mp, "re");
		assertEquals(ShadowMediaPlayer.State.END, s.getState());

		VideoView vv = new VideoView(act);
		// The id lets the video be addressed by number, and the view must sit inside the page with
		// id 1 to be found.
		vv.setId(50);
		((ViewGroup) act.findViewById(1)).addView(vv);
		ShadowVideoView sv = shadowOf(vv);
		i.bfvs(50, "@v.mp4");
		assertEquals(files + "/v.mp4", sv.getVideoPath());
		i.bfvss(50, "st");
		assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());
		i.bfvss(vv, "seekto", 700);
		assertEquals(700, i.bfvss(vv, "cn"));
		i.bfvss(vv, "pe");
		assertEquals(ShadowVideoView.PAUSE, sv.getCurrentVideoState());
		i.bfvss(vv, "sp");
		assertEquals(ShadowVideoView.STOP, sv.getCurrentVideoState());

		MediaRecorder rc = i.bly(null, "@rec/a.3gp");
		assertEquals(STATE_RECORDING, shadowOf(rc).getState());
		assertEquals(files + "/rec/a.3gp", shadowOf(rc).getOutputPath());
		assertTrue(new File(files + "/rec/a.3gp").exists());
		i.bly(rc, "sp");
		assertEquals(STATE_RELEASED, shadowOf(rc).getState());

		// Zero sizes fall back to the display, 320 px wide here. The recorder is prepared and the
		// capture request started before any grant arrives.
		i.blp("@screen/s.mp4", 0, 0, 0, 0);
		assertEquals(ScreenRecorder.REQUEST_CODE, shadowOf(act).peekNextStartedActivityForResult().requestCode);
		MediaRecorder sr = (MediaRecorder) i.javags(ScreenRecorder.instance, "recorder");
		assertEquals(STATE_PREPARED, shadowOf(sr).getState());
		assertEquals(files + "/screen/s.mp4", shadowOf(sr).getOutputPath());
		assertTrue(new File(files, "screen").isDirectory());
		assertEquals(320, shadowOf(sr).getVideoWidth());
		assertTrue(i.blp("st"));
		// No capture grant has arrived yet, so starting does not make it record.
		assertFalse(i.blp("ip"));
		assertTrue(i.blp("re"));
		// Releasing clears the shared instance, so the next call builds a new one.
		assertNull(ScreenRecorder.instance);
		assertEquals(STATE_RELEASED, shadowOf(sr).getState());
	}

	@Test
	public void screenRecorderReconfiguresAndWaitsForItsOwnGrant() {
		// A second call while an instance exists reuses it: it only retargets the output and
		// starts no second request.
		i.blp("@s.mp4", 100, 200, 0, 0);
		Intent req = shadowOf(act).getNextStartedActivityForResult().intent;
		ScreenRecorder first = ScreenRecorder.instance;
		i.blp("@t.mp4", 0, 0, 0, 0);
		assertSame(first, ScreenRecorder.instance);
		assertNull(shadowOf(act).getNextStartedActivityForResult());
		MediaRecorder sr = (MediaRecorder) i.javags(first, "recorder");
		assertEquals(files + "/t.mp4", shadowOf(sr).getOutputPath());
		assertEquals(STATE_PREPARED, shadowOf(sr).getState());
		i.blp("st");
		// Results are delivered for the first request's intent. A cancel must leave resultData
		// unset, and only RESULT_OK stores it.
		shadowOf(act).receiveResult(req, Activity.RESULT_CANCELED, new Intent());
		assertNull(i.javags(first, "resultData"));
		shadowOf(act).receiveResult(req, Activity.RESULT_OK, new Intent());
		assertNotNull(i.javags(first, "resultData"));
		assertFalse(i.blp("ip"));
		i.blp("re");
		assertFalse(i.blp("ip"));
	}

	@Test
	public void tts() {
		TtsHelper t = i.tts();
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech s = shadowOf(engine);
		// Text queued before the engine reports init is held, not spoken, and "zt" reports
		// INITIALIZING until then.
		i.tts(t, "st", "hello");
		assertNull(s.getLastSpokenText());
		assertEquals(TtsHelper.INITIALIZING, i.tts(t, "zt"));
		s.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("hello", s.getLastSpokenText());
		assertEquals(TextToSpeech.SUCCESS, i.tts(t, "zt"));
		// Pitch and rate are stored as percentages: 1.5 becomes 150 and 0.5 becomes 50. They are
		// read through mParams because the shadow does not expose them.
		i.tts(t, "ph", 1.5);
		i.tts(t, "se", 0.5);
		Bundle params = (Bundle) i.javags(engine, "mParams");
		assertEquals(150, params.getInt("pitch"));
		assertEquals(50, params.getInt("rate"));
		// The shadow only switches to languages registered as available.
		ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
		i.tts(t, "lg", "fr-FR");
		assertEquals(Locale.FRANCE, s.getCurrentLanguage());
		// Synthesis to a file reuses the last spoken text, "hello".
		i.tts(t, "ft", "@out.wav");
		assertEquals(new File(files + "/out.wav"), s.getLastSynthesizeToFile());
		assertEquals("hello", s.getLastSynthesizeToFileText());
		assertEquals(0, i.tts(t, "sp"));
		assertTrue(s.isStopped());
		i.tts(t, "re");
		assertTrue(s.isShutdown());
	}

	@Test
	public void ttsDropsQueuedRequestsOnStopOrFailedEngine() {
		// Stopping before init must drop the queued text. A failed init must drop it too and leave
		// "zt" at ERROR.
		TtsHelper t = i.tts("u1", "", 2, 1);
		ShadowTextToSpeech s = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		i.tts(t, "st", "gone");
		i.tts(t, "sp");
		s.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertNull(s.getLastSpokenText());
		TtsHelper f = i.tts();
		s = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		i.tts(f, "st", "lost");
		s.getOnInitListener().onInit(TextToSpeech.ERROR);
		assertNull(s.getLastSpokenText());
		assertEquals(TextToSpeech.ERROR, i.tts(f, "zt"));
	}

	@Test
	public void deviceAndWindow() throws Exception {
		i.sxb("copied");
		assertEquals("copied", i.shb());
		TelephonyManager tm = act.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("358");
		shadowOf(tm).setSubscriberId("310");
		assertEquals("358", i.simei());
		assertEquals("310", i.simsi());
		// 320 and 470 are the emulated display's width and height. The screenshot height check
		// relies on the same 470.
		assertTrue(i.sjxx()[1].startsWith("320\n470\n"));
		assertTrue(i.sjxx()[2].endsWith("\n35"));
		assertEquals(320, i.swh("pxw"));
		// The usable height is the full height minus the status bar. It equals the full height
		// once fullscreen is set below.
		assertEquals(i.swh("pxhh") - i.swh("pxztl"), i.swh("pxh"));
		i.syso("logged");
		assertEquals("logged", ShadowLog.getLogsForTag("iapp").get(0).msg);
		CameraManager cm = act.getSystemService(CameraManager.class);
		CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(cm).addCamera("0", cc);
		// No camera reports a flash yet, so the torch call returns false. Camera "0" is the id the
		// torch state is checked on.
		assertEquals(false, i.usg(null, true));
		shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		assertEquals(true, i.usg(null, true));
		assertTrue(shadowOf(cm).getTorchMode("0"));
		i.usg(null, false);
		assertFalse(shadowOf(cm).getTorchMode("0"));
		// The space-separated string becomes the pattern {0, 100, 50}, and true sets the repeat
		// index to 1.
		Vibrator vib = i.uzd(null, "0 100 50", true);
		assertArrayEquals(new long[]{0, 100, 50}, shadowOf(vib).getPattern());
		assertEquals(1, shadowOf(vib).getRepeat());
		// Passing null returns the same vibrator instance as before.
		assertSame(vib, i.uzd(null, "200"));
		assertEquals(200, shadowOf(vib).getMilliseconds());
		i.uzd(vib, "sp");
		assertTrue(shadowOf(vib).isCancelled());
		assertEquals(true, i.uzd(vib, "ip"));
		i.ushsp(true);
		// 0 is SCREEN_ORIENTATION_LANDSCAPE.
		assertEquals(0, act.getRequestedOrientation());
		i.usjxm(false);
		assertTrue((act.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
		i.uycl(true);
		assertTrue((act.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
		assertEquals(i.swh("pxhh"), i.swh("pxh"));
		View page = act.findViewById(1);
		i.uycl("#FF0000", true);
		// A colored status bar pads the page by the status bar height, and the flag sets the light
		// status bar bit.
		assertEquals(i.swh("pxztl"), page.getPaddingTop());
		assertTrue((act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
		InputMethodManager imm = act.getSystemService(InputMethodManager.class);
		imm.showSoftInput(page, 0);
		i.endkeyboard();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		Thread th = new Thread(() -> seen = Thread.currentThread().getName());
		i.t(th);
		// The thread is renamed with its id before it runs. The bounded join makes a stuck thread
		// fail the test rather than hang it.
		th.join(10000);
		assertEquals("I_APP_Thread_" + th.getId(), seen);
		// The test is on the main thread, so the runnable has already run when the call returns.
		i.ufnsui((Runnable) () -> seen = "ui");
		assertEquals("ui", seen);
		long t0 = System.nanoTime();
		i.stop(30);
		// 30 ms is 30,000,000 ns, the minimum time the call must block.
		assertTrue(System.nanoTime() - t0 >= 30_000_000);
	}

	@Test
	public void notificationAndScreenshot() {
		i.ftz(7, "Title", "Text", "tick", "main");
		Notification n = shadowOf(act.getSystemService(NotificationManager.class)).getNotification(7);
		assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", n.extras.getString(Notification.EXTRA_TEXT));
		i.uycl("#FF0000", true);
		// JPEG is lossy, so colors are checked against thresholds. The top rows carry the red
		// status bar set just before, and the height is the full 470.
		i.ujp("@shot/a.jpg", 90);
		Bitmap b = BitmapFactory.decodeFile(files + "/shot/a.jpg");
		assertEquals(470, b.getHeight());
		assertTrue(Color.red(b.getPixel(5, 5)) > 240 && Color.green(b.getPixel(5, 5)) < 20);
		assertTrue(Color.green(b.getPixel(5, 100)) > 200);
	}

	@Test
	public void notificationIdsAndTargets() {
		// ppn must be set before posting, because it is copied into the notification's intent as
		// PPN.
		act._APPINFO.ppn = "proj";
		i.ftz(11, "T", "x", null, "devwin");
		// A string id is posted under its hashCode(). The ".iyu" suffix is dropped from the CLASS
		// extra.
		i.ftz("news", "T", "x", null, "other.iyu");
		NotificationManager nm = act.getSystemService(NotificationManager.class);
		assertEquals("devwin", shadowOf(shadowOf(nm).getNotification(11).contentIntent).getSavedIntent().getStringExtra("CLASS"));
		Intent open = shadowOf(shadowOf(nm).getNotification("news".hashCode()).contentIntent).getSavedIntent();
		assertEquals("other", open.getStringExtra("CLASS"));
		assertEquals("proj", open.getStringExtra("PPN"));
		Intent mine = new Intent("x.Y");
		// A ready Intent is used as the target unchanged, and a null target gives no content
		// intent.
		i.ftz(2, "T", "x", null, mine);
		assertTrue(mine.filterEquals(shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent()));
		i.ftz(3, "T", "x", null, null);
		assertNull(shadowOf(nm).getNotification(3).contentIntent);
	}

	@Test
	public void intentsAndApps() throws Exception {
		act.getIntent().putExtra("k", "v");
		assertEquals("v", i.git("k"));
		Intent it = i.sit(null, "action", Intent.ACTION_SEND);
		i.sit(it, "extra", "n", 5);
		assertEquals(Intent.ACTION_SEND, i.git(it, "action"));
		assertEquals(5, i.git(it, "extra", "n"));
		i.uit(it);
		// The intent is started as passed, not copied.
		assertSame(it, next());
		i.uit(it, "chooser", "Pick");
		Intent c = next();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		assertSame(it, c.getParcelableExtra(Intent.EXTRA_INTENT));
		i.uit(it, "result", 5);
		assertEquals(5, shadowOf(act).getNextStartedActivityForResult().requestCode);
		i.hw("http://x.org/a");
		assertEquals("http://x.org/a", next().getDataString());
		i.ucall("123");
		c = next();
		assertEquals(Intent.ACTION_DIAL + " tel:123", c.getAction() + " " + c.getDataString());
		i.usms("5", "hi");
		c = next();
		assertEquals("smsto:5 hi", c.getDataString() + " " + c.getStringExtra("sms_body"));
		assertTrue(i.uapp("i6.app"));
		assertEquals("i6.app.iActivity", next().getComponent().getClassName());
		assertFalse(i.uapp("no.such"));
		assertTrue(i.uapp("i6.app", "i6.app.iActivity"));
		assertEquals("i6.app.iActivity", next().getComponent().getClassName());
		assertEquals("[i6.app, i6.app.iActivity, i6, null]", Arrays.toString((String[]) i.uapplist(true).get(0)));
		i.uninapp("x.y");
		c = next();
		assertEquals(Intent.ACTION_DELETE + " package:x.y", c.getAction() + " " + c.getDataString());
		// The space, '#' and '%' check that the file survives URI encoding through the content
		// provider.
		i.fw("@d o#5%.txt", "doc");
		i.fo("@d o#5%.txt");
		c = next();
		assertEquals(Intent.ACTION_VIEW + " doc", c.getAction() + " " + read(c));
		i.bfv(files + "/d o#5%.txt");
		c = next();
		assertEquals("video/*", c.getType());
		assertEquals("doc", read(c));
		i.hws(files + "/d o#5%.txt");
		assertEquals("doc", read(next()));
		i.hw(android.net.Uri.fromFile(new File(files, "d o#5%.txt")).toString());
		c = next();
		assertEquals("content", c.getData().getScheme());
		assertEquals("doc", read(c));
		assertNull(i.git(new Intent(), "extra", "n"));
	}

	@Test
	public void fileProviderServesNameAndSizeAndRefusesMissingFiles() throws Exception {
		i.fw("@a.txt", "abc");
		i.fo("@a.txt");
		Intent c = next();
		// A null projection returns the display name and size columns. A given projection returns
		// only those columns.
		android.database.Cursor q = act.getContentResolver().query(c.getData(), null, null, null, null);
		assertTrue(q.moveToFirst());
		assertEquals("a.txt 3", q.getString(0) + " " + q.getLong(1));
		q.close();
		q = act.getContentResolver().query(c.getData(), new String[]{OpenableColumns.SIZE}, null, null, null);
		assertTrue(q.moveToFirst());
		assertEquals(1, q.getColumnCount());
		assertEquals(3, q.getLong(0));
		q.close();
		assertEquals("content", c.getData().getScheme());
		// The provider must report a missing file with FileNotFoundException when it is opened.
		new File(files + "/a.txt").delete();
		try {
			read(c);
			fail();
		} catch (FileNotFoundException e) {
		}
	}

	/**
	 * Each call consumes one started intent, so calls return the intents in start order.
	 */
	private Intent next() {
		return shadowOf(act).getNextStartedActivity();
	}

	private String read(Intent c) throws Exception {
		return new String(act.getContentResolver().openInputStream(c.getData()).readAllBytes());
	}
}
