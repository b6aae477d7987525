package i6.runlibrary.app.v;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import i6.app.AppInfo;
import i6.app.iActivityTest;
import i6.app.iCv6;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class WrapperTest {
	private AppInfo ai;

	@Before
	public void start() {
		ai = iActivityTest.start()._APPINFO;
	}

	/**
	 * Layout setters need a parent's layout params; a view without a parent returns false and 0,
	 * as loose shows.
	 */
	private VC child(ViewGroup parent) {
		View v = new View(ai.c);
		parent.addView(v);
		return new VC(ai, v);
	}

	@Test
	public void layoutParamsPaddingVisibility() {
		VC c = child(new xxbj(ai).st);
		assertTrue(c.width("10dp") && c.height("wrap_content"));
		assertEquals(15, c.width());
		assertEquals(-2, c.height());
		c.width("match_parent");
		c.height("7px");
		assertEquals(-1, c.width());
		assertEquals(7, c.height());
		c.layout_margin("2dp");
		c.layout_marginBottom("4dp");
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) c.v.getLayoutParams();
		assertEquals(3, lp.topMargin);
		assertEquals(6, c.layout_marginBottom());
		c.layout_weight("2");
		c.layout_gravity("center_horizontal|bottom");
		assertEquals(2f, lp.weight, 0);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, c.layout_gravity());
		c.padding("2dp");
		c.paddingLeft("5px");
		assertEquals(5, c.v.getPaddingLeft());
		assertEquals(3, c.v.getPaddingTop());
		c.visibility("gone");
		assertEquals(View.GONE, c.visibility());
		// A numeric string is taken as the raw visibility value; 4 is INVISIBLE.
		c.visibility("4");
		assertEquals(View.INVISIBLE, c.visibility());
		VC loose = new VC(ai, new View(ai.c));
		assertFalse(loose.width("1dp"));
		assertEquals(0, loose.width());
	}

	@Test
	public void relativeAndConstraintRules() {
		new iCv6(ai).addv(1, "rpage");
		int b = ai.getIyuID("rpage");
		VC r = new VC(ai, ai.a.findViewById(b + 3));
		assertTrue(r.ut_below("rpage.2"));
		r.ut_toRightOf(b + 2);
		r.ut_above("7");
		r.ut_alignParentBottom(true);
		assertEquals(b + 2, r.ut_below());
		assertEquals(b + 2, r.ut_toRightOf());
		assertEquals(7, r.ut_above());
		// true is stored as -1, RelativeLayout's TRUE.
		assertEquals(-1, r.ut_alignParentBottom());
		VC lin = new VC(ai, ai.a.findViewById(2));
		// Id 2's parent is neither relative nor constraint, so both setters return false.
		assertFalse(lin.ut_below("rpage.2") || lin.ct_top_toTopOf(1));
		VC k = child(new ysbj(ai).st);
		assertTrue(k.ct_top_toBottomOf("rpage.2"));
		k.ct_left_toLeftOf("parent");
		k.ct_end_toEndOf(5);
		k.ct_goneMarginTop("4dp");
		k.ct_horizontal_bias("0.3");
		k.ct_vertical_chainStyle("packed");
		k.ct_dimensionRatio("16:9");
		ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) k.v.getLayoutParams();
		assertEquals(b + 2, lp.topToBottom);
		// "parent" maps to 0, the parent id of ConstraintLayout.
		assertEquals(0, lp.leftToLeft);
		assertEquals(5, k.ct_end_toEndOf());
		assertEquals(6, lp.goneTopMargin);
		assertEquals(0.3f, lp.horizontalBias, 1e-6);
		assertEquals(ConstraintLayout.LayoutParams.CHAIN_PACKED, lp.verticalChainStyle);
		assertEquals("16:9", k.ct_dimensionRatio());
	}

	@Test
	public void groupWrappers() {
		xxbj x = new xxbj(ai);
		x.orientation("horizontal");
		assertEquals(LinearLayout.HORIZONTAL, x.orientation());
		x.orientation("1");
		// "1" is the raw value of VERTICAL.
		assertEquals(LinearLayout.VERTICAL, x.orientation());
		x.gravity("center");
		assertEquals(Gravity.CENTER, x.gravity());

		VC yc = child(new yylbj(ai).st);
		yc.app_layout_scrollFlags("scroll|exitUntilCollapsed|snap");
		// scroll (1) | exitUntilCollapsed (2) | snap (0x10) gives 0x13. A later call replaces the
		// flags rather than adding to them.
		assertEquals(0x13, yc.app_layout_scrollFlags());
		yc.app_layout_scrollFlags("enterAlways");
		assertEquals(4, yc.app_layout_scrollFlags());

		xlsxkj s = new xlsxkj(ai);
		s.colorSchemeColors("#ff0000|#00ff00");
		s.refreshing(true);
		ProgressBar p = (ProgressBar) s.st.getChildAt(0);
		assertEquals(0xffff0000, p.getIndeterminateTintList().getDefaultColor());
		// An int in the array is used as a color unchanged.
		s.colorSchemeColors(new Object[]{0xff0000ff, "#00ff00"});
		assertEquals(0xff0000ff, p.getIndeterminateTintList().getDefaultColor());

		zdgjlbj z = new zdgjlbj(ai);
		// The order is start, top, end, bottom. "6px" stays 6, and the bottom 0 is replaced by
		// 10dp, which gives 15.
		z.app_expandedTitleMargin("2dp", "4dp", "6px", 0);
		z.app_expandedTitleMarginBottom("10dp");
		z.app_contentScrim("#ff00ff00");
		assertEquals(3, z.app_expandedTitleMarginStart());
		assertEquals(6, z.app_expandedTitleMarginTop());
		assertEquals(6, z.app_expandedTitleMarginEnd());
		assertEquals(15, z.app_expandedTitleMarginBottom());
		assertEquals(0xff00ff00, ((ColorDrawable) z.app_contentScrim()).getColor());
		VC zc = child(z.st);
		zc.app_layout_collapseMode("pin");
		assertEquals(1, zc.app_layout_collapseMode());

		VC tc = child(new xtbj(ai).st);
		tc.app_layout_anchorGravity("bottom|end");
		assertEquals(Gravity.BOTTOM | Gravity.END, ((CoordinatorLayout.LayoutParams) tc.v.getLayoutParams()).anchorGravity);

		VC fc = child(new zbj(ai).st);
		fc.layout_gravity("right");
		assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) fc.v.getLayoutParams()).gravity);
	}
}
