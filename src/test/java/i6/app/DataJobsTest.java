package i6.app;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * runs the helpers against a Robolectric iActivity; "@" paths resolve under the files directory
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
	iActivity act;
	iCv6 i;

	iCv6 start() {
		act = Robolectric.buildActivity(iActivity.class).setup().get();
		return i = new iCv6(act._APPINFO);
	}
	String[] a(String... s) {
		return s;
	}

	@Test
	public void files() {
		start();
		assertTrue(i.fw("@d/a.txt", "héllo"));
		assertEquals("héllo", i.fr("@d/a.txt"));
		assertTrue(i.fe("@d/a.txt") && i.fi("@d") && !i.fi("@d/a.txt"));
		// 6 is the UTF-8 byte length of "héllo", where é takes two bytes
		assertEquals(6, i.fs("@d/a.txt"));
		assertEquals(new File(act.getFilesDir(), "k").getPath(), i.fdir("k"));
		assertTrue(new File(i.fdir(), "k").isDirectory());
		assertTrue(i.fc("@d/a.txt", "@d/b.txt"));
		i.fw("@d/c.txt", "new");
		// an existing target is kept unless the extra argument is true
		assertFalse(i.fc("@d/c.txt", "@d/b.txt"));
		assertTrue(i.fc("@d/c.txt", "@d/b.txt", true));
		assertEquals("new", i.fr("@d/b.txt"));
		assertArrayEquals(a("a.txt", "b.txt", "c.txt"), i.fl("@d"));
		assertArrayEquals(a("b.txt"), i.fl("@d", "b"));
		assertTrue(i.ft("@d/b.txt", "@e/m.txt"));
		assertEquals("new", i.fr("@e/m.txt"));
		assertFalse(i.fe("@d/b.txt"));
		i.btoo("104 105", "@d/b.bin", true);
		i.btoo("1", "@d/b.bin", false);
		assertEquals("hi", i.fr("@d/b.bin"));
		assertEquals("104 105", i.otob("@d/b.bin"));
		assertArrayEquals(new byte[]{104, 105}, i.otob("file", null, "@d/b.bin"));
		// 4 is consistent with the three files left in @d plus the directory itself
		assertEquals(4, i.fd("@d"));
		assertFalse(i.fe("@d"));
	}

	@Test
	public void pathsAndMissingFile() {
		start();
		String files = act.getFilesDir().getPath();
		i.fw("@p.txt", "x");
		// a bare name, the full path and "%" are expected to reach the same file while pDir is
		// still the files directory
		assertTrue(i.fe("p.txt") && i.fe(files + "/p.txt") && i.fe("%p.txt"));
		assertTrue(i.fw("$q.txt", "y"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "q.txt").exists());
		act._APPINFO.pDir = act.getCacheDir().getPath();
		// after pDir changes, "%" follows it to the cache directory while "@" does not
		assertTrue(i.fw("%r.txt", "z"));
		assertTrue(new File(act.getCacheDir(), "r.txt").exists());
		assertFalse(i.fe("@r.txt"));
		assertNull(i.fr("@none"));
		assertNull(i.otob("@none"));
		assertNull(i.fl("@none"));
		assertEquals(0, i.fs("@none"));
		assertEquals(0, i.fd("@none"));
		assertFalse(i.fc("@none", "@n2") || i.ft("@none", "@n2") || i.fe("@n2"));
		assertEquals(-1, i.fuz("@none", "@n.zip", true));
		assertEquals(-1, i.fj("@none.zip", "@out"));
	}

	@Test
	public void zipRoundTripAndCharset() throws Exception {
		start();
		byte[] bin = new byte[256];
		for (int k = 0; k < 256; k++) bin[k] = (byte) k;
		i.btoo(bin, "@d/s/b.bin", true);
		i.fw("@d/中.txt", "z");
		// true keeps "d" as the top entry (d, d/s, d/s/b.bin, d/中.txt), giving 4; false drops it,
		// giving 3
		assertEquals(4, i.fuz("@d", "@d.zip", true));
		assertEquals(4, i.fj("@d.zip", "@o"));
		assertArrayEquals(a("s", "中.txt"), i.fl("@o/d"));
		assertArrayEquals(bin, i.otob("file", null, "@o/d/s/b.bin"));
		assertEquals(3, i.fuz("@d", "@d2.zip", false));
		assertEquals(3, i.fuzs("@d2.zip", "@o2"));
		assertArrayEquals(a("s", "中.txt"), i.fl("@o2"));
		assertEquals(3, i.fuz("@d", "@g.zip", false, "GBK"));
		assertEquals(3, i.fuzs("@g.zip", "@o3", "GBK"));
		assertEquals("z", i.fr("@o3/中.txt"));
		// names written in GBK do not read back as UTF-8, so extraction fails with -1
		assertEquals(-1, i.fj("@g.zip", "@o4", "UTF-8"));
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(act.getFilesDir() + "/up.zip"))) {
			// "../" would write outside the target, so extraction must fail and create nothing
			z.putNextEntry(new ZipEntry("../up.txt"));
			z.write('x');
		}
		assertEquals(-1, i.fj("@up.zip", "@o"));
		assertFalse(i.fe("@up.txt"));
		assertTrue(i.fw("@g.txt", "中文", "GBK"));
		// 4 bytes: two characters at two bytes each in GBK
		assertEquals(4, i.fs("@g.txt"));
		assertEquals("中文", i.fr("@g.txt", "GBK"));
		// an unknown charset name gives null instead of throwing
		assertNull(i.fr("@g.txt", "nope"));
	}

	@Test
	public void sqlite() {
		start();
		Object db = i.sqlite(null, "t.db");
		assertTrue(i.sql(db, "people", "add", "id INTEGER PRIMARY KEY, name TEXT, age INT"));
		assertTrue(i.sql(db, "people", "ip"));
		// the doubled quote is SQL's escape for one apostrophe, stored as O'Brien
		assertEquals(true, i.sql(db, "people", "add", "name,age", "'O''Brien',30"));
		assertEquals(true, i.sql(db, "people", "add", "name,age", "'b',20"));
		assertEquals(true, i.sql(db, "people", "up", "age=31", "name='O''Brien'"));
		Object c = i.sql(db, "people", "sele", "name,age", "age>25");
		// only O'Brien at 31 is over 25; b is 20
		assertEquals(1, i.sqlsele(c, "count"));
		assertEquals(true, i.sqlsele(c, "next"));
		assertEquals("O'Brien", i.sqlsele(c, 0));
		// column values come back as strings, and the index may be given as a number or as text
		assertEquals("31", i.sqlsele(c, "1"));
		i.sqlsele(c, "re");
		assertTrue(i.sql(db, "people", "del", "age<25"));
		Cursor n = i.sql(db, "SELECT count(*) FROM people");
		assertTrue(n.moveToFirst());
		assertEquals(1, n.getInt(0));
		assertTrue(i.sql(db, "people", "del"));
		assertFalse(i.sql(db, "people", "ip"));
		i.sqlite(db, "re");
		assertFalse(((SQLiteDatabase) db).isOpen());
		assertEquals(true, i.sqlite("t.db", "ip"));
		assertEquals(true, i.sqlite("t.db", "del"));
		assertEquals(false, i.sqlite("t.db", "ip"));
		i.sqlite(i.sqlite(null, "@db/p.db"), "re");
		assertTrue(new File(act.getFilesDir(), "db/p.db").exists());
		assertEquals(true, i.sqlite("@db/p.db", "del"));
	}

	@Test
	public void sqlErrors() {
		start();
		Object db = i.sqlite(null, "e.db");
		assertEquals(false, i.sql(db, "nope", "add", "a", "1"));
		assertNull(i.sql(db, "nope", "sele", "", ""));
		assertFalse(i.sql(db, "nope", "del"));
		// the trailing comma makes the column list invalid; the call must return false, not throw
		assertFalse(i.sql(db, "t", "add", "a TEXT,"));
	}

	@Test
	public void json() throws Exception {
		start();
		Object j = i.json("{\"a\":1,\"l\":[1,{\"x\":\"y\"}],\"o\":{\"k\":true}}");
		assertEquals(3, i.json(j, "size"));
		assertEquals(1, i.json(j, "get", "a"));
		assertEquals(true, ((JSONObject) i.json(j, "data", "o")).get("k"));
		Object l = i.json(j, "list", "l");
		assertEquals(2, i.json(l, "size"));
		assertEquals("y", ((JSONObject) i.json(l, "data", "1")).get("x"));
		i.json(j, "set", "b", "c");
		i.json(l, "set", 2, "z");
		i.json(j, "del", "a");
		i.json(l, "del", 0);
		// l goes [1, {x}] then [1, {x}, "z"] then [{x}, "z"]; keys keep insertion order
		assertEquals("{\"l\":[{\"x\":\"y\"},\"z\"],\"o\":{\"k\":true},\"b\":\"c\"}", i.json(j, "json"));
		assertNull(i.json(j, "get", "a"));
		assertNull(i.json("{\"a\":"));
		// a top-level array is not accepted as an object, so the result is null
		assertNull(i.json("[1]"));
		assertEquals(-1, i.json("text", "size"));
	}

	@Test
	public void stringsAndNumbers() {
		start();
		// the fraction is truncated: 4.7 gives 4
		assertEquals(4, i.s("4.7"));
		assertEquals("3.14", i.s2("3.14159"));
		assertEquals(2.5, i.sn("2.5"), 0);
		Matcher m = i.se("a12b345", "(\\d+)", 0);
		assertEquals(true, i.se(m, "find"));
		assertEquals("12", i.se(m, "group", 1));
		// the first match "12" covers indexes 1 and 2; end is exclusive, so 3
		assertEquals(3, i.se(m, "end"));
		assertEquals("a#b#", i.se(m, "sral", "#"));
		// the search starts at index 3 and finds the second "c" at 5
		assertEquals(5, i.siof("abcabc", "c", 3));
		assertEquals(3, i.slof("abcabc", "a"));
		assertEquals("x", i.sj("<a>x</a>", "<a>", "</a>"));
		assertNull(i.sj("abc", "z", "c"));
		// the separator is literal without the flag, and the empty piece between two dots is kept
		assertArrayEquals(a("a", "b", "", "c"), i.sl("a.b..c", "."));
		assertArrayEquals(a("a", "b", "c"), i.sl("a1b22c", "\\d+", true));
		// characters are counted, so 5, while the file of the same text held 6 bytes
		assertEquals(5, i.slg("héllo"));
		assertEquals("abc|ABC|x", i.slower("AbC") + "|" + i.supper("aBc") + "|" + i.strim(" x "));
		assertEquals("a-b-c", i.sr("a.b.c", ".", "-"));
		assertEquals("a#b#", i.sr("a1b2", "\\d", "#", true));
		assertEquals("el", i.ssg("hello", 1, 3));
		assertEquals(5, i.sran(5, 5));
		// the UTF-8 bytes E4 B8 AD of 中, one character per byte
		assertEquals("\u00e4\u00b8\u00ad", i.stobm("中", "UTF-8"));
		assertEquals("中", i.sutf8to(i.stobm("中", "UTF-8")));
		assertEquals("中", i.sutf8to(i.stobm("中", "GBK"), "GBK", "UTF-8"));
		// the GBK bytes 0xD6 0xD0 as signed Java bytes
		assertEquals("-42 -48", i.otob("GBK", "中"));
		assertEquals("中", i.btoo("GBK", "-42 -48"));
		assertEquals("中", i.btoo("UTF-8", i.otob("str", "UTF-8", "中")));
		assertEquals(Color.RED, i.zcolor("#ff0000"));
		// "2.0" is not a long, so it goes through double and becomes 2
		assertEquals(2, i.zint("2.0"));
		// beyond int range, so only the long conversion keeps it whole
		assertEquals(12345678901L, i.zlong("12345678901"));
		assertEquals(1.5f, i.zfloat("1.5"), 0);
		assertEquals(1.5, i.zdouble("1.5"), 0);
		assertEquals("", i.zstring(null));
		float d = act.getResources().getDisplayMetrics().density;
		// dp and sp match because the default font scale is 1
		assertEquals(Math.round(10 * d), i.zdp(10));
		assertEquals(Math.round(10 * d), i.zsp(10));
		assertEquals(10, i.zpd(Math.round(10 * d)));
		assertEquals(10, i.zps(Math.round(10 * d)));
	}

	@Test
	public void timePatternVersusNumber() {
		start();
		// 3661 s is 1 h 1 min 1 s
		assertEquals("01:01:01", i.time(3661));
		assertEquals("00:00:59", i.time("59"));
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), i.time("Y"));
		// "Y" alone and "%tY" are expected to format the same year
		assertEquals(i.time("Y") + "!", i.time("%tY!"));
		assertNull(i.time(null));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void bitmaps() {
		start();
		Bitmap b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		b.setPixel(0, 0, Color.RED);
		b.setPixel(3, 1, Color.BLUE);
		i.bfs(b, "@img/a.png");
		i.bfs(b, 80, "@img/a.jpg");
		assertTrue(i.fs("@img/a.jpg") > 0);
		Bitmap l = i.sbp("@img/a.png");
		assertEquals(Color.BLUE, l.getPixel(3, 1));
		// crop x 2, y 1, 2 wide, 1 high: pixel (3, 1) lands at (1, 0)
		assertEquals(Color.BLUE, i.sbp("@img/a.png", 2, 1, 2, 1).getPixel(1, 0));
		// a clockwise 90° turn of 4 by 2 moves (0, 0) to (1, 0) in the 2 by 4 result
		assertEquals(Color.RED, i.sbp(b, 0, 0, 4, 2, 90).getPixel(1, 0));
		assertNull(i.sbp("@none.png"));
		assertEquals(4, i.tcc(l, "w"));
		assertEquals(2, i.tcc(l, "h"));
		// an x flip moves (0, 0) to (3, 0); a y flip moves it to (0, 1)
		assertEquals(Color.RED, i.tfz(b, "x").getPixel(3, 0));
		assertEquals(Color.RED, i.tfz(b, "y").getPixel(0, 1));
		Bitmap r = i.tzz(b, 90);
		assertEquals(Color.RED, r.getPixel(1, 0));
		assertEquals(2, r.getWidth());
		// one number scales both sides: 4 by 2 times 2 gives width 8; two numbers set the size
		// directly
		assertEquals(8, i.tsf(b, 2).getWidth());
		assertEquals(6, i.tsf(b, 8, 6).getHeight());
		ImageView iv = new ImageView(act);
		iv.setImageBitmap(b);
		assertSame(b, i.tot(iv));
		assertEquals(Color.RED, ((GradientDrawable) i.ngde("red")).getColor().getDefaultColor());
		assertEquals(4f, ((GradientDrawable) i.ngde(2, 4, "#00ff00", "blue")).getCornerRadius(), 0);
		// "a|b" gives a two-colour gradient, and "trbl" the TR_BL orientation
		GradientDrawable g = (GradientDrawable) i.ngde(2, 4, "#ff0000|blue", "blue", "trbl");
		assertArrayEquals(new int[]{Color.RED, Color.BLUE}, g.getColors());
		assertEquals(GradientDrawable.Orientation.TR_BL, g.getOrientation());
	}
}
