package com.ibm.workplace.elearn.virtualclassrooms.st.utils;

import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeSession;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.IncompleteResponseException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.InvalidResponseException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.MissingResponseException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.ResponseNotXMLException;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Utility class for the client talking to the Sametime web service.
 */
public class STClientUtils {

    /**********************************************************************/
    /*                   Talking to the Sametime Server                   */
    /**********************************************************************/
    
    /**
     * Builds the <code>HttpMethod</code> that will be used to get the
     * details of an existing session from the Sametime server.
     * @param baseUrl the Sametime Server we're talking to
     * @param sessionId The ID code for the session to get details on.
     * @return the HttpMethod that will be used to get the session details
     */
    public static HttpMethod buildGetSessionHttpMethod(URL baseUrl, 
						       String sessionId) {
	// The URL is the base followed by the session ID, e.g. base "svc" and ID "42" give "svc/42".
	return new GetMethod(concat(baseUrl, sessionId));
    }
    
    /**
     * Concatenates the <code>URL</code> and a path correctly even when the
     * URL does not have a trailing "/".
     * @param url the URL to concatenate the path to
     * @param path the last part of the new URL
     * @return the combined path
     */
    private static String concat(URL url, String path) {
	return concat(url.toExternalForm(), path);
    }
    
    /**
     * Concatenates the <code>String</code> and a path correctly even
     * when the <code>String</code> does not end with a "/".
     * @param url the <code>String</code> to concatenate the path to
     * @param path the last part of the new URL
     * @return the combined path
     */
    private static String concat(String url, String path) {
	// The path is appended as is: bases "a" and "a/" with path "b" both give "a/b".
	final String dirSep = "/"; //$NON-NLS-1$

	String newUrl  = url;

	if (!url.endsWith(dirSep)) {
	    newUrl = url.concat(dirSep);
	}
	
	newUrl = newUrl.concat(path);
	
	return newUrl;
    }
    
    /**********************************************************************/
    /*                     Interpreting the Results                       */
    /**********************************************************************/
    
    /** 
     * Builds a <code>SametimeSession</code> object
     * from the given Sametime response and
     * returns it.
     * @param xml The XML document describing the session.
     * @return The <code>SametimeSession</code>
     * @throws InvalidResponseException if the XML is missing, couldn't be
     * parsed or didn't describe a complete session
     */
    public static SametimeSession buildSessionFromXML(String xml) throws InvalidResponseException {
	Document data = null;
	
	// Check the input document
	if (xml == null) {
	    // Null input is reported as a missing response rather than as a parse failure.
	    throw new MissingResponseException();
	}

	// Parse the document
	InputSource xmlSource = new InputSource(new StringReader(xml));
	SAXBuilder builder = new SAXBuilder();
	// External general and parameter entities are not fetched, so parsing reads only the given
	// text.
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
	try {
	    data = builder.build(xmlSource);
	} catch (JDOMException e) {
	    // The raw XML is kept in the exception for diagnosis.
	    throw new ResponseNotXMLException(e, xml);
	} catch (IOException e) {
	    throw new ResponseNotXMLException(new JDOMException(e.getMessage(), e), xml);
	}
	
	return buildSessionFromXML(data);
    }
    
    /**
     * Builds a <code>SametimeSession</code> object
     * from the given Sametime response and
     * returns it.
     * @param data The parsed XML document describing the session.
     * @return The <code>SametimeSession</code>
     * @throws IncompleteResponseException if the data didn't contain enough info
     * for us to build the SametimeSession.
     */
    public static SametimeSession buildSessionFromXML(Document data) throws IncompleteResponseException {
	SametimeSession session = null;
	Element rootElement = data.getRootElement();
	// Only a direct child named "meeting" of the root is read; a response of any other shape is
	// reported as incomplete.
	Element sessionElement = rootElement.getChild("meeting"); //$NON-NLS-1$
		    
	if (sessionElement != null) {
	    session = buildSessionFromXML(sessionElement);
	} else {
	    throw new IncompleteResponseException("meeting"); //$NON-NLS-1$
	}
	
	return session;
    }
    
    /**
     * Required: an ID (from "id", else "meetingid"), "attendURL" and "detailsURL"; the first one
     * missing, in that order, is named in the IncompleteResponseException. Other fields are
     * optional and left unset when absent. getChildText returns null only for a missing element,
     * so an empty element yields "" and passes the checks.
     */
    private static SametimeSession buildSessionFromXML(Element sessionElement) throws IncompleteResponseException {
	SametimeSession session;
	
	String id = sessionElement.getChildText("id"); //$NON-NLS-1$

	// "id" takes precedence when both tags are present.
	if (id == null) {
	    // If there was no id, look for a meetingid tag
	    id = sessionElement.getChildText("meetingid"); //$NON-NLS-1$
	}

	String name = sessionElement.getChildText("name"); //$NON-NLS-1$
	String description = sessionElement.getChildText("description"); //$NON-NLS-1$
	String startDateTime = sessionElement.getChildText("startdatetime"); //$NON-NLS-1$
	String duration = sessionElement.getChildText("duration"); //$NON-NLS-1$
	String moderator = sessionElement.getChildText("moderator"); //$NON-NLS-1$
	String attendUrl = sessionElement.getChildText("attendURL"); //$NON-NLS-1$
	String detailsUrl = sessionElement.getChildText("detailsURL"); //$NON-NLS-1$
	    
	// These things HAVE to have values
	session = new SametimeSession();
	if (id != null) {
	    session.setId(id);
	} else {
	    throw new IncompleteResponseException("id"); //$NON-NLS-1$
	}
	
	if (attendUrl != null) {
	    session.setAttendUrl(attendUrl);
	} else {
	    throw new IncompleteResponseException("attendURL"); //$NON-NLS-1$
	}
	
	if (detailsUrl != null) {
	    session.setDetailsUrl(detailsUrl);
	} else {
	    throw new IncompleteResponseException("detailsURL"); //$NON-NLS-1$
	}

	// These things could have null values
	if (name != null) {
	    session.setName(name);
	}
	
	if (description != null) {
	    session.setDescription(description);
	}
	
	if (startDateTime != null) {
	    session.setStartDateTime(startDateTime);
	}
	
	if (duration != null) {
	    // A malformed duration throws NumberFormatException, which is unchecked and passes out of
	    // buildSessionFromXML as is.
	    session.setDuration(parseInt(duration));
	}
	
	if (moderator != null) {
	    session.setModerator(moderator);
	}

	return session;
    }
    
    /** 
     * Parses a duration in minutes out of the given string.
     * @param asString the string to parse.
     * @return the parsed number of minutes
     */
    private static int parseInt(String asString) throws NumberFormatException {
	// The passed in time holds days, hours and minutes as two digit
	// fields at fixed positions.
	String day = null;
	String hour = null;
	String min = null;
		
	//Use a try catch around the substring calls.  If the substrings 
	//are successful then they guarantee us the format is correct.
	try {
	    // Strings shorter than ten characters fail here. Characters 2-3 and 6-7 are skipped
	    // without being checked.
	    day = asString.substring(0,2);
	    hour = asString.substring(4,6);
	    min = asString.substring(8,10);
	} catch (IndexOutOfBoundsException outOfBounds) {
	    throw new NumberFormatException(asString);
	}
	
	// Create the return value using the parsed values
	int returnVal = Integer.parseInt(day) * 24 * 60 
	    + Integer.parseInt(hour) * 60 
	    + Integer.parseInt(min);
	// Days 01, hours 02 and minutes 30 give 1 * 1440 + 2 * 60 + 30 = 1590 minutes. Non-digit
	// fields make Integer.parseInt throw NumberFormatException.
	return returnVal;
    }

    
    /**********************************************************************/
    /*                  Talking to the Sametime Server                    */
    /**********************************************************************/
    
    /**
     * Builds the <code>HttpMethod</code> that will be used to create the
     * given session on the Sametime server.
     * <code>HttpMethod</code> returned will always be a <code>PostMethod</code>
     * but as far as the rest of the modules are concerned, it could be a
     * <code>GetMethod</code> or a <code>PutMethod</code>.
     * @param baseUrl the base URL of the Sametime Server's session service
     * @param session The <code>SametimeSession</code> to create
     * @return the HttpMethod that will be used to create the session
     */
    public static HttpMethod buildCreateSessionHttpMethod(URL baseUrl, SametimeSession session) {
	// Creation posts to the base URL itself, with no path added.
	PostMethod retval = new PostMethod(baseUrl.toExternalForm());
	addCreationParameters(session, retval);
	return retval;
    }
    
    /**
     * Builds the <code>HttpMethod</code> that will be used to update the
     * given session on the Sametime server.
     * @param baseUrl the base URL of the Sametime Server's session service
     * @param session The <code>SametimeSession</code> to update
     * @return the HttpMethod that will be used to update the session
     */
    public static HttpMethod buildUpdateSessionHttpMethod(URL baseUrl, SametimeSession session) {
	// Gives base/update/<id>, so the session must carry its ID.
	String url = concat(concat(baseUrl, "update"), session.getId()); //$NON-NLS-1$
	PostMethod retval = new PostMethod(url);
	addUpdateParameters(session, retval);
	return retval;
    }

    /**
     * Builds the <code>HttpMethod</code> that will be used delete the given
     * session from the Sametime server.
     * @param baseUrl the base URL of the Sametime Server's session service
     * @param sessionId The ID of the session to delete
     * @return the HttpMethod that will be used to delete the session
     */
    public static HttpMethod buildDeleteSessionHttpMethod(URL baseUrl, String sessionId) {
	// Gives base/delete/<id>; the delete is a POST with no body parameters.
	String url = concat(concat(baseUrl, "delete"), sessionId); //$NON-NLS-1$
	return new PostMethod(url);
    }
    
    /**
     * Adds all the parameters to the <code>PostMethod</code> to create the given
     * session.
     * @param session the session for which parameters should be added.
     * @param method the method to which parameters should be added.
     */
    private static void addCreationParameters(SametimeSession session, PostMethod method) {
	// Name, start time and duration are always sent, even when not set on the session. The
	// duration goes out as its decimal string.
	method.addParameter("name", session.getName()); //$NON-NLS-1$
	method.addParameter("start_date_time", session.getStartDateTime()); //$NON-NLS-1$
	method.addParameter("duration", "" + session.getDuration()); //$NON-NLS-1$ //$NON-NLS-2$

	// Add the optional fields
	if (session.isDescriptionSet()) {
	    method.addParameter("description", session.getDescription()); //$NON-NLS-1$
	}
	
	if (session.isModeratorSet()) {
	    method.addParameter("moderator", session.getModerator()); //$NON-NLS-1$
	}

	// Presenters are sent only when the list was set.
	if (session.isPresentersListSet()) {
	    addPresentersList(method, session);
	}
    }

    /**
     * Adds all the parameters to the <code>PostMethod</code> to update the given
     * session.
     * @param session the session for which parameters should be added.
     * @param method the method to which parameters should be added.
     */
    private static void addUpdateParameters(SametimeSession session, PostMethod method) {

	// Only fields marked as set are sent. Because convertSession sets only non-null helper values,
	// null values in the helper are never sent.
	if (session.isNameSet()) {
	    method.addParameter("name", session.getName()); //$NON-NLS-1$
	}

	if (session.isDescriptionSet()) {
	    method.addParameter("description", session.getDescription()); //$NON-NLS-1$
	}
	
	if (session.isDurationSet()) {
	    method.addParameter("duration", "" + session.getDuration()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	if (session.isStartDateTimeSet()) {
	    method.addParameter("start_date_time", session.getStartDateTime()); //$NON-NLS-1$
	}
	
	if (session.isModeratorSet()) {
	    method.addParameter("moderator", session.getModerator()); //$NON-NLS-1$
	}

	if (session.isPresentersListSet()) {
	    addPresentersList(method, session);
	}
    }

    /**
     * Adds the presenters list to the <code>PostMethod</code> for the given
     * session.
     * @param method the method to add the parameters to.
     * @param session the session for which the list should be added.
     */
    private static void addPresentersList(PostMethod method, SametimeSession session) {
	addUserList(method, "presenters", session.getPresentersList()); //$NON-NLS-1$
    }
    
    /**
     * Adds the restricted participants list to the <code>PostMethod</code> for the given
     * session.
     * @param method the method to add the parameters to.
     * @param session the session for which the list should be added.
     */
    private static void addRestrictedList(PostMethod method, SametimeSession session) {
	addUserList(method, "restricted_participants", session.getRestrictedList()); //$NON-NLS-1$
    }
    
    /**
     * Adds the users of the given <code>List</code>, each followed by a ";",
     * to the given method under the given parameter name.
     */
    private static void addUserList(PostMethod method, String parameterName, List users) {
	// Each user is followed by ";", including the last: ["a", "b"] gives "a;b;", and an empty list
	// sends an empty string. Elements must be Strings, or the cast throws ClassCastException.
	Iterator userIterator = users.iterator();
	StringBuffer buffer = new StringBuffer();
	final String separatorChar = ";"; //$NON-NLS-1$
		    
	while (userIterator.hasNext()) {
	    buffer.append((String) userIterator.next());
	    buffer.append(separatorChar);
	}
		
	method.addParameter(parameterName, buffer.toString());
    }
}
