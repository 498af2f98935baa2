/*
 * Exposes learner results as a web service. Read methods fetch result rows or helpers from the
 * results module, build JDOM elements through ResultDataElement and ActivityResultsElement, and
 * convert them to W3C DOM with a shared DOMOutputter. setActivityResults works the other way: it
 * parses an incoming DOM activity, merges its values into one stored result, and saves it. Each
 * public method that does work runs between initializeRequest and finalizeRequest, and wraps any
 * failure in a RemoteException for the remote caller.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.api.LMSResultsAPI;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

public class LMSResultsAPIService extends BaseWebService implements LMSResultsAPI {

    /**
	 * @throws RemoteException
     if service initialization fails.
	 */
	public LMSResultsAPIService() throws RemoteException {
        super();
		// Each module is looked up by its service name. A missing one is logged and turned into a
		// RemoteException, so no instance is built with null dependencies.
		try {
			mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			mEnrollModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			mMastersModule = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
			mOfferModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			mResultsModule = (ResultsModule)ServiceLocator.getService(ResultsModule.SERVICE_NAME);
			mDomOut = new DOMOutputter();
		}
		catch (ServiceException ex) {
			_logger.error("err_service_not_available", 
			              "Dependency.NOT MET", 
			              new Object[]{ex.getLocalizedMessage()}, 
			              ex);
			throw new RemoteException(ex.toString());
	     }
	}
    // -------------------------------------------------------------------------
    // web service interface methods
    // -------------------------------------------------------------------------

    /**
     Not implemented; always returns null.
    */
    public Element getStudentResults(String enrollmentId) throws Exception {
		return null;
    }

    /**
     Not implemented; always returns null.
    */
    public Element getStudentResultsForUser(
		String ldapId, 
		String enrollmentId) throws Exception {
			return null;
    }

	
    /**
     Not implemented; always returns false.
    */
    public boolean getCoursePrerequisitesSatisfied(String courseId) throws RemoteException {
		return false;
	}
	
    /**
     Not implemented; always returns false.
    */
    public boolean getCoursePrerequisitesSatisfiedForUser(String ldapId, String courseId) throws RemoteException {
		return false;
	}

    /**
     Get the transcript for the current user.  This will be a set of results for each course the
     user has been enrolled in.
     *
     @return a correspondingly structured document containing numerous result layers
     *
     @throws RemoteException
    */
    public Element getStudentTranscript() throws RemoteException {
        Element out = null;

		try {
			// The finally block pairs this with finalizeRequest, so request state is released even
			// when building the transcript throws.
			this.initializeRequest();
			User user = null;
			// A null User is passed on unchanged, so the results module decides whose results make
			// up this transcript.
			out = getStudentTranscriptAnyUser(user);
			return out;
		}
		catch (Exception e) {
	        // trace
	        if (_logger.isTraceDebugEnabled()) {
	            _logger.traceDebug("LMSResourceAPIService", "getRoomsAtLocation", e.getMessage());
	        }
	
	        // log and throw
	        _logger.error("err_service_not_available", 
	                      "Dependency.NOT MET", 
	                      new Object[]{e.getLocalizedMessage()}, 
	                      e);
	        // Every failure, including a missing user or a paging error, reaches the caller as a
	        // RemoteException carrying only the localized message. The full exception goes to the
	        // log.
	        throw new RemoteException(e.getLocalizedMessage());
		}
		finally {
	        finalizeRequest();			
		}		
	}

    public Element getStudentTranscriptForUser(String ldapId) throws RemoteException {
        Element out = null;

        try {
            this.initializeRequest();
            mUserModule.getThreadContext();    
            // The user is resolved by the "LdapId" unique attribute, and the transcript is then
            // built exactly as for getStudentTranscript.
            User user = mUserModule.getUserByUniqueAttribute("LdapId", ldapId);
            out = getStudentTranscriptAnyUser(user);
            return out;
        }
        catch (Exception e) {
    	    // trace
    	    if (_logger.isTraceDebugEnabled()) {
    	        _logger.traceDebug("LMSResourceAPIService", "getRoomsAtLocation", e.getMessage());
    	    }
    	
    	    // log and throw
    	    _logger.error("err_service_not_available", 
    	                  "Dependency.NOT MET", 
    	                  new Object[]{e.getLocalizedMessage()}, 
    	                  e);
    	    throw new RemoteException(e.getLocalizedMessage());
        }
        finally {
        	this.finalizeRequest();
        }
    }

    /**
     * Shared by both transcript methods, which supply the request setup and the exception
     * handling. A null iterator gives an empty StudentTranscript element, not an error.
     */
    private Element getStudentTranscriptAnyUser(User user) throws Exception {
		PageIterator topLevelResultsIterator = null;
		Element xmlOut = null;
		// Results are always requested with the language "en", whatever the caller's locale.
		topLevelResultsIterator = mResultsModule.getTopLevelResultsForUser(user, "en");
		
		org.jdom.Element eOut = new org.jdom.Element("StudentTranscript");
		// loop through iterator to build return XML
		if (null != topLevelResultsIterator) {
			// The page position is reset to -1 before the loop, so paging starts from the
			// beginning instead of wherever the iterator was left.
			topLevelResultsIterator.setCurrentPageNum(-1);
			while (topLevelResultsIterator.hasNextPage()) {
				RowSet resultsRowSet = topLevelResultsIterator.getNextPage();
				while (resultsRowSet.next()) {
					// Each row becomes one child element, in the order the pages and rows are
					// returned.
					org.jdom.Element e = new ResultDataElement(resultsRowSet).getElement();
					eOut.addContent(e);
				}   // while more rows to read
			}   // while page of rows exists
			// This marker is added after all delivered rows, so clients can tell that the list was
			// cut at the module's maximum size.
			if (topLevelResultsIterator.isResultBeyondMaxSize()) {
				eOut.addContent(new org.jdom.Element("ResponseTruncated"));
			} //  if response truncated
		}   // if rows exist	
		
		// The JDOM tree is converted to a W3C DOM Element, the type the web service interface
		// returns.
		xmlOut = mDomOut.output(eOut);
		return xmlOut;
    }
    
    /**
     Get results for a given course.
     *
     @param courseId the course to return results for
     *
     @return a document conforming to the overall structure for student results
     *
     @throws RemoteException
    */
    public Element getCourseResults(String courseId) throws RemoteException {
		PageIterator topLevelResultsIterator = null;
		Element xmlOut = null;

		try {
			this.initializeRequest();
			mUserModule.getThreadContext();
			// Same paging and XML build as the transcript, but the rows are selected by course and
			// the root is named OfferingResults.
			topLevelResultsIterator = mResultsModule.getTopLevelResultsForCourse(courseId, "en");
			
			org.jdom.Element eOut = new org.jdom.Element("OfferingResults");
			// loop through iterator to build return XML
			if (null != topLevelResultsIterator) {
				topLevelResultsIterator.setCurrentPageNum(-1);
				while (topLevelResultsIterator.hasNextPage()) {
					RowSet rsResults = topLevelResultsIterator.getNextPage();
					while (rsResults.next()) {
						org.jdom.Element e = new ResultDataElement(rsResults).getElement();
						eOut.addContent(e);
					}   // while more rows to read
				}   // while page of rows exists
				// As with the transcript, the truncation marker follows the last row.
				if (topLevelResultsIterator.isResultBeyondMaxSize()) {
					eOut.addContent(new org.jdom.Element("ResponseTruncated"));
				} //  if response truncated
			}   // if rows exist	
			
			xmlOut = mDomOut.output(eOut);
			return xmlOut;			
		}
		catch (Exception e) {
	        // trace
	        if (_logger.isTraceDebugEnabled()) {
	            _logger.traceDebug("LMSResourceAPIService", "getRoomsAtLocation", e.getMessage());
	        }
	
	        // log and throw
	        _logger.error("err_service_not_available", 
	                      "Dependency.NOT MET", 
	                      new Object[]{e.getLocalizedMessage()}, 
	                      e);
	        throw new RemoteException(e.getLocalizedMessage());
		}
		finally {
	        finalizeRequest();			
		}		
    }

    /**
     Get results for a given enrollment
     *
     @param enrollmentId used to specify the parent of the returned results tree
     *
     @return a document conforming to the overall structure for student results
     *
     @throws RemoteException
    */
    public Element getEnrollmentResults(String enrollmentId) throws RemoteException {
    	try {
    		this.initializeRequest();

    		// This is the enrollment's flat activity list. Each entry's getLevel gives its depth,
    		// and the loop below uses it to rebuild the hierarchy.
    		ResultsEnrollmentHelper rh = mResultsModule.getEnrollmentResults(enrollmentId);
    		
    		// Top-level results carry the enrollment bean, which is the only way here to find the
    		// user and catalog entry. A missing record is reported with the enrollment id as the
    		// message.
    		ResultsHelper r = mResultsModule.getTopLevelResultsForEnrollment(enrollmentId);
    		if (r == null)
				throw new IllegalArgumentException(enrollmentId);
    		EnrollmentBean enrollmentBean = r.getEnrollmentBean();
    		User user = mUserModule.getUserByOid(enrollmentBean.getUserOid());
    		CatalogEntryHelper ceh = mOfferModule.findCatalogEntryByOid(enrollmentBean.getCatalogentryOid(), CatalogEntryHelper.Options.ALL);
    		
    		// The header element combines the top-level result with the full catalog entry and the
    		// user. The activity tree is attached under it at the end.
    		ResultDataElement rde = new ResultDataElement(r, ceh, user);
    		// rebuild the activity tree from the flat, level-annotated list
    		int level = -1;
    		org.jdom.Element activityElement = null;
    		org.jdom.Element previousElement = null;
    		for( int i = 0; i < rh.getActivities().size(); i++ ) {
    			ResultsHelper thisResult = rh.getResultsHelper(i);
    		    org.jdom.Element thisElement = new ActivityResultsElement(i, thisResult).getElement();
    		    if (activityElement == null) 
    		    {
    		        // The first activity always becomes the root, whatever its recorded level.
    		        activityElement = thisElement;
    		        previousElement = thisElement;
    		        level = level + 1;
    		        continue;
    		    }
    		    // A deeper level nests only one step below the previous element, even if the
    		    // recorded level jumps by more than one.
    		    if (thisResult.getLevel() > level)
    		    {
    		    	previousElement.addContent(thisElement);
    		    	level = level + 1;
    		    	previousElement = thisElement;
    		    	continue;
    		    }
    		    // At the same depth, the new element becomes a sibling of the previous one.
    		    if (thisResult.getLevel() == level)
    		    {
    		    	previousElement.getParent().addContent(thisElement);
    		    	previousElement = thisElement;
    		    	continue;
    		    }
    		    // For a shallower level, this climbs one parent per level difference, then adds
    		    // the element as a sibling at the target depth.
    		    while (level > thisResult.getLevel()) {
    		    	previousElement = previousElement.getParent();
    		    	level = level - 1;
    		    }
		    	previousElement.getParent().addContent(thisElement);
		    	previousElement = thisElement;
    		}
    		
    		org.jdom.Element rv = rde.getElement();
    		// Only the root activity is attached, and its subtree carries all the others.
    		rv.addContent(activityElement);
    		
    		return mDomOut.output(rv);
    		
    	}
    	catch (Exception e) {
		  _logger.error(e.getMessage());
          throw new RemoteException(e.getLocalizedMessage()); 		
    	}
    	finally
    	{
    		this.finalizeRequest();
    	}
    }

    /**
     Set results for an activity identified by the enrollment and the index carried in the activity.
     *
     @param enrollmentId determines the parent of the given index
     @param activity provides the index and the details of the results
     *
     @throws RemoteException
    */
    public void setActivityResults(
		String enrollmentId, 
		Element activity) throws RemoteException {
    	try {
    		this.initializeRequest();
    		mUserModule.getThreadContext();
    		
    		DOMBuilder jb = new DOMBuilder();
    		// The W3C element is converted to JDOM so ActivityResultsElement can read the index
    		// and result fields from it.
    		org.jdom.Element jActivity = jb.build( activity );
    		ActivityResultsElement are = new ActivityResultsElement(jActivity);
    		if( are.hasErrors() ) {
    			if (_logger.isTraceDebugEnabled()) {
    				_logger.traceDebug(LMSResultsAPIService.class.getName(),
    						"setActivityResults(enrollment_id, activity)",
    						"Problem: " + are.getErrors().get(0));
    			}
    			// Only the first parse error is raised; any others are dropped.
    			throw (Exception)are.getErrors().get(0);
    		}
    		
    		if( null == are.getIndex() )
    			throw new IllegalArgumentException("Missing Index data");
    		
    		ResultsEnrollmentHelper rh = mResultsModule.getEnrollmentResults(enrollmentId);
    		if( rh == null )
				throw new IllegalArgumentException(enrollmentId);
    		
    		// The activity index from the request selects which entry of the enrollment's activity
    		// list gets updated.
    		ResultsHelper results = rh.getResultsHelper(are.getIndex());
    		if( null == results )
    			throw new IllegalArgumentException("Invalid Index " + are.getIndex());
    		
    		// Only the values present in the request overwrite stored values; every absent field
    		// keeps what the stored result already holds.
    		if( are.getCompletion() != null )
    			results.setCompletionAmount(are.getCompletion());
    		if( are.getDuration() != null )
    			results.setDuration(are.getDuration());
    		if( are.getEndTime() != null )
    			results.setEndtime(are.getEndTime());
    		if( are.getMaxScore() != null )
    			results.setMaxScore(are.getMaxScore());
    		if( are.getMinScore() != null )
    			results.setMinScore(are.getMinScore());
    		if( are.getRawScore() != null )
    			results.setRawScore(are.getRawScore());
    		if( are.getPassFail() != null )
    			results.setIsSatisfied(are.getPassFail());
    		if( are.getStartTime() != null )
    			results.setStarttime(are.getStartTime());
    		
			// The master type check comes after the in-memory merge but before setResult, so a
			// rejected enrollment is never written.
			EnrollmentBean eb = results.getEnrollmentBean();
			// results may only be set on enrollments whose master is of type 1
			if (mMastersModule.findMasterByEnrollmentOid(eb.getOid()).getType() != 1 )
				throw new IllegalArgumentException("Enrollment " + enrollmentId + " is in a Certificate or Curriculum");

    		// The merged helper is persisted in a single call.
    		mResultsModule.setResult(results);
    	}
		catch (Exception e) {
			// This method logs through java.util.logging rather than LogMgr. The caller gets the
			// plain message, not the localized one.
			_javaLogger.log(Level.SEVERE, e.getMessage(), e);
            throw new RemoteException(e.getMessage());
		}
		finally
		{
			finalizeRequest();
		}
    }

    //----------------------------------------------------------------
    // data members
    //----------------------------------------------------------------

    // Fields
    private UserModule mUserModule = null;
    /**
     * Module references are set once in the constructor and then only read by the request methods.
     */
    private EnrollmentModule mEnrollModule = null;    
    private MastersModule mMastersModule = null;
    private OfferingsModule mOfferModule = null;
    private ResultsModule mResultsModule = null;
    /**
     * A single outputter instance is shared by all read methods of this service object.
     */
    private DOMOutputter mDomOut = null;
    /**
     * LogMgr handles the localized error keys and trace output, while the java.util.logging logger
     * below is used only by setActivityResults.
     */
    private static LogMgr _logger = ServiceLogMgr.get();
    private static Logger _javaLogger = Logger.getLogger(LMSResultsAPIService.class.getName());
}
