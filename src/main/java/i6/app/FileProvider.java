package i6.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves files by absolute path: the URI path is the file's absolute path. Only reads and queries
 * are supported.
 */
public class FileProvider extends ContentProvider {
	public static Uri getUriForFile(Context context, String authority, File file) {
		// '/' is left unencoded so the path segments survive. For example, /sdcard/a b.png becomes
		// the path /sdcard/a%20b.png.
		return new Uri.Builder().scheme("content").authority(authority)
				.encodedPath(Uri.encode(file.getAbsolutePath(), "/")).build();
	}
	@Override
	public boolean onCreate() {
		return true;
	}
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// getPath decodes back to the absolute path. parseMode throws IllegalArgumentException for
		// an unknown mode string.
		return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
	}
	@Override
	public String getType(Uri uri) {
		String name = new File(uri.getPath()).getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		return type == null ? "application/octet-stream" : type;
	}
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File file = new File(uri.getPath());
		// Without a projection, the display name and size are returned. Requested columns other
		// than these come back null.
		String[] columns = projection == null ? new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE} : projection;
		MatrixCursor cursor = new MatrixCursor(columns);
		Object[] row = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) {
			row[i] = OpenableColumns.SIZE.equals(columns[i]) ? file.length() : OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName() : null;
		}
		// One row is returned even for a missing file; File.length gives 0 then.
		cursor.addRow(row);
		return cursor;
	}
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
