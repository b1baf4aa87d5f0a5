// Stand-in for the HorizontalCalendar library (devs.mulham), which no registry here serves.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Told when the user taps a day of a HorizontalCalendar.
 */
public abstract class HorizontalCalendarListener {

    /**
     * @param date     the tapped day, at 00:00 in the default time zone (a copy the listener may keep)
     * @param position the day's index in the calendar's range, 0 = the range's first day
     */
    public abstract void onDateSelected(Calendar date, int position);
}
