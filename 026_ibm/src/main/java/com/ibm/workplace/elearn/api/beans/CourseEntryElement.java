/*
 * Converts between a course catalog entry in the eLearning model (CatalogEntryHelper) and its XML
 * element form, storing every value by element name through the inherited basicGet and basicSet.
 * For output, the second constructor copies a stored entry into the element, turning user oids
 * into LdapIds and language ids into language names. For input, a create calls validateForCreate
 * and then getCatalogEntryHelper, and an update calls validateForUpdate and then
 * updateCatalogEntryHelper; these turn LdapIds back into user oids through UserModule. The
 * masterHelper field caches the course master found during validation, and getCatalogEntryHelper
 * reads that cache, so validation has to run first. The nested Approvers and CanAttends elements
 * hold the two user lists.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.action.catalog.CatalogUtil;
import com.ibm.workplace.elearn.api.service.WebServiceUtil;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollableAttendeeBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterKeywordBean;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Purpose:             This class represents the course complex type in the eLearning Service XML Schema
 *
 * Details:             Element reflection is used here rather than the standard class members and
 *                      setters and getters; values are stored and read through basicSet and basicGet.
 */
public class CourseEntryElement extends BaseElement {

    /**
     * Each name below is both an XML local name and the key under which basicGet and basicSet keep
     * the value, so renaming one changes the schema the element reads and writes.
     */
    public static final String ELEMENT_COURSE = "CourseEntry";
    private static final String COURSE_ID     = "Id";
    private static final String COURSE_MASTER_ID = "MasterId";
    private static final String COURSE_TITLE  = "Title";
    private static final String COURSE_DESCRIPTION  = "Description";
    private static final String COURSE_CODE  = "Code";
    private static final String COURSE_KEYWORDS  = "Keywords";
    private static final String COURSE_LANGUAGE  = "Language";
    private static final String COURSE_CREATION_DATE = "CreationDate";
    private static final String COURSE_EXPIRATION_DATE = "ExpirationDate";
    private static final String COURSE_STATUS = "Status";
    private static final String COURSE_SCHEDULABLE = "Schedulable";
    private static final String COURSE_DELIVERY_MEDIUM = "DeliveryMedium";
    private static final String COURSE_FOR_CREDIT = "ForCredit";
    private static final String COURSE_CONTACT = "Contact";
    private static final String COURSE_ENROLLMENT_MAX = "EnrollmentMax";
    private static final String COURSE_ENROLLMENT_MIN = "EnrollmentMin";
    private static final String COURSE_HAS_WAIT_LIST = "HasWaitList";
    private static final String COURSE_ALLOW_SELF_ENROLLMENT = "AllowSelfEnrollment";
    private static final String COURSE_ALLOW_SELF_UNENROLLMENT = "AllowSelfUnenrollment";
    private static final String COURSE_REQUIRE_MANAGER_APPROVAL = "RequireManagerApproval";
    private static final String COURSE_REQUIRE_APPROVER_APPROVAL = "RequireApproverApproval";
    private static final String COURSE_APPROVERS = "Approvers";
    private static final String COURSE_REQUIRES_CAN_ATTEND = "RequiresCanAttend";
    private static final String COURSE_CAN_ATTENDS = "CanAttends";

    /// Enumerated supporting values.
    private static String AVAILABLE = getResourceString("catalog.attrib.offering.status.available");
    /**
     * These resource strings are the only status values checkDomain accepts. Status text is
     * matched to them with equalsIgnoreCase when it is converted to CatalogConst codes, so the
     * accepted wording follows the resource bundle rather than fixed text.
     */
    private static String DRAFT = getResourceString("catalog.attrib.offering.status.draft");
    private static String INACTIVE = getResourceString("catalog.attrib.offering.status.inactive");
    /**
     * ONLINE is the only delivery medium accepted on input, and it is the value the second
     * constructor writes for a stored entry.
     */
    private static String ONLINE = getResourceString("catalog.attrib.course.deliveryMedium.virtual");

    /// If the user does not provide a language, this default is used
    private static String DEFAULT_LANGUAGE = "English";

    private static final long serialVersionUID = 1L;

    /**
     * Registers the attribute and the elements of the course entry.
     */
    public CourseEntryElement() {
        // The registered Java types are the types the accessors cast to: for example,
        // EnrollmentMax is read back as Integer and Schedulable as Boolean. Approvers and
        // CanAttends hold nested elements rather than strings.
        changeLocalName(ELEMENT_COURSE);
        addAttribute(COURSE_ID, String.class);
        addElement(COURSE_MASTER_ID, String.class);
        addElement(COURSE_TITLE, String.class);
        addElement(COURSE_DESCRIPTION, String.class);
        addElement(COURSE_CODE, String.class);
        addElement(COURSE_KEYWORDS, String.class);
        addElement(COURSE_LANGUAGE, String.class);
        addElement(COURSE_CREATION_DATE, Date.class);
        addElement(COURSE_EXPIRATION_DATE, Date.class);
        addElement(COURSE_STATUS, String.class);
        addElement(COURSE_SCHEDULABLE, Boolean.class);
        addElement(COURSE_DELIVERY_MEDIUM, String.class);
        addElement(COURSE_FOR_CREDIT, Boolean.class);
        addElement(COURSE_CONTACT, String.class);
        addElement(COURSE_ENROLLMENT_MAX, Integer.class);
        addElement(COURSE_ENROLLMENT_MIN, Integer.class);
        addElement(COURSE_HAS_WAIT_LIST, Boolean.class);
        addElement(COURSE_ALLOW_SELF_ENROLLMENT, Boolean.class);
        addElement(COURSE_ALLOW_SELF_UNENROLLMENT, Boolean.class);
        addElement(COURSE_REQUIRE_MANAGER_APPROVAL, Boolean.class);
        addElement(COURSE_REQUIRE_APPROVER_APPROVAL, Boolean.class);
        addElement(COURSE_APPROVERS, Approvers.class);
        addElement(COURSE_REQUIRES_CAN_ATTEND, Boolean.class);
        addElement(COURSE_CAN_ATTENDS, CanAttends.class);
    } // ctor/0

    /**
     * retrieveMasterHelperFromId retrieves the MasterHelper associated with the given CoursemasterOid
     */
    private void retrieveMasterHelperFromId(String courseMasterOid) throws ServiceException, SystemBusinessException, MethodCheckException {
        // Once masterHelper is set, later calls return without a lookup and ignore their argument,
        // so the first master found stays in use for the life of this element.
        if (masterHelper == null) {
            MastersModule mastersModule =
                (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            masterHelper = mastersModule.findCourseMasterByOid(courseMasterOid);

            // A missing master becomes IllegalArgumentException here; validateForCreate and
            // validateExpirationDate catch it and turn it into their own outcome.
            if (masterHelper == null)
                throw new IllegalArgumentException("Master not found: " + courseMasterOid);

        } // endif
    } // retrieveMasterHelperFromId

    /**
     * Loads or reuses the cached master and returns its code, which validateForCreate compares
     * with any Code the client sent.
     */
    private String retrieveMasterCodeFromId(String courseMasterOid) throws ServiceException, SystemBusinessException, MethodCheckException {
        retrieveMasterHelperFromId(courseMasterOid);
        return masterHelper.getCode();
    } // retrieveMasterCodeFromId

    /**
     * Returns the master's schedulable flag; validateForCreate stores it on the element when the
     * entry is created.
     */
    private boolean retrieveMasterSchedulableFromId(String courseMasterOid) throws ServiceException, SystemBusinessException, MethodCheckException {
        retrieveMasterHelperFromId(courseMasterOid);
        return masterHelper.getMasterBean().getIsSchedulable();
    } // retrieveMasterSchedulableFromId

    /**
     * Returns the master's expiration timestamp; when this is null, validateExpirationDate applies
     * no bound.
     */
    private Timestamp retrieveMasterExpirationDateFromId(String courseMasterOid) throws ServiceException, SystemBusinessException, MethodCheckException {
        retrieveMasterHelperFromId(courseMasterOid);
        return masterHelper.getMasterBean().getExpiredate();
    } // retrieveMasterExpirationDateFromId

    /**
     * Shared cache, filled only by retrieveMasterHelperFromId. getCatalogEntryHelper reads it for
     * the has-content flag, so it holds a master there only after a validation call has looked the
     * master up.
     */
    MasterHelper masterHelper;  // See retrieveMasterHelperFromId and retrieveMasterCodeFromId

    /**
     * Joins the keywords with semicolons; returns null for an empty list.
     */
    String concatenateKeywords(List keywords) {
        String tmpString = null;
        CatalogEntryKeywordBean keywordBean;

        // Example: keyword beans java, xml and soap give "java;xml;soap". A single keyword is
        // returned unchanged, with no separator.
        for (ListIterator iter = keywords.listIterator(); iter.hasNext(); ) {
            keywordBean = (CatalogEntryKeywordBean)iter.next();

            if (tmpString == null)
                tmpString = keywordBean.getKeyword();
            else
                tmpString += ";" + keywordBean.getKeyword();

        }
        // tmpString stays null when the loop never runs, and the second constructor then leaves
        // Keywords unset.
        return tmpString;
    } // concatenateKeywords

    /**
     * validateForCreate validates this proxy for direct creates
     */
    public void validateForCreate() throws ServiceException, SystemBusinessException, MethodCheckException {
        // A create needs both Title and Id, because the Id is also used as the master oid below.
        checkField( 0, COURSE_TITLE );
        checkField( 0, COURSE_ID );

        //
        // The master id is taken from the supplied id.
        String masterId = null;
        String masterCode = null;

        try {
            // The supplied Id is copied into MasterId, so on a create the new entry belongs to
            // whichever master that Id names.
            masterId = getId();
            setMasterId(masterId);
            masterCode = retrieveMasterCodeFromId(masterId);
        } catch (Exception e) {
            // Any failure in these steps, including the IllegalArgumentException for an unknown
            // master, ends with a null masterCode, so the caller gets one XML argument error
            // naming the id.
            masterCode = null;
        }

        if (masterCode==null)
        {
            throw new XmlElement.IllegalXmlArgumentException("Master not found: " + masterId);
        }
        else
        {
            // Code is optional on input. When it is sent it must match the master's code exactly,
            // since equals is used: with a master code C101, a client value c101 is rejected.
            String codeFromClient = (String)basicGet(COURSE_CODE, 0);
            if (codeFromClient!=null && !codeFromClient.equals(masterCode))
            {
                throw new XmlElement.IllegalXmlArgumentException("The Code values mismatches");
            }
        }

        //
        // ExpirationDate is optional. It must finish no later than the expiration date of the master.
        validateExpirationDate();

        //
        // Check Status if present
        checkDomain( COURSE_STATUS, new String[]{ AVAILABLE, DRAFT, INACTIVE } );

        //
        // Check the delivery medium.
        checkDomain( COURSE_DELIVERY_MEDIUM, new String[]{ ONLINE } );

        //
        // set the default language if it is not already set.
        setDefault( COURSE_LANGUAGE, DEFAULT_LANGUAGE );

        //
        // Set this just once at record creation, to be checked during update
        setSchedulable(retrieveMasterSchedulableFromId(masterId));
    } // validateForCreate

    /**
     * validateForUpdate validates this proxy for direct updates
     */
    public void validateForUpdate(CatalogEntryHelper catentryHelper) {

        //
        // Validate this proxy for an update.
        checkField( 0, COURSE_ID );
        checkField( 1, COURSE_TITLE );
        // The stored entry's master oid, code and schedulable flag are passed to
        // checkFieldHasNotBeenUpdated, so they are compared with the element's values. The master
        // id is then taken from the stored entry, and validateExpirationDate reads it.
        checkFieldHasNotBeenUpdated(COURSE_MASTER_ID, catentryHelper.getMasterOid());
        checkFieldHasNotBeenUpdated(COURSE_CODE, catentryHelper.getCode());
        checkFieldHasNotBeenUpdated(COURSE_SCHEDULABLE, catentryHelper.getIsSchedulable());

        //
        // Take the master id from the stored catalog entry.
        setMasterId(catentryHelper.getMasterOid());

        //
        // ExpirationDate is optional. It must finish no later than the expiration date of the master.
        validateExpirationDate();

        //
        // Check Status
        checkDomain( COURSE_STATUS, new String[]{ AVAILABLE, DRAFT, INACTIVE } );

        //
        // Check the delivery medium.
        checkDomain( COURSE_DELIVERY_MEDIUM, new String[]{ ONLINE } );

    } // validateForUpdate

    /**
     * Builds this element from the given catalog entry, which must be a
     * virtual course.
     */
    public CourseEntryElement(
        CatalogEntryHelper catentryHelper,
        Locale locale
    ) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        //
        // Set all of the simple types from their corresponding source
        // location.  Selections of values are made when required.
        this();

        // An entry whose type is not 1 is refused before any value is copied into the element.
        if (catentryHelper.getType() != 1)
            throw new IllegalArgumentException("The supplied catalog entry is not of course type");

        setId(catentryHelper.getOid());
        setMasterId(catentryHelper.getMasterOid());
        setTitle(catentryHelper.getTitle());
        setCode(catentryHelper.getCode());
        setDescription(catentryHelper.getDescription());
        // concatenateKeywords returns null for an entry without keywords, so Keywords is left
        // empty rather than set to an empty string.
        setKeywords(concatenateKeywords(catentryHelper.getKeywords()));

        // Only the first catalog entry language is used.
        setLanguage(catentryHelper.getLang());
        // The stored language id is set first. If the entry lists catalog entry languages, that id
        // is replaced by the display name of the first one in the caller's locale, and any further
        // languages are dropped.
        List catentryLanguages = catentryHelper.getCatalogEntryLangs();
        if (catentryLanguages.size() >= 1) {
            CatalogEntryLangBean tmpLang = (CatalogEntryLangBean)catentryLanguages.get(0);
            String lang = tmpLang.getLang();

            WebServiceUtil wsUtil = new WebServiceUtil();
            lang = wsUtil.getLanguageNameFromId(lang, locale);
            setLanguage(lang);
        } // endif

        setCreationDate(catentryHelper.getCreatedate());
        setExpirationDate(catentryHelper.getExpiredate());
        // Each of the three status codes maps to its resource string. Any other code stops
        // construction, so every element built here carries one of those three status values.
        switch (catentryHelper.getStatus()) {
            case CatalogConst.STATUS_DRAFT: setStatus(DRAFT); break;
            case CatalogConst.STATUS_AVAILABLE: setStatus(AVAILABLE); break;
            case CatalogConst.STATUS_INACTIVE: setStatus(INACTIVE); break;

            default:
                throw new IllegalArgumentException("Illegal value for the status attribute of the catalog entry item: " + catentryHelper.getStatus());
        }

        //
        // Curiosities
        setSchedulable(catentryHelper.getIsSchedulable()); // by Master

        // Only the virtual delivery medium is supported.
        if (catentryHelper.getDeliveryMedium()==1)
        {
            // The values below are copied only when the delivery medium test passes. Otherwise
            // construction throws after the earlier fields were set, and the partly filled element
            // is never returned.
            setDeliveryMedium(CourseEntryElement.ONLINE);
            setForCredit(catentryHelper.getIsForCredit());
            // A null or empty contact oid becomes an empty Contact string. An oid that names no
            // user throws IllegalArgumentException from getLdapIdFromUserOid.
            setContact(getLdapIdFromUserOid(catentryHelper.getEmailContactOid()));
            setEnrollmentMax(catentryHelper.getEnrollmax());
            setEnrollmentMin(catentryHelper.getEnrollmin());
            setHasWaitList(catentryHelper.getHaswaitlist());
            setAllowSelfEnrollment(catentryHelper.getAllowselfenrollment());
            setAllowSelfUnenrollment(catentryHelper.getAllowselfunenrollment());
            setRequireManagerApproval(catentryHelper.getRequiresmanagerapproval());
            setRequireApproverApproval(catentryHelper.getRequiresapproverapproval());
            setRequiresCanAttend(catentryHelper.getRequiresstudentoncanattendlist());
            // Approvers and allowed attendees are stored as LdapId lists, and their nested
            // elements are created on the first set.
            setApprovers(enrollableApproverBeanToLdapId(catentryHelper.getEnrollableHelperBean().getApprovers()));
            setCanAttends(enrollableAttendeeBeanToLdapId(catentryHelper.getEnrollableHelperBean().getAllowedAttendees()));
        }
        else
            throw new IllegalArgumentException("The delivery medium must be virtual");

    } // ctor/1

    /**
     * Maps each approver bean's user oid to that user's LdapId through UserModule.getUserByOid,
     * keeping list order; an empty list gives an empty list.
     */
    public List enrollableApproverBeanToLdapId(List approvers) throws SystemBusinessException, ServiceException, MethodCheckException {
        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        ArrayList approverIds = new ArrayList(approvers.size());

        EnrollableApproverBean b;
        for (ListIterator iter = approvers.listIterator(); iter.hasNext(); ) {
            b = (EnrollableApproverBean)iter.next();
            approverIds.add(um.getUserByOid(b.getUserOid()).getLdapId());
        }

        return approverIds;

    }
    /**
     * Applies the same mapping to allowed attendee beans, keeping order and duplicates: attendees
     * with oids A and B give the LdapIds of A and of B, in that order.
     */
    public List enrollableAttendeeBeanToLdapId(List approvers) throws SystemBusinessException, ServiceException, MethodCheckException {
        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        ArrayList approverIds = new ArrayList(approvers.size());

        EnrollableAttendeeBean b;
        for (ListIterator iter = approvers.listIterator(); iter.hasNext(); ) {
            b = (EnrollableAttendeeBean)iter.next();
            approverIds.add(um.getUserByOid(b.getUserOid()).getLdapId());
        }

        return approverIds;

    }

    /**
     * delimitCatentryLangBeans returns a string of languages where each language is separated by the delimiter
     */
    private String delimitCatentryLangBeans(List catentryLangs, char delimiter) {
        // The capacity guesses ten characters per language id; it only affects buffer growth,
        // never the result.
        StringBuffer s = new StringBuffer(catentryLangs.size() * 10); // assume 10 per langId
        CatalogEntryLangBean tmpBean;

        for (Iterator iter = catentryLangs.iterator(); iter.hasNext(); ) {
            tmpBean = (CatalogEntryLangBean)iter.next();
            s.append(tmpBean.getLang());
            // The delimiter goes only between items: en, fr and de with ',' give "en,fr,de", one
            // language gives "en", and an empty list gives "".
            if (iter.hasNext()) s.append(delimiter);
        }

        return s.toString();
    }

    /**
     * getCatalogEntryHelper constructs a valid CatalogEntryHelper proxy from
     * this Course XML element.
     */
    public CatalogEntryHelper getCatalogEntryHelper(Locale locale, char delimiter)
        throws SystemBusinessException, ServiceException, MethodCheckException
    {
        //
        // Create the proxy.
        CatalogEntryHelper catentryHelper = new CatalogEntryHelper();

        //
        // Create the proxy directly from a master.
        catentryHelper.setMasterOid(getMasterId());

        // The master is looked up again by the stored MasterId, which validateForCreate set from
        // Id. This local masterHelper hides the cached field of the same name.
        MastersModule mm = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        MasterHelper masterHelper = mm.findCourseMasterByOid(getMasterId());

        // Title is written in the master's language. Code always comes from the master, so any
        // Code the client sent only took part in validation.
        catentryHelper.setTitle(masterHelper.getLang(), getTitle());
        catentryHelper.setCode(masterHelper.getCode(), locale);
        // A missing Description falls back to the master's description.
        catentryHelper.setDescription(masterHelper.getLang(), (getDescription() == null ? masterHelper.getDescription() : getDescription()));

        String keywordString = getKeywords();

        List keywords;
        String keywordLang = locale.getLanguage();
        // Without client keywords, the master's keywords are copied. getCatEntryKeywordsFromMaster
        // puts their language first, and remove(0) takes it out as keywordLang: master keywords
        // math and algebra in en give keywordLang en and keywords [math, algebra]. A master
        // without keywords gives a null keywordLang and an empty list.
        if (keywordString==null) {
            // The first item of the master's keyword list is its language.
            keywords = getCatEntryKeywordsFromMaster(masterHelper);
            keywordLang = (String)keywords.remove(0);
        }
        else {
            // Client keywords are split on the delimiter and tagged with the locale's language
            // code: "a;b" with ';' gives [a, b].
            keywords = CatalogUtil.unDelimit(keywordString, delimiter);
        }

        catentryHelper.setKeywords(keywordLang, keywords);

        // Catalog entry languages are copied from the master.
        List masterLangs = masterHelper.getMasterLangs();
        MasterLangBean tmpMasterLang;
        CatalogEntryLangBean catentryLang;
        List catentryLangs;

        // One new CatalogEntryLangBean is made per master language, in master order, so the entry
        // takes on every master language whatever Language the element carried.
        int sz = masterLangs.size();
        catentryLangs = new ArrayList(sz);

        for (int i = 0; i < sz; i++) {
            tmpMasterLang = (MasterLangBean)masterLangs.get(i);
            catentryLang = new CatalogEntryLangBean();
            catentryLang.setLang(tmpMasterLang.getLang());
            catentryLangs.add(catentryLang);
        }
        catentryHelper.setCatalogEntryLangs(catentryLangs);

        // The display language is the ids joined by the delimiter: a master with en and fr and the
        // delimiter ',' gives "en,fr".
        catentryHelper.setDisplayLang(delimitCatentryLangBeans(catentryLangs, delimiter));
        catentryHelper.setLang(masterHelper.getLang());

        // The Date becomes a Timestamp at the same millisecond. Without an expiration date, the
        // helper keeps whatever expiration it was created with.
        if (getExpirationDate() != null)
            catentryHelper.setExpiredate(new Timestamp(getExpirationDate().getTime()));

        //
        // Required fields
        catentryHelper.setStatus(getStatus() == null || getStatus().equalsIgnoreCase(AVAILABLE) ? CatalogConst.STATUS_AVAILABLE : (getStatus().equalsIgnoreCase(DRAFT) ? CatalogConst.STATUS_DRAFT : CatalogConst.STATUS_INACTIVE));
        // Type comes from the local master lookup. The has-content flag comes from
        // this.masterHelper, the cache filled during validation, so this step depends on
        // validation having found the master first.
        catentryHelper.setType(masterHelper.getType());
        catentryHelper.setHasContent(this.masterHelper.getHasContent());

        //
        // These are required by Master, but only optionally supplied to CatalogEntry.
        if (!isSchedulableNull())
            catentryHelper.getCatalogEntryBean().setIsSchedulable(masterHelper.getIsSchedulable());

        // Delivery medium is always the master's, whatever DeliveryMedium the element holds.
        catentryHelper.getCatalogEntryBean().setDeliveryMedium(masterHelper.getDeliveryMedium());

        // ForCredit defaults to true when the element does not carry it.
        if (!isForCreditNull())
            catentryHelper.setIsForCredit(getForCredit());
        else
            catentryHelper.setIsForCredit(true);

        // A missing, empty or unknown Contact gives a null contact oid rather than an error.
        catentryHelper.setEmailContactOid(getUserOidFromLdapId(getContact()));
        // Each optional value is copied only when present on the element; absent ones keep the
        // defaults of the new helper.
        if (!isEnrollmentMaxNull())
            catentryHelper.setEnrollmax(getEnrollmentMax());

        if (!isEnrollmentMinNull())
            catentryHelper.setEnrollmin(getEnrollmentMin());

        if (!isHasWaitListNull())
            catentryHelper.setHaswaitlist(getHasWaitList());

        if (!isAllowSelfEnrollmentNull())
            catentryHelper.setAllowselfenrollment(getAllowSelfEnrollment());

        if (!isAllowSelfUnenrollmentNull())
            catentryHelper.setAllowselfunenrollment(getAllowSelfUnenrollment());

        if (!isRequireManagerApprovalNull())
            catentryHelper.setRequiresmanagerapproval(getRequireManagerApproval());

        if (!isRequireApproverApprovalNull())
            catentryHelper.setRequiresapproverapproval(getRequireApproverApproval());

        if (!isRequiresCanAttendNull())
            catentryHelper.setRequiresstudentoncanattendlist(getRequiresCanAttend());

        //
        // Get the enrollable attributes
        EnrollableHelperBean enrollableHelperBean = catentryHelper.getEnrollableHelperBean();
        // getApprovers returns an empty list when there is no Approvers element, so the helper
        // then gets an empty approver list. Any LdapId without a user throws
        // IllegalXmlArgumentException before anything is set on the enrollable bean.
        List userIds = ldapIdToUserOID(getApprovers());
        String userId;
        ArrayList enrollableBeanList = new ArrayList(userIds.size());
        EnrollableApproverBean approverBean;

        // One EnrollableApproverBean is made per resolved oid, in input order, so a duplicate
        // LdapId in the input gives a duplicate bean.
        for (ListIterator iter=userIds.listIterator(); iter.hasNext(); ) {
            userId = (String)iter.next();
            approverBean = new EnrollableApproverBean();
            enrollableBeanList.add(approverBean);
            approverBean.setUserOid(userId);
        }
        enrollableHelperBean.setApprovers(enrollableBeanList);

        // The allowed attendees are built the same way from CanAttends, with the same handling of
        // empty and unknown entries.
        userIds = ldapIdToUserOID(getCanAttends());
        EnrollableAttendeeBean attendeeBean;

        enrollableBeanList = new ArrayList(userIds.size());
        for (ListIterator iter=userIds.listIterator(); iter.hasNext(); ) {
            userId = (String)iter.next();
            attendeeBean = new EnrollableAttendeeBean();
            enrollableBeanList.add(attendeeBean);
            attendeeBean.setUserOid(userId);
        }
        enrollableHelperBean.setAllowedAttendees(enrollableBeanList);

        return catentryHelper;
    } // getCatalogEntryHelper

    /**
     * Returns the master's keywords, preceded by the language of the first keyword.
     * @see com.ibm.workplace.elearn.api.beans.CourseEntryElement#getCatalogEntryHelper
     */
    List getCatEntryKeywordsFromMaster(BaseMasterHelper masterHelper) {
        List catEntryKeywords = null;
        List keywords = masterHelper.getMasterKeywords();
        int sz = keywords.size();

        // The result has sz + 1 entries: the first keyword's language comes first, then every
        // keyword in master order. A master without keywords gives a null language and no
        // keywords.
        catEntryKeywords = new ArrayList(sz);
        ((ArrayList)catEntryKeywords).add(0, sz == 0 ? null : ((MasterKeywordBean)keywords.get(0)).getLang());

        // For master keywords math and algebra in language en, the result is [en, math, algebra].
        for (int i = 0; i < sz; i++) {
            ((ArrayList)catEntryKeywords).add(((MasterKeywordBean)keywords.get(i)).getKeyword());
        }
        return catEntryKeywords;
    }

    /**
     * updateCatalogEntryHelper updates the catalog entry helper from this course XML proxy.
     */
    public void updateCatalogEntryHelper(CatalogEntryHelper catentryHelper, Locale locale, char delimiter)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        //
        // Change master ID
        if (getMasterId() != null && !getMasterId().equals(catentryHelper.getMasterOid()))
            throw new XmlElement.IllegalXmlArgumentException("The master course cannot be changed");

        catentryHelper.getTitle();

        //
        // Updatable stuff.
        //
        // Title.
        if (getTitle() != null)
            catentryHelper.updateTitle(getTitle());

        // Description.
        if (getDescription() != null)
            catentryHelper.updateDescription(getDescription());

        // Keywords.
        if (getKeywords() != null) {
            // Keywords that were sent replace the stored ones entirely, in the locale's language.
            // When Keywords is absent, the stored keywords are untouched.
            List keywords = CatalogUtil.unDelimit(getKeywords(), delimiter);
            catentryHelper.replaceKeywords(keywords, locale.getLanguage());
        }

        // Languages; only the first catalog entry language is kept.
        if (getLanguage() != null && catentryHelper.getMasterHasContent() == false)
        {
            // Language is applied only when the master has no content. The first existing language
            // bean is reused, so its other fields survive, and the list is cut down to that single
            // bean.
            List catentryLangs = catentryHelper.getCatalogEntryLangs();
            CatalogEntryLangBean catentryLang;

            if (catentryLangs != null && catentryLangs.size() > 0)
                catentryLang = (CatalogEntryLangBean)catentryLangs.get(0);
            else
                catentryLang = new CatalogEntryLangBean();

            WebServiceUtil wsUtil = new WebServiceUtil();
            // The client sends a language name, which is turned into an id in the caller's locale;
            // the display language becomes that one id.
            String langId = wsUtil.getLanguageIdFromName(getLanguage(), locale);

            ArrayList langList = new ArrayList(1);
            catentryLang.setLang(langId);
            langList.add(catentryLang);
            catentryHelper.setCatalogEntryLangs(langList);
            catentryHelper.setDisplayLang(catentryLang.getLang());
        }

        //
        // Expiration date
        if (getExpirationDate() != null)
            catentryHelper.setExpiredate(new Timestamp(getExpirationDate().getTime()));

        //
        // Status
        if (getStatus() != null) {
            // Matching ignores case, so draft text in any case maps to STATUS_DRAFT. Text matching
            // none of the three resource strings throws IllegalArgumentException.
            if (getStatus().equalsIgnoreCase(AVAILABLE))
                catentryHelper.setStatus(CatalogConst.STATUS_AVAILABLE);
            else if (getStatus().equalsIgnoreCase(DRAFT))
                catentryHelper.setStatus(CatalogConst.STATUS_DRAFT);
            else if (getStatus().equalsIgnoreCase(INACTIVE))
                catentryHelper.setStatus(CatalogConst.STATUS_INACTIVE);
            else
                throw new IllegalArgumentException("Illegal value for the status attribute of the catalog entry item: " + getStatus());
        }

        //
        // These are required by Master, but only optionally supplied to CatalogEntry.
        // Only the values present on the element are applied.
        if (!isSchedulableNull())
            catentryHelper.getCatalogEntryBean().setIsSchedulable(getSchedulable());

        // Unlike getCatalogEntryHelper, no default is applied here: an absent ForCredit keeps the
        // stored value.
        if (!isForCreditNull())
            catentryHelper.setIsForCredit(getForCredit());

        // A Contact whose LdapId names no user sets a null contact oid instead of failing.
        if (getContact() != null)
            catentryHelper.setEmailContactOid(getUserOidFromLdapId(getContact()));

        // Only values present on the element overwrite the stored ones; each absent value keeps
        // what the entry already had.
        if (!isEnrollmentMaxNull())
            catentryHelper.setEnrollmax(getEnrollmentMax());

        if (!isEnrollmentMinNull())
            catentryHelper.setEnrollmin(getEnrollmentMin());

        if (!isHasWaitListNull())
            catentryHelper.setHaswaitlist(getHasWaitList());

        if (!isAllowSelfEnrollmentNull())
            catentryHelper.setAllowselfenrollment(getAllowSelfEnrollment());

        if (!isAllowSelfUnenrollmentNull())
            catentryHelper.setAllowselfunenrollment(getAllowSelfUnenrollment());

        if (!isRequireManagerApprovalNull())
            catentryHelper.setRequiresmanagerapproval(getRequireManagerApproval());

        if (!isRequireApproverApprovalNull())
            catentryHelper.setRequiresapproverapproval(getRequireApproverApproval());

        if (!isRequiresCanAttendNull())
            catentryHelper.setRequiresstudentoncanattendlist(getRequiresCanAttend());

        //
        // Get the enrollable attributes
        EnrollableHelperBean enrollableHelperBean = catentryHelper.getEnrollableHelperBean();
        List userIds;
        ArrayList enrollableBeans;
        String userId;
        EnrollableApproverBean approverBean;

        // Approvers are replaced only when an Approvers element was sent. An element with no
        // entries leaves an empty approver list, while no element keeps the stored approvers. The
        // helper's user list is cleared before the new beans are set.
        if (!isApproversNull()) {
            List approvers = catentryHelper.getApproversAsUsers();
            approvers.clear();
            userIds = ldapIdToUserOID(getApprovers());

            enrollableBeans = new ArrayList(userIds.size());
            for (int i = 0; i < userIds.size(); i++) {
                userId = (String)userIds.get(i);

                approverBean = new EnrollableApproverBean();
                enrollableBeans.add(approverBean);
                approverBean.setUserOid(userId);
            } // endfor
            enrollableHelperBean.setApprovers(enrollableBeans);
        }

        EnrollableAttendeeBean canattendBean;
        // CanAttends follows the same rule: when absent the stored attendees stay, and when
        // present they are cleared and replaced by the resolved oids.
        if (!isCanAttendsNull()) {
            List allowedAttendees = catentryHelper.getAllowedAttendeesAsUsers();
            allowedAttendees.clear();
            userIds = ldapIdToUserOID(getCanAttends());
            enrollableBeans = new ArrayList(userIds.size());

            for (int i = 0; i < userIds.size(); i++) {
                userId = (String)userIds.get(i);

                canattendBean = new EnrollableAttendeeBean();
                enrollableBeans.add(canattendBean);
                canattendBean.setUserOid(userId);
            }
            enrollableHelperBean.setAllowedAttendees(enrollableBeans);
        } // endif

    } // updateCatalogEntryHelper

    /**
     * Resolves each LdapId through a unique-attribute lookup on LdapId and returns the matching
     * user oids, so [u1, u2] gives the oids of u1 and u2, and an empty input gives an empty list.
     */
    List ldapIdToUserOID(List ldapIds) throws SystemBusinessException, ServiceException, MethodCheckException {
        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        ArrayList userIds = new ArrayList(ldapIds.size());
        String ldapId;

        for (ListIterator iter = ldapIds.listIterator(); iter.hasNext(); ) {
            ldapId = (String)iter.next();

            // An LdapId that names no user is rejected. The result keeps the input order and the
            // input duplicates.
            UserBean userBean = um.getUserBeanByUniqueAttribute("LdapId", ldapId);
            if (userBean == null)
                throw new XmlElement.IllegalXmlArgumentException("UserId not found: "+ldapId);
            userIds.add(userBean.getOid());
        } // endfor
        return userIds;
    } // ldapIdToUserOID

    /**
     * A null or empty oid gives "", so an outgoing Contact is empty rather than absent; an oid
     * with no user throws.
     */
    private String getLdapIdFromUserOid(String oid) throws ServiceException, SystemBusinessException, MethodCheckException {
        if (oid==null || oid.equals(""))
            return "";

        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        UserBean ub = um.getUserBeanByUniqueAttribute("Oid", oid);

        if (ub == null)
            throw new IllegalArgumentException("UserId not found: " + oid);

        return ub.getLdapId();
    }

    /**
     * Unlike getLdapIdFromUserOid, this returns null without an exception for a null, empty or
     * unknown LdapId.
     */
    private String getUserOidFromLdapId(String ldapId) throws ServiceException, SystemBusinessException, MethodCheckException {
        if (ldapId==null || ldapId.equals(""))
            return null;

        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        UserBean ub = um.getUserBeanByUniqueAttribute("LdapId", ldapId);

        if (ub==null)
            return null;

        return ub.getOid();
    }


    /**
     * Id is registered as an XML attribute rather than a child element. It is public because
     * callers read it, and validateForCreate uses it as the master oid.
     */
    public String getId() {
        return (String)basicGet(COURSE_ID, 0);
    }

    private void setId(String id) {
        basicSet(COURSE_ID, 0, id);
    }


    private String getMasterId() {
        return (String)basicGet(COURSE_MASTER_ID, 0);
    }

    private void setMasterId(String id) {
        basicSet(COURSE_MASTER_ID, 0, id);
    }


    private String getTitle() {
        return (String)basicGet(COURSE_TITLE, 0);
    }

    private void setTitle(String title) {
        basicSet(COURSE_TITLE, 0, title);
    }

    private String getDescription() {
        return (String)basicGet(COURSE_DESCRIPTION, 0);
    }

    private void setDescription(String description) {
        basicSet(COURSE_DESCRIPTION, 0, description);
    }


    private String getCode() {
        return (String)basicGet(COURSE_CODE, 0);
    }

    private void setCode(String code) {
        basicSet(COURSE_CODE, 0, code);
    }


    private String getKeywords() {
        return (String)basicGet(COURSE_KEYWORDS, 0);
    }

    private void setKeywords(String keywords) {
        basicSet(COURSE_KEYWORDS, 0, keywords);
    }


    private String getLanguage() {
        return (String)basicGet(COURSE_LANGUAGE, 0);
    }

    private void setLanguage(String id) {
        basicSet(COURSE_LANGUAGE, 0, id);
    }


    private Date getCreationDate() {
        return (Date)basicGet(COURSE_CREATION_DATE, 0);
    }

    private void setCreationDate(Date creationDate) {
        basicSet(COURSE_CREATION_DATE, 0, creationDate);
    }


    private Date getExpirationDate() {
        return (Date)basicGet(COURSE_EXPIRATION_DATE, 0);
    }

    private void setExpirationDate(Date expirationDate) {
        basicSet(COURSE_EXPIRATION_DATE, 0, expirationDate);
    }


    public String getStatus() {
        return (String)basicGet(COURSE_STATUS, 0);
    }

    private void setStatus(String status) {
        basicSet(COURSE_STATUS, 0, status);
    }


    private String getDeliveryMedium() {
        return (String)basicGet(COURSE_DELIVERY_MEDIUM, 0);
    }

    private void setDeliveryMedium(String dm) {
        basicSet(COURSE_DELIVERY_MEDIUM, 0, dm);
    }


    private String getContact() {
        return (String)basicGet(COURSE_CONTACT, 0);
    }

    private void setContact(String contact) {
        basicSet(COURSE_CONTACT, 0, contact);
    }


    /**
     * Each isXNull method reports whether the value is present. The matching getter unboxes the
     * value and throws NullPointerException when it is absent, so every caller here tests isXNull
     * first.
     */
    private boolean isEnrollmentMaxNull() {
        return basicGet(COURSE_ENROLLMENT_MAX, 0) == null;
    }

    private int getEnrollmentMax() {
        return ((Integer)basicGet(COURSE_ENROLLMENT_MAX, 0)).intValue();
    }

    private void setEnrollmentMax(int max) {
        // The setters box the primitive, so once a setter has run the stored value is never null
        // and isXNull returns false.
        basicSet(COURSE_ENROLLMENT_MAX, 0, new Integer(max));
    }


    private boolean isEnrollmentMinNull() {
        return basicGet(COURSE_ENROLLMENT_MIN, 0) == null;
    }

    private int getEnrollmentMin() {
        return ((Integer)basicGet(COURSE_ENROLLMENT_MIN, 0)).intValue();
    }

    private void setEnrollmentMin(int min) {
        basicSet(COURSE_ENROLLMENT_MIN, 0, new Integer(min));
    }


    private boolean isSchedulableNull() {
        return basicGet(COURSE_SCHEDULABLE, 0) == null;
    }

    private boolean getSchedulable() {
        return ((Boolean)basicGet(COURSE_SCHEDULABLE, 0)).booleanValue();
    }

    private void setSchedulable(boolean schedulable) {
        basicSet(COURSE_SCHEDULABLE, 0, new Boolean(schedulable));
    }


    private boolean isForCreditNull() {
        return basicGet(COURSE_FOR_CREDIT, 0) == null;
    }

    private boolean getForCredit() {
        return ((Boolean)basicGet(COURSE_FOR_CREDIT, 0)).booleanValue();
    }

    private void setForCredit(boolean expr) {
        basicSet(COURSE_FOR_CREDIT, 0, new Boolean(expr));
    }


    private boolean isHasWaitListNull() {
        return basicGet(COURSE_HAS_WAIT_LIST, 0) == null;
    }

    private boolean getHasWaitList() {
        return ((Boolean)basicGet(COURSE_HAS_WAIT_LIST, 0)).booleanValue();
    }

    private void setHasWaitList(boolean expr) {
        basicSet(COURSE_HAS_WAIT_LIST, 0, new Boolean(expr));
    }


    private boolean isAllowSelfEnrollmentNull() {
        return basicGet(COURSE_ALLOW_SELF_ENROLLMENT, 0) == null;
    }

    private boolean getAllowSelfEnrollment() {
        return ((Boolean)basicGet(COURSE_ALLOW_SELF_ENROLLMENT, 0)).booleanValue();
    }

    private void setAllowSelfEnrollment(boolean expr) {
        basicSet(COURSE_ALLOW_SELF_ENROLLMENT, 0, new Boolean(expr));
    }


    private boolean isAllowSelfUnenrollmentNull() {
        return basicGet(COURSE_ALLOW_SELF_UNENROLLMENT, 0) == null;
    }

    private boolean getAllowSelfUnenrollment() {
        return ((Boolean)basicGet(COURSE_ALLOW_SELF_UNENROLLMENT, 0)).booleanValue();
    }

    private void setAllowSelfUnenrollment(boolean expr) {
        basicSet(COURSE_ALLOW_SELF_UNENROLLMENT, 0, new Boolean(expr));
    }


    private boolean isRequireManagerApprovalNull() {
        return basicGet(COURSE_REQUIRE_MANAGER_APPROVAL, 0) == null;
    }

    private boolean getRequireManagerApproval() {
        return ((Boolean)basicGet(COURSE_REQUIRE_MANAGER_APPROVAL, 0)).booleanValue();
    }

    private void setRequireManagerApproval(boolean expr) {
        basicSet(COURSE_REQUIRE_MANAGER_APPROVAL, 0, new Boolean(expr));
    }


    private boolean isRequireApproverApprovalNull() {
        return basicGet(COURSE_REQUIRE_APPROVER_APPROVAL, 0) == null;
    }

    private boolean getRequireApproverApproval() {
        return ((Boolean)basicGet(COURSE_REQUIRE_APPROVER_APPROVAL, 0)).booleanValue();
    }

    private void setRequireApproverApproval(boolean expr) {
        basicSet(COURSE_REQUIRE_APPROVER_APPROVAL, 0, new Boolean(expr));
    }


    private boolean isRequiresCanAttendNull() {
        return basicGet(COURSE_REQUIRES_CAN_ATTEND, 0) == null;
    }

    private boolean getRequiresCanAttend() {
        return ((Boolean)basicGet(COURSE_REQUIRES_CAN_ATTEND, 0)).booleanValue();
    }

    private void setRequiresCanAttend(boolean expr) {
        basicSet(COURSE_REQUIRES_CAN_ATTEND, 0, new Boolean(expr));
    }


    private boolean isApproversNull() {
        return basicGet(COURSE_APPROVERS, 0) == null;
    }

    /**
     * This getter cannot tell an absent Approvers element from an empty one, since both give an
     * empty list; isApproversNull makes that distinction.
     */
    private List getApprovers() {
        Approvers approvers = (Approvers)basicGet(COURSE_APPROVERS, 0);
        if (approvers == null)
            return new ArrayList();
        else
            return approvers.getApprovers();
    }

    /**
     * The nested Approvers element is created and stored on first use, and its list is then
     * replaced.
     */
    private void setApprovers(List approvers) {
        Approvers appNest = (Approvers)basicGet(COURSE_APPROVERS, 0);
        if (appNest == null) {
            appNest = new Approvers();
            basicSet(COURSE_APPROVERS, 0, appNest);
        }

        appNest.setApprovers(approvers);
    }


    private boolean isCanAttendsNull() {
        return basicGet(COURSE_CAN_ATTENDS, 0) == null;
    }

    /**
     * Like getApprovers, returns an empty list when no CanAttends element exists, so presence must
     * be checked with isCanAttendsNull.
     */
    private List getCanAttends() {
        CanAttends canAttends = (CanAttends)basicGet(COURSE_CAN_ATTENDS, 0);
        if (canAttends == null)
            return new ArrayList();
        else
            return canAttends.getCanAttends();
    }

    /**
     * Creates the CanAttends nest on first use, then replaces its whole list.
     */
    private void setCanAttends(List canAttends) {
        CanAttends canattendsNest = (CanAttends)basicGet(COURSE_CAN_ATTENDS, 0);
        if (canattendsNest == null) {
            canattendsNest = new CanAttends();
            basicSet(COURSE_CAN_ATTENDS, 0, canattendsNest);
        }

        canattendsNest.setCanAttends(canAttends);
    }

    /**
     * Removes case-insensitive duplicates, keeping the first spelling and the original order: [a,
     * A, b] gives [a, b]. Each input string is checked against every string already kept.
     */
    private List removeDuplicates(List strings) {
        List modifiedList = new ArrayList(strings.size());
        boolean inList;
        String oneString;

        for (ListIterator iter = strings.listIterator(); iter.hasNext(); ) {
            oneString = (String)iter.next();

            inList = false;
            for (ListIterator iter2 = modifiedList.listIterator(); iter2.hasNext(); ) {
                if (((String)iter2.next()).equalsIgnoreCase(oneString)) {
                    inList = true;
                    break;
                }
            }
            if (!inList)
                modifiedList.add(oneString);
        }
        return modifiedList;
    }


    /**
     * validateExpirationDate ensures that this course's expiration date is not later than the master's expiration date.
     */
    private void validateExpirationDate() {
        // Without an expiration date there is nothing to check.
        if (getExpirationDate()==null)
            return;

        Timestamp stamp = null;
        Date expDate = getExpirationDate();

        // A master that cannot be looked up is not checked.
        try {
            // Uses the cached master if one is present. Any lookup failure, including an unknown
            // master, leaves stamp null and skips the check.
            stamp = retrieveMasterExpirationDateFromId(getMasterId());
        } catch (Exception sysEx) {
            stamp = null;
        }

        // Only a strictly later date fails, so a date equal to the master's passes. A course
        // expiring one second after its master throws.
        if (stamp != null && expDate.compareTo(stamp) > 0)
            throw new IllegalArgumentException("ExpirationDate must precede ExpirationDate of Master");

    } // validateExpirationDate


    /**
     * This class holds the string list of users who can attend the course.
     */
    public static class CanAttends extends BaseElement {

        public final static String ELEMENT_CAN_ATTENDS = "CanAttends";
        private static final String CAN_ATTENDS_CAN_ATTEND = "CanAttend";

        /**
         * The literal local name equals ELEMENT_CAN_ATTENDS.
         */
        public CanAttends() {
            changeLocalName("CanAttends");

            //
            // Users who can attend the course; any number of entries.
            addElement(CAN_ATTENDS_CAN_ATTEND, String.class, -1);
        }

        /**
         * Returns all the repeated CanAttend strings as one list from the by-name basicGet.
         */
        public List getCanAttends() {
            return basicGet(CAN_ATTENDS_CAN_ATTEND);
        }

        public void setCanAttends(List canAttends) {
            basicSet(CAN_ATTENDS_CAN_ATTEND, canAttends);
        }
    } // CanAttends


    /**
     * Nested element that holds the LdapIds of enrollment approvers as repeated Approver children,
     * with no limit on their number.
     */
    public static class Approvers extends BaseElement {
        public final static String ELEMENT_APPROVERS = "Approvers";
        private static final String APPROVERS_APPROVER = "Approver";

        public Approvers() {
            changeLocalName("Approvers");

            //
            // Users who approve enrollments; any number of entries.
            addElement(APPROVERS_APPROVER, String.class, -1);
        }

        public List getApprovers() {
            return basicGet(APPROVERS_APPROVER);
        }

        /**
         * The parameter holds approver LdapIds despite its name, and it replaces the whole
         * Approver list.
         */
        public void setApprovers(List canAttends) {
            basicSet(APPROVERS_APPROVER, canAttends);
        }
    } // Approvers

} // CourseEntryElement
