package i6.runlibrary.tools;

import android.os.Handler;
import android.os.Looper;

import i6.runlibrary.app.interfaces.OnFileDownStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

// path: where tasks without their own path are saved (a folder, or one file); url: base the task urls are resolved against;
// start/end: byte range requested for every task (0,0 = whole file); append: append to the file instead of replacing it
public class FileDownloader
{
	public OnFileDownStatusListener listener;
	public Handler handler;
	private final String path, url;
	private final int start, end;
	private final boolean append;
	private final ArrayList<HashMap<String, Object>> tasks = new ArrayList<>();

	public FileDownloader(String path)
	{
		this(path, null);
	}

	public FileDownloader(String path, String url)
	{
		this(path, url, 0, 0, false);
	}

	public FileDownloader(String path, String url, int start, int end, boolean append)
	{
		this.path = path;
		this.url = url;
		this.start = start;
		this.end = end;
		this.append = append;
	}

	public void setOnFileDownStatusListener(OnFileDownStatusListener l)
	{
		listener = l;
		// The handler is created only here, so report() posts nothing until a listener is set, and
		// callbacks always run on the main thread.
		handler = new Handler(Looper.getMainLooper());
	}

	public void addTask(String url, int id, Object tag)
	{
		// The query and fragment are cut off before the file name is taken, so "a/b.zip?x=1" is
		// saved as "b.zip".
		String name = url.replaceAll("[?#].*", "");
		File dir = new File(path);
		// path counts as a folder when it exists as one or ends with "/". Otherwise every task
		// added here writes to that same single file.
		addTaskWithPath(url, id, tag, dir.isDirectory() || path.endsWith("/") ? new File(dir, name.substring(name.lastIndexOf('/') + 1)).getPath() : path);
	}

	// a task record: url, id, tag, path, state (0 waiting, 1 downloading, 2 finished, -1 failed), size, length
	public synchronized void addTaskWithPath(String url, int id, Object tag, String path)
	{
		HashMap<String, Object> t = new HashMap<>();
		t.put("url", url);
		t.put("id", id);
		t.put("tag", tag);
		t.put("path", path);
		t.put("state", 0);
		t.put("size", 0L);
		t.put("length", -1L);
		tasks.add(t);
	}

	public ArrayList<HashMap<String, Object>> getTasks()
	{
		return tasks;
	}

	public void start()
	{
		new Thread(() ->
		{
			// next() claims a task under the lock by setting its state to 1. Tasks added while
			// this runs are picked up, and two start() calls never share a task.
			for (HashMap<String, Object> t; (t = next()) != null; )
			{
				download(t);
			}
		}).start();
	}

	private synchronized HashMap<String, Object> next()
	{
		for (HashMap<String, Object> t : tasks)
		{
			if (t.get("state").equals(0))
			{
				t.put("state", 1);
				return t;
			}
		}
		return null;
	}

	private void download(HashMap<String, Object> t)
	{
		try
		{
			String u = (String) t.get("url");
			HttpURLConnection conn = (HttpURLConnection) (url == null ? new URL(u) : new URL(new URL(url), u)).openConnection();
			if (start > 0 || end > 0)
			{
				// An end of 0 leaves the range open, so start 100 and end 0 send "bytes=100-".
				conn.setRequestProperty("Range", "bytes=" + start + "-" + (end > 0 ? end : ""));
			}
			InputStream in = conn.getInputStream();
			// This is -1 when the server sends no length.
			t.put("length", conn.getContentLengthLong());
			report(t);
			File f = new File((String) t.get("path"));
			f.getParentFile().mkdirs();
			try (InputStream input = in; OutputStream out = new FileOutputStream(f, append))
			{
				byte[] b = new byte[32768];
				long size = 0;
				for (int n; (n = input.read(b)) > 0; )
				{
					out.write(b, 0, n);
					t.put("size", size += n);
					report(t);
				}
			}
			t.put("state", 2);
		}
		catch (Exception e)
		{
			t.put("state", -1);
		}
		report(t);
	}

	private void report(HashMap<String, Object> t)
	{
		OnFileDownStatusListener l = listener;
		if (l == null || handler == null)
		{
			return;
		}
		// Values are copied now because the worker keeps changing the record after the post.
		int state = (Integer) t.get("state"), id = (Integer) t.get("id");
		long size = (Long) t.get("size"), length = (Long) t.get("length");
		Object tag = t.get("tag");
		handler.post(() -> l.onFileDownStatus(state, id, tag, size, length));
	}
}
