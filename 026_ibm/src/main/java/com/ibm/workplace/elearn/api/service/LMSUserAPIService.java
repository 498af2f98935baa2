package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.LMSUserAPI;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.List;

import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

/**
 * The implementation of the LMS (internal) User API
 * <p/>
 * NOTE: For now, only methods specified in the also available external 
 * <CODE>CourseManager</CODE> LMS User API interface may be exposed in
 * the set of web services. See the comments in <CODE>LMSUserAPI</CODE>.
 * <p>
 * The external <CODE>CourseManager</CODE> LMS User API can be
 * retrieved by: {org:use.name="user"} <p>
 * 
 * e.g. https://localhost:9443/LMS/servlet/services/extuser?wsdl <p>
 * 
 * The internal LMS User API can be retrieved by:
 * {org:use.name="dep-user"}<p>
 * 
 * e.g. https://localhost:9443/LMS/servlet/services/user?wsdl <p>
 * 
 * 
 */
public class LMSUserAPIService extends BaseWebService
    implements LMSUserAPI
{

    /**
	 * Trace and Logger definition
	 */
	static private LogMgr  _logger = ServiceLogMgr.get();

	/**
	 * Each constant is both the child tag name and the attribute key passed to getUserAttribute,
	 * so renaming one changes the XML tag and the attribute that is looked up.
	 */
	private static final String ELEMENT_DETAILS = "UserDetails";
	private static final String ELEMENT_ACTIVE = "Active";
	private static final String ELEMENT_ADDRESS1 = "Address_1";
	private static final String ELEMENT_ADDRESS2 = "Address_2";
	private static final String ELEMENT_BUSINESSCAT = "BusinessCategory";
	private static final String ELEMENT_CITY = "City";
	private static final String ELEMENT_CN = "CommonName";
	private static final String ELEMENT_COUNTRY = "Country";
	private static final String ELEMENT_DEPTNUM = "DepartmentNumber";
	private static final String ELEMENT_DESCRIPTION = "Description";
	private static final String ELEMENT_DISPLAYNAME = "DisplayName";
	private static final String ELEMENT_DN = "DistinguishedName";
	private static final String ELEMENT_EMAILADDR = "EmailAddress";
	private static final String ELEMENT_EMPLOYEENUM = "EmployeeNumber";
	private static final String ELEMENT_EMPLOYEETYPE = "EmployeeType";
	private static final String ELEMENT_FIRSTNAME = "FirstName";
	private static final String ELEMENT_INITIALS = "Initials";
	private static final String ELEMENT_ISMANAGER = "IsManager";
	private static final String ELEMENT_LASTNAME = "LastName";
	private static final String ELEMENT_LDAPID = "LdapId";
	private static final String ELEMENT_MANAGER = "Manager";
	private static final String ELEMENT_ORGANIZATION = "Organization";
	private static final String ELEMENT_OU = "OrganizationalUnit";
	private static final String ELEMENT_PHONENUM = "PhoneNumber";
	private static final String ELEMENT_POSTALCODE = "PostalCode";
	private static final String ELEMENT_SECONDLASTNAME = "SecondLastName";
	private static final String ELEMENT_SECONDNAME = "SecondName";
	private static final String ELEMENT_STATE = "State";
	private static final String ELEMENT_TITLE = "Title";
	private static final String ELEMENT_USERID = "UserId";

	/**
	 * Both are set once by the constructor, and every public method relies on them being non-null.
	 */
	private UserModule   mUserModule = null;
	private DOMOutputter mDomOut = null;


    /**
     * Constructor 
     * @throws RemoteException
     */
    public LMSUserAPIService() throws RemoteException 
    {
    	
		// A failed lookup is logged and rethrown as a RemoteException, so no instance exists
		// without a UserModule.
		try {
			
			mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			mDomOut = new DOMOutputter();

		} catch (ServiceException e) {
            _logger.error("err_service_not_available",
				          "Dependency.NOT MET", 
				          new Object[] {"com.ibm.workplace.elearn.user.UserModule "+e.toString()});
			throw new RemoteException(e.toString());  
		}

    }

    /**
     * Returns a UserDetails element corresponding to the current
     * user.  This includes attributes such as the user's email
     * address, manager, etc.
     */
	public org.w3c.dom.Element getUserDetails()
	throws java.rmi.RemoteException	
	{
		User user = null;
	    // initializeRequest runs before any UserModule call, and finalizeRequest runs in the
	    // finally block, so every started request is closed even when the call fails.
	    try 
	    {
	    	initializeRequest();
	    	user = mUserModule.getThreadContext();
	   		return (getUserDetails(user));
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "getUserDetails",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();
	    }

	}

    /**
     * Returns a UserDetails element corresponding to the user.
     * This call should only succeed if the caller is an Administrator
     * or Participant Manager.  This includes attributes such as the
     * user's email address, manager, etc.
	 * @param ldapId username of the user
     */
	public org.w3c.dom.Element getUserDetailsForUser(String ldapId)
	throws java.rmi.RemoteException		
	{
	    try 
	    {
	    	initializeRequest();
	    	// The returned user is not used. The call still runs first, so any failure it raises
	    	// ends the request before the lookup by ldapId.
	    	mUserModule.getThreadContext();
	   		return (getUserDetails(getRosteredUserByLdapId(ldapId)));
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "getUserDetailsForUser",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();
	    }

	}


	/** 
	 * Use the Element DOM Outputter to spit out a Document
	 * @param user the User for whom to generate an xml document
	 * @return an xml document
	 */
	private org.w3c.dom.Element getUserDetails(User user)
	throws Exception
	{
		// Every child is always added, even when the user has no value, so clients always get the
		// same 29 elements in this fixed order.
		org.jdom.Element rootElem = new org.jdom.Element(ELEMENT_DETAILS);

		rootElem.addContent(getFirstAttribute(user, ELEMENT_ACTIVE, ELEMENT_ACTIVE));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_ADDRESS1, ELEMENT_ADDRESS1));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_ADDRESS2, ELEMENT_ADDRESS2));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_BUSINESSCAT, ELEMENT_BUSINESSCAT));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_CITY, ELEMENT_CITY));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_CN, ELEMENT_CN));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_COUNTRY, ELEMENT_COUNTRY));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_DEPTNUM, ELEMENT_DEPTNUM));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_DESCRIPTION, ELEMENT_DESCRIPTION));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_DISPLAYNAME, ELEMENT_DISPLAYNAME));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_DN, ELEMENT_DN));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_EMAILADDR, ELEMENT_EMAILADDR));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_EMPLOYEENUM, ELEMENT_EMPLOYEENUM));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_EMPLOYEETYPE, ELEMENT_EMPLOYEETYPE));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_FIRSTNAME, ELEMENT_FIRSTNAME));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_INITIALS, ELEMENT_INITIALS));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_ISMANAGER, ELEMENT_ISMANAGER));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_LASTNAME, ELEMENT_LASTNAME));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_LDAPID, ELEMENT_LDAPID));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_MANAGER, ELEMENT_MANAGER));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_ORGANIZATION, ELEMENT_ORGANIZATION));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_OU, ELEMENT_OU));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_PHONENUM, ELEMENT_PHONENUM));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_POSTALCODE, ELEMENT_POSTALCODE));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_SECONDLASTNAME, ELEMENT_SECONDLASTNAME));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_SECONDNAME, ELEMENT_SECONDNAME));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_STATE, ELEMENT_STATE));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_TITLE, ELEMENT_TITLE));
		rootElem.addContent(getFirstAttribute(user, ELEMENT_USERID, ELEMENT_USERID));

		// Converts the JDOM tree to a W3C DOM element to match the web service return type.
		return mDomOut.output(rootElem);
	}

	/**
	 * This is a convenience method for dealing with the 
	 * UserModule.getUserAttribute() method, which returns a list
	 * for what might be multi-valued attributes.  In this
	 * particular case, we are only interested in the first value
	 * in each multi-valued list, if any.
	 * @param user the user in question
	 * @param elementName the element name (probably uses an ELEMENT 
	 *        constant)
	 * @param attribute one of the recognized user attributes
	 * @return a JDOM element containing the attribute value or an 
	 *        empty JDOM element
	 */
	private org.jdom.Element getFirstAttribute(User user, 
	                                  String elementName, 
	                                  String attribute)
	throws Exception
	{
		org.jdom.Element elem = new org.jdom.Element(elementName);
		List value = mUserModule.getUserAttribute(user, attribute);
		// A null list, an empty list and a null first value all give an empty element rather than
		// an omitted one. A non-String value is written through toString.
		if (null != value && value.size() > 0) {
			// And rather than fumble through a laundry list lookup
			// that might not work worth a darn if something gets 
			// deprecated out from under us... we only take the 
			// first in list...
			Object firstVal = value.get(0);
			if (null != firstVal) {
				elem.addContent(firstVal.toString());
			} // else empty elem which is what we want
		}
		return elem;
	}


    /**
     * Returns true if the user is in Internet Anonymous mode.
     */
	public boolean isAnonymous()
	throws java.rmi.RemoteException				
	{
	    // This initial true is never returned. Any failure throws, so the result always comes from
	    // user.isAnonymous().
	    boolean anonymousMode = true;	    
	    try 
	    {
	    	initializeRequest();
	    	User user = mUserModule.getThreadContext();
	    	anonymousMode = user.isAnonymous();
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "isAnonymous",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();	    	
	    }
	    
	    return anonymousMode;
	}


    /** 
     * Returns the user preferences associated with the current user.
     * 
     * The date format, time format and time zone element will be
     * set according to the user's preferences. If no preferences
     * are set, java default will be used.  The time zone element
     * returns the GMT offset in milliseconds.
     * 
     * Example: <Preferences>
     * 	            <TimeZone>-25200000</TimeZone>
					<TimeFormat>INTERNATIONAL_SHORT_FORMAT("hh:mm")</TimeFormat>
             	    <DateFormat>AMERICA_FORMAT("mm/dd/yyyy")</DateFormat>
             	</Preferences>

     * Example: <Preferences>
     * 	            <TimeZone>24600000</TimeZone>
					<TimeFormat>US_FORMAT("hh:mm AM/PM")</TimeFormat>
             	    <DateFormat>EUROPE_FORMAT("dd.mm.yyyy")</DateFormat>
             	</Preferences>
	 * @return preferences element
     */
	public org.w3c.dom.Element getPreferences()
	throws java.rmi.RemoteException	
	{
	    org.w3c.dom.Element pref = null;
	    
	    try 
	    {
	    	initializeRequest();
	    	User user = mUserModule.getThreadContext();
	    	
	    	pref = mDomOut.output(new UserPrefsElement(user).getElement());
	    
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "getPreferences",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();	    	
	    }
	    
	    return pref;
	}

    /** 
     * Returns the user preferences associated with the parameter. <p>
     * 
     * The UserPreferences includes time zone, time and date formats.
     * See <CODE>getPreferences()</CODE> method.
     * 
	 * Caller must to be an Administrator or Participant Manager to
     * call this method.
     *
     * @param ldapId user name
     * @return the UserPreferences of the corresponding user.
     */
	public org.w3c.dom.Element getPreferencesForUser(String ldapId)
	throws java.rmi.RemoteException				
	{
	    org.w3c.dom.Element pref = null;
	    User user = null;
	    
	    try 
	    {
	    	initializeRequest();
	    	mUserModule.getThreadContext();
	    	// The target user is resolved only after the thread-context call has succeeded.
	    	user = getRosteredUserByLdapId(ldapId);

	    	pref = mDomOut.output(new UserPrefsElement(user).getElement());
	    
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "getPreferencesForUser",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();	    	
	    }
	    
	    return pref;
	}

	/** 
	 * Sets the user preferences associated with the current user. <p>
	 * 
	 * If no value is given for a preference, the positional default value 
	 * will be applied to the attribute: <p>
	 * 
	 * <code>AMERICA_FORMAT = "MM/dd/yyyy";</code> <p>
	 * <code>EUROPE_FORMAT = "dd.MM.yyyy";</code> <p>
	 * 
	 * <code>INTERNATIONAL_SHORT_FORMAT = 0;</code> <p>
	 * <code>INTERNATIONAL_MEDIUM_FORMAT = 0;</code> <p>
	 * <code>INTERNATIONAL_LONG_FORMAT = 0;</code> <p>
	 * <code>US_FORMAT = 1;</code> <p>
	 * 
	 * For example, default value for: <code><DateFormat></code>is
	 * EUROPE_FORMAT, <code><TimeFormat></code> is 
	 * INTERNATIONAL_MEDIUM_FORMAT and <code><TimeZone></code> is the current
	 * time zone. Any combination is valid as long as they are given 
	 * in the argument.
	 * 
	 * @param pref user preferences
	 */
	public void setPreferences(org.w3c.dom.Element pref)
    throws java.rmi.RemoteException
    {
	    try 
	    {	 	    	
	    	initializeRequest();
	    
	    	User user = mUserModule.getThreadContext();
	    	// Converts the incoming W3C element to JDOM for UserPrefsElement. Problems in the
	    	// content are collected by UserPrefsElement rather than thrown here.
	    	org.jdom.Element elem = new DOMBuilder().build(pref);
	    	UserPrefsElement upElem = new UserPrefsElement(elem);
	    	
	    	// Only the first collected error is reported. It is thrown so the catch below wraps it
	    	// like any other failure, and the user is left unchanged whenever any error exists.
	    	if(upElem.hasErrors()) {
	    		if (_logger.isTraceDebugEnabled()) {
	    			_logger.traceDebug("LMSUserAPIService",
                                       "setPreferences",
                                       "Problem: " + upElem.getErrors().get(0).toString());
	    		}
 		    	throw (Exception)upElem.getErrors().get(0);
	    	}
	    	else {
	    		// updateUser must run before updatePreferences, which receives the changed user.
	    		// Swapping them would pass the old values.
	    		upElem.updateUser(user);
	    		mUserModule.updatePreferences(user);
	    	}
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "setPreferences",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();
	    }
    }

	/**
	 * Sets the user preferences associated with the parameter.<p>
	 * 
	 * The caller must be an Administrator to call this method. See
	 * 	<CODE>setPreferences()</CODE> method for details.
	 * 
	 * @param ldapId user name 
	 * @param pref user preferences
	 */
	public void setPreferencesForUser(String ldapId, org.w3c.dom.Element pref)
	throws java.rmi.RemoteException				
	{
	    User user = null;
	    
	    try 
	    {
	    	initializeRequest();
	    	mUserModule.getThreadContext();	    	    	
	    	user = getRosteredUserByLdapId(ldapId);
	    	org.jdom.Element elem = new DOMBuilder().build(pref);
	    	UserPrefsElement upElem = new UserPrefsElement(elem);
	    	
	    	if(upElem.hasErrors()) {
		    	// The first collected error is thrown unchanged, and the catch below traces and
		    	// wraps it.
		    	throw (Exception)upElem.getErrors().get(0);
	    	}
	    	else {
	    		upElem.updateUser(user);
	    		mUserModule.updatePreferences(user);
	    	}
	    } 
	    catch (Exception e) {
        	if (_logger.isTraceDebugEnabled()) {
        		_logger.traceDebug("LMSUserAPIService",
                                   "setPreferencesForUser",
                                   e.toString());
            }
			throw new java.rmi.RemoteException(e.getMessage());
   		}
   		finally
	    {
	    	finalizeRequest();
	    }

	}
	
}
