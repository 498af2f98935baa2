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

/**
 * CalendarWeekViewTag, enables the weekly view display for the 
 * Calendar component
 */
public class CalendarWeekViewTag extends CalendarBaseTag
{
   //
   // Constants
   //
   private final static long serialVersionUID = 1L;
   private static String SUBFORM_JS = "javascript:openCalendarEntry";
   private static String POPUP_JS = "javascript:window.opener.openCalendarEntry";

   /**
    * Make a call to the super class to write the set of HTML tags
    * used to display the calendar weekly view
    */
   void writeHTML(Locale primaryLocale, Locale secondaryLocale, I18nFacade facade) throws JspException
   {
      StringBuffer sb = new StringBuffer();
      boolean isDayZoomable = false;      
      Calendar secondaryCal = null;
      
      // Get the calendar elements to render
      int daysInWeek = mPrimaryCalendar.getDaysInWeek();
      int firstDayOfWeek = mPrimaryCalendar.getFirstDayOfWeek();
      int minDay = mPrimaryCalendar.getMinDay();      
      int firstDayInMonth = mPrimaryCalendar.getFirstDayInMonth();
      int numWeeks = mPrimaryCalendar.getNumWeeks();      
      int daysInMonth = mPrimaryCalendar.getDaysInMonth();

      //
      // Create the weekly view display
      //
      int maxWeekDays =2; // Max number of columns to display this day on
      int tableRows = Math.round((float) daysInWeek / maxWeekDays) * 2; 

      // Get a copy of this week
      Calendar displayCal = (Calendar)mPrimaryCalendar.getCalendar().clone();
      Date displayDate = mPrimaryCalendar.getStartOfThisWeek();
      displayCal.setTime(displayDate);      
      Calendar tempCal = (Calendar) displayCal.clone();
      Date tempDate = displayDate;
      
      if (mSecondaryCalendar != null) {
         secondaryCal = (Calendar) mSecondaryCalendar.clone();
         secondaryCal.setTime(displayDate);
      }
      
      // Create the table day headings and the day cells
      boolean isHeaderTime = true;
      String calHeaderID = "calID";
      for (int i = 0; i < tableRows; i++)
      {
         // Paint the day headings and day data cells
         for (int j = 0; j < maxWeekDays; j++)
         {            
            String date;
            String timeRange;
            String compName;
            StringBuffer tempCalID = new StringBuffer(calHeaderID).append(Integer.toString(j+1));
            boolean isDayLabelsRow = isHeaderTime;
            
            if (isDayLabelsRow)
            {
               date = getDisplayDate(tempDate, displayCal, secondaryCal, facade, secondaryLocale);

               // Write the row start tag at the beginning of this day, if necessary
               if (j == 0) {
                  sb.append(startRow("tabHeader"));
               }
 
               // Append the day label. If this is the last row, do not append anything.
               if ((i >= tableRows - 2) && (j >= maxWeekDays - 1)) {
                  sb.append(noDateCell(tempCalID.toString()));
               }
               else {
                  sb.append(dayLabel(date, tempCalID.toString(), mPrimaryCalendar.isToday(tempCal)));
               }
               
               // Write the row end tag at the end of the row, if necessary
               if (j == (maxWeekDays - 1)) {
                  sb.append(endRow());
               }

               tempCal.add(Calendar.DATE, 1);
               tempDate = tempCal.getTime();
            }
            else
            {           
               // Write the row start tag at the beginning of this day, if necessary
               if (j == 0) {
                  sb.append(startRow("calDataCellOFF"));
               }         
                              
               // If this is the last row, do not append any data cell.
               if ((i < tableRows - 2) || (j < maxWeekDays - 1)) {                  
                  String hashKey = mPrimaryCalendar.calendarEntryHashKey(displayDate);
                  List mCalElements = (List) mCalendarEntries.get(hashKey);

                  if ((mCalElements == null) || (mCalElements.isEmpty()))
                  {
                     isDayZoomable = false;
                  }
                  else
                  {
                     isDayZoomable = true;
                  }

                  if (!isDayZoomable)
                  {
                     // Append the day cell for an empty day
                     sb.append(noEntryCell(tempCalID.toString()));
                  }
                  else
                  {
                     // Write the display markup for a day with calendar entries
                     sb.append(startEntryCell());
                     for (int index = 0; index < mCalElements.size(); index++)
                     {                     
                        CalendarElementBean item = (CalendarElementBean) mCalElements.get(index);
                        String time = facade.formatTime(secondaryLocale, displayCal.getTimeZone(), item.getStartTime(), DateFormat.SHORT);
                        timeRange = time + " - ";
                        time = facade.formatTime(secondaryLocale, displayCal.getTimeZone(), item.getEndTime(), DateFormat.SHORT);
                        timeRange += time;
                        compName = ResponseUtils.filter(item.getOfferingTitle() + " - " + item.getTitle());
                        // Append the day cell for a day with calendar entries
                        sb.append(entryCell(item, timeRange, compName, tempCalID.toString(), primaryLocale, secondaryLocale, facade));
                     } 
                     sb.append(endEntryCell());
                  }
                  displayCal.add(Calendar.DATE, 1);
                  displayDate = displayCal.getTime();
               } // for writing cell 

               // Write the row end tag at the end of the row
               if (j == (maxWeekDays - 1)) {
                  sb.append(endRow());
               }
            } // for writing day heading and data cell
         } // for all columns
         isHeaderTime = (isHeaderTime == true? false : true);
      }
      ResponseUtils.write(pageContext, sb.toString());
   }
  
   //
   // Utility methods
   //

   // Builds the row header block for the calendar week view
   private String dayLabel(String label, String cellID, boolean isToday)
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("\n           <td id=\"" + cellID + "\" width=\"50%\" class=\"calWeekHeader\">");
      if (isToday) {
         sb.append("\n            <span class=\"calWeekDateToday\">" + label + "</span>");
      }
      else {
         sb.append("\n            <div class=\"calWeekHeader\">" + label + "</div>");
      }
      sb.append("\n           </td>");
      
      return sb.toString();
   }

   // Builds the row header block for cells with no dates assigned to them
   private String noDateCell(String cellID)
   {
      return "\n           <td headers=\"" + cellID + "\" class=\"calDataCellOFF\" rowspan=\"2\"> </td>";
   }

   // Builds the starting table row for the calendar week view
   private String startRow(String rowType)
   {
      return "\n          <tr class=\"" + rowType + "\"  valign=\"top\">";
   }

   // Builds the ending table row for the calendar week view
   private String endRow()
   {
      return "\n          </tr>";
   }
   
   // Builds the week view table cell for entry-less day
   private String noEntryCell(String cellID)
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("\n           <td headers=\"" + cellID + "\" class=\"calDataCell\">");
         sb.append("\n            <div class=\"calWeekCell\">" + "&nbsp;" +
                   "</div>");
      sb.append("\n           </td>");
      
      return sb.toString();
   }
   
   // Builds the week view table cell for a day with one or more entries
   private String startEntryCell()
   {
      return "\n           <td headers=\"" + id + "\" class=\"calDataCellON" +
             "\">";
   }

   // Builds the week view table cell for a day with one or more entries
   private String endEntryCell()
   {
      return "\n           </td>";
   }
   
   // Builds the week view table cell for a day with one or more entries
   private String entryCell(CalendarElementBean item, String timeRange, String compName, String cellID, Locale primaryLocale,
                            Locale secondaryLocale, I18nFacade facade) throws JspException
   {
      StringBuffer sb = new StringBuffer();
      String methodName = SUBFORM_JS;
      String scheduableEventRef = item.getSchedulableEventRefOid();
      String schedulableEventType = item.getSchedulableEventType();
      String appType = item.getDescription();
      String parentOid = item.getOid();
      boolean isRoomType = item.getSchedulableType().equalsIgnoreCase("ROOM");
      boolean addRoomDetailsMarkup = false;
      String dateToolTip = "";
      
      // Without a navigation key the view is shown in a popup, so call the opener's function
      if (mNavKey == null)
      {
         methodName = POPUP_JS;
      }
   
      sb.append("\n            <div class=\"calWeekCellItemPosition\">");

      // Now write the display info (time and class name) for the calendar item
      sb.append("\n             " + timeRange + "<br>");

      if (mNavKey == null)
      {
         if ("BOOKING".equals(schedulableEventType) && item.getHasRoom()){            
            dateToolTip = getToolTip(facade.getString(primaryLocale, "studentHome.room.details"));
            sb.append("\n               <A href=\"" + methodName + "('" + scheduableEventRef + "','" + schedulableEventType + "');\" class=\"calDayItem\"" + dateToolTip + ">" + compName + "</a>");
         }
         else
         {
            sb.append("\n               " + compName);
         }
      }
      else 
      {
         if ("LVCSESSION".equals(schedulableEventType))
         {
            String activityOid = getActivityUrl(item);
            if (activityOid != null) {
               // Set up tool tip
               dateToolTip = getToolTip(facade.getString(primaryLocale, "studentHome.liveSessions"));
               sb.append("\n               <A href=\"" + methodName + "('" + activityOid + "','" + schedulableEventType + "');\" class=\"calDayItem\"" + dateToolTip + ">" + compName + "</a>");
            }
            else {
               sb.append("\n               " + compName);
            }
         }
         else if ("NONLEARNING".equals(schedulableEventType))
         {
            sb.append("\n             " + ResponseUtils.filter(item.getTitle()));
         }
         else
         {
            if (isRoomType)
            {
               if (item.getHasEquipmentReq()) {
                  if (!item.getEquipmentReqCompleted()) {
                     // Show a warning icon if there are any outstanding equipment setup and pass the appropriate tool tip
                     String tip = "";
                     if (!mUseToolTip) {	
                        tip = facade.getString(secondaryLocale, "settings.LMM.Notices.label.resourceSetup");
                     }
                     sb.append("<img src=\"" + this.getImagePath("images/setupNotification.gif") + "\" width=\"18\" height=\"11\" altKey=\"" + tip + "\"/>");
                  }
                  dateToolTip = getToolTip(facade.getString(primaryLocale, "resources.equipmentRequest"));
                  addRoomDetailsMarkup = true;
               }
            }
            else
            {               
               if (item.getHasRoom())
               {
                  dateToolTip = getToolTip(facade.getString(primaryLocale, "studentHome.room.details"));
                  addRoomDetailsMarkup = true;
               }
            }

            if (addRoomDetailsMarkup) {
               sb.append("             <A href=\"" + methodName + "('" + scheduableEventRef + "','" + schedulableEventType + "');\" class=\"calDayItem\"" + dateToolTip + ">" + compName + "</a>");
            }
            else {
               sb.append("\n             " + compName);
            }
         }
      }      

      sb.append("\n            </div>");
      return sb.toString();
   }  
   
   // Builds the week cell date
   private String getDisplayDate(Date displayDate, Calendar primaryCal, Calendar secondaryCal, I18nFacade facade,
                                   Locale secondaryLocale)
   {
      String date = facade.formatDate(secondaryLocale, displayDate, (Calendar) primaryCal.clone(), DateFormat.FULL);
      
      if (secondaryCal != null)
      {
         String fullDate;
         Calendar calCopy = (Calendar) secondaryCal.clone();                        
         mFormatter.applyPattern(facade.getString(secondaryLocale, "calendar.secondaryDate"));
         fullDate = facade.formatDate(secondaryLocale, displayDate, (Calendar) secondaryCal.clone(), DateFormat.LONG);
         String[] args = {fullDate};
         date += " " + mFormatter.format(args);
      }
      return date;
   }


   /**
    * release the tag handler
    */
   public void release(){
      super.release();
   }   
}
