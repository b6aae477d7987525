package i6.app;

import static org.junit.Assert.*;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import i6.runlibrary.app.interfaces.OnFileDownStatusListener;
import i6.runlibrary.app.interfaces.OnMessagesListener;
import i6.runlibrary.tools.FileDownloader;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
	iActivity act = Robolectric.buildActivity(iActivity.class).setup().get();
	iCv6 i = new iCv6(act._APPINFO);
	File dir = act.getFilesDir();
	List<Object[]> ev = new ArrayList<>();
	/**
	 * Listener arguments are stored in a fixed order: downloads as [state, id, tag, done, total]
	 * and messages as [type, data, client].
	 */
	OnFileDownStatusListener dl = (s, id, tag, n, len) -> add(s, id, tag, n, len);
	OnMessagesListener ml = (c, t, d) -> add(t, d, c);
	HttpServer srv;
	String u;
	volatile Headers req;
	volatile byte[] body;

	@Before
	public void start() throws Exception {
		srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		srv.createContext("/", x -> {
			req = x.getRequestHeaders();
			body = x.getRequestBody().readAllBytes();
			String p = x.getRequestURI().getPath();
			if (p.equals("/set")) {
				x.getResponseHeaders().add("Set-Cookie", "s=1");
			}
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			OutputStream w = o;
			// String.valueOf turns a missing header into "null", so an absent Accept-Encoding
			// means no gzip.
			if (String.valueOf(req.getFirst("Accept-Encoding")).contains("gzip")) {
				x.getResponseHeaders().add("Content-Encoding", "gzip");
				w = new GZIPOutputStream(o);
			}
			w.write((x.getRequestMethod() + " " + x.getRequestURI() + " ").getBytes());
			w.write(body);
			// Closing first flushes the gzip trailer, so o.size() is the full compressed length.
			w.close();
			x.sendResponseHeaders(p.equals("/err") ? 404 : 200, o.size());
			x.getResponseBody().write(o.toByteArray());
			x.close();
		});
		srv.start();
		u = "http://127.0.0.1:" + srv.getAddress().getPort();
	}

	@After
	public void stop() {
		srv.stop(0);
	}

	void await(BooleanSupplier ok) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!ok.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Callbacks are posted to the main looper, so without idling it no event ever arrives.
			// The loop fails after 10 s.
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	void add(Object... a) {
		// Every listener callback must arrive on the main thread.
		assertSame(Looper.getMainLooper(), Looper.myLooper());
		ev.add(a);
	}

	Object[] next() throws Exception {
		await(() -> !ev.isEmpty());
		return ev.remove(0);
	}

	Object[] done() throws Exception {
		// Events with state 1 are intermediate. The wait ends on the final one: 2 on success, -1
		// on failure in these tests.
		await(() -> !ev.isEmpty() && !ev.get(ev.size() - 1)[0].equals(1));
		return ev.get(ev.size() - 1);
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	@Test
	public void hsGetsAndPostsWithHeadersCookieAgentAndEncoding() throws Exception {
		assertEquals("GET /a?x=1 ", i.hs(u + "/a?x=1"));
		// With data present the call becomes a form POST, and the cookie argument goes out as the
		// Cookie header.
		assertEquals("POST /p d=2", i.hs(u + "/p", "X-A: 1", "k=v", "d=2"));
		assertEquals("1", req.getFirst("X-A"));
		assertEquals("k=v", req.getFirst("Cookie"));
		assertEquals("application/x-www-form-urlencoded", req.getFirst("Content-Type"));
		// true sends the data as a query string on a GET instead.
		assertEquals("GET /g?d=3 ", i.hs(u + "/g", null, null, "d=3", true));
		i.hs(u + "/h", "X-B: 2");
		assertEquals("2", req.getFirst("X-B"));
		assertNull(req.getFirst("Cookie"));
		i.hs(u, null, null, null, false, "UA1");
		assertEquals("UA1", req.getFirst("User-Agent"));
		assertEquals("POST /e 中", i.hs(u + "/e", null, null, "中", false, null, 2000, 2000, "GBK"));
		assertArrayEquals("中".getBytes("GBK"), body);
		// A raw socket echoes the exact request line back. It shows that '|' in the query goes out
		// unencoded, over HTTP/1.1.
		ServerSocket raw = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Future<?> f = Executors.newSingleThreadExecutor().submit(() -> {
			try (Socket s = raw.accept()) {
				String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + line.length() + "\r\n\r\n" + line).getBytes());
			}
			return null;
		});
		assertEquals("GET /q?ids=1|2 HTTP/1.1", i.hs("http://127.0.0.1:" + raw.getLocalPort() + "/q?ids=1|2"));
		f.get(5, TimeUnit.SECONDS);
		raw.close();
	}

	@Test
	public void cookiesComeBackErrorsAndTimeoutsGiveNull() throws Exception {
		// Cookies persist between calls, as the /set then /a pair shows, so the store is cleared
		// first.
		i.hs("del cookie");
		i.hs(u + "/set");
		i.hs(u + "/a");
		assertEquals("s=1", req.getFirst("Cookie"));
		assertEquals("s=1", i.hs("cookie"));
		assertEquals("s=1", i.hs("cookie:" + u + "/a"));
		i.hs("del cookie");
		assertEquals("", i.hs("cookie"));
		i.hs(u + "/a");
		assertNull(req.getFirst("Cookie"));
		assertNull(i.hs(u + "/err"));
		assertEquals(-1, i.hd(u + "/err", "@e.txt"));
		assertFalse(new File(dir, "e.txt").exists());
		// This socket accepts no connection and never answers. Closing it after 10 s only keeps a
		// stuck call from hanging the run.
		ServerSocket mute = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		String m = "http://127.0.0.1:" + mute.getLocalPort();
		ScheduledExecutorService x = Executors.newSingleThreadScheduledExecutor();
		long t = System.nanoTime();
		x.schedule(() -> {
			mute.close();
			return null;
		}, 10, TimeUnit.SECONDS);
		// The 300 ms timeout must give null long before the 5 s bound.
		assertNull(i.hs(m, null, null, null, false, null, 2000, 300, null));
		assertTrue(System.nanoTime() - t < 5_000_000_000L);
		x.shutdownNow();
		mute.close();
		assertNull(i.hs(m));
		assertEquals(-1, i.hd(m, "@e.txt"));
		assertNull(i.huf(m, "@e.txt", "", "f"));
	}

	@Test
	public void hdAndHdflDownload() throws Exception {
		// 7 is the byte length of "GET /a ". Passing true appends, so the file ends up with the
		// text twice.
		assertEquals(7, i.hd(u + "/a", "@d.txt"));
		assertEquals(7, i.hd(u + "/a", "@d.txt", true));
		assertEquals("GET /a GET /a ", read("d.txt"));
		// 11 bytes is "POST /z p=1". The body arrives gzip-encoded but must be stored decoded.
		assertEquals(11, i.hd(u + "/z", "@z.txt", false, "c=1", "U", null, true, "p=1"));
		assertEquals("POST /z p=1", read("z.txt"));
		assertEquals("c=1", req.getFirst("Cookie"));
		assertEquals("U", req.getFirst("User-Agent"));
		assertEquals("gzip", req.getFirst("Accept-Encoding"));
		i.hd(u + "/x", "@x.txt", false, null, null, u.substring(7), false, null);
		assertEquals("GET " + u + "/x ", read("x.txt"));
		// A bare "@" target names the file after the URL's last segment, "f".
		FileDownloader fd = i.hdfl("@", dl);
		i.hdfla(fd, u + "/f", 5, "t");
		assertArrayEquals(new Object[]{2, 5, "t", 7L, 7L}, done());
		assertEquals(2, i.ulag(fd, 0, "state"));
		assertEquals("GET /f ", read("f"));
		fd = i.hdfl("@", u + "/", dl);
		ev.clear();
		i.hdfla(fd, "g", 6, null, "@s/g.txt");
		assertEquals(6, done()[1]);
		assertEquals("GET /g ", read("s/g.txt"));
		ev.clear();
		i.hdfla(fd, u + "/err", 7, null);
		assertArrayEquals(new Object[]{-1, 7, null}, Arrays.copyOf(done(), 3));
		// Index 1 is the second task on this downloader, the failed one.
		assertEquals(-1, i.ulag(fd, 1, "state"));
		fd = i.hdfl("@dl/", dl);
		ev.clear();
		i.hdfla(fd, u + "/f", 8, null);
		assertEquals(8, done()[1]);
		ev.clear();
		i.hdfla(fd, u + "/g", 9, null);
		assertEquals(9, done()[1]);
		assertEquals("GET /f GET /g ", read("dl/f") + read("dl/g"));
	}

	@Test
	public void hufUploadsOneAndSeveralFiles() throws Exception {
		Files.write(new File(dir, "u1.txt").toPath(), "A1".getBytes());
		Files.write(new File(dir, "u2.txt").toPath(), "B2".getBytes());
		String r = i.huf(u + "/up", "@u1.txt", "n.txt", "k");
		assertTrue(req.getFirst("Content-Type").startsWith("multipart/form-data; boundary="));
		assertTrue(r.startsWith("POST /up --") && r.contains(part("k", "n.txt", "A1")) && r.endsWith("--\r\n"));
		// Lists are split on '|'. An empty target name keeps the source name, u1.txt.
		r = i.huf(u + "/up", "u1.txt|u2.txt", "|x.txt", "f1|f2", dir.getPath());
		assertTrue(r.contains(part("f1", "u1.txt", "A1")) && r.contains(part("f2", "x.txt", "B2")));
	}

	String part(String key, String name, String data) {
		return "name=\"" + key + "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + data + "\r\n--";
	}

	/**
	 * The read timeout turns a missing reply into a failure instead of a hang.
	 */
	Socket client(Aid_ServerSocket h) throws Exception {
		Socket s = new Socket("127.0.0.1", ((ServerSocket) i.sot(h, "server")).getLocalPort());
		s.setSoTimeout(5000);
		return s;
	}

	@Test
	public void sotServesClients() throws Exception {
		Aid_ServerSocket h = i.sot("127.0.0.1", 0, 5, false, ml);
		Socket s = client(h);
		Object[] e = next();
		Object c = e[2];
		assertEquals(0, e[0]);
		Socket s2 = client(h);
		Object c2 = next()[2];
		DataOutputStream o = new DataOutputStream(s.getOutputStream());
		// Frames are typed by their first byte: 1 is an int length plus text, 2 is an int length
		// plus bytes, 3 is a UTF name, a long length, then bytes.
		o.writeByte(1); o.writeInt(2); o.write("hi".getBytes());
		o.writeByte(2); o.writeInt(2); o.write(new byte[]{1, 2});
		o.writeByte(3); o.writeUTF("n.txt"); o.writeLong(3); o.write("abc".getBytes());
		o.flush();
		assertArrayEquals(new Object[]{1, "hi", c}, next());
		e = next();
		assertEquals(2, e[0]);
		assertArrayEquals(new byte[]{1, 2}, (byte[]) e[1]);
		e = next();
		assertEquals(3, e[0]);
		assertEquals("n.txt", ((File) e[1]).getName());
		assertEquals("abc", new String(Files.readAllBytes(((File) e[1]).toPath())));
		assertEquals(2, i.sot(h, "size"));
		assertEquals(2, i.sot(h, "id"));
		assertEquals(List.of(c, c2), i.sot(h, "list"));
		assertSame(c, i.sot(h, "list", 1));
		assertEquals(1, i.sota(c, "id"));
		assertEquals("127.0.0.1", i.sota(c, "ht"));
		Files.write(new File(dir, "s.txt").toPath(), "xyz".getBytes());
		i.sot(h, "str", "yo");
		// Numbers are sent as bytes, so 255 arrives as -1.
		i.sota(c, "bt", "1 2 255");
		i.sota(c, "file", "@s.txt");
		// A missing file sends nothing; the next byte read is the 9.
		i.sota(c, "file", "@none.txt");
		i.sot(h, "bt2", new byte[]{9});
		DataInputStream in = new DataInputStream(s.getInputStream());
		assertEquals(1, in.read());
		assertEquals("yo", new String(in.readNBytes(in.readInt())));
		assertEquals(2, in.read());
		assertArrayEquals(new byte[]{1, 2, -1}, in.readNBytes(in.readInt()));
		assertEquals(3, in.read());
		assertEquals("s.txt", in.readUTF());
		assertEquals("xyz", new String(in.readNBytes((int) in.readLong())));
		assertEquals(9, in.read());
		in = new DataInputStream(s2.getInputStream());
		assertEquals(1, in.read());
		assertEquals("yo", new String(in.readNBytes(in.readInt())));
		assertEquals(9, in.read());
		i.sot(h, "re");
		assertEquals(-1, in.read());
		assertEquals(-1, next()[0]);
		assertEquals(-1, next()[0]);
		assertEquals(true, i.sot(h, "ip"));
	}

	@Test
	public void sotDropsLeavingClosedAndRefusedClients() throws Exception {
		Aid_ServerSocket h = i.sot(0, "127.0.0.1", 5, 0, true, ml);
		Socket s = client(h);
		assertEquals(0, next()[0]);
		s.close();
		assertEquals(-1, next()[0]);
		assertEquals(0, i.sot(h, "size"));
		s = client(h);
		// In this configuration the server drops a client after its first message.
		new DataOutputStream(s.getOutputStream()).write(new byte[]{1, 0, 0, 0, 1, 'a'});
		assertEquals(0, next()[0]);
		assertEquals("a", next()[1]);
		assertEquals(-1, next()[0]);
		assertEquals(-1, s.getInputStream().read());
		// With new clients refused, a connection is closed at once and the id count stays at 2.
		i.sot(h, "new", false);
		assertEquals(-1, client(h).getInputStream().read());
		assertEquals(2, i.sot(h, "id"));
		i.sot(h, "new", true);
		// A negative length and a file shorter than its declared 9 bytes must both drop the
		// client.
		for (byte[] frame : new byte[][]{{1, -1, -1, -1, -1}, {3, 0, 1, 'f', 0, 0, 0, 0, 0, 0, 0, 9, 'a'}}) {
			s = client(h);
			assertEquals(0, next()[0]);
			s.getOutputStream().write(frame);
			s.shutdownOutput();
			assertEquals(-1, next()[0]);
			assertEquals(-1, s.getInputStream().read());
		}
		i.sot(h, "re");
	}
}
