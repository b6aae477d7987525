package i6.runlibrary.tools;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

// The script passes SQL fragments: columns "a,b", values "'x',1", set "a='y'", where "id=1" (empty = all rows).
public final class SqliteHelper
{
	public static boolean insert(SQLiteDatabase db, String table, String columns, String values)
	{
		// With empty columns the list is left out, so values must cover every column in table
		// order.
		return exec(db, "INSERT INTO " + table + (columns.isEmpty() ? "" : " (" + columns + ")") + " VALUES (" + values + ")");
	}

	public static boolean update(SQLiteDatabase db, String table, String set, String where)
	{
		return exec(db, "UPDATE " + table + " SET " + set + where(where));
	}

	public static Cursor select(SQLiteDatabase db, String columns, String table, String where)
	{
		try
		{
			// The caller owns the cursor and must close it. Returns null when the SQL fails.
			return db.rawQuery("SELECT " + (columns.isEmpty() ? "*" : columns) + " FROM " + table + where(where), null);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static boolean createTable(SQLiteDatabase db, String table, String columnDefs)
	{
		// Returns false when the table already exists.
		return exec(db, "CREATE TABLE " + table + " (" + columnDefs + ")");
	}

	public static boolean deleteRows(SQLiteDatabase db, String table, String where)
	{
		return exec(db, "DELETE FROM " + table + where(where));
	}

	public static boolean tableExists(SQLiteDatabase db, String table)
	{
		// The table name is bound as a parameter and matched against sqlite_master.
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?", new String[]{ table }) > 0;
	}

	public static boolean dropTable(SQLiteDatabase db, String table)
	{
		// Returns false when the table does not exist.
		return exec(db, "DROP TABLE " + table);
	}

	private static String where(String where)
	{
		return where.isEmpty() ? "" : " WHERE " + where;
	}

	private static boolean exec(SQLiteDatabase db, String sql)
	{
		try
		{
			db.execSQL(sql);
			return true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
