package i6.runlibrary.app.interfaces;

public interface OnFileDownStatusListener
{
	// state: 1 downloading (size bytes of length so far; length -1 when unknown), 2 finished, -1 failed
	void onFileDownStatus(int state, int id, Object tag, long size, long length);
}
