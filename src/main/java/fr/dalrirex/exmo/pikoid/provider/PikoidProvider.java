/*
 * Stores one annotation row per picture in an SQLite table. insert adds a row and returns
 * CONTENT_URI/<id>, while query and update act only on the row whose _id is the URI's last segment
 * and ignore the selection passed in.
 */
package fr.dalrirex.exmo.pikoid.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Sert les PikoidItem : insertion sur CONTENT_URI, lecture et mise a jour d'une ligne par CONTENT_URI/<id>.
 */
public class PikoidProvider extends ContentProvider {

	private static final String TABLE = "pikoiditem";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "pikoid.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, uri_who TEXT, me TEXT,"
						+ " uri_when TEXT, date INTEGER, uri_where TEXT, gps_latitude REAL, gps_longitude REAL,"
						+ " adress TEXT, caption TEXT, comments TEXT, text TEXT, thumb BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Because _id is the primary key, a query on .../pikoiditem/2 yields at most one row.
		return helper.getReadableDatabase().query(TABLE, projection, "_id=?",
				new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLite returns -1 on failure, for example a duplicate _id, and that is reported as null.
		// Otherwise the id, whether supplied in values or assigned, is appended to CONTENT_URI.
		long id = helper.getWritableDatabase().insert(TABLE, null, values);
		return id == -1 ? null : ContentUris.withAppendedId(PikoidItem.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns the number of rows changed, which is 0 for an unknown id; no row is created.
		return helper.getWritableDatabase().update(TABLE, values, "_id=?", new String[]{uri.getLastPathSegment()});
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
