package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.locale.I18nFacade;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * CalendarMonthViewTag, enables the month view display for the 
 * Calendar component
 */
public class CalendarMonthViewTag extends CalendarBaseTag
{
   //
   // Constants
   //
   private final static long serialVersionUID = 1L;
   private static final String WEEK_EVENT_PREFIX = "week";
      
   /**
    * Make a call to the super class to write the set of HTML tags
    * used to display the calendar month view
    */
   void writeHTML(Locale primaryLocale, Locale secondaryLocale, I18nFacade facade) throws JspException
   {
      StringBuffer sb = new StringBuffer();
      Calendar secondaryCal = null;
      HttpServletRequest request =  (HttpServletRequest) pageContext.getRequest();
      //
      // Get the calendar elements to render
      //
      int daysInWeek = mPrimaryCalendar.getDaysInWeek();
      int firstDayOfWeek = mPrimaryCalendar.getFirstDayOfWeek();
      int minDay = mPrimaryCalendar.getMinDay();      
      int firstDayInMonth = mPrimaryCalendar.getFirstDayInMonth();
      int numWeeks = mPrimaryCalendar.getNumWeeks();      
      int daysInMonth = mPrimaryCalendar.getDaysInMonth();
      
      //
      // Create the month view display by creating the day-of-week
      // headings and then building each day in the week
      // o Get a copy of this month
      // o Get the associated short day names for this month
      //
      boolean isOddRow = false;
      Calendar displayCal = (Calendar) mPrimaryCalendar.getCalendar().clone();
      displayCal.set(Calendar.DAY_OF_MONTH, 1);
      Date displayDate = displayCal.getTime();
      if (mSecondaryCalendar != null) {
         secondaryCal = (Calendar) mSecondaryCalendar.clone();
         secondaryCal.setTime(displayDate);
      }
      DateFormatSymbols dateSymbols = new DateFormatSymbols(displayCal, secondaryLocale);
      String[] days = dateSymbols.getShortWeekdays();      

      // Create the table day headings
      int dayNum = 0;
      String calHeaderID = "calID";
      sb.append(startRow("tabHeader"));
      for (int i = 0; i < daysInWeek; i++) {
         // Map the column to a weekday, starting at the first day of the week;
         // weekday numbers are 1-based
         int index = (((i + minDay + firstDayOfWeek - 2) % daysInWeek) + 1);                  
         sb.append(dayLabel(days[index], calHeaderID + Integer.toString(i+1)));
         dayNum++;
      }
      sb.append(noEntryLabelCell(calHeaderID+Integer.toString(dayNum)));      
      sb.append(endRow());

      // Create the table data for the day cells
      int startCell = NumberOfShadedCells(1, firstDayInMonth, firstDayOfWeek, daysInWeek, minDay);
      int endCell = NumberOfShadedCells(daysInMonth, firstDayInMonth, firstDayOfWeek, daysInWeek, minDay);      
      Object[] args = new Object[2];
      String key = facade.getString(primaryLocale, "calendar.numOfItems");
      String showView = facade.getString(primaryLocale, "calendar.viewWeekOf");
      
      DateFormat dfMonth = facade.getDateFormat((Calendar) mPrimaryCalendar.getCalendar().clone(), DateFormat.SHORT, secondaryLocale);	
      String[] dates = null;
      String dateToolTip = "";
      
      for (int i = 0; i < numWeeks; i++) 
      {
         Date aDate = displayCal.getTime();
         if (mUseToolTip)
         {
            // Set the date range for the tool tip
            Date[] dateRange = mPrimaryCalendar.getStartEndOfWeek(aDate);
            String[] dateArgs = {facade.bidiDate(request, dfMonth.format(dateRange[0])), facade.bidiDate(request, dfMonth.format(dateRange[1]))};
            mFormatter.applyPattern(showView);
            dateToolTip = mFormatter.format(dateArgs);
         }

         // Turn on or off shading for the weeks within the month
         String bgrdClass = "calDataCellOFF";      
         sb.append(startRow(bgrdClass));

            // Create the day cells within a week
            int j;
            for (j = 0; j < daysInWeek; j++) 
            {
               boolean isDayZoomable = false;
               int secondaryDate = 0;
               if (secondaryCal != null) 
                  secondaryDate = secondaryCal.get(Calendar.DATE);
              
               // Is this day a shaded day?
               if (((i == 0) && (j < startCell)) || ((i == numWeeks-1) && (j > endCell))) {
                  sb.append(noDateCell(calHeaderID+Integer.toString(j+1)));
               }
               else {
                  // Show the date and entries, if there are any 
                  String hashKey = mPrimaryCalendar.calendarEntryHashKey(displayDate);
                  List mCalElements = (List) mCalendarEntries.get(hashKey); 
                  int numEntries = 0; // Assume there are none
                  if ((mCalElements == null) || (mCalElements.isEmpty()))
                  {
                     isDayZoomable = false;
                  }
                  else
                  {
                     numEntries = mCalElements.size();
                     isDayZoomable = true;
                  }
      
                  String date = getDisplayDate(displayCal, secondaryCal, facade, secondaryLocale);
                  if (numEntries == 0) 
                  {
                     sb.append(noEntryCell(date, calHeaderID+Integer.toString(j+1), mPrimaryCalendar.isToday(displayCal)));
                  }
                  else 
                  {
                     args[0] = Integer.toString(numEntries);
                     args[1] = new Integer(numEntries);
                     mFormatter.applyPattern(key);
                     sb.append(entryCell(date, mFormatter.format(args), (i+1), calHeaderID+Integer.toString(j+1), mPrimaryCalendar.isToday(displayCal), dateToolTip));
                  }

                  displayCal.add(Calendar.DATE, 1);
                  if (secondaryCal != null)
                     secondaryCal.add(Calendar.DATE, 1);
               }
               displayDate = displayCal.getTime();
            } //for each day in a week
            
            // Now add the column to zoom to a week view
            sb.append(zoomInToWeekCell((i+1), calHeaderID+Integer.toString(j), dateToolTip, secondaryLocale));
            sb.append(endRow());
      }
      ResponseUtils.write(pageContext, sb.toString());
   }

   //
   // Utility methods
   //

   // Builds the header block for the calendar month view
   private String dayLabel(String label, String cellID)
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("\n           <th id=\"" + cellID + "\" width=\"11%\">");
         sb.append("\n            <div class=\"calMonthHeader\">" + label + "</div>");
      sb.append("\n           </th>");
      return sb.toString();
   }

     // Builds the empty header cell above the week view arrows
   private String noEntryLabelCell(String cellID)
   {
      return "\n           <th id=\"" + cellID + "\" width=\"3%\" class=\"calMonthHeader\">" +
              "&nbsp;" + "</th>";
   }

   
   // Builds the starting table row for the calendar month view
   private String startRow(String rowType)
   {
      return "\n          <tr class=\"" + rowType + "\"  valign=\"top\">";
   }

   // Builds the ending table row for the calendar month view
   private String endRow()
   {
      return "\n          </tr>";
   }
   
   // Builds the month view table cell for the right-most week view arrow
   private String zoomInToWeekCell(int eventNum, String cellID, String dateToolTip, Locale locale)
   {
      StringBuffer sb = new StringBuffer();      
      String zoomID = WEEK_EVENT_PREFIX + Integer.toString(eventNum);
      String imageName = "images/calMonthToWeekView.gif";
      if (mIsBidi)
      {
         imageName = "images/calMonthToWeekView_rtl.gif";
      }
      sb.append("\n           <td headers=\"" + cellID + "\" class=\"calDataCell\" valign=\"middle\">");
         sb.append("\n            <div class=\"calMonthToDayPosition\">");
         sb.append("\n             <a href=\"calendar.do?nav=" + mNavKey + "&view=viewWeek&event=" + zoomID + "\" title=\"" + dateToolTip + "\"><img src=\"" + this.getImagePath(imageName) + "\" alt=\"" + dateToolTip + "\" width=\"14\" height=\"17\" border=\"0\"></a>");
         sb.append("\n            </div>");
      sb.append("\n           </td>");
      return sb.toString();
   }

   // Builds the month view table cell for a disabled day
   private String noDateCell(String cellID)
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("\n           <td headers=\"" + cellID + "\" class=\"calDataCellOFF\">");
         sb.append("\n            <div class=\"calMonthDatePosition\">" + "&nbsp;" + "</div>");
      sb.append("\n           </td>");
      return sb.toString();
   }
   
   // Builds the month view table cell for entry-less day
   private String noEntryCell(String date, String cellID, boolean isToday)
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("\n           <td headers=\"" + cellID + "\" class=\"calDataCell\">");
      if (isToday) {
         sb.append("\n            <span class=\"calMonthDateToday\">" + date + "</span>");
      }
      else {
         sb.append("\n            <div class=\"calMonthDatePosition\">" + date + "</div>");
      }
      sb.append("\n            <div class=\"calMonthCell\">" + "&nbsp;" +
                "</div>");
      sb.append("\n           </td>");
      
      return sb.toString();
   }

   // Builds the month view table cell for a day with one or more entries
   private String entryCell(String date, String numItems, int eventNum, String cellID, boolean isToday, String dateToolTip)
   {
      StringBuffer sb = new StringBuffer();
      
      // Set up tool tip, if necessary
      String zoomID = WEEK_EVENT_PREFIX + Integer.toString(eventNum);
      String MarkupStr = getToolTip(dateToolTip);
      
      sb.append("\n           <td headers=\"" + cellID + "\" class=\"calDataCellON\">");
      if (isToday) {
         sb.append("\n            <span class=\"calMonthDateToday\">" + date + "</span>");
      }
      else {
         sb.append("\n            <div class=\"calMonthDatePosition\">" + date + "</div>");
      }
      sb.append("\n            <div class=\"calMonthCell\"><A href=\"calendar.do?nav=" +
                mNavKey + "&view=viewWeek&event=" + zoomID + "\" class=\"calMonthItem\"" +
                MarkupStr + ">" + numItems + "</a></div>");
      sb.append("\n           </td>");
      
      return sb.toString();
   }
   
   // Builds a month cell date
   private String getDisplayDate(Calendar primaryCal, Calendar secondaryCal, I18nFacade facade, Locale secondaryLocale)
   {
      String date = facade.getString(secondaryLocale, "calendar.date" + primaryCal.get(Calendar.DAY_OF_MONTH));
      
      if (secondaryCal != null)
      {
         mFormatter.applyPattern(facade.getString(secondaryLocale, "calendar.secondaryDate"));
         if (primaryCal.get(Calendar.DAY_OF_MONTH) == 1)
         {
            String secondaryDate = facade.formatDate(secondaryLocale, primaryCal.getTime(), (Calendar) secondaryCal.clone(), DateFormat.MEDIUM);
            String[] args = {secondaryDate};
            date += " " + mFormatter.format(args);
         }
         else
         {
            String[] args = {Integer.toString(secondaryCal.get(Calendar.DATE))};
            date += " " + mFormatter.format(args);
         }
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
