package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.psw.wcl.tags.core.form.WTextEntryTag;
import com.ibm.workplace.util.portal.wcl.widget.WDateChooser;
import com.ibm.wps.psw.wcl.util.globPrefs.WpsPortalGlobalizationPreferencesHelper;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is a custom tag handler class for a date chooser component.
 * This class extends
 * <code>{@link com.ibm.psw.wcl.tags.core.form.WTextEntryTag com.ibm.psw.wcl.tags.core.form.WTextEntryTag}</code>.
 * <P>
 * Our looks and behaves almost exactly like the WTextEntryTag at this point.
 * </P>
 *
 */

public class DateRangeChooserTag  extends WTextEntryTag
{
  /** Text date attributes */
  private String selectedDate = null;
  private String firstSelectableDate = null;
  private String lastSelectableDate = null;
  private String dateFormatPattern = null;
  private String yearStart = null;
  private String firstDayOfWeek = null;
  private String visibleYears = null;
  private String weekendDays = null;
  private String dateStyle = null;
  private String chooserStyle = null;

  /** Text date object */
  private WDateChooser dateChooser = null;


  // -- public methods

  /**
   * @return the date chooser component
   */
  public WComponent getComponent ()
   { return dateChooser; }

  /**
   * @param String
   */
  public void setSelectedDate (String selectedDate)
   { this.selectedDate = selectedDate; }

  /**
   * @param String
   */
  public void setFirstSelectableDate (String firstSelectableDate)
   { this.firstSelectableDate = firstSelectableDate; }

  /**
   * @param String
   */
  public void setLastSelectableDate (String lastSelectableDate)
   { this.lastSelectableDate = lastSelectableDate; }

  /**
   * @param String
   */
  public void setDateFormatPattern (String dateFormatPattern)
   { this.dateFormatPattern = dateFormatPattern; }

  /**
   * @param String
   */
  public void setYearStart (String yearStart)
   { this.yearStart = yearStart; }

  /**
   * @param String
   */
  public void setFirstDayOfWeek (String firstDayOfWeek)
   { this.firstDayOfWeek = firstDayOfWeek; }

  /**
   * @param String
   */
  public void setVisibleYears (String visibleYears)
   { this.visibleYears = visibleYears; }

  /**
   * @param String
   */
  public void setWeekendDays (String weekendDays)
   { this.weekendDays = weekendDays; }

  /**
   * @param String
   */
  public void setChooserStyle (String chooserStyle)
   { this.chooserStyle = chooserStyle; }

  /**
   * @param String
   */
  public void setDateStyle (String dateStyle)
   { this.dateStyle = dateStyle; }

   
  /**
   * Sets all the properties for this date chooser component 
   *
   * @pararm WDateChooser   the date chooser component 
   */
  protected void setWDateChooserAttributes (WDateChooser dateChooser)
              throws JspException
  {
      // get global preferences from context
      PortalGlobalizationPreferences globPrefs = null;
      // Without this request attribute there is no portlet context, so default globalization
      // preferences are used.
      PortletConfig  config = (PortletConfig)pageContext.getRequest().getAttribute("javax.portlet.config");

      // In case we're running outside of a Portlet context.
      if(config != null)
      {
          globPrefs = WpsPortalGlobalizationPreferencesHelper.getGlobalizationPreferences(
    	       config.getContext(), 
               (PortletRequest)pageContext.getRequest().getAttribute("javax.portlet.request"));
      }
      else
      {
          globPrefs = new PortalGlobalizationPreferences();
      }
      
    // All attributes are applied only when a chooser exists. Otherwise the method only resolves
    // preferences.
    if (dateChooser != null)
    {
      dateChooser.setGlobPrefs( globPrefs );
          
      // date format pattern
      if (dateFormatPattern != null)
        dateChooser.setDateFormatPattern( dateFormatPattern );
      
      // Set year start
      if (yearStart != null)
      {
          // yearStart must hold an integer. A non-numeric value throws NumberFormatException here,
          // not a JspException.
          dateChooser.set2DigitYearStart(new Integer(yearStart)); 
      }
          
      // Set first day of week
      if (firstDayOfWeek != null)
      {
          dateChooser.setFirstDayOfWeek(new Integer(firstDayOfWeek)); 
      }
      else
      {
          // When the tag gives no first day of week, the user's globalization preference is used.
          dateChooser.setFirstDayOfWeek(globPrefs.getUIFirstDayOfWeek()); 
      }

      // Set visible years
      if (visibleYears != null)
      {
          dateChooser.setVisibleYears(new Integer(visibleYears)); 
      }

      if (weekendDays != null)
      {
          // Days are comma-separated integers. The set drops duplicate tokens, so "1,7,7" yields
          // two entries in set iteration order, not input order. Tokens are not trimmed, so " 7"
          // fails parseInt. An empty string yields no tokens, and the weekend days are left unset.
          StringTokenizer t = new StringTokenizer(weekendDays, ",");

          HashSet hs = new HashSet();
          while (t.hasMoreTokens()) { hs.add(t.nextToken()); }

          if (!hs.isEmpty())
          {
              int[] intArray = new int[hs.size()];
              int count = 0;

              for (Iterator iter = hs.iterator(); iter.hasNext(); count++) 
              { 
                  String day = (String) iter.next();
                  try
                  {
                      intArray[count] = Integer.parseInt(day);
                  }
                  catch (NumberFormatException e)
                  {
              	      throw new JspException("Non-integer weekend day: " + day, e);
                  }
              }

              dateChooser.setWeekendDays(intArray); 
          }
      }


      // -- make sure the tag is contained in a FoundationTag
      FoundationTag foundTag = (FoundationTag)findAncestorWithClass (this, FoundationTag.class);
      // The chooser must sit inside a FoundationTag, or configuration stops with an exception.
      if (foundTag == null)
        throw new JspTagException ("Error. WDateChooser tag must be nested inside of a WFoundation tag");
        
      // date selection, first selectable, and last selectable
      SimpleDateFormat selDateFormat = new SimpleDateFormat ("yyyy-MM-dd");
      // Parsing uses the portal time zone and the chooser's two-digit year start. That start must
      // already be set above, so the yearStart attribute affects how the dates are read.
      selDateFormat.setTimeZone( globPrefs.getJdkTimeZone() );
      selDateFormat.set2DigitYearStart( dateChooser.get2DigitYearStartDate() );

      // These formatters handle the case where the date strings may have been stored in the bean
      // in the default Date.toString() form.

      SimpleDateFormat jstFormat = new SimpleDateFormat ("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
      jstFormat.setTimeZone(TimeZone.getDefault());

      if (selectedDate != null)
      {
         // Any failure of the yyyy-MM-dd parse falls back to the toString form. A JspException is
         // thrown only if both fail.
         try
         { dateChooser.setSelectedDate( selDateFormat.parse(selectedDate) ); }
         catch (Exception e) 
         {
             try
             {
                 dateChooser.setSelectedDate( jstFormat.parse(selectedDate) );           
             }
             catch (ParseException pe)
             {       
          	     throw new JspException ("Error parsing selected date: " + selectedDate + ". Use date pattern: yyyy-MM-dd", pe);
             }
         }   
      }
      if (firstSelectableDate != null)
      {
         try
         { dateChooser.setFirstSelectableDate( selDateFormat.parse(firstSelectableDate) ); }
     	 catch (Exception e) 
     	 {
            try
            {
            	dateChooser.setFirstSelectableDate( jstFormat.parse(firstSelectableDate) );           
            }
            catch (ParseException pe)
            {       
             	throw new JspException ("Error parsing selected date: " + firstSelectableDate + ". Use date pattern: yyyy-MM-dd", pe);
            }
         }   
      }
      if (lastSelectableDate != null)
      {
         try
         { dateChooser.setLastSelectableDate( selDateFormat.parse(lastSelectableDate) ); }
         catch (Exception e) 
         {
            try
            {
             	dateChooser.setLastSelectableDate( jstFormat.parse(lastSelectableDate) );           
            }
	        catch (ParseException pe)
            {       
             	throw new JspException ("Error parsing selected date: " + lastSelectableDate + ". Use date pattern: yyyy-MM-dd", pe);
            }
     	 }   
      }

      // Set date style 
      if (dateStyle != null)
      {    
          // Matching ignores case. Any other value leaves the chooser's own default style.
          if (dateStyle.compareToIgnoreCase ("SHORT") == 0)
          {
              dateChooser.setDateStyle( DateFormat.SHORT );            
          }
          else if (dateStyle.compareToIgnoreCase ("MEDIUM") == 0)
          {
              dateChooser.setDateStyle( DateFormat.MEDIUM );            
          }
          else if (dateStyle.compareToIgnoreCase ("LONG") == 0)
          {
              dateChooser.setDateStyle( DateFormat.LONG );            
          }
          else if (dateStyle.compareToIgnoreCase ("FULL") == 0)
          {
              dateChooser.setDateStyle( DateFormat.FULL );            
          }
      }
      
      // Set the chooser style
      dateChooser.setChooserStyle( "selectable" );

      // The text entry and input attributes from the superclass tags are applied after the
      // chooser-specific ones.
      setWTextEntryAttributes (dateChooser);
      setAWInputComponentAttributes(dateChooser);

    }
  }
  
  /**
   * <p>Processes the start tag. Similar to <code>WInputComponentTag.doStartTag()</code>.
   * If no date chooser exists in the object scope yet, one is created and
   * configured with values from this tag.</P>
   *
   * @exception JspException if a JSP exception has occurred
   */
  public int doStartTag () throws JspException
  {
      //  -- make sure the tag is contained in a FoundationTag.
      FoundationTag containerTag = (FoundationTag)findAncestorWithClass (this, FoundationTag.class);
      if (containerTag != null)
      {
		  // get the object scope and the date chooser component
          containerTag.getObjectScope();
          // A chooser already held in the object scope is reused and only gets fresh preferences.
          // Tag attributes are applied, and the body evaluated, only when the chooser is first
          // created.
          dateChooser = (WDateChooser)getComponentFromObjectScope();

          if (dateChooser == null)
          {
              dateChooser = getNewWDateChooser ();
              putComponentInObjectScope(dateChooser);
              return BodyTag.EVAL_BODY_TAG;
          }
          else
          {
              // get global preferences from context
              PortalGlobalizationPreferences globPrefs = null;
              PortletConfig  config = (PortletConfig)pageContext.getRequest().getAttribute("javax.portlet.config");

              // In case we're running outside of a Portlet context.
              if(config != null)
              {
                  globPrefs = WpsPortalGlobalizationPreferencesHelper.getGlobalizationPreferences(
        	           config.getContext(), 
                       (PortletRequest)pageContext.getRequest().getAttribute("javax.portlet.request"));
              }
              else
              {
                  globPrefs = new PortalGlobalizationPreferences();
              }

              dateChooser.setGlobPrefs( globPrefs );
          }
      }
      else
      {
          throw new JspTagException ("Error. WDateChooser tag must be nested inside of a WFoundation tag");
      }
      
      return Tag.SKIP_BODY;
  }
  
  /**
   * @exception JspException if a JSP exception has occurred
   */
  public com.ibm.workplace.util.portal.wcl.widget.WDateChooser getNewWDateChooser () throws JspException
  {
      dateChooser = new WDateChooser ();

      // we need to note that this tag is creating this component, so that if any other jsp
	  // includes a 'text' tag for the same component, it won't get the instance we've created here.
	  isCreationTime = true;
      setWDateChooserAttributes (dateChooser);
      return dateChooser;
  }

  /**
   * Skips any further body evaluation.
   */
  public int doAfterBody ()
  {
	  return Tag.SKIP_BODY;
  }

  /**
   * @exception JspException if a JSP exception has occurred
   */
   public int doEndTag () throws JspException
  {
      // This runs before reset because reset nulls dateChooser. reset runs even on the error path,
      // so the handler keeps no state into its next use.
      boolean isContained = addComponentToContainer(dateChooser);

	  // reset instance variables
	  reset();

      if (!isContained)
      {
          throw new JspTagException ("Error: WDateChooser tag must be nested " + "inside a container tag.  The top-most container tag must " + "be a Foundation tag.");
      }

      return Tag.EVAL_PAGE;
   }

  
  /**
   * Releases all of the resources of the object.
   */
  protected void reset ()
  {
	  // invoke common reset of superclass.
	  super.reset();

	  // Every attribute is cleared so a reused tag handler does not carry values from an earlier
	  // tag.
	  selectedDate = null;
	  firstSelectableDate = null;
	  lastSelectableDate = null;
	  dateFormatPattern = null;
	  yearStart = null;
	  firstDayOfWeek = null;
	  visibleYears = null;
	  weekendDays = null;
	  dateChooser = null;
	  dateStyle = null;
	  chooserStyle = null;
  }
  
}
