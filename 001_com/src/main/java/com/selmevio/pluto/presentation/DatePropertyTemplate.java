package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Specifies the properties of a date element such as its content validity range.
 */
public class DatePropertyTemplate extends AbstractPropertyTemplate
{

  /**
   * The resource bundle for error messages
   */
  private static final String RESOURCE_KEY = "com.selmevio.pluto.presentation.validation"; //$NON-NLS-1$

  /**
   * The logger.
   */
  protected static final Logger s_log = WCMLogger.getLogger(DatePropertyTemplate.class);


  /**
   * Constructor for use in persistent version of this object.
   * Not API.
   * 
   * @param args the persistency constructor argument passed to the superclass.
   */
  protected DatePropertyTemplate(PersistencyConstructorArgument args)
  {
    super(args);
  }

  /**
   * Public API for creating a new <code>DatePropertyTemplate</code> instance.
   */
  public DatePropertyTemplate()
  {
    super();
  }

  /**
   * Value object cast from the Object passed to validate and validateTemplate; any other type
   * throws ClassCastException. dateType picks the format used in warnings (1 date, 2 time,
   * anything else both). creationDate is the reference for offset-from-creation bounds.
   */
  public static class DatePropertyValue
  {
    public int dateType;
    public Date dateValue;
    public Date creationDate;
  }

  /**
   * @see AbstractPropertyTemplate#validate(Object, String, Locale)
   */
  public MessageContainer validate(Object value,
                                   String propertyName,
                                   Locale locale)
  {
    // A missing value gives only the mandatory error, and range checks run only when a value
    // exists. Range violations are added as warnings, not errors, so containsErrors stays false
    // for them.
    MessageContainer messages = new MessageContainer();
    DatePropertyValue dpValue = (DatePropertyValue)value;
    Date stored = dpValue.dateValue;

    if (stored == null)
    {
      TemplateUtils.addMandatoryError(this, messages, locale, propertyName);
    }
    else
    {
      DateCmpnt.validateDate(messages, stored, propertyName, locale);

      DateFormat dfmt = null;
      // 1 = date only, 2 = time only, anything else = date and time
      switch (dpValue.dateType)
      {
        case 1:
          dfmt = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
          break;
        case 2:
          dfmt = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
          break;
        default :
          dfmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                DateFormat.SHORT,
                                                locale);
      }

      Date creationDate = dpValue.creationDate;

      // Both bounds are resolved from the creation date. With a null creation date, an
      // offset-from-creation start stays open, but an offset-from-creation end is computed from
      // the current time.
      Date minDate = getFirstValidDate(creationDate); 
      Date maxDate = getLastValidDate(creationDate);
      // When both bounds exist, the BETWEEN message is used for either violation, so the whole
      // range is shown.
      boolean twoDates = (minDate != null && maxDate != null);

      if (minDate != null)
      {
        // The minimum is compared to the minute, so a value in the same minute is accepted. For
        // example, 10:00:45 passes against a minimum of 10:00:00.
        if (compareAbsoluteTimeInMinutes(minDate, stored) > 0)
        {
          if (twoDates)
          {
            messages.warning(
              ResourceBundleUtils.getFormattedString(
                RESOURCE_KEY, 
                "SERV_VALIDATION_BETWEEN",  //$NON-NLS-1$
                new Object[] { propertyName, 
                               dfmt.format(minDate), 
                               dfmt.format(maxDate) },
                locale));
          }
          else
          {
            messages.warning(
              ResourceBundleUtils.getFormattedString(
                RESOURCE_KEY, 
                "SERV_VALIDATION_DATE_ON_OR_AFTER",  //$NON-NLS-1$
                new Object[] { dfmt.format(minDate), propertyName },
                locale));
          }
        }
      }

      // The maximum is compared with Date.compareTo, to the millisecond.
      if (maxDate != null && maxDate.compareTo(stored) < 0)
      {
        if (twoDates)
        {
          messages.warning(
            ResourceBundleUtils.getFormattedString(
              RESOURCE_KEY, 
              "SERV_VALIDATION_BETWEEN",  //$NON-NLS-1$
              new Object[] { propertyName, 
                             dfmt.format(minDate), 
                             dfmt.format(maxDate) },
              locale));
        }
        else
        {
          messages.warning(
            ResourceBundleUtils.getFormattedString(
              RESOURCE_KEY, 
              "SERV_VALIDATION_DATE_ON_OR_BEFORE",  //$NON-NLS-1$
              new Object[] { dfmt.format(maxDate), propertyName },
              locale));
        }
      }
    }

    return messages;
  }

  /**
   * @param first the first date to compare
   * @param second the second date to compare
   * @return 0 if both dates are identical to the minute, -1 if first date is 
   *         earlier than second, 1 if second is earlier than first.
   */
  public int compareAbsoluteTimeInMinutes(Date first, Date second)
  {
    // Integer division drops seconds and milliseconds. For example, 90000 ms and 119999 ms both
    // give minute 1 and compare equal.
    long x = (first.getTime() / 60000);
    long y = (second.getTime() / 60000);

    if (x > y) return 1;
    else if (x == y) return 0;
    return -1;
  }

  /**
   * @see AbstractPropertyTemplate#validateTemplate(Object, String, Locale)
   */
  public MessageContainer validateTemplate(Object value,
                                           String propertyName,
                                           Locale locale)
  {
    // Bundle holding the captions for the specific start and end date fields; error texts come
    // from RESOURCE_KEY.
    String keyStart = "com.selmevio.pluto.serverbundle"; //$NON-NLS-1$
    MessageContainer messages = new MessageContainer();
    Object[] args = { propertyName };

    // intValue() requires the start date type to be set, because there is no OPEN default here as
    // in getFirstValidDate. The same holds for the end type below.
    if (getStartDateType().intValue() == DatePropertyTemplate.DATE_TYPE_SPECIFIC)
    {
      if (getStartDate() == null)
      {
        messages.error(
          ResourceBundleUtils.getFormattedString(
            RESOURCE_KEY,
            "SERV_VALIDATION_START_DATE_EMPTY",  //$NON-NLS-1$
            args,
            locale));
      }
      else
      {
        // The property name is prefixed so date validation messages identify which bound failed.
        String caption = propertyName + " " + //$NON-NLS-1$
                         ResourceBundleUtils.getString(
                           keyStart, 
                           "DATE_CMPNT_SPECIFIC_START_DATE", //$NON-NLS-1$
                           locale);
        DateCmpnt.validateDate(
          messages,  
          getStartDate(), 
          caption, 
          locale);


      }
    }

    if (getEndDateType().intValue() == DatePropertyTemplate.DATE_TYPE_SPECIFIC)
    {
      if (getEndDate() == null)
      {
        messages.error(
          ResourceBundleUtils.getFormattedString(
            RESOURCE_KEY,
            "SERV_VALIDATION_END_DATE_EMPTY",  //$NON-NLS-1$
            args,
            locale));
      }
      else
      {
        String caption = propertyName + " " + //$NON-NLS-1$
                         ResourceBundleUtils.getString(
                           keyStart, 
                           "DATE_CMPNT_SPECIFIC_END_DATE", //$NON-NLS-1$
                           locale);

        DateCmpnt.validateDate(
          messages,  
          getEndDate(), 
          caption, 
          locale);
      }
    }

    // There is no creation date at template level, so offset bounds are resolved against the
    // current time.
    Date now = new Date();
    Date min = getFirstValidDate(now);
    Date max = getLastValidDate(now);

    if (min != null && max != null)
    {
      // Equal bounds are also an error, because the range must be strictly increasing. With start
      // +2 days and end +1 day from creation, max precedes min for any reference time.
      if (max.compareTo(min) <= 0)
      {
        messages.error(
          ResourceBundleUtils.getFormattedString(
            RESOURCE_KEY, 
            "SERV_VALIDATION_END_DATE_BEFORE_START",  //$NON-NLS-1$
            args,
            locale));
      }
    }

    DatePropertyValue pValue = (DatePropertyValue)value;
    // The default value is optional at template level; only its date is checked.
    if (pValue.dateValue != null)
    {
      DateCmpnt.validateDate(messages, pValue.dateValue, propertyName, locale);
    }

    // For a hidden element, the stored value must also pass content validation. Only errors count,
    // so out-of-range warnings from validate never trigger this.
    if (!messages.containsErrors() && isHidden())
    {
      MessageContainer container = this.validate(value, propertyName, locale);
      if (container.containsErrors())
      {
        // The hidden-invalid message is added before the detailed errors so it comes first.
        TemplateUtils.addHiddenInvalidError(
          messages, 
          locale, 
          propertyName);

        messages.addAll(container);
      }
    }

    return messages;
  } 

  /**
   * @param current The reference date for evaluating what is the first appropriate date to use.
   * @return the first valid date using the current date.
   */
  public Date getFirstValidDate(Date current)
  {
    Date firstDate = null;
    // A missing start type is treated as OPEN.
    int startDateType = (getStartDateType() == null ? 
                          DATE_TYPE_OPEN : getStartDateType().intValue());

    switch (startDateType)
    {
      case DATE_TYPE_OPEN:
        firstDate = null;
        break;
      case DATE_TYPE_OFFSET_CREATION:
        // With no reference date, an offset-from-creation start is left open (null).
        if (current == null)
        {
          firstDate = null;
        }
        else
        {
          firstDate = offset(current, 
                             getStartOffsetDays(), 
                             getStartOffsetHours(), 
                             getStartOffsetMinutes());
        }
        break;
      case DATE_TYPE_SPECIFIC:
        firstDate = getStartDate();
        break;
      // DATE_TYPE_OFFSET_START and any unknown value leave the start open.
      default :
        // Nothing to do yet.
    }

    return firstDate;
  }

  /**
   * @param current The reference date for evaluating what is the last appropriate date to use.
   * @return a valid last date using the current date.
   */
  public Date getLastValidDate(Date current)
  {
    Date lastDate = null;
    // A missing end type is treated as OPEN.
    int endDateType = (getEndDateType() == null ? 
                        DATE_TYPE_OPEN : getEndDateType().intValue());

    switch (endDateType)
    {
      case DATE_TYPE_OPEN:
        lastDate = null;
        break;
      case DATE_TYPE_OFFSET_CREATION:
        // Unlike the start, an offset-from-creation end with no reference date is computed from
        // the current time.
        if (current == null)
        {
          current = new Date();
        }
        lastDate = offset(current, 
                          getEndOffsetDays(), 
                          getEndOffsetHours(), 
                          getEndOffsetMinutes());
        break;
      case DATE_TYPE_OFFSET_START:
        // The end chains through the resolved start. For example, with start +1 day from creation
        // and end +2 hours from start, the end is 1 day and 2 hours after creation. An open start
        // leaves the end open too.
        Date start = getFirstValidDate(current);
        if (start != null)
        {
          lastDate = offset(start, 
                            getEndOffsetDays(), 
                            getEndOffsetHours(), 
                            getEndOffsetMinutes());
        }
        else
        {
          lastDate = null;
        }
        break;
      case DATE_TYPE_SPECIFIC:
        lastDate = getEndDate();
        break;
      default :
        // Nothing to do yet.
    }
    return lastDate;
  }

  /**
   * Days, hours and minutes are added in that order in the default time zone. Adding DATE keeps
   * the time of day, so across a daylight-saving change one day is not always 24 hours. Negative
   * values move backwards. The Integer offset getters are unboxed at the call, so an unset offset
   * attribute throws NullPointerException.
   */
  protected Date offset(Date src, int days, int hours, int minutes)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTime(src);
    cal.add(Calendar.DATE, days);
    cal.add(Calendar.HOUR, hours);
    cal.add(Calendar.MINUTE, minutes);
    return cal.getTime();
  }

  /**
   * Indicates that this date type is open-ended.
   */
  public static final int DATE_TYPE_OPEN = 0;

  /**
   * Indicates a date type that offsets from the creation date.
   */
  public static final int DATE_TYPE_OFFSET_CREATION = 1;

  /**
   * Indicates a date type that offsets from the start date.
   * This is only valid when used for the end date.
   */
  public static final int DATE_TYPE_OFFSET_START = 2;

  /**
   * Indicates that this date type is user-defined.
   */
  public static final int DATE_TYPE_SPECIFIC = 3;

  // "START_DATE_TYPE"
  private static final String START_DATE_TYPE = 
    "START_DATE_TYPE"; //$NON-NLS-1$

  // "START_OFFSET_DAYS"
  private static final String START_OFFSET_DAYS = 
    "START_OFFSET_DAYS"; //$NON-NLS-1$

  // "START_OFFSET_HOURS"
  private static final String START_OFFSET_HOURS = 
    "START_OFFSET_HOURS"; //$NON-NLS-1$

  // "START_OFFSET_MINUTES"
  private static final String START_OFFSET_MINUTES = 
    "START_OFFSET_MINUTES"; //$NON-NLS-1$

  // "START_DATE"
  private static final String START_DATE = 
    "START_DATE"; //$NON-NLS-1$

  // "END_DATE_TYPE"
  private static final String END_DATE_TYPE = 
    "END_DATE_TYPE"; //$NON-NLS-1$

  // "END_OFFSET_DAYS"
  private static final String END_OFFSET_DAYS = 
    "END_OFFSET_DAYS"; //$NON-NLS-1$

  // "END_OFFSET_HOURS"
  private static final String END_OFFSET_HOURS = 
    "END_OFFSET_HOURS"; //$NON-NLS-1$

  // "END_OFFSET_MINUTES"
  private static final String END_OFFSET_MINUTES = 
    "END_OFFSET_MINUTES"; //$NON-NLS-1$

  // "END_DATE"
  private static final String END_DATE = 
    "END_DATE"; //$NON-NLS-1$

  // "DATE_TYPE"
  private static final String DATE_TYPE = 
    "DATE_TYPE"; //$NON-NLS-1$

  /**
   * @return The specific calendar date that this date must be on or before.
   */
  public Date getEndDate()
  {
    return (Date) getAttribute(END_DATE);
  }

  /**
   * Sets the specific calendar date that this date must be on or before.
   * @param date The latest date that this date is assumed.
   */
  public void setEndDate(Date date)
  {
    setAttribute(END_DATE, date);
  }

  /**
   * @return How the end date is evaluated relative to the 
   *         start date and creation date. One of:
   *         <ul>
   *          <li>DATE_TYPE_OPEN</li>
   *          <li>DATE_TYPE_OFFSET_CREATION</li>
   *          <li>DATE_TYPE_OFFSET_START</li>
   *          <li>DATE_TYPE_SPECIFIC</li>
   *       </ul>
   */
  public Integer getEndDateType()
  {
    return (Integer) getAttribute(END_DATE_TYPE);
  }

  /**
   * Specifies how the end date is evaluated relative to the 
   * start date and creation date.
   * @param type One of:
   *            <ul>
   *              <li>DATE_TYPE_OPEN</li>
   *              <li>DATE_TYPE_OFFSET_CREATION</li>
   *              <li>DATE_TYPE_OFFSET_START</li>
   *              <li>DATE_TYPE_SPECIFIC</li>
   *            </ul>
   */
  public void setEndDateType(Integer type)
  {
    setAttribute(END_DATE_TYPE, type);
  }

  /**
   * Specifies how the end date is evaluated relative to the 
   * start date and creation date.
   * @param type One of:
   *            <ul>
   *              <li>DATE_TYPE_OPEN</li>
   *              <li>DATE_TYPE_OFFSET_CREATION</li>
   *              <li>DATE_TYPE_OFFSET_START</li>
   *              <li>DATE_TYPE_SPECIFIC</li>
   *            </ul>
   */
  public void setEndDateType(int type)
  {
    setEndDateType(Integer.valueOf(type));
  }

  /**
   * @return The number of days in the end date offset.
   */
  public Integer getEndOffsetDays()
  {
     return (Integer) getAttribute(END_OFFSET_DAYS);
  }

  /**
   * Sets the number of days in the end date offset.
   * @param days The number of days after.
   */
  public void setEndOffsetDays(Integer days)
  {
    setAttribute(END_OFFSET_DAYS, days);
  }

  /**
   * @return The number of hours in the end date offset.
   */
  public Integer getEndOffsetHours()
  {
     return (Integer) getAttribute(END_OFFSET_HOURS);
  }

  /**
   * Sets the number of hours in the end date offset.
   * @param hours The number of hours after.
   */
  public void setEndOffsetHours(Integer hours)
  {
    setAttribute(END_OFFSET_HOURS, hours);
  }

  /**
   * @return The number of minutes in the end date offset.
   */
  public Integer getEndOffsetMinutes()
  {
     return (Integer) getAttribute(END_OFFSET_MINUTES);
  }

  /**
   * Sets the number of minutes in the end date offset.
   * @param minutes The number of minutes after.
   */
  public void setEndOffsetMinutes(Integer minutes)
  {
    setAttribute(END_OFFSET_MINUTES, minutes);
  }

  /**
   * @return The specific calendar date that this date must be on or after.
   */
  public Date getStartDate()
  {
    return (Date) getAttribute(START_DATE);
  }

  /**
   * Sets the specific calendar date that this date must be on or after.
   * @param date The earliest date that this date is assumed.
   */
  public void setStartDate(Date date)
  {
    setAttribute(START_DATE, date);
  }

  /**
   * @return How the start date is evaluated relative to the creation date. 
   *         One of:
   *         <ul>
   *          <li>DATE_TYPE_OPEN</li>
   *          <li>DATE_TYPE_OFFSET_CREATION</li>
   *          <li>DATE_TYPE_OFFSET_START</li>
   *          <li>DATE_TYPE_SPECIFIC</li>
   *         </ul>
   */
  public Integer getStartDateType()
  {
    return (Integer) getAttribute(START_DATE_TYPE);
  }

  /**
   * Specifies how the start date is evaluated relative to the 
   * creation date.
   * @param type One of:
   *            <ul>
   *              <li>DATE_TYPE_OPEN</li>
   *              <li>DATE_TYPE_OFFSET_CREATION</li>
   *              <li>DATE_TYPE_SPECIFIC</li>
   *            </ul>
   */
  public void setStartDateType(Integer type)
  {
    setAttribute(START_DATE_TYPE, type);
  }

  /**
   * Specifies how the start date is evaluated relative to the 
   * creation date.
   * @param type One of:
   *            <ul>
   *              <li>DATE_TYPE_OPEN</li>
   *              <li>DATE_TYPE_OFFSET_CREATION</li>
   *              <li>DATE_TYPE_SPECIFIC</li>
   *            </ul>
   */
  public void setStartDateType(int type)
  {
    setStartDateType(Integer.valueOf(type));
  }

  /**
   * @return The number of days after creation date this date must get back after.
   */
  public Integer getStartOffsetDays()
  {
     return (Integer) getAttribute(START_OFFSET_DAYS);
  }

  /**
   * Sets the number of days after the creation date this date must get back after.
   * @param days The number of days after.
   */
  public void setStartOffsetDays(Integer days)
  {
    setAttribute(START_OFFSET_DAYS, days);
  }

  /**
   * @return The number of hours after creation date this date must get back after.
   */
  public Integer getStartOffsetHours()
  {
     return (Integer) getAttribute(START_OFFSET_HOURS);
  }

  /**
   * Sets the number of hours after creation date this date must be after.
   * @param hours The number of hours after.
   */
  public void setStartOffsetHours(Integer hours)
  {
    setAttribute(START_OFFSET_HOURS, hours);
  }

  /**
   * @return The number of minutes after creation date this date must get back after.
   */
  public Integer getStartOffsetMinutes()
  {
     return (Integer) getAttribute(START_OFFSET_MINUTES);
  }

  /**
   * Sets the number of minutes after creation date this date must get back after.
   * @param minutes The number of minutes after.
   */
  public void setStartOffsetMinutes(Integer minutes)
  {
    setAttribute(START_OFFSET_MINUTES, minutes);
  }

  /**
   * Return the type (date and/or time) of this date property.
   * @return The type.
   */
  public Integer getDateType()
  {
    return (Integer)getAttribute(DATE_TYPE);
  }

  /**
   * Specify the type (date and/or time) associated with this date property.
   * @param type The date type for this property.
   */
  public void setDateType(Integer type)
  {
    setAttribute(DATE_TYPE, type);
  }

}
