/*
 * Adapts one Android view, held in v, to a property-style interface in which overloaded getter and
 * setter pairs named after layout attributes read or write the view itself or the layout params
 * its parent gave it. Setters take loosely typed values such as numbers, keyword strings,
 * dimension values and "name.offset" ids, and convert them through ValueConverter, ViewBinder,
 * ImageCache and appInfo before applying them. Getters return 0, null or false when the view is
 * absent or its params belong to another layout, and most setters return false in that case.
 * Relative-layout rules and constraint targets share one id format resolved against
 * appInfo.getIyuID.
 */
package i6.runlibrary.app.v;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import i6.app.AppInfo;
import i6.runlibrary.tools.ImageCache;
import i6.runlibrary.tools.StringSplitter;
import i6.runlibrary.tools.ValueConverter;
import i6.runlibrary.view.ViewBinder;

/**
 * Instances can only be created inside this package, because both constructors are
 * package-private. The wrapper keeps no copy of view state, so each call reads or writes the live
 * view and its current layout params.
 */
public class VC
{
    /**
     * Supplies base ids through getIyuID, drawable lookups through ViewBinder, pixel conversion
     * and image loading. It must be non-null before any setter that converts dimensions or
     * resolves names runs, since those setters dereference it directly.
     */
    public AppInfo  appInfo = null;
    /**
     * The wrapped view. While it is null, accessors that test it return 0, null or false and
     * change nothing. app_layout_anchor and app_layout_anchorGravity call it without such a test,
     * so they require a view.
     */
    public View v = null;
    /**
     * A caller-owned value exposed through ps. It is kept in this wrapper, separate from the
     * view's own View tag.
     */
    private Object tag = null;

    /**
     * Leaves both fields null, so the guarded accessors return their defaults until the fields are
     * assigned.
     */
    VC( ) { }

    /**
     * Binds the wrapper to a view and to the app data used for conversions. Neither argument is
     * checked.
     */
    VC( AppInfo appInfo, View v )
    {
        this.appInfo = appInfo;
        this.v = v;
    }

    /**
     * Reads one RelativeLayout rule slot, indexed by verb, from the params' getRules array. A
     * result of 0 means unset, RelativeLayout.TRUE (-1) marks a boolean rule such as
     * ALIGN_PARENT_TOP, and any other value is the id of the anchor view. With no view, or with
     * params that are not relative, it also returns 0, which cannot be told apart from an unset
     * rule.
     */
    private int getRule( int ruleIndex )
    {
        if ( this.v == null ) return 0;
        ViewGroup.LayoutParams params = this.v.getLayoutParams();
        if ( params instanceof RelativeLayout.LayoutParams)
        {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) params;
            // The index must be a RelativeLayout verb constant, and the ut_ getters pass only such
            // constants.
            return relParams.getRules()[ruleIndex];
        }
        return 0;
    }

    // Accepts a number, "parent" (0) or "name.offset", where name is resolved to a base id
    private int resolveId( Object value )
    {
        // A Number is truncated by intValue, so 3.7 gives 3. The value must not be null, because a
        // non-Number value reaches toString.
        int id = 0;

        if ( value instanceof Number )
        {
            id = ((Number)value).intValue();
        }
        else
        {
            // "parent" maps to 0, which ConstraintLayout reads as its PARENT_ID, so constraint
            // setters can target the parent by name.
            if ( "parent".equals(value) )
            {
                id = 0;
            }
            else
            {
                String sid = value.toString();
                int pos = sid.indexOf('.');
                if ( pos != -1 )
                {
                    // Only the first dot splits the text. "main.3" looks up getIyuID("main") and
                    // adds 3, so a base of 100 yields 103, while "a.b.2" passes "b.2" to
                    // Integer.parseInt, which throws NumberFormatException. Unlike
                    // setRuleFromValue, this adds the base even for offsets 0 and -1.
                    id = this.appInfo.getIyuID( sid.substring(0, pos) ) + Integer.parseInt( sid.substring( pos + 1 ) );
                }
                else
                {
                    // Text without a dot must be a decimal integer, so "42" gives 42. Any other
                    // text throws NumberFormatException to the caller.
                    id = Integer.parseInt( sid );
                }
            }
        }

        return id;
    }

    /**
     * Maps one case-sensitive scroll flag keyword to its AppBarLayout constant. Any other token
     * goes to ValueConverter.toInt, so a numeric flag value can be written directly.
     * app_layout_scrollFlags calls this for each token and ORs the results.
     */
    private static int parseScrollFlag( String sFlag )
    {
        if ( sFlag.equals("exitUntilCollapsed") ) return AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
        else if ( sFlag.equals("enterAlwaysCollapsed") ) return AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED;
        else if ( sFlag.equals("scroll") ) return AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
        else if ( sFlag.equals("enterAlways") ) return AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
        else if ( sFlag.equals("snap") ) return AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;
        else return ValueConverter.toInt( sFlag );
    }

    /**
     * Writes a raw value into one RelativeLayout rule slot. The ut_ boolean setters pass
     * RelativeLayout.TRUE to turn a rule on and 0, which addRule treats as removing the rule, to
     * turn it off. Returns false when there is no view or the parent is not a RelativeLayout.
     */
    private boolean setRule( int ruleIndex, int value  )
    {
        if ( this.v == null ) return false;
        ViewGroup.LayoutParams params = this.v.getLayoutParams();
        if ( params instanceof RelativeLayout.LayoutParams)
        {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) params;
            relParams.addRule( ruleIndex, value );
            return true;
        }
        return false;
    }

    // Same id format as resolveId; -1 (TRUE) and 0 are passed through without a base id
    private boolean setRuleFromValue( int ruleIndex, Object value  )
    {
        // A null value is rejected before parsing, so it returns false instead of clearing the
        // rule.
        if ( this.v == null || value == null ) return false;

        int pos;
        String sid;
        int id = 0;
        int idBase = 0;

        if ( value instanceof Number )
        {
            id = ((Number)value).intValue();
        }
        else
        {
            sid = value.toString();
            pos = sid.indexOf('.');
            if ( pos != -1 )
            {
                // The base and the offset are kept apart so the check below can inspect the offset
                // on its own.
                idBase = this.appInfo.getIyuID( sid.substring(0, pos) );
                id = Integer.parseInt( sid.substring( pos + 1 ) );
            }
            else
            {
                id = Integer.parseInt( sid );
            }
        }

        ViewGroup.LayoutParams params = this.v.getLayoutParams();
        if ( params instanceof RelativeLayout.LayoutParams)
        {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) params;
            // The offset decides the result. "main.0" clears the rule and "main.-1" sets it to
            // TRUE, both ignoring the base, while "main.3" with a base of 100 anchors the view to
            // id 103. A plain 7 anchors it to id 7.
            if ( id == RelativeLayout.TRUE || id == 0 )
            {
                relParams.addRule( ruleIndex, id );
            }
            else
            {
                relParams.addRule( ruleIndex, idBase + id );
            }

            return true;
        }
        return false;
    }

    /**
     * Converts a chain style keyword to its ConstraintLayout constant, matching case-sensitively.
     * Any other text must be a decimal integer, or Integer.parseInt throws NumberFormatException.
     * The horizontal and vertical chain-style setters both use it.
     */
    private static int parseChainStyle( String value )
    {
        if ( value.equals("spread_inside") ) return ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
        else if ( value.equals("spread") ) return ConstraintLayout.LayoutParams.CHAIN_SPREAD;
        else if ( value.equals("packed") ) return ConstraintLayout.LayoutParams.CHAIN_PACKED;
        else return Integer.parseInt( value );
    }

    /**
     * Returns the scrim a CollapsingToolbarLayout draws when collapsed, or null for any other
     * view.
     */
    public Drawable app_contentScrim()
    {
        if ( this.v == null || !( this.v instanceof CollapsingToolbarLayout ) ) return null;
        return ((CollapsingToolbarLayout)this.v).getContentScrim();
    }

    /**
     * The value goes through ViewBinder.toDrawable with appInfo, and whatever drawable that
     * returns becomes the scrim. Returns false, changing nothing, when the view is not a
     * CollapsingToolbarLayout.
     */
    public boolean app_contentScrim( Object value )
    {
        if ( this.v == null ) return false;
        if ( this.v instanceof CollapsingToolbarLayout )
        {
            ((CollapsingToolbarLayout)this.v).setContentScrim( ViewBinder.toDrawable( value, this.appInfo ) );
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Reads the CoordinatorLayout anchor id, or returns 0 when the parent is another layout. The
     * view must be present.
     */
    public int app_layout_anchor()
    {
        if ( this.v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams )
        {
            return ((CoordinatorLayout.LayoutParams) this.v.getLayoutParams()).getAnchorId();
        }
        return 0;
    }

    /**
     * Anchors the view to another view inside a CoordinatorLayout. The value uses resolveId's
     * format, so "header.2" becomes getIyuID("header") + 2.
     */
    public boolean app_layout_anchor( Object value )
    {
        if ( this.v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams )
        {
            ((CoordinatorLayout.LayoutParams)this.v.getLayoutParams()).setAnchorId( resolveId(value) );
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the raw anchorGravity flags of CoordinatorLayout params, or 0 for other params.
     */
    public int app_layout_anchorGravity()
    {
        if ( this.v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams )
        {
            return ((CoordinatorLayout.LayoutParams) this.v.getLayoutParams()).anchorGravity;
        }
        return 0;
    }

    /**
     * The value's string form is parsed by ViewBinder.parseGravityFlags, so a Number and its text
     * give the same result.
     */
    public boolean app_layout_anchorGravity( Object value )
    {
        if ( this.v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams )
        {
            ((CoordinatorLayout.LayoutParams)this.v.getLayoutParams()).anchorGravity = ViewBinder.parseGravityFlags( String.valueOf(value) );
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Installs a CoordinatorLayout.Behavior created by reflection. The value is either a Class or
     * a fully qualified class name, and the class needs an accessible no-argument constructor. Any
     * failure, such as an unknown name, a class that is not a Behavior or a constructor that
     * throws, is printed and returns false, leaving the old behavior in place.
     */
    public boolean app_layout_behavior( Object value )
    {
        if ( this.v == null ) return false;

        if ( this.v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams )
        {
            CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams)this.v.getLayoutParams();
            try
            {
                Class c;

                // A Class object skips the lookup. Any other value is turned into text and loaded
                // by name with Class.forName.
                if ( value instanceof Class )
                {
                    c = (Class)value;
                }
                else
                {
                    c = Class.forName( String.valueOf(value) );
                }

                // The cast runs after construction, so a class of the wrong type is still
                // instantiated once before ClassCastException reaches the catch below.
                CoordinatorLayout.Behavior behavior = (CoordinatorLayout.Behavior) c.newInstance();

                clp.setBehavior( behavior );
                return true;
            }
            catch ( Exception e )
            {
                e.printStackTrace( );
            }

        }
        else
        {
            return false;
        }

        return false;
    }

    /**
     * Returns the collapse mode of a CollapsingToolbarLayout child, or 0 when the params are of
     * another type.
     */
    public int app_layout_collapseMode()
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams )
        {
            return ((CollapsingToolbarLayout.LayoutParams) this.v.getLayoutParams()).getCollapseMode();
        }
        return 0;
    }

    /**
     * Accepts "pin", "parallax" or "none", matched exactly. Any other value leaves the mode
     * unchanged but still returns true. The value must not be null, because equals is called on
     * it.
     */
    public boolean app_layout_collapseMode( Object value )
    {
        if ( this.v == null ) return false;

        if ( this.v.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams )
        {
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams)this.v.getLayoutParams();
            if ( value.equals("pin") )
            {
                lp.setCollapseMode( CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN );
            }
            else if ( value.equals("parallax") )
            {
                lp.setCollapseMode( CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX  );
            }
            else if ( value.equals("none") )
            {
                lp.setCollapseMode( CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF  );
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the combined scroll flags of an AppBarLayout child as one int, or 0 for other
     * parents.
     */
    public int app_layout_scrollFlags()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp instanceof AppBarLayout.LayoutParams )
        {
            return ((AppBarLayout.LayoutParams) lp).getScrollFlags();
        }

        return 0;
    }

    /**
     * Builds the flag set from text such as "scroll|enterAlways|snap", trimming and parsing each
     * part with parseScrollFlag and ORing the results. The result replaces all previous flags
     * instead of adding to them.
     */
    public boolean app_layout_scrollFlags( Object value )
    {
        if ( this.v == null ) return false;
        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp instanceof AppBarLayout.LayoutParams )
        {
            AppBarLayout.LayoutParams alp = (AppBarLayout.LayoutParams)lp;
            String sFlag = String.valueOf(value);
            int flag = 0;

            if ( sFlag.contains("|") )
            {
                String[] arr = StringSplitter.splitByString( sFlag, "|" );
                // Only two to four parts are parsed; any other part count falls back to
                // SCROLL_FLAG_SCROLL alone. For "scroll | exitUntilCollapsed", the two trimmed
                // parts give SCROLL_FLAG_SCROLL | SCROLL_FLAG_EXIT_UNTIL_COLLAPSED.
                switch ( arr.length )
                {
                    case 2:
                        flag |= parseScrollFlag( arr[0].trim() );
                        flag |= parseScrollFlag( arr[1].trim() );
                        break;
                    case 3:
                        flag |= parseScrollFlag( arr[0].trim() );
                        flag |= parseScrollFlag( arr[1].trim() );
                        flag |= parseScrollFlag( arr[2].trim() );
                        break;
                    case 4:
                        flag |= parseScrollFlag( arr[0].trim() );
                        flag |= parseScrollFlag( arr[1].trim() );
                        flag |= parseScrollFlag( arr[2].trim() );
                        flag |= parseScrollFlag( arr[3].trim() );
                        break;
                    default:
                        flag |= AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
                        break;
                }
            }
            else
            {
                // Without a separator, the single trimmed token is the whole flag set, so a bare
                // number such as "1" passes through ValueConverter.toInt.
                flag = parseScrollFlag( sFlag.trim() );
            }


            alp.setScrollFlags( flag );
            return true;
        }
        return false;
    }

    /**
     * Returns the view's current background drawable, or null when there is no view.
     */
    public Drawable background( )
    {
        if ( this.v == null ) return null;
        return this.v.getBackground();
    }

    /**
     * Remote images and other values take different paths. Strings starting with http:, https: or
     * ftp:, checked case-insensitively, go to ImageCache.loadBackground with both the original and
     * the lowercased text, and this method returns true without setting anything itself. Other
     * values become a drawable through ViewBinder.toDrawable.
     */
    public boolean background( Object value )
    {
        if ( this.v == null ) return false;

        if ( value instanceof String )
        {
            String sValue = value.toString();
            String lValue = sValue.toLowerCase();
            if ( lValue.startsWith("http:") || lValue.startsWith("https:") || lValue.startsWith("ftp:") )
            {
                ImageCache.loadBackground( this.appInfo, this.v, sValue, lValue, true );
                return true;
            }
        }

        // When the conversion yields null, the current background is removed rather than kept.
        Drawable d = ViewBinder.toDrawable( value, this.appInfo );
        if ( d == null )
        {
            this.v.setBackgroundDrawable( null );
        }
        else
        {
            this.v.setBackgroundDrawable( d );
        }

        return true;
    }

    /**
     * Replaces any background with a plain color taken from ValueConverter.toColor.
     */
    public boolean backgroundColor(Object obj)
    {
        if ( this.v == null ) return false;
        int color = ValueConverter.toColor( obj );
        this.v.setBackgroundColor( color );
        return true;
    }

    /**
     * Wraps the current background in a RippleDrawable whose color comes from
     * ValueConverter.toColor, using that same drawable as both content and mask, so the background
     * should be set first. Repeated calls nest the previous ripple inside the new one. Below
     * Lollipop nothing changes, yet true is still returned.
     */
    public boolean backgroundRipple( Object obj )
    {
        if ( this.v == null  ) return false;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            int color = ValueConverter.toColor( obj );
            RippleDrawable rd = new RippleDrawable( ColorStateList.valueOf(color), this.v.getBackground(), this.v.getBackground() );
            this.v.setBackgroundDrawable( rd );
        }

        return true;
    }

    /**
     * Boolean getters like this one return false both for a view without the property and for a
     * missing view.
     */
    public boolean clickable()
    {
        if ( this.v == null ) return false;
        return this.v.isClickable();
    }

    /**
     * A Boolean true enables clicking. The string "true" and the number 1 compare unequal to it
     * and so disable clicking. The value must not be null.
     */
    public boolean clickable( Object value )
    {
        if ( this.v == null  ) return false;
        this.v.setClickable( value.equals(true) );
        return true;
    }

    /**
     * ConstraintLayout getters return the stored field as it is, so an unset constraint reads as
     * ConstraintLayout's UNSET (-1). A parent that is not a ConstraintLayout reads as 0, the same
     * value as PARENT_ID.
     */
    public int ct_baseline_toBaselineOf()
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).baselineToBaseline;
        }
        return 0;
    }

    /**
     * Constraint target setters take the resolveId format: "parent" or 0 ties the baseline to the
     * parent, and "name.offset" ties it to a resolved id. The params object is changed in place.
     */
    public boolean ct_baseline_toBaselineOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).baselineToBaseline = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_bottom_toBottomOf()
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).bottomToBottom;
        }
        return 0;
    }

    /**
     * Aligns this view's bottom edge with the bottom edge of the target. Naming "parent" targets
     * the ConstraintLayout itself.
     */
    public boolean ct_bottom_toBottomOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).bottomToBottom = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_bottom_toTopOf()
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).bottomToTop;
        }
        return 0;
    }

    /**
     * Puts this view's bottom edge against the target's top edge, placing the view above the
     * target.
     */
    public boolean ct_bottom_toTopOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).bottomToTop = resolveId( value );
            return true;
        }
        return false;
    }

    /**
     * Returns the ratio text stored in the params. It is null when no ratio is set or when the
     * parent is not a ConstraintLayout.
     */
    public String ct_dimensionRatio( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).dimensionRatio;
        }
        return null;
    }

    /**
     * The value is stored as text through ValueConverter.toStr. ConstraintLayout itself parses
     * forms such as "16:9" or "H,16:9" when it lays out.
     */
    public boolean ct_dimensionRatio( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).dimensionRatio = ValueConverter.toStr( value );
            return true;
        }
        return false;
    }

    public int ct_end_toEndOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).endToEnd;
        }
        return 0;
    }

    public boolean ct_end_toEndOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).endToEnd = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_end_toStartOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).endToStart;
        }
        return 0;
    }

    public boolean ct_end_toStartOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).endToStart = resolveId( value );
            return true;
        }
        return false;
    }

    /**
     * Gone margins are the margins ConstraintLayout applies when the view this side is constrained
     * to is GONE. The getter returns pixels.
     */
    public int ct_goneMarginBottom( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).goneBottomMargin;
        }
        return 0;
    }

    /**
     * The value is converted with ValueConverter.toPixels before it is stored. The other
     * gone-margin setters follow the same steps for their own side.
     */
    public boolean ct_goneMarginBottom( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).goneBottomMargin = ValueConverter.toPixels(this.appInfo.c, value );
            return true;
        }
        return false;
    }

    public int ct_goneMarginEnd( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).goneEndMargin;
        }
        return 0;
    }

    public boolean ct_goneMarginEnd( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).goneEndMargin = ValueConverter.toPixels(this.appInfo.c, value );
            return true;
        }
        return false;
    }

    public int ct_goneMarginLeft( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).goneLeftMargin;
        }
        return 0;
    }

    public boolean ct_goneMarginLeft( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).goneLeftMargin = ValueConverter.toPixels(this.appInfo.c, value );
            return true;
        }
        return false;
    }

    public int ct_goneMarginRight( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).goneRightMargin;
        }
        return 0;
    }

    public boolean ct_goneMarginRight( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).goneRightMargin = ValueConverter.toPixels(this.appInfo.c, value );
            return true;
        }
        return false;
    }

    public int ct_goneMarginStart( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).goneStartMargin;
        }
        return 0;
    }

    public boolean ct_goneMarginStart( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).goneStartMargin = ValueConverter.toPixels(this.appInfo.c, value );
            return true;
        }
        return false;
    }

    public int ct_goneMarginTop( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).goneTopMargin;
        }
        return 0;
    }

    public boolean ct_goneMarginTop( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).goneTopMargin = ValueConverter.toPixels(this.appInfo.c, value );
            return true;
        }
        return false;
    }

    /**
     * Bias is a float that ConstraintLayout defaults to 0.5 for a centred view. A parent that is
     * not a ConstraintLayout reads as 0, not 0.5.
     */
    public float ct_horizontal_bias( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).horizontalBias;
        }
        return 0;
    }

    /**
     * ValueConverter.toFloat does the conversion. In ConstraintLayout, 0 means fully at the left
     * and 1 fully at the right, so 0.25 places the view a quarter of the free space from the left
     * edge.
     */
    public boolean ct_horizontal_bias( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).horizontalBias = ValueConverter.toFloat( value );
            return true;
        }
        return false;
    }

    /**
     * Returns the chain style constant stored for horizontal chains. ConstraintLayout applies the
     * style only from the view at the head of a chain.
     */
    public int ct_horizontal_chainStyle( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).horizontalChainStyle;
        }
        return 0;
    }

    /**
     * The keywords "spread", "spread_inside" and "packed" go through parseChainStyle. Because the
     * value's string form is used, the number 2 and the text "2" are equivalent.
     */
    public boolean ct_horizontal_chainStyle( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).horizontalChainStyle = parseChainStyle( String.valueOf(value) );
            return true;
        }
        return false;
    }

    public float ct_horizontal_weight( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).horizontalWeight;
        }
        return 0;
    }

    /**
     * Weights share leftover space among chained views whose size is set to match constraints. The
     * value is converted with ValueConverter.toFloat.
     */
    public boolean ct_horizontal_weight( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).horizontalWeight = ValueConverter.toFloat( value );
            return true;
        }
        return false;
    }

    public int ct_left_toLeftOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).leftToLeft;
        }
        return 0;
    }

    public boolean ct_left_toLeftOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).leftToLeft = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_left_toRightOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).leftToRight;
        }
        return 0;
    }

    public boolean ct_left_toRightOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).leftToRight = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_right_toLeftOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).rightToLeft;
        }
        return 0;
    }

    public boolean ct_right_toLeftOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).rightToLeft = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_right_toRightOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).rightToRight;
        }
        return 0;
    }

    public boolean ct_right_toRightOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).rightToRight = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_start_toEndOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).startToEnd;
        }
        return 0;
    }

    /**
     * Start and end constraints follow layout direction, so in right-to-left layouts they mirror,
     * unlike the left and right variants.
     */
    public boolean ct_start_toEndOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).startToEnd = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_start_toStartOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).startToStart;
        }
        return 0;
    }

    public boolean ct_start_toStartOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).startToStart = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_top_toBottomOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).topToBottom;
        }
        return 0;
    }

    public boolean ct_top_toBottomOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).topToBottom = resolveId( value );
            return true;
        }
        return false;
    }

    public int ct_top_toTopOf( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).topToTop;
        }
        return 0;
    }

    public boolean ct_top_toTopOf( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).topToTop = resolveId( value );
            return true;
        }
        return false;
    }

    public float ct_vertical_bias( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).verticalBias;
        }
        return 0;
    }

    /**
     * Uses the same conversion as ct_horizontal_bias, with 0 meaning the top and 1 the bottom.
     */
    public boolean ct_vertical_bias( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).verticalBias = ValueConverter.toFloat( value );
            return true;
        }
        return false;
    }

    public int ct_vertical_chainStyle( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).verticalChainStyle;
        }
        return 0;
    }

    public boolean ct_vertical_chainStyle( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).verticalChainStyle = parseChainStyle( String.valueOf(value) );
            return true;
        }
        return false;
    }

    public float ct_vertical_weight( )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            return ((ConstraintLayout.LayoutParams) this.v.getLayoutParams()).verticalWeight;
        }
        return 0;
    }

    public boolean ct_vertical_weight( Object value )
    {
        if ( this.v != null && this.v.getLayoutParams() instanceof ConstraintLayout.LayoutParams )
        {
            ((ConstraintLayout.LayoutParams)this.v.getLayoutParams()).verticalWeight = ValueConverter.toFloat( value );
            return true;
        }
        return false;
    }

    /**
     * Elevation exists only from Lollipop on, so earlier systems read 0.
     */
    public float elevation()
    {
        if ( this.v != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            return this.v.getElevation();
        }
        return 0;
    }

    /**
     * The value is converted to pixels. Below Lollipop the call does nothing but still returns
     * true.
     */
    public boolean elevation( Object value )
    {
        if ( this.v == null ) return false;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            this.v.setElevation( ValueConverter.toPixels(this.appInfo.c, value) );
        }

        return true;
    }

    /**
     * Takes "none", "horizontal" or "vertical", matched exactly. Naming one direction enables it
     * without disabling the other, so switching from vertical to horizontal needs "none" first.
     * Other values change nothing but still return true.
     */
    public boolean fadingEdge( Object value )
    {
        if ( this.v == null ) return false;

        if ( "none".equals(value) )
        {
            this.v.setVerticalFadingEdgeEnabled( false );
            this.v.setHorizontalFadingEdgeEnabled( false );
        }
        else if ( "horizontal".equals( value ) )
        {
            this.v.setHorizontalFadingEdgeEnabled( true );
        }
        else if ( "vertical".equals( value ) )
        {
            this.v.setVerticalFadingEdgeEnabled( true );
        }

        return true;
    }

    /**
     * Uses ValueConverter.toInt, not the toPixels conversion that the padding and margin setters
     * use, and passes the result to setFadingEdgeLength as a pixel length.
     */
    public boolean fadingEdgeLength( Object value )
    {
        if ( this.v == null  ) return false;

        int size = ValueConverter.toInt(value);
        this.v.setFadingEdgeLength( size );

        return true;
    }

    public boolean focusable()
    {
        if ( this.v == null ) return false;
        return this.v.isFocusable();
    }

    /**
     * Follows the same rule as clickable: a Boolean true enables focus, and any other non-null
     * value disables it.
     */
    public boolean focusable( Object value )
    {
        if ( this.v == null ) return false;
        this.v.setFocusable( value.equals(true) );

        return true;
    }

    public boolean focusableInTouchMode()
    {
        if ( this.v == null ) return false;
        return this.v.isFocusableInTouchMode();
    }

    public boolean focusableInTouchMode( Object value )
    {
        if ( this.v == null ) return false;
        this.v.setFocusableInTouchMode( value.equals( true ) );

        return true;
    }

    /**
     * View foregrounds exist from Android M on, so earlier systems return null.
     */
    public Drawable foreground( )
    {
        if ( this.v == null  ) return null;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            return this.v.getForeground();
        }

        return null;
    }

    /**
     * The drawable comes from ViewBinder.toDrawable. Below M nothing is set, yet true is still
     * returned.
     */
    public boolean foreground( Object value )
    {
        if ( this.v == null  ) return false;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            this.v.setForeground( ViewBinder.toDrawable( value, this.appInfo ) );
        }

        return true;
    }

    /**
     * Only views whose params are WindowManager.LayoutParams, as used for views added directly to
     * a window, have an x here; any other view reads 0. This reads the params field, not the
     * translation-based View.getX.
     */
    public int getX()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof WindowManager.LayoutParams )
        {
            return ((WindowManager.LayoutParams)lp).x;
        }

        return 0;
    }

    public int getY()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof WindowManager.LayoutParams )
        {
            return ((WindowManager.LayoutParams)lp).y;
        }

        return 0;
    }

    /**
     * Returns the height requested in the layout params, which may be MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) rather than a measured size. Returns 0 when there is no view or no params.
     */
    public int height()
    {
        if ( this.v == null ) return 0;

        int h = 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp != null )
        {
            h = lp.height;
        }
        else
        {
            h = 0;
        }

        return h;
    }

    /**
     * Converts the value with ValueConverter.toPixels and stores it in the params in place. A view
     * that has not yet been given params returns false.
     */
    public boolean height( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp != null )
        {
            int h = ValueConverter.toPixels(this.appInfo.c, value);
            lp.height = h;
            return true;
        }

        return false;
    }

    /**
     * Returns the view's id, or View.NO_ID (-1) if none was assigned.
     */
    public int id( )
    {
        if ( this.v == null ) return 0;
        return this.v.getId();
    }

    /**
     * Takes an int directly, not the "name.offset" form that the rule and constraint setters
     * resolve. Ids set here are the ones those setters point other views at.
     */
    public boolean id( int value )
    {
        if ( this.v == null ) return false;
        this.v.setId( value );

        return true;
    }

    /**
     * Returns the column index inside a TableRow, or 0 for any other parent.
     */
    public int layout_column()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof TableRow.LayoutParams )
        {
            return ((TableRow.LayoutParams) lp).column;
        }

        return 0;
    }

    /**
     * The column is converted with ValueConverter.toInt, with no pixel conversion.
     */
    public boolean layout_column( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof TableRow.LayoutParams)
        {
            ((TableRow.LayoutParams)lp).column = ValueConverter.toInt(value);

            return true;
        }

        return false;
    }

    /**
     * Reads gravity from the first matching params class in a fixed order. Params of other
     * layouts, such as RelativeLayout's, give 0, the same as no gravity.
     */
    public int layout_gravity()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof AppBarLayout.LayoutParams )
        {
            return ((AppBarLayout.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof LinearLayout.LayoutParams )
        {
            return ((LinearLayout.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof DrawerLayout.LayoutParams )
        {
            return ((DrawerLayout.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof CollapsingToolbarLayout.LayoutParams )
        {
            return ((CollapsingToolbarLayout.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof FrameLayout.LayoutParams )
        {
            return ((FrameLayout.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof CoordinatorLayout.LayoutParams )
        {
            return ((CoordinatorLayout.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof ViewPager.LayoutParams )
        {
            return ((ViewPager.LayoutParams) lp).gravity;
        }
        else if ( lp instanceof VerticalViewPager.LayoutParams )
        {
            return ((VerticalViewPager.LayoutParams) lp).gravity;
        }

        return 0;

    }

    /**
     * Checks the same list of params classes as the getter, and any other type returns false with
     * nothing changed. The flags are parsed from the value's string form before the type check
     * runs.
     */
    public boolean layout_gravity( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        int gravity = ViewBinder.parseGravityFlags( String.valueOf(value) );

        if ( lp instanceof AppBarLayout.LayoutParams )
        {
            ((AppBarLayout.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof DrawerLayout.LayoutParams)
        {
            ((DrawerLayout.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof CollapsingToolbarLayout.LayoutParams)
        {
            ((CollapsingToolbarLayout.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof FrameLayout.LayoutParams)
        {
            ((FrameLayout.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof CoordinatorLayout.LayoutParams )
        {
            ((CoordinatorLayout.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof ViewPager.LayoutParams )
        {
            ((ViewPager.LayoutParams)lp).gravity = gravity;
        }
        else if ( lp instanceof VerticalViewPager.LayoutParams )
        {
            ((VerticalViewPager.LayoutParams)lp).gravity = gravity;
        }
        else
        {
            return false;
        }


        return true;
    }

    /**
     * Sets all four margins to one converted pixel value. Params without margins, such as plain
     * ViewGroup.LayoutParams, return false.
     */
    public boolean layout_margin( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof ViewGroup.MarginLayoutParams)
        {
            int margin = ValueConverter.toPixels(this.appInfo.c, value );
            ((ViewGroup.MarginLayoutParams)lp).setMargins( margin, margin, margin, margin );

            return true;
        }

        return false;
    }

    /**
     * Margin getters return the pixels stored in the params, not the units the setter received.
     */
    public int layout_marginBottom()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }

        return 0;
    }

    /**
     * Each single-side margin setter converts through toPixels and changes only its own side.
     */
    public boolean layout_marginBottom( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            ((ViewGroup.MarginLayoutParams)lp).bottomMargin = ValueConverter.toPixels(this.appInfo.c, value );

            return true;
        }

        return false;
    }

    public int layout_marginLeft()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
        }

        return 0;
    }

    public boolean layout_marginLeft( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            ((ViewGroup.MarginLayoutParams)lp).leftMargin = ValueConverter.toPixels(this.appInfo.c, value );

            return true;
        }

        return false;
    }

    public int layout_marginRight()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            return ((ViewGroup.MarginLayoutParams) lp).rightMargin;
        }

        return 0;
    }

    public boolean layout_marginRight( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            ((ViewGroup.MarginLayoutParams)lp).rightMargin = ValueConverter.toPixels(this.appInfo.c, value );

            return true;
        }

        return false;
    }

    public int layout_marginTop()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            return ((ViewGroup.MarginLayoutParams) lp).topMargin;
        }

        return 0;
    }

    public boolean layout_marginTop( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof ViewGroup.MarginLayoutParams )
        {
            ((ViewGroup.MarginLayoutParams)lp).topMargin = ValueConverter.toPixels(this.appInfo.c, value );

            return true;
        }

        return false;
    }

    /**
     * Returns how many columns the cell spans in a TableRow, or 0 for other parents.
     */
    public int layout_span()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof TableRow.LayoutParams )
        {
            return ((TableRow.LayoutParams) lp).span;
        }

        return 0;
    }

    public boolean layout_span( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof TableRow.LayoutParams)
        {
            ((TableRow.LayoutParams)lp).span = ValueConverter.toInt(value);

            return true;
        }

        return false;
    }

    /**
     * Returns the LinearLayout weight used to share leftover space, or 0 for other parents.
     */
    public float layout_weight()
    {
        if ( this.v == null ) return 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return 0;

        if ( lp instanceof LinearLayout.LayoutParams )
        {
            return ((LinearLayout.LayoutParams) lp).weight;
        }

        return 0;
    }

    public boolean layout_weight( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();

        if ( lp == null ) return false;

        if ( lp instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams)lp).weight = ValueConverter.toFloat(value);

            return true;
        }

        return false;
    }

    public boolean longClickable()
    {
        if ( this.v == null ) return false;
        return this.v.isLongClickable();
    }

    /**
     * Follows the same Boolean-true rule as clickable.
     */
    public boolean longClickable( Object value )
    {
        if ( this.v == null  ) return false;
        this.v.setLongClickable( value.equals(true) );
        return true;
    }

    public int minHeight()
    {
        return this.v == null ? 0 : this.v.getMinimumHeight();
    }

    /**
     * Converts to pixels with toPixels. This is the view's own minimum, not a layout params field.
     */
    public boolean minHeight( Object value )
    {
        if ( this.v == null ) return false;
        int h = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setMinimumHeight( h );
        return true;
    }

    public int minWidth()
    {
        return this.v == null ? 0 : this.v.getMinimumWidth();
    }

    public boolean minWidth( Object value )
    {
        if ( this.v == null ) return false;
        int w = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setMinimumWidth(w);
        return true;
    }

    public int overScrollMode( )
    {
        if ( this.v == null ) return 0;
        return this.v.getOverScrollMode();
    }

    /**
     * The keywords "always", "if" (for IF_CONTENT_SCROLLS) and "never" are matched exactly. Any
     * other text must be a decimal integer, or Integer.parseInt throws NumberFormatException. A
     * Number is turned into text first, so 2 works but 2.0 throws.
     */
    public boolean overScrollMode( Object value )
    {
        if ( this.v != null )
        {
            int mode;
            String sValue = String.valueOf( value );
            if ( sValue.equals("always"))
            {
                mode = View.OVER_SCROLL_ALWAYS;
            }
            else if ( sValue.equals("if") )
            {
                mode = View.OVER_SCROLL_IF_CONTENT_SCROLLS;
            }
            else if ( sValue.equals("never") )
            {
                mode = View.OVER_SCROLL_NEVER;
            }
            else
            {
                mode = Integer.parseInt( sValue );
            }
            this.v.setOverScrollMode(mode);

            return true;
        }

        return false;
    }

    /**
     * Applies one converted pixel value to all four sides through setPadding.
     */
    public boolean padding( Object value )
    {
        if ( this.v == null  ) return false;
        int padding = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setPadding( padding, padding, padding, padding );

        return true;
    }

    public int paddingBottom()
    {
        return this.v == null ? 0 : this.v.getPaddingBottom();
    }

    /**
     * Reads the other three sides and passes them back unchanged, so only the bottom changes. The
     * other single-side padding setters use the same read-then-set pattern.
     */
    public boolean paddingBottom( Object value )
    {
        if ( this.v == null ) return false;
        int val = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setPadding( this.v.getPaddingLeft(), this.v.getPaddingTop(), this.v.getPaddingRight(), val );

        return true;
    }

    public int paddingLeft()
    {
        return  this.v == null ? 0 : this.v.getPaddingLeft();
    }

    public boolean paddingLeft( Object value )
    {
        if ( this.v == null  ) return false;

        int val = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setPadding( val, this.v.getPaddingTop(), this.v.getPaddingRight(), this.v.getPaddingBottom() );

        return true;
    }

    public int paddingRight()
    {
        return this.v == null ? 0 : this.v.getPaddingRight();
    }

    public boolean paddingRight( Object value )
    {
        if ( this.v == null  ) return false;

        int val = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setPadding( this.v.getPaddingLeft(), this.v.getPaddingTop(), val, this.v.getPaddingBottom() );

        return true;
    }

    public int paddingTop()
    {
        return this.v == null ? 0 : this.v.getPaddingTop();
    }

    public boolean paddingTop( Object value )
    {
        if ( this.v == null  ) return false;
        int val = ValueConverter.toPixels(this.appInfo.c, value);
        this.v.setPadding( this.v.getPaddingLeft(), val, this.v.getPaddingRight(), this.v.getPaddingBottom() );
        return true;
    }

    /**
     * Returns whatever ps(Object) last stored, or null at first.
     */
    public Object ps() { return this.tag; }

    /**
     * Stores any object, including null, replacing the previous one.
     */
    public void ps( Object tag ) { this.tag = tag; }

    public int scrollbarStyle( )
    {
        return this.v == null ? 0 : this.v.getScrollBarStyle();
    }

    /**
     * Unlike the other keyword setters, these four style names match case-insensitively, so
     * "INSIDEOVERLAY" works. Other text must parse as a decimal integer.
     */
    public boolean scrollbarStyle( Object value )
    {
        if ( this.v == null ) return false;

        int style = 0;

        String scrollbarStyle = String.valueOf( value );
        if ( scrollbarStyle.equalsIgnoreCase( "insideOverlay") )
        {
            style = View.SCROLLBARS_INSIDE_OVERLAY;
        }
        else if ( scrollbarStyle.equalsIgnoreCase( "insideInset" ) )
        {
            style = View.SCROLLBARS_INSIDE_INSET;
        }
        else if ( scrollbarStyle.equalsIgnoreCase( "outsideOverlay" ) )
        {
            style = View.SCROLLBARS_OUTSIDE_OVERLAY;
        }
        else if ( scrollbarStyle.equalsIgnoreCase( "outsideInset" ) )
        {
            style = View.SCROLLBARS_OUTSIDE_INSET;
        }
        else
        {
            style = Integer.parseInt( scrollbarStyle );
        }

        this.v.setScrollBarStyle( style );

        return true;
    }

    /**
     * Stores the x position, converted to pixels, into WindowManager.LayoutParams. For any other
     * params, or none, it returns false.
     */
    public boolean setX( Object obj )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return false;

        if ( lp instanceof WindowManager.LayoutParams )
        {
            ((WindowManager.LayoutParams)lp).x = ValueConverter.toPixels(this.appInfo.c, obj);
            return true;
        }

        return false;
    }

    public boolean setY( Object obj )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp == null ) return false;

        if ( lp instanceof WindowManager.LayoutParams )
        {
            ((WindowManager.LayoutParams)lp).y = ValueConverter.toPixels(this.appInfo.c, obj);
            return true;
        }

        return false;
    }

    /**
     * Returns the animation currently attached to the view, which may be null.
     */
    public Animation startAnimation()
    {
        return this.v == null ? null : this.v.getAnimation();
    }

    /**
     * The value must be an Animation, because anything else throws ClassCastException on the cast.
     * Starting it replaces the view's current animation.
     */
    public boolean startAnimation( Object obj )
    {
        if ( this.v == null ) return false;
        this.v.startAnimation( (Animation)obj );
        return true;
    }

    /**
     * Returns the id of the view this one is placed above, or 0 when the rule is unset or the
     * parent is not a RelativeLayout.
     */
    public int ut_above()
    {
        return getRule( RelativeLayout.ABOVE );
    }

    /**
     * Anchor rule setters accept the setRuleFromValue format, such as "list.2", or 0 to clear the
     * rule. The alignment and position setters below work the same way.
     */
    public boolean ut_above( Object value )
    {
        return setRuleFromValue( RelativeLayout.ABOVE, value );
    }

    public int ut_alignBaseline()
    {
        return getRule( RelativeLayout.ALIGN_BASELINE );
    }

    public boolean ut_alignBaseline( Object value )
    {
        return setRuleFromValue( RelativeLayout.ALIGN_BASELINE, value );
    }

    public int ut_alignBottom()
    {
        return getRule( RelativeLayout.ALIGN_BOTTOM );
    }

    public boolean ut_alignBottom( Object value )
    {
        return setRuleFromValue( RelativeLayout.ALIGN_BOTTOM, value );
    }

    public int ut_alignLeft( )
    {
        return getRule( RelativeLayout.ALIGN_LEFT );
    }

    public boolean ut_alignLeft( Object value )
    {
        return setRuleFromValue( RelativeLayout.ALIGN_LEFT, value );
    }

    public int ut_alignParentBottom( )
    {
        return getRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
    }

    /**
     * Boolean rules go through setRule. A Boolean true writes RelativeLayout.TRUE, and any other
     * value writes 0, which removes the rule. The value must not be null.
     */
    public boolean ut_alignParentBottom( Object value )
    {
        return value.equals(true) ? setRule( RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE ) : setRule( RelativeLayout.ALIGN_PARENT_BOTTOM, 0 );
    }

    public int ut_alignParentLeft( )
    {
        return getRule( RelativeLayout.ALIGN_PARENT_LEFT );
    }

    public boolean ut_alignParentLeft( Object value )
    {
        return value.equals(true) ? setRule( RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE ) : setRule( RelativeLayout.ALIGN_PARENT_LEFT, 0 );
    }

    public int ut_alignParentRight( )
    {
        return getRule( RelativeLayout.ALIGN_PARENT_RIGHT );
    }

    public boolean ut_alignParentRight( Object value )
    {
        return value.equals( true ) ? setRule( RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE ) : setRule( RelativeLayout.ALIGN_PARENT_RIGHT, 0 );
    }

    public int ut_alignParentTop( )
    {
        return getRule( RelativeLayout.ALIGN_PARENT_TOP );
    }

    public boolean ut_alignParentTop( Object value )
    {
        return value.equals(true) ? setRule( RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE ) : setRule( RelativeLayout.ALIGN_PARENT_TOP, 0 );
    }

    public int ut_alignRight( )
    {
        return getRule( RelativeLayout.ALIGN_RIGHT );
    }

    public boolean ut_alignRight( Object value )
    {
        return setRuleFromValue( RelativeLayout.ALIGN_RIGHT, value );
    }

    public int ut_alignTop( )
    {
        return getRule( RelativeLayout.ALIGN_TOP );
    }

    public boolean ut_alignTop( Object value )
    {
        return setRuleFromValue( RelativeLayout.ALIGN_TOP, value );
    }

    public int ut_below( )
    {
        return getRule( RelativeLayout.BELOW );
    }

    public boolean ut_below( Object value )
    {
        return setRuleFromValue( RelativeLayout.BELOW, value );
    }

    /**
     * Returns -1 (RelativeLayout.TRUE) when the view is centred horizontally, and 0 otherwise.
     */
    public int ut_centerHorizontal( )
    {
        return getRule( RelativeLayout.CENTER_HORIZONTAL );
    }

    public boolean ut_centerHorizontal( Object value )
    {
        return value.equals(true) ? setRule( RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE ) : setRule( RelativeLayout.CENTER_HORIZONTAL, 0 );
    }

    public int ut_centerInParent( )
    {
        return getRule( RelativeLayout.CENTER_IN_PARENT );
    }

    public boolean ut_centerInParent( Object value )
    {
        return value.equals(true) ? setRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE ) : setRule( RelativeLayout.CENTER_IN_PARENT, 0 );
    }

    public int ut_centerVertical( )
    {
        return getRule( RelativeLayout.CENTER_VERTICAL );
    }

    public boolean ut_centerVertical( Object value )
    {
        return value.equals(true) ? setRule( RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE ) : setRule( RelativeLayout.CENTER_VERTICAL, 0 );
    }

    public int ut_toLeftOf( )
    {
        return getRule( RelativeLayout.LEFT_OF );
    }

    public boolean ut_toLeftOf( Object value )
    {
        return setRuleFromValue( RelativeLayout.LEFT_OF, value );
    }

    public int ut_toRightOf( )
    {
        return getRule( RelativeLayout.RIGHT_OF );
    }

    public boolean ut_toRightOf( Object value )
    {
        return setRuleFromValue( RelativeLayout.RIGHT_OF, value );
    }

    /**
     * Returns View.VISIBLE (0), INVISIBLE (4) or GONE (8). With no view it also returns 0, which
     * reads the same as VISIBLE.
     */
    public int visibility( )
    {
        if ( this.v == null ) return 0;
        return this.v.getVisibility();
    }

    /**
     * Accepts a Number, one of the exact words "visible", "invisible" or "gone", or a string of
     * digits only. Any other text, such as "Gone", "-1" or "1.5", falls back to VISIBLE.
     */
    public boolean visibility( Object value )
    {
        if ( this.v != null )
        {
            int visibility;
            if ( value instanceof Number )
            {
                visibility = ((Number)value).intValue();
            }
            else
            {
                String sValue = String.valueOf( value );
                if ( sValue.equals("visible"))
                {
                    visibility = View.VISIBLE;
                }
                else if ( sValue.equals("invisible") )
                {
                    visibility = View.INVISIBLE;
                }
                else if ( sValue.equals("gone") )
                {
                    visibility = View.GONE;

                }
                else if ( sValue.matches("[0-9]+") )
                {
                    // Digit-only text is parsed as a double and then cast, so "8" gives GONE. A
                    // value beyond int range, such as "99999999999", is clamped to
                    // Integer.MAX_VALUE by the cast.
                    visibility = (int)Double.parseDouble( sValue );
                }
                else
                {
                    visibility = View.VISIBLE;
                }
            }
            this.v.setVisibility(visibility);

            return true;
        }

        return false;
    }

    /**
     * Returns the width requested in the params, possibly MATCH_PARENT (-1) or WRAP_CONTENT (-2),
     * not the measured width.
     */
    public int width()
    {
        if ( this.v == null ) return 0;

        int w = 0;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp != null )
        {
            w = lp.width;
        }
        else
        {
            w = 0;
        }

        return w;
    }

    /**
     * Works like height(Object): converts with toPixels, stores into the params in place, and
     * returns false when the view has no params.
     */
    public boolean width( Object value )
    {
        if ( this.v == null ) return false;

        ViewGroup.LayoutParams lp = this.v.getLayoutParams();
        if ( lp != null )
        {
            int w = ValueConverter.toPixels(this.appInfo.c, value);
            lp.width = w;
            return true;
        }

        return false;
    }
}
