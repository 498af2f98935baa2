package com.ibm.workplace.elearn.virtualclassrooms.st.utils;

import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LMSException;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeServer;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeSession;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.InvalidSametimeServerURLException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.UserNotAddedException;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * A utility class for commands that interact with the Sametime server.
 */
public class STCommandUtils {
    private static ResourceModule resourceModule;

    /** 
     * Converts the given java date to the date format that Sametime uses.
     * @param javaDate date to convert    
     * @return the date formatted in GMT for Sametime.
     */
    public static String convertDate(Date javaDate) {
	GregorianCalendar calendar;
	// The formatter's calendar, not the JVM default zone, decides the output zone, so the result
	// is always in GMT.
	TimeZone timezone = TimeZone.getTimeZone("GMT"); //$NON-NLS-1$

	calendar = new GregorianCalendar(timezone);
	calendar.setTimeInMillis(javaDate.getTime());
	// This yields the same instant; only the calendar given to the formatter changes the output.
	javaDate = calendar.getTime();
	
	// Now that the time is standardized (UTC), lets format it.
	String formatString = "MM/dd/yyyy HH:mm:ss z"; //$NON-NLS-1$
	SimpleDateFormat formatter = new SimpleDateFormat(formatString);
	formatter.setCalendar(calendar);
	return formatter.format(javaDate);
    }

    /**
     * Converts an LMS <code>ServerBean</code> to 
     * a <code>SametimeServer</code>
     */
    public static SametimeServer convertServer(ServerBean lmsServer) throws InvalidSametimeServerURLException {
	SametimeServer stcServer = null;
	URL url = null;
	
	try {
	    // A malformed base URL is rethrown as InvalidSametimeServerURLException.
	    url = new URL(lmsServer.getBaseUrl());
	    
	    String username = lmsServer.getUsername();
	    String password = lmsServer.getPassword();
	    
	    stcServer = new SametimeServer(url, username, password);
	    
	} catch (MalformedURLException e) {
	    throw new InvalidSametimeServerURLException(e);
	} 
	
	return stcServer;
    }


    /**
     * Converts an LMS STVCSessionHelper to a SametimeSession.
     *
     * @throws UserNotAddedException 
     */
    public static SametimeSession convertSession(STVCSessionHelper helper) throws UserNotAddedException {
	// Only non-null helper values are set. The rest stay marked unset, so update requests omit
	// them.
	SametimeSession retval = new SametimeSession();
	String id = helper.getVCSessionId();
	if (id != null) {
	    retval.setId(id);
	}
	String name = helper.getName();
	if (name != null) {
	    retval.setName(name);
	}
	String description = helper.getDescription();
	if (description != null) {
	    retval.setDescription(description);
	}

	Date start = helper.getStartTime();
	Date end = helper.getEndTime();
	
	// Start time and duration are set only when both ends are known.
	if (start != null && end != null) {
	    retval.setStartDateTime(convertDate(start));
	    
	    long startMs = start.getTime();
	    long endMs = end.getTime();

	    // Truncates toward zero: a span of 90 minutes 59 seconds gives 90. Seconds fit an int for
	    // spans up to about 68 years.
	    int duration = (int)((endMs - startMs) / 1000) / 60;

	    // A zero or negative span, including one under a minute, leaves the duration unset.
	    if (duration > 0) {
		retval.setDuration(duration);
	    }
	}

	// A failed instructor lookup aborts the whole conversion with UserNotAddedException.
	addInstructors(helper, retval);

	return retval;
    }

    /**
     * Copies the values set in the given Sametime session into the given
     * LMS helper.
     * @param session the session to process.
     * @param helper the helper to which the stuff from the session will be added
     */
    public static void updateSession(STVCSessionHelper helper, 
				     SametimeSession session) {

	// Only values flagged as set are copied; the helper's other values are left untouched.
	if (session.isIdSet()) {
	    helper.setVCSessionId(session.getId());
	}
	
	if (session.isNameSet()) {
	    String name = session.getName();

	    // The name also becomes the calendar title, and the description also becomes the calendar
	    // description.
	    helper.setName(name);
	    helper.setCalendarTitle(name);
	}
	
	if (session.isDescriptionSet()) {
	    String description = session.getDescription();
			
	    helper.setDescription(description);
	    helper.setCalendarDescription(description);
	}

	if (session.isAttendUrlSet()) {
	    String url = session.getAttendUrl();

	    // The same attend URL serves both instructors and students; the details URL becomes the
	    // maintenance URL.
	    helper.setInstructorUrl(url);
	    helper.setStudentUrl(url);
	}
	
	if (session.isDetailsUrlSet()) {
	    helper.setMaintenanceUrl(session.getDetailsUrl());
	}
    }	
    
    /**
     * Looks up the instructors booked on the given helper and makes the
     * primary instructor the moderator of the given session.
     * @throws UserNotAddedException 
     */
    private static void addInstructors(VCSessionHelper helper, 
				       SametimeSession session) throws UserNotAddedException {
	List lmsInstructorBookingsList = helper.getInstructorBookings();
	Iterator iterator = lmsInstructorBookingsList.iterator();
	final int numInstructors = lmsInstructorBookingsList.size();
	List restrictedList = new ArrayList(numInstructors); 
	
	// Add the instructors to the restricted list
	while (iterator.hasNext()) {
	    InstructorBookingHelper helperBean = (InstructorBookingHelper) iterator
		.next();
	    InstructorBean instructor = helperBean.getInstructorBean();
	    User user = getInstructorAsUser(instructor);
	    String commonName = user.getCommonName();
	    
	    // The primary instructor's common name becomes the moderator. With several primaries the
	    // last one wins; with none, no moderator is set.
	    if (helperBean.getIsPrimaryInstructor()) {
		session.setModerator(commonName);
	    }
	    
	    restrictedList.add(commonName);
	}
    }
    
	
    /** 
     * Returns the instructor as an LMS <code>User</code>.
     *
     * @throws UserNotAddedException 
     */
    public static User getInstructorAsUser(InstructorBean instructor) throws UserNotAddedException {
	
	User returnVal = null;

	try {
	    // The module is looked up on first use and kept in a static field for later calls.
	    if (resourceModule == null) {
		resourceModule = (ResourceModule) ServiceLocator
		    .getService("com.ibm.workplace.elearn.module.ResourceModule"); //$NON-NLS-1$
	    }
	    returnVal = resourceModule.getUserFromInstructorBeanBypassAcl(instructor);
	} catch (LMSException e) {
	    // The display name identifies the instructor whose lookup failed.
	    throw new UserNotAddedException(instructor.getDisplayName(), e);
	}//end catch
	return returnVal;
    }
}
