package i6.runlibrary.tools;

import i6.app.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class HttpHelper
{
	/**
	 * One store is shared by every request in the process. Every cookie a response sets is kept.
	 */
	private static final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	// "cookie": every stored cookie, "del cookie": clear the store, otherwise the cookies for that url
	public static String handleCookie(String key)
	{
		if ("del cookie".equals(key))
		{
			cookies.getCookieStore().removeAll();
			return null;
		}
		if ("cookie".equals(key))
		{
			return join(cookies.getCookieStore().getCookies());
		}
		return join(cookies.getCookieStore().get(URI.create(key.contains("://") ? key : "http://" + key)));
	}

	private static String join(List<HttpCookie> list)
	{
		StringBuilder sb = new StringBuilder();
		for (HttpCookie c : list)
		{
			// Joined in Cookie header form, e.g. "a=1; b=2". Gives an empty string when there are
			// none.
			sb.append(sb.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
		}
		return sb.toString();
	}

	public static String request(String url, String header, String cookie)
	{
		return requestFull(url, header, cookie, null, false, null, 20000, 20000, null);
	}

	public static String requestWithData(String url, String header, String cookie, String data)
	{
		return requestFull(url, header, cookie, data, false, null, 20000, 20000, null);
	}

	public static String requestWithFlag(String url, String header, String cookie, String data, boolean useGet)
	{
		return requestFull(url, header, cookie, data, useGet, null, 20000, 20000, null);
	}

	// GET without data; with data POST, or GET with the data as the query when useGet; encoding: request and response charset (UTF-8 when null)
	public static String requestFull(String url, String header, String cookie, String data, boolean useGet,
		String userAgent, int connTimeout, int readTimeout, String encoding)
	{
		try
		{
			String charset = encoding == null ? "UTF-8" : encoding;
			if (data != null && useGet)
			{
				// The data joins the query: "u?x=1" with "y=2" becomes "u?x=1&y=2".
				url += (url.contains("?") ? "&" : "?") + data;
				data = null;
			}
			HttpURLConnection conn = connect(url, header, cookie, userAgent, null, data == null ? null : data.getBytes(charset),
				"application/x-www-form-urlencoded", connTimeout, readTimeout);
			// Any failure, including an error status that makes getInputStream throw, returns
			// null.
			return new String(DrawableLoader.readAll(conn.getInputStream()), charset);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static int download(String url, String path, boolean append)
	{
		return downloadWithOptions(url, path, append, null, null, null, false, null);
	}

	// proxy "host:port"; post: data sent by POST; returns the number of bytes written to path
	public static int downloadWithOptions(String url, String path, boolean append, String cookie, String userAgent,
		String proxy, boolean gzip, String post)
	{
		try
		{
			Proxy p = null;
			if (proxy != null && !proxy.isEmpty())
			{
				int i = proxy.lastIndexOf(':');
				p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.substring(0, i), Integer.parseInt(proxy.substring(i + 1))));
			}
			HttpURLConnection conn = connect(url, gzip ? "Accept-Encoding: gzip" : null, cookie, userAgent, p,
				post == null ? null : post.getBytes("UTF-8"), "application/x-www-form-urlencoded", 20000, 20000);
			InputStream in = conn.getInputStream();
			// The stream is unwrapped only when the response says it is gzip, not just because
			// gzip was asked for.
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding()))
			{
				in = new GZIPInputStream(in);
			}
			new File(path).getParentFile().mkdirs();
			try (InputStream input = in; OutputStream out = new FileOutputStream(path, append))
			{
				return DrawableLoader.pipe(input, out);
			}
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	public static String upload(AppInfo ai, String url, String filePath, String fileName, String fileKey)
	{
		return uploadWithOption(ai, url, filePath, fileName, fileKey, null);
	}

	// multipart/form-data; paths, names (sent file names, empty = the file's own) and keys (form field names) are lists
	// separated by "|"; locations: the folder(s) the paths lie in (one for all, or one per file)
	public static String uploadWithOption(AppInfo ai, String url, String filePaths, String fileNames, String fileKeys,
		String fileLocations)
	{
		try
		{
			// names keeps empty slots (limit -1) so each stays aligned with its path. keys and
			// dirs reuse their last entry when shorter: keys "file" with three paths sends all
			// three as "file".
			String[] paths = filePaths.split("\\|"), names = fileNames.split("\\|", -1), keys = fileKeys.split("\\|");
			String[] dirs = fileLocations == null || fileLocations.isEmpty() ? new String[0] : fileLocations.split("\\|");
			String boundary = "----i6" + System.nanoTime();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int i = 0; i < paths.length; i++)
			{
				// With one location, every path is read from that folder.
				String path = dirs.length == 0 ? paths[i] : dirs[Math.min(i, dirs.length - 1)] + "/" + paths[i];
				File f = new File(DrawableLoader.resolvePath(ai, path));
				String name = i < names.length && !names[i].isEmpty() ? names[i] : f.getName();
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + keys[Math.min(i, keys.length - 1)]
					+ "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				body.write(Files.readAllBytes(f.toPath()));
				body.write("\r\n".getBytes());
			}
			body.write(("--" + boundary + "--\r\n").getBytes());
			HttpURLConnection conn = connect(url, null, null, null, null, body.toByteArray(),
				"multipart/form-data; boundary=" + boundary, 20000, 20000);
			return new String(DrawableLoader.readAll(conn.getInputStream()), "UTF-8");
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// header: "Name: value" lines; cookie: the Cookie header, the stored cookies for the url when null or empty
	private static HttpURLConnection connect(String url, String header, String cookie, String userAgent, Proxy proxy,
		byte[] body, String contentType, int connTimeout, int readTimeout) throws IOException, URISyntaxException
	{
		URL u = new URL(url);
		// Cookies are stored and looked up by scheme, authority and path, with the query and
		// fragment dropped.
		URI uri = new URI(u.getProtocol(), u.getAuthority(), u.getPath(), null, null);
		HttpURLConnection conn = (HttpURLConnection) (proxy == null ? u.openConnection() : u.openConnection(proxy));
		conn.setConnectTimeout(connTimeout);
		conn.setReadTimeout(readTimeout);
		if (userAgent != null)
		{
			conn.setRequestProperty("User-Agent", userAgent);
		}
		if (header != null)
		{
			for (String line : header.split("\r?\n"))
			{
				int i = line.indexOf(':');
				if (i > 0)
				{
					conn.setRequestProperty(line.substring(0, i).trim(), line.substring(i + 1).trim());
				}
			}
		}
		// A given cookie replaces the stored ones for this request rather than adding to them.
		String c = cookie != null && !cookie.isEmpty() ? cookie : join(cookies.getCookieStore().get(uri));
		if (!c.isEmpty())
		{
			conn.setRequestProperty("Cookie", c);
		}
		if (body != null)
		{
			conn.setDoOutput(true);
			// A Content-Type passed in header wins over contentType.
			if (conn.getRequestProperty("Content-Type") == null)
			{
				conn.setRequestProperty("Content-Type", contentType);
			}
			try (OutputStream out = conn.getOutputStream())
			{
				out.write(body);
			}
		}
		// This sends the request and reads the headers, so the response cookies are stored before
		// any body is read.
		conn.getResponseCode();
		cookies.put(uri, conn.getHeaderFields());
		return conn;
	}
}
