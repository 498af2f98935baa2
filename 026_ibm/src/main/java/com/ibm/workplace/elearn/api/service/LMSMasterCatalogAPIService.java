package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.catalog.CatalogUtil;
import com.ibm.workplace.elearn.api.LMSMasterCatalogAPI;
import com.ibm.workplace.elearn.api.beans.CertificateMasterElement;
import com.ibm.workplace.elearn.api.beans.CourseGroupElement;
import com.ibm.workplace.elearn.api.beans.CourseMasterDetailsElement;
import com.ibm.workplace.elearn.api.beans.CourseMasterElement;
import com.ibm.workplace.elearn.api.beans.CurriculumMasterElement;
import com.ibm.workplace.elearn.api.beans.MasterFolderElement;
import com.ibm.workplace.elearn.api.beans.MastersElement;
import com.ibm.workplace.elearn.api.beans.MastersSearchCriteriaElement;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.model.PrerequisiteBean;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.taglib.CatalogFolderFilterUtil;
import com.ibm.workplace.elearn.user.User;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

/**
 * <code>LMSMasterCatalogAPIService</code> implements Master
 * Catalog Web Service.<br>
 * 
 */
public class LMSMasterCatalogAPIService extends BaseWebService
        implements LMSMasterCatalogAPI {

    /**
     * The three collaborators are set once in the constructor and never reassigned. Request
     * methods use them without null checks because a failed lookup stops construction.
     */
    private MastersModule mMastersModule;

    private CatalogModule mCatalogModule;

    private WebServiceUtil mWebServiceUtil;

    /**
     * Bundle that resolves the message keys passed to logp, such as err_service_not_available and
     * err_exception_thrown.
     */
    private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.api.service.service";

    private static String LOG_SOURCE_CLASS = LMSMasterCatalogAPIService.class.getName();
    private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);

    /**
     * Evaluated once when the class loads, so changing the logger level later does not switch the
     * extra FINE messages on or off.
     */
    private static boolean _isDebugEnabled = _logger
            .isLoggable(Level.FINE);

    /**
     * Constructor for LMSMasterCatalogAPIService. Initialize
     * <code>MastersModule</code> ,<code>CatalogModule</code>and 
     * assign it to class variables with the help of service
     * locator.
     * 
     */
    public LMSMasterCatalogAPIService() throws RemoteException {

        // A failed service lookup is logged and turned into a RemoteException, so no instance
        // exists with a missing module.
        try {
            mMastersModule = (MastersModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.MastersModule");

            mCatalogModule = (CatalogModule) ServiceLocator
                    .getService(CatalogModule.SERVICE_NAME);

            mWebServiceUtil = new WebServiceUtil();

        } catch (ServiceException e) {
            _logger.logp(Level.SEVERE,LOG_SOURCE_CLASS,"LMSMasterCatalogAPIService",
                         "err_service_not_available", new Object[] { e.toString()});
            throw new RemoteException(e.toString());
        }
    }

    /**
    *
    * Search for master courses using the supplied search criteria.
    * 
    * @param Element
    *           :Master Search Criteria XML Document
    * @returns XML Document Master Course List Elements
    * @see CourseMasterElement
    * 
    */
    public Element searchMasters(Element document_ti) throws RemoteException {

        MastersElement mastersElements = null;
        MastersSearchCriteriaElement masterSearchCriteria = null;
       
        // Every public method follows this shape: initializeRequest inside the try and
        // finalizeRequest in the finally, so finalization runs even when initialization itself
        // throws. Any exception, including a RemoteException raised inside the try, is caught and
        // replaced by a new RemoteException that holds only its localized message.
        try {
            /** Initialize the request */
            this.initializeRequest();

            /**
             * Populate Search Criteria Element from input Element
             */
            masterSearchCriteria = new MastersSearchCriteriaElement();
            masterSearchCriteria.populateFrom(document_ti);

            /**
             * Check for any errors, and validate
             */
            masterSearchCriteria.checkForErrors();
            // These checks run on the criteria after populateFrom has parsed them. The first
            // failure ends the search before any database access.
            masterSearchCriteria.validate();

            /** Assign SearchCriteria HelperMap to Master CriteriaMap */
            CriteriaHelperMap criteriaMap = masterSearchCriteria
                    .getMasterCriteriaHelperMaps();
            
            /** Clear the expiration date criterion */
            criteriaMap.setCriteriaValue("EXPIREDATE",null);

            /** Get the results from the Module */
            PageIterator resultsPage = mMastersModule
                    .findMastersByCriteria(criteriaMap, null, getLocale().getLanguage());

            /** Assign Search Results into Master Elements */
            mastersElements = new MastersElement();

            CourseMasterElement courseElement = null;
            CertificateMasterElement certElement = null;
            CurriculumMasterElement curElement = null;

            if (null != resultsPage) {
                // Reset the page position so the hasNextPage/getNextPage loop below starts from
                // the first page.
                resultsPage.setCurrentPageNum(-1);

                // Each kind keeps its own counter, so its array in MastersElement is filled from 0
                // without gaps. Rows of course, certificate, course give course indexes 0 and 1
                // and certificate index 0.
                int courseElementIndex = 0;
                int certElementIndex = 0;
                int curElementIndex = 0;

                while (resultsPage.hasNextPage()) {

                    RowSet pageResults = resultsPage.getNextPage();

                    while (pageResults.next()) {

                        // A row whose TYPE is not 1, 2 or 3 adds no element.
                        int catEntryType = pageResults.getInt("TYPE");

                        // 1: course master
                        if (catEntryType == 1) {

                            courseElement = new CourseMasterElement();

                            String oid = pageResults.getString("OID");
                            String code = pageResults.getString("CODE");
                            String title = pageResults.getString("TITLE");

                            /* Construct details url*/
                            StringBuffer detailsURL = new StringBuffer();
                            // Course links use the catOid parameter, while the certificate links
                            // below use oid.
                            detailsURL.append(getRedirectorURL()).append(
                                    "/courseDetails.do?catOid=").append(oid);

                            /*Get deliveryMedium*/
                            MasterHelper master = mMastersModule
                                    .findCourseMasterByOid(oid);
                            // This is one extra lookup per course row, because the delivery medium
                            // is not in the result row. If the lookup returns null, this call
                            // throws and the whole search ends in a RemoteException.
                            int deliveryMedium = master.getDeliveryMedium();
                            
                            courseElement.setId(oid);
                            courseElement.setCode(code);
                            courseElement.setTitle(title);
                            courseElement.setDetailsURL(detailsURL.toString());
                            courseElement.setDeliveryMediumAsInteger(deliveryMedium);

                            /* Assign in the Master Elements */
                            mastersElements.setCourseMasterElement(
                                    courseElementIndex++, courseElement);

                        }
                        // 3: certificate master
                        else if (catEntryType == 3) {

                            certElement = new CertificateMasterElement();

                            String oid = pageResults.getString("OID");
                            String code = pageResults.getString("CODE");
                            String title = pageResults.getString("TITLE");

                            StringBuffer detailsURL = new StringBuffer();
                            detailsURL.append(getRedirectorURL()).append(
                                    "/certificateDetails.do?oid=").append(oid);

                            certElement.setId(oid);
                            certElement.setCode(code);
                            certElement.setTitle(title);
                            certElement.setDetailsURL(detailsURL.toString());

                            mastersElements.setCertificateMasterElement(
                                    certElementIndex++, certElement);

                        }
                        // 2: curriculum master
                        else if (catEntryType == 2) {

                            curElement = new CurriculumMasterElement();

                            String oid = pageResults.getString("OID");
                            String code = pageResults.getString("CODE");
                            String title = pageResults.getString("TITLE");

                            StringBuffer detailsURL = new StringBuffer();
                            detailsURL.append(getRedirectorURL()).append(
                                    "/certificateDetails.do?oid=").append(
                                    oid).append("%26curriculum=true");

                            curElement.setId(oid);
                            curElement.setCode(code);
                            curElement.setTitle(title);
                            curElement.setDetailsURL(detailsURL.toString());
                            
                            mastersElements.setCurriculumMasterElement(
                                    curElementIndex++, curElement);
                        }
                    }
                }
                /**
                   * checking the search results against MAX_SIZE of a page
                   */
                if (resultsPage.isResultBeyondMaxSize()) {
                    /*
                       * If results exceeds max size we are truncating
                       * results to max size and setting truncated attribute
                       * to true
                       */
                    mastersElements.setResponseTruncated("");
                }
            }

            /* create XML document from MastersElement */
            return mastersElements.createElement();
        }
        catch (Exception e) {
   
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "searchMasters",
                        e.getMessage());

            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "searchMasters",
                    "err_exception_thrown", new Object[] { e.getMessage()});
            
            // Only the localized message crosses the remote boundary; the original exception is
            // not attached as a cause.
            throw new RemoteException(e.getLocalizedMessage());
            
        }finally {
            this.finalizeRequest();
        }
    }

    /** 
    * Get a master's prerequisite information.
    * @param oid_ti :
    *           Oid of the course master
    * @returns XML Document CourseGroupElement holding the prerequisite ids
    * @see CourseGroupElement
    */

    public Element getMasterPrerequisites(String oid_ti) throws RemoteException {
        
        MasterHelper master = null;
        CourseGroupElement courseGroupElement = null;
        try {

            this.initializeRequest();

            /** Get the master with the supplied id */
            master =mMastersModule.findCourseMasterByOid(oid_ti);

            /** Check for valid master */
            if (master == null) {
                // Thrown inside the try, so it is caught below, logged as SEVERE and replaced by a
                // new RemoteException with the same message.
                throw (new RemoteException("Course Master not found: " + oid_ti));
            }

            /** Get the prerequisites associated with this master */
            List prerequisites = master.getPrerequisites();

            /** Create a Course group element to hold list of masters */
            courseGroupElement = new CourseGroupElement();

            /** Go through each Master prerequisite and populate the course group element with its ids */
            int index = 0;
            // Each prerequisite becomes a CourseMasterElement carrying only its reference oid,
            // numbered from 0 in list order. Code and title are left unset.
            for (Iterator iterator = prerequisites.iterator(); iterator
                    .hasNext();) {

                PrerequisiteBean bean = (PrerequisiteBean) iterator.next();

                String preReqOid = bean.getRefOid();
                CourseMasterElement courseElement = new CourseMasterElement();

                courseElement.setId(preReqOid);
                courseGroupElement.setCourseMasterElement(index++,courseElement);

            }

            /** create an XML document from CourseGroupElement */
            return courseGroupElement.createElement();
        }
        catch (Exception e) {
            
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getMasterPrerequisites",
                        e.getMessage());
            
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getMasterPrerequisites",
                    "err_exception_thrown", new Object[] { e.getMessage()});

            throw new RemoteException(e.getLocalizedMessage());
        }finally {
            this.finalizeRequest(); 
        }

    }

    /**
     * Sets a master prerequisite information, by deleting any existing
     * prerequisite relationships, creating the ones in the new list, and
     * by deleting no longer necessary relationships. This method will 
     * ignore any catalogue ids provided to create prerequisite relationships 
     * that refer to itself.
     * 
     * @param oid_ti :
     *           Oid of the course master
     * @param preRequisites_ti :
     *           XMLDocument CourseGroupElement
     */

    public void setMasterPrerequisites(String oid_ti, Element preRequisites_ti)
            throws RemoteException {
        
        MasterHelper master = null;

        try {

            this.initializeRequest();

            /**
             * Create prerequisiteBean list and populateForm from coursegroup
             * element
             */
            
            List prerequisiteBeanList = new ArrayList();            
            CourseGroupElement courseGroup = new CourseGroupElement();
            
            // The input is parsed and validated before the master is looked up, so a malformed
            // element fails even when the oid is unknown.
            courseGroup.populateFrom(preRequisites_ti);
            courseGroup.checkForErrors();
            courseGroup.validate();
            CourseMasterElement[] courseElements = courseGroup
                    .getCourseMasterElement();

            /** Populate prereqesites from list and check for any Masters
             * having the same ID as the Master itself.
             */
            for (int i = 0; i < courseElements.length; i++) {
                String refOid = courseElements[i].getId();
                // Ids equal to the master's own oid are dropped, so a master never lists itself.
                // Duplicate ids are kept as given.
                if (!refOid.equals(oid_ti)) {
                    PrerequisiteBean prerequisiteBean = new PrerequisiteBean();
                    prerequisiteBean.setRefOid(refOid);
                    prerequisiteBeanList.add(prerequisiteBean);
                }
            }
            
            /** Get the master by using the supplied master oid */
            master = mMastersModule.findCourseMasterByOid(oid_ti);
            
            /** Check for valid master */
            if (master == null) {
                // Checked before setPrerequisites, so the built list is applied only to an
                // existing master and updateMaster is never reached for an unknown oid.
                throw (new RemoteException("Course Master not found: " + oid_ti));
            }
            
            /** Assign the prerequisites List to the Course Master object */ 
            master.setPrerequisites(prerequisiteBeanList);


            /** call module method to update the master by passing
             * course master object */
            
            mMastersModule.updateMaster(master);

        }
        catch (Exception e) {
            
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, 
                        "setMasterPrerequisites", e.getMessage());
            
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, 
                    "setMasterPrerequisites",
                    "err_exception_thrown", new Object[] { e.getMessage()});

            throw new RemoteException(e.getLocalizedMessage());
        }finally {
            this.finalizeRequest();
        }

    }

    /**
     * Delete a master
     * 
     * @param String :
     *           Oid of the Master being deleted.
     */
    public void deleteMaster(String oid_ti) throws RemoteException {
        
        MasterHelper master = null;
        
        try {

            this.initializeRequest();

            /** Get Course Master by the supplied oid*/
            master = mMastersModule.findCourseMasterByOid(oid_ti);

            /** Delete the master object */
            mMastersModule.deleteMaster(master);


        }
        catch (Exception e) {
            
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS,"deleteMaster",
                        e.getMessage());

            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS,"deleteMaster",
                    "err_exception_thrown",new Object[] { e.getMessage()});

            throw new RemoteException(e.getLocalizedMessage());
        }finally {
            this.finalizeRequest();
        }

    }

    /*
     * create a VLP course. Create a new master and register it in the
     * catalog
     * 
     * @param String : Oid of an existing course master, or empty to create one
     * @param String : Oid of the Folder Object
     * @param Element : XML Document Course Master Details Element
     * 
     * @return Course MasterDetailsElement
     */
    public Element createCourseMaster(String oid_ti,
                                      String masterFolder_ti,
                                      Element document_ti)
            throws RemoteException {
        
        MasterHelper helper = null;

        try {

            this.initializeRequest();

            /** Create objects for details element */
            CourseMasterDetailsElement detailsElement = new CourseMasterDetailsElement();

            /**
             * If the Master id is empty create a new master and populate the
             * details element with the oids of the newly created master.
             * Otherwise, use the supplied id of the course to do the register
             * under another folder
             */
            if (oid_ti == null || oid_ti.equals("")) {

                /*
                 * Populate details element from the input element and
                 * do some error checking.
                 */
                detailsElement.populateFrom(document_ti);
                // Only the create path reads document_ti. It uses validateForCreate, while
                // updateCourseMaster uses validateForUpdate.
                detailsElement.checkForErrors();
                detailsElement.validateForCreate();

                String locale = getLocale().toString();

                helper = new MasterHelper();

                /** Initialize master as schedulable and unregistered */
                helper.setRegistered(false);
                // Fixed starting values for every master created here. setMasterDetails sets none
                // of these fields, so the input document cannot change them.
                helper.setIsSchedulable(true);
                helper.setDeliveryMedium(2);
                helper.setStatus(2);
                helper.setType(1);

           
                // With isCreate true, title and description are stored under the request locale,
                // and a missing language defaults to that locale.
                setMasterDetails(helper,detailsElement, true);

                /** Create the master using the helper object */
                mMastersModule.createMaster(helper);
                // Registration uses helper.getOid(), so it must come after createMaster.
                mCatalogModule.registerMaster(masterFolder_ti, helper.getOid(),
                        1, true);

                // The reply is built from the helper after creation, so it reflects what
                // createMaster stored in it.
                CourseMasterDetailsElement courseMasters = new CourseMasterDetailsElement(
                        helper);
                return courseMasters.createElement();
            }
            else {
                /**
                 * Use the supplied id of the course to do the register under
                 * another folder
                 */
                helper = mMastersModule.findCourseMasterByOid(oid_ti);
                // document_ti is not read on this branch. The existing master is registered under
                // masterFolder_ti, and the reply describes the master as stored.
                mCatalogModule.registerMaster(masterFolder_ti, oid_ti,
                        1);
                CourseMasterDetailsElement courseMasters = new CourseMasterDetailsElement(
                        helper);
                return courseMasters.createElement();
            }
        } catch (Exception e) {
           
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS,"createCourseMaster",
                        e.getMessage());

            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS,"createCourseMaster",
                    "err_exception_thrown",
                    new Object[] { e.getMessage()});
            
            throw new RemoteException(e.getLocalizedMessage());
        }finally {
            this.finalizeRequest();
        }
    }

    /*
     * Update a course master
     * 
     * @param XML Document Course Master Details Element.
     */
    public void updateCourseMaster(Element document_ti)
            throws RemoteException {
        
        CourseMasterDetailsElement detailsElement = null;

        try {
            
            this.initializeRequest();

            detailsElement = new CourseMasterDetailsElement();

            /*
             * Populate details element from the input element and
             * do some error checking.
             */
            detailsElement.populateFrom(document_ti);
            detailsElement.checkForErrors();
            // The oid used for the lookup below comes from the document itself, since this method
            // takes no separate id parameter.
            detailsElement.validateForUpdate();

            /** Get the master by the master oid */
            String masterOid = detailsElement.getId();

            MasterHelper helper = mMastersModule
                    .findCourseMasterByOid(masterOid);

            /** Check for valid Master (status 11: deleted) */
            if ((helper == null)
                    || ((helper.getStatus() == 11))) {

                // A deleted master is rejected the same way as a missing one. Because it is thrown
                // inside the try, the catch below rewraps it with the same message.
                throw new RemoteException("Course Master with Id: " + masterOid
                        + " either does not exist" + " or has been deleted.");

            }

            // With isCreate false, fields that are null in the document keep their stored values,
            // and an absent language leaves the master's languages unchanged.
            setMasterDetails(helper, detailsElement,false);

            /** Make a call to update the master in the database */
            mMastersModule.updateMaster(helper);
        }
        catch (Exception e) {
           
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS,"updateCourseMaster",
                        e.getMessage());

            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS,"updateCourseMaster",
                        "err_exception_thrown",new Object[] { e.getMessage()});

            throw new RemoteException(e.getLocalizedMessage());
        }finally {
            this.finalizeRequest();
        }

    }

    /*
     * Get the contents of the master folder and its subfolders also.
     * 
     * @param String : Oid of the Folder Object
     * 
     * @return MasterFolderElement
     */
    public Element getMasterFolder(String folderOid_ti)
            throws RemoteException {
        
        MasterFolderElement masterFolderElement = null;

        try {

            this.initializeRequest();

            /** Create a master folder element */
            masterFolderElement = new MasterFolderElement();

            // An empty oid is treated like null. In that case the element's own id, title and
            // description stay unset, and the folder contents are requested with a null folder
            // oid.
            if (folderOid_ti != null && folderOid_ti.equals("")) {
                folderOid_ti = null;
            }

            /** If the folder OID is not null, get the details of this folder */
            if (folderOid_ti != null) {

                /** Get a folder for the supplied oid */
                Folder folder = mCatalogModule.getFolder(
                        0, folderOid_ti);

                /** Assign its details to the folder Element */
                masterFolderElement.setId(folder.getOid());

                /** Retrieve the title and descriptions */
                String title = getResourceString(folder.getTitle());
                // Like the title, the description may be a resource key. getResourceString
                // resolves it for the request locale and otherwise returns it as stored.
                String description = getResourceString(folder.getDescription());

                masterFolderElement.setTitle(title);
                masterFolderElement.setDescription(description);
            }

            /** Create a list with the types of objects to be retrieved */
            ArrayList allowedTypes = new ArrayList();

            // These types must match the branches below. Leaving one out would drop that kind of
            // entry from the listing.
            allowedTypes.add(new Integer(0));
            allowedTypes.add(new Integer(1));
            allowedTypes.add(new Integer(2));
            allowedTypes.add(new Integer(3));

            /** Retrieve all the Master Folders */
            PageIterator resultsPage = mCatalogModule.getFolderContentsPaged(
                    0, folderOid_ti, allowedTypes,
                    100, true, true, getLocale().getLanguage());

            if (null != resultsPage) {
                resultsPage.setCurrentPageNum(-1);
                // Separate counters per kind, as in searchMasters. Subfolders and each master kind
                // fill their own arrays from 0.
                int folderElementIndex = 0;
                int courseElementIndex = 0;
                int certElementIndex = 0;
                int curElementIndex = 0;

                while (resultsPage.hasNextPage()) {

                    RowSet pageResults = resultsPage.getNextPage();

                    while (pageResults.next()) {

                        int catEntryType = pageResults.getInt("TYPE");

                        // 0: folder
                        if (catEntryType == 0) {
                            MasterFolderElement source = new MasterFolderElement();
                            source.setId(pageResults.getString("OID"));
                            // Subfolder titles and descriptions may be resource keys, while master
                            // titles below are taken from the row as they are.
                            source.setTitle(getResourceString(pageResults
                                    .getString("TITLE")));
                            source.setDescription(getResourceString(pageResults
                                    .getString("DESCRIPTION")));

                            masterFolderElement.setMasterFolderElement(
                                    folderElementIndex++, source);

                        }

                        // 1: course master
                        else if ((catEntryType == 1)) {

                            CourseMasterElement courseElement = new CourseMasterElement();

                            String masterOid = pageResults.getString("OID");

                            // Get the helper object

                            MasterHelper master = mMastersModule
                                    .findCourseMasterByOid(masterOid);

                            courseElement.setId(masterOid);
                            // The code comes from the looked-up master and the title from the row.
                            // A null lookup result ends the whole listing in a RemoteException.
                            courseElement.setCode(master.getCode());
                            courseElement.setTitle(pageResults
                                    .getString("TITLE"));
                            courseElement
                                    .setDetailsURL(getRedirectorURL()
                                            + "/courseDetails.do?catOid="
                                            + courseElement.getId());

                            // Set the delivery medium for this course
                            courseElement.setDeliveryMediumAsInteger(master
                                    .getDeliveryMedium());
                            masterFolderElement.setCourseMasterElement(
                                    courseElementIndex++, courseElement);

                        }

                        /** Retrieve all the Certificate Masters (type 3) */
                        else if (catEntryType == 3) {

                            CertificateMasterElement certElement = new CertificateMasterElement();

                            String masterOid = pageResults.getString("OID");

                            CertificateMasterHelper master = mMastersModule
                                    .findCertificateMasterByOID(masterOid);

                            StringBuffer detailsURL = new StringBuffer();

                            detailsURL.append(getRedirectorURL()).append(
                                    "/certificateDetails.do?oid=").append(
                                    masterOid);

                            certElement.setId(masterOid);
                            // The code comes from the certificate master lookup; a null result
                            // ends the listing in a RemoteException.
                            certElement.setCode(master.getCode());
                            certElement.setTitle(pageResults
                                    .getString("TITLE"));
                            certElement.setDetailsURL(detailsURL.toString());

                            masterFolderElement.setCertificateMasterElement(
                                    certElementIndex++, certElement);

                        }

                        /** Get the Curriculum Masters (type 2) */
                        else if (catEntryType == 2) {

                            CurriculumMasterElement curElement = new CurriculumMasterElement();

                            String masterOid = pageResults.getString("OID");

                            CurriculumMasterHelper master = mMastersModule
                                    .findCurriculumMasterByOID(masterOid);

                            StringBuffer detailsURL = new StringBuffer();

                            detailsURL.append(getRedirectorURL()).append(
                                    "/certificateDetails.do?oid=").append(masterOid).append("%26curriculum=true");

                            curElement.setId(masterOid);
                            // The code comes from the curriculum master lookup; a null result ends
                            // the listing in a RemoteException.
                            curElement.setCode(master.getCode());
                            curElement.setTitle(pageResults
                                    .getString("TITLE"));
                            curElement.setDetailsURL(detailsURL.toString());

                            masterFolderElement.setCurriculumMasterElement(curElementIndex++, curElement);

                        }

                    }
                }
            }

            return masterFolderElement.createElement();
        }

        catch (Exception e) {
           
            if(_isDebugEnabled) 
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS,
                             "getMasterFolder", e.getMessage());

            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS,
                        "getMasterFolder","err_exception_thrown", 
                        new Object[] { e.getMessage()});

            throw new RemoteException(e.getLocalizedMessage());
        } finally { 
            this.finalizeRequest();
        }
    }

    /**
     * Get all the masters not registered in any catalog.
     * 
     * @return Element : CourseGroupElement
     */
    public Element getUnregisteredMasters() throws RemoteException 
    {
 
        try 
        {
            this.initializeRequest();

            // The language comes from the thread's user preference, not from getLocale() as in the
            // other methods.
            User user = mUserModule.getThreadContext();

            // Create the course group element and add course master elements
            CourseGroupElement courseGroupElement = new CourseGroupElement();
            PageIterator pi = mMastersModule
                    .findUnregisteredMasters(user.getLanguagePreference());

            if (null != pi) {

                pi.setCurrentPageNum(-1);

                // Rows are collected first because the total is known only after the last page;
                // the list is then copied into an exactly sized array. For 23 rows over three
                // pages the array holds 23 elements; 10 is only the starting capacity.
                Collection courseMasters = new ArrayList(10);

                while (pi.hasNextPage()) {

                    RowSet pageResults = pi.getNextPage();

                    while (pageResults.next()) {

                        CourseMasterElement courseMaster = new CourseMasterElement();
                        courseMaster.setCode(pageResults.getString("CODE"));
                        courseMaster.setId(pageResults.getString("OID"));
                        courseMaster.setTitle(pageResults.getString("TITLE"));

                        courseMasters.add(courseMaster);
                    }
                }

                CourseMasterElement[] courseElements = new CourseMasterElement[courseMasters
                        .size()];

                Iterator iterator = courseMasters.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    courseElements[i++] = (CourseMasterElement) iterator.next();
                }

                // When the iterator is null, this is skipped and the group is returned with no
                // course masters set.
                courseGroupElement.setCourseMasterElement(courseElements);
            }

            return courseGroupElement.createElement();

        } catch (Exception e) {
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            this.finalizeRequest();
        }
    }

    /**
     * sets the parameters that builds the Master objects with the value that
     * the details element has set.
     */
    private void setMasterDetails(MasterHelper helper, CourseMasterDetailsElement detailsElement, boolean isCreate)
    {
        // A null field in detailsElement leaves the matching helper value untouched, on create and
        // on update alike.
        Locale newLocale = getLocale();
        
        // Get the locale string of the request
        String locale = newLocale.toString();
        
        // set the title
        if(detailsElement.getTitle() != null){
            // On update the title goes through updateTitle with no locale. On create it is stored
            // under the request locale string, for example en_US for Locale.US.
            if(!isCreate) {
                String title = helper.getTitle();
                helper.updateTitle(detailsElement.getTitle());
            } else {
                helper.setTitle(locale, detailsElement.getTitle());
            }
        }

        // set the description
        if (detailsElement.getDescription() != null) {
            if(!isCreate) {
                String description = helper.getDescription();
                helper.updateDescription(detailsElement.getDescription());
            } else {
                helper.setDescription(locale, detailsElement.getDescription());
            }
        }
        
        // set the code
        if (detailsElement.getCode() != null) {
            helper.setCode(detailsElement.getCode(),newLocale);
        }

        // set the language
        String language = null;
        // On create with no language given, the locale string is used, for example en_US. A given
        // name is converted with getLanguageIdFromName, which reads it as an English name. On
        // update with no language given, language stays null and the languages are not touched.
        if((detailsElement.getLanguage() == null) && isCreate) {
            language = locale;
        }else if (detailsElement.getLanguage() != null) {
            language = mWebServiceUtil.getLanguageIdFromName(detailsElement.getLanguage(), Locale.ENGLISH);
        }
        
        // Get the active language bean and set its language
        if (!helper.getHasContent() && language != null) {
            // create list of master lang beans and add the active one
            List masterLangs = new ArrayList(1);
            // This applies only to a master without content. The list is replaced by a single
            // bean, either the first existing one or a new one, so any further language beans are
            // dropped.
            MasterLangBean bean = getActiveLangBean(helper.getMasterLangs());
            bean.setLang(language);
            masterLangs.add(bean);

            helper.setMasterLangs(masterLangs);
        }
        
        // set the keywords
        if (detailsElement.getKeywords() != null) {
            // Keywords are split on the list separator of the request locale.
            char seperator = mWebServiceUtil.getI18nFacade().getListSeparator(newLocale);
            List keywords = CatalogUtil.unDelimit(detailsElement.getKeywords(), seperator);
            
            // A stored master that already has a keyword language gets its keywords updated. A new
            // master, or one without a keyword language, gets them replaced under the request
            // locale.
            if(null != helper.getOid() && null != helper.getKeywordLang()) {
                helper.updateKeywords(keywords);
            }else {
                helper.replaceKeywords(keywords,locale);
            }
        }
        
        // set expiration date
        if (detailsElement.getExpirationDate() != null) {
            // Converted through epoch milliseconds, so the Timestamp keeps the same instant.
            Timestamp tm = new Timestamp(detailsElement.getExpirationDate().getTime());
            helper.setExpiredate(tm);
        }
        
        // set require discussion
        if (detailsElement.getRequireDiscussion() != null) {
            helper.setRequiresDiscussion(detailsElement.getRequireDiscussion());
        }
        
        // set require chat
        if (detailsElement.getRequireChat() != null) {
            helper.setRequiresChat(detailsElement.getRequireChat());
        }
    }
   
 /**   
 * private method to get the active MasterLangBean
 * @param masterLangBeans list of the master's language beans
 * @return MasterLangBean
 */
     private MasterLangBean getActiveLangBean(List masterLangBeans)
     {
         MasterLangBean activeMasterLangBeans = null;
         // A null or empty list yields a new bean; otherwise the first bean counts as the active
         // one.
         if((masterLangBeans != null && (masterLangBeans.size()>0))){
             activeMasterLangBeans = (MasterLangBean)masterLangBeans.get(0);
         }else{
             activeMasterLangBeans = new MasterLangBean();
         }
         
        // figure out which bean, created one when necessary
        return activeMasterLangBeans;
     }
    
    
    /*
     * Checks if a String can be treated as a Resource Key. If it can, then
     * the corresponding resource text will be looked up and returned. 
     */
    private String getResourceString(String text)
    {
        String resourceString = text;
        
        Locale locale = getLocale();

        // Text that is not a resource key is returned unchanged.
        if(CatalogFolderFilterUtil.isResourceKey(text))
            resourceString = mWebServiceUtil.getI18nFacade().getString(locale, text);

        return resourceString;
    }

}
