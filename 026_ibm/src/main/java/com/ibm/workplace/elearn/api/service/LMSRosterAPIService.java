/*
 * Exposes roster operations over a remote interface: rostering and unrostering users by
 * distinguished name, rostering and unrostering by group distinguished name, rostering the users
 * that match a typed criterion, and checking whether one user is rostered. Each public method
 * brackets its work with initializeRequest and finalizeRequest from the base web service and
 * delegates the roster work to the UserModule fetched once in the constructor. Module failures are
 * logged through the java.util.logging logger and rethrown as RemoteException carrying only the
 * original exception's text. The criteria call returns its counts as a JDOM element converted to
 * W3C DOM by the shared DOMOutputter.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.LMSRosterAPI;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.Group;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserRosterResults;
import com.ibm.workplace.elearn.user.WmmException;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;
import org.jdom.output.DOMOutputter;

/**
 * API service for Roster
 * 
 */

public class LMSRosterAPIService extends BaseWebService implements LMSRosterAPI {
	/**
	 * Element and attribute names of the XML that rosterUsersByMatchingCriteria returns; renaming
	 * any of them changes the reply that clients parse.
	 */
	private static final String ELEMENT_ROSTER_DATA = "RosterData";
    private static final String ROSTER_NUMBER_OF_ATTEMPTS = "NumberOfAttempts";
    private static final String ROSTER_NUMBER_OF_FAILURES = "NumberOfFailures";
    private static final String ROSTER_NUMBER_OF_SKIPPED_ENTRIES = "NumberOfSkippedEntries";
    private static final String ROSTER_NUMBER_OF_SUCCESSES = "NumberOfSuccesses";
    /**
     * Criteria type names accepted by rosterUsersByMatchingCriteria, matched case-insensitively,
     * so "Group" and "GROUP" both select the group code.
     */
    private static final String TYPE_ATTRIBUTE = "attribute";
    private static final String TYPE_DIRECTORY = "directory";
    private static final String TYPE_GROUP = "group";

    
    /**
     * Both are set in the constructor and shared by every call on this instance; the DOMOutputter
     * turns JDOM elements into the W3C DOM elements the remote interface returns.
     */
    private UserModule mUserModule = null;
    private DOMOutputter mDomOut = null;

    /**
     * Used only by rosterGroup, to fetch the localized text for err_invalid_groupName; all other
     * logging goes through _logger.
     */
    private static LogMgr _legacyLogger = ServiceLogMgr.get();

    private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.api.service.service";
    private static String LOG_SOURCE_CLASS = LMSMasterCatalogAPIService.class.getName();
    /**
     * Message keys passed to logp, such as err_rostering_user, are resolved against this resource
     * bundle.
     */
    private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);

    /**
     * Evaluated once at class load, so changing the logger's level afterwards does not switch the
     * FINE messages on or off.
     */
    private static boolean _isDebugEnabled = _logger.isLoggable(Level.FINE);

    /**
     * If the UserModule cannot be located, the failure is logged and the constructor throws
     * RemoteException, so no instance exists without the module.
     */
    public LMSRosterAPIService() throws RemoteException {
        try {
            mUserModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
            mDomOut = new DOMOutputter();
        } catch (ServiceException e) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "LMSRosterAPIService",
                    "err_service_not_available", new Object[] { e.getLocalizedMessage() });
            throw new RemoteException(e.toString());
        }
    }

    /**
     * Rosters each DN in array order by passing the module a new User that carries only the
     * distinguished name. The first failure ends the loop, so users earlier in the array stay
     * rostered and later ones are never tried. A null array is rejected, and an empty array makes
     * no module calls.
     */
    public void rosterUsers(String[] userDNs) throws RemoteException {
        try {
            initializeRequest();
            if (userDNs != null) {
                for (int i = 0; i < userDNs.length; i++) {
                    User u = new User();
                    u.setDistinguishedName(userDNs[i]);
                    mUserModule.rosterUser(u);
                    // The id logged is read from u after rosterUser returns, so it shows whatever
                    // value u holds at that point.
                    if (_isDebugEnabled) {
                        _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "rosterUsers",
                                "info_rostered_user", new Object[] { u.getUserId() });
                    }
                }
            } else {
                // The catch-all below also catches this RemoteException and wraps its text in a
                // new RemoteException.
                throw new RemoteException(new IllegalArgumentException().toString());
            }
        } catch (BusinessException e) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterUsers", "err_rostering_user",
                    new Object[] { e.toString() });
            throw new RemoteException(e.toString());
        } catch (MethodCheckException e) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterUsers", "err_rostering_user",
                    new Object[] { e.toString() });
            throw new RemoteException(e.toString());
        } catch (Exception xcp) {
            throw new RemoteException(xcp.toString());
        } finally {
            // Runs after every outcome, including the throw for a null array, so each
            // initializeRequest in this method is paired with this call.
            finalizeRequest();
        }
    }
    
    /**
     * Turns the module's four counters into attributes of a RosterData element. For example,
     * attempts 5, failures 1, skipped 1 and successes 3 become NumberOfAttempts="5",
     * NumberOfFailures="1", NumberOfSkippedEntries="1" and NumberOfSuccesses="3"; a null result
     * yields "0" for all four instead of failing.
     */
    private Element getReturnResults(UserRosterResults results){
        long numberOfAttempts = 0;
        long numberOfFailures = 0;
        long numberOfSkippedEntries = 0;
        long numberOfSuccesses = 0;
        
        // Each counter gets its own null test, so the zero initial values above are overwritten in
        // every case.
        numberOfAttempts =  results!=null ? results.getNumberOfAttempts() : 0;
        numberOfFailures = results!=null ? results.getNumberOfFailures() : 0;
        numberOfSkippedEntries = results!=null ? results.getNumberOfSkippedEntries() : 0;
        numberOfSuccesses = results!=null ? results.getNumberOfSuccesses() : 0;
        
        String attempt = Long.toString(numberOfAttempts);
        String failure = Long.toString(numberOfFailures);
        String skipped = Long.toString(numberOfSkippedEntries);
        String success = Long.toString(numberOfSuccesses);
        

        Element returnElement = new Element(ELEMENT_ROSTER_DATA);
        returnElement.setAttribute(ROSTER_NUMBER_OF_ATTEMPTS,attempt);
        returnElement.setAttribute(ROSTER_NUMBER_OF_FAILURES,failure);            
        returnElement.setAttribute(ROSTER_NUMBER_OF_SKIPPED_ENTRIES,skipped);            
        returnElement.setAttribute(ROSTER_NUMBER_OF_SUCCESSES, success);       

        
        return returnElement;               
    
    }
    
    
    /**
     * Maps the type name to a numeric code, asks the module to roster the users matching value,
     * and returns the module's counts as a DOM RosterData element. An unrecognised or null type
     * still reaches the module, with code -1.
     */
    public org.w3c.dom.Element rosterUsersByMatchingCriteria(String type, String value) throws RemoteException {
    	UserRosterResults results = null;  
        try {
            	initializeRequest();
            	// criteria type codes: 0 = attribute, 1 = directory, 2 = group, -1 = unknown
            	int criteriaType = -1;
                // equalsIgnoreCase is called on the constant, so a null type falls through all
                // three tests to -1 without a NullPointerException.
                if (TYPE_ATTRIBUTE.equalsIgnoreCase(type)) { 
                    criteriaType = 0;
                } else if (TYPE_DIRECTORY.equalsIgnoreCase(type)) {
                	criteriaType = 1;
                } else if (TYPE_GROUP.equalsIgnoreCase(type)) {
                	criteriaType = 2;
                }
                
            	// The -1 code is passed on unchanged, so what happens for an unknown type is
            	// decided by the module.
            	results = mUserModule.rosterUsersByMatchingCriteria(criteriaType, value);                
            	
            	Element elementReturn = getReturnResults(results);         
		        

            	// The return sits inside the try, so the finally block still runs finalizeRequest
            	// after the DOM conversion.
            	return mDomOut.output(elementReturn);
        
        } catch (BusinessException e) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterUsersByMatchingCriteria",
                    "err_rostering_user", new Object[] { e.toString() });
            throw new RemoteException(e.toString());
        } catch (MethodCheckException e) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterUsersByMatchingCriteria",
                    "err_rostering_user", new Object[] { e.toString() });
            throw new RemoteException(e.toString());
        } catch (Exception e) {
            // Unlike rosterUsers, this method logs every other exception before rewrapping it.
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterUsersByMatchingCriteria",
                    "err_rostering_user", new Object[] { e.toString() });
            throw new RemoteException(e.toString());
        } finally {
            finalizeRequest();
        }
    }

    
    /**
     * Looks up each DN first and silently skips DNs that have no user. A BusinessException for one
     * DN is logged and the loop continues. A MethodCheckException stops the loop.
     * finalizeRequest runs on every path.
     */
    public void unrosterUsers(String[] userDNs) throws RemoteException {
        initializeRequest();
        try {
        if (userDNs != null) {
            for (int i = 0; i < userDNs.length; i++) {
                try {
                    // Unlike rosterUsers, the User passed to unrosterUser is the object the module
                    // returns, not a new one holding only the DN.
                    User u = mUserModule.getUserByDistinguishedName(userDNs[i]);
                    if (null != u) {
                        mUserModule.unrosterUser(u);
                        if (_isDebugEnabled) {
                            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unrosterUsers",
                                    "info_derostered_user", new Object[] { u.getUserId() });
                        }
                    }
                } catch (BusinessException bxcp) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "unrosterUsers",
                            "err_derostering_user", new Object[] { bxcp.toString() });
                } catch (MethodCheckException mxcp) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "unrosterUsers",
                            "err_derostering_user", new Object[] { mxcp.toString() });
                    throw new RemoteException(mxcp.toString());
                }
            }
        } else {
            // A null array is the only input rejected outright; an empty array returns without
            // calling the module.
            throw new RemoteException(new IllegalArgumentException().toString());
        }
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Rosters a group looked up by DN with the unchecked group lookup. BusinessException and
     * MethodCheckException are logged and rethrown as RemoteException; unchecked exceptions
     * propagate without logging, and finalizeRequest still runs.
     */
    public void rosterGroup(String groupDN) throws RemoteException {
        try {
            initializeRequest();
            if (groupDN != null) {
                Group g = mUserModule.getGroupByDistinguishedName_unchecked(groupDN);
                mUserModule.rosterUsersByGroup(g);
                if (_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "rosterGroup", "info_rostered_group",
                            new Object[] { g.getDistinguishedName() });
                }
            } else {                
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterGroup", "err_invalid_groupName");
                // The message text comes from the legacy log manager's bundle, so this is the only
                // IllegalArgumentException in the class that carries a message.
                throw new RemoteException(new IllegalArgumentException(_legacyLogger.getString("err_invalid_groupName")).toString());
            }
        } catch (BusinessException bxcp) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterGroup", "err_rostering_group",
                    new Object[] { bxcp.toString() });
            throw new RemoteException(bxcp.toString());
        } catch (MethodCheckException mxcp) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rosterGroup", "err_rostering_group",
                    new Object[] { mxcp.toString() });
            throw new RemoteException(mxcp.toString());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * A MethodCheckException or a null DN ends in a RemoteException. After a logged
     * BusinessException the method returns normally. finalizeRequest runs on every path.
     */
    public void unrosterGroup(String groupDN) throws RemoteException {
        initializeRequest();
        try {
        if (groupDN != null) {
            try {
                // The lookup sits inside the inner try, so a BusinessException while finding the
                // group is swallowed in the same way as one raised while unrostering.
                Group g = mUserModule.getGroupByDistinguishedName_unchecked(groupDN);            
	                mUserModule.unrosterUsersByGroup(g);
	                if (_isDebugEnabled) {
	                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unrosterGroup",
	                            "info_derostered_group", new Object[] { g.getDistinguishedName() });
	                }
	            
	        } catch (BusinessException bxcp) {
	            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "unrosterGroup",
	                    "err_unroster_group", new Object[] { bxcp.toString() });
	            // logged only, not rethrown
	        } catch (MethodCheckException mxcp) {
	            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "unrosterGroup",
	                    "err_unroster_group", new Object[] { mxcp.toString() });
	            throw new RemoteException(mxcp.toString());
	        }
        } else {
            throw new RemoteException(new IllegalArgumentException().toString());
        }
        } finally {
            finalizeRequest();
        }
    }
	
    /**
     * Returns true only when the user exists and the list returned for the "Active" attribute
     * contains Boolean.TRUE. A missing user or a null attribute list gives false, while a null or
     * empty DN raises RemoteException.
     */
    public boolean isRosteredUser(String userDN) throws RemoteException {
    	boolean isRegistered = false;
    	String METHOD_NAME = "isRosteredUser";
    	try {
    		initializeRequest();   
    		if (userDN == null || userDN.length() == 0) {
                throw new RemoteException(new IllegalArgumentException().toString());
            }

    		if (_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, METHOD_NAME,
                        "Checking user " + userDN + " is already registered on roster");
            }

    		// A null return from this unchecked lookup means no user has this DN, and the method
    		// answers false.
    		User userObject = mUserModule.getUserByDistinguishedName_unchecked(userDN);
    		
    		// check userObject was found or not.
    		if (null == userObject) {
    			if (_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, METHOD_NAME,
                            "User " + userDN + " is already registered on roster");
                }
    			return isRegistered;
    		}
    		
    		// The attribute is read by the literal name "Active"; its values are later compared
    		// with Boolean.TRUE.
    		List userRosteredAttribute = mUserModule.getUserAttribute_unchecked(userObject, "Active");
    		
    		// no attribute values means not rostered
    		if (null == userRosteredAttribute) {
    			if (_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, METHOD_NAME,
                            "User " + userDN + " is already registered on roster");
                }
    			return isRegistered;
    		}
    		
    		if (_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, METHOD_NAME,
                        "User " + userDN + " is not already registered on roster");
            }
    		
    		// contains compares with equals, so an empty list, a list holding only Boolean.FALSE,
    		// or one holding the string "true" all give false.
    		isRegistered = userRosteredAttribute.contains(Boolean.TRUE);
    		
    	} catch(BusinessException bxcp) {
			// When the BusinessException wraps a WmmException, the caller gets the nested
			// exception's text instead of the wrapper's.
			Throwable nestedException = bxcp.getNestedException();
			if (nestedException instanceof WmmException) {
				throw new RemoteException(nestedException.toString());
			} else {
				throw new RemoteException(bxcp.toString());
			}
    	} catch (Exception all) {    		
            // Also catches the RemoteException thrown for an invalid DN and wraps its text in a
            // new RemoteException.
            throw new RemoteException(all.toString());  
    	} finally {
    		finalizeRequest();
    	}

    	// Reached only when the try completes without returning; the early returns above skip this
    	// line but still pass through the finally block.
    	return isRegistered;  	
    }
}
