package i6.runlibrary.app.interfaces;

import i6.app.Aid_ServerSocket;

/**
 * Aid_ServerSocket calls this on the main thread.
 */
public interface OnMessagesListener
{
	// type: 0 connected, 1 text (String), 2 bytes (byte[]), 3 file (File), -1 disconnected (data null for 0 and -1)
	void onMessages(Aid_ServerSocket.socketServer client, int type, Object data);
}
