/*
 * Turns loosely typed values from page data into view settings: integers, gravity and input-type
 * flag strings, drawables, and a view's content chosen by its widget type. Flag strings are split
 * on "|"; each trimmed name is mapped by gravityValue or inputTypeValue, and the results are ORed
 * together. In bindView, the RadioButton and CheckBox branches must stay ahead of TextView. Both
 * are TextView subclasses, so otherwise they would only ever get text set.
 */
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

	/**
	 * Numbers are truncated (3.9 gives 3), and the word "horizontal" maps to the platform's
	 * horizontal progress bar style attribute. Anything else is parsed as a decimal int, so null
	 * or other words throw NumberFormatException.
	 */
	public static int toInt(Object value)
	{
		return value instanceof Number ? ((Number) value).intValue() :
			"horizontal".equals(value) ? android.R.attr.progressBarStyleHorizontal : Integer.parseInt(String.valueOf(value));
	}

	/**
	 * Combines "|"-separated names; for example, "center_vertical | right" gives CENTER_VERTICAL |
	 * RIGHT. Only split results of two, three or four parts are combined; any other part count
	 * returns 0.
	 */
	public static int parseGravityFlags(String value)
	{
		int gravity = 0;

		if (value.contains("|"))
		{
			String[] flags = StringSplitter.splitByString(value, "|");
			int flagCount = flags.length;
			if (flagCount == 2)
			{
				gravity = gravityValue(flags[0].trim());
				gravity |= gravityValue(flags[1].trim());
			}
			else if (flagCount == 3)
			{
				gravity = gravityValue(flags[0].trim());
				gravity |= gravityValue(flags[1].trim());
				gravity |= gravityValue(flags[2].trim());
			}
			else if (flagCount == 4)
			{
				gravity = gravityValue(flags[0].trim());
				gravity |= gravityValue(flags[1].trim());
				gravity |= gravityValue(flags[2].trim());

				gravity |= gravityValue(flags[3].trim());
			}
		}
		else
		{
			gravity = gravityValue(value.trim());
		}

		return gravity;
	}

	/**
	 * Names match exactly and case-sensitively, and start and end fall back to LEFT and RIGHT
	 * below API 14. A digits-only name is taken as a raw value. Because it goes through double,
	 * "99999999999" saturates to Integer.MAX_VALUE instead of throwing. Unknown names give
	 * NO_GRAVITY.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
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
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				return Gravity.START;
			}

			return Gravity.LEFT;
		}
		else if (name.equals("end"))
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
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

	/**
	 * Resolves the attribute in the context's theme to a resource id, then reads the same
	 * attribute from that style resource. Any exception is printed and null is returned.
	 */
	public static Drawable resolveDrawableAttr(Context context, int attrResId)
	{
		Drawable drawableFromTheme = null;
		try
		{
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(attrResId, value, true);

			// get the attribute id
			int[] attrs = new int[]
			{ attrResId };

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

	/**
	 * Drawables pass through, Bitmaps are wrapped with appInfo.c's resources, and ImageViews give
	 * their current drawable. A tx gives the drawable of its st field, and anything else goes to
	 * DrawableLoader.load.
	 */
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

	/**
	 * A null view is ignored. Otherwise the view's tag is set to item first, even when data is
	 * null, and null data clears the text or image.
	 */
	public static void bindView(View view, Object data, HashMap item, ImageCache imageCache)
	{
		if (view != null)
		{
			view.setTag(item);
			if (data == null)
			{
				if (view instanceof RadioButton)
				{
					((RadioButton) view).setText("");
				}
				else if (view instanceof CheckBox)
				{
					((CheckBox) view).setText("");
				}
				else if (view instanceof TextView)
				{
					((TextView) view).setText("");
				}
				else if (view instanceof ImageView)
				{
					((ImageView) view).setImageDrawable(null);
				}
			}
			else if (view instanceof RadioButton)
			{
				// Boolean data checks or unchecks the button. Integer data is treated as a string
				// resource id through ResourceUtils.toResourceId, and anything else becomes text;
				// CheckBox below follows the same rules.
				if (data instanceof Boolean)
				{
					((RadioButton) view).setChecked(data.equals(true));
				}
				else if (data instanceof Integer)
				{
					((RadioButton) view).setText(view.getContext().getString(ResourceUtils.toResourceId(data)));
				}
				else
				{
					String stringValue = String.valueOf(data);
					// A "(html)" prefix has its six characters dropped and the rest rendered as
					// HTML, so "(html)<b>Hi</b>" shows a bold Hi.
					if (stringValue.startsWith("(html)"))
					{
						((RadioButton) view).setText(Html.fromHtml(stringValue.substring(6)));
					}
					else
					{
						((RadioButton) view).setText(stringValue);
					}
				}
			}
			else if (view instanceof CheckBox)
			{
				if (data instanceof Boolean)
				{
					((CheckBox) view).setChecked(data.equals(true));
				}
				else if (data instanceof Integer)
				{
					((CheckBox) view).setText(view.getContext().getString(ResourceUtils.toResourceId(data)));
				}
				else
				{
					String stringValue = String.valueOf(data);
					if (stringValue.startsWith("(html)"))
					{
						((CheckBox) view).setText(Html.fromHtml(stringValue.substring(6)));
					}
					else
					{
						((CheckBox) view).setText(stringValue);
					}
				}
			}
			else if (view instanceof TextView)
			{
				// Plain TextViews have no Boolean case, so true is shown as the text "true".
				if (data instanceof Integer)
				{
					((TextView) view).setText(view.getContext().getString(ResourceUtils.toResourceId(data)));
				}
				else
				{
					String stringValue = String.valueOf(data);
					if (stringValue.startsWith("(html)"))
					{
						((TextView) view).setText(Html.fromHtml(stringValue.substring(6)));
					}
					else
					{
						((TextView) view).setText(stringValue);
					}
				}
			}
			else if (view instanceof ImageView)
			{
				// Any Number is used as a drawable resource id after truncation to int.
				if (data instanceof Number)
				{
					((ImageView) view).setImageResource(((Number) data).intValue());
				}
				else if (data instanceof Drawable)
				{
					((ImageView) view).setImageDrawable((Drawable) data);
				}
				else if (data instanceof Bitmap)
				{
					((ImageView) view).setImageDrawable(new BitmapDrawable(
								view.getContext().getResources(), (Bitmap) data));
				}
				else if (data instanceof ImageView)
				{
					((ImageView) view).setImageDrawable(((ImageView) data).getDrawable());
				}
				else if (data instanceof tx)
				{
					((ImageView) view).setImageDrawable(((tx) data).st.getDrawable());
				}
				else if (imageCache == null)
				{
					((ImageView) view).setImageDrawable(DrawableLoader.load(data, new AppInfo(view.getContext())));
				}
				else
				{
					ImageView imageView = (ImageView) view;
					String source = data.toString();
					// The cache key is the lowercased source, so "A.png" and "a.png" share an
					// entry. A soft reference whose drawable has been cleared counts as a miss.
					String sourceKey = source.toLowerCase();
					SoftReference<Drawable> reference = imageCache.cache.get(sourceKey);
					Drawable cached;
					if (reference == null)
					{
						cached = null;
					}
					else
					{
						cached = reference.get();
					}
					if (cached != null)
					{
						imageView.setImageDrawable(cached);
					}
					else if (!sourceKey.startsWith("http:") && !sourceKey.startsWith("https:") && !sourceKey.startsWith("ftp:"))
					{
						// Sources not starting with http:, https: or ftp: load locally. Both
						// loaders get the original-case source for loading and the lowercased key
						// for caching.
						imageCache.loadLocal(imageView, source, sourceKey);
					}
					else
					{
						imageCache.loadRemote(imageView, source, sourceKey);
					}
				}
			}
		}
	}

	/**
	 * Splits the same way as parseGravityFlags: "textpassword|textcapwords" gives TYPE_CLASS_TEXT
	 * | TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_CAP_WORDS. Part counts other than two to
	 * four return 0.
	 */
	public static int parseInputTypeFlags(String value)
	{
		int inputType = 0;

		if (value.contains("|"))
		{
			String[] flags = StringSplitter.splitByString(value, "|");
			int flagCount = flags.length;
			if (flagCount == 2)
			{
				inputType = inputTypeValue(flags[0].trim());
				inputType |= inputTypeValue(flags[1].trim());
			}
			else if (flagCount == 3)
			{
				inputType = inputTypeValue(flags[0].trim());
				inputType |= inputTypeValue(flags[1].trim());
				inputType |= inputTypeValue(flags[2].trim());
			}
			else if (flagCount == 4)
			{
				inputType = inputTypeValue(flags[0].trim());
				inputType |= inputTypeValue(flags[1].trim());
				inputType |= inputTypeValue(flags[2].trim());

				inputType |= inputTypeValue(flags[3].trim());
			}
		}
		else
		{
			inputType = inputTypeValue(value.trim());
		}

		return inputType;
	}

	/**
	 * Names are lowercase and must match exactly, so "textPassword" is unknown and gives
	 * TYPE_NULL. Unlike gravityValue, digits-only names go through Integer.parseInt, which throws
	 * for values above Integer.MAX_VALUE.
	 */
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
