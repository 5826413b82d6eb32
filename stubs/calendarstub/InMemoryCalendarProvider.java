package calendarstub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the system calendar provider, which Robolectric lacks: authority
 * com.android.calendar with the tables calendars, events and reminders, kept in memory.
 * Insert answers content://com.android.calendar/TABLE/ID; query gives all the table's rows (no
 * selection, projection or order) with the columns ever inserted plus _id; delete takes
 * TABLE/ID. Tests register it with Robolectric.setupContentProvider.
 */
public class InMemoryCalendarProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.calendar";
    public static final String ID = "_id";

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        tables.put("calendars", new ArrayList<ContentValues>());
        tables.put("events", new ArrayList<ContentValues>());
        tables.put("reminders", new ArrayList<ContentValues>());
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        List<ContentValues> rows = tables.get(uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0));
        if (rows == null) {
            throw new IllegalArgumentException("no such table: " + uri);
        }
        return rows;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        ContentValues row = new ContentValues(values);
        // One counter serves all three tables, so ids are unique across them. The system provider
        // keeps separate row ids per table.
        long id = nextId++;
        row.put(ID, id);
        rows.add(row);
        return ContentUris.withAppendedId(Uri.parse("content://" + AUTHORITY + "/" + uri.getPathSegments().get(0)), id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        List<ContentValues> rows = table(uri);
        Set<String> columns = new LinkedHashSet<>();
        columns.add(ID);
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) {
                builder.add(row.get(column));
            }
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only a TABLE/ID uri deletes anything here, and the selection is ignored. The system
        // provider also deletes by selection on a bare table uri.
        if (uri.getPathSegments().size() < 2) {
            return 0;
        }
        long id = ContentUris.parseId(uri);
        int deleted = 0;
        for (Iterator<ContentValues> it = table(uri).iterator(); it.hasNext(); ) {
            if (it.next().getAsLong(ID) == id) {
                it.remove();
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports zero rows, whereas the system calendar provider updates the
        // matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
