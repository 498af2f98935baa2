/*
 * Carries a user's display and locale preferences between the user record and a UserPreferences
 * XML element. Every constructor first loads the allowed choice lists from an English preference
 * store. The preference fields are then filled either from parsed XML, checking each value against
 * its list, or from a User. getElement turns stored ids back into names for output, and updateUser
 * writes only the fields that were set, so a partial request changes only the preferences it
 * names. Parse problems are gathered in errors rather than thrown.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;

public class UserPrefsElement
{

  /**
   * Each preference value is paired with the list of choices it is checked against and later named
   * from; null means not supplied.
   */
  private String mCalendarStatePref;
  private ArrayList mCalendarStatePrefList;

  private String mDatepickerCalendarPref;
  private ArrayList mDatepickerCalendarPrefList;

  private String mLanguagePref;
  private ArrayList mLanguagePrefList;

  private String mLocalePref;
  private ArrayList mLocalePrefList;

  private String mPrimaryCalendarPref;
  /**
   * Shared by the primary and secondary calendar, both of which are checked against and named from
   * these calendar names.
   */
  private ArrayList mCalendarPrefList;

  /**
   * Kept as an Integer so null can mean absent; XML values go through LMSAPIUtil.getValidNumber
   * with bounds 1 and 1000.
   */
  private Integer mRecordsPerPagePref;

  private String mSecondaryCalendarPref;
  private String mStartDayPref;
  private ArrayList mStartDayPrefList;

  private String mTimezonePref;
  private ArrayList mTimezonePrefList;

  private Boolean mTooltipsPref;
  private ArrayList mTooltipsPrefList;


  private static final String ELEMENT_PREFERENCES = "UserPreferences";
  private static final String ELEMENT_CALSTATE = "CalendarState";
  private static final String ELEMENT_DATEPICKER = "DatePickerCalendar";
  private static final String ELEMENT_LANGUAGE = "Language";
  private static final String ELEMENT_LOCALE = "Locale";
  private static final String ELEMENT_PRIMARYCAL = "PrimaryCalendar";
  private static final String ELEMENT_RECORDSPP = "RecordsPerPage";
  private static final String ELEMENT_SECONDARYCAL = "SecondaryCalendar";
  private static final String ELEMENT_STARTDAY = "StartDay";
  private static final String ELEMENT_TIMEZONE = "Timezone";
  private static final String ELEMENT_TOOLTIPS = "Tooltips";

  /**
   * Parse problems in the order found; only the XML constructor adds to it.
   */
  private ArrayList errors = new ArrayList(0);

  private PreferenceStore mPreferenceStore = null;
  
  /**
   * Runs first in both other constructors, so every instance has the choice lists loaded. The
   * store is always fetched for Locale.ENGLISH, whatever the user's own language.
   */
  public UserPrefsElement()
  {
    String resourceBundlePath = "resources" + CustomizationSet.TEXTPATH;
    I18nFacade i18nFacade = new I18nFacade(resourceBundlePath,
                                           "ApplicationResources");
    mPreferenceStore = i18nFacade
                                 .getPreferenceStoreInstance(Locale.ENGLISH);

    mCalendarPrefList = mPreferenceStore.getCalendarNames();
    mCalendarStatePrefList = mPreferenceStore.getCalendarView();
    mDatepickerCalendarPrefList = mPreferenceStore.getDatePicker();
    mLanguagePrefList = mPreferenceStore.getLanguages();
    mLocalePrefList = mPreferenceStore.getLocales();
    mStartDayPrefList = mPreferenceStore.getDayNames();
    mTimezonePrefList = mPreferenceStore.getTimezones();

    // initialize tooltips list
    mTooltipsPrefList = new ArrayList(2);
    mTooltipsPrefList.add(new String[] { "true", "true" });
    mTooltipsPrefList.add(new String[] { "false", "false" });

  }

  /**
   * The root element name is not checked. Every child is validated with validateSimpleElement and
   * then dispatched by name, and a repeated child overwrites the earlier value.
   */
  public UserPrefsElement(Element element)
  {
    this();

    List contents = element.getChildren();
    Iterator contentIt = contents.iterator();

    while (contentIt.hasNext())
    {
      Element childElement = (Element) contentIt.next();

      // The name and trimmed value are still read and used even when this validation records an
      // error.
      LMSAPIUtil.validateSimpleElement(errors, childElement);

      String elementName = childElement.getName();
      String elementValue = childElement.getTextTrim();

      if (elementName.equals(ELEMENT_CALSTATE))
      {
        mCalendarStatePref = LMSAPIUtil
                                       .getValidPrefID(errors, elementValue,
                                                       mCalendarStatePrefList);
      }
      else if (elementName.equals(ELEMENT_DATEPICKER))
      {
        mDatepickerCalendarPref = LMSAPIUtil.getValidPrefID(errors,
                                                            elementValue,
                                                            mDatepickerCalendarPrefList);
      }
      else if (elementName.equals(ELEMENT_LANGUAGE))
      {
        mLanguagePref = LMSAPIUtil.getValidPrefID(errors, elementValue,
                                                  mLanguagePrefList);
      }
      else if (elementName.equals(ELEMENT_LOCALE))
      {
        mLocalePref = LMSAPIUtil.getValidPrefID(errors, elementValue,
                                                mLocalePrefList);
      }
      else if (elementName.equals(ELEMENT_PRIMARYCAL))
      {
        mPrimaryCalendarPref = LMSAPIUtil.getValidPrefID(errors, elementValue,
                                                         mCalendarPrefList);
      }
      else if (elementName.equals(ELEMENT_RECORDSPP))
      {
        // An Integer is stored even when the value fails the check, because getValidNumber returns
        // an int either way.
        mRecordsPerPagePref = new Integer(LMSAPIUtil.getValidNumber(errors,
                                                                    elementValue,
                                                                    1, 1000));
      }
      else if (elementName.equals(ELEMENT_SECONDARYCAL))
      {
        mSecondaryCalendarPref = LMSAPIUtil.getValidPrefID(errors,
                                                           elementValue,
                                                           mCalendarPrefList);
      }
      else if (elementName.equals(ELEMENT_STARTDAY))
      {
        mStartDayPref = LMSAPIUtil.getValidPrefID(errors, elementValue,
                                                  mStartDayPrefList);
      }
      else if (elementName.equals(ELEMENT_TIMEZONE))
      {
        mTimezonePref = LMSAPIUtil.getValidPrefID(errors, elementValue,
                                                  mTimezonePrefList);
      }
      else if (elementName.equals(ELEMENT_TOOLTIPS))
      {
        // Case is ignored, so TRUE and False are both accepted; any other text leaves
        // mTooltipsPref unchanged and records an error.
        if (elementValue.equalsIgnoreCase("true"))
        {
          mTooltipsPref = new Boolean(true);
        }
        else if (elementValue.equalsIgnoreCase("false"))
        {
          mTooltipsPref = new Boolean(false);
        }
        else
        {
          errors.add(new IllegalArgumentException(
                                                  "The possible values for Tooltips are either true or false. "
                                                          + elementValue
                                                          + " is not allowed."));
        }
      }
      else
      {
        // An unknown child records an error whose message is just the element name.
        errors.add(new IllegalArgumentException(elementName));
      }
    }
  }

  /**
   * Copies all ten preferences from the user; the records-per-page and tooltips values are wrapped
   * in new Integer and Boolean objects, so those two are non-null afterwards.
   */
  public UserPrefsElement(User user)
  {
    this();

    mCalendarStatePref = user.getCalendarStatePreference();
    mDatepickerCalendarPref = user.getDatepickerCalendarPreference();
    mLanguagePref = user.getLanguagePreference();
    mLocalePref = user.getLocalePreference();
    mPrimaryCalendarPref = user.getPrimaryCalendarPreference();
    mRecordsPerPagePref = new Integer(user.getRecordsPerPagePreference());
    mSecondaryCalendarPref = user.getSecondaryCalendarPreference();
    mStartDayPref = user.getStartDayPreference();
    mTimezonePref = user.getTimezonePreference();
    mTooltipsPref = new Boolean(user.getTooltipsPreference());

  }

  public boolean hasErrors()
  {
    return (errors.size() > 0);
  }

  public java.util.List getErrors()
  {
    return errors;
  }

  /**
   * Writes all ten children in fixed order. Each stored id is turned into its display name with
   * LMSAPIUtil.getPrefName and the same list used to check it; RecordsPerPage and Tooltips are
   * written with toString.
   */
  public Element getElement()
  {
    Element result = new Element(ELEMENT_PREFERENCES);

    String calendarStateName = LMSAPIUtil
                                         .getPrefName(mCalendarStatePref,
                                                      mCalendarStatePrefList);
    result.addContent(new Element(ELEMENT_CALSTATE)
                      .addContent(calendarStateName));

    String datepickerCalendarName = LMSAPIUtil
                                              .getPrefName(mDatepickerCalendarPref,
                                                           mDatepickerCalendarPrefList);
    result
           .addContent(new Element(ELEMENT_DATEPICKER)
                       .addContent(datepickerCalendarName));

    String languageName = LMSAPIUtil.getPrefName(mLanguagePref,
                                                 mLanguagePrefList);
    result.addContent(new Element(ELEMENT_LANGUAGE).addContent(languageName));

    String localeName = LMSAPIUtil.getPrefName(mLocalePref, mLocalePrefList);
    result.addContent(new Element(ELEMENT_LOCALE).addContent(localeName));

    String primaryCalendarName = LMSAPIUtil
                                           .getPrefName(mPrimaryCalendarPref,
                                                        mCalendarPrefList);
    result.addContent(new Element(ELEMENT_PRIMARYCAL)
                      .addContent(primaryCalendarName));

    result.addContent(new Element(ELEMENT_RECORDSPP)
                      .addContent(mRecordsPerPagePref.toString()));

    String secondaryCalendarName = LMSAPIUtil
                                             .getPrefName(mSecondaryCalendarPref,
                                                          mCalendarPrefList);
    result.addContent(new Element(ELEMENT_SECONDARYCAL)
                      .addContent(secondaryCalendarName));

    String startDayName = LMSAPIUtil.getPrefName(mStartDayPref,
                                                 mStartDayPrefList);
    result.addContent(new Element(ELEMENT_STARTDAY).addContent(startDayName));

    String timezoneName = LMSAPIUtil.getPrefName(mTimezonePref,
                                                 mTimezonePrefList);
    result.addContent(new Element(ELEMENT_TIMEZONE).addContent(timezoneName));

    result.addContent(new Element(ELEMENT_TOOLTIPS)
                      .addContent(mTooltipsPref.toString()));

    return result;
  }

  /**
   * Writes only non-null fields, so a preference absent from the XML keeps the user's current
   * setting. A BusinessException from any setter stops the remaining updates.
   */
  public void updateUser(User user)
           throws BusinessException
  {

    if (null != mCalendarStatePref)
      user.setCalendarStatePreference(mCalendarStatePref);

    if (null != mDatepickerCalendarPref)
      user.setDatepickerCalendarPreference(mDatepickerCalendarPref);

    if (null != mLanguagePref)
      user.setLanguagePreference(mLanguagePref);

    if (null != mLocalePref)
      user.setLocalePreference(mLocalePref);

    if (null != mPrimaryCalendarPref)
      user.setPrimaryCalendarPreference(mPrimaryCalendarPref);

    if (null != mRecordsPerPagePref)
      user.setRecordsPerPagePreference(mRecordsPerPagePref);

    if (null != mSecondaryCalendarPref)
      user.setSecondaryCalendarPreference(mSecondaryCalendarPref);

    if (null != mStartDayPref)
      user.setStartDayPreference(mStartDayPref);

    if (null != mTimezonePref)
      user.setTimezonePreference(mTimezonePref);

    if (null != mTooltipsPref)
      user.setTooltipsPreference(mTooltipsPref);

  }

}
