package i6.runlibrary.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

public class LogcatBridge
{
	public Messenger messenger;

	public static void sendLog(Context context, String log)
	{
		// Any receiver registered for the "i6.app.LOGCAT" action gets the text in the "log" extra.
		context.sendBroadcast(new Intent("i6.app.LOGCAT").putExtra("log", log));
	}
}
