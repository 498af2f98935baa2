package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a Date Cmpnt.
 */
public class DateCmpnt extends Cmpnt<DateCmpnt> {
  private static final long serialVersionUID = 1L;

  public static final int TYPE_DATE_TIME = 0;

  public static final int TYPE_DATE = 1;

  public static final int TYPE_TIME = 2;

  public static final int DEFAULT_DATE_FORMAT = DateFormat.MEDIUM;

  public static final int DEFAULT_TIME_FORMAT = DateFormat.FULL;

  private Date m_date = null;

  private int m_dateType = TYPE_DATE_TIME;

  /**
   * Latest date accepted by validation: 31 December 9999, 23:59:59, in the default time zone at
   * class loading.
   */
  public static final Date MAX_DATE_VALUE;

  private static final Logger s_log = WCMLogger.getLogger(DateCmpnt.class);

  static {
    Calendar maxDateCal = Calendar.getInstance();
    // Calendar months are zero-based, so 11 is December. Milliseconds are not cleared and keep
    // their value from the moment of class loading.
    maxDateCal.set(9999, 11, 31, 23, 59, 59);
    MAX_DATE_VALUE = maxDateCal.getTime();
  }

  /**
   * The no-arg constructor
   */
  public DateCmpnt() {
    super();
  }

  /**
   * The persistency constructor
   * 
   * @param pca
   *          The persistency constructor argument.
   */
  public DateCmpnt(PersistencyConstructorArgument pca) {
    super(pca);
  }

  /**
   * Helper method for obtaining the value of this date Cmpnt as a String.
   * 
   * @param locale
   *          The Locale.
   * @param pattern
   *          The date pattern. If null or empty, will use a default pattern for the locale.
   * @return The String value.
   */
  public String getStringValue(Locale locale, String pattern) {

    // See if there is a pattern to use or not
    if (pattern == null || pattern.equals("")) {
      SimpleDateFormat sdf;

      // Use the default, then.
      switch (getDateType()) {
      case TYPE_DATE:
        // The casts rely on ICU returning a SimpleDateFormat, which toPattern requires.
        sdf = (SimpleDateFormat) DateFormat.getDateInstance(DEFAULT_DATE_FORMAT, locale);
        break;

      case TYPE_TIME:
        sdf = (SimpleDateFormat) DateFormat.getTimeInstance(DEFAULT_TIME_FORMAT, locale);
        break;

      // Any date type other than TYPE_DATE or TYPE_TIME, including values outside the constants,
      // falls back to date and time.
      default:
        sdf = (SimpleDateFormat) DateFormat.getDateTimeInstance(DEFAULT_DATE_FORMAT,
            DEFAULT_TIME_FORMAT, locale);
        break;
      }

      // Take the default pattern
      pattern = sdf.toPattern();
    }

    // Format through CmpntUtils
    if (getDate() != null) {
      return CmpntUtils.formatDate(locale, getDate(), pattern);
    } else {
      // A missing date renders as an empty string, even when a pattern was supplied.
      return "";
    }
  }

  /**
   * Resolves the date cmpnt into a TextCmpnt holding its formatted value.
   * 
   * @see com.selmevio.pluto.cmpnt.Cmpnt#resolve(com.selmevio.pluto.renderer.RenderContext)
   * @param context
   *          The RenderContext in which the Cmpnt is being rendered.
   */
  public Cmpnt[] resolve(RenderContext context) throws AuthorisationException, RepositoryException,
      RenderException {
    // Checked once so that the entry and exit logging share one level test.
    boolean isFinerDebug = s_log.isLoggable(Level.FINER);

    if (isFinerDebug)
      s_log.entering("DateCmpnt", "resolve");

    // The pattern comes from the render context. When it is null or empty, the date type picks a
    // default pattern.
    String pattern = (String) context.getFromExtraData("FORMAT_STRING");
    String dateStringValue = getStringValue(context.getLocale(), pattern);

    if (isFinerDebug) {
      s_log.exiting("DateCmpnt", "resolve", dateStringValue);
    }

    return new Cmpnt<?>[] {new TextCmpnt<String>(dateStringValue)};
  }

  /**
   * Gets the Date of this cmpnt.
   * 
   * @return The Date.
   */
  public Date getDate() {
    return m_date;
  }

  /**
   * Sets the Date of this cmpnt.
   * 
   * @param date
   *          The Date to set.
   */
  public void setDate(Date date) {
    m_date = date;
  }

  /**
   * The format to use for the Date e.g. TYPE_DATE_TIME.
   * 
   * @return the date type, one of the TYPE_ constants
   */
  public int getDateType() {
    return m_dateType;
  }

  /**
   * The format to use for the Date.
   * 
   * @param dateType
   *          The dateType value from the constants.
   */
  public void setDateType(int dateType) {
    m_dateType = dateType;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selmevio.pluto.cmpnt.Cmpnt#checkNull()
   */
  public boolean checkNull() {
    return (m_date == null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selmevio.pluto.cmpnt.Cmpnt#validate(java.util.Locale)
   */
  public MessageContainer validate(Locale locale) {
    MessageContainer mc = super.validate(locale);

    String title = null;

    // Only name the cmpnt by its title when no identity control is attached
    if (getControl(IdentityControl.class) == null)
      title = getCmpntTitle();

    // Only a set date is checked, because validateDate dereferences the date.
    if (m_date != null)
      validateDate(mc, m_date, title, locale);

    return mc;
  }

  /**
   * A helper method to validate a date value <i>silently</i>. This will return false if the date
   * value is not valid according to any rules we currently have set, or true if it's ok to use.
   */
  public static boolean validateDate(Date date) {
    boolean isValid = true;

    // A null date throws NullPointerException here, so callers must check for null first.
    if (date.after(MAX_DATE_VALUE))
      isValid = false;

    return isValid;
  }

  /**
   * A helper method to validate a date value and creating a localised validation strings into the
   * MessageContainer.
   * 
   * @param mc
   *          The MessageContainer to put the validation message into.
   * @param date
   *          The date to validate.
   * @param title
   *          The title of the calling cmpnt - if this is not null, then use enhanced error message
   *          string.
   * @param locale
   *          The Locale to localise the message in to.
   */
  public static void validateDate(MessageContainer mc, Date date, String title, Locale locale) {
    if (date.after(MAX_DATE_VALUE)) {
      // The limit is shown with the same MEDIUM date and FULL time styles as the default date-time
      // format.
      String mcStr = DateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.FULL,
          locale).format(MAX_DATE_VALUE);

      // Output real messages to the MessageContainer
      if (title == null)
        mc.error(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.presentation.validation", "SERV_MAX_CMPNT_DATE_EXCEEDED",
            new Object[] {mcStr}, locale));
      else
        mc.error(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.presentation.validation", "SERV_MAX_DATE_EXCEEDED", new Object[] {
                mcStr, title}, locale));
    }
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Cmpnt#getControllableType() */
  public Class<DateCmpnt> getControllableType() {
    return DateCmpnt.class;
  }
}
