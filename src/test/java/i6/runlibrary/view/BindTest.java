package i6.runlibrary.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import i6.app.AppInfo;
import i6.app.iActivityTest;
import i6.runlibrary.app.v.zbj;
import i6.runlibrary.tools.ImageCache;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BindTest {
	private static byte[] png(int w, int h) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Polls every 10 ms for up to ten seconds and idles the main looper, so that results posted
	 * there get delivered.
	 */
	private static void await(BooleanSupplier ok) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !ok.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void textAndChecks() {
		AppInfo ai = iActivityTest.start()._APPINFO;
		ImageCache cache = ImageCacheHolder.imageCache;
		TextView t = new TextView(ai.c);
		HashMap head = new HashMap();
		ViewBinder.bindView(t, "abc", head, cache);
		assertEquals("abc", t.getText().toString());
		assertSame(head, t.getTag());
		// The "(html)" prefix makes the rest parse as HTML, and <b> gives one StyleSpan over "x".
		ViewBinder.bindView(t, "(html)<b>x</b>y", null, cache);
		Spanned s = (Spanned) t.getText();
		assertEquals("xy", s.toString());
		assertEquals(1, s.getSpans(0, 1, StyleSpan.class).length);
		// An int is read as a string resource id.
		ViewBinder.bindView(t, android.R.string.ok, null, cache);
		assertEquals(ai.c.getString(android.R.string.ok), t.getText().toString());
		CheckBox c = new CheckBox(ai.c);
		ViewBinder.bindView(c, true, null, cache);
		// Text bound after a boolean leaves the checked state as it was.
		ViewBinder.bindView(c, "(html)<i>n</i>", null, cache);
		assertTrue(c.isChecked());
		assertEquals("n", c.getText().toString());
		RadioButton r = new RadioButton(ai.c);
		ViewBinder.bindView(r, true, null, cache);
		assertTrue(r.isChecked());
		// null binds as empty text.
		ViewBinder.bindView(t, null, null, cache);
		assertEquals("", t.getText().toString());
	}

	@Test
	public void imagesLocalRemoteAndBackground() throws Exception {
		AppInfo ai = iActivityTest.start()._APPINFO;
		ImageCache cache = ImageCacheHolder.imageCache;
		try (FileOutputStream o = new FileOutputStream(ai.c.getFilesDir() + "/a.png")) {
			o.write(png(3, 4));
		}
		ImageView local = new ImageView(ai.c);
		// An "@" prefix resolves against the files directory.
		ViewBinder.bindView(local, "@a.png", null, cache);
		Drawable d = local.getDrawable();
		assertEquals(3, ((BitmapDrawable) d).getBitmap().getWidth());
		ImageView again = new ImageView(ai.c);
		ViewBinder.bindView(again, "@A.png", null, cache);
		// The cache matches "@A.png" to the earlier entry and returns the same drawable.
		assertSame(d, again.getDrawable());
		// Without a cache the file is decoded again, so the drawable is a new one.
		ViewBinder.bindView(again, "@a.png", null, null);
		assertEquals(4, again.getDrawable().getIntrinsicHeight());
		assertNotSame(d, again.getDrawable());

		AtomicInteger hits = new AtomicInteger();
		byte[] body = png(5, 6);
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			hits.incrementAndGet();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r.png";
			ImageView remote = new ImageView(ai.c);
			ViewBinder.bindView(remote, url, null, cache);
			await(() -> remote.getDrawable() != null);
			Drawable rd = remote.getDrawable();
			assertEquals(5, ((BitmapDrawable) rd).getBitmap().getWidth());
			zbj box = new zbj(ai);
			assertTrue(box.background(url));
			assertSame(rd, box.v.getBackground());
			// The background reused the cached drawable, so the server was hit only once.
			assertEquals(1, hits.get());
			box.background(url.replace("r.png", "b.png"));
			await(() -> box.v.getBackground() != rd);
			assertEquals(6, ((BitmapDrawable) box.v.getBackground()).getBitmap().getHeight());
			// The new URL needed a second fetch.
			assertEquals(2, hits.get());
		} finally {
			server.stop(0);
		}
	}
}
