/*
 * Renders a single day of a calendar as HTML table rows, using the calendars, entry map, nav key,
 * radio name and tooltip setting that the base tag's start handler loads before it calls
 * writeHTML. writeHTML writes a header row with the formatted date, then either one "no entry" row
 * or one row per entry stored under that day's hash key. It sends the whole buffer to the page in
 * a single write at the end. Each entry row holds a time cell and an event cell, and whether the
 * event is linked depends on the event type and on whether the page is a popup.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CalendarElementBean;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

public class CalendarDayViewTag extends CalendarBaseTag {
    private static final long serialVersionUID = 1L;

    /**
     * Client-side handler used when a nav key is present; POPUP_JS calls the same function on the
     * opener window instead.
     */
    private static String SUBFORM_JS = "javascript:openCalendarEntry";
    private static String POPUP_JS = "javascript:window.opener.openCalendarEntry";

    void writeHTML(Locale lang, Locale locale, I18nFacade i18n) throws JspException {
        StringBuffer buf = new StringBuffer();
        String colID = "calID";
        Calendar primaryNew = null;
        Calendar secondary = null;

        // The primary calendar is cloned so that formatting the date never alters the calendar
        // held by the data bean.
        primaryNew = (Calendar) mPrimaryCalendar.getCalendar().clone();
        Date cellDate = primaryNew.getTime();
        // The secondary calendar is optional; when present, its clone is set to the same instant
        // so that both display dates describe one day.
        if (mSecondaryCalendar != null) {
            secondary = (Calendar) mSecondaryCalendar.clone();
            secondary.setTime(cellDate);
        }

        //HEADER
        buf.append(startRow("tabHeader")); // start the row
        String dateString = getDisplayDate(cellDate, primaryNew, secondary, i18n, locale);

        // isToday selects a distinct span style for the header, so the current day stands out.
        buf.append(dayLabel(dateString, colID, mPrimaryCalendar.isToday(primaryNew)));

        // END THE row
        buf.append(endRow());

        //Check the HashMap for entries.
        List entries = (List) mCalendarEntries.get(mPrimaryCalendar.calendarEntryHashKey(cellDate));
        // A missing key and an empty list are treated alike: both render a single "no entry" row
        // instead of entry rows.
        if (entries == null || entries.isEmpty()) {
            //NO ENTRY
            buf.append(noEntryRow(i18n.getString(lang, "calendar.noEntry")));
        } else {
            // Create <TD></TD> for each schedulable event in HashMap

            for (int j = 0; j < entries.size(); j++) {
                CalendarElementBean bean = (CalendarElementBean) entries.get(j);

                //create  <td></td> for time
                String startTime = i18n.formatTime(locale, primaryNew.getTimeZone(), bean.getStartTime(), DateFormat.SHORT);
                // Builds the range from the primary calendar's time zone, e.g. a start of 9:00 and
                // an end of 10:30 give "9:00 AM - 10:30 AM" in a US locale.
                String time = startTime + " - ";
                time += i18n.formatTime(locale, primaryNew.getTimeZone(), bean.getEndTime(), DateFormat.SHORT);

                // The combined title is HTML-filtered here, so entryRow can insert the summary as
                // is.
                String calDayDisplay = ResponseUtils.filter(bean.getOfferingTitle() + " - " + bean.getTitle());
                // Column ids count from 1, so the first entry gets "calID1" and the third gets
                // "calID3"; both cells of an entry point at this id through their headers
                // attribute.
                String colHeader = colID + Integer.toString(j + 1);

                buf.append(startRow("calDataCellOFF"));

                buf.append(entryRow(bean, time, calDayDisplay, colHeader, lang, locale, i18n));
                buf.append(endRow());

            }
        }
        //Write out the buf
        ResponseUtils.write(pageContext, buf.toString());
    }

    /**
     * @param cellDate
     * @param colID
     * @param isToday
     * @return the header cell for the day
     */

    private String dayLabel(String cellDate, String colID, boolean isToday) {
        StringBuffer buf = new StringBuffer();
        buf.append("\n           <th id=\"" + colID + "\" width=\"100%\" class=\"calDayHeader\" colspan=\"2\">");
        if (isToday)
            buf.append("\n            <span class=\"calDayDateToday\">" + cellDate + "</span>");
        else
            buf.append("\n            <div class=\"calDayHeader\">" + cellDate + "</div>");
        buf.append("\n           </th>");
        return buf.toString();
    }

    /**
     * @return the opening tag of a table row
     */
    String startRow(String bkgndColor) {
        return "\n          <tr class=\"" + bkgndColor + "\"  valign=\"top\">";
    }

    String endRow() {
        return "\n          </tr>";
    }

    /**
     * @param noEntries
     * @return the cell shown when the day has no entries
     */
    private String noEntryRow(String noEntries) {
        StringBuffer buf = new StringBuffer();
        // id here is the inherited tag id attribute, not the "calID" header id built in writeHTML.
        buf.append("\n           <td headers=\"" + id + "\" class=\"calDataCellOFF\" width=\"99%\">");
        buf.append("\n            <div class=\"calDayCell\">");
        buf.append("\n             " + noEntries);
        buf.append("\n            </div>");
        buf.append("\n           </td>");
        return buf.toString();
    }

    /**
     * Renders the time and event cells of a calendar entry.
     */
    private String entryRow(CalendarElementBean bean, String time, String summary, String colID, Locale lang,
            Locale locale, I18nFacade i18n) throws JspException {
        StringBuffer buf = new StringBuffer();
        String function = SUBFORM_JS;
        String strToolTip = "";
        String boundStr = "";
        String radioBtn = "";

        boolean bLinkIt = false;

        String schedEventRefOid = bean.getSchedulableEventRefOid();
        String schedEventType = bean.getSchedulableEventType();
        String description = ResponseUtils.filter(bean.getDescription());
        String myOid = bean.getOid();
        // Events whose schedulable type is not "ROOM" (in any case) fall into the room-details
        // branch further down.
        boolean isRoom = bean.getSchedulableType().equalsIgnoreCase("ROOM");

        // The base tag sets mNavKey to null when the request carries no nav key or the literal
        // string "null"; that case is treated as a popup window.
        if (mNavKey == null) {
            //we are in a popup window
            function = POPUP_JS;
        }

        // A radio button is only added when the data bean named a radio group and the event is
        // NONLEARNING; its value is the entry's oid.
        if (mRadioName != null && schedEventType.equalsIgnoreCase("NONLEARNING")) {
            //this is a layout for the enrollment for offering bean
            radioBtn = "<input type=\"radio\" name=\"" + mRadioName + "\" value=\"" + myOid + "\">";
        }

        /* TIME COLUMN */
        buf.append("\n           <td headers=\"" + colID + "\" class=\"calDataCellON\" width=\"1%\" nowrap>");
        buf.append("\n            <div class=\"calDayTimeCell\">");
        buf.append("\n             " + radioBtn + time);
        buf.append("\n            </div>");
        buf.append("\n           </td>");

        /* EVENT COLUMN */
        buf.append("\n           <td headers=\"" + colID + "\" class=\"calDataCellON\" width=\"99%\">");
        buf.append("\n            <div class=\"calDayCell\">");
        // In a popup, only BOOKING entries that have a room are linked; every other type shows the
        // plain summary.
        if (mNavKey == null) {
            if ("BOOKING".equals(schedEventType)) {
                if (bean.getHasRoom()) {
                    bLinkIt = true;
                    String toolTip = i18n.getString(lang, "studentHome.room.details");
                    strToolTip = getToolTip(toolTip);
                    boundStr += "<A href=\"" + function + "('" + schedEventRefOid + "','" + schedEventType + "');\""
                            + " class=\"calDayItem\"" + strToolTip + ">";

                    buf.append("\n             " + boundStr + summary + "</a>");
                } else {
                    buf.append("\n             " + summary);
                }
            } else {
                buf.append("\n             " + summary);
            }
        } else if ("LVCSESSION".equals(schedEventType)) {
            // getActivityUrl returns null unless the entry is deployed, so undeployed live
            // sessions appear without a link.
            String url = getActivityUrl(bean);
            if (url != null) {
                bLinkIt = true;
                String toolTip = i18n.getString(lang, "studentHome.liveSessions");
                strToolTip = getToolTip(toolTip);
                // Unlike the other links, this one passes the launch URL rather than the
                // schedulable event oid.
                boundStr += "<A href=\"" + function + "('" + url + "','" + schedEventType + "');\"" + " class=\"calDayItem\""
                        + strToolTip + ">";
                buf.append("\n             " + boundStr + summary + "</a>");
            } else {
                //not linked
                buf.append("\n               " + summary);
            }

        } else if ("NONLEARNING".equals(schedEventType)) {
            // NONLEARNING entries show only their own title, without the offering title that the
            // other branches show.
            bLinkIt = false;
            buf.append("\n             " + ResponseUtils.filter(bean.getTitle()));
        } else {
            //Equipment
            if (isRoom) {
                // A ROOM entry is linked only when it has an equipment request.
                if (bean.getHasEquipmentReq()) {
                    bLinkIt = true;
                    // A warning icon is drawn before the link while the equipment request is still
                    // incomplete.
                    if (!bean.getEquipmentReqCompleted()) {
                        //Conditionally display warning icon
                        String warningStr = "";
                        // With tooltips on, the alt text stays empty; with tooltips off, the
                        // notice label is placed in the alt attribute in place of the tooltip.
                        if (!mUseToolTip) {
                            String warningTip = i18n.getString(locale, "settings.LMM.Notices.label.resourceSetup");
                            //Place in alt tag rather than tooltip
                            warningStr = warningTip;
                        }
                        buf.append("<img src=\"" + getImagePath("images/setupNotification.gif")
                                + "\" width=\"18\" height=\"11\" alt=\"" + warningStr + "\"/>");
                    }
                    String toolTip = i18n.getString(lang, "resources.equipmentRequest");
                    strToolTip = getToolTip(toolTip);
                }
            } else {
                //Room
                if (bean.getHasRoom()) {
                    bLinkIt = true;
                    String toolTip = i18n.getString(lang, "studentHome.room.details");
                    strToolTip = getToolTip(toolTip);
                }
            }

            // strToolTip holds the title and mouse-over attributes from getToolTip, or only the
            // status-clearing handler when tooltips are disabled.
            if (bLinkIt) {
                boundStr += "             <A href=\"" + function + "('" + schedEventRefOid + "','" + schedEventType + "');\""
                        + " class=\"calDayItem\"" + strToolTip + ">";
                buf.append(boundStr + summary + "</a>");
            } else {
                buf.append("\n             " + summary);
            }
        }

        // The description always follows the entry on a new line; it was HTML-filtered when it was
        // read from the bean.
        buf.append("\n             <br>" + description);
        buf.append("\n            </div>");
        buf.append("\n           </td>");

        return buf.toString();

    }

    /**
     * @param cellDate
     * @param primaryCalendar
     * @param secondaryCalendar
     * @return the date in the primary calendar, followed by the secondary calendar's date if there is one
     */
    private String getDisplayDate(Date cellDate, Calendar primaryCalendar, Calendar secondaryCalendar, I18nFacade i18n,
            Locale locale) {
        String id = "";
        // Receives a clone of the calendar, so the formatter cannot change the caller's copy.
        String date = i18n.formatDate(locale, cellDate, (Calendar) primaryCalendar.clone(), DateFormat.FULL);

        if (secondaryCalendar != null) {

            String secondaryPattern = i18n.getString(locale, "calendar.secondaryDate");
            // mFormatter is shared through the base class, so its pattern is set again on every
            // call before it formats anything.
            mFormatter.applyPattern(secondaryPattern);
            String secondaryDate = i18n.formatDate(locale, cellDate, (Calendar) secondaryCalendar.clone(), DateFormat.FULL);
            Object arguments[] = { secondaryDate };
            // The secondary date is wrapped by the localized "calendar.secondaryDate" pattern and
            // added after the primary date, separated by a space.
            date = date + " " + mFormatter.format(arguments);
        }

        return date;
    }

    /**
     * Delegates entirely to the base release, which resets the shared fields and makes a new
     * formatter.
     */
    public void release() {
        super.release();
    }

}
