package i6.runlibrary.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;

public final class ResourceUtils
{
	public static int toResourceId(Object value)
	{
		return ValueConverter.toInt(value);
	}

	public static Object toObjectArray(Object value)
	{
		if (value instanceof Object[])
		{
			return value;
		}
		if (value instanceof Collection)
		{
			// The elements are copied into a new Object[].
			return ((Collection) value).toArray();
		}
		if (value == null || !value.getClass().isArray())
		{
			return null;
		}
		// Primitive arrays are boxed element by element: int[]{1, 2} gives Integer 1 and 2.
		Object[] array = new Object[Array.getLength(value)];
		for (int i = 0; i < array.length; i++)
		{
			array[i] = Array.get(value, i);
		}
		return array;
	}

	public static long[] toLongArray(Object value)
	{
		// value must be an array or a collection.
		Object[] array = (Object[]) toObjectArray(value);
		long[] result = new long[array.length];
		for (int i = 0; i < array.length; i++)
		{
			result[i] = ValueConverter.toLong(array[i]);
		}
		return result;
	}

	public static String between(String text, String start, String end)
	{
		int from = text.indexOf(start);
		if (from == -1)
		{
			return null;
		}
		from += start.length();
		if (end == null)
		{
			return text.substring(from);
		}
		int to = text.indexOf(end, from);
		// Returns null when start or end is absent. end is searched only after start:
		// between("a[b]c", "[", "]") gives "b".
		return to == -1 ? null : text.substring(from, to);
	}

	public static int dpToPx(Context context, float dp)
	{
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int pxToDp(Context context, float px)
	{
		return Math.round(px / context.getResources().getDisplayMetrics().density);
	}

	public static int spToPx(Context context, float sp)
	{
		return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public static int pxToSp(Context context, float px)
	{
		return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
	}

	// text to its bytes in a charset, held one byte per char (ISO-8859-1); fromUtf8To turns them back
	public static String encode(String text, String charset)
	{
		// ISO-8859-1 maps each byte to one char, so encode("é", "UTF-8") gives two chars and
		// fromUtf8 turns them back into "é".
		return new String(text.getBytes(Charset.forName(charset)), StandardCharsets.ISO_8859_1);
	}

	public static String encodeFrom(String text, String charset)
	{
		return encode(text, charset);
	}

	public static String fromUtf8(String bytes)
	{
		return fromUtf8To(bytes, "UTF-8");
	}

	public static String fromUtf8To(String bytes, String charset)
	{
		return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), Charset.forName(charset));
	}

	public static String formatTime(int seconds)
	{
		// Hours do not wrap: 3725 gives "01:02:05" and 90000 gives "25:00:00".
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String getImei(Context context)
	{
		try
		{
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (SecurityException e)
		{
			return null;
		}
	}

	public static boolean isUrl(String text)
	{
		// The prefix check is case-sensitive.
		return text.startsWith("http:") || text.startsWith("https:") || text.startsWith("ftp:");
	}

	public static long randomBetween(long min, long max)
	{
		// Both ends are inclusive: min 1 and max 6 give 1 to 6.
		return min + (long) (Math.random() * (max - min + 1));
	}
}
