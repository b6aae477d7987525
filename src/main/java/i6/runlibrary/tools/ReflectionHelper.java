package i6.runlibrary.tools;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A Class target means static access; failures give null (false for the setters).
public final class ReflectionHelper
{
	public static Class<?> classForName(String name)
	{
		try
		{
			// The context loader is tried first, then the system loader. Returns null when neither
			// finds the class.
			return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
		}
		catch (ClassNotFoundException ignored)
		{
			try
			{
				return Class.forName(name, true, ClassLoader.getSystemClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
				return null;
			}
		}
	}

	public static Object getField(Object target, String name)
	{
		return target instanceof Class ? getFieldIn(null, (Class<?>) target, name) : getFieldIn(target, target.getClass(), name);
	}

	public static Object getFieldInNamed(Object target, String className, String name)
	{
		return getFieldIn(target, classForName(className), name);
	}

	public static Object getFieldIn(Object target, Class<?> cls, String name)
	{
		try
		{
			return field(cls, name).get(target);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static boolean setField(Object target, String name, Object value)
	{
		return target instanceof Class ? setFieldIn(null, (Class<?>) target, name, value) : setFieldIn(target, target.getClass(), name, value);
	}

	public static boolean setFieldInNamed(Object target, String className, String name, Object value)
	{
		return setFieldIn(target, classForName(className), name, value);
	}

	public static boolean setFieldIn(Object target, Class<?> cls, String name, Object value)
	{
		try
		{
			Field f = field(cls, name);
			f.set(target, convert(f.getType(), value));
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public static Object invoke(Object target, String name, Object[] args)
	{
		return target instanceof Class ? invokeIn(null, (Class<?>) target, name, args) : invokeIn(target, target.getClass(), name, args);
	}

	public static Object invokeInNamed(Object target, String className, String name, Object[] args)
	{
		return invokeIn(target, classForName(className), name, args);
	}

	public static Object invokeIn(Object target, Class<?> cls, String name, Object[] args)
	{
		try
		{
			// getMethods adds public inherited and interface methods, and the loop adds private
			// and protected ones up the chain. Duplicates do no harm because the first match wins.
			List<Executable> methods = new ArrayList<>(Arrays.asList(cls.getMethods()));
			for (Class<?> k = cls; k != null; k = k.getSuperclass())
			{
				methods.addAll(Arrays.asList(k.getDeclaredMethods()));
			}
			Method m = (Method) pick(methods, name, args);
			// Needed so private and protected members can be called.
			m.setAccessible(true);
			return m.invoke(target, convertAll(m, args));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static Object newInstanceOf(String className, Object[] args)
	{
		return newInstance(classForName(className), args);
	}

	public static Object newInstance(Class<?> cls, Object[] args)
	{
		try
		{
			Constructor<?> c = (Constructor<?>) pick(Arrays.asList(cls.getDeclaredConstructors()), null, args);
			c.setAccessible(true);
			return c.newInstance(convertAll(c, args));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static Field field(Class<?> cls, String name) throws NoSuchFieldException
	{
		// Walks up the superclasses for fields of any access. getField covers public fields that
		// come only from interfaces.
		for (Class<?> k = cls; k != null; k = k.getSuperclass())
		{
			try
			{
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException ignored)
			{
			}
		}
		return cls.getField(name);
	}

	// Exact (boxing-aware) matches first, then numbers widened, then numbers passed to any other numeric primitive.
	private static Executable pick(List<? extends Executable> candidates, String name, Object[] args) throws NoSuchMethodException
	{
		// null args means a call with no arguments.
		Object[] a = args == null ? new Object[0] : args;
		for (int pass = 0; pass < 3; pass++)
		{
			for (Executable e : candidates)
			{
				if ((name == null || e.getName().equals(name)) && fits(e.getParameterTypes(), a, pass))
				{
					return e;
				}
			}
		}
		// Callers catch this, print it and return null.
		throw new NoSuchMethodException(name + " with " + a.length + " arguments");
	}

	private static boolean fits(Class<?>[] types, Object[] args, int pass)
	{
		if (types.length != args.length)
		{
			return false;
		}
		for (int i = 0; i < types.length; i++)
		{
			Class<?> t = types[i];
			Object a = args[i];
			// A primitive parameter is checked against its wrapper (int against Integer). null
			// fits only reference types. In pass 1 the wrapper's rank in "BSILFD" must not exceed
			// the parameter's rank in "bsilfd": Integer to long is 2 against 3, so it fits there.
			// Long to int fits only in pass 2.
			boolean ok = a == null ? !t.isPrimitive()
				: (t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0).getClass() : t).isInstance(a)
				|| pass > 0 && a instanceof Number && t.isPrimitive() && t != boolean.class && t != char.class
				&& (pass == 2 || "BSILFD".indexOf(a.getClass().getSimpleName().charAt(0)) <= "bsilfd".indexOf(t.getName().charAt(0)));
			if (!ok)
			{
				return false;
			}
		}
		return true;
	}

	private static Object[] convertAll(Executable e, Object[] args) throws ReflectiveOperationException
	{
		Class<?>[] types = e.getParameterTypes();
		Object[] out = new Object[types.length];
		for (int i = 0; i < types.length; i++)
		{
			out[i] = convert(types[i], args[i]);
		}
		return out;
	}

	private static Object convert(Class<?> type, Object value) throws ReflectiveOperationException
	{
		if (!(value instanceof Number) || !type.isPrimitive() || type == boolean.class || type == char.class)
		{
			return value;
		}
		// Calls the matching xxxValue(), so Long 5 for an int parameter becomes 5. Narrowing
		// truncates as the language's casts do.
		return Number.class.getMethod(type.getName() + "Value").invoke(value);
	}
}
