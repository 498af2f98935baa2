/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.components.date;
import java.util.Date;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.text.DateFormat;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import com.ibm.psw.wcl.core.form.WTextEntry;

/** A date field of the portal. */
public class WpsDateChooser extends WTextEntry {

    private PortalGlobalizationPreferences globPrefs;
    private String dateFormatPattern;
    private int dateStyle = DateFormat.SHORT;
    private Integer twoDigitYearStart;
    private Integer firstDayOfWeek;
    private Integer visibleYears;
    private int[] weekendDays;
    private String chooserStyle;
    private Date selectedDate;
    private Date firstSelectableDate;
    private Date lastSelectableDate;

    public void setGlobPrefs(PortalGlobalizationPreferences globPrefs) {
        this.globPrefs = globPrefs;
    }

    public void setDateFormatPattern(String dateFormatPattern) {
        this.dateFormatPattern = dateFormatPattern;
    }

    public void setDateStyle(int dateStyle) {
        this.dateStyle = dateStyle;
    }

    /** The year from which two-digit years are read. */
    public void set2DigitYearStart(Integer year) {
        twoDigitYearStart = year;
    }

    /** @return the start of the hundred years two-digit years fall in: the year set, else 80 years ago */
    public Date get2DigitYearStartDate() {
        Calendar calendar = Calendar.getInstance();
        if (twoDigitYearStart != null) {
            calendar.clear();
            calendar.set(twoDigitYearStart.intValue(), Calendar.JANUARY, 1);
        } else {
            calendar.add(Calendar.YEAR, -80);
        }
        return calendar.getTime();
    }

    public void setFirstDayOfWeek(Integer firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setVisibleYears(Integer visibleYears) {
        this.visibleYears = visibleYears;
    }

    public void setWeekendDays(int[] weekendDays) {
        this.weekendDays = weekendDays;
    }

    public void setChooserStyle(String chooserStyle) {
        this.chooserStyle = chooserStyle;
    }

    public void setFirstSelectableDate(Date firstSelectableDate) {
        this.firstSelectableDate = firstSelectableDate;
    }

    public void setLastSelectableDate(Date lastSelectableDate) {
        this.lastSelectableDate = lastSelectableDate;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /** Selects the date and shows it in the field's format. */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        setText(selectedDate == null ? "" : getDateFormat().format(selectedDate));
    }

    /** @return the pattern given, else the user's date format of the style */
    public DateFormat getDateFormat() {
        DateFormat format = dateFormatPattern != null ? new SimpleDateFormat(dateFormatPattern)
                : globPrefs != null ? DateFormat.getDateInstance(dateStyle, globPrefs.getLocale())
                : DateFormat.getDateInstance(dateStyle);
        if (globPrefs != null) {
            format.setTimeZone(globPrefs.getJdkTimeZone());
        }
        return format;
    }
}
