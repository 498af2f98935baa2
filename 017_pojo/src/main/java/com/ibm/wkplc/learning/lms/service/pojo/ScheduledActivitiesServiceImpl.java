/*
 * Turns calendar entries into ScheduledActivity objects. For an offering, entries come either
 * between given dates or between the offering's own start and end dates. For the current user,
 * entries come between two dates, and a null end is mapped to NO_END. Each path calls
 * initialiseLmsApiCall, asks the calendar module for the entries and passes the list to
 * createActivities. createActivities keeps only calendar element beans and classifies each one by
 * its event type. MethodCheckException becomes LmsSecurityException and SystemBusinessException
 * becomes LmsServiceException, each with the module's NLS id.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.CalendarEntry;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivityType;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.ScheduledActivitiesService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

/**
 * A POJO implementation of the scheduled activities service over the calendar module: each
 * calendar element of an offering or of the current user becomes one activity. The first argument
 * that the callers pass is the locale.
 */
public class ScheduledActivitiesServiceImpl extends BaseServiceImpl implements ScheduledActivitiesService {
  /** The end of an open period: the last day that the database's dates hold */
  private static final Date NO_END = new GregorianCalendar(9999, Calendar.DECEMBER, 31).getTime();

  /**
   * Set in initServices along with the offerings module; used only for the date-range entry
   * lookups.
   */
  private CalendarUIModule calendarUIModule;

  private OfferingsModule offeringsModule;

  public ScheduledActivitiesServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    calendarUIModule = (CalendarUIModule) locateService("com.ibm.workplace.elearn.module.CalendarUIModule");
    offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
  }

  /**
   * @param locale the locale of the titles, as the callers pass it
   * @return the activities of the offering between its start and end dates
   */
  public ScheduledActivity[] getOfferingScheduledActivities(String locale, String offeringId)
      throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // A null offering id skips the lookup and ends in error.OFFERING_RETREIVAL_FAILURE, like an
      // unknown one.
      OfferingHelper offering = offeringId == null ? null : offeringsModule.findOfferingByOid(offeringId);
      if (offering == null) {
        throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE", new Object[] { offeringId });
      }
      // The four-argument overload runs initialiseLmsApiCall again, so this path calls it twice.
      // The offering's own start and end dates bound the search.
      return getOfferingScheduledActivities(locale, offeringId, offering.getStartdate(), offering.getEnddate());
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public ScheduledActivity[] getOfferingScheduledActivities(String locale, String offeringId, Date startDate, Date endDate)
      throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Offering id, dates and locale go straight to the module; null dates are not replaced on
      // this path.
      return createActivities(calendarUIModule.getOfferingCalendarEntries(offeringId, startDate, endDate, locale));
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @param endDate the end of the period, or null for no end (the activities from the start on)
   * @return the current user's activities between the dates
   */
  public ScheduledActivity[] getScheduledActivities(String locale, Date startDate, Date endDate)
      throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    // Only the end date is defaulted; a null start is passed to the module unchanged.
    if (endDate == null) {
      endDate = NO_END;
    }
    try {
      // Entries are looked up by the caller's user oid.
      return createActivities(calendarUIModule.getCalendarEntries(user.getOid(), startDate, endDate, locale));
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  private static ScheduledActivity[] createActivities(List entries) {
    // The capacity is the entry count, an upper bound, since entries of other types are dropped.
    List activities = new ArrayList(entries.size());
    for (Iterator iter = entries.iterator(); iter.hasNext();) {
      Object entry = iter.next();
      // Entries that are not calendar element beans are skipped, so the result can be shorter than
      // the list. For example, three entries with one of another type give two activities.
      if (entry instanceof CalendarElementBean) {
        CalendarElementBean element = (CalendarElementBean) entry;
        ScheduledActivity activity = new ScheduledActivity();
        activity.setStartDate(element.getStartTime());
        activity.setEndDate(element.getEndTime());
        String eventType = element.getSchedulableEventType();
        // Comparing from the constant side means a null event type matches nothing and falls
        // through to the unknown type.
        if (CalendarEntry.SCHEDULABLE_EVENT_TYPE_BOOKING.equals(eventType)) {
          activity.setActivityType(ScheduledActivityType.SCHEDULED_ACTIVITY_TYPE_BOOKING);
        } else if (CalendarEntry.SCHEDULABLE_EVENT_TYPE_LVCSESSION.equals(eventType)) {
          activity.setActivityType(ScheduledActivityType.SCHEDULED_ACTIVITY_TYPE_LVC);
        } else if (CalendarEntry.SCHEDULABLE_EVENT_TYPE_NONLEARNING.equals(eventType)) {
          activity.setActivityType(ScheduledActivityType.SCHEDULED_ACTIVITY_TYPE_NONLEARNING);
        } else {
          activity.setActivityType(ScheduledActivityType.SCHEDULED_ACTIVITY_TYPE_UNKNOWN);
        }
        activities.add(activity);
      }
    }
    // The typed array keeps the order in which the elements appeared.
    return (ScheduledActivity[]) activities.toArray(new ScheduledActivity[activities.size()]);
  }
}
