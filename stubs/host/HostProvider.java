package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's providers that Robolectric lacks: the MediaStore images
 * (content://media/external/images/media), the contacts (content://contacts/people) and the
 * calendar events (content://com.android.calendar/events). It keeps the rows put into it, one list
 * per path, and answers a query on a path with all its rows, on path/<id> with that row.
 */
public class HostProvider extends ContentProvider {

	private final Map<String, List<ContentValues>> tables = new HashMap<>();

	/** Registers one stand-in for each authority of the host. */
	public static void register() {
		for (String authority : new String[]{"media", "contacts", "com.android.calendar"}) {
			Robolectric.setupContentProvider(HostProvider.class, authority);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), path -> new ArrayList<>());
		ContentValues row = new ContentValues(values);
		if (!row.containsKey("_id")) {
			row.put("_id", rows.size() + 1);
		}
		rows.add(row);
		return ContentUris.withAppendedId(uri, row.getAsLong("_id"));
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String path = uri.getPath();
		String id = null;
		if (!tables.containsKey(path)) {
			id = uri.getLastPathSegment();
			path = path.substring(0, path.lastIndexOf('/'));
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : tables.getOrDefault(path, new ArrayList<>())) {
			if (id == null || id.equals(row.getAsString("_id"))) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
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
