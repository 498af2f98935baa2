/*
 * Serves a remote catalog API: searching catalog entries and browsing catalog folders, creating,
 * reading and updating physical courses and content-based course entries, and managing scheduled
 * offerings and their booking requirements. Each public operation calls initializeRequest first
 * and finalizeRequest in its finally block, and any exception it catches is logged and rethrown as
 * a new RemoteException built from that exception's message. Requests arrive as W3C DOM elements
 * that are loaded into element beans, checked for errors and validated before the offering,
 * resource, catalog and masters modules are called; results are rebuilt into DOM elements. The
 * module references, DOM outputter and i18n facades are resolved once in the constructor and
 * shared by all calls. createCourseOffering chains createScheduledOffering and
 * createBookingRequirements, which share the private helpers that copy offering and booking
 * details onto helper objects.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.api.LMSCourseCatalogAPI;
import com.ibm.workplace.elearn.api.beans.BookingDetailsElement;
import com.ibm.workplace.elearn.api.beans.BookingsElement;
import com.ibm.workplace.elearn.api.beans.CertificateElement;
import com.ibm.workplace.elearn.api.beans.CourseElement;
import com.ibm.workplace.elearn.api.beans.CourseEntryElement;
import com.ibm.workplace.elearn.api.beans.CoursesElement;
import com.ibm.workplace.elearn.api.beans.CurriculumElement;
import com.ibm.workplace.elearn.api.beans.GroupRequirementElement;
import com.ibm.workplace.elearn.api.beans.GroupRequirementsElement;
import com.ibm.workplace.elearn.api.beans.OfferingDetailsElement;
import com.ibm.workplace.elearn.api.beans.OfferingFolderElement;
import com.ibm.workplace.elearn.api.beans.OfferingsSearchCriteriaElement;
import com.ibm.workplace.elearn.api.beans.PhysicalCourseElement;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.taglib.CatalogFolderFilterUtil;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

/**
 * Implementation class for the LMS Course Catalog API.
 */
public class LMSCourseCatalogAPIService extends BaseWebService implements LMSCourseCatalogAPI {

    /**
     * Service modules are resolved once in the constructor and never reassigned, so every request
     * handled by this instance shares the same references.
     */
    private OfferingsModule mOfferModule = null;
    private ResourceModule mResourceModule = null;
    private CatalogModule mCatalogModule = null;
    private UserModule mUserModule = null;
    /**
     * Facade over the ApplicationResources bundle; it supplies the list separator of the request
     * locale and the English activity-type label that lets learning events skip the room check.
     */
    private I18nFacade mI18nFacade;
    private MastersModule mMastersModule;
    /**
     * Converts JDOM elements to W3C DOM elements; getScheduledOfferings and createCourseOffering
     * build their replies in JDOM and pass them through it.
     */
    private DOMOutputter mDomOut = null;
    
	   /**
	    * Only getResourceString uses this, taking its i18n facade rather than mI18nFacade to
	    * resolve folder titles and descriptions.
	    */
	   private WebServiceUtil mWebServiceUtil;

    /**
     * Static logger shared by all instances; every catch block logs at error level and, when trace
     * debug is enabled, also traces the message with the method name.
     */
    private static LogMgr _logger = ServiceLogMgr.get();
    
    /**
     * Looks up the dependent modules through ServiceLocator; if a lookup fails with a
     * ServiceException the instance is not created and the caller gets a RemoteException instead.
     */
    public LMSCourseCatalogAPIService()
        throws RemoteException {
        try {
            mOfferModule =
                (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
            mResourceModule =
                (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
            // The catalog module is found by its SERVICE_NAME constant while the other modules are
            // found by fully qualified class-name strings, so a renamed module class needs its
            // matching string changed here.
            mCatalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
            mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
            mMastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            mDomOut = new DOMOutputter();
            mWebServiceUtil = new WebServiceUtil();
            // The resource root is "resources" followed by CustomizationSet.TEXTPATH; together
            // with the bundle name it selects the text resources that mI18nFacade reads.
            String resourceRootPath = new StringBuffer().append("resources").append(CustomizationSet.TEXTPATH).toString();
            mI18nFacade = new I18nFacade(resourceRootPath, "ApplicationResources");
        } catch (ServiceException e) {
            // Only ServiceException is caught; it is logged with the exception text and turned
            // into a RemoteException whose message is e.toString(), so callers see the exception
            // class name as well as its message.
            _logger.error("err_service_not_available", "Dependency.NOT MET", //$NON-NLS-1$ //$NON-NLS-2$
                new Object[] {e.toString()}, e);
            throw new RemoteException(e.toString());
        }
    }

    /**
     * Runs a catalog search from an OfferingsSearchCriteriaElement and returns a courses element
     * holding three separate lists: courses, certificates and curricula. Each row's TYPE column
     * picks the list, and rows of any other type are dropped. Certificates and curricula also
     * carry their requirement structure, built from the master's flattened course tree by
     * createGroupRequirementsAndRequirementsList. A null page iterator yields an empty courses
     * element rather than an error.
     */
    public Element searchCourses(Element search) throws RemoteException {
        try {
            initializeRequest();
            mUserModule.getThreadContext();
            OfferingsSearchCriteriaElement offerElement = new OfferingsSearchCriteriaElement();
            // Population, error check and validation run in this order, and any exception from
            // these three steps reaches the catch below before any query runs.
            offerElement.populateFrom(search);
            offerElement.checkForErrors();
            offerElement.validate();

            // Only the first criteria map of the returned array is used for the search; further
            // maps are ignored.
            CriteriaHelperMap[] searchCriteriaHelperArray = offerElement.getCatalogCriteriaHelperMaps();

            // Whatever EXPIREDATE and STATUS values were parsed from the request are overwritten
            // with null here, so those two criteria never reach findCatalogEntriesByCriteria with
            // caller-supplied values.
            searchCriteriaHelperArray[0].setCriteriaValue("EXPIREDATE", null);
            searchCriteriaHelperArray[0].setCriteriaValue("STATUS", null);

            CoursesElement courses = new CoursesElement();

            // Three null arguments and the language code of the request locale, for example "en",
            // are passed to the paged catalog query.
            PageIterator pagedResults =
                mOfferModule.findCatalogEntriesByCriteria(
                    searchCriteriaHelperArray[0], null, null, null, getLocale().getLanguage());

            RowSet rowset;
            // One counter per result list, so each list is filled densely from index 0: rows
            // course, certificate, course give courses at 0 and 1 and a certificate at 0.
            int iCntrC = 0;
            int iCntrC1 = 0;
            int iCntrC2 = 0;

            if (null != pagedResults) {
                // The page position is set to -1 before the hasNextPage/getNextPage loop, the same
                // sequence getOfferingFolder uses to walk the pages of results.
                pagedResults.setCurrentPageNum(-1);

                while (pagedResults.hasNextPage()) {
                    rowset = pagedResults.getNextPage();
                    while (rowset.next()) {
                        // TYPE 1 is read as a course, 3 as a certificate and 2 as a curriculum.
                        int iCurrCatalogOffering = rowset.getInt("TYPE");
                        if (iCurrCatalogOffering == 1) {//this is a course
                            CourseElement course = new CourseElement();
                            course.setId(rowset.getString("OID"));
                            course.setCode(rowset.getString("CODE"));
                            course.setTitle(rowset.getString("TITLE"));
                            // A second lookup per course row with Options.ALL is made only to read
                            // the delivery medium; a null result would fail on the next line and
                            // abort the whole search.
                            CatalogEntryHelper currCourseEntry = mOfferModule.findCatalogEntryByOid(course.getId(), CatalogEntryHelper.Options.ALL);
                            course.setDeliveryMedium(currCourseEntry.getDeliveryMedium());
                            courses.setCourseElement(iCntrC++, course);
                        } else if (iCurrCatalogOffering == 3) {//this is a certificate
                            CertificateElement certificate = new CertificateElement();
                            
                            certificate.setId( rowset.getString("OID") );
                            certificate.setCode(rowset.getString("CODE"));
                            certificate.setTitle( rowset.getString("TITLE") );
                            
                            // MASTER_OID links the catalog row to its certificate master, which is
                            // loaded through findCertificateMasterByOIDBypassACL.
                            String masterID = rowset.getString("MASTER_OID");
                            CertificateMasterHelper certMastHelper = mMastersModule.findCertificateMasterByOIDBypassACL(masterID);
                            
                            GroupRequirementsElement group_requirement = new GroupRequirementsElement();
                            CoursesElement condensed_courses = new CoursesElement();
                            // The two fresh containers are filled in place: grouped courses go
                            // into group_requirement and the remaining ones into
                            // condensed_courses, and both are then attached to the certificate.
                            this.createGroupRequirementsAndRequirementsList(certMastHelper.getFlatCourseTree(), getLocale().getLanguage(), group_requirement, condensed_courses );
                            
                            certificate.addGroupRequirements( group_requirement );
                            certificate.addCourses( condensed_courses );
                            
                            courses.setCertificateElement(iCntrC1++, certificate);
                            
                        } else if (iCurrCatalogOffering == 2) {//this is a curriculum
                            CurriculumElement curriculum = new CurriculumElement();
                            curriculum.setId(rowset.getString("OID"));
                            curriculum.setCode(rowset.getString("CODE"));
                            curriculum.setTitle(rowset.getString("TITLE"));
                            
                            String masterID = rowset.getString("MASTER_OID");
                            // Curricula follow the certificate branch exactly, except that the
                            // master is a curriculum master loaded through
                            // findCurriculumMasterByOIDBypassACL.
                            CurriculumMasterHelper currMast = mMastersModule.findCurriculumMasterByOIDBypassACL(masterID);
                            
                            GroupRequirementsElement group_requirements = new GroupRequirementsElement();
                            CoursesElement condensed_courses = new CoursesElement();
                            this.createGroupRequirementsAndRequirementsList( currMast.getFlatCourseTree(), getLocale().getLanguage(), group_requirements, condensed_courses );
                            
                            curriculum.addGroupRequirements( group_requirements );
                            curriculum.addCourses( condensed_courses );
                            
                            courses.setCurriculumElement(iCntrC2++, curriculum);
                        }

                    }
                }
                // The truncation flag is set to an empty string, and only when the iterator
                // reports a result beyond its maximum size.
                if (pagedResults.isResultBeyondMaxSize()) {
                    courses.setResponseTruncated("");
                }
            }
            return courses.createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "searchCourses", e.getMessage());
            }
            // Any failure, including a null catalog entry or master in the loop above, is logged
            // and rethrown as a RemoteException carrying the localized message; finalizeRequest
            // still runs.
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }

    }
    
    
    /**
     * Splits a flattened course tree into group requirements and loose courses. Node 0 is skipped.
     * A group node with children opens a GroupRequirementElement sized by its child count; the
     * following non-group nodes fill it until that many have been added, then it is appended and
     * closed. Non-group nodes met while no group is open go into condensed_courses. Both targets
     * are indexed by the node's position in the flat tree, not by a running count. For nodes
     * [root, group with 2 children, A, B, C], A and B form one group at positions 2 and 3, and C
     * lands in condensed_courses at index 4.
     */
    private void createGroupRequirementsAndRequirementsList( FlatMetaDataTreeHelper flat_big_tree, String user_pref_lang, GroupRequirementsElement group_requirements, CoursesElement condensed_courses   ){
        
        int treeSize = flat_big_tree.getSize();
        GroupRequirementElement temp_group_requirement = null;
        int intIteratorDiff = 0;
        int currGroupCnr = 0;
        
        for( int nodeCnr = 1; nodeCnr < treeSize; nodeCnr++ ){
            MetaDataTreeNodeHelper nodeAt = flat_big_tree.getNode( nodeCnr );
            if( nodeAt instanceof GroupCurriculumTreeNodeHelper ){
                GroupCurriculumTreeNodeHelper group_curricNodeHelper = (GroupCurriculumTreeNodeHelper) nodeAt;
                // The child count is the number of following course nodes the open group will
                // absorb.
                intIteratorDiff = group_curricNodeHelper.getChildren().size();
                // A group node without children opens no requirement, yet intIteratorDiff is still
                // reset to 0 above, so a group left open would be closed by the next course added
                // to it.
                if (intIteratorDiff > 0) {
                    temp_group_requirement = new GroupRequirementElement();
                    temp_group_requirement.setMinimumSet(group_curricNodeHelper.getMinimumSet());
                    currGroupCnr = 0;
                }
            }else{
                // Every node that is not a group node is cast to MasterCurriculumTreeNodeHelper;
                // another node type would raise ClassCastException and fail the enclosing request.
                MasterCurriculumTreeNodeHelper currNodeAt = (MasterCurriculumTreeNodeHelper) nodeAt;
                BaseMasterHelper baseMaster = currNodeAt.getMasterHelper();
                
                CourseElement course = new CourseElement();
                // The preferred language is set on the master before its oid, code, title and
                // delivery medium are read.
                baseMaster.setUserPrefLang(user_pref_lang);
                String offeringID = baseMaster.getOid();
                String offeringName = baseMaster.getCode();
                String offeringTitle = baseMaster.getTitle();
                baseMaster.getDescription();
                
                course.setId(offeringID);
                course.setTitle(offeringTitle);
                course.setCode(offeringName);
                
                course.setDeliveryMedium( baseMaster.getDeliveryMedium() );
                
                // With no open group the course is loose; with one, it joins the group, and
                // reaching the child count appends the group and clears the state for the next
                // group node.
                if (temp_group_requirement == null) {
                    condensed_courses.setCourseElement(nodeCnr, course);
                } else {
                    temp_group_requirement.addCourseElement(course, nodeCnr);
                    currGroupCnr++;
                    // Example: a group with 3 children closes when currGroupCnr reaches 3, on the
                    // third course node after the group node.
                    if (currGroupCnr >= intIteratorDiff) {
                        group_requirements.appendGroupRequirement(temp_group_requirement);
                        temp_group_requirement = null;
                        intIteratorDiff = 0;
                    }
                }

            }
        }
    }//end createGroupRequirementsAndRequirementsList()
    
    
    /**
     * Creates a physical course catalog entry under the entry identified by certOid and returns it
     * as a PhysicalCourseElement. The element is populated, error-checked and validated for
     * creation, then turned into a CatalogEntryHelper using the request locale and its list
     * separator. createCatalogEntry must run before registerCatalogEntry, because registration
     * reads the helper's oid after creation. The reply is rebuilt from that same helper.
     */
    public Element createPhysicalCourse(String certOid, Element certElement) throws RemoteException {
        
        try {
            initializeRequest();
            PhysicalCourseElement physicalCourse = new PhysicalCourseElement();
            physicalCourse.populateFrom(certElement);
            physicalCourse.checkForErrors();
            physicalCourse.validateForCreate();
            
            CatalogEntryHelper catalogEntryHelper = physicalCourse.getCatalogEntryHelper(this.getLocale(), mI18nFacade.getListSeparator(this.getLocale()));
            catalogEntryHelper.setUserPrefLang(this.getLocale().getLanguage());

            mOfferModule.createCatalogEntry(catalogEntryHelper, certOid);
            // Registration links the new entry's oid to certOid with the constant 1, the same call
            // and constant createCourseEntry uses.
            mCatalogModule.registerCatalogEntry(certOid, catalogEntryHelper.getOid(), 1);
            
            return new PhysicalCourseElement(catalogEntryHelper, getLocale()).createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "createPhysicalCourse", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
        
    }

    /**
     * Updates a physical course from an element that must carry an id. The stored entry must
     * exist, not have status 11, have type 1 and delivery medium 2; otherwise the request fails
     * before anything is changed. validateForUpdate receives the stored entry,
     * updateCatalogEntryHelper copies the element's fields onto it with the request locale and
     * list separator, and updateCatalogEntry persists the result.
     */
    public void updatePhysicalCourse(Element physicalCourseElement) throws RemoteException {
        try {
            initializeRequest();
            //1) setup the course content element
            PhysicalCourseElement physicalCourse = new PhysicalCourseElement();
            physicalCourse.populateFrom(physicalCourseElement);
            physicalCourse.checkForErrors();
            //2) make sure the course exists and is not deleted
            String courseOid = physicalCourse.getCheckedId();
            CatalogEntryHelper catalogEntryHelper =
                mOfferModule.findCatalogEntryByOid(courseOid, CatalogEntryHelper.Options.ALL);
            // Status 11 is handled as deleted, the same as a missing entry. The RemoteException
            // thrown here is caught below and rewrapped in a new RemoteException with the same
            // message.
            if (catalogEntryHelper == null || catalogEntryHelper.getStatus() == 11) {
                throw new RemoteException("Course Entry with Id: " + courseOid
                    + " either does not exist or has been deleted.");
            }
            // Per the messages, type 1 is the course type and delivery medium 2 the physical one;
            // both checks mirror getCourseDetails and checkPhysicalCourseEntry.
            if (catalogEntryHelper.getType() != 1) {
                throw new Exception("Catalog entry is not a Course: " + courseOid);
            }
            if (catalogEntryHelper.getDeliveryMedium() != 2) {
                throw new Exception("Catalog entry is not a physical Course: " + courseOid);
            }
            //3) Verify we are updating the context of the correct element
            physicalCourse.validateForUpdate(catalogEntryHelper);
            //4) update the catalog entry
            physicalCourse.updateCatalogEntryHelper(catalogEntryHelper, this.getLocale(),
                mI18nFacade.getListSeparator(this.getLocale()));
            //5) run the update
            mOfferModule.updateCatalogEntry(catalogEntryHelper);
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "updatePhysicalCourse", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Returns a single physical course as a PhysicalCourseElement built with the request locale.
     * The entry must exist, not be in status 11, be of type 1 and have delivery medium 2; each
     * failure becomes a RemoteException with a message naming the problem.
     */
    public Element getCourseDetails(String courseOid) throws RemoteException {
        try {
            initializeRequest();
            CatalogEntryHelper currCourseEntry =
                mOfferModule.findCatalogEntryByOid(courseOid, CatalogEntryHelper.Options.ALL);
            if (currCourseEntry == null || currCourseEntry.getStatus() == 11) {
                throw new RemoteException("Course Entry with Id: " + courseOid
                    + " either does not exist or has been deleted.");
            }
            if (currCourseEntry.getType() != 1) {
                throw new Exception("This API supports only Courses catalog entries.");
            }
            if (currCourseEntry.getDeliveryMedium() != 2) {
                throw new Exception("This API supports only Physical Courses catalog entries.");
            }
            return new PhysicalCourseElement(currCourseEntry, getLocale()).createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "getCourseDetails", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Deletes the catalog entry without checking its type or status first; whatever
     * deleteCatalogEntry throws is logged and passed back as a RemoteException.
     */
    public void deleteCourse(String courseOid) throws RemoteException {
        // delete the course
        try {
            initializeRequest();
            mOfferModule.deleteCatalogEntry(courseOid);
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "deleteCourse", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Lists the offerings of a physical course that are not in status 11 as an Offerings element.
     * checkPhysicalCourseEntry runs first, so an unknown, deleted or non-physical course is an
     * error, while a caller denied access to the offerings receives an empty Offerings element
     * instead.
     */
    public Element getScheduledOfferings(String courseOid) throws RemoteException {
        try {
            initializeRequest();
            checkPhysicalCourseEntry(courseOid);
            
            // The reply is assembled as a JDOM element so each OfferingElement can be added as
            // JDOM content, and mDomOut converts it at the end.
            org.jdom.Element offerings = new org.jdom.Element("Offerings");
            List offeringsList = null;
            // The inner try covers only the lookup; returning from its catch still runs
            // finalizeRequest in the outer finally.
            try {
                //Find all offerings
                offeringsList = mOfferModule.findOfferingsByCatalogEntry(courseOid);
            } catch (AccessControlException e) {
                // If access is denied simply return an empty 'offerings' element
                return mDomOut.output(offerings);
            }

            for (Iterator it = offeringsList.iterator(); it.hasNext();) {
                OfferingHelper oh = (OfferingHelper) it.next();
                //We don't want to send DELETED Offerings
                if (oh.getStatus() != 11) {
                    // Each offering element is built with the redirector URL supplied by the base
                    // class.
                    offerings.addContent(new OfferingElement(oh).getElement(getRedirectorURL()));
                }
            }
            
            return mDomOut.output(offerings);
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "getScheduledOfferings", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            // Unlike most methods here, the message is taken with getMessage rather than
            // getLocalizedMessage.
            throw new RemoteException(e.getMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Returns one offering as an OfferingDetailsElement; a missing offering or one in status 11 is
     * reported as a RemoteException.
     */
    public Element getScheduledOfferingDetails(String offeringOid) throws RemoteException {
        try {
            initializeRequest();

            OfferingHelper oh = mOfferModule.findOfferingByOid(offeringOid);
            if (oh == null || oh.getStatus() == 11) {
                throw new RemoteException("Scheduled Offering with Id: " + offeringOid
                    + " either does not exist or has been deleted.");
            }

            return new OfferingDetailsElement(oh).createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "getScheduledOfferingDetails", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Creates an offering together with its bookings from one input element. The W3C element is
     * converted to JDOM and parsed into an OfferingInputElement, and the first recorded error
     * aborts the request. The offering is then created through createScheduledOffering and each
     * booking through createBookingRequirements, both public methods with their own request setup
     * and teardown. Nothing here removes the offering or earlier bookings if a later booking
     * fails.
     */
    public Element createCourseOffering(Element theOfferingElement) throws RemoteException {
        try {
            initializeRequest();
            DOMBuilder inbuilder = new DOMBuilder();
            org.jdom.Element jdomOfferingElement = inbuilder.build(theOfferingElement);

            OfferingInputElement oie = new OfferingInputElement(jdomOfferingElement);
            if (oie.hasErrors()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.traceDebug("com.ibm.workplace.elearn.api.service.LMSCourseCatalogAPIService",
                        "createCourseOffering(offering_input)",
                        "Problem: " + oie.getErrors().get(0));
                }
                // The error list holds exceptions; only the first is thrown, and the catch below
                // turns it into a RemoteException with its localized message.
                throw (Exception) oie.getErrors().get(0);
            }
            //Add the basic offering
            Element offering =
                createScheduledOffering(new OfferingDetailsElement(oie).createElement());

            //Now add booking details
            OfferingDetailsElement lodeTemp = new OfferingDetailsElement();
            // The created offering is read back into a details element only to obtain its id,
            // which each booking needs as its offering id.
            lodeTemp.populateFrom(offering);
            List bookings = oie.getBookings();
            // A null or empty booking list skips this loop, leaving the offering without bookings.
            if (bookings != null && bookings.size() > 0) {
                for (Iterator it = bookings.iterator(); it.hasNext();) {
                    BookingInputElement bie = (BookingInputElement) it.next();
                    BookingDetailsElement bookingElement = new BookingDetailsElement(bie);
                    bookingElement.setOfferingId(lodeTemp.getId());
                    // Each booking goes through the full createBookingRequirements path, including
                    // the room check, duration default, display order and conflict flagging.
                    createBookingRequirements(bookingElement.createElement());
                }
            }
            //Create a JDOM offering element
            initializeRequest();
            // The offering is reloaded by id so the reply is built from the stored offering after
            // all bookings were added.
            OfferingHelper oh = mOfferModule.findOfferingByOid(lodeTemp.getId());
            if (oh == null) {
                throw new RemoteException("Scheduled Offering not found " + lodeTemp.getId());
            }
            org.jdom.Element offeringElement = new OfferingElement(oh).getElement(getRedirectorURL());
            // The JDOM element is converted to W3C DOM for the reply.
            return mDomOut.output(offeringElement);

        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "createCourseOffering", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Creates a scheduled offering for the course named in the element and returns it as an
     * OfferingDetailsElement. After validation the course must exist, not be in status 11, and
     * pass checkPhysicalCourseEntry. The new offering starts from getNewOffering with empty
     * booking and LVC session lists, so bookings are added separately through
     * createBookingRequirements, and its fields come from setScheduledOfferingDetails in create
     * mode.
     */
    public Element createScheduledOffering(Element offeringElement) throws RemoteException {
        // create the new offering
        try {
            initializeRequest();
            OfferingDetailsElement updater = new OfferingDetailsElement();
            updater.populateFrom(offeringElement);
            updater.checkForErrors();
            updater.validateForCreate();

            // Options.NONE suffices here since only status is read; checkPhysicalCourseEntry below
            // repeats the lookup to check type and delivery medium.
            CatalogEntryHelper currCourseEntry =
                mOfferModule.findCatalogEntryByOid(updater.getCourseId(), CatalogEntryHelper.Options.NONE);
            if (currCourseEntry == null || currCourseEntry.getStatus() == 11) {
                throw new RemoteException("Course Entry with Id: " + updater.getCourseId()
                    + " either does not exist or has been deleted.");
            }
            checkPhysicalCourseEntry(updater.getCourseId());

            // create a new offering for the selected catalog entry
            OfferingHelper newOfferingHelper = mOfferModule.getNewOffering(updater.getCourseId());

            // add booking requirements
            newOfferingHelper.setBookingHelpers(new ArrayList(0));

            // disable LVC Sessions
            newOfferingHelper.setLVCSessionHelpers(new ArrayList(0));

            // Create mode makes the instructor list always set, empty when none are given, and
            // applies status 2 when the element has no status.
            setScheduledOfferingDetails(newOfferingHelper, updater, true);

            // create the new offering now
            mOfferModule.createOffering(newOfferingHelper);

            // The reply is built from the same helper after createOffering has run on it.
            return new OfferingDetailsElement(newOfferingHelper).createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "createScheduledOffering", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Updates an existing offering from an element carrying its id. The offering must exist and
     * not be in status 11; validateForUpdate receives the stored offering before
     * setScheduledOfferingDetails copies the supplied fields in update mode, where any field left
     * null keeps its current value.
     */
    public void updateScheduledOffering(Element offeringElement) throws RemoteException {
        // update the offering
        try {
            initializeRequest();
            OfferingDetailsElement updater = new OfferingDetailsElement();
            updater.populateFrom(offeringElement);
            updater.checkForErrors();

            // find the current offering
            OfferingHelper oh = mOfferModule.findOfferingByOid(updater.getId());
            if (oh == null || oh.getStatus() == 11) {
                throw new RemoteException("Scheduled Offering with Id: " + updater.getId()
                    + " either does not exist or has been deleted.");
            }
            updater.validateForUpdate(oh);

            setScheduledOfferingDetails(oh, updater, false);

            // update the record
            mOfferModule.updateOffering(oh);
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "updateScheduledOffering", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Deletes the offering by oid with no existence or status check here; errors from
     * deleteOffering are wrapped in a RemoteException.
     */
    public void deleteScheduledOffering(String offeringOid) throws RemoteException {
        // delete the offering
        try {
            initializeRequest();
            mOfferModule.deleteOffering(offeringOid);
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "deleteScheduledOffering", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Returns the offering's bookings as a BookingsElement, in the order getBookingHelpers yields
     * them and indexed from 0. A missing offering or one in status 11 is an error; an offering
     * without bookings gives an empty element.
     */
    public Element getBookingRequirements(String offeringOid) throws RemoteException {
        // return the booking details of the offering
        try {
            initializeRequest();
            OfferingHelper oh = mOfferModule.findOfferingByOid(offeringOid);
            if (oh == null || oh.getStatus() == 11) {
                throw new RemoteException("Scheduled Offering with Id: " + offeringOid
                    + " either does not exist or has been deleted.");
            }

            BookingsElement bookings = new BookingsElement();
            int i = 0;
            for (Iterator it = oh.getBookingHelpers().iterator(); it.hasNext();) {
                BookingHelper bh = (BookingHelper) it.next();
                bookings.setBookingDetailsElement(i++, new BookingDetailsElement(bh));
            }

            return bookings.createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "getBookingRequirements", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Adds one booking requirement to an existing offering and returns the request element with
     * the new booking's id filled in. Room, duration and offering are checked first, the display
     * order is placed after the last existing booking, setBookingDetails fills a new BookingHelper
     * in create mode, and after the booking is created conflict flagging runs over the whole
     * offering.
     */
    public Element createBookingRequirements(Element bookingElement) throws RemoteException {
        try {
            initializeRequest();
            BookingDetailsElement updater = new BookingDetailsElement();
            updater.populateFrom(bookingElement);
            updater.checkForErrors();
            updater.validateForCreate();

            {
                // A supplied room id must resolve; any exception from findRoomByOID becomes an
                // IllegalArgumentException naming the id. A null result for a non-empty id is not
                // caught here but is rejected later in setBookingDetails.
                String rid = updater.getRoomId();
                try {
                    if (rid != null) {
                        mResourceModule.findRoomByOID(rid);
                    }
                } catch (Exception any) {
                    throw new IllegalArgumentException("Room not found: " + rid);
                }
                // The activity type is compared, ignoring case, with the English text of
                // resources.activityType.learningEvent; a match may omit the room, and any other
                // type needs a non-empty room id.
                if (mI18nFacade.getString(Locale.ENGLISH, "resources.activityType.learningEvent")
                    .equalsIgnoreCase(updater.getActivityType())) {
                    //learning events do not require a room
                } else {
                    if (null == updater.getRoomId() || updater.getRoomId().length() == 0) {
                        throw new IllegalArgumentException("Missing RoomId data");
                    }
                }
            }
            // A missing duration defaults to 1 before setBookingDetails uses it ahead of computing
            // the end date.
            if (null == updater.getDuration()) {
                updater.setDuration(new Integer(1));
            }

            // create booking for the selected offering
            OfferingHelper oh = mOfferModule.findOfferingByOid(updater.getOfferingId());
            if (oh == null || oh.getStatus() == 11) {
                throw new RemoteException("Scheduled Offering with Id: "
                    + updater.getOfferingId() + " either does not exist or has been deleted.");
            }

            // The display order is one more than that of the last booking in the list, or 0 for
            // the first booking: if the last has order 4, the new one gets 5. It follows list
            // position, not the highest order present.
            BookingHelper newbh = new BookingHelper();
            List bookingHelpers = oh.getBookingHelpers();
            int dispOrder = 0;
            if (bookingHelpers.size() > 0) {
                BookingHelper lst = (BookingHelper) bookingHelpers.get(bookingHelpers.size() - 1);
                dispOrder = lst.getDispOrder() + 1;
            }
            setBookingDetails(newbh, updater, dispOrder, true);

            // Conflict flagging runs on the whole offering only after the new booking has been
            // created.
            mResourceModule.createBooking(oh, newbh);
            mResourceModule.flagBookingConflicts(oh);

            // The new booking's oid is copied into the request element just before the reply is
            // built from it.
            updater.setId(newbh.getOid());

            return updater.createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "createBookingRequirements", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Updates an existing booking by id. The booking must exist, its offering, found through the
     * booking's own offering oid, must exist and not be in status 11, and validateForUpdate
     * receives the stored booking. setBookingDetails then runs in update mode, keeping fields left
     * null, refusing a change of activity type and recomputing the end date; conflicts are flagged
     * again afterwards.
     */
    public void updateBookingRequirements(Element bookingElement) throws RemoteException {
        try {
            initializeRequest();
            BookingDetailsElement bpe = new BookingDetailsElement();
            bpe.populateFrom(bookingElement);
            bpe.checkForErrors();
            if (null == bpe.getId() || bpe.getId().length() == 0) {
                throw new IllegalArgumentException("Missing Id data");
            }
            {
                BookingHelper bh = mResourceModule.findBookingByOID(bpe.getId());
                if (bh == null) {
                    throw new RemoteException("Booking not found " + bpe.getId());
                }
                bpe.validateForUpdate(bh);
                OfferingHelper oh = mOfferModule.findOfferingByOid(bh.getOfferingOid());
                if (oh == null || oh.getStatus() == 11) {
                    throw new RemoteException("Scheduled Offering with Id: "
                        + bpe.getOfferingId() + " either does not exist or has been deleted.");
                }
                // The display order argument 0 has no effect here, because setBookingDetails sets
                // it only in create mode.
                setBookingDetails(bh, bpe, 0, false);
                mResourceModule.updateBooking(oh, bh);
                mResourceModule.flagBookingConflicts(oh);
            }
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "updateBookingRequirements", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Deletes a booking; an unknown booking id is ignored and the call returns normally. The
     * offering is looked up from the booking and passed to deleteBooking as found.
     */
    public void deleteBookingRequirements(String bookingOid) throws RemoteException {
        try {
            initializeRequest();
            BookingHelper bh = mResourceModule.findBookingByOID(bookingOid);
            if (bh != null) {
                OfferingHelper oh = mOfferModule.findOfferingByOid(bh.getOfferingOid());
                mResourceModule.deleteBooking(oh, bh);
            }
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "deleteBookingRequirements", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

    /**
     * Creates a content-based course entry in the catalog identified by catalogOid and returns it
     * as a CourseEntryElement. The entry gets the fixed server id LMM_SELF, the request language
     * and a content server oid before it is created and then registered in the catalog.
     */
    public Element createCourseEntry(String catalogOid, Element courseElement) throws RemoteException {
        try {
            initializeRequest();
            
            CourseEntryElement courseContent = new CourseEntryElement();
            courseContent.populateFrom(courseElement);

            courseContent.checkForErrors();
            courseContent.validateForCreate();
            
            CatalogEntryHelper catalogEntryHelper =
                courseContent.getCatalogEntryHelper(getLocale(), mI18nFacade.getListSeparator(getLocale()));
            catalogEntryHelper.getCatalogEntryBean().setServerId("LMM_SELF");
            catalogEntryHelper.setUserPrefLang(this.getLocale().getLanguage());

            // get a list of available content servers and pick one
            // we will deploy the course to
            ContentServerHelper csh = null;
            // The content server module is looked up per request rather than in the constructor; a
            // ServiceException here is caught below like any other failure.
            ContentServerModule csModule = (ContentServerModule)ServiceLocator.getService(ContentServerModule.SERVICE_NAME);
            Iterator i = csModule.getAllContentServers().iterator();
            String csServer = null;
            // The loop keeps the last server the iterator returns: with servers A, B and C, the
            // course is assigned to C. An empty server list leaves csServer null.
            while (i.hasNext()) {
                csh = (ContentServerHelper) i.next();
                csServer = csh.getOid();
            }
            
            if(csServer == null){
                throw new IllegalArgumentException("No delivery server found to deploy this course to");
            }else{
                catalogEntryHelper.setContentServerOid(csServer);
            }

            // Creation comes first because registration reads the helper's oid and links it to
            // catalogOid with the constant 1.
            mOfferModule.createCatalogEntry(catalogEntryHelper, catalogOid);
	        mCatalogModule.registerCatalogEntry(catalogOid, catalogEntryHelper.getOid(), 1);
            
            return new CourseEntryElement(catalogEntryHelper, getLocale()).createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "createCourseEntry", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }
    
    /**
     * Lists the contents of one catalog folder: subfolders, courses, curricula and certificates,
     * each in its own list with its own counter. A null or empty folderOid leaves the root element
     * without id, title or description and passes null to the folder query. Folder titles and
     * descriptions go through getResourceString, so stored resource keys come back as localized
     * text.
     */
    public Element getOfferingFolder(String folderOid) throws RemoteException {
        try {
            initializeRequest();

            OfferingFolderElement rootElement = new OfferingFolderElement();
            
            // An empty string is normalised to null so both forms produce the same request.
            if ( folderOid != null && folderOid.equals("") )
                folderOid = null;
            if ( folderOid != null ) {
                Folder parentFolder = mCatalogModule.getFolder( 1, folderOid );
                
                rootElement.setId( parentFolder.getOid() );
                rootElement.setTitle( this.getResourceString( parentFolder.getTitle() ));
                rootElement.setDescription( this.getResourceString( parentFolder.getDescription() ));
            }
            // The requested types 0 to 3 match the four branches in the loop: folders, courses,
            // curricula and certificates.
            ArrayList types = new ArrayList();
            types.add(new Integer(0));
            types.add(new Integer(1));
            types.add(new Integer(2));
            types.add(new Integer(3));
            
            PageIterator pagedResults =
                mCatalogModule.getFolderContentsPaged(1, folderOid, types, 100, true, true, getLocale().getLanguage());
            
            RowSet rowSet;
            int iCntr = 0;
            int iCntrC = 0;
            int iCntrCu = 0;
            int iCntrCe = 0;
            
            if (null != pagedResults) {
                pagedResults.setCurrentPageNum(-1);
                
                while (pagedResults.hasNextPage()) {
                    rowSet = pagedResults.getNextPage();
                    while (rowSet.next()) {
                        // Rows of any other type are ignored.
                        int currentEntry = rowSet.getInt("TYPE");
                        if (currentEntry == 0) {
                            OfferingFolderElement currentFolder = new OfferingFolderElement();
                            currentFolder.setId( rowSet.getString("OID"));
                            currentFolder.setTitle( this.getResourceString( rowSet.getString( "TITLE" )));
                            currentFolder.setDescription( this.getResourceString( rowSet.getString( "DESCRIPTION" )));
                            rootElement.setOfferingFolderElement( iCntr++, currentFolder );
                        }else if(currentEntry == 1){
                            CourseElement course = new CourseElement();
                            String courseEntryId = rowSet.getString("OID");
                            // Each course, curriculum and certificate row costs one extra lookup
                            // with Options.NONE to read its code, and for courses the delivery
                            // medium, while the title is taken from the row.
                            CatalogEntryHelper currCourseEntry =
                                mOfferModule.findCatalogEntryByOid(courseEntryId, CatalogEntryHelper.Options.NONE);
                            course.setId( courseEntryId );
                            course.setCode(currCourseEntry.getCode());
                            course.setTitle(rowSet.getString("TITLE"));
                            course.setDeliveryMedium( currCourseEntry.getDeliveryMedium() );
                            // Details links are built from the redirector URL: courses and
                            // curricula point at courseDetails.do with catOid, certificates at
                            // certificateDetails.do with oid.
                            course.setDetailsURL(getRedirectorURL() + "/courseDetails.do?catOid="+ course.getId() );
                            rootElement.setCourseElement(iCntrC++, course);
                        }else if(currentEntry == 2){
                            CurriculumElement curriculum = new CurriculumElement();
                            String currCurricID = rowSet.getString("OID");
                            CatalogEntryHelper currCurriculumEntry =
                                mOfferModule.findCatalogEntryByOid(currCurricID, CatalogEntryHelper.Options.NONE);
                            curriculum.setId( currCurricID );
                            curriculum.setCode(currCurriculumEntry.getCode());
                            curriculum.setTitle(rowSet.getString("TITLE"));
                            // %26 is the percent-encoded ampersand, so the curriculum flag travels
                            // in encoded form inside this URL.
                            curriculum.setDetailsURL( getRedirectorURL() + "/courseDetails.do?catOid=" + curriculum.getId() + "%26curriculum=true");
                            rootElement.setCurriculumElement(iCntrCu++, curriculum);
                        }else if( currentEntry == 3 ){
                            CertificateElement certificate = new CertificateElement();
                            String currCertID = rowSet.getString( "OID" );
                            CatalogEntryHelper currCertEntry =
                                mOfferModule.findCatalogEntryByOid( currCertID, CatalogEntryHelper.Options.NONE );
                            certificate.setId(currCertID);
                            certificate.setCode( currCertEntry.getCode() );
                            certificate.setTitle( rowSet.getString( "TITLE" ));
                            certificate.setDetailsURL( getRedirectorURL() + "/certificateDetails.do?oid=" + certificate.getId() );
                            rootElement.setCertificateElement( iCntrCe++, certificate );
                            
                        }
                    }
                }
            }
            return rootElement.createElement();
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "getOfferingFolder", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            finalizeRequest();
        }
    }

//    Private methods shared by the external interface methods
    //------------------------------------------------------------------------------------------

    /**
     * Set the offering details from the offering element into the offering helper object.
     * 
     * @param offering The offering helper
     * @param oe The offering element
     * @param createMode true when a new offering is being created
     * @throws Exception
     */
    private void setScheduledOfferingDetails(OfferingHelper offering, OfferingDetailsElement oe, boolean createMode)
        throws Exception {
        // Instructors are replaced when creating or when the element lists any: in create mode a
        // missing list gives an empty instructor list, in update mode a null list leaves the
        // current instructors, and an empty array clears them. An unknown instructor id throws
        // before setInstructors and before any other field is set.
        String[] instructorIds = oe.getInstructors();

        // if instructors provided
        if (createMode || instructorIds != null) {
            int n = (instructorIds == null ? 0 : instructorIds.length);
            List instructors = new ArrayList(n);

            for (int i = 0; i < n; i++) {
                InstructorHelper instructor = mResourceModule.findInstructorByOID(instructorIds[i]);
                if(null == instructor) {
                    throw new RemoteException("Instructor Id not found " + instructorIds[i]);
                }
                instructors.add(instructor.getInstructor());
            }

            offering.setInstructors(instructors);
        }

        // Each date is copied only when supplied, converted from Date to Timestamp by its
        // milliseconds.
        if (oe.getStartDate() != null)
            offering.setStartdate(new Timestamp(oe.getStartDate().getTime()));
        if (oe.getEndDate() != null)
            offering.setEnddate(new Timestamp(oe.getEndDate().getTime()));
        if (oe.getStartRegistration() != null)
            offering.setStartRegPeriod(new Timestamp(oe.getStartRegistration().getTime()));
        if (oe.getEndRegistration() != null)
            offering.setEndRegPeriod(new Timestamp(oe.getEndRegistration().getTime()));
        if (oe.getEnrollmentMin() != null)
            offering.setEnrollmin(oe.getEnrollmentMin());
        if (oe.getEnrollmentMax() != null)
            offering.setEnrollmax(oe.getEnrollmentMax());
        // In create mode a missing status becomes 2; otherwise the status is applied only when the
        // element has one, using getStatusCode rather than the raw getStatus value.
        if (createMode && oe.getStatus() == null) {
            offering.setStatus(2);
        } else {
            if (oe.getStatus() != null )
                offering.setStatus(oe.getStatusCode());
        }
        // Location fields are set with the request locale and only when present.
        if (oe.getCity() != null)
            offering.setCity(oe.getCity(), getLocale());
        if (oe.getState() != null)
            offering.setState(oe.getState(), getLocale());
        if (oe.getCountry() != null)
            offering.setCountry(oe.getCountry(), getLocale());
    }

    /**
     * Copies booking fields from the element onto a BookingHelper. In create mode a new
     * BookingRequirementBean is attached and given the offering oid, display order and activity
     * type; in update mode the existing requirement is reused and a non-empty activity type must
     * equal the stored one. generateEndDate is called on the helper only after start date, start
     * time and duration are set on it. Equipment request, instructors and room are applied only
     * when supplied, except that instructors are always set in create mode.
     */
    private void setBookingDetails(BookingHelper bh, 
        BookingDetailsElement bpe, int dispOrder, boolean createMode)
        throws Exception {
        BookingRequirementBean br = null;

        if(createMode) {
	        br = new BookingRequirementBean();
	        bh.setBookingRequirement(br);
        } else {
            br = bh.getBookingRequirement();
        }
        if(createMode) {
            bh.setOfferingOid(bpe.getOfferingId());
            br.setDispOrder(dispOrder);
        }
        if(createMode) {
            br.setActivitytype(bpe.getActivityType());
        } else {
            if( bpe.getActivityType() != null && !bpe.getActivityType().equals("") ) {
                // The comparison is case-sensitive, and a null or empty activity type in the
                // request leaves the stored one.
                if( !br.getActivitytype().equals(bpe.getActivityType()) ) {
                    throw new IllegalArgumentException("Cannot change Activity Type in update API.");
                }
            }
        }
        if(bpe.getTitle() != null )
            bh.setTitle(bpe.getTitle());
        if(bpe.getDescription() != null )
            bh.setDescription(bpe.getDescription());
        // Frequency is set to 1 on every call, in both modes.
        bh.setFrequency(1);

        Date startDate = null;
        // Without a new start date the stored start date is kept and used as the day for the start
        // time below.
        if (null != bpe.getStartDate()) {
        	startDate = new Timestamp(bpe.getStartDate().getTime());
        	bh.setStartDate(startDate);
        } else {
        	startDate = bh.getStartDate();
        }
        // The start time is always recombined with the start date, so a new date alone moves the
        // stored time of day onto that day: a stored start at 09:00 plus only a new date gives
        // 09:00 on the new day.
        if (null != bpe.getStartTime()) {
            bh.setStartTime(generateTimeAtDate(startDate, bpe.getStartTime()));
        } else {
            bh.setStartTime(generateTimeAtDate(startDate, bh.getStartTime()));
        }
        if (null != bpe.getDuration()) {
            bh.setDuration(bpe.getDuration());
        }
        // Now calculate the End Date
        Date endDate = bh.generateEndDate();
        bh.setEndDate(endDate);
        // The end time of day comes from the request or from the stored end time, and is placed on
        // the newly computed end date.
        Date endTime = (null != bpe.getEndTime()) ? bpe.getEndTime() : bh.getEndTime();
        bh.setEndTime(generateTimeAtDate(endDate, endTime));
        
        if (bpe.getEquipmentRequest() != null) {
            // Make the current user the owner of this booking equipment request.
        	User user = mUserModule.getThreadContext();
            // An existing equipment request is updated in place, otherwise a new one is created;
            // either way the current thread's user becomes the requestor.
            EquipmentRequestBean equipmentRequestBean = bh.getEquipmentRequest();
            if (equipmentRequestBean == null) {
                equipmentRequestBean = new EquipmentRequestBean();
            }
            equipmentRequestBean.setRequestorComment(bpe.getEquipmentRequest());
            equipmentRequestBean.setRequestorOid(user.getOid());

            bh.setEquipmentRequest(equipmentRequestBean);
        }

        // Same instructor rule as for offerings; the requirement's instructor count is kept equal
        // to the list size, so a create without instructors records 0.
        String[] instructorIds = bpe.getInstructors();
        if(createMode || instructorIds != null) {
            int n = (instructorIds == null ? 0 : instructorIds.length);
            List instructors = new ArrayList(n);

            for (int i = 0; i < n; i++) {
                InstructorHelper instructor = mResourceModule.findInstructorByOID(instructorIds[i]);
                if(null == instructor) {
                    throw new RemoteException("Instructor Id not found " + instructorIds[i]);
                }
                instructors.add(instructor.getInstructor());
            }

            bh.setInstructors(instructors);
            br.setInstructorCount(instructors.size());
        }

        //an empty roomId is ignored
        if (null != bpe.getRoomId() && bpe.getRoomId().length() > 0) {
        	// A room that cannot be found aborts the booking; a found room supplies the
        	// requirement's room type and the booking's room and room oid.
        	RoomBean room = mResourceModule.findRoomByOID(bpe.getRoomId());
        	if(null == room) {
        		throw new Exception("Room Id not found " + bpe.getRoomId());
        	}
        	br.setRoomtype(room.getRoomtype());
        	bh.setRoom(room);
        	bh.setRoomOid(room.getOid());
        }
    }
    
    /**
     * Requires courseOid to name an existing catalog entry that is not in status 11 and has type 1
     * and delivery medium 2. Failures are logged here and rethrown as a RemoteException; callers
     * that catch Exception log and wrap it a second time, so one failure can appear twice in the
     * log.
     */
    private void checkPhysicalCourseEntry(String courseOid) throws RemoteException {
        try{
            CatalogEntryHelper currCourseEntry =
                mOfferModule.findCatalogEntryByOid(courseOid, CatalogEntryHelper.Options.NONE);
            if (currCourseEntry == null || currCourseEntry.getStatus() == 11) {
                throw new RemoteException("Course Entry with Id: " + courseOid
                    + " either does not exist or has been deleted.");
            }
            if (currCourseEntry.getType() != 1 || currCourseEntry.getDeliveryMedium() != 2) {
                throw new Exception("Invalid Physical Course Entry " + courseOid);
            }
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSCourseCatalogAPIService", "checkPhysicalCourseEntry", e.getMessage());
            }
            _logger.error("err_exception_thrown", "Dependency.NOT MET", new Object[] {e.getMessage()}, e);
            throw new RemoteException(e.getLocalizedMessage());      
        }
    }
    
    /**
     * Combine the day of the date buffer with the hour and minute of the time buffer.
     */
   Timestamp generateTimeAtDate(Date dateBuffer, Date timeBuffer) {
   	    // Hour and minute are read from timeBuffer and set on a calendar holding dateBuffer;
   	    // seconds and milliseconds stay those of dateBuffer, and both calendars use the default
   	    // time zone. For example, dateBuffer at 08:15:30 and timeBuffer at 14:05 give 14:05:30 on
   	    // dateBuffer's day. A null argument makes Calendar.setTime throw.
   	    Calendar temp = Calendar.getInstance();
   	    temp.setTime(timeBuffer);
   	    int hourOfTheDay = temp.get(Calendar.HOUR_OF_DAY);
   	    int minuteOfTheHour = temp.get(Calendar.MINUTE);
   	    
        Calendar startDateCAL = Calendar.getInstance();
        startDateCAL.setTime(dateBuffer);
        startDateCAL.set(Calendar.HOUR_OF_DAY, hourOfTheDay);
        startDateCAL.set(Calendar.MINUTE, minuteOfTheHour);
    
        return new Timestamp(startDateCAL.getTime().getTime());
    }// end generateTimeAtDate()

   /**
    * If the supplied title is a resource key, then resolve it and return,
    * else return supplied value
    * 
    * @param title
    * @return the resolved or supplied title
    */
   private String getResourceString(String title) {
      String resolved = title;
      Locale locale = this.getLocale();

      // Only strings that CatalogFolderFilterUtil accepts as resource keys are looked up, through
      // mWebServiceUtil's facade with the request locale; anything else, such as a plain folder
      // title, is returned unchanged.
      if (CatalogFolderFilterUtil.isResourceKey(title)) {
         resolved = mWebServiceUtil.getI18nFacade().getString(locale, title);
      }

      return resolved;
   }

}
