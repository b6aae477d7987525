/*
 * Copies paired key and value arrays into a Bundle as strings, element by element. Anything other
 * than two non-empty arrays of equal length leaves the Bundle unchanged.
 */
package i6.runlibrary.util;

import android.os.Bundle;

import java.lang.reflect.Array;

public final class BundleUtils
{

	public static void putStringPairs(Bundle b, Object key, Object value)
	{
		if(key != null && value != null && key.getClass().isArray() && value.getClass().isArray())
		{
			int keyLength = Array.getLength(key);
			int valueLength = Array.getLength(value);
			if(keyLength > 0 && keyLength == valueLength)
			{
				for(int i = 0; i < keyLength; i ++)
				{
					b.putString(Array.get(key, i).toString(), Array.get(value, i).toString());
				}
			}
		}
	}

}
