package i6.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches iActivity under Robolectric and prints its view tree, one line per view, indented two
 * spaces per nesting level.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		iActivity activity = Robolectric.buildActivity(iActivity.class).setup().get();
		print(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), "");
	}
	private static void print(View view, String indent) {
		String line = indent + view.getClass().getName() + " id=" + view.getId();
		if (view instanceof TextView) {
			line += " text=\"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
				print(((ViewGroup) view).getChildAt(k), indent + "  ");
			}
		}
	}
}
