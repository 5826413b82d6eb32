/*
 * Adds, finds and deletes reminder events in the system calendar through the calendar content
 * provider. insertEvent resolves a calendar id, creating a local calendar when the provider
 * returns none. It then inserts an event row and a matching reminder row, and reports success only
 * when both inserts return a URI. The title lookups scan every event row, with no query filter.
 * The calendar name and account fields are static and shared by every call, and parseDateToMillis
 * turns the caller's start text into the event's epoch time.
 */
package com.lordatix.lib_base.utinity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CalendarHelper {
    /**
     * Raw provider URIs for the calendars, events and reminders tables, parsed again on each use.
     */
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";

    private static String calendarName = "";
    private static String accountName = "";
    private static String accountType = "";
    private static String calendarDisplayName = "";

    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Deletes each event whose title starts with eventTitle, so a prefix shared by several events
     * removes all of them. The finally block closes the cursor however the loop ends.
     */
    public static void deleteEventsByTitle(Context context, String eventTitle) {
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null,
                null, null, null);
        if (eventCursor == null)//if there was no cursor
        {
            return; //exit out
        }
        try {
            //Now that the cursor is created, lets get the data
            if (eventCursor.getCount() > 0)//if the cursor is not empty
            {
                //set the cursor to the first row;
                eventCursor.moveToFirst();

                while (!eventCursor.isAfterLast()) {
                    String title = eventCursor.getString(eventCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));
                    // Prefix match: a null title is skipped, and any event whose title merely
                    // begins with eventTitle is deleted.
                    if (title != null && title.startsWith(eventTitle)) {
                        int eventID = eventCursor.getInt(eventCursor
                                .getColumnIndex(""));
                        //Construct the new URI
                        Uri uri = ContentUris
                                .withAppendedId(
                                        Uri.parse(EVENTS_URI),
                                        eventID);
                        // Deletes the single event addressed by its id appended to the events URI.
                        int rows = context.getContentResolver().delete(uri,
                                null, null);
                        if (rows == -1)//if nothing was deleted
                        {
                            break;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * Returns true at the first event whose title equals eventKey exactly, unlike the prefix match
     * in deleteEventsByTitle.
     */
    public static boolean hasEventWithTitle(Context context, String eventKey) {
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (eventCursor == null)//if there was no cursor
        {
            return false; //exit out
        }
        try {
            //Now that the cursor is created, lets get the data
            if (eventCursor.getCount() > 0)//if the cursor is not empty
            {
                //set the cursor to the first row;
                eventCursor.moveToFirst();

                while (!eventCursor.isAfterLast()) {
                    String title = eventCursor.getString(eventCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));
                    // The concatenation turns a null key into the text "null" instead of throwing,
                    // and calling equals on that side also tolerates null titles.
                    if (("" + eventKey).equals(title)) {
                        return true;
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return false;
    }

    /**
     * Forwards every argument to insertEvent unchanged.
     */
    public static boolean addEvent(Context context, String title, String content,
                                   String timeStart, int minutes, boolean isYearly) {
        return insertEvent(context, title, content, timeStart, minutes, isYearly);
    }

    /**
     * @param minutes 设置提前多长时间提醒，比如提前10分钟，就是：10
     **/
    public static boolean insertEvent(Context context, String title, String description, String timeStart,
                                      int minutes, boolean isYearly) {
        boolean isSuccess = false;

        // A negative id means no calendar could be found or created; the method then returns false
        // without inserting anything.
        int calenderId = getOrCreateCalendarId(context);
        if (calenderId >= 0) {
            ContentValues eventValues = new ContentValues();
            eventValues.put(Events.TITLE, title); //日历事件标题
            eventValues.put(Events.DESCRIPTION, description); //描述
            eventValues.put(Events.CALENDAR_ID, calenderId);//插入账户的id
            long start = parseDateToMillis(timeStart); //开始时间
            // Every event lasts one minute: 60 * 1000 ms after its start.
            long end = start + 60 * 1000; //结束时间
            eventValues.put(Events.DTSTART, start);
            eventValues.put(Events.DTEND, end);
            eventValues.put(Events.HAS_ALARM, 1);//设置有闹钟提醒
            // The event time zone is a fixed value, while parseDateToMillis reads timeStart in the
            // device's default zone.
            eventValues.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");
            if (isYearly) {
                // The yearly rule repeats the event on the same date each year, with weeks
                // starting on Sunday.
                eventValues.put(Events.RRULE, "FREQ=YEARLY;WKST=SU"); // 设置循环的条件
            }
            //插入日历并获取id
            Uri eventUri = context.getContentResolver().insert(Uri.parse(EVENTS_URI), eventValues);
            if (eventUri != null) { //插入成功
                //插入下面的reminder表，才能有提醒，也就是alert表中有数据
                ContentValues values = new ContentValues();
                //id
                values.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
                //提前多长时间，单位是分钟
                values.put(Reminders.MINUTES, minutes);
                //提醒方式，类型
                values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                // The reminder is linked to the event by the row id taken from the event URI. A
                // null result here leaves the inserted event in place, but the method still
                // reports false.
                Uri remindersUri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
                if (remindersUri != null) {
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    //创建之前获取id
    private static int getOrCreateCalendarId(Context context) {
        // Looks up first and creates a calendar only if that lookup finds nothing. It then looks
        // up again, so the returned id comes from the same query as in every other call.
        int calenderId = queryCalendarId(context);

        if (calenderId < 0) {   //获取失败，说明没有该账户

            long id = createLocalCalendar(context);   //创建一个该名称的账户
            if (id >= 0) { //创建成功
                // Re-queries rather than using the inserted row id, so the result is whichever
                // calendar row the provider returns first.
                calenderId = queryCalendarId(context);
            } else {
                calenderId = -1;
            }
        }
        return calenderId;
    }


    //取第一个日历账户的id，没有则返回-1
    private static int queryCalendarId(Context context) {
        // Queries every calendar without a filter; the first row wins, whatever account it belongs
        // to.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null,
                null, null);

        if (cursor == null) {//查询返回空值
            return -1;
        }
        // The finally block closes the cursor on both the early return and the fall-through to -1.
        try {
            int count = cursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(""));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Builds a visible, syncing, owner-level local calendar in the device's default time zone from
     * the static name and account fields. Returns its new row id, or -1 when the insert yields no
     * URI.
     */
    private static long createLocalCalendar(Context context) {
        //日历提醒需要一个单独的本地账户
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(Calendars.NAME, calendarName);
        value.put(Calendars.ACCOUNT_NAME, accountName);
        value.put(Calendars.ACCOUNT_TYPE, accountType);
        value.put(Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(Calendars.OWNER_ACCOUNT, accountName);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The provider accepts inserts into the calendars table only from a sync adapter, so the
        // URI carries CALLER_IS_SYNCADAPTER plus the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, accountType)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Parses DATE_FORMAT text in the default time zone; any failure is printed and yields 0, the
     * epoch start.
     */
    public static long parseDateToMillis(String timeStart) {
        long beginTimeMills = 0;
        try {
            // A new formatter per call keeps concurrent callers from sharing a SimpleDateFormat,
            // which is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            beginTimeMills = sdf.parse(timeStart).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beginTimeMills;
    }

    /**
     * For VALUE_THREE returns addRatioType as text, for VALUE_ONE returns sales as text, and for
     * any other type returns addRatioType as passed. The concatenations turn null into the text
     * "null": type 1 with a null sales gives "null", while type 2 with a null addRatioType returns
     * null itself.
     */
    public static String pickString(int type, String addRatioType, String sales) {
        if (type == StatusType.VALUE_THREE) {
            addRatioType = "" + addRatioType;
        } else {
            if (type == StatusType.VALUE_ONE) {
                addRatioType = sales + "";
            }
        }
        return addRatioType;
    }

}
