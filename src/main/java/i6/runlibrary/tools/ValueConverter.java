package i6.runlibrary.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

/**
 * loose conversions from script values; null converts to 0 or ""
 */
public final class ValueConverter
{
	/**
	 * the long is truncated to int, so values beyond int range wrap: 4294967297 gives 1
	 */
	public static int toInt(Object value)
	{
		return (int) toLong(value);
	}

	/**
	 * text is tried as a long, then as a double and truncated, so " 4.7 " gives 4; empty or
	 * non-numeric text throws NumberFormatException
	 */
	public static long toLong(Object value)
	{
		if (value instanceof Number)
		{
			return ((Number) value).longValue();
		}
		if (value instanceof Boolean)
		{
			return (Boolean) value ? 1 : 0;
		}
		if (value == null)
		{
			return 0;
		}
		String text = value.toString().trim();
		try
		{
			return Long.parseLong(text);
		}
		catch (NumberFormatException e)
		{
			return (long) Double.parseDouble(text);
		}
	}

	public static double toDouble(Object value)
	{
		if (value instanceof Number)
		{
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean)
		{
			return (Boolean) value ? 1 : 0;
		}
		return value == null ? 0 : Double.parseDouble(value.toString().trim());
	}

	public static float toFloat(Object value)
	{
		return (float) toDouble(value);
	}

	public static String toStr(Object value)
	{
		return value == null ? "" : value.toString();
	}

	public static int toColor(Object value)
	{
		// numbers are taken as ARGB; decimal text goes through long so "4294901760" gives
		// 0xFFFF0000; other text goes to Color.parseColor
		if (value instanceof Number)
		{
			return ((Number) value).intValue();
		}
		String text = toStr(value).trim();
		try
		{
			return (int) Long.parseLong(text);
		}
		catch (NumberFormatException e)
		{
			return Color.parseColor(text);
		}
	}

	/**
	 * match_parent, fill_parent and wrap_content map to their constants; a "px" or "sp" suffix
	 * picks that unit, anything else counts as dp
	 */
	public static int toPixels(Context context, Object value)
	{
		String text = toStr(value).trim().toLowerCase();
		if (text.equals("match_parent") || text.equals("fill_parent"))
		{
			return ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (text.equals("wrap_content"))
		{
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		int unit = TypedValue.COMPLEX_UNIT_DIP;
		if (text.endsWith("px"))
		{
			unit = TypedValue.COMPLEX_UNIT_PX;
		}
		else if (text.endsWith("sp"))
		{
			unit = TypedValue.COMPLEX_UNIT_SP;
		}
		// only trailing letters are stripped, so "10dp" gives 10
		float number = Float.parseFloat(text.replaceAll("[a-z]+$", ""));
		// negative values skip scaling, so -1 and -2 keep their MATCH_PARENT and WRAP_CONTENT
		// meaning
		if (number < 0)
		{
			return (int) number;
		}
		return Math.round(TypedValue.applyDimension(unit, number, context.getResources().getDisplayMetrics()));
	}
}
