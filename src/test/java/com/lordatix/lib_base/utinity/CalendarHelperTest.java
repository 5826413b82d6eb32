/*
 * Tests CalendarHelper's static helpers against an in-memory calendar provider registered before
 * each test: exact title lookup, what addEvent and deleteEventsByTitle leave in the tables when
 * they throw, date parsing and pickString.
 */
package com.lordatix.lib_base.utinity;

import android.content.*;
import android.database.*;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.SimpleDateFormat;

import calendarstub.InMemoryCalendarProvider;

import static com.lordatix.lib_base.utinity.CalendarHelper.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {
    /**
     * Base content URI; table names such as events, calendars and reminders are appended to it.
     */
    private static final String URI = "content://com.android.calendar/";
    private final Context c = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InMemoryCalendarProvider.class, InMemoryCalendarProvider.AUTHORITY);
    }

    /**
     * Inserts an event with only a title, which may be null.
     */
    private void putEvent(String title) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        c.getContentResolver().insert(Uri.parse(URI + "events"), v);
    }

    private int count(String table) {
        // Counts every row of a table; try-with-resources closes the cursor.
        try (Cursor rows = c.getContentResolver().query(Uri.parse(URI + table), null, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void findsEventsByExactTitle() {
        // A null-titled event must neither match nor break the search, and matching is exact, so a
        // prefix finds nothing.
        putEvent(null);
        assertFalse(hasEventWithTitle(c, "Sale"));
        putEvent("Sale");
        assertTrue(hasEventWithTitle(c, "Sale"));
        assertFalse(hasEventWithTitle(c, "Sal"));
    }

    // getColumnIndex("") of the hidden id column is -1: addEvent creates a calendar, then throws.
    @Test
    public void addEventFailsOnHiddenIdColumn() {
        assertThrows(CursorIndexOutOfBoundsException.class,
                () -> addEvent(c, "Sale", "", "2024-01-02 03:04", 10, false));
        // The calendar row inserted before the throw remains, while no event or reminder was
        // written.
        assertEquals(1, count("calendars"));
        assertEquals(0, count("events") + count("reminders"));
    }

    // No title matches: nothing happens; a match throws, deleting none.
    @Test
    public void deleteFailsOnMatchingTitle() {
        putEvent("Sale 1");
        putEvent(null);
        deleteEventsByTitle(c, "None");
        assertThrows(CursorIndexOutOfBoundsException.class, () -> deleteEventsByTitle(c, "Sale"));
        assertEquals(2, count("events"));
    }

    @Test
    public void parsesDatesAndPicksStrings() throws Exception {
        // The expected millis come from parsing the same text with DATE_FORMAT in the default time
        // zone, so the check holds in any zone.
        assertEquals(new SimpleDateFormat(DATE_FORMAT).parse("2024-01-02 03:04").getTime(),
                parseDateToMillis("2024-01-02 03:04"));
        // Unparseable text gives 0 instead of throwing.
        assertEquals(0, parseDateToMillis("bad"));
        // VALUE_THREE and VALUE_TWO pick the first string, VALUE_ONE the second.
        assertEquals("ratio", pickString(StatusType.VALUE_THREE, "ratio", "sales"));
        assertEquals("sales", pickString(StatusType.VALUE_ONE, "ratio", "sales"));
        assertEquals("ratio", pickString(StatusType.VALUE_TWO, "ratio", "sales"));
    }
}
