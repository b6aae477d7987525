package i6.runlibrary.tools;

import java.util.regex.Pattern;

public final class StringSplitter
{
	public static String[] splitByChar(String text, char separator)
	{
		return splitByString(text, String.valueOf(separator));
	}

	public static String[] splitByString(String text, String separator)
	{
		// The separator is matched literally, not as a regex. Limit -1 keeps trailing empties:
		// "a,,b," split on ',' gives 4 parts.
		return text.split(Pattern.quote(separator), -1);
	}
}
