package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.action.catalog.CatalogUtil;
import com.ibm.workplace.elearn.api.service.WebServiceUtil;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollableAttendeeBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.MasterHelper;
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
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * represents a physical course catalog entry
 */
public class PhysicalCourseElement extends BaseElement
{   
    private static final long serialVersionUID = 1L;
    
    public static final String ELEMENT_PHYSICAL_COURSE = "PhysicalCourseEntry";

    private static final String PHYSICAL_COURSE_ID = "Id";
    private static final String PHYSICAL_COURSE_MASTER_ID = "MasterId";
    private static final String PHYSICAL_COURSE_TITLE = "Title";
    private static final String PHYSICAL_COURSE_DESCRIPTION = "Description";
    private static final String PHYSICAL_COURSE_CODE = "Code";
    private static final String PHYSICAL_COURSE_KEYWORDS = "Keywords";
    private static final String PHYSICAL_COURSE_LANGUAGE = "Language";
    private static final String PHYSICAL_COURSE_CREATION_DATE = "CreationDate";
    private static final String PHYSICAL_COURSE_EXPIRATION_DATE = "ExpirationDate";
    private static final String PHYSICAL_COURSE_STATUS = "Status";
    private static final String PHYSICAL_COURSE_SCHEDULABLE = "Schedulable";
    private static final String PHYSICAL_COURSE_DELIVERY_MEDIUM = "DeliveryMedium";
    private static final String PHYSICAL_COURSE_FOR_CREDIT = "ForCredit";
    private static final String PHYSICAL_COURSE_CONTACT = "Contact";
    private static final String PHYSICAL_COURSE_ENROLLMENT_MAX = "EnrollmentMax";
    private static final String PHYSICAL_COURSE_ENROLLMENT_MIN = "EnrollmentMin";
    private static final String PHYSICAL_COURSE_HAS_WAIT_LIST = "HasWaitList";
    private static final String PHYSICAL_COURSE_ALLOW_SELF_ENROLLMENT = "AllowSelfEnrollment";
    private static final String PHYSICAL_COURSE_ALLOW_SELF_UNENROLLMENT = "AllowSelfUnenrollment";
    private static final String PHYSICAL_COURSE_REQUIRE_MANAGER_APPROVAL = "RequireManagerApproval";
    private static final String PHYSICAL_COURSE_REQUIRE_APPROVER_APPROVAL = "RequireApproverApproval";
    private static final String PHYSICAL_COURSE_APPROVERS = "Approvers";
    private static final String PHYSICAL_COURSE_REQUIRES_CAN_ATTEND = "RequiresCanAttend";
    private static final String PHYSICAL_COURSE_CAN_ATTENDS = "CanAttends";

    /**
     * Resolved once when the class is initialised. The status and medium names are therefore fixed
     * for the life of the class and do not follow the locale passed to later calls.
     */
    private static String AVAILABLE = getResourceString("catalog.attrib.offering.status.available");
    private static String DRAFT = getResourceString("catalog.attrib.offering.status.draft");
    private static String INACTIVE = getResourceString("catalog.attrib.offering.status.inactive");
    private static String PHYSICAL = getResourceString("catalog.attrib.course.deliveryMedium.physical");
    private static String DEFAULT_LANGUAGE = "English";
    
    /**
     * Filled lazily by retrieveMasterHelperFromId and never reset, so it stays bound to the first
     * master looked up on this instance.
     */
    MasterHelper masterHelper; // used to find the master for a given id
    
    public PhysicalCourseElement()
    {
        changeLocalName(ELEMENT_PHYSICAL_COURSE);

        // Id travels as an attribute, and every other field is a child element. These names form
        // the XML shape clients see.
        addAttribute(PHYSICAL_COURSE_ID, String.class);

        addElement(PHYSICAL_COURSE_MASTER_ID, String.class);
        addElement(PHYSICAL_COURSE_TITLE, String.class);
        addElement(PHYSICAL_COURSE_DESCRIPTION, String.class);
        addElement(PHYSICAL_COURSE_CODE, String.class);
        addElement(PHYSICAL_COURSE_KEYWORDS, String.class);
        addElement(PHYSICAL_COURSE_LANGUAGE, String.class);
        addElement(PHYSICAL_COURSE_CREATION_DATE, Date.class);
        addElement(PHYSICAL_COURSE_EXPIRATION_DATE, Date.class);
        addElement(PHYSICAL_COURSE_STATUS, String.class);
        addElement(PHYSICAL_COURSE_SCHEDULABLE, Boolean.class);
        addElement(PHYSICAL_COURSE_DELIVERY_MEDIUM, String.class);
        addElement(PHYSICAL_COURSE_FOR_CREDIT, Boolean.class);
        addElement(PHYSICAL_COURSE_CONTACT, String.class);
        addElement(PHYSICAL_COURSE_ENROLLMENT_MAX, Integer.class);
        addElement(PHYSICAL_COURSE_ENROLLMENT_MIN, Integer.class);
        addElement(PHYSICAL_COURSE_HAS_WAIT_LIST, Boolean.class);
        addElement(PHYSICAL_COURSE_ALLOW_SELF_ENROLLMENT, Boolean.class);
        addElement(PHYSICAL_COURSE_ALLOW_SELF_UNENROLLMENT, Boolean.class);
        addElement(PHYSICAL_COURSE_REQUIRE_MANAGER_APPROVAL, Boolean.class);
        addElement(PHYSICAL_COURSE_REQUIRE_APPROVER_APPROVAL, Boolean.class);
        addElement(PHYSICAL_COURSE_APPROVERS, Approvers.class);
        addElement(PHYSICAL_COURSE_REQUIRES_CAN_ATTEND, Boolean.class);
        addElement(PHYSICAL_COURSE_CAN_ATTENDS, CanAttends.class);
    }
    
    /**
     * given a master id look up the MasterHelper and cache it in member masterHelper
     * can subsequently be used to generate code value
     * @param masterOid  id of a master course
     * @throws SystemBusinessException
     * @throws ServiceException
     */
    private void retrieveMasterHelperFromId(String masterOid) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        // The master is looked up only while no helper is cached. Later calls reuse the cached
        // helper whatever id they pass, so on one instance every retrieveMaster...FromId call
        // answers for the first master that was found.
        if (masterHelper == null) {
            MastersModule masterService = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            masterHelper =  masterService.findCourseMasterByOid(masterOid);
            if (masterHelper == null) {
                // A missing master raises IllegalArgumentException here. validateForCreate catches
                // it and reports its own "Master not found" message, but validateExpirationDate
                // catches it and treats it as "no master limit".
                throw new IllegalArgumentException("Master not found: "+masterOid);
            }
        }
    }
    
    /**
     * given a master id return a code value, also generates a MasterHelper which this
     * method uses.  Upon return the MasterHelper cached member is lined to the given master id
     * @param masterOid  id of a master course
     * @return the value of the master's code attribute
     * @throws SystemBusinessException
     * @throws ServiceException
     */
    private String retrieveMasterCodeFromId(String masterOid) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        // This shares the cached helper with the other retrieve methods.
        retrieveMasterHelperFromId(masterOid);        
        return masterHelper.getCode();
    }
    
    /**
     * given a master id return the value of the master's schedulable, also generates a MasterHelper which this
     * method uses.  Upon return the MasterHelper cached member is lined to the given master id
     * @param masterOid id of a master course
     * @return true if master's schedulable attribute is set
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    private boolean retrieveMasterSchedulableFromId(String masterOid) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        retrieveMasterHelperFromId(masterOid);
        return masterHelper.getMasterBean().getIsSchedulable();
    }
    
    /**
     * joins the keywords of the given list of CatalogEntryKeywordBeans with ;
     * @param keywordsList list of CatalogEntryKeywordBeans
     * @return the joined keywords, or null if the list is empty
     */
    String concatenateKeywords(List keywordsList) {
        // Starting from null makes an empty list return null rather than "". Example: keywords
        // "java" and "xml" give "java;xml".
        String singleKeywordsString = null;        
        
        for (ListIterator li = keywordsList.listIterator(); li.hasNext();) {
            CatalogEntryKeywordBean keywordBean = (CatalogEntryKeywordBean)li.next();
            String keyword = keywordBean.getKeyword();
            
            if (singleKeywordsString == null)
                singleKeywordsString = keyword; // handle first keyword, no prepending of ;
            else
                singleKeywordsString += ";"+keyword; // handle keywords following first
        }
        
        return singleKeywordsString;
    }
    
    /**
     * Title and master id must be present. A Code, if given, must equal the master's code exactly
     * (case-sensitive). Status and delivery medium must be among the allowed names. Schedulable is
     * always overwritten with the master's value, so a client-supplied value has no effect.
     */
    public void validateForCreate() throws ServiceException, SystemBusinessException, MethodCheckException
    {
        checkField(0, PHYSICAL_COURSE_TITLE);
        checkField(0, PHYSICAL_COURSE_MASTER_ID); 
        
        // the next bit of code deals with the code attribute
        // make sure it matches what is in the database for the master
        String masterId = null;
        String code = null; // master's code       
        // Any failure in the lookup, including a missing master id, is reduced to a null code.
        // That way a single descriptive error is raised below instead of the service's own
        // exception.
        try {
            masterId = getMasterId();
            code = retrieveMasterCodeFromId(masterId);
        }catch (Exception e) {
            // we couldn't find the master
            // set code to null so a more descriptive error msg may be thrown later
            code = null;
        }
        if (code == null)
            throw new XmlElement.IllegalXmlArgumentException("Master not found: "+masterId);
        String codeToCompare = (String)basicGet(PHYSICAL_COURSE_CODE, 0);
        // Code is optional on create; when present it must equal the master's code, compared with
        // case.
        if (codeToCompare != null)
            if (!codeToCompare.equals(code)) throw new XmlElement.IllegalXmlArgumentException("The Code values mismatches");
        
        
        // the expiration date must not follow the master's expiration date, but one or both of these may be null
        // if so skip the test
        validateExpirationDate(); // validate this catalog entry's expiration date
        
        // domain check status attribute
        checkDomain(PHYSICAL_COURSE_STATUS, new String [] {AVAILABLE, DRAFT, INACTIVE});
        
        // domain check delivery medium attribute
        checkDomain(PHYSICAL_COURSE_DELIVERY_MEDIUM, new String [] {PHYSICAL});
        
        // the language default value is English, but this may be overwritten by the client
        setDefault(PHYSICAL_COURSE_LANGUAGE, DEFAULT_LANGUAGE);
        
        // the value of schedulable is determined by the master course that this catalog entry references
        setSchedulable(retrieveMasterSchedulableFromId(masterId));        
    }
    
    /**
     * The helper holds the stored entry. Id must be present. MasterId, Code and Schedulable may be
     * sent, but only with their stored values.
     */
    public void validateForUpdate(CatalogEntryHelper helper)
    {
        checkField(0, PHYSICAL_COURSE_ID); // only allowed field mandatory for an update, except for data which must match database
        checkField(1, PHYSICAL_COURSE_TITLE);
        checkFieldHasNotBeenUpdated(PHYSICAL_COURSE_MASTER_ID, helper.getMasterOid());
        checkFieldHasNotBeenUpdated(PHYSICAL_COURSE_CODE, helper.getCode());
        checkFieldHasNotBeenUpdated(PHYSICAL_COURSE_SCHEDULABLE, helper.getIsSchedulable());
        
        // can't change the master or consequently it's ramifications, namely the
        // code user attribute, and the value of schedulable which has
        // come to be predetermined by the master
        this.setMasterId(helper.getMasterOid());
        
        // the expiration date must not follow the master's expiration date, but one or both of these may be null
        // if so skip the test
        validateExpirationDate(); // validate this catalog entry's expiration date
        
        // domain check status attribute
        checkDomain(PHYSICAL_COURSE_STATUS, new String [] {AVAILABLE, DRAFT, INACTIVE});
        
        // domain check delivery medium attribute
        checkDomain(PHYSICAL_COURSE_DELIVERY_MEDIUM, new String [] {PHYSICAL});
    }
    
    
    /**
     * initialize a physical course element object from a catalog entry helper
     * @param catalogEntryHelper assumed to be of physical course type
     */
    public PhysicalCourseElement(CatalogEntryHelper catalogEntryHelper, Locale locale) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        // this() registers the attribute and elements first, so the setters below have slots to
        // fill.
        this();
        
        // 1 is the course type
        if (catalogEntryHelper.getType() != 1) {
            throw new IllegalArgumentException("The supplied catalog entry is not of course type");
        }
        
        setId(catalogEntryHelper.getOid());
        setMasterId(catalogEntryHelper.getMasterOid());
        setTitle(catalogEntryHelper.getTitle());
        
        // the code attribute mirrors the code of the catalog entry
        setCode(catalogEntryHelper.getCode());
        
        setDescription(catalogEntryHelper.getDescription());
        // Keywords are joined with ';'. getCatalogEntryHelper and updateCatalogEntryHelper split
        // with the delimiter their caller passes, so this output only splits back into the same
        // keywords when that delimiter is ';'.
        setKeywords(concatenateKeywords(catalogEntryHelper.getKeywords()));
        // This value is provisional. If the entry has a language bean, it is replaced below by the
        // name of the first bean's language in the given locale.
        setLanguage(catalogEntryHelper.getLang());
                
        // only support the first language element of langCatalogEntry List, assuming that was really one element (not multiple)
        // TODO handle case of one vs 0 or > 1 language elements
        List langCatalogEntry = catalogEntryHelper.getCatalogEntryLangs();
        // Only the first language bean is used; an empty list keeps the value from getLang.
        if (langCatalogEntry.size() >= 1) {
            CatalogEntryLangBean langBean = (CatalogEntryLangBean)langCatalogEntry.get(0);
            String langId = langBean.getLang();
            setLanguage(new WebServiceUtil().getLanguageNameFromId(langId, locale));
        }
        
        setCreationDate(catalogEntryHelper.getCreatedate());
        setExpirationDate(catalogEntryHelper.getExpiredate());
        
        // status codes: 1 draft, 2 available, 3 inactive
        int status = catalogEntryHelper.getStatus();
        if (status == CatalogConst.STATUS_DRAFT) {
            setStatus(DRAFT);
        }else if (status == CatalogConst.STATUS_AVAILABLE) {
            setStatus(AVAILABLE);
        } else if (status == CatalogConst.STATUS_INACTIVE) {
            setStatus(INACTIVE);
        }else {
            // An unknown status code rejects the whole conversion, so no partial element is
            // returned.
            throw new IllegalArgumentException("Illegal value for the status attribute of the catalog entry item: "+catalogEntryHelper.getStatus());
        }
        
        setSchedulable(catalogEntryHelper.getIsSchedulable());
              
        // 2 is the physical delivery medium
        if (catalogEntryHelper.getDeliveryMedium()== 2)
            setDeliveryMedium(PHYSICAL);
        else
            throw new IllegalArgumentException("The delivery medium must be physical");

        setForCredit(catalogEntryHelper.getIsForCredit());
        // Stored oids are turned into ldap ids, so the element never exposes oids for people.
        setContact(getLdapIdFromUserOid(catalogEntryHelper.getEmailContactOid()));
        setEnrollmentMax(catalogEntryHelper.getEnrollmax());
        setEnrollmentMin(catalogEntryHelper.getEnrollmin());

        setHasWaitList(catalogEntryHelper.getHaswaitlist());
        setAllowSelfEnrollment(catalogEntryHelper.getAllowselfenrollment());
        setAllowSelfUnenrollment(catalogEntryHelper.getAllowselfunenrollment());
        setRequireManagerApproval(catalogEntryHelper.getRequiresmanagerapproval());
        setRequireApproverApproval(catalogEntryHelper.getRequiresapproverapproval());
        setRequiresCanAttend(catalogEntryHelper.getRequiresstudentoncanattendlist());
    
        // The approver and attendee lists keep the order of the stored beans, with one ldap id per
        // bean.
        setApprovers(enrollableApproverBeanToLdapId(catalogEntryHelper.getEnrollableHelperBean().getApprovers()));
        setCanAttends(enrollableAttendeeBeanToLdapId(catalogEntryHelper.getEnrollableHelperBean().getAllowedAttendees()));    
    }

    /**
     * Used by an above constructor to help with initializing an XML document from an catalog entry of physical type
     * @param approverBeans list of EnrollableApproverBeans
     * @return list of approvers as ldap ids
     */
    List enrollableApproverBeanToLdapId(List approverBeans) throws SystemBusinessException, ServiceException, MethodCheckException
    {
        // One ldap id is produced per bean, in order, and duplicates are kept.
        UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        List approvers = new ArrayList(approverBeans.size());
        
        for (ListIterator li = approverBeans.listIterator(); li.hasNext();) {
            EnrollableApproverBean approver = (EnrollableApproverBean)li.next();
            String userOid = approver.getUserOid();
            approvers.add(userModule.getUserByOid(userOid).getLdapId());
        }
        
        return approvers;
    }
    
    /**
     * @param canAttendsBeans list of EnrollableAttendeeBeans
     * @return list of allowed attendees as ldap ids
     * @throws SystemBusinessException
     * @throws ServiceException
     */
    List enrollableAttendeeBeanToLdapId(List canAttendsBeans) throws SystemBusinessException, ServiceException, MethodCheckException
    {
        // One ldap id is produced per bean, in order, and duplicates are kept.
        UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        List canAttends = new ArrayList(canAttendsBeans.size());
        
        for (ListIterator li = canAttendsBeans.listIterator(); li.hasNext();) {
            EnrollableAttendeeBean attendee = (EnrollableAttendeeBean)li.next();
            String userOid = attendee.getUserOid();
            canAttends.add(userModule.getUserByOid(userOid).getLdapId());
        }
        
        return canAttends;
    }
    
    /**
     * used to get a catalog entry helper based on this physical course representation
     * @param locale
     * @param delimiter separator of the keywords
     * @return catalog entry helper ready to be passed to module createCatalogEntryItem call to create a catalog entry
     * @throws SystemBusinessException
     * @throws ServiceException
     */
    public CatalogEntryHelper getCatalogEntryHelper(Locale locale, char delimiter) throws SystemBusinessException, ServiceException, MethodCheckException
    {
        // This builds a new helper for creating an entry. Fields left null on the element keep
        // whatever CatalogEntryHelper starts with, except status, which defaults to available.
        CatalogEntryHelper catalogEntryHelper = new CatalogEntryHelper();
        
        catalogEntryHelper.setMasterOid(getMasterId());
        
        // Title, description and keywords are stored under the locale's language code.
        catalogEntryHelper.setTitle(locale.getLanguage(), getTitle());
        catalogEntryHelper.setDescription(locale.getLanguage(), getDescription());
        // The code always comes from a fresh lookup of the master, not from the Code element or
        // the cached helper, so a new entry always carries its master's code.
        String code = ((MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule")).findCourseMasterByOid(getMasterId()).getCode();
        catalogEntryHelper.setCode(code,locale);
        
        if (getKeywords() != null)
        {
            List keywords = CatalogUtil.unDelimit(getKeywords(), delimiter);
            catalogEntryHelper.addKeywords(locale.getLanguage(), keywords);
        }
        
        WebServiceUtil webServiceUtil = new WebServiceUtil();        
        // The language name is translated to an id in the given locale. That one id becomes the
        // display language, the entry language and the single language bean.
        String languageId = webServiceUtil.getLanguageIdFromName(getLanguage(), locale);
        catalogEntryHelper.setDisplayLang(languageId);
        catalogEntryHelper.setLang(languageId);
        
        CatalogEntryLangBean langBean = new CatalogEntryLangBean();
        langBean.setLang(languageId);
        List langs = new ArrayList();
        langs.add(langBean);
        catalogEntryHelper.setCatalogEntryLangs(langs);
        
        if (getExpirationDate() != null) // despite being mandatory, it still may be null during conversion to Java
            catalogEntryHelper.setExpiredate(new Timestamp(getExpirationDate().getTime()));
        
        // status codes: 1 draft, 2 available, 3 inactive
        if (getStatus() != null)
        {
            if (getStatus().equalsIgnoreCase(AVAILABLE))
                catalogEntryHelper.setStatus(CatalogConst.STATUS_AVAILABLE);
            else if (getStatus().equalsIgnoreCase(DRAFT))
                catalogEntryHelper.setStatus(CatalogConst.STATUS_DRAFT);
            else if (getStatus().equalsIgnoreCase(INACTIVE))
                catalogEntryHelper.setStatus(CatalogConst.STATUS_INACTIVE);
        }
        else
            catalogEntryHelper.setStatus(CatalogConst.STATUS_AVAILABLE); // default is available
        
        catalogEntryHelper.setType(1); // course type
        if (!isSchedulableNull())// null is ok, because the value is predetermined by the master
            catalogEntryHelper.getCatalogEntryBean().setIsSchedulable(getSchedulable());
        catalogEntryHelper.getCatalogEntryBean().setDeliveryMedium(2); // physical delivery medium
        
        if (!isForCreditNull())
            catalogEntryHelper.setIsForCredit(getForCredit());
        // The contact oid is always written. A missing, empty or unknown Contact gives a null oid.
        catalogEntryHelper.setEmailContactOid(getUserOidFromLdapId(getContact()));
        if (!isEnrollmentMaxNull())
            catalogEntryHelper.setEnrollmax(getEnrollmentMax());
        if (!isEnrollmentMinNull())
            catalogEntryHelper.setEnrollmin(getEnrollmentMin());
        
        
        if (!isHasWaitListNull())
            catalogEntryHelper.setHaswaitlist(getHasWaitList());
        if (!isAllowSelfEnrollmentNull())
            catalogEntryHelper.setAllowselfenrollment(getAllowSelfEnrollment());
        if (!isAllowSelfUnenrollmentNull())
            catalogEntryHelper.setAllowselfunenrollment(getAllowSelfUnenrollment());
        if (!isRequireManagerApprovalNull())
            catalogEntryHelper.setRequiresmanagerapproval(getRequireManagerApproval());
        if (!isRequireApproverApprovalNull())
            catalogEntryHelper.setRequiresapproverapproval(getRequireApproverApproval());
        if (!isRequiresCanAttendNull())
            catalogEntryHelper.setRequiresstudentoncanattendlist(getRequiresCanAttend());
        
        EnrollableHelperBean enrollableBean = catalogEntryHelper.getEnrollableHelperBean();

        // Approvers
        List approvers = ldapIdToUserOID(getApprovers());
        List approverBeans = new ArrayList(approvers.size());
        
        for (int i = 0; i < approvers.size(); i++)
        {
            String userOid = (String)approvers.get(i);
            EnrollableApproverBean approverBean = new EnrollableApproverBean();
            approverBeans.add(approverBean);
            approverBean.setUserOid(userOid);
        }
		        
        enrollableBean.setApprovers(approverBeans);

        // CanAttends
        List canAttends = ldapIdToUserOID(getCanAttends());
        List canAttendsBeans = new ArrayList(canAttends.size());
        
        for (int i = 0; i < canAttends.size(); i++)
        {
            String userOid = (String)canAttends.get(i);
            EnrollableAttendeeBean attendeeBean = new EnrollableAttendeeBean();
            canAttendsBeans.add(attendeeBean);
            attendeeBean.setUserOid(userOid);
        }

        enrollableBean.setAllowedAttendees(canAttendsBeans);

        return catalogEntryHelper;
    }    

    /**
     * Only fields present on this element are copied into the stored helper; absent ones keep
     * their stored values. A MasterId, when given, must equal the stored master.
     */
    public void updateCatalogEntryHelper(CatalogEntryHelper catalogEntryHelper, Locale locale, char delimiter) throws MethodCheckException, ServiceException, SystemBusinessException
    {
        // check to make sure the master is the same as that in catalogEntryHelper
        if (getMasterId() != null)
        {
            if (!(getMasterId().equals(catalogEntryHelper.getMasterOid())))
                    throw new XmlElement.IllegalXmlArgumentException("The master course cannot be changed");
        }
        
        catalogEntryHelper.getTitle();
        if (getTitle() != null)
         catalogEntryHelper.updateTitle(getTitle());
        
        if (getDescription() != null)
            catalogEntryHelper.updateDescription(getDescription());        
        
        if (getKeywords() != null)
        {
            List keywords = CatalogUtil.unDelimit(getKeywords(), delimiter);
            catalogEntryHelper.replaceKeywords(keywords, locale.getLanguage());
        }

        // update the language only if the new value is set AND the master does not have content
        if (getLanguage() != null && !catalogEntryHelper.getMasterHasContent()) {
            List langs = catalogEntryHelper.getCatalogEntryLangs();
            
        	CatalogEntryLangBean langBean;
        	if (langs != null && langs.size() > 0) {
        		langBean = (CatalogEntryLangBean)langs.get(0);
        	} else {
        		langBean = new CatalogEntryLangBean();
        	}
            
            WebServiceUtil webServiceUtil = new WebServiceUtil();
            String languageId = webServiceUtil.getLanguageIdFromName(getLanguage(), locale);
            List newLangs = new ArrayList(1);
            langBean.setLang(languageId);
            newLangs.add(langBean);
            catalogEntryHelper.setCatalogEntryLangs(newLangs);
            catalogEntryHelper.setDisplayLang(langBean.getLang());
        }
        
        if (getExpirationDate() != null)
            catalogEntryHelper.setExpiredate(new Timestamp(getExpirationDate().getTime()));
        
        // status codes: 1 draft, 2 available, 3 inactive
        if (getStatus() != null)
        {
            if (getStatus().equalsIgnoreCase(AVAILABLE))
                catalogEntryHelper.setStatus(CatalogConst.STATUS_AVAILABLE);
            else if (getStatus().equalsIgnoreCase(DRAFT))
                catalogEntryHelper.setStatus(CatalogConst.STATUS_DRAFT);
            else if (getStatus().equalsIgnoreCase(INACTIVE))
                catalogEntryHelper.setStatus(CatalogConst.STATUS_INACTIVE);
            else
                throw new IllegalArgumentException("Illegal value for the status attribute of the catalog entry item: "+getStatus());
            
        }
       
        if (!isSchedulableNull())// schedulable has been predetermined, null is ok
            catalogEntryHelper.getCatalogEntryBean().setIsSchedulable(getSchedulable());
        
        if (!isForCreditNull())
            catalogEntryHelper.setIsForCredit(getForCredit());
        // On update an absent Contact keeps the stored contact, but a present one that cannot be
        // resolved sets it to null.
        if (getContact() != null)
            catalogEntryHelper.setEmailContactOid(getUserOidFromLdapId(getContact()));
        if (!isEnrollmentMaxNull())
            catalogEntryHelper.setEnrollmax(getEnrollmentMax());
        if (!isEnrollmentMinNull())
            catalogEntryHelper.setEnrollmin(getEnrollmentMin());              
        
        if (!isHasWaitListNull())
            catalogEntryHelper.setHaswaitlist(getHasWaitList());
        if (!isAllowSelfEnrollmentNull())
            catalogEntryHelper.setAllowselfenrollment(getAllowSelfEnrollment());
        if (!isAllowSelfUnenrollmentNull())
            catalogEntryHelper.setAllowselfunenrollment(getAllowSelfUnenrollment());
        if (!isRequireManagerApprovalNull())
            catalogEntryHelper.setRequiresmanagerapproval(getRequireManagerApproval());
        if (!isRequireApproverApprovalNull())
            catalogEntryHelper.setRequiresapproverapproval(getRequireApproverApproval());
        if (!isRequiresCanAttendNull())
            catalogEntryHelper.setRequiresstudentoncanattendlist(getRequiresCanAttend());
    
        EnrollableHelperBean enrollableBean = catalogEntryHelper.getEnrollableHelperBean();

        // When the Approvers element is present, the stored approvers are replaced by exactly the
        // ones listed. When it is absent, they are left as they were.
        if (!isApproversNull()) { // do nothing (other than delete) if the approvers elements are null
        	catalogEntryHelper.getApproversAsUsers().clear();

            List approvers = ldapIdToUserOID(getApprovers());
            List approverBeans = new ArrayList(approvers.size());

            for (int i = 0; i < approvers.size(); i++)
            {
                String userOid = (String)approvers.get(i);
                EnrollableApproverBean approverBean = new EnrollableApproverBean();
                approverBeans.add(approverBean);
                approverBean.setUserOid(userOid);
            }

            enrollableBean.setApprovers(approverBeans);
        }

        // Same rule as for approvers: a present CanAttends element replaces the stored attendee
        // list, and an absent one keeps it.
        if (!isCanAttendsNull()) { // do nothing (other than delete) if the can attends elements are null
        	catalogEntryHelper.getAllowedAttendeesAsUsers().clear();

            List canAttends = ldapIdToUserOID(getCanAttends());
            List canAttendsBeans = new ArrayList(canAttends.size());

            for (int i = 0; i < canAttends.size(); i++)
            {
                String userOid = (String)canAttends.get(i);
                EnrollableAttendeeBean attendeeBean = new EnrollableAttendeeBean();
                canAttendsBeans.add(attendeeBean);
                attendeeBean.setUserOid(userOid);
            }

            enrollableBean.setAllowedAttendees(canAttendsBeans);
        }
    }
    
    /**
     * Returns one oid per ldap id in the same order; the lookup is by the "LdapId" unique
     * attribute.
     */
    List ldapIdToUserOID(List ldapIds) throws SystemBusinessException, ServiceException, MethodCheckException
    {
        UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        List userBeans = new ArrayList(ldapIds.size());
        
        for (ListIterator li = ldapIds.listIterator(); li.hasNext();) {
            String ldapId = (String)li.next();
            UserBean userBean = userModule.getUserBeanByUniqueAttribute("LdapId",ldapId);
            if (userBean == null)
                throw new XmlElement.IllegalXmlArgumentException("UserId not found: "+ldapId);
            userBeans.add(userBean.getOid());
        }
        
        return userBeans;
    }
    
    /**
     * @param userOid oid of a user
     * @return the user's ldap id, or an empty string if no oid is given
     */
    private String getLdapIdFromUserOid(String userOid) throws ServiceException, SystemBusinessException, MethodCheckException
	{
        // A null or empty oid yields "" rather than null, so the Contact element is then an empty
        // string. An oid with no matching user is rejected.
        if (userOid != null && !userOid.equals("")) {
            UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule"); 
            UserBean userBean = userModule.getUserBeanByUniqueAttribute("Oid", userOid);
                if (userBean == null) {
                    throw new IllegalArgumentException("UserId not found: "+userOid);
                }
                return userBean.getLdapId();
         }else {
             return "";
         }
}

    /**
     * @param ldapId ldap id of a user
     * @return the user's oid, or null if no ldap id is given or the user is not found
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    private String getUserOidFromLdapId(String ldapId) throws ServiceException, SystemBusinessException, MethodCheckException
	{
        // Unlike getLdapIdFromUserOid, an unknown user gives null here instead of an exception. A
        // contact that cannot be resolved therefore clears the email contact oid.
        if (ldapId != null && !ldapId.equals("")) {
            UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule"); 
            UserBean userBean = userModule.getUserBeanByUniqueAttribute("LdapId", ldapId);
                if (userBean == null) {
                    return null;
                }
                return userBean.getOid();
         }else {
             return null;
         }
    }

    public String getId()
    {
    	    return (String)basicGet(PHYSICAL_COURSE_ID, 0);
    }

    private void setId(String id)
    {
        basicSet(PHYSICAL_COURSE_ID, 0, id);
    }
    
    private String getMasterId()
    {
        return (String)basicGet(PHYSICAL_COURSE_MASTER_ID, 0);
    }
    
    private void setMasterId(String masterId)
    {
        basicSet(PHYSICAL_COURSE_MASTER_ID, 0, masterId);
    }

    private String getTitle()
    {
        return (String)basicGet(PHYSICAL_COURSE_TITLE, 0);
    }
    
    private void setTitle(String title)
    {
        basicSet(PHYSICAL_COURSE_TITLE, 0, title);
    }
    
    private String getDescription()
    {
        return (String)basicGet(PHYSICAL_COURSE_DESCRIPTION, 0);
    }
    
    private void setDescription(String description)
    {
        basicSet(PHYSICAL_COURSE_DESCRIPTION, 0, description);
    }
    
    /**
     * get the value of the code attribute for a physical course catalog entry
     * it must equal that of the associated master course
     * @return the code of the master
     */
    private String getCode()
    {
        return (String)basicGet(PHYSICAL_COURSE_CODE, 0);
    }

    /**
     * set the code attribute value
     * @param code
     */
    private void setCode(String code)
    {
        basicSet(PHYSICAL_COURSE_CODE, 0, code);
    }

    /**
     * get the keywords of a physical course catalog entry as a single delimited string
     * see {@link com.ibm.workplace.elearn.action.catalog.CatalogUtil} to split them
     * @return
     */
    private String getKeywords()
    {
        return (String)basicGet(PHYSICAL_COURSE_KEYWORDS, 0);
    }

    private void setKeywords(String keywords)
    {
        basicSet(PHYSICAL_COURSE_KEYWORDS, 0, keywords);
    }

    /**
     * get the language of the physical course catalog entry
     * @return a language name
     */
    private String getLanguage()
    {
        return (String)basicGet(PHYSICAL_COURSE_LANGUAGE, 0);
    }

    private void setLanguage(String language)
    {
        basicSet(PHYSICAL_COURSE_LANGUAGE, 0, language);
    }

    /**
     * get the creation date of this physical course catalog entry
     * this is set by the server.  stored as a Date object
     * @return
     */
    private Date getCreationDate()
    {
        return (Date)basicGet(PHYSICAL_COURSE_CREATION_DATE, 0);
    }
    
    private void setCreationDate(Date creationDate)
    {
        basicSet(PHYSICAL_COURSE_CREATION_DATE, 0, creationDate);
    }

    /**
     * get a physical course catalog entry's expiration date
     * stored as a Date object
     * @return
     */
    private Date getExpirationDate()
    {
        return (Date)basicGet(PHYSICAL_COURSE_EXPIRATION_DATE, 0);
    }

    private void setExpirationDate(Date expirationDate)
    {
        basicSet(PHYSICAL_COURSE_EXPIRATION_DATE, 0, expirationDate);
    }    

    /**
     * a string value, one of available, draft, inactive
     * @return
     */
    public String getStatus()
    {
        return (String)basicGet(PHYSICAL_COURSE_STATUS, 0);
    }
    
    private void setStatus(String status)
    {
        basicSet(PHYSICAL_COURSE_STATUS, 0, status);
    }    
    
    private String getDeliveryMedium()
    {
        return (String)basicGet(PHYSICAL_COURSE_DELIVERY_MEDIUM, 0);
    }

    private void setDeliveryMedium(String deliveryMedium)
    {
        basicSet(PHYSICAL_COURSE_DELIVERY_MEDIUM, 0, deliveryMedium);
    }    
    
    
    private String getContact()
    {
        return (String)basicGet(PHYSICAL_COURSE_CONTACT, 0);
    }

    private void setContact(String contact)
    {
        basicSet(PHYSICAL_COURSE_CONTACT, 0, contact);
    }

    
    private boolean isEnrollmentMaxNull()
    {
        return (basicGet(PHYSICAL_COURSE_ENROLLMENT_MAX, 0) == null);
    }

    /**
     * This unboxes the stored Integer, so callers check isEnrollmentMaxNull first. The same
     * pairing holds for every boolean and int getter below.
     */
    private int getEnrollmentMax()
    {
        return ((Integer)basicGet(PHYSICAL_COURSE_ENROLLMENT_MAX, 0)).intValue();
    }

    private void setEnrollmentMax(int enrollmentMax)
    {
        basicSet(PHYSICAL_COURSE_ENROLLMENT_MAX, 0, new Integer(enrollmentMax));
    }        
    
    
    private boolean isEnrollmentMinNull()
    {
        return (basicGet(PHYSICAL_COURSE_ENROLLMENT_MIN, 0) == null);
    }

    private int getEnrollmentMin()
    {
        return ((Integer)basicGet(PHYSICAL_COURSE_ENROLLMENT_MIN, 0)).intValue();
    }

    private void setEnrollmentMin(int enrollmentMin)
    {
        basicSet(PHYSICAL_COURSE_ENROLLMENT_MIN, 0, new Integer(enrollmentMin));
    }        
    
   private boolean isSchedulableNull()
    {
        return (basicGet(PHYSICAL_COURSE_SCHEDULABLE, 0) == null);
    }
    
   private boolean getSchedulable()
   {
       return ((Boolean)basicGet(PHYSICAL_COURSE_SCHEDULABLE, 0)).booleanValue();
   }
   
   private void setSchedulable(boolean schedulable)
   {
       basicSet(PHYSICAL_COURSE_SCHEDULABLE, 0, new Boolean(schedulable));
   }
    
  private boolean isForCreditNull()
  {
      return (basicGet(PHYSICAL_COURSE_FOR_CREDIT, 0) == null);
  }
    
	private boolean getForCredit()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_FOR_CREDIT, 0)).booleanValue();
	}
 
	private void setForCredit(boolean forCredit)
	{
		basicSet(PHYSICAL_COURSE_FOR_CREDIT, 0, new Boolean(forCredit));
	}
    
  private boolean isHasWaitListNull()
  {
      return (basicGet(PHYSICAL_COURSE_HAS_WAIT_LIST, 0) == null);
  }
    
	private boolean getHasWaitList()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_HAS_WAIT_LIST, 0)).booleanValue();
	}
 
	private void setHasWaitList(boolean hasWaitList)
	{
		basicSet(PHYSICAL_COURSE_HAS_WAIT_LIST, 0, new Boolean(hasWaitList));
	}

  private boolean isAllowSelfEnrollmentNull()
  {
      return (basicGet(PHYSICAL_COURSE_ALLOW_SELF_ENROLLMENT, 0) == null);
  }
  
	private boolean getAllowSelfEnrollment()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_ALLOW_SELF_ENROLLMENT, 0)).booleanValue();
	}
 
	private void setAllowSelfEnrollment(boolean allowSelfEnrollment)
	{
		basicSet(PHYSICAL_COURSE_ALLOW_SELF_ENROLLMENT, 0, new Boolean(allowSelfEnrollment));
	}
   
  private boolean isAllowSelfUnenrollmentNull()
  {
      return (basicGet(PHYSICAL_COURSE_ALLOW_SELF_UNENROLLMENT, 0) == null);
  }

	private boolean getAllowSelfUnenrollment()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_ALLOW_SELF_UNENROLLMENT, 0)).booleanValue();
	}
 
	private void setAllowSelfUnenrollment(boolean allowSelfUnenrollment)
	{
		basicSet(PHYSICAL_COURSE_ALLOW_SELF_UNENROLLMENT, 0, new Boolean(allowSelfUnenrollment));
	}

  private boolean isRequireManagerApprovalNull()
  {
      return (basicGet(PHYSICAL_COURSE_REQUIRE_MANAGER_APPROVAL, 0) == null);
  }
	
	private boolean getRequireManagerApproval()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_REQUIRE_MANAGER_APPROVAL, 0)).booleanValue();
	}
 
	private void setRequireManagerApproval(boolean requireManagerApproval)
	{
		basicSet(PHYSICAL_COURSE_REQUIRE_MANAGER_APPROVAL, 0, new Boolean(requireManagerApproval));
	}
   
  private boolean isRequireApproverApprovalNull()
  {
      return (basicGet(PHYSICAL_COURSE_REQUIRE_APPROVER_APPROVAL, 0) == null);
  }
	
	private boolean getRequireApproverApproval()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_REQUIRE_APPROVER_APPROVAL, 0)).booleanValue();
	}
 
	private void setRequireApproverApproval(boolean requireApproverApproval)
	{
		basicSet(PHYSICAL_COURSE_REQUIRE_APPROVER_APPROVAL, 0, new Boolean(requireApproverApproval));
	}
	
  private boolean isRequiresCanAttendNull()
  {
      return (basicGet(PHYSICAL_COURSE_REQUIRES_CAN_ATTEND, 0) == null);
  }
	
	private boolean getRequiresCanAttend()
	{
		return ((Boolean)basicGet(PHYSICAL_COURSE_REQUIRES_CAN_ATTEND, 0)).booleanValue();
	}
 
	private void setRequiresCanAttend(boolean requiresCanAttend)
	{
		basicSet(PHYSICAL_COURSE_REQUIRES_CAN_ATTEND, 0, new Boolean(requiresCanAttend));
	}

  private boolean isApproversNull()
  {
      return (basicGet(PHYSICAL_COURSE_APPROVERS, 0) == null);
  }
  
	/**
	 * An absent element yields a new empty list rather than null, so callers can iterate without a
	 * check. Changes to that list are not stored.
	 */
	private List getApprovers()
	{      
		Approvers approvers = (Approvers) basicGet(PHYSICAL_COURSE_APPROVERS, 0);
		
		if (approvers == null)
		{
			return new ArrayList();
		}
        
		return approvers.getApprovers();
	}
 
	/**
	 * The holder is created on first set, so isApproversNull is false after any call, even with an
	 * empty list.
	 */
	private void setApprovers(List approvers)
	{
		Approvers approverHolder = (Approvers) basicGet(PHYSICAL_COURSE_APPROVERS, 0);
		if (approverHolder == null)
		{
			approverHolder = new Approvers();
			basicSet(PHYSICAL_COURSE_APPROVERS, 0, approverHolder);
		}
        
		approverHolder.setApprovers(approvers);
	}
 
  private boolean isCanAttendsNull()
  {
      return (basicGet(PHYSICAL_COURSE_CAN_ATTENDS, 0) == null);
  }
  
	/**
	 * An absent element yields a new empty list rather than null. Changes to that list are not
	 * stored.
	 */
	private List getCanAttends()
	{
		CanAttends canAttends = (CanAttends) basicGet(PHYSICAL_COURSE_CAN_ATTENDS, 0);
		
		if (canAttends == null)
		{
			return new ArrayList();
		}
        
		return canAttends.getCanAttends();
	}
 
	/**
	 * The holder is created on first set, so isCanAttendsNull is false after any call.
	 */
	private void setCanAttends(List canAttends)
	{
		CanAttends canAttendsHolder = (CanAttends) basicGet(PHYSICAL_COURSE_CAN_ATTENDS, 0);
		if (canAttendsHolder == null)
		{
			canAttendsHolder = new CanAttends();
			basicSet(PHYSICAL_COURSE_CAN_ATTENDS, 0, canAttendsHolder);
		}
        
		canAttendsHolder.setCanAttends(canAttends);
	}
    
    /**
     * take input ldap id's and eliminate duplicates, ignoring case and keeping the first occurrence
     * @param list  a list of ldap ids
     * @return the ldap ids without duplicates, in their original order
     */
    private List removeDuplicates(List list)
    {
        List sorted = new ArrayList(list.size());

        for (ListIterator li = list.listIterator(); li.hasNext();) {
            String id = (String)li.next();
            // Comparison ignores case, so "Abc" and "abc" count as one id, and the first spelling
            // seen is kept.
            boolean found = false;
            for (ListIterator li2 = sorted.listIterator(); li2.hasNext();) {
                String other = (String)li2.next();
                if (other.equalsIgnoreCase(id)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                sorted.add(id);
            }
        }

        return sorted;      
    }       
	
	/**
	 * checks that the expiration date being given does not follow the expiration date of the master (if any)
	 */
	private void validateExpirationDate()
	{
	    // Without an expiration date there is nothing to compare, and the master is not looked up.
	    if (getExpirationDate() == null) return; // can be mandatory but still be null to slip of validation process
	    	
		// try finding the expiration date that might exist as an attribute of the master that we have
		// a handle to 
		
		Timestamp masterExpire = null;
		Date eDate = getExpirationDate();
		// A failure to find the master, including a null master id, is treated as "no master
		// expiration".
		try {
			masterExpire = retrieveMasterExpirationDateFromId(getMasterId());
		}catch (Exception e) {
			masterExpire = null;
		}
		if (masterExpire != null)
		{			
			// Only a date strictly later than the master's is rejected; an equal date passes.
			if (eDate.compareTo(masterExpire) > 0) {
				 throw new IllegalArgumentException("ExpirationDate must precede ExpirationDate of Master");
			}
		}
	}
    
    /**
     * @param masterId id of a master course
     * @return the expiration date of the master, may be null
     */
    private Timestamp retrieveMasterExpirationDateFromId(String masterId) throws ServiceException, SystemBusinessException, MethodCheckException
    {        
        retrieveMasterHelperFromId(masterId);
        // The master's expiration date may be null, in which case validateExpirationDate applies
        // no limit.
        return masterHelper.getMasterBean().getExpiredate();
    }
    
	
	/**
	 * Wrapper element holding repeated Approver children, each an ldap id.
	 */
	public static class Approvers extends BaseElement
	{
		private static final long serialVersionUID = 1L;

		public static final String ELEMENT_APPROVERS = "Approvers";
        
		private static final String APPROVERS_APPROVER = "Approver";
        
		public Approvers()
		{
			changeLocalName(ELEMENT_APPROVERS);

			addElement(APPROVERS_APPROVER, String.class, -1);
		}
        
		public List getApprovers()
		{
			 return basicGet(APPROVERS_APPROVER);
		}

		public void setApprovers(List approvers)
		{
			basicSet(APPROVERS_APPROVER, approvers);
		}
	}
    
	/**
	 * Wrapper element holding repeated CanAttend children, each an ldap id.
	 */
	public static class CanAttends extends BaseElement
	{
		private static final long serialVersionUID = 1L;

		public static final String ELEMENT_CAN_ATTENDS = "CanAttends";
		private static final String CAN_ATTENDS_CAN_ATTEND = "CanAttend";
		public CanAttends()
		{
			changeLocalName(ELEMENT_CAN_ATTENDS);

			addElement(CAN_ATTENDS_CAN_ATTEND, String.class, -1);
		}

		public List getCanAttends()
		{
			return basicGet(CAN_ATTENDS_CAN_ATTEND);
		}

		public void setCanAttends(List canAttends)
		{
			basicSet(CAN_ATTENDS_CAN_ATTEND, canAttends);
		}
    	
	}
    
}
