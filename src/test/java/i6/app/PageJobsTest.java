package i6.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.*;
import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test drives iCv6 page calls on an iActivity built by Robolectric, then checks the resulting
 * views.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {
	iActivity act;
	iCv6 i;
	/**
	 * A one-element array lets lambdas and listeners count calls; the tests assert exact sums.
	 */
	int[] c = {0};

	/**
	 * setup() runs the activity through create, start and resume, so its page views exist before
	 * iCv6 is made. Each call replaces act and i.
	 */
	void start(Intent in) {
		act = Robolectric.buildActivity(iActivity.class, in).setup().get();
		i = new iCv6(act._APPINFO);
	}
	/**
	 * The CLASS extra names the page class. host lays out the widgets that the tests reach as ids
	 * 10 to 18.
	 */
	void host() {
		start(new Intent().putExtra("CLASS", "host"));
	}
	static Object[] a(Object... o) {
		return o;
	}
	static String t(View v) {
		return ((TextView) v).getText().toString();
	}
	String rowText(View row) {
		return t(row.findViewById(act._APPINFO.getIyuID("row") + 1));
	}
	/**
	 * Runs pending main-looper work and advances the clock one second, which covers posted adapter
	 * updates and the short animations below.
	 */
	static void idle() {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}
	/**
	 * Pages are Fragments; this returns the view of the fragment held for position k.
	 */
	static View tab(ViewPager vp, int k) {
		return ((Fragment) vp.getAdapter().instantiateItem(vp, k)).getView();
	}

	@Test
	public void navigation() {
		start(new Intent());
		assertEquals("HELLO FROM I6", t(i.gvs(2)));
		act._APPINFO.pDir = "/d";
		act._APPINFO.ppn = "p";
		iCv6 first = i;
		i.uigo("rpage.iyu", a("k"), a("v"));
		Intent in = shadowOf(act.getApplication()).getNextStartedActivity();
		assertEquals(iActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("p", in.getStringExtra("PPN"));
		// PPN "p" names no loadable package, and an unknown PPN makes the launch throw (see
		// iActivityTest), so it is dropped before the relaunch.
		in.removeExtra("PPN");
		start(in);
		assertEquals("v", i.uigog("k"));
		assertEquals("rpage", i.uigog().getString("CLASS"));
		assertEquals("/d", act._APPINFO.pDir);
		// As the activity's own page, rpage gets id base 0, so rpage.3 is id 3 here; an added
		// rpage gets a non-zero base.
		assertEquals("loaded", t(i.gvs(3)));
		i.end();
		assertTrue(act.isFinishing());
		// end finishes only the current activity. ends, called through the first page, also sends
		// a home intent.
		first.ends();
		assertTrue(shadowOf(act.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void composition() {
		host();
		i.addv(17, "row|main.iyu");
		assertEquals("HELLO FROM I6", t(i.gvs("main.2")));
		assertSame(i.gvs("row.1"), i.gvs(i.uall(17).get(0), "row.1"));
		assertEquals(2, ((List) i.addv(15, a("row", row.class))).size());
		assertEquals(2, ((ViewPager) i.gvs(15)).getAdapter().getCount());
		i.addv(16, "row");
		assertEquals(1, ((VerticalViewPager) i.gvs(16)).getAdapter().getCount());
		TextView v = new TextView(act);
		v.setId(99);
		i.nvw(v, 17, 0);
		// Children in order: the view inserted at index 0, row's root, which sets no id (-1), and
		// main's root at its base + 1.
		assertEquals(Arrays.asList(99, -1, act._APPINFO.getIyuID("main") + 1), i.uall(17, false));
		i.urvw(99);
		assertNull(i.gvs(99));
	}

	@Test
	public void pagerTabs() {
		host();
		// Index -1 appends and 0 inserts first, so the order becomes A, B, C.
		i.uht(15, "add", -1, "B", "row.iyu", a(1), a("b"));
		i.uht(15, "add", -1, "C", "row", a(1), a("c"));
		i.uht(15, "add", 0, "A", "row", a(1), a("a"));
		ViewPager vp = (ViewPager) i.gvs(15);
		idle();
		assertEquals(3, i.uht(15, "size"));
		assertEquals("b", t(tab(vp, 1).findViewById(1)));
		i.uht(15, "bd", 14, true);
		TabLayout tl = (TabLayout) i.gvs(14);
		i.uht(15, "title", 2, "C2");
		assertEquals("C2", t(tl.getChildAt(2)));
		assertEquals("a", i.ulag(vp, 0, 1));
		i.ulas(vp, 0, 1, "a2");
		assertEquals("a2", ((Map) i.ulag(vp, 0)).get(1));
		// Deleting index 1 moves C2 and its data "c" down to index 1.
		i.uht(15, "del", 1);
		idle();
		assertEquals("C2", vp.getAdapter().getPageTitle(1));
		assertEquals("c", i.ulag(vp, 1, 1));
		assertEquals("c", t(tab(vp, 1).findViewById(1)));
		i.uht(15, "close");
		assertEquals(0, i.uht(15, "size"));
		assertEquals(0, tl.getChildCount());
	}

	@Test
	public void twoPagersShowOneTabPage() {
		host();
		ViewPager vp2 = new ViewPager(act);
		vp2.setId(99);
		i.nvw(vp2, 17, 0);
		i.uht(15, "add", -1, "A", "row", a(1), a("a"));
		i.uht(99, "add", -1, "Z", "row", a(1), a("z"));
		Map z = (Map) i.ulag(vp2, 0);
		// Z's value now sits under the string key "1". The page must still show "z" after pager 15
		// is closed and Z is retitled.
		z.put("1", z.remove(1));
		i.uht(15, "title", 0, "A2");
		idle();
		assertEquals("a", t(tab((ViewPager) i.gvs(15), 0).findViewById(1)));
		i.uht(15, "close");
		i.uht(99, "title", 0, "Z2");
		idle();
		assertEquals("z", t(tab(vp2, 0).findViewById(1)));
	}

	@Test
	public void lists() {
		host();
		Object h = i.ula(null, a(1), a("a"));
		i.ula(h, a(1), a("b"));
		i.uls(10, h, "row");
		i.uls(11, i.ula(null, a(1), a("g")), "row.iyu", 40, 0);
		i.uls(12, i.ula(null, a(1), a("r")), "row", 0, 0);
		i.uls(13, new String[] {"x", "y"});
		idle();
		ListView lv = (ListView) i.gvs(10);
		assertEquals("b", rowText(lv.getChildAt(1)));
		assertEquals("b", i.ulag(lv, 1, 1));
		GridView gv = (GridView) i.gvs(11);
		assertEquals("g", rowText(gv.getChildAt(0)));
		assertEquals(40, gv.getChildAt(0).getLayoutParams().width);
		assertEquals("r", rowText(((ViewGroup) i.gvs(12)).getChildAt(0)));
		Spinner sp = (Spinner) i.gvs(13);
		assertEquals("y", sp.getAdapter().getItem(1));
		i.uls(13, new ArrayList<>(Arrays.asList("p")));
		assertEquals(1, sp.getAdapter().getCount());
		// Id 14 is not a list view, yet one row per item is still added as its children.
		i.uls(14, h, "row", -2, -2);
		assertEquals("b", rowText(((ViewGroup) i.gvs(14)).getChildAt(1)));
	}

	@Test
	public void listChangedThenNotified() {
		host();
		Object h = i.ula(null, a(1), a("a"));
		Object r = i.ula(null, a(1), a("r"));
		i.uls(10, h, "row");
		i.uls(12, r, "row", 0, 0);
		idle();
		ListView lv = (ListView) i.gvs(10);
		RecyclerView rv = (RecyclerView) i.gvs(12);
		// Changes made through a row's child view or through the list show only after ula(h)
		// notifies and the looper idles.
		i.ulas(lv.getChildAt(0).findViewById(act._APPINFO.getIyuID("row") + 1), 1, "A");
		i.ula(h, a(1), a("b"));
		i.ulas(rv, 0, 1, "R");
		i.ula(h);
		i.ula(r);
		idle();
		assertEquals("A", rowText(lv.getChildAt(0)));
		assertEquals(2, lv.getChildCount());
		assertEquals("R", rowText(rv.getChildAt(0)));
		i.ula(h, "clear");
		i.ula(r, "clear");
		i.ula(h);
		i.ula(r);
		idle();
		assertEquals(0, lv.getChildCount() + rv.getChildCount());
	}

	@Test
	public void uiFromText() {
		host();
		HashMap<Integer, Object> d = new HashMap<>();
		d.put(5, "bound");
		View r = (View) i.nuibs("<xxbj orientation='vertical' width='100'><TextView id='5' text='x'/>"
				+ "<RelativeLayout><tx id='6'/><zbj id='7' ut_below='6'/></RelativeLayout></xxbj>", 17, d);
		assertSame(r, ((ViewGroup) i.gvs(17)).getChildAt(0));
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) r).getOrientation());
		assertEquals(100, r.getLayoutParams().width);
		assertEquals("bound", t(i.gvs(5)));
		assertTrue(i.gvs(6) instanceof ImageView);
		assertEquals(6, ((RelativeLayout.LayoutParams) i.gvs(7).getLayoutParams()).getRule(RelativeLayout.BELOW));
	}

	@Test
	public void dialogsAndMessages() {
		host();
		// This boolean is the inverse of cancelable: false leaves the dialog cancelable, and true
		// makes d2 not cancelable.
		AlertDialog d = (AlertDialog) i.utw(null, "T", "M", "OK", "No", false, (DialogInterface.OnClickListener) (x, w) -> c[0]++, null);
		assertTrue(shadowOf(d).isCancelable());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, c[0]);
		assertFalse(d.isShowing());
		AlertDialog d2 = (AlertDialog) i.utw(null, "T", "M", true);
		assertFalse(shadowOf(d2).isCancelable());
		assertEquals(1, ((ViewGroup) i.utw(null, "T", "row.iyu", null)).getChildCount());
		assertTrue(d2.isShowing());
		i.endutw();
		assertFalse(d2.isShowing());
		i.tw("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		i.tws(null, "s1", -2);
		i.tws(17, "s2", -2, "Undo", (View.OnClickListener) v -> c[0] += 10);
		ViewGroup content = act.findViewById(android.R.id.content);
		// Child 2 is the s2 bar. Clicking its action adds 10 once and removes the bar, leaving two
		// children.
		ViewGroup bar = (ViewGroup) content.getChildAt(2);
		assertEquals("s2", t(bar.getChildAt(0)));
		bar.getChildAt(1).performClick();
		assertEquals(11, c[0]);
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void floatingWindow() {
		host();
		View v = i.uxf("row", 10, 20, "top|left");
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
		assertEquals(Arrays.asList(10, 20, Gravity.TOP | Gravity.LEFT), Arrays.asList(p.x, p.y, p.gravity));
		assertNotNull(v.getParent());
		assertEquals("", rowText(v));
		i.uxf(v, "set", 30, 40, 50, 0, "center");
		// A height of 0 is stored as -2 (wrap_content).
		assertEquals(Arrays.asList(30, 50, -2, Gravity.CENTER), Arrays.asList(p.x, p.width, p.height, p.gravity));
		i.uxf(v, "del");
		assertNull(v.getParent());
	}

	@Test
	public void actionBar() {
		host();
		Toolbar tb = (Toolbar) i.gvs(18);
		i.utb(18);
		i.utb("set", "title", "T");
		i.utb("set", "subtitle", "S");
		assertEquals("T", i.utb("get", "title"));
		assertEquals("S", tb.getSubtitle().toString());
		TextView cv = new TextView(act);
		i.utb("set", "cv", cv);
		i.utb("set", "do", ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
		i.utb("set", "dste", false);
		assertSame(cv, i.utb("get", "cv"));
		// dste false clears only the title bit, so CUSTOM|TITLE leaves CUSTOM.
		assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, i.utb("get", "do"));
		ColorDrawable icon = new ColorDrawable(0xff00ff00);
		i.utb("left", 18, icon);
		i.utb("set", "leftck", 18, (View.OnClickListener) v -> c[0]++);
		assertSame(icon, tb.getNavigationIcon());
		for (int k = 0; k < tb.getChildCount(); k++) {
			if (tb.getChildAt(k) instanceof ImageButton) {
				tb.getChildAt(k).performClick();
			}
		}
		assertEquals(1, c[0]);
	}

	@Test
	public void animation() {
		host();
		AnimationSet s = i.dhset(true, a(i.dha(true, false), i.dhr(0, 90)));
		// The second call appends, so the set holds four animations.
		i.dhset(s, a(i.dhs(1, 2, 1, 2), i.dht(0, 9, 0, 9)));
		i.dh(s, "duration", 100);
		i.dh(s, "after", true);
		i.dhon(s, new Animation.AnimationListener() {
			public void onAnimationStart(Animation x) {
			}
			public void onAnimationEnd(Animation x) {
				c[0]++;
			}
			public void onAnimationRepeat(Animation x) {
			}
		});
		i.gvs(17).startAnimation(s);
		AnimatorSet as = i.dhast("sequen", a(i.dhas(17, "alpha", a(1, 0)), i.dhas(17, "translationX", a(0, 5))));
		i.dh(as, "duration", 10);
		i.dhonx(as, new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator x) {
				c[0] += 10;
			}
		});
		i.dh(as, "start");
		assertEquals(true, i.dh(as, "running"));
		idle();
		assertEquals(4, s.getAnimations().size());
		// 1 comes from the view animation's end and 10 from the animator set's end.
		assertEquals(11, c[0]);
		// The sequential end state is alpha 0 plus translationX 5.
		assertEquals(5f, i.gvs(17).getTranslationX() + i.gvs(17).getAlpha(), 0);
		AnimationDrawable ad = i.dhb(true);
		i.dhb(ad, "#ff0000", 50);
		i.dhb(ad, new ColorDrawable(0), 60);
		i.dhb(ad, "start");
		assertEquals(true, i.dhb(ad, "running"));
		// Frame 1 is the ColorDrawable added with 60 ms.
		assertEquals(60, ad.getDuration(1));
	}
}
