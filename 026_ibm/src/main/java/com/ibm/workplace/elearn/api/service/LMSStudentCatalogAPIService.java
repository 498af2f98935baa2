/*
 * Serves the student-facing catalog over a remote interface: searching catalog entries, searching
 * enrollable courses together with their offerings, listing the scheduled offerings of one catalog
 * entry, and listing courses for the current user. Each public method opens with initializeRequest
 * and closes with finalizeRequest. It reads rows page by page, or a list, from the OfferingsModule
 * and wraps each one in a CourseElement or OfferingElement. The resulting JDOM elements are
 * collected under one root, which the shared DOMOutputter converts to a W3C DOM element. Any
 * failure reaches the caller as a RemoteException holding only the cause's message, after an
 * optional trace entry.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.api.LMSStudentCatalogAPI;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

/**
 * API for the LMS to connect and retrieve the student view.
 * <p/>
 * The LMS will make a call to this web service to retrieve the student facing courses.
 * <p/>
 * 
 *
 */
public class LMSStudentCatalogAPIService
        extends BaseWebService
        implements LMSStudentCatalogAPI
{
	/**
	 * Log manager instance.
	 */
	private static LogMgr _logger = ServiceLogMgr.get();

	/** A handle to the OfferModule. */
    private OfferingsModule mOfferModule;
    /** Handle to the UserModule for finding the current user. */
    private UserModule mUserModule;

    /**
     * Shared by every call, to convert the finished JDOM tree into the W3C DOM element the
     * interface returns.
     */
    private DOMOutputter mDOMOut;
    
    /**
     * Used only by searchCourses, to fetch instructor oids for each row's OID.
     */
    private ResourceModule mResourceModule;

    /**
     * All three modules are located once here; a ServiceException is logged and turned into
     * RemoteException, so no instance exists without them.
     */
    public LMSStudentCatalogAPIService() throws RemoteException {
        try {
            mOfferModule = (OfferingsModule) ServiceLocator.getService(OfferingsModule.class
                    .getName());
            mUserModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
            mDOMOut = new DOMOutputter();
            mResourceModule = (ResourceModule) ServiceLocator.getService(ResourceModule.class
                    .getName());
        } catch (ServiceException serviceFailure) {
        	_logger.error("err_service_not_available", "Dependency.NOT MET",
        			new Object[] { serviceFailure.toString() }, serviceFailure);
            throw new RemoteException(serviceFailure.toString());
        }
    }

    /**
     * Performs a search for courses, and returns a list of courses that match the search criteria.
     *
     * @param  searchCriteria
     *         An XML element containing all the search parameters for the request.
     * @return
     * 	A DOM element "Courses" containing the list of courses, with an empty
     * 	"ResponseTruncated" element added when the result exceeds the maximum size.
     * @throws RemoteException
     * 	if there was a problem performing this request.
     */
    public Element searchCourses(Element searchCriteria)
            throws RemoteException
    {
        Element ret = null;
        
        try
        {
            initializeRequest();
            
            // parse search criteria
            org.jdom.Element jCriteria = new DOMBuilder().build(searchCriteria);
            // SearchCriteriaElement records parse problems instead of throwing; only the first
            // recorded error is thrown below.
            SearchCriteriaElement scElement = new SearchCriteriaElement(jCriteria);
            
            // if there were errors, throw exception
            if (scElement.hasErrors())
            {
                // log trace statement
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.traceDebug("LMSStudentCatalogAPIService",
                                       "searchCourses",
                                       "Problem: " + scElement.getErrors().get(0).toString());
                }
                // The recorded error is cast to Exception and thrown, so the catch below reports
                // it as a RemoteException carrying its message.
                throw (Exception) scElement.getErrors().get(0);
            }
            
            // get CatalogEntryHelperMaps
            CriteriaHelperMap[] helperMaps = scElement.getCatalogCriteriaHelperMaps();
            // wrapper for searchResults
            org.jdom.Element courses = new org.jdom.Element("Courses");
            // search for courses
            PageIterator itr = mOfferModule.findCatalogEntriesByCriteria(helperMaps[0], 
                                                                         null, null, null, "en");

            // if we have some results
            if (null != itr)
            {
                // Resets the iterator's page position before the hasNextPage/getNextPage loop;
                // each of the three paged methods does this before reading.
                itr.setCurrentPageNum(-1);
                // loop through results
                while (itr.hasNextPage())
                {
                    RowSet rs = itr.getNextPage();
                    while (rs.next())
                    {
                        // Each row costs one extra instructor lookup keyed on its OID, so a page
                        // of 20 rows makes 20 ResourceModule calls.
                        CourseElement course = new CourseElement(rs, "OID", mResourceModule.findInstructorOidsByOfferingOidOrCatOid(rs.getString("OID"), null));
                        
                        // add course to list
                        courses.addContent(course.getElement(getRedirectorURL()));
                    } 
                }
                
                // add empty ResponseTruncated element if necessary
                if (itr.isResultBeyondMaxSize())
                {
        			// Appended after all rows, so it is the last child of Courses and marks
        			// results beyond the iterator's maximum size.
        			courses.addContent(new org.jdom.Element("ResponseTruncated"));
        		}
            }
            
            // When the module returns no iterator, the reply is an empty Courses element rather
            // than an error.
            ret = mDOMOut.output(courses);
        }
        catch (Exception e)
        {
            // log trace statement
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSStudentCatalogAPIService",
                                   "searchCourses",
                                   e.toString());
            }
            // Only the message is kept, so the exception type and stack trace are lost, and a
            // cause with no message gives a RemoteException whose message is null.
            throw new RemoteException(e.getMessage());
        }
        finally
        {
            finalizeRequest();
        }
        
        return ret;
    }
    
    /**
     * Works like searchCourses but passes both criteria maps, keys each course on CATALOGENTRY_OID
     * and nests an offering element inside the course when the row has one. Each result row yields
     * its own course element, so rows that share a catalog entry produce that course more than
     * once.
     */
    public Element searchEnrollable(
            Element searchCriteria)
            throws RemoteException
    {
        Element ret = null;
        
        try
        {
            initializeRequest();
            
            // parse search criteria
            org.jdom.Element jCriteria = new DOMBuilder().build(searchCriteria);
            SearchCriteriaElement scElement = new SearchCriteriaElement(jCriteria);
            
            // if there were errors, throw exception
            if (scElement.hasErrors())
            {
                // log trace statement
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.traceDebug("LMSStudentCatalogAPIService",
                                       "searchEnrollable",
                                       scElement.getErrors().get(0).toString());
                }
                throw (Exception) scElement.getErrors().get(0);
            }
            
            // get CatalogEntryHelperMaps
            CriteriaHelperMap[] helperMaps = scElement.getCatalogCriteriaHelperMaps();
            // wrapper for searchResults
            org.jdom.Element courses = new org.jdom.Element("Courses");

            // search for enrollable courses
            boolean onlyActiveElements = false;
            // A criteria element that yields fewer than two maps fails here, and the resulting
            // exception is reported as a RemoteException.
            PageIterator itr = mOfferModule.findEnrollableByCriteria(helperMaps[0], helperMaps[1], 
                                             null, null, "en", onlyActiveElements);

            // if we have some results
            if (null != itr)
            {
                itr.setCurrentPageNum(-1);
                // loop through results
                while (itr.hasNextPage())
                {
                    RowSet rs = itr.getNextPage();
                    while (rs.next())
                    {
                        // create course element
                        CourseElement course = new CourseElement(rs, "CATALOGENTRY_OID");
                        // Built before the offering check so that the offering element can be
                        // added as its child.
                        org.jdom.Element courseElement = course.getElement(getRedirectorURL());
                        
                        // create OfferingElement
                        OfferingElement offer = new OfferingElement(rs, mOfferModule);
                        // Rows without an offering still produce a course element, just with no
                        // offering child.
                        if (offer.isOffering())
                        {
                            courseElement.addContent(offer.getElement(getRedirectorURL()));
                        }
                        
                        // add Course element to list
                        courses.addContent(courseElement);
                    }
                }
                
                // add empty ResponseTruncated element if necessary
                if (itr.isResultBeyondMaxSize())
                {
        			courses.addContent(new org.jdom.Element("ResponseTruncated"));
        		}
            }
            
            ret = mDOMOut.output(courses);
        }
        catch (Exception e)
        {
            // log trace statement
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSStudentCatalogAPIService",
                                   "searchEnrollable",
                                   e.toString());
            }
            throw new RemoteException(e.getMessage());
        }
        finally
        {
            finalizeRequest();
        }
        
        return ret;
    }
    
    /**
     * Lists the offerings of one catalog entry as elements under an Offerings root. An
     * AccessControlException from the lookup is treated as having no offerings, so the caller gets
     * an empty Offerings element instead of an error.
     */
    public Element getScheduledOfferings(String catalogEntryOID)
        throws RemoteException {

        Element ret = null;

        try
        {
            // initialize
            initializeRequest();

            org.jdom.Element offerings = new org.jdom.Element("Offerings");
            List li = null;

            try {
                li = mOfferModule.findOfferingsByCatalogEntry(catalogEntryOID);
            } catch (AccessControlException ae) {
                // return empty list
                ret = mDOMOut.output(offerings);
                // The early return still passes through the finally block, so finalizeRequest
                // runs.
                return ret;
            }

            // get the offerings
            Iterator itr = li.iterator();

            while (itr.hasNext()) {
                // Each list item is cast to OfferingHelper; an item of another type raises
                // ClassCastException, which the outer catch reports as a RemoteException.
                OfferingHelper offer = (OfferingHelper)itr.next();
                OfferingElement os =  new OfferingElement(offer);
                org.jdom.Element r = os.getElement(getRedirectorURL());

                offerings.addContent(r);
            }

            ret = mDOMOut.output(offerings);
        }
        catch (Exception e)
        {
            // log trace statement
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSStudentCatalogAPIService",
                                   "getScheduledOfferings",
                                   e.toString());
            }
            throw new RemoteException(e.getMessage());
        }
        finally
        {
            finalizeRequest();
        }

        return ret;        
    }

    /**
     * Reads the current user from the thread context and lists the enrollable courses for that
     * user's oid, using the "en" locale, the same paged loop and the same truncation marker as the
     * searches.
     */
    public Element getRecommendedCourses() throws RemoteException {
        Element ret = null;
        try
        {
            initializeRequest();

            User usr = mUserModule.getThreadContext();
            PageIterator itr = mOfferModule.findEnrollableByUser(usr.getOid(), "en", false);

            org.jdom.Element courses = new org.jdom.Element("Courses");

            if (null != itr) {
                itr.setCurrentPageNum(-1);
                LMSAPIUtil.printPageIterator(itr);
                while (itr.hasNextPage()) {
                    RowSet rs = itr.getNextPage();
                    while (rs.next()) {
                        // Rows here are keyed on OID, with no instructor lookup and no offering
                        // child, unlike the two search methods.
                        CourseElement course = new CourseElement(rs, "OID");
                        courses.addContent(course.getElement(getRedirectorURL()));
                    }
                }
                
                // add ResponseTruncated element if necessary
                if (itr.isResultBeyondMaxSize())
                {
        			courses.addContent(new org.jdom.Element("ResponseTruncated"));
        		} 
            }
            ret = mDOMOut.output(courses);
        }
        catch (Exception e)
        {
            // log trace statement
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSStudentCatalogAPIService",
                                   "getRecommendedCourses",
                                   e.toString());
            }
            throw new RemoteException(e.getMessage());
        }
        finally
        {
            finalizeRequest();
        }

        return ret;
    }
}
