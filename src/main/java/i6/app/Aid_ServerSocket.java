package i6.app;

import android.os.Handler;
import android.os.Looper;

import i6.runlibrary.app.interfaces.OnMessagesListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Framing: a type byte (1 text UTF-8, 2 bytes, 3 file) then an int length and the payload; a file sends writeUTF(name), a long length and its content (saved under java.io.tmpdir). SendMessage2 writes raw bytes.
public class Aid_ServerSocket {
	/**
	 * When false, new connections are still accepted and then closed at once. Clients already
	 * connected stay.
	 */
	public boolean accept = true;
	private ServerSocket server;
	private final List<socketServer> list = new CopyOnWriteArrayList<>();
	private final int timeout;
	private final boolean closeOnReceive;
	/**
	 * The last id handed out. Ids start at 1 and are never reused, so getIdSize counts every
	 * connection seen, closed ones included.
	 */
	private int ids;
	private OnMessagesListener listener;
	/**
	 * Listener callbacks always run on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	// host: the address to bind ("" or null: all); closeOnReceive: a client is closed after its first message
	public Aid_ServerSocket(String host, int port, int backlog, boolean closeOnReceive) {
		this(port, host, backlog, 0, closeOnReceive);
	}

	// timeout: read timeout of the clients in ms (0: none)
	public Aid_ServerSocket(int port, String host, int backlog, int timeout, boolean closeOnReceive) {
		this.timeout = timeout;
		this.closeOnReceive = closeOnReceive;
		try {
			// A null address binds all local interfaces. If binding fails, server stays null,
			// isClosed reports true and no accept thread runs.
			server = new ServerSocket(port, backlog, host == null || host.isEmpty() ? null : InetAddress.getByName(host));
		} catch (IOException e) {
			return;
		}
		// The accept loop ends when accept throws, for example after close().
		new Thread(() -> {
			try {
				while (true) {
					Socket s = server.accept();
					if (!accept) {
						s.close();
						continue;
					}
					socketServer c = new socketServer(s, ++ids);
					list.add(c);
					// Posted before the reader thread starts, so the connect event (type 0) always
					// precedes that client's messages on the main thread.
					post(c, 0, null);
					// One reader thread per client.
					new Thread(c::read).start();
				}
			} catch (IOException e) {
			}
		}).start();
	}

	private void post(socketServer c, int type, Object data) {
		handler.post(() -> {
			// The listener is read when the event runs. Events queued while none is set are
			// dropped.
			if (listener != null) {
				listener.onMessages(c, type, data);
			}
		});
	}

	public void setOnMessagesListener(OnMessagesListener l) {
		listener = l;
	}

	public int getIdSize() {
		return ids;
	}

	public int getLinkSize() {
		return list.size();
	}

	public ServerSocket getServer() {
		return server;
	}

	/**
	 * This is the live list; it changes as clients connect and close.
	 */
	public List<socketServer> getSocketList() {
		return list;
	}

	/**
	 * Returns null when no connected client has this id, because closed clients are removed.
	 */
	public socketServer getsocketServer(int id) {
		for (socketServer c : list) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	public boolean isClosed() {
		return server == null || server.isClosed();
	}

	public void close() {
		try {
			server.close();
		} catch (Exception e) {
		}
		for (socketServer c : list) {
			// Each client close also posts its -1 event.
			c.close();
		}
	}

	public void SendMessage(String s) {
		for (socketServer c : list) {
			c.SendMessage(s);
		}
	}

	public void SendMessage(File f) {
		for (socketServer c : list) {
			c.SendMessage(f);
		}
	}

	public void SendMessage(byte[] b) {
		for (socketServer c : list) {
			c.SendMessage(b);
		}
	}

	public void SendMessage2(byte[] b) {
		for (socketServer c : list) {
			c.SendMessage2(b);
		}
	}

	public class socketServer {
		private final Socket socket;
		private final int id;

		socketServer(Socket socket, int id) throws IOException {
			this.socket = socket;
			this.id = id;
			// 0 lets reads block without limit. A timeout ends the reader with an IOException,
			// which closes the client.
			socket.setSoTimeout(timeout);
		}

		void read() {
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				// Stops at end of stream (-1) or on a type byte of 0. Any type other than 3 is
				// read as a length-prefixed block, and only type 1 becomes a String.
				for (int type; (type = in.read()) > 0; ) {
					Object data;
					if (type == 3) {
						// Only the final name component is used, so the file always lands directly
						// in java.io.tmpdir. A file with the same name is overwritten.
						File f = new File(System.getProperty("java.io.tmpdir"), new File(in.readUTF()).getName());
						long n = in.readLong();
						try (OutputStream out = new FileOutputStream(f)) {
							byte[] b = new byte[8192];
							// Reads never exceed the remaining count, so the next frame is not
							// consumed. For example, n = 10000 reads 8192 bytes, then 1808.
							for (int r; n > 0 && (r = in.read(b, 0, (int) Math.min(b.length, n))) > 0; n -= r) {
								out.write(b, 0, r);
							}
						}
						// The stream ended before the announced length. The partial file stays on
						// disk.
						if (n > 0) {
							throw new EOFException();
						}
						data = f;
					} else {
						int n = in.readInt();
						// A negative length reads nothing, then fails the check below and ends the
						// client.
						byte[] b = in.readNBytes(Math.max(n, 0));
						if (b.length != n) {
							throw new EOFException();
						}
						data = type == 1 ? new String(b, StandardCharsets.UTF_8) : b;
					}
					post(this, type, data);
					// Only one message is read, then the client is closed.
					if (closeOnReceive) {
						break;
					}
				}
			} catch (IOException e) {
			}
			// Reached on end of stream, on a read error, or after closeOnReceive.
			close();
		}

		/**
		 * Synchronized so concurrent sends to one client cannot interleave frames. A missing or
		 * non-regular file sends nothing.
		 */
		private synchronized void send(int type, byte[] b, File f) {
			if (f != null && !f.isFile()) {
				return;
			}
			try {
				// The stream is flushed, not closed, because closing a socket's output stream
				// closes the socket.
				DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				// Type 0 is raw: no type byte and no length prefix.
				if (type > 0) {
					out.writeByte(type);
				}
				if (f != null) {
					out.writeUTF(f.getName());
					out.writeLong(f.length());
					Files.copy(f.toPath(), out);
				} else {
					if (type > 0) {
						out.writeInt(b.length);
					}
					out.write(b);
				}
				out.flush();
			} catch (IOException e) {
				// A failed write closes this client, which fires its -1 event.
				close();
			}
		}

		public int getID() {
			return id;
		}

		public Socket getSocket() {
			return socket;
		}

		public String getHost() {
			return socket.getInetAddress().getHostAddress();
		}

		public boolean isClosed() {
			return socket.isClosed();
		}

		public void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
			// remove succeeds only once, so the -1 event fires once even if both the reader and a
			// sender call close.
			if (list.remove(this)) {
				post(this, -1, null);
			}
		}

		public void SendMessage(String s) {
			send(1, s.getBytes(StandardCharsets.UTF_8), null);
		}

		public void SendMessage(File f) {
			send(3, null, f);
		}

		public void SendMessage(byte[] b) {
			send(2, b, null);
		}

		public void SendMessage2(byte[] b) {
			send(0, b, null);
		}
	}
}
