package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BookingDetailsAction extends LMSAction implements ActionConstants
{
   /*(non-Javadoc)
    * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
      throws IOException, ServletException 
   {
      // Retrieve the click event name
      CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) this.getWizard(request);
      // The mapping must supply a BookingDetailsForm and the session wizard must be a
      // CatalogOfferingsWizard, or these casts throw ClassCastException.
      BookingDetailsForm bookingForm = (BookingDetailsForm) form;
      String userEvent = bookingForm.getUserEvent();
      
      ActionForward forward = null;
      
      // Check if the form has been saved
      if ( userEvent.equals("save") )
      {
         // Get the wizard components
         BookingHelper booking = wizard.getSelectedBooking();       
         // processBooking returns true once the booking has been updated and false when validation
         // failed, so true here is the success path.
         boolean fError = processBooking(booking, bookingForm, request );

         // After a successful save the popup closes and the parent offering form is submitted
         // again.
         if( true == fError )
         {
            // Flag the wizard that the prepopulate has to be done using 
            // db data next time
            booking.setInitUsingBookingReq( false );     
            // Set the request attribute for the parent form name
            request.setAttribute("formName", "offeringDetailsForm");
            forward = mapping.findForward("closePopupWithSubmit");
         }
         else
         {
            // Validation failed: the same page is shown again with the error list and the posted
            // values kept.
            forward = mapping.findForward("success");       
         }
      }
      else
      {
         // Any event other than "save" only selects which booking helper the wizard works on.
         String strIndex = request.getParameter("index");
         if (strIndex != null)
         {
            // The index must be a decimal integer; a non-numeric value raises
            // NumberFormatException.
            wizard.setHelperIndex (Integer.parseInt(strIndex));
         }
         forward = mapping.findForward("success");
      }
      
      return forward;
   }

   /*
    * This method validates the contents of the booking item and copies them into the booking.
    * @return true if the booking was updated; false if the form validation failed
    */
   private boolean processBooking( BookingHelper booking, BookingDetailsForm bookingForm, HttpServletRequest request )
   {                   
      // Validate the content entered by the user
      if( false == validateForm(bookingForm, request) )
         return false;              
      
      // Every date and time below is built in the user's own timezone preference.
      I18nFacade facade = JspUtil.getFacade(request);     
      User user = JspUtil.getUser(request);    
      String timezone = user.getTimezonePreference();


      // Set details into helper to create the object entity
      booking.setTitle(bookingForm.getTitle());
      booking.setDescription(bookingForm.getDescription());
      
      // Frequency is always forced to 1; the day count is carried by duration instead.
      booking.setBlocktype(bookingForm.getBlockType());
      // Set the frequency to 1. This field is redundant.
      booking.setFrequency( 1 );
      // If a duration is not specified, default it to 1.
      int duration = bookingForm.getDuration(); 
      // A duration of 0 becomes 1 day, matching the default the form applies when it loads an
      // existing booking.
      if ( 0 == duration )
      {
         duration = 1;
      }
      booking.setDuration(duration);
      
      // If any part of the start date is empty, this whole block is skipped and the booking's
      // start date, end date and times are left as they were.
      if (!("".equals(bookingForm.getStartYear())) && !("".equals(bookingForm.getStartMonth())) &&
          !("".equals(bookingForm.getStartDay())))
      {
         // Start date at midnight in the user's timezone
         Timestamp timestamp = facade.getTimestamp(timezone, bookingForm.getStartYear(), bookingForm.getStartMonth(),
                                                   bookingForm.getStartDay(), "0", "0", "AM" );

         // The start date and the duration must both be set before the end date is generated from
         // them.
         booking.setStartDate(timestamp);
         
         // Generate the endDate which differs from the startDate only if the duration spans multiple days
         Date endDate = booking.generateEndDate();
         booking.setEndDate( endDate );
         
         // The start time is kept only when hour, minute and AM/PM are all given; otherwise any
         // stored start time is cleared.
         if (!("".equals(bookingForm.getStartHour())) && !("".equals(bookingForm.getStartMin())) && 
             !("".equals(bookingForm.getStartAMPM())))
         {
            timestamp = facade.getTimestamp(timezone, bookingForm.getStartYear(), bookingForm.getStartMonth(),
                                            bookingForm.getStartDay(), bookingForm.getStartHour(),
                                            bookingForm.getStartMin(), bookingForm.getStartAMPM());
            booking.setStartTime(timestamp);
         }
         else
         {
            booking.setStartTime(null);
         }
            
         // The end time is built on the generated end date rather than the start date, so a
         // booking that spans several days ends on its last day.
         if (!("".equals(bookingForm.getEndHour())) && !("".equals(bookingForm.getEndMin())) && 
             !("".equals(bookingForm.getEndAMPM())))
         {
            // Endtime is specified; it is generated on the end date of the booking
            timestamp = generateEndTime(facade, JspUtil.getLocale(request), timezone, 
                        endDate, bookingForm.getEndHour(), bookingForm.getEndMin(), bookingForm.getEndAMPM() );
            booking.setEndTime(timestamp);
         }
         else
         {
            booking.setEndTime(null);
         }
      }

      // Set the equipmentRequest
      String strEquipmentRequest = bookingForm.getEquipmentRequest();
      // A null or empty comment removes the equipment request from the booking.
      if ( null != strEquipmentRequest && strEquipmentRequest.length() != 0 )
      {
         // Need to create a equipmentRequest
         EquipmentRequestBean equipmentRequest = booking.getEquipmentRequest();
         // An existing request bean is reused, so only its comment and requestor are replaced.
         if ( null == equipmentRequest )
         {
            equipmentRequest = new EquipmentRequestBean();
         }
         equipmentRequest.setRequestorComment( strEquipmentRequest );
         // The requestor is always the user who saves the form.
         equipmentRequest.setRequestorOid( user.getOid() ); 
         
         booking.setEquipmentRequest(equipmentRequest);
      }
      else
      {
         // Clear the booking association
         booking.setEquipmentRequest( null );
      }
      
      return true;
   }

   /*
    * Generates the endtime of the given booking period. 
    * @param facade the I18n facade 
    * @param locale the locale used for the date calculations
    * @param tz the timezone with respect to the start time data
    * @param endDate the end date
    * @param hour the endtime hour
    * @param min the endtime minute
    * @param ampm the endtime am/pm
    * @return the generated endtime 
    */
   private Timestamp generateEndTime(I18nFacade facade, Locale locale, String tz, Date endDate, 
                                     String hour, String min, String ampm ) 
   {
      // The end date's year, month and day are read in the same timezone that the timestamp is
      // later built in, so the calendar day cannot shift.
      int mth = facade.getMonth(locale, tz, endDate);
      int day = facade.getDayOfMonth(locale, tz, endDate);
      int year = facade.getYear(locale, tz, endDate);
      // Hour and minute must be decimal strings; validateInput checks them as numeric before this
      // runs.
      int hr = Integer.parseInt(hour);
      int m = Integer.parseInt(min);
      // If no marker is given, the value 3 is passed on unchanged; any marker other than "AM"
      // counts as PM.
      int meridian = 3;
      if(ampm != null) 
      {
         // 0 is AM, 1 is PM
         meridian = ampm.equals("AM") ? 0 : 1; 
      }
      
      return facade.getTimestamp( tz, year, mth, day, hr, m, meridian );  
   }

   /*
    * @return true if the form validation is successful; otherwise false
    */
   private boolean validateForm( BookingDetailsForm bookingForm, HttpServletRequest request )
   {
      // By default, it is considered a successfule operation
      boolean fStatus = true;      
      
      // Validate the input
      Hashtable errorList = bookingForm.validateInput(request);
      if (errorList.size() > 0) 
      {
         // Validation error occurs. Raise the stale attribute and obtain the original input.
         request.setAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN, "true");
         bookingForm.setErrorList(errorList);
         fStatus = false;
      }
      
      return fStatus;
   }
}
