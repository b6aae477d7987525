package i6.runlibrary.view;

import android.content.Context;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import i6.app.AppInfo;
import i6.runlibrary.app.v.VC;
import i6.runlibrary.tools.ImageCache;
import i6.runlibrary.tools.ValueConverter;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class UiBuilder
{
	private final AppInfo appInfo;

	public UiBuilder(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	/**
	 * each XML tag names a class and nests as in the markup; parent may be a View, null, or an id
	 * looked up by appInfo; returns the outermost view; checked exceptions come back as
	 * RuntimeException
	 */
	public Object build(Object contents, Object parent, Object data)
	{
		try
		{
			View container = parent == null || parent instanceof View ? (View) parent
				: appInfo.findViewById(parent, String.valueOf(parent));
			// plain widgets get a VC so that the VC properties (width, ut_below, ...) apply to them too
			Constructor<VC> wrapperConstructor = VC.class.getDeclaredConstructor(AppInfo.class, View.class);
			// setAccessible lets the two-argument VC constructor be used even when it is not
			// public
			wrapperConstructor.setAccessible(true);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(String.valueOf(contents)));
			ArrayList<View> open = new ArrayList<View>();
			View root = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event == XmlPullParser.START_TAG)
				{
					Class<?> type = load(parser.getName());
					Object wrapper;
					View view;
					if (VC.class.isAssignableFrom(type))
					{
						// VC classes are built from AppInfo, and the view is read from their
						// public field st
						wrapper = type.getConstructor(AppInfo.class).newInstance(appInfo);
						view = (View) type.getField("st").get(wrapper);
					}
					else
					{
						view = (View) type.getConstructor(Context.class).newInstance(appInfo.c);
						wrapper = wrapperConstructor.newInstance(appInfo, view);
					}
					// a tag is added to the innermost open tag; the outermost one goes into
					// container, or gets wrap_content params when there is none
					View outer = open.isEmpty() ? container : open.get(open.size() - 1);
					if (outer != null)
					{
						((ViewGroup) outer).addView(view);
					}
					else
					{
						view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					}
					for (int i = 0; i < parser.getAttributeCount(); i++)
					{
						String name = parser.getAttributeName(i);
						String value = parser.getAttributeValue(i);
						// an attribute is first tried as a method of the wrapper with the same
						// name, then as a setter on the view: "text" calls setText
						if (!invoke(wrapper, name, value)
							&& !invoke(view, "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), value))
						{
							throw new IllegalArgumentException("unknown attribute " + name + " on " + parser.getName());
						}
					}
					if (root == null)
					{
						root = view;
					}
					open.add(view);
				}
				else if (event == XmlPullParser.END_TAG)
				{
					// END_TAG closes the innermost open tag, so open mirrors the nesting
					open.remove(open.size() - 1);
				}
			}
			if (data != null)
			{
				HashMap map = (HashMap) data;
				ImageCache imageCache = new ImageCache(appInfo);
				for (Object key : map.keySet())
				{
					// keys are view ids as numbers; findViewById gives null for an id not found
					// under root
					ViewBinder.bindView(root.findViewById(ValueConverter.toInt(key)), map.get(key), map, imageCache);
				}
			}
			return root;
		}
		catch (Exception e)
		{
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	private static Class<?> load(String name) throws ClassNotFoundException
	{
		// dotted names are full class names; short ones try the VC package, then android.widget,
		// then android.view, so a VC class wins over a widget of the same simple name
		String[] prefixes = name.indexOf('.') >= 0 ? new String[]
			{ "" } : new String[]
			{ "i6.runlibrary.app.v.", "android.widget.", "android.view." };
		for (String prefix : prefixes)
		{
			try
			{
				return Class.forName(prefix + name);
			}
			catch (ClassNotFoundException e)
			{
				continue;
			}
		}
		throw new ClassNotFoundException(name);
	}

	// calls name(x) on target, text arguments before primitive ones
	private static boolean invoke(Object target, String name, String value) throws Exception
	{
		// pass 0 tries object parameters, pass 1 primitives, so text="12" calls
		// setText(CharSequence) rather than taking 12 as a resource id
		for (int pass = 0; pass < 2; pass++)
		{
			for (Method m : target.getClass().getMethods())
			{
				Class<?>[] types = m.getParameterTypes();
				if (m.getName().equals(name) && types.length == 1 && types[0].isPrimitive() == (pass == 1))
				{
					Object arg = convert(types[0], name, value);
					if (arg != null)
					{
						m.invoke(target, arg);
						return true;
					}
				}
			}
		}
		return false;
	}

	private static Object convert(Class<?> type, String name, String value)
	{
		try
		{
			// matches String, CharSequence and Object parameters
			if (type.isAssignableFrom(String.class))
			{
				return value;
			}
			else if (type == int.class)
			{
				// names ending in "ravity" take gravity flags, "#..." a colour, anything else a
				// number, so "4.7" gives 4
				return name.endsWith("ravity") ? ViewBinder.parseGravityFlags(value)
					: value.startsWith("#") ? ValueConverter.toColor(value) : ValueConverter.toInt(value);
			}
			else if (type == float.class)
			{
				return ValueConverter.toFloat(value);
			}
			else if (type == boolean.class)
			{
				// any value except "true" in any case gives false; it never returns null
				return Boolean.valueOf(value);
			}
			return null;
		}
		catch (NumberFormatException e)
		{
			// null lets invoke try the next overload or fall back to the view setter
			return null;
		}
	}
}
