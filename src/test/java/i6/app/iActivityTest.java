package i6.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import i6.runlibrary.util.AppUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class iActivityTest {
	/**
	 * Extras come as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	public static iActivity start(String... extras) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), iActivity.class);
		for (int k = 0; k < extras.length; k += 2) {
			in.putExtra(extras[k], extras[k + 1]);
		}
		return Robolectric.buildActivity(iActivity.class, in).setup().get();
	}
	@Test
	public void ppnSendsSysoToLogcat() {
		// The list is taken before any launch and read afterwards, so it reflects later
		// broadcasts.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		iActivity a = start("PPN", "i6.app");
		assertEquals("HELLO FROM I6", ((TextView) a.findViewById(2)).getText().toString());
		new iCv6(a._APPINFO).syso("hi");
		assertEquals("i6.app.LOGCAT", sent.get(0).getAction());
		assertEquals("hi", sent.get(0).getStringExtra("log"));
		try {
			start("PPN", "no.such");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
		new iCv6(start()._APPINFO).syso("quiet");
		// Without PPN, syso broadcasts nothing, so only the first log is present.
		assertEquals(1, sent.size());
	}
	@Test
	public void ppnLoadsEveryDexFileInOneLoader() throws Exception {
		Field loader = AppUtils.class.getDeclaredField("dexClassLoader");
		loader.setAccessible(true);
		// The static loader is cleared so this launch builds it anew. The finally block clears it
		// again for the tests that follow.
		loader.set(null, null);
		File bin = new File(RuntimeEnvironment.getApplication().getDir("_adce", 0), "bin");
		bin.mkdirs();
		new File(bin, "classes.dex").createNewFile();
		new File(bin, "classes2.dex").createNewFile();
		try {
			iActivity a = start("PPN", "i6.app");
			ClassLoader dex = (ClassLoader) loader.get(null);
			assertSame(a.getClassLoader(), dex.getParent());
			assertTrue(dex.toString(), dex.toString().contains("classes2.dex"));
		} finally {
			loader.set(null, null);
		}
	}
	@Test
	public void pageIdBases() {
		iActivity a = start();
		AppInfo ai = a._APPINFO;
		iCv6 i = new iCv6(ai);
		i.addv(1, "rpage");
		int b = ai.getIyuID("rpage");
		int c = ai.addIyuID("other");
		// Page bases are non-zero and at least 1000 apart. Re-adding a name returns its base, and
		// an unknown name gives 0.
		assertTrue(b != 0 && c != 0 && Math.abs(c - b) >= 1000);
		assertEquals(b, ai.addIyuID("rpage"));
		assertEquals(0, ai.getIyuID("none"));
		View page = i.gvs("rpage.1");
		assertSame(a.findViewById(b + 1), page);
		assertSame(a.findViewById(b + 3), i.gvs(page, "rpage.3"));
		assertEquals("loaded", ((TextView) i.gvs(b + 3)).getText().toString());
		assertSame(a.findViewById(2), i.gvs("2"));
		// A lookup scoped to the page does not find id 2, which lies outside it.
		assertNull(i.gvs(page, 2));
	}
}
