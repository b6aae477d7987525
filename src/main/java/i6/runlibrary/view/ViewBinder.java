package i6.runlibrary.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import i6.app.AppInfo;
import i6.runlibrary.app.v.tx;
import i6.runlibrary.tools.DrawableLoader;
import i6.runlibrary.tools.ImageCache;
import i6.runlibrary.tools.ResourceUtils;
import i6.runlibrary.tools.StringSplitter;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class ViewBinder
{

	public static int toInt(Object vObject)
	{
		return vObject instanceof Number ? ((Number) vObject).intValue() :
			"horizontal".equals(vObject) ? android.R.attr.progressBarStyleHorizontal : Integer.parseInt(String.valueOf(vObject));
	}

	public static int parseGravityFlags(String value)
	{
		int params = 0;

		if (value.contains("|"))
		{
			String[] flags = StringSplitter.splitByString(value, "|");
			int flagCount = flags.length;
			if (flagCount == 2)
			{
				params = gravityValue(flags[0].trim());
				params |= gravityValue(flags[1].trim());
			}
			else if (flagCount == 3)
			{
				params = gravityValue(flags[0].trim());
				params |= gravityValue(flags[1].trim());
				params |= gravityValue(flags[2].trim());
			}
			else if (flagCount == 4)
			{
				params = gravityValue(flags[0].trim());
				params |= gravityValue(flags[1].trim());
				params |= gravityValue(flags[2].trim());

				params |= gravityValue(flags[3].trim());
			}
		}
		else
		{
			params = gravityValue(value.trim());
		}

		return params;
	}

	@TargetApi(14)
	private static int gravityValue(String name)
	{
		if (name.equals("center"))
		{
			return Gravity.CENTER;
		}
		else if (name.equals("top"))
		{
			return Gravity.TOP;
		}
		else if (name.equals("bottom"))
		{
			return Gravity.BOTTOM;
		}
		else if (name.equals("left"))
		{
			return Gravity.LEFT;
		}
		else if (name.equals("right"))
		{
			return Gravity.RIGHT;
		}
		else if (name.equals("center_vertical"))
		{
			return Gravity.CENTER_VERTICAL;
		}
		else if (name.equals("center_horizontal"))
		{
			return Gravity.CENTER_HORIZONTAL;
		}
		else if (name.equals("start"))
		{
			if (Build.VERSION.SDK_INT >= 14 /* ICE_CREAM_SANDWICH */)
			{
				return Gravity.START;
			}

			return Gravity.LEFT;
		}
		else if (name.equals("end"))
		{
			if (Build.VERSION.SDK_INT >= 14 /* ICE_CREAM_SANDWICH */)
			{
				return Gravity.END;
			}

			return Gravity.RIGHT;
		}
		else if (name.matches("[0-9]+"))
		{
			return (int) Double.parseDouble(name);
		}
		return Gravity.NO_GRAVITY;
	}

	public static Drawable resolveDrawableAttr(Context context, int attrResId)
	{
		Drawable drawableFromTheme = null;
		try
		{
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(attrResId, value, true);

			// get the attribute id
			int attr = attrResId;
			int[] attrs = new int[]
			{ attr };

			// read the drawable from the resolved theme resource
			TypedArray ta = context.getTheme().obtainStyledAttributes(value.resourceId, attrs);
			drawableFromTheme = ta.getDrawable(0);
			ta.recycle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return drawableFromTheme;
	}

	public static Drawable toDrawable(Object value, AppInfo appInfo)
	{
		Drawable drawable;
		if (value instanceof Drawable)
		{
			drawable = (Drawable) value;
		}
		else if (value instanceof Bitmap)
		{
			drawable = new BitmapDrawable(appInfo.c.getResources(), (Bitmap) value);
		}
		else if (value instanceof ImageView)
		{
			drawable = ((ImageView) value).getDrawable();
		}
		else if (value instanceof tx)
		{
			drawable = ((tx) value).st.getDrawable();
		}
		else
		{
			drawable = DrawableLoader.load(value, appInfo);
		}
		return drawable;
	}

	public static void bindView(View parent, Object data, HashMap headings, ImageCache imageCache)
	{
		if (parent != null)
		{
			parent.setTag(headings);
			if (data == null)
			{
				if (parent instanceof RadioButton)
				{
					((RadioButton) parent).setText("");
				}
				else if (parent instanceof CheckBox)
				{
					((CheckBox) parent).setText("");
				}
				else if (parent instanceof TextView)
				{
					((TextView) parent).setText("");
				}
				else if (parent instanceof ImageView)
				{
					((ImageView) parent).setImageDrawable(null);
				}
			}
			else if (parent instanceof RadioButton)
			{
				if (data instanceof Boolean)
				{
					((RadioButton) parent).setChecked(data.equals(true));
				}
				else if (data instanceof Integer)
				{
					((RadioButton) parent).setText(parent.getContext().getString(ResourceUtils.toResourceId(data)));
				}
				else
				{
					String stringValue = String.valueOf(data);
					if (stringValue.startsWith("(html)"))
					{
						((RadioButton) parent).setText(Html.fromHtml(stringValue.substring(6)));
					}
					else
					{
						((RadioButton) parent).setText(stringValue);
					}
				}
			}
			else if (parent instanceof CheckBox)
			{
				if (data instanceof Boolean)
				{
					((CheckBox) parent).setChecked(data.equals(true));
				}
				else if (data instanceof Integer)
				{
					((CheckBox) parent).setText(parent.getContext().getString(ResourceUtils.toResourceId(data)));
				}
				else
				{
					String stringValue = String.valueOf(data);
					if (stringValue.startsWith("(html)"))
					{
						((CheckBox) parent).setText(Html.fromHtml(stringValue.substring(6)));
					}
					else
					{
						((CheckBox) parent).setText(stringValue);
					}
				}
			}
			else if (parent instanceof TextView)
			{
				if (data instanceof Integer)
				{
					((TextView) parent).setText(parent.getContext().getString(ResourceUtils.toResourceId(data)));
				}
				else
				{
					String stringValue = String.valueOf(data);
					if (stringValue.startsWith("(html)"))
					{
						((TextView) parent).setText(Html.fromHtml(stringValue.substring(6)));
					}
					else
					{
						((TextView) parent).setText(stringValue);
					}
				}
			}
			else if (parent instanceof ImageView)
			{
				if (data instanceof Number)
				{
					((ImageView) parent).setImageResource(((Number) data).intValue());
				}
				else if (data instanceof Drawable)
				{
					((ImageView) parent).setImageDrawable((Drawable) data);
				}
				else if (data instanceof Bitmap)
				{
					((ImageView) parent).setImageDrawable(new BitmapDrawable(
								parent.getContext().getResources(), (Bitmap) data));
				}
				else if (data instanceof ImageView)
				{
					((ImageView) parent).setImageDrawable(((ImageView) data).getDrawable());
				}
				else if (data instanceof tx)
				{
					((ImageView) parent).setImageDrawable(((tx) data).st.getDrawable());
				}
				else if (imageCache == null)
				{
					((ImageView) parent).setImageDrawable(DrawableLoader.load(data, new AppInfo(parent.getContext())));
				}
				else
				{
					ImageView imageView = (ImageView) parent;
					String source = data.toString();
					String sourceKey = source.toLowerCase();
					SoftReference reference = (SoftReference) imageCache.cache.get(sourceKey);
					Drawable cached;
					if (reference == null)
					{
						cached = null;
					}
					else
					{
						cached = (Drawable) reference.get();
					}
					if (cached != null)
					{
						imageView.setImageDrawable(cached);
					}
					else if (!sourceKey.startsWith("http:") && !sourceKey.startsWith("https:") && !sourceKey.startsWith("ftp:"))
					{
						imageCache.loadLocal((ImageView) parent, source, sourceKey);
					}
					else
					{
						imageCache.loadRemote(imageView, source, sourceKey);
					}
				}
			}
		}
	}

	public static int parseInputTypeFlags(String value)
	{
		int params = 0;

		if (value.contains("|"))
		{
			String[] flags = StringSplitter.splitByString(value, "|");
			int flagCount = flags.length;
			if (flagCount == 2)
			{
				params = inputTypeValue(flags[0].trim());
				params |= inputTypeValue(flags[1].trim());
			}
			else if (flagCount == 3)
			{
				params = inputTypeValue(flags[0].trim());
				params |= inputTypeValue(flags[1].trim());
				params |= inputTypeValue(flags[2].trim());
			}
			else if (flagCount == 4)
			{
				params = inputTypeValue(flags[0].trim());
				params |= inputTypeValue(flags[1].trim());
				params |= inputTypeValue(flags[2].trim());

				params |= inputTypeValue(flags[3].trim());
			}
		}
		else
		{
			params = inputTypeValue(value.trim());
		}

		return params;
	}

	private static int inputTypeValue(String name)
	{
		if (name.equals("none"))
		{
			return InputType.TYPE_NULL;
		}
		else if (name.equals("text"))
		{
			return InputType.TYPE_CLASS_TEXT;
		}
		else if (name.equals("textcapcharacters"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
		}
		else if (name.equals("textcapwords"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
		}
		else if (name.equals("textcapsentences"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
		}
		else if (name.equals("textautocomplete"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
		}
		else if (name.equals("textautocorrect"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
		}
		else if (name.equals("texturi"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
		}
		else if (name.equals("textemailaddress"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
		}
		else if (name.equals("textpostaladdress"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
		}
		else if (name.equals("textpassword"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}
		else if (name.equals("textvisiblepassword"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		}
		else if (name.equals("textwebedittext"))
		{
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT;
		}
		else if (name.equals("number"))
		{
			return InputType.TYPE_CLASS_NUMBER;
		}
		else if (name.equals("numbersigned"))
		{
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
		}
		else if (name.equals("numberdecimal"))
		{
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		}
		else if (name.equals("phone"))
		{
			return InputType.TYPE_CLASS_PHONE;
		}
		else if (name.equals("datetime"))
		{
			return InputType.TYPE_CLASS_DATETIME;
		}
		else if (name.equals("date"))
		{
			return InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE;
		}
		else if (name.equals("time"))
		{
			return InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME;
		}
		else if (name.matches("[0-9]+"))
		{
			return Integer.parseInt(name);
		}
		return InputType.TYPE_NULL;
	}
}
