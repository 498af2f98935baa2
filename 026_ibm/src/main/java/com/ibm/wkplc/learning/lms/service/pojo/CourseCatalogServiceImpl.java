/*
 * Serves the course catalog calls for learners and administrators: it reads catalog entries,
 * masters, offerings, bookings and enrollments through statically held platform managers and
 * modules, and maps them into the service layer's detail, offering, category and search objects.
 * Most public entry points first call initialiseLmsApiCall to get the current User, then fill a
 * detail object from a ValueList row or a helper, and finally apply that user's enrollment state
 * to the course and its offerings. Certificate and curriculum details share one walk over a
 * flattened requirement tree, which splits courses into plain requirements and course groups.
 * Searches come in three forms: criteria maps over masters, criteria maps over catalog entries
 * with an exclusion filter applied after the query, and a full-text index whose hits are resolved
 * back to catalog entries. Checked platform exceptions are rethrown as LmsServiceException or
 * LmsSecurityException, keyed by their NLS id or by a fixed error key.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.icu.util.Calendar;
import com.ibm.learning.searchindex.DocumentField;
import com.ibm.learning.searchindex.ScoredDocument;
import com.ibm.learning.searchindex.SearchIndex;
import com.ibm.learning.searchindex.SearchIndexFactory;
import com.ibm.wkplc.learning.lms.service.pojo.helper.CourseCatalogHelper;
import com.ibm.wkplc.learning.lms.util.CommonConversions;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.manager.CertificateMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.DeliverySessionFacade;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.elearn.util.LMSException;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.Category;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CustomField;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.PhysicalCourse;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.CourseCatalogService;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no per-instance state of its own: every collaborator lives in a static field that
 * initServices fills, so all instances share the same service references.
 */
public class CourseCatalogServiceImpl extends BaseServiceImpl implements CourseCatalogService {

	/**
	 * Zero-length typed arrays passed to List.toArray, so that each call returns a new array of
	 * the right element type sized to the list; being empty, one instance can be shared by every
	 * call.
	 */
	private static final Category[] EMPTY_CATEGORY_ARRAY                   = new Category[0];
    private static final CourseDetail[] EMPTY_COURSE_DETAIL_ARRAY          = new CourseDetail[0];
    private static final CertificateDetail[] EMPTY_CERTIFICATE_DETAIL_ARRAY     = new CertificateDetail[0];
    private static final CurriculumDetail[] EMPTY_CURRICULUM_DETAIL_ARRAY      = new CurriculumDetail[0];
    private static final CourseGroupRequirement[] EMPTY_GROUP_REQUIREMENT_ARRAY = new CourseGroupRequirement[0];
    private static final SearchCatalogEntry[] EMPTY_SEARCH_CATALOG_ENTRY_ARRAY  = new SearchCatalogEntry[0];
	/**
	 * Used for failed chat-server lookups, logged at SEVERE, and for search hits that cannot be
	 * resolved, logged at FINE.
	 */
	private static final Logger LOGGER = Logger.getLogger(CourseCatalogServiceImpl.class.getName());

	/**
	 * Static service references shared by every instance and assigned only in initServices; none
	 * is final, so each holds whatever the latest initServices call located.
	 */
	private static OfferingsModule  offeringsMod;
	private static OfferingsMgr  offeringsMgr;
	private static MastersModule    mastersMod;
	private static MastersMgr    mastersMgr;
	private static EnrollmentMgr enrollmentMgr;
	private static CalendarUIModule calendarUIMod ;
	private static EnrollmentModule enrollmentMod;
	private static ResultsModule resultsModule;
	private static CertificateMgr certificateMgr;
	private static CatalogModule catalogModule;
	private static ResourceModule resourceModule;
	/**
	 * Used only for the strict-partitioning check in getCourseDetailsFromCatalogEntryOid; the
	 * other user lookups go through the inherited userModule field.
	 */
	private static UserModule mUserModule;
	private static VCModule vcModule;
	private static CustomFieldModule cstmFldMod;
	private static ServerLocator serverLocator;
	private static CollaborationModule collaborationModule;
	private static VCSessionMgr vcSessionMgr;
	
	/**
	 * Factory for the full-text index named offeringCatalog, created once when the class loads;
	 * searchOfferingCatalog asks it for the index on every search.
	 */
	private static SearchIndexFactory searchIndexFactory = SearchIndexFactory.getInstance("offeringCatalog");

	/**
	 * Does no lookups; the static service fields are filled by initServices, not here.
	 */
	public CourseCatalogServiceImpl() throws LmsServiceException {
	}

	/**
	 * Picks the first enrollment in state 100, otherwise the first element; the list must be
	 * non-empty, which both callers ensure by checking isEmpty before calling. Example: states [3,
	 * 100, 90] yield the second bean, states [3, 90] the first.
	 */
	@SuppressWarnings("unchecked")
	private EnrollmentBean getCurrentEnrollment(List<EnrollmentBean> enrollmentList)
	{
		EnrollmentBean enrolBean = enrollmentList.get(0);	// By Default take first one
		for (EnrollmentBean enrol : enrollmentList) {
			if(enrol.getState() == 100) {
				enrolBean = enrol;
				break;
			}
		}
		return enrolBean;
	}
	
	/**
	 * Builds the certificate view of one catalog entry for the calling user: entry text and
	 * enrollment rules from the catalog entry helper, validity and renewal data from the
	 * certificate master, the requirement tree with per-course progress, and the user's overall
	 * enrollment status. A null description, language, discussion URL or discussion name is
	 * replaced by an empty string.
	 */
	public CertificateDetail getCertificateDetails(String contextUrl, String catalogEntryOid)
													throws LmsServiceException, LmsSecurityException
	{
		// Check for input parameter
	    if (ValidationUtil.isNullOrEmpty(catalogEntryOid))
	        throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");

	    CertificateDetail certificateDetail = new CertificateDetail();
	    
	    // Stays true when the user has no enrollment for this entry or the current one is in state
	    // 100; only a current enrollment in another state makes canReEnroll inspect the whole
	    // list.
	    boolean canReEnroll = true;

	    try
		{
	    	User user = initialiseLmsApiCall();
			EnrollmentBean enrol = null;
			
			// Get the current enrollment, 
	        List<EnrollmentBean> enrolList = enrollmentMgr.findEnrollments(user.getOid(), catalogEntryOid);
	        if(enrolList != null && !enrolList.isEmpty()) {
	        	enrol = getCurrentEnrollment(enrolList);
	        	if (enrol.getState() != 100) 
	        		canReEnroll = canReEnroll(enrolList);
	        }
	        certificateDetail.setCanReEnroll(canReEnroll);
	        
	        // Even though the query names this entry, the chosen enrollment is dropped when its
	        // own catalog entry oid differs, and every later step then treats the user as not
	        // enrolled.
	        if(enrol != null && !catalogEntryOid.equals(enrol.getCatalogentryOid()))
	        	enrol = null;
	        
		    CatalogEntryHelper catalogEntryHelper = null;
			Object[] args;
			// Same option value 1217 as getCurriculumDetails, and the same ACL-bypassing finder,
			// so both detail views load the entry identically.
			CatalogEntryHelper.Options options = new CatalogEntryHelper.Options(1217);
			catalogEntryHelper = offeringsMod.findCatalogEntryByOidBypassAcl(catalogEntryOid, options);

	        if(catalogEntryHelper == null) {
	        	args = new Object[1];
	        	args[0] = catalogEntryOid;
		        throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", args);
	        }
	        // Applied before any text getter is read; contextUrl is what is passed as the
	        // preferred-language value.
	        catalogEntryHelper.setUserPrefLang(contextUrl);
	        
	       certificateDetail.setCatalogEntryOid(catalogEntryHelper.getOid());
	       certificateDetail.setCode(catalogEntryHelper.getCode());
	       certificateDetail.setTitle(catalogEntryHelper.getTitle());
	       
	       String description = catalogEntryHelper.getDescription();
	       if(description != null)
	    	   certificateDetail.setDescription(description);
	       else
	    	   certificateDetail.setDescription("");
	       
	       // Copies each keyword bean's text into an array of the same size, in list order; an
	       // empty keyword list gives an empty array.
	       List keywordsList = catalogEntryHelper.getKeywords();
	       Iterator kwIterator = keywordsList.iterator();
	       String keywords[] = new String[keywordsList.size()];
	       for(int i = 0; kwIterator.hasNext(); i++)
	       {
	           CatalogEntryKeywordBean kwBean = (CatalogEntryKeywordBean)kwIterator.next();
	           keywords[i] = kwBean.getKeyword();
	       }

	       certificateDetail.setKeywords(keywords);
	       
	       String lang = catalogEntryHelper.getDisplayLang();
	       if(lang != null)
	    	   certificateDetail.setLanguage(lang);
	       else
	    	   certificateDetail.setLanguage("");
	       
	       certificateDetail.setDiscussionNcs(catalogEntryHelper.hasCollaborationSpace());

	       String discussionUrl = catalogEntryHelper.getDiscussionUrl();
	       if(discussionUrl != null)
	    	   certificateDetail.setDiscussionUrl(discussionUrl);
	       else
	    	   certificateDetail.setDiscussionUrl("");
	       
	       String discussionName = getDiscussionNameFromCatalogEntryHelper(catalogEntryHelper);
	       if(discussionName != null)
	    	   certificateDetail.setDiscussionName(discussionName);
	       else
	    	   certificateDetail.setDiscussionName("");
	       
	       certificateDetail.setSelfEnrollmentAllowed(catalogEntryHelper.getAllowselfenrollment());
	       certificateDetail.setSelfUnenrollmentAllowed(catalogEntryHelper.getAllowselfunenrollment());
	       certificateDetail.setManagerApprovalRequired(catalogEntryHelper.getRequiresmanagerapproval());
	       certificateDetail.setApproverApprovalRequired(catalogEntryHelper.getRequiresapproverapproval());
	      	               	       	       
	       // The entry's master is loaded as a certificate master; its validity period, maximum
	       // completion time and renewability are copied as they are.
	       String masterOid = catalogEntryHelper.getMasterOid();
	       CertificateMasterHelper certificateMasterHelper = mastersMod.findCertificateMasterByOIDBypassACL(masterOid);
	       certificateDetail.setCertificateValidityPeriod(certificateMasterHelper.getCertificateValidityPeriod());
	       certificateDetail.setMaxTimeToComplete(certificateMasterHelper.getMaxTimeToComplete());
	       certificateDetail.setRenewable(certificateMasterHelper.getIsRenewable());	       
	       
	       FlatMetaDataTreeHelper metaDataTreeHelper = null;
	       ResultsEnrollmentHelper resultsBean = null;
	       
	       // An enrolled user gets the results tree of that enrollment, which carries per-course
	       // progress; without an enrollment the master's flat course tree is used and every
	       // course reports status 8.
	       if(enrol != null )
	       {
	             CertificateBean certificateBean = certificateMgr.findCertificateByUserAndMaster(user.getOid(), masterOid);
	             // The flag passed to getEnrollmentResults is true only when the user's
	             // certificate for this master exists and is in state 3; a missing certificate
	             // counts as false.
	             boolean bCertificateRetrieved = certificateBean != null && certificateBean.getState() == 3;   
	             resultsBean = resultsModule.getEnrollmentResults(enrol.getOid(), bCertificateRetrieved);
	       } else {
	             metaDataTreeHelper = certificateMasterHelper.getFlatCourseTree();
	       }
	       List requirements = new LinkedList();
	       List courseGroups = new LinkedList();
	       
	       // Fills both lists in tree order; exactly one of resultsBean and metaDataTreeHelper is
	       // non-null at this point.
	       processCourseAndCourseGroupRequirements(user, resultsBean, metaDataTreeHelper, contextUrl, requirements, courseGroups);
	       
	       certificateDetail.setRequirements((Course[])requirements.toArray(ServiceConstants.EMPTY_COURSE_ARRAY));
	       certificateDetail.setGroupRequirements((CourseGroupRequirement[])courseGroups.toArray(EMPTY_GROUP_REQUIREMENT_ARRAY));
	       
	       // Overall status: 6 with the enrollment oid for states 100 and 101, otherwise 8 with an
	       // empty oid, which also covers a user with no enrollment matching this entry.
	       if(enrol == null)
	       {
	             certificateDetail.setEnrollmentStatus(8);
	             certificateDetail.setEnrollmentOid("");
	       } else
	       {
	             switch(enrol.getState())
	             {
	             case 100:
	             case 101:
	                   certificateDetail.setEnrollmentStatus(6);
	                   certificateDetail.setEnrollmentOid(enrol.getOid());
	                   break;

	             default:
	                   certificateDetail.setEnrollmentStatus(8);
	                   certificateDetail.setEnrollmentOid("");
	                   break;
	             }
	       }
	      }
	       catch(MethodCheckException ex){
	    	   // A MethodCheckException is a permission failure and surfaces as
	    	   // LmsSecurityException; mapping and SQL failures use the fixed retrieval key, and
	    	   // business failures keep their own NLS id.
	    	   throw new LmsSecurityException(ex.getNLSID(), ex);
	       }
	       catch(MappingException ex)
	       {
	           throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
	       }
	       catch(SQLException ex)
	       {
	           throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
	       }
	       catch(SystemBusinessException ex)
	       {
	           throw new LmsServiceException(ex.getNLSID(), ex);
	       }
	       // Return the response;
	       return certificateDetail;
	}
	
	/**
	 * Returns false at the first state other than 3 or 90, and true for an empty list. Example:
	 * states [3, 90] give true, states [3, 1] give false.
	 */
	private boolean canReEnroll( List enrollmentList ) {
		// The user can re-enroll only if every enrollment is expired or terminated
		for(Object obj : enrollmentList) 
		{
			EnrollmentBean bean = (EnrollmentBean)obj;
			int enrolState = bean.getState();
			if(enrolState != 3 && enrolState != 90) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Walks the flattened requirement tree in order, skipping node 0, and appends each course node
	 * either to requirements or to the course group opened by the nearest preceding group node.
	 * Progress comes from resultsBean when it is given; otherwise nodes come from
	 * metaDataTreeHelper and carry status 8, and with both null the size is 0 and nothing is
	 * added. Example: nodes [root, group of 2, A, B, C] give one group holding A and B, then C in
	 * requirements, because the group closes once its child count is reached.
	 */
	private static void processCourseAndCourseGroupRequirements(User user, ResultsEnrollmentHelper resultsBean, FlatMetaDataTreeHelper metaDataTreeHelper, String contextUrl, List requirements, List courseGroups) throws SQLException, MappingException
	{
	       // Results take precedence: the tree size comes from the results helper when present,
	       // from the flat tree otherwise, and stays 0 when neither is given.
	       int treeSize = 0;
	       if(resultsBean != null)
	      	 treeSize = resultsBean.getNumEntries();
	       else
	      	 if(metaDataTreeHelper != null)
	        	     	treeSize = metaDataTreeHelper.getSize();
	       Course course = null;
	       CourseGroupRequirement coreGrp = null;
	       int grpChildCount = 0;
	       int grpIndex = 0;
	       // Node 0 is the root of the tree and is skipped
	       for(int countIndex = 0; countIndex < treeSize - 1; countIndex++)
	       {
	     	 MetaDataTreeNodeHelper metaDataTreeNodeHelper = null;
	     	 ResultsHelper rh = null;

	     	 if(resultsBean != null)
	     	 {
	     		 // Index countIndex + 1 maps loop positions 0 to treeSize - 2 onto nodes 1 to
	     		 // treeSize - 1, so the root is never read.
	     		 rh = resultsBean.getResultsHelper(countIndex + 1);
	     		 metaDataTreeNodeHelper = rh.getMetaDataTreeNodeHelper();
	     	 } else	     	 
	     		 metaDataTreeNodeHelper = metaDataTreeHelper.getNode(countIndex + 1);

	     	 // A group node adds nothing to requirements itself: it opens a new group with an
	     	 // empty course array, records how many following course nodes belong to it, and
	     	 // restarts grpIndex at 0. A group whose child list is null or empty opens no group.
	     	 if(metaDataTreeNodeHelper instanceof GroupCurriculumTreeNodeHelper)
	     	 {
	     		 GroupCurriculumTreeNodeHelper  groupCurriculumTreeNodeHelper   = (GroupCurriculumTreeNodeHelper)metaDataTreeNodeHelper;
	     		 List                           grpChildren                     = groupCurriculumTreeNodeHelper.getChildren();
	     		 grpChildCount = grpChildren != null? grpChildren.size() : 0;
	     		 if(grpChildCount > 0)
	     		 {
	     			 coreGrp = new CourseGroupRequirement();
	     			 coreGrp.setCourses(ServiceConstants.EMPTY_COURSE_ARRAY);
	     			 coreGrp.setMinimumSet(groupCurriculumTreeNodeHelper.getMinimumSet());
	     			 courseGroups.add(coreGrp);
	     			 grpIndex = 0;
	     		 }
	     		 
	     		 continue;
	     	 }
	     	 
        	 // Every node that is not a group node is cast to a master node; its master supplies
        	 // the course's code, title, description and type.
        	 MasterCurriculumTreeNodeHelper mctNode = (MasterCurriculumTreeNodeHelper)metaDataTreeNodeHelper;
	     	 BaseMasterHelper baseMaster = mctNode.getMasterHelper();
	     	 course = new Course();
	     	 
	     	 String enrolOid = null;
	     	 EnrollmentBean enrolBean = null; 
	     	 // Status from results: a non-null satisfied flag gives 9 or 5; failing that, a
	     	 // completion amount gives 4 at or above 0.99999 and 3 below it; failing both, the
	     	 // user's enrollments in the master decide.
	     	 if(rh != null)
	     	 {
	             if(rh.getIsSatisfied() != null)
	            {
	               if(rh.getIsSatisfied().booleanValue())
	                     course.setEnrollmentStatus(9);
	               else
	                     course.setEnrollmentStatus(5);
	               enrolOid = rh.getUserObjectiveBean().getEnrollmentOid();
	            } else
	            if(rh.getCompletionAmount() != null)
	            {
	               // Example: a completion of 0.999995 counts as complete and gives 4, while 0.99
	               // gives 3; a value stored just under 1 still counts as complete.
	               if(rh.getCompletionAmount().floatValue() >= 0.99999000000000002D)
	                     course.setEnrollmentStatus(4);
	               else
	                     course.setEnrollmentStatus(3);
	               enrolOid = rh.getProgressBean().getEnrollmentOid();
	            } else
	            {
	               // Fallback when the results carry neither flag: an enrollment in state 2, 100
	               // or 101 gives 2 and ends the scan, otherwise any enrollment in state 1 gives
	               // 1, and with none of these or a null list the status stays 8. Example: states
	               // [1, 101] give 2 with the 101 bean kept as enrolBean.
	               int enrolStatus = 8;
	               
	               String baseMasterOid = baseMaster.getOid();
	               
	               String userOid = user.getOid();
	               List enrollments = enrollmentMgr.getUserEnrollmentsInMaster(userOid, baseMasterOid, false);

	               if(enrollments != null)
	               {
	                  boolean pendingEnrollment = false;
	                  boolean activeEnrollment = false;
	                  for(Iterator iterator = enrollments.iterator(); iterator.hasNext();)
	                  {
	                     EnrollmentBean bean = (EnrollmentBean)iterator.next();
	                     if(bean.getState() == 2
	                    		 || bean.getState() == 100
	                    		 || bean.getState() == 101) {
	                        activeEnrollment = true;
	                        enrolBean = bean;
	                        break;
	                     }
	                     if(bean.getState() == 1) {
	                        pendingEnrollment = true;
	                        enrolBean = bean;
	                     }
	                  }

	                  if(activeEnrollment)
	                     enrolStatus = 2;
	                  else
	                  if(pendingEnrollment)
	                     enrolStatus = 1;
	               }
	               course.setEnrollmentStatus(enrolStatus);
	            }
	            // The enrollment named by the results, if any, is loaded only to learn its catalog
	            // entry; a SystemBusinessException here is swallowed, and the course then keeps
	            // the master oid as its catalog entry oid.
	            if(enrolOid != null)
	              try {
	            	  enrolBean = enrollmentMod.findEnrollmentByOID(enrolOid);
	            	} catch(SystemBusinessException ex) {					}
	     	 } else {	     		 
	           // No results tree means no enrollment in the parent, so each course reports 8
	           // without any enrollment lookup.
	           course.setEnrollmentStatus(8);
	     	 }
		     String catEntOid = null;	     	 
	     	 if(enrolBean != null)
	     	 {
	     		catEntOid = enrolBean.getCatalogentryOid();
	     	 }
	     	 // The preferred-language value is applied before the master's text fields are read,
	     	 // just as with the catalog entry helper.
	     	 baseMaster.setUserPrefLang(contextUrl);

	     	 String baseMasterOid = baseMaster.getOid();
	     	 String baseMasterCode = baseMaster.getCode();
	     	 String baseMasterTitle = baseMaster.getTitle();
	     	 String baseMasterDescription = baseMaster.getDescription(); 
	     	 
		     int baseMasterDeliveryMedium = baseMaster.getDeliveryMedium();
			 boolean isSchedulable = baseMaster.getIsSchedulable();
			 // The catalog type is fixed at 1 here, so the service-layer type depends only on the
			 // master's delivery medium and schedulability.
			 int catlogentryType = 1;
			 int baseMasterType = CourseTypeUtil.databaseToServiceLayer(catlogentryType, baseMasterDeliveryMedium, isSchedulable);

	     	 // The course points at the catalog entry the user is enrolled through when that is
	     	 // known, and otherwise at the master oid itself.
	     	 if(catEntOid != null) {
	     		 course.setCatalogEntryOid(catEntOid);
	     	 }
	     	 else{
	     	 
		     	 course.setCatalogEntryOid(baseMasterOid); // means the course we are viewing
	     	 }
		     course.setCode(baseMasterCode);
		     course.setTitle(baseMasterTitle);
		     course.setDescription(baseMasterDescription);
		     // The course type is stored as its decimal string, for example 5 becomes "5".
		     course.setCourseType((new StringBuilder()).append(baseMasterType).append("").toString());
		        		     
		     // While a group is open, its array is allocated on the first course with
		     // grpChildCount slots and filled at grpIndex; when grpIndex reaches grpChildCount the
		     // group closes and later courses go back to requirements.
		     if(coreGrp == null) 
		    	 requirements.add(course);
		     else
		     {
		 	    Course[] temp = coreGrp.getCourses();
		 	    
			 	if(temp == null || temp.length == 0) {
			 		temp = new Course[grpChildCount];
			     	coreGrp.setCourses(temp);
			    }
			 	temp[grpIndex++] = course;

			 	if(grpIndex == grpChildCount)
				{
				 	coreGrp = null;
				 	grpChildCount = 0;
				}
		    }
	       }
	}
	
	/**
	 * Same steps as getCertificateDetails without the certificate master data: an enrolled user's
	 * requirements come from the enrollment results, read with the certificate flag false, and a
	 * user without a matching enrollment gets the curriculum master's flat course tree.
	 */
	public CurriculumDetail getCurriculumDetails(String contextUrl, String catalogEntryOid) throws LmsServiceException, LmsSecurityException
	{
		// Check for input parameter
	    if (ValidationUtil.isNullOrEmpty(catalogEntryOid))
	        throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
	    CurriculumDetail curriculumDetail = new CurriculumDetail();
	    
	    boolean canReEnroll = true;

	    try
		{
	    	User user = initialiseLmsApiCall();
			EnrollmentBean enrol = null;
			
			// Get the current enrollment, 
	        List<EnrollmentBean> enrolList = enrollmentMgr.findEnrollments(user.getOid(), catalogEntryOid);
	        if(enrolList != null && !enrolList.isEmpty()) {
	        	enrol = getCurrentEnrollment(enrolList);
	        	if (enrol.getState() != 100) 
	        		canReEnroll = canReEnroll(enrolList);
	        }
	        curriculumDetail.setCanReEnroll(canReEnroll);
	        
	        // An enrollment belonging to another catalog entry is discarded, as in
	        // getCertificateDetails, so the overall status falls to 8 and requirements come from
	        // the master's tree.
	        if(enrol != null && !catalogEntryOid.equals(enrol.getCatalogentryOid()))
	        	enrol = null;
	        
		    CatalogEntryHelper catalogEntryHelper = null;
			CatalogEntryHelper.Options options = new CatalogEntryHelper.Options(1217);
			Object[] args;
			catalogEntryHelper = offeringsMod.findCatalogEntryByOidBypassAcl(catalogEntryOid, options);
	        if(catalogEntryHelper == null) {
	        	args = new Object[1];
	        	args[0] = catalogEntryOid;
		        throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", args);
       	        
	        }
	        catalogEntryHelper.setUserPrefLang(contextUrl);
	        
	       curriculumDetail.setCatalogEntryOid(catalogEntryHelper.getOid());
	        
	       curriculumDetail.setCode(catalogEntryHelper.getCode());
	       
	       curriculumDetail.setTitle(catalogEntryHelper.getTitle());
	       
	       String description = catalogEntryHelper.getDescription();
	       if(description != null) {
	    	   curriculumDetail.setDescription(description);
	       } else {
	    	   curriculumDetail.setDescription("");
	       }
	       
	       List keywordsList = catalogEntryHelper.getKeywords();
	       Iterator kwIterator = keywordsList.iterator();
	       String keywords[] = new String[keywordsList.size()];
	       for(int i = 0; kwIterator.hasNext(); i++)
	       {
	           CatalogEntryKeywordBean kwBean = (CatalogEntryKeywordBean)kwIterator.next();
	           keywords[i] = kwBean.getKeyword();
	       }
	       curriculumDetail.setKeywords(keywords);
	       
	       String lang = catalogEntryHelper.getDisplayLang();
	       if(lang != null) {
	    	   curriculumDetail.setLanguage(lang);
	       } else {
	    	   curriculumDetail.setLanguage("");
	       }
	       
	       curriculumDetail.setDiscussionNcs(catalogEntryHelper.hasCollaborationSpace());

	       String discussionUrl = catalogEntryHelper.getDiscussionUrl();
	       if(discussionUrl != null) { 
	    	   curriculumDetail.setDiscussionUrl(discussionUrl);
	       } else { 
	    	   curriculumDetail.setDiscussionUrl("");
	       }
	       
	       String discussionName = getDiscussionNameFromCatalogEntryHelper(catalogEntryHelper);
	       if(discussionName != null)
	    	   curriculumDetail.setDiscussionName(discussionName);
	       else
	    	   curriculumDetail.setDiscussionName("");
	       
	       curriculumDetail.setSelfEnrollmentAllowed(catalogEntryHelper.getAllowselfenrollment());
	       curriculumDetail.setSelfUnenrollmentAllowed(catalogEntryHelper.getAllowselfunenrollment());
	       curriculumDetail.setManagerApprovalRequired(catalogEntryHelper.getRequiresmanagerapproval());
	       curriculumDetail.setApproverApprovalRequired(catalogEntryHelper.getRequiresapproverapproval());
	      	               	       	       
	       FlatMetaDataTreeHelper metaDataTreeHelper = null;
	       ResultsEnrollmentHelper resultsBean = null;
	       
	       if(enrol != null )
	             resultsBean = resultsModule.getEnrollmentResults(enrol.getOid(), false); 
	       else
	             metaDataTreeHelper = mastersMod.findCurriculumMasterByOIDBypassACL(catalogEntryHelper.getMasterOid()).getFlatCourseTree();
	      
	       List requirements = new LinkedList();
	       List courseGroups = new LinkedList();
	       
	       processCourseAndCourseGroupRequirements(user, resultsBean, metaDataTreeHelper, contextUrl, requirements, courseGroups);
	       
	       curriculumDetail.setRequirements((Course[])requirements.toArray(ServiceConstants.EMPTY_COURSE_ARRAY));
	       curriculumDetail.setGroupRequirements((CourseGroupRequirement[])courseGroups.toArray(EMPTY_GROUP_REQUIREMENT_ARRAY));
	       if(enrol == null)
	       {
	             curriculumDetail.setEnrollmentStatus(8);
	             curriculumDetail.setEnrollmentOid("");
	       } else
	       {
	             switch(enrol.getState())
	             {
	             case 100:
	             case 101:
	                   curriculumDetail.setEnrollmentStatus(6);
	                   curriculumDetail.setEnrollmentOid(enrol.getOid());
	                   break;

	             default:
	                   curriculumDetail.setEnrollmentStatus(8);
	                   curriculumDetail.setEnrollmentOid("");
	                   break;
	             }
	       }
	      }
	       catch(MethodCheckException ex){
	    	   throw new LmsSecurityException(ex.getNLSID(), ex);
	       }
	       catch(MappingException ex)
	       {
	           throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
	       }
	       catch(SQLException ex)
	       {
	           throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
	       }
	       catch(SystemBusinessException ex)
	       {
	           throw new LmsServiceException(ex.getNLSID(), ex);
	       }
	       // Return the response;
	       return curriculumDetail;
	}

	/**
	 * Used for each course row of a category listing: it asks for active-only data without
	 * offerings, which yields null for an expired entry or one whose catalog status is not 2; in
	 * that case the enrollment lookup is skipped and null is returned to the listing, which drops
	 * it.
	 */
	private CourseDetail getCourseDetailsNoOfferings(String contextUrl, String catalogEntryOid) throws LmsServiceException, LmsSecurityException {
		
		if(ValidationUtil.isNullOrEmpty(catalogEntryOid))
			throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
				
	    User user = initialiseLmsApiCall();

	    CourseDetail courseDetail = getCourseDetail(contextUrl, catalogEntryOid, false, null, true);
	    if(courseDetail != null)
	    	this.setCourseDetailEnrollStatusForUser(courseDetail, courseDetail.getCatalogEntryOid(), user, contextUrl);
	    return courseDetail;		
	}
	
	/**
	 *  Returns the course details of a particular catalog entry.
	 */
	public CourseDetail getCourseDetails(String contextUrl, String catalogEntryOid) throws LmsServiceException, LmsSecurityException {

		// Course fields are loaded without offerings and without the active filter; the offerings
		// then come from getOfferingsAndBookingDetails, which keeps only offerings in status 2 and
		// adds their bookings, before the user's status is set on the course and on those
		// offerings.
		if(ValidationUtil.isNullOrEmpty(catalogEntryOid))
			throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
				
	    User user = initialiseLmsApiCall();

	    CourseDetail courseDetail = getCourseDetail(contextUrl, catalogEntryOid, false, null, false);
	    if(courseDetail != null)
	    {
	    	courseDetail.setOfferings(getOfferingsAndBookingDetails(contextUrl, catalogEntryOid));	   
	    	this.setCourseDetailEnrollStatusForUser(courseDetail, courseDetail.getCatalogEntryOid(), user, contextUrl);
	    }
	    return courseDetail;
	}
	
	/**
	 * Returns all the offerings, with their booking details, for a course identified by catalogEntryOid.
	 */
	public Offering[] getOfferingsAndBookingDetails(String contextUrl, String catalogEntryOid) throws LmsServiceException, LmsSecurityException {
		// Validation happens before initialiseLmsApiCall, so a missing oid is rejected without
		// resolving the user.
		if(ValidationUtil.isNullOrEmpty(catalogEntryOid)) {
	        throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
	    } 
        
		User user = initialiseLmsApiCall();
        Offering offerings[] = null;
        try
        {
           // Pipeline: offering rows, then only offerings in status 2, then their bookings, VC
           // sessions and instructors, then the caller's status per offering; each offering costs
           // several further queries.
           ValueList piOfferings = offeringsMgr.findOfferingDetailsByCatalogEntryOID(catalogEntryOid);
           offerings = createOfferingsFromValueList(piOfferings, catalogEntryOid, user, true);
           offerings = setOfferingsBookings(offerings);
           List enrolList = enrollmentMgr.findEnrollments(user.getOid(), catalogEntryOid);
           setOfferingEnrollmentStatusForUser(offerings, enrolList, catalogEntryOid);
        }
        catch(SystemBusinessException ex)
        {
            throw new LmsServiceException(ex.getNLSID(), ex);
        }
        catch(ApplicationBusinessException ex)
        {
            throw new LmsSecurityException(ex.getNLSID(), ex);
        }
        catch(MethodCheckException ex)
        {
            throw new LmsSecurityException(ex.getNLSID(), ex);
        }
        catch(MappingException ex)
        {
            throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE", ex);
        }
        catch(SQLException ex)
        {
            throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE", ex);
        }
        return offerings;
	}
	
	/**
	 * Returns course details of a course identified by catalogEntryOid and its enrollment details and offering details 
	 * of all the offerings for the course.
	 */
	public CourseDetail getCourseDetailAndOfferings(String contextUrl, String catalogEntryOid) throws LmsServiceException, LmsSecurityException {
		// Offerings are included and filtered to status 2; the expiry and catalog-status checks in
		// getCourseDetailsFromCatalogEntryOid apply only when offerings are excluded, so this call
		// never gets null from them.
		if(ValidationUtil.isNullOrEmpty(catalogEntryOid))
			throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
				
		User user = initialiseLmsApiCall();

	    CourseDetail courseDetail = getCourseDetail(contextUrl, catalogEntryOid, true, null, true);
	    this.setCourseDetailEnrollStatusForUser(courseDetail, courseDetail.getCatalogEntryOid(), user, contextUrl);
	    return courseDetail;
	}
	
	/**
	 * Returns course details of a course identified by catalogEntryOid and its enrollment details and offering details 
	 * for a particular offering identified by OfferingOid.
	 */
	public CourseDetail getCourseDetailAndOffering(String contextUrl, String catalogEntryOid, String OfferingOid) throws LmsServiceException, LmsSecurityException {
		// Loads every offering without the status filter, then keeps only the one whose oid equals
		// OfferingOid and attaches its instructors; a null OfferingOid leaves every offering in
		// place.
		if(ValidationUtil.isNullOrEmpty(catalogEntryOid))
			throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
		User user = initialiseLmsApiCall();
	    CourseDetail courseDetail = getCourseDetail(contextUrl, catalogEntryOid, true, OfferingOid, false);
	    this.setCourseDetailEnrollStatusForUser(courseDetail, courseDetail.getCatalogEntryOid(), user, contextUrl);
	    return courseDetail;
	}
	
	/**
	 * This methods not exposed, it supports the core functionality for the public service API methods
	 * getCourseDetails, getCourseDetailAndOfferings, 
	 * getCourseDetailAndOffering 
	*/
	private CourseDetail getCourseDetail(String contextUrl, String oid, boolean includeOfferings, String offeringOid, boolean activeOnlyOfferings) throws LmsServiceException {
		// Resolve an offering OID to its catalog entry, then check whether it is actually a masterOid
		User user = initialiseLmsApiCall();
		CourseDetail tmpDetails;
		oid = getCatOid(oid);
		// Either branch can receive an oid that has no course-detail row: the master branch then
		// throws CAT_ENTRY_NOT_FOUND when the master query is empty as well.
		if(isMasterOid(oid, contextUrl))
		{
			tmpDetails = getCourseDetailsFromMasterOid(oid, contextUrl, user, offeringOid, includeOfferings, activeOnlyOfferings);
		}else
		{          
			tmpDetails = getCourseDetailsFromCatalogEntryOid(oid, contextUrl, user, offeringOid, includeOfferings, activeOnlyOfferings);          
		}
		return tmpDetails;
	}
	
	/**
	 * This methods not exposed, it supports the core functionality for the public service API methods
	 * getCourseDetails, getCourseDetailAndOfferings, 
	 * getCourseDetailAndOffering 
	 */
	private String getCatOid(String oid) throws LmsServiceException {
		// Returns the input unchanged unless it names an offering, in which case that offering's
		// catalog entry oid replaces it; catalog entry and master oids pass through as they are.
		OfferingBean offeringBean = null;
		try {
			offeringBean = offeringsMgr.findOfferingByOid(oid);
		}
		catch(MappingException ex) {
			throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
		}
		catch(SQLException ex) {
          throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
		}
		if(offeringBean != null)
			oid = offeringBean.getCatalogentryOid();
		return oid;
	}
	
	/**
	 * This methods not exposed, it supports the core functionality for the public service API methods
	 * getCourseDetails, getCourseDetailAndOfferings, 
	 * getCourseDetailAndOffering 
	 */
	private boolean isMasterOid(String catalogEntryOid, String contextUrl) throws LmsServiceException
	{
        try {
        	// No row, or a first row whose column 0 is null, means the oid is not a usable catalog
        	// entry and is taken as a master oid; the cursor moved here belongs to a result that
        	// is then discarded.
        	ValueList vlItem = offeringsMgr.findCourseDetailsByCatalogEntryOID(catalogEntryOid, contextUrl);
        	boolean isMasterOid = false;

        	if(vlItem==null||vlItem.size()<1)
			{
        		isMasterOid = true;
        	}else{
                if(vlItem.next()&&vlItem.getObject(0)==null)
                {
                	isMasterOid = true;
                }
			}
        	return isMasterOid;
		}
		catch(MappingException ex) {
			throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
		}
        catch(SQLException ex) {
            throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
        }
	}
	
	/**
	 * This methods not exposed, it supports the core functionality for the public service API methods
	 * getCourseDetails, getCourseDetailAndOfferings, 
	 * getCourseDetailAndOffering 
	 */
	private CourseDetail getCourseDetailsFromCatalogEntryOid(String catalogEntryOid, String contextUrl, User user, String OfferingOid, boolean includeOfferings, boolean activeOnlyOfferings) throws LmsServiceException
	{
        // Fills a CourseDetail from the first course-details row by fixed column index (0 code, 5
        // title, 6 description, 10 and 11 self-enrollment flags, 24 duration, 25 catalog status,
        // 26 expiry) and from follow-up queries for offerings, keywords, instructors, custom
        // fields, the chat server and approval flags. With no row, an empty CourseDetail is
        // returned rather than null.
        try {
		   CourseDetail courseDetail = new CourseDetail();
           ValueList vlItem = offeringsMgr.findCourseDetailsByCatalogEntryOID(catalogEntryOid, contextUrl);

           if(vlItem != null && vlItem.size() > 0)
           {
                 vlItem.next();
                 Date date = vlItem.getDate(26);
                 // Applies the expiry and status filters only for the active-only, no-offerings
                 // call. An entry whose expiry date (column 26) is before the database clock
                 // returns null.
                 if(date != null && activeOnlyOfferings && !includeOfferings)
                 {
                       Timestamp timestamp = PMSettings.getPersistenceModule().getDBSystemTime();
                       if(timestamp.after(date))
                       {
                             return null;
                       }
                 }
                 int catStatus = vlItem.getInt(25);
                 // Catalog status (column 25) must be 2 under the same condition, otherwise null
                 // is returned.
                 if(activeOnlyOfferings && !includeOfferings && catStatus != 2)
                 {
                       return null;
                 }
                 
                 if(includeOfferings)
                 {
                       ValueList pageIterator = offeringsMgr.findOfferingDetailsByCatalogEntryOID(catalogEntryOid);
                       Offering allOfferings[] = createOfferingsFromValueList(pageIterator, catalogEntryOid, user, activeOnlyOfferings); // all offerings for course
                       courseDetail.setOfferings(allOfferings);
                 }
                 // Only getCourseDetailAndOffering passes an OfferingOid, and it also passes
                 // includeOfferings true, so the offerings are loaded before this search; the
                 // match is narrowed to a one-element array with its instructors, and no match
                 // throws OFFERING_RETREIVAL_FAILURE.
                 if(OfferingOid != null)
                 {
                	 Offering selectedOffering = getSelectedOffering(OfferingOid, courseDetail.getOfferings());
                	 if(selectedOffering == null)
                		 throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE");
                	 selectedOffering.setInstructor(this.getBookingInstructors((offeringsMgr.findInstructorsForOfferingByOfferingOID(selectedOffering.getOfferingOid()))));
                     Offering[] offeringArray = {selectedOffering};                 
                     courseDetail.setOfferings(offeringArray);                
                 }
                 courseDetail.setCatalogEntryOid(catalogEntryOid);
                 courseDetail.setCode(vlItem.getString(0));
                 courseDetail.setTitle(vlItem.getString(5));
                 courseDetail.setSelfEnrollmentAllowed(vlItem.getBoolean(10));
                 courseDetail.setSelfUnenrollmentAllowed(vlItem.getBoolean(11));

                 String duration = vlItem.getString(24);
                 if(duration != null) {
                	 courseDetail.setDuration(duration);
                 } else {
                	 courseDetail.setDuration("");
                 }
                 
                 String description = vlItem.getString(6);
                 if(description != null) {
                	 courseDetail.setDescription(description);
                 }else {
                	 courseDetail.setDescription("");
                 }
                 
                 // The contact's LDAP id (column 18) and display contact (column 1) are copied
                 // with null turned into an empty string, and the LDAP id also drives the user
                 // lookup below.
                 String contactLdapId = vlItem.getString(18);
                 if (contactLdapId != null)
                	 courseDetail.setContactLdapId(contactLdapId);
                 else
                	 courseDetail.setContactLdapId("");
                 
                 String mContact = vlItem.getString(1);
                 if (mContact != null)
                	 courseDetail.setMContact(mContact);
                 else
                	 courseDetail.setMContact("");
                	 
                 // The contact's organization decides what is exposed: email and distinguished
                 // name are kept unless the contact user, found by LDAP id, belongs to the
                 // organization named by the fixed string, in which case the email becomes empty
                 // and the distinguished name becomes that same fixed string.
                 User contactUser = null; 
                 boolean hideOrganization = true;
                 if (contactLdapId != null)
                	 contactUser = this.userModule.getUserByLdapId_unchecked(contactLdapId);
                 
                 if (contactUser != null && contactUser.getOrganization() != null && contactUser.getOrganization().equalsIgnoreCase("******"))
                	 hideOrganization = false;

                 String contactEmail = vlItem.getString(14);
                 if(contactEmail != null && hideOrganization)
                	 courseDetail.setContactEmail(contactEmail);
                 else
                	 courseDetail.setContactEmail("");
                 
                 String contactDn = vlItem.getString(20);
                 if(contactDn != null && hideOrganization)
                	 courseDetail.setContactDistinguishedName(contactDn);
                 else
                	 courseDetail.setContactDistinguishedName("******");
                 // Course type comes from the delivery medium (column 2) and schedulability
                 // (column 21), with catalog type 1.
                 int baseMasterDeliveryMedium = vlItem.getInt(2);
				 boolean baseIsSchedulable = vlItem.getBoolean(21);
				 int baseMasterType = CourseTypeUtil.databaseToServiceLayer(1, baseMasterDeliveryMedium, baseIsSchedulable);
                 courseDetail.setCourseType((new StringBuffer()).append(baseMasterType).append("").toString());
                 
                 courseDetail.setKeywords(createKeywordsFromValuesList(offeringsMgr.findKeywordsByCatalogEntryOID(catalogEntryOid, contextUrl)));
               
	             String lang = vlItem.getString(4);
	             if (lang == null)
	            	courseDetail.setLanguage("");
	             else
	  	        	courseDetail.setLanguage(lang);

                 // Under strict partitioning, each instructor costs two lookups, the instructor
                 // bean and then its user, and the email is cleared for instructors whose user
                 // belongs to the organization named by the fixed string.
                 Instructor[] instructors = createInstructorFromValuesList(offeringsMgr.findInstructorsByCatalogEntryOID(catalogEntryOid));
                 if (mUserModule.isStrictPartitioning())
                 {
	                 for(int i = 0; i < instructors.length; i++)
	                 {       	 
	               	    String tempOid = instructors[i].getInstructorOid();
		                InstructorBean instrBean = this.resourceModule.findInstructorBeanByOID(tempOid);
		         	    tempOid = instrBean.getUserOid();
		                User instructorUser = this.userModule.getUserByOid_unchecked(tempOid, true);
		                if (instructorUser != null && instructorUser.getOrganization() != null && instructorUser.getOrganization().equalsIgnoreCase("******"))
		               		 instructors[i].setEmailAddress("");
	                 }
                 }
                 courseDetail.setInstructors(instructors);
                 // Column 8 sets a first discussion URL; the DISCUSSION_URL column then decides:
                 // blank means no discussion space and an empty name, while a non-blank value
                 // replaces the URL, marks a space, and its name is looked up next.
                 courseDetail.setDiscussionUrl(vlItem.getString(8) == null ? "" : vlItem.getString(8));
                 String discussionUrl = vlItem.getString("DISCUSSION_URL");
                 if(discussionUrl == null || discussionUrl.trim().equals("")) {
                       courseDetail.setDiscussionNcs(false);
                       courseDetail.setDiscussionName("");
                 } else {
                       courseDetail.setDiscussionNcs(true);
	        		   courseDetail.setDiscussionUrl(discussionUrl);
                 }
                 
                 if(courseDetail.isDiscussionNcs()){
                 String discussionName = getDiscussionNameFromValueList(vlItem);
                 if(discussionName == null || discussionName.equals(""))
                	 courseDetail.setDiscussionName("");
                 else
                	 courseDetail.setDiscussionName(discussionName);
                 }     	             
                 courseDetail.setEnrollmentStatus(0);
                 courseDetail.setLaunchUrl("");
                 courseDetail.setOnlineStatus(0);	
   			     // Column 15 enables a preview link built on the base in column 12: base B and
   			     // entry X give B/delivery/launch.do?catalogEntryID=X&launchMode=preview;
   			     // otherwise the preview URL is empty.
   			     boolean enrollmentAllowed = false;
   			     enrollmentAllowed = vlItem.getBoolean(15);
   			     if(enrollmentAllowed)
   			     {
   			    	 StringBuffer sb = new StringBuffer(100);
   			    	 sb.append(vlItem.getString(12));
                     sb.append("/delivery/launch.do");
                     sb.append("?catalogEntryID=");
                     sb.append(catalogEntryOid);
                     sb.append("&");
                     sb.append("launchMode=preview");
   			         String url = sb.toString();
   			         courseDetail.setPreviewUrl(url);
   			     }else {
   			    	 courseDetail.setPreviewUrl("");
   			     }
		     		
		    // Column 19 is copied as the wait-list flag.
		    courseDetail.setHasWaitList(vlItem.getBoolean(19));
                 
                // Get custom field list
                courseDetail.setCustomFields(getCustomFeilds(catalogEntryOid, 2));
                
                // Collaboration Server: setting the chat server URL for the catalog entry
                courseDetail.setChatServerUrl(getChatServerUrl(catalogEntryOid));
                // Approval flags come from the enrollable helper and stay unset when it is null.
                EnrollableHelperBean enrollableHelper = enrollmentMod.getEnrollableHelper(catalogEntryOid);
                if(enrollableHelper != null)
                {
                	courseDetail.setManagerApprovalRequired(enrollableHelper.getRequiresmanagerapproval());
                	courseDetail.setApproverApprovalRequired(enrollableHelper.getRequiresapproverapproval());
                }

                return courseDetail;
             } 
           return courseDetail;

 		} catch (MappingException ex) {
 			throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);

 		} catch (SQLException ex) {
 			throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);

 		} catch (SystemBusinessException ex) {
 			throw new LmsServiceException(ex.getNLSID(), ex);

 		} catch (MethodCheckException ex) {
 			throw new LmsSecurityException(ex.getNLSID(), ex);
 		} catch (ApplicationBusinessException ex) {
 			throw new LmsSecurityException(ex.getNLSID(), ex);
 		}
	}
	
	/**
	 * Maps the custom fields of a catalog entry or offering.
	 */
	private CustomField[] getCustomFeilds(String refOid,int refType) throws SystemBusinessException, MethodCheckException
	{
		// Custom fields of the given reference oid and type, which is 2 for catalog entries and 4
		// for offerings in this class, in list order; each takes its value, or its default when
		// the value is null or empty.
		List customFieldsList = cstmFldMod.findCustomFieldsByRefOid(refOid,refType);
		CustomField cf = null;
		String  mapFldName = null;
		CustomField[] customFields = new CustomField[customFieldsList.size()];
		if(customFieldsList != null && !customFieldsList.isEmpty()){
	    	int count =0;
	    	Iterator<CustomFieldHelper> it = customFieldsList.iterator();
	    	while(it.hasNext()){
	    		CustomFieldHelper cfh = it.next();	
	    		cf = new CustomField();
	    		cf.setName(cfh.getName());	    	    
				mapFldName = cfh.getVal();
				
				if(mapFldName !=null && mapFldName.length()>0)
	    			cf.setValue(cfh.getVal());
	    		else 	
	    			cf.setValue(cfh.getDefaultValue());
	    	    		
	    		customFields[count] = cf;
	    		count++;
	    	} 
	    }
	    
		return customFields;
	}
	
	/**
	 * This methods not exposed, it supports the core functionality for the public service API methods
	 * getCourseDetails, getCourseDetailAndOfferings, 
	 * getCourseDetailAndOffering 
	 */
	private CourseDetail getCourseDetailsFromMasterOid(String masterOid, String contextUrl, User user, String offeringOid, boolean includeOfferings, boolean activeOnlyOfferings) throws LmsServiceException
	{
		// Builds the detail from the master row (0 code, 1 delivery medium, 2 schedulable, 3
		// title, 4 description, 5 duration); an unknown master throws CAT_ENTRY_NOT_FOUND with the
		// oid. The catalog entry that references the master, if any, supplies the returned catalog
		// entry oid, the enrollment and approval flags and the offerings; without one, the master
		// oid is reported as the catalog entry oid.
		try {
		    CourseDetail courseDetail = new CourseDetail();
		    ValueList vlItem = mastersMgr.findMasterByMasterOID(masterOid, contextUrl);
		     if(vlItem == null || vlItem.size() == 0)
		     {
		            Object args[] = new Object[1];
		            args[0] = masterOid;
		            throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", args);
		     }
		     // The entry is looked up by master oid; only when one exists are its enrollable rules
		     // read and, below, its offerings loaded.
		     CatalogEntryBean catalogEntryBean = offeringsMod.findCatalogEntryByMasterOid(masterOid);
		     String catalogEntryId = masterOid;
		     if(catalogEntryBean != null)
		        {
		        	catalogEntryId = catalogEntryBean.getOid();
		        	 EnrollableHelperBean helperBean = enrollmentMod.getEnrollableHelper(catalogEntryId);
		        	 if(helperBean != null)
		        	 {
		        		 courseDetail.setSelfEnrollmentAllowed(helperBean.getAllowselfenrollment());
		        	     courseDetail.setSelfUnenrollmentAllowed(helperBean.getAllowselfunenrollment());
				         courseDetail.setManagerApprovalRequired(helperBean.getRequiresmanagerapproval());
				         courseDetail.setApproverApprovalRequired(helperBean.getRequiresapproverapproval());
		        	 } 
		        }
		     // The cursor moves to the first master row only here; the emptiness check above
		     // guarantees that the row exists.
		     vlItem.next();
		     courseDetail.setCatalogEntryOid(catalogEntryId);
		     courseDetail.setCode(vlItem.getString(0));
		     courseDetail.setTitle(vlItem.getString(3));
	
			 if(catalogEntryBean != null) 	// Read Offerings only	when MasterOid Contains Catalog Entry Reference
			    {
			        if(includeOfferings)
			         {
			        	 ValueList pageIterator = offeringsMgr.findOfferingDetailsByCatalogEntryOID(catalogEntryId);
			        	 Offering allOfferings[] = createOfferingsFromValueList(pageIterator, catalogEntryId, user, activeOnlyOfferings); // all offerings for course
			        	 courseDetail.setOfferings(allOfferings);
			         }
			        // Narrowing to one offering works as in the catalog entry branch: the match
			        // gets its instructors and becomes a one-element array.
			        if(offeringOid != null)
			        {
			       	  Offering selectedOffering = getSelectedOffering(offeringOid, courseDetail.getOfferings());
			       	  selectedOffering.setInstructor(this.getBookingInstructors((offeringsMgr.findInstructorsForOfferingByOfferingOID(selectedOffering.getOfferingOid()))));
			          Offering[] offeringArray = {selectedOffering};                 
			          courseDetail.setOfferings(offeringArray);                
			        }
			    }
			    String duration = vlItem.getString(5);
			    if(duration != null) {
			        	courseDetail.setDuration(duration);
			    } else {
			        	courseDetail.setDuration("");
			    }
			       
			    String masterDescription = vlItem.getString(4);
			    if(masterDescription != null){	 
			    	courseDetail.setDescription(masterDescription);
			    }else {
			    	courseDetail.setDescription("");
			    }
			    
			    int baseMasterDeliveryMedium = vlItem.getInt(1);
				boolean isSchedulable = vlItem.getBoolean(2);
				int baseMasterType = CourseTypeUtil.databaseToServiceLayer(1, baseMasterDeliveryMedium, isSchedulable);
				courseDetail.setCourseType((new StringBuffer()).append(baseMasterType).append("").toString());
			        
				// Keywords come from the master, and language is always empty on this path.
				courseDetail.setKeywords(createKeywordsFromValuesList(mastersMgr.findKeywordsByMasterOID(masterOid, contextUrl)));
				courseDetail.setLanguage("");
				return courseDetail;     
				
			} catch (MappingException ex) {
		        throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
		
			} catch (SQLException ex) {
		         throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", ex);
		
			} catch (SystemBusinessException ex) {
		         throw new LmsServiceException(ex.getNLSID(), ex);
		
			} catch (MethodCheckException ex) {
			      throw new LmsSecurityException(ex.getNLSID(), ex);
			} catch (ApplicationBusinessException ex) {
				  throw new LmsSecurityException(ex.getNLSID(), ex);
		}
	}
	
	
	/**
	 * PRIVATE METHOD when only a specific offering is requested
	 * @param offeringCatEntryOid the OID of the requested offering
	 * @param offeringList the offerings to search
	 * @return the matching offering, or null if none matches
	 */	
	private Offering getSelectedOffering(String offeringCatEntryOid,  Offering offeringList[])
	{
		// Linear scan in array order: the first offering whose oid equals the argument is
		// returned, so every element and its oid must be non-null.
		for(int i=0; i<offeringList.length; i++)
		{
			Offering offering =  offeringList[i];
			String tempOid = offering.getOfferingOid();
			if(tempOid.equals(offeringCatEntryOid))
			{
				return offering;
			}
		}
		return null;
	}
	
	/**
	 * PRIVATE METHOD to fill in the bookings, VC sessions and instructors of the given offerings
	 * @param offeringsList the offerings to complete
	 * @return the same offerings
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 * @throws MappingException
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	private Offering[] setOfferingsBookings(Offering offeringsList[]) 
	throws MethodCheckException, SystemBusinessException, MappingException, SQLException
	{
		// For each offering, collects physical bookings and virtual-classroom sessions into one
		// list of BookingDetails sorted by their natural order, then sets that list and the
		// offering's instructors on it. If either lookup returns null, that offering is left
		// without booking details or instructors and the loop moves on.
		for(int i=0; i<offeringsList.length; i++)
		{
			List bookingList = resourceModule.findBookingByOfferingOID(offeringsList[i].getOfferingOid());
			List vcSessionList = vcModule.findVCSessionsByOfferingOid(offeringsList[i].getOfferingOid());
			
			if(bookingList == null || vcSessionList == null)
			{
				continue;
			}else
			{			
				String bookingReqOid = null;
				Date startTimeDate = null;
				Date endTimeDate = null;
				String title = null;
				Instructor [] mInstructors = null;
				String roomOid = null;
				List bookingDetailsList = new ArrayList();
				BookingDetails eachBookingDetails = null; 
				if(bookingList != null)
				{
					for(BookingHelper bookingHelper : (List<BookingHelper>)bookingList)
					{
						bookingReqOid = bookingHelper.getBookingRequirementOid();
						startTimeDate = bookingHelper.getStartTime();
						endTimeDate = bookingHelper.getEndTime();
						roomOid = bookingHelper.getRoomName();
						title = bookingHelper.getTitle();
						mInstructors = getBookingInstructors(bookingHelper.getInstructors());
				          LocationBean locationBean = bookingHelper.getLocation();
					      if (locationBean != null)  {
							// A booking with a location carries its city, state, country and
							// location name; without one, the constructor gets false for the flag
							// that VC sessions set to true.
							eachBookingDetails = new BookingDetails(bookingReqOid, startTimeDate, endTimeDate, 
								locationBean.getCity(), 
								locationBean.getState(), 
								locationBean.getCountry(), 
								mInstructors, 
								roomOid,
								locationBean.getName(),
								title);
						  } else {
							   eachBookingDetails = new BookingDetails(bookingReqOid, startTimeDate, endTimeDate, 															
								mInstructors, 
								false,
								title);
						}
						bookingDetailsList.add(eachBookingDetails);
						
					}
				}
				
				if(vcSessionList != null) {
					for(VCSessionHelper vcSessionHelper : (List<VCSessionHelper>)vcSessionList) {
						bookingReqOid  = vcSessionHelper.getVCRequirementOid();
						startTimeDate  = vcSessionHelper.getStartTime();
						endTimeDate    = vcSessionHelper.getEndTime();
						title          = vcSessionHelper.getTitle();
						mInstructors = getBookingInstructors(vcSessionHelper.getInstructorBookings());						 
						eachBookingDetails = new BookingDetails(bookingReqOid, startTimeDate, endTimeDate, mInstructors, true, title);
						bookingDetailsList.add(eachBookingDetails);				
					} 
				}

				// Collections.sort uses BookingDetails' own ordering, so physical and VC entries
				// end up interleaved by that ordering rather than grouped by source.
				Collections.sort(bookingDetailsList);
				String offeringOid = offeringsList[i].getOfferingOid();
				// Offering-level instructors are set separately from the per-booking instructors
				// above and replace any earlier value.
				List listInstructors = offeringsMgr.findInstructorsForOfferingByOfferingOID(offeringOid);

				offeringsList[i].setInstructor(this.getBookingInstructors(listInstructors));
				BookingDetails []bDetails = new BookingDetails[0];
				bDetails = (BookingDetails [])(bookingDetailsList.toArray(bDetails));
				offeringsList[i].setBookingDetails(bDetails);
			}				
		}
		return offeringsList;
	}
		

	/**
	 * Converts instructor beans or instructor booking helpers into Instructor objects.
	 * @param bookingInstructorList list of InstructorBean or InstructorBookingHelper
	 * @return the instructors, or null if the list is null
	 */
	private Instructor [] getBookingInstructors(List bookingInstructorList){
			// Each element is either an InstructorBean or, by cast, an InstructorBookingHelper,
			// and any other type throws ClassCastException; both map the same nine fields, giving
			// one Instructor per element in list order. A null list returns null, not an empty
			// array.
			if(bookingInstructorList != null)
			{
				Object object = null;
				Instructor [] mInstructor = new Instructor[bookingInstructorList.size()];
				Iterator iIterator = bookingInstructorList.iterator();
				int j = 0;
				while(iIterator.hasNext())
				{
					object = iIterator.next();
					if(object instanceof InstructorBean)
					{
						InstructorBean iBean = (InstructorBean)object;
						Instructor eInstr = new Instructor();
						eInstr.setDisplayName(iBean.getDisplayName());
						eInstr.setEmailAddress(iBean.getInstructorEmail());
						eInstr.setFirstName(iBean.getFirstName());
						eInstr.setLastName(iBean.getLastName());
						eInstr.setInstructorOid(iBean.getOid());
						eInstr.setInstructorGroupOid(iBean.getInstructorGroupOid());
						eInstr.setSecondName(iBean.getSecondName());
						eInstr.setPhoneNumber(iBean.getInstructorPhone());
						eInstr.setVendorOid(iBean.getVendorOid());
						mInstructor[j] = eInstr;
						j++;
					}
					else
					{
						InstructorBookingHelper iBean = (InstructorBookingHelper)object;
						Instructor eInstr = new Instructor();
						eInstr.setDisplayName(iBean.getDisplayName());
						eInstr.setEmailAddress(iBean.getInstructorEmail());
						eInstr.setFirstName(iBean.getFirstName());
						
						eInstr.setLastName(iBean.getLastName());
						eInstr.setInstructorOid(iBean.getOid());
						eInstr.setInstructorGroupOid(iBean.getInstructorGroupOid());
						eInstr.setSecondName(iBean.getSecondName());					
						eInstr.setPhoneNumber(iBean.getInstructorPhone());
						eInstr.setVendorOid(iBean.getVendorOid());
						mInstructor[j] = eInstr;
						j++;
					}
				}
				return mInstructor;
			}else
				return null;
	}
	
	
	/**
	 * Retrieves the chat server URL for a given catalog entry, by looking up the collaboration bean
	 * referencing it and the server it names.
	 * @param catalogId the catalog entry OID
	 * @return the chat server base URL, or a backslash if none is found
	 */
	private String getChatServerUrl(String catalogId) {
		// A single backslash is the result whenever no server is found: null or empty id, missing
		// collaboration module or server locator, no collaboration bean, or an unknown server id.
		String chatServerUrl = "\\";
		
		if(catalogId != null && catalogId.length() > 0)
		{
			CollaborationBean collabBean = null;
			
	        try{
				if(collaborationModule != null)
				{
	        		collabBean = collaborationModule.findCollaborationBeanByReferenceID(catalogId);
				}
			}catch(SystemBusinessException e){
				// A lookup failure is logged at SEVERE and treated like a missing bean, so course
				// details still load.
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			}
			
			ServerBean serverBean = null;
			if ( collabBean != null && serverLocator != null)
			{
			    serverBean = serverLocator.findServer(collabBean.getChatServerId());
			}
			
			if (serverBean != null) {
				chatServerUrl = serverBean.getBaseUrl();
			}
		}
		
		return chatServerUrl;
	}
	
	
	/*
	 * This method is used to update ENROLMENT_STATUS AND LAUNCH_URL for self enrollment and
	 * enrollment required for a catEntOid and userOid
	 */
	private void setCourseDetailEnrollStatusForUser(CourseDetail courseDetail, String catOid, User user, String contextUrl) throws LmsServiceException
	{
		// Resets the status to 8, the launch URL to empty and the online status to 0, then scans
		// the user's enrollments for this entry: the first in state 100 or 101 sets status 6, a
		// launch URL and an online status and stops the scan, while other states set 8, which a
		// later active enrollment can still override.
		try{
			List enrolList = enrollmentMgr.findEnrollments(user.getOid(), catOid);
			Iterator iterator = enrolList.iterator();
			courseDetail.setEnrollmentStatus(8);
			courseDetail.setLaunchUrl("");
			courseDetail.setOnlineStatus(0);	
			while(iterator.hasNext())
			{
				EnrollmentBean enrolBean = (EnrollmentBean)iterator.next();
				String enrolCatOid = enrolBean.getCatalogentryOid();
				if(enrolCatOid.equals(catOid))
				{
					int enrolState = enrolBean.getState(); 
					if(enrolState == 100 || enrolState == 101)
					{
						courseDetail.setEnrollmentStatus(6);
						String launchUrl = null;
						
						// Launch URL: from the delivery session facade when the enrollment's
						// master has content; otherwise, for service-layer course type 5, the
						// student URL of the first VC session of the enrolled offering; otherwise
						// it stays null.
						MasterBean masterBeanEnrol = mastersMgr.findMasterByEnrollmentOid(enrolBean.getOid());
						boolean masterBeanHasContent = (masterBeanEnrol != null  && masterBeanEnrol.getHasContent());
						if(masterBeanHasContent)
						{
							DeliverySessionFacade deliverySessionFacade = (DeliverySessionFacade)ServiceLocator.getService(DeliverySessionFacade.SERVICE_NAME);
							launchUrl = deliverySessionFacade.getLaunchURLForCourse(enrolBean.getOid());
							
						}else if(courseDetail.getCourseType().equals(Integer.toString(5)))
						{
							List<VCSessionBean> vcSessionBeanList = vcSessionMgr.findListByOfferingOid(enrolBean.getOfferingOid());
							if(vcSessionBeanList!=null && vcSessionBeanList.size()>0)
							{
								VCSessionBean vcSessionBean = vcSessionBeanList.get(0);
								if(vcSessionBean != null)
								{
									launchUrl = vcSessionBean.getStudentUrl();
								}
							}
						}					
						
						courseDetail.setLaunchUrl(launchUrl);
						// Online state 0 maps to online status 1, and any other online state to 2.
						if(enrolBean.getOnlinestate() == 0){
							courseDetail.setOnlineStatus(1);	
						}else{
							courseDetail.setOnlineStatus(2);	
						}
						break;
					}
					else
					{	
						courseDetail.setEnrollmentStatus(8);
					}					
				} 				
			}
			// The same enrollment list then marks each loaded offering, so no second enrollment
			// query is needed.
			if(courseDetail.getOfferings() != null && courseDetail.getOfferings().length > 0)
				setOfferingEnrollmentStatusForUser(courseDetail.getOfferings(), enrolList, catOid);
		} catch (MappingException ex) {
	        throw new LmsServiceException("error.ENRL_RETREIVAL_FAILURE", ex);
	
		} catch (SQLException ex) {
	        throw new LmsServiceException("error.ENRL_RETREIVAL_FAILURE", ex);

		} catch (ServiceException ex) {
	         throw new LmsServiceException(ex.getNLSID(), ex);
		}
	}
	
	/**
	 *  Gets the course details of a catalog entry.
	 */
	private CourseDetail getCourseDetailsForOffering(String offeringOid) throws LmsSecurityException, LmsServiceException
	{
		// Builds a reduced CourseDetail from a catalog entry helper loaded with all options
		// through the finder without BypassAcl: code, title, description, type, language,
		// discussion flag, contact name, instructors, keywords and chat server. The given oid
		// serves both as lookup key and as the returned catalog entry oid.
		Object[] args;
		try{
			CatalogEntryHelper catalogEntryHelper = offeringsMod.findCatalogEntryByOid(offeringOid, CatalogEntryHelper.Options.ALL);
			
			if(catalogEntryHelper == null) 
	        {
	        	args = new Object[1];
	        	args[0] = offeringOid;
		        throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", args);
	        }

			CourseDetail courseDetail = new CourseDetail();
			courseDetail.setCatalogEntryOid(offeringOid);
			courseDetail.setCode(catalogEntryHelper.getCode());
			courseDetail.setTitle(catalogEntryHelper.getTitle());
			courseDetail.setDescription(catalogEntryHelper.getDescription());
			int baseMasterDeliveryMedium = catalogEntryHelper.getDeliveryMedium();
			boolean baseIsSchedulable = catalogEntryHelper.getIsSchedulable();
			int baseMasterType = CourseTypeUtil.databaseToServiceLayer(1, baseMasterDeliveryMedium, baseIsSchedulable);
			courseDetail.setCourseType((new StringBuffer()).append(baseMasterType).append("").toString());
			courseDetail.setLanguage(catalogEntryHelper.getLang());
			courseDetail.setDiscussionNcs(catalogEntryHelper.getIsDiscussionNcs());
			courseDetail.setMContact(catalogEntryHelper.getEmailContactDisplayName());
			
			Instructor[] instructors;
			List values = catalogEntryHelper.getInstructors();
			if(values!=null){
				instructors=new Instructor[values.size()];
				for(int i=0;i<values.size();i++){
					// Instructors here keep only display name, first and last name and email.
					InstructorBean instructorBean = (InstructorBean) values.get(i);
					Instructor instructor = new Instructor();
					instructor.setDisplayName(instructorBean.getDisplayName());
					instructor.setFirstName(instructorBean.getFirstName());
					instructor.setLastName(instructorBean.getLastName());
					instructor.setEmailAddress(instructorBean.getInstructorEmail());
					instructors[i]=instructor;
				}
			}else
				instructors=new Instructor[0];
			courseDetail.setInstructors(instructors);
			
			String [] keywordArray;
			List keywordValues = catalogEntryHelper.getKeywords();
			// Keyword entries are cast directly to String here, unlike the keyword beans read in
			// getCertificateDetails.
			if (keywordValues != null) {
				int size = keywordValues.size();	
				keywordArray = new String[size];
				for(int j = 0; j < size; j++)
					 keywordArray[j] = (String) keywordValues.get(j);
			}else
				keywordArray = new String[0];
			courseDetail.setKeywords(keywordArray);
			// Collaboration Server: setting the chat server URL
			courseDetail.setChatServerUrl(getChatServerUrl(offeringOid));
			
			return courseDetail;
		}catch(SystemBusinessException e) {
  			  throw new LmsServiceException(e.getNLSID(), e);
  		  } catch (MethodCheckException e) {
  			  throw new LmsSecurityException(e.getNLSID(), e);
  		  }
	}
	
	/**
	 * Looks up all seventeen collaborators by service name and stores them in the shared static
	 * fields, overwriting earlier values; every method that uses these fields depends on this
	 * having run first.
	 */
	protected void initServices()
		throws LmsServiceException
	{
		offeringsMgr    = (OfferingsMgr)locateService("com.ibm.workplace.elearn.manager.OfferingsMgr");
		mastersMgr    = (MastersMgr)locateService("com.ibm.workplace.elearn.manager.MastersMgr");
		enrollmentMgr    = (EnrollmentMgr)locateService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
		calendarUIMod    = (CalendarUIModule)locateService("com.ibm.workplace.elearn.module.CalendarUIModule");
		enrollmentMod    = (EnrollmentModule) locateService("com.ibm.workplace.elearn.module.EnrollmentModule");
		resultsModule = (ResultsModule)locateService(ResultsModule.SERVICE_NAME);
		certificateMgr = (CertificateMgr)locateService("com.ibm.workplace.elearn.manager.CertificateMgr");
		offeringsMod    = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
		mastersMod    = (MastersModule)locateService("com.ibm.workplace.elearn.module.MastersModule");
		catalogModule = (CatalogModule)locateService(CatalogModule.SERVICE_NAME);
		resourceModule = (ResourceModule)locateService("com.ibm.workplace.elearn.module.ResourceModule");
		vcModule = (VCModule)locateService("com.ibm.workplace.elearn.module.VCModule");
		cstmFldMod = (CustomFieldModule)locateService("com.ibm.workplace.elearn.module.CustomFieldModule");
		serverLocator = (ServerLocator)locateService(ServerLocator.SERVICE_NAME);
		collaborationModule = (CollaborationModule)locateService(CollaborationModule.SERVICE_NAME);
		vcSessionMgr = (VCSessionMgr)locateService("com.ibm.workplace.elearn.manager.VCSessionMgr");
		mUserModule = (UserModule)locateService("com.ibm.workplace.elearn.user.UserModule");
	}

	private Offering[] createOfferingsFromValueList(ValueList vlPage, String catOid, User user, boolean activeOnly) throws MappingException, LmsServiceException, SQLException, MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		 // Reads at most size() rows, advancing the cursor each time, and builds one Offering per
		 // kept row; with activeOnly, each row costs an extra offering lookup, and rows whose
		 // offering status is not 2 are dropped. Columns: 0 offering oid; 1 to 3 city, state and
		 // country, with null becoming empty; 4 end date; 5 start date; 6 and 7 end and start of
		 // registration; 10 enrollment maximum.
		 int vlsize = vlPage.size();
         List offeringsList = new ArrayList();
         for(int i = 0; vlPage.next() && i < vlsize; i++)
         {
        	 String offOid = vlPage.getString(0);
        	 boolean continueFlag = true;
        	 if(activeOnly) {
	    		 OfferingBean offeringBeanForStatusCheck = offeringsMgr.findOfferingByOid(offOid);
	    		 int status = offeringBeanForStatusCheck.getStatus();
	    		 if(status !=2)
	    			 continueFlag = false;
    		 }
    		 
	    	 if(continueFlag) {
	        	 Offering offering = new Offering();
	    		 String city = vlPage.getString(1);
        		 if(city != null)
        			 offering.setCity(city);
        		 else
        			 offering.setCity("");
        		 
        		 String state = vlPage.getString(2);
        		 if(state != null)
        			 offering.setState(state);
        		 else
        			 offering.setState("");
        		 
        		 String country = vlPage.getString(3);
        		 if(country != null)
        			 offering.setCountry(country);
        		 else
        			 offering.setCountry("");
        		 
        		 offering.setEndDate(vlPage.getDate(4));
	    	     offering.setStartDate(vlPage.getDate(5));
	             offering.setEndRegistrationPeriod(vlPage.getDate(6));
	             offering.setStartRegistrationPeriod(vlPage.getDate(7));
	             // The discussion columns are read by name rather than index; a null or empty URL
	             // means no discussion space, and only then is the name also set to empty.
	             String discussionUrl = vlPage.getString("DISCUSSION_URL");
	                  
	             if(discussionUrl == null || discussionUrl.equals(""))
	             {
	             	offering.setDiscussionUrl("");
	             	offering.setDiscussionNcs(false);	
	             	offering.setDiscussionName("");
	             }else
	             {
	             	offering.setDiscussionUrl(discussionUrl);
	             	offering.setDiscussionNcs(true);
	             }
	                  
	             if(offering.isDiscussionNcs()){
	             	String discussionName = getDiscussionNameFromValueList(vlPage);
	                if(discussionName == null || discussionName.equals(""))
	                     	offering.setDiscussionName("");
	                else 
	                      	offering.setDiscussionName(discussionName);
	                      	 
	             }	      
	             offering.setEnrollmentMaximum(vlPage.getInt(10));
	             // Status 0 is only an initial value; setOfferingEnrollmentStatusForUser later
	             // sets 6 or 8 where the user has a matching enrollment.
	             offering.setStatus(0);
	             offering.setCatalogEntryOid(catOid);
	             // Each offering costs a calendar query over a twenty-year window.
	             offering.setCalendarAvailable(getOfferingHasCalendar(offOid));
	             offering.setOfferingOid(offOid);            
	             
	             
	             // Free slots are computed only when a maximum is set: a maximum of 20 with 18
	             // enrolled gives 2, and with 22 enrolled gives -2, and at zero or below the
	             // caller's wait-list state is also looked up. With no maximum, both the free
	             // slots and the wait-list flag stay unset.
	             if(offering.getEnrollmentMaximum() > 0)
	             {
	            	 // Find enrollmins and freeslots available
	            	 int totalEnrl = enrollmentMgr.getEnrollmentCount(catOid, offOid);
	            	 int freeSlot = offering.getEnrollmentMaximum()-totalEnrl;
	            	 offering.setFreeSlots(freeSlot);
	            	 if(freeSlot <= 0) {
	            		 EnrollableOfferingHelperBean enrolOffClBean = enrollmentMod.getEnrollableOfferingHelper(offOid);
	            		 boolean isUserInWaitList = enrollmentMod.isUserWaitListed(enrolOffClBean, user);
	            		 offering.setStudentWaitListed(isUserInWaitList);
	            	 }
	            	
	             }
	             
	             
	             // Offering custom fields use reference type 4.
	             offering.setCustomFields(getCustomFeilds(offOid, 4));
	             offeringsList.add(offering);
	    	 }
         }
         Offering[] mOffering = new Offering[0];
         return (Offering [])offeringsList.toArray(mOffering);	
	}
	
	private String getDiscussionNameFromValueList(ValueList vlPage) throws MappingException
	{
		// Name by discussion type: 1 and 2 read the database title column; 5 and 6 build a
		// CollaborationBean from the space instance id and server id, which must both be
		// non-empty, localized to the thread's user if there is one; any other type, or a missing
		// id, gives null.
		String discussionName = null;
		int discussionType = vlPage.getInt("DISCUSSION_TYPE");
		switch(discussionType)
		{
		case 1:
		case 2:
	         discussionName = vlPage.getString("DISCUSSION_DB_TITLE");
			 break;

		case 5:
		case 6:
			String discussionNcsInstanceId = vlPage.getString("DISCUSSION_NCS_INSTANCE_ID");
			String discussionServerId = vlPage.getString("DISCUSSION_SERVER_ID");
			if(discussionNcsInstanceId != null && !(discussionNcsInstanceId.equals("")) && discussionServerId != null && !(discussionServerId.equals("")))
			{
				CollaborationBean collaborationBean = new CollaborationBean();
				collaborationBean.setDiscussionNcsInstanceId(discussionNcsInstanceId);
				collaborationBean.setDiscussionServerId(discussionServerId);
				
				User loggedOnUser = this.getUserModule().getThreadContext();
				if (loggedOnUser != null)
					collaborationBean.setCollaborationSpaceLocale(loggedOnUser.getLocale());

				discussionName = collaborationBean.getCollaborationSpaceName();
			}
			break;

		default:
			break;
		}
		return discussionName;
	}
	
	// Variant of getDiscussionNameFromValueList for a CatalogEntryHelper
	private String getDiscussionNameFromCatalogEntryHelper(CatalogEntryHelper catalogEntryHelper) throws MappingException
	{
		// Same dispatch by type as getDiscussionNameFromValueList, but reading from the helper;
		// for types 5 and 6 it sets the collaboration locale on the caller's helper before asking
		// it for the name.
		String discussionName = null;
		int discussionType = catalogEntryHelper.getDiscussionType();
		switch(discussionType)
		{
		case 1:
		case 2:
	         discussionName = catalogEntryHelper.getDiscussionDbTitle();
			 break;
		case 5:
		case 6:
			User loggedOnUser = this.getUserModule().getThreadContext();
			if (loggedOnUser != null)
				catalogEntryHelper.setCollaborationSpaceLocale(loggedOnUser.getLocale());
			discussionName = catalogEntryHelper.getDiscussionName();
			break;
		default:
			break;
		}
		return discussionName;
	}

	private void setOfferingEnrollmentStatusForUser(Offering[] offeringList, List enrolList, String catOid)
	{
		// For each non-null offering, scans the enrollments that match both this catalog entry and
		// the offering: state 100 or 101 sets status 6 and stops, while any other matching state
		// sets 8, which a later active match can override. Offerings with no matching enrollment
		// keep their earlier status.
		for(int i=0; i<offeringList.length; i++)
		{
			Offering offeringInstance = offeringList[i];
			if(offeringInstance==null)
			{
				continue;
			}
			String offOid = offeringInstance.getOfferingOid();
			// enrolList must be non-null; each offering rescans the whole list, so the cost grows
			// with offerings times enrollments.
			Iterator iterator = enrolList.iterator();
			while(iterator.hasNext())
			{
				EnrollmentBean enrolBean = (EnrollmentBean)iterator.next();
				String enrolCatOid = enrolBean.getCatalogentryOid();
				String enrolOffOid = enrolBean.getOfferingOid();
				if(enrolCatOid.equals(catOid) && offOid.equals(enrolOffOid))
				{
					int enrolState = enrolBean.getState(); 
					if(enrolState == 100 || enrolState == 101)
					{
						offeringInstance.setStatus(6);
						break;
					}else
					{
						offeringInstance.setStatus(8);
					}
				}
			}
			
		}
		
	}

	private Instructor[] createInstructorFromValuesList(ValueList vlPage) 
	{
		// One Instructor per row: column 0 is the oid, 1 the display name and 2 the email, with
		// null name or email becoming empty.
		int size = vlPage.size();        
        Instructor [] instructorArray = new Instructor[size];
		for(int i = 0; i < size; i ++)
        {
			vlPage.next();
            Instructor instructorItem = new Instructor();
            String instruName = vlPage.getString(1);
            if(instruName != null)
            	instructorItem.setDisplayName(instruName);
            else
            	instructorItem.setDisplayName("");
            
            String instruEmail = vlPage.getString(2);
            if(instruEmail != null)
            	instructorItem.setEmailAddress(instruEmail);
            else
            	instructorItem.setEmailAddress("");
            
            instructorItem.setInstructorOid(vlPage.getString(0));
            instructorArray[i] = instructorItem;
        }
        return instructorArray;
	}
	
	private String[] createKeywordsFromValuesList(ValueList vlPage)
	{
		// A null result yields the shared empty array; otherwise the result holds column 0 of each
		// row, in row order.
		if(vlPage==null)
		{
			return ServiceConstants.EMPTY_STRING_ARRAY;
		}
		int size = vlPage.size();
        String keywordArray[] = new String[vlPage.size()];
        for(int i = 0; i < size; i++)
        {
            vlPage.next();
            keywordArray[i] = vlPage.getString(0);
        }    
        return keywordArray;
	}
	
	//Using the Calendar Service API to check the existence of an offering Calendar
    private boolean getOfferingHasCalendar(String offeringID) throws LmsServiceException{
        
    	try{
    		// The window runs from ten years before now to ten years after: start is set first to
    		// now plus ten years and end then to now minus ten years, and they are passed as (end,
    		// start), so the earlier bound comes first. Example: in year Y the range spans Y-10 to
    		// Y+10. Any exception, checked or not, is wrapped using its message as the error key.
    		Date today = new Date();
    		Calendar calendar = null;
    		calendar = CalendarStore.getUniversalCalendar();
    		calendar.setTime(today);
    		calendar.add(Calendar.YEAR, 10);
    		Date start = calendar.getTime();
    		calendar.add(Calendar.YEAR,-20);
    		Date end = calendar.getTime();
    		Iterator it = calendarUIMod.getOfferingCalendarEntries(offeringID, end, start, "en").iterator();
    		if(it.hasNext())
    		{
    			return true;
    		}else{
    			return false;
    		}
    	}catch(Exception e)
    	{
    		throw new LmsServiceException(e.getMessage(), e);
    	}  
    }
    

	
	public BookingRequirement createBookingRequirement(
			BookingRequirement bookingDetails) throws LmsServiceException,
			LmsSecurityException {
		// Validates the request, checks the room, loads the target offering, places the booking
		// after the offering's existing ones, creates it, flags conflicts across the offering, and
		// returns the input with its new booking oid.
		BookingRequirement retVal = null;
		try	{
			initialiseLmsApiCall();
			CourseCatalogHelper.validateBookingRequirementForCreate(bookingDetails);
		
			String roomOid = bookingDetails.getRoomOId();
			// roomOID should NOT be null if not a learning event
			try	{
				// Any failure while looking up a non-null room, including a runtime one, becomes
				// ROOM_OID_LOOKUP_FAILED carrying the room oid.
				if(roomOid != null)
					resourceModule.findRoomByOID(roomOid);
			}
			catch(Exception ex) {
				throw new LmsServiceException("error.ROOM_OID_LOOKUP_FAILED", new Object[]{roomOid});
			}
			String bookingType = CourseCatalogHelper.createStringFromBookingActivityType(bookingDetails.getActivityType());

			// A missing room for any activity type other than learning event raises
			// IllegalArgumentException, which none of the catch clauses here maps.
			if(!CommonConversions.getResourceString("resources.activityType.learningEvent").equalsIgnoreCase(bookingType)) {
			    if(null == roomOid || roomOid.length() == 0) {
				    throw new IllegalArgumentException("error.PARAM_ROOM_OID");
			    }
		    }
			OfferingHelper offering = offeringsMod.findOfferingByOid(bookingDetails.getOfferingOid());
			// An offering in status 11 is handled the same way as a missing one.
			if(offering == null || offering.getStatus() == 11) {
	            throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE");
	        }
		    BookingHelper booking = new BookingHelper();
			List	bookingList = offering.getBookingHelpers();
			// The display order is one past that of the last booking in the list: a last order of
			// 3 gives 4, and no bookings give 0.
			int dispOrder = 0;
			if(bookingList.size() > 0)
			{
		        dispOrder = ((BookingHelper)bookingList.get(bookingList.size()-1)).getDispOrder() + 1;
			}
			CourseCatalogHelper.setBookingDetails(booking, bookingDetails, dispOrder, true, this.userModule, this.resourceModule);
			// Conflicts are flagged after creation, so the new booking is part of the check.
			resourceModule.createBooking(offering, booking);
		    //flag conflicts
		    resourceModule.flagBookingConflicts(offering);
		    bookingDetails.setBookingOid(booking.getOid());
		    retVal = bookingDetails;
		}
		catch(MethodCheckException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		
		return retVal;
	}

	public PhysicalCourse createPhysicalCourse(String folderOid, PhysicalCourse physicalCourse, Locale locale) throws LmsServiceException,LmsSecurityException 
	{
		// Checks run in this order: folder, title, code and master oid present; master exists; its
		// code equals the given code; status given; expiration not later than the master's expiry.
		// The entry is then created and registered in the folder with type 1, its new oid is
		// written back onto the input, and the input is returned.
		if(ValidationUtil.isNullOrEmpty(folderOid))
			throw new LmsServiceException("error.CAT_PARAM_FOLDER_ID");
		else if(ValidationUtil.isNullOrEmpty(physicalCourse.getTitle()))
			throw new LmsServiceException("error.CAT_PARAM_COURSE_TITLE");
		String code = physicalCourse.getCode();
		if(ValidationUtil.isNullOrEmpty(code))
			throw new LmsServiceException("error.CAT_PARAM_COURSE_CODE");
		String masterOid = physicalCourse.getMasterID();
		if(ValidationUtil.isNullOrEmpty(masterOid))
			throw new LmsServiceException("error.CAT_PARAM_MASTER_ID");
		
		try
		{
			initialiseLmsApiCall();
			
			MasterHelper masterHelper = mastersMod.findCourseMasterByOid(masterOid);
            if(masterHelper == null)
            {
                throw new LmsServiceException("error.MASTER_RECORD_NOT_FOUND", new Object[] {
                		masterOid
                });
            }
            
            String displayMasterCode = masterHelper.getCode();
            // Example: master code C-101 with a given code C-102 throws
            // MASTER_CAT_ENTRY_CODE_MISMATCH carrying both codes and the master oid.
            if(!displayMasterCode.equals(code))
            {
                throw new LmsServiceException("error.MASTER_CAT_ENTRY_CODE_MISMATCH", new Object[] {
                		displayMasterCode, masterOid, code
                });
            }
			if(physicalCourse.getStatus() ==null)
			{
				throw new LmsServiceException("error.CAT_PARAM_COURSE_STATUS");
			}
			Date expirationDate = physicalCourse.getExpirationDate();
			if(expirationDate != null){
	            Timestamp expiryDate = masterHelper.getMasterBean().getExpiredate();
				// Equal dates pass; only an expiration after the master's expiry fails, and a null
				// on either side skips the check.
				if(expiryDate != null && expirationDate.compareTo(expiryDate) > 0)
				{
					throw new LmsServiceException("error.MASTER_EXPIRY_DATE_EXCEEDED");
				}
			}
			// Schedulability is copied from the master, replacing whatever the input held.
			physicalCourse.setSchedulable(masterHelper.getMasterBean().getIsSchedulable());
			CatalogEntryHelper catalogHelper = CourseCatalogHelper.createCatalogEntryHelperFromPhysicalCourse(this.userModule, physicalCourse, locale);
			// The preferred-language value here is the locale's language code, not a context URL
			// as in the read paths.
			catalogHelper.setUserPrefLang(locale.getLanguage());
			offeringsMod.createCatalogEntry(catalogHelper, folderOid);
			
			// Registration needs the oid assigned by createCatalogEntry, so these two calls must
			// stay in this order.
			catalogModule.registerCatalogEntry(folderOid,catalogHelper.getOid(),1);
            physicalCourse.setCatalogEntryOid(catalogHelper.getOid());
		}
		catch(MethodCheckException mcex) {
			throw new LmsSecurityException(mcex.getNLSID(), mcex);
		}		
		catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		catch(ApplicationBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		
		return physicalCourse;
	}

	public Offering createSchedulableOffering(Offering schedulableOffering, Locale locale) throws LmsServiceException, LmsSecurityException {
		
		// Here the user is initialised before validation; the entry must then exist, must not be
		// in status 11, and must be a physical course.
		initialiseLmsApiCall();		
		String catOid = schedulableOffering.getCatalogEntryOid();
	    if(ValidationUtil.isNullOrEmpty(catOid))
	        throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
	    
	    if(schedulableOffering.getStartDate()==null)
	    	throw new LmsServiceException("error.CAT_PARAM_START_DATE");
	    
	    if(schedulableOffering.getOfferingStatus()==null)
	    	throw new LmsServiceException("error.CAT_PARAM_OFFERING_STATUS");

	    try {
	        Object args[] = null;

	    	CatalogEntryHelper catalogEntryHelper = offeringsMod.findCatalogEntryByOid(catOid, CatalogEntryHelper.Options.NONE);
	    	if(catalogEntryHelper == null || catalogEntryHelper.getStatus() == 11)
	        {
	            args = new Object[1];
	            args[0] = catOid;
	            throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", args);
	        }
	    	if(!CourseCatalogHelper.isPhysicalCourse(offeringsMod, catOid))
	        {
	            args = new Object[1];
	            args[0] = catOid;
	            throw new LmsServiceException("error.CAT_ENTRY_NOT_PHYSICAL_COURSE", args);
	        }
	    	
	        OfferingHelper offeringHelper=offeringsMod.getNewOffering(catOid);
	        // Empty booking and LVC session lists are set before the details are applied, so the
	        // new offering starts with neither.
	        offeringHelper.setBookingHelpers(new ArrayList(0));
	        offeringHelper.setLVCSessionHelpers(new ArrayList(0));
	        CourseCatalogHelper.setScheduledOfferingDetails(offeringHelper,schedulableOffering, true, this.resourceModule, locale);
	        offeringsMod.createOffering(offeringHelper);
	        // The returned Offering is rebuilt from the saved helper, not taken from the input
	        // object.
	        schedulableOffering = CourseCatalogHelper.createOfferingFromOfferingHelper(offeringHelper, this.calendarUIMod); 
	        
		}catch(MethodCheckException e)
		{
			  throw new LmsSecurityException(e.getNLSID(), e);
		}catch(ApplicationBusinessException e) {
			  throw new LmsServiceException(e.getNLSID(), e);
		}catch(SystemBusinessException e) {
			  throw new LmsServiceException(e.getNLSID(), e);
		}
	    return schedulableOffering;
		
	}

	public void deleteBookingRequirements(String bookingRequirementOid) throws LmsServiceException, LmsSecurityException {
		// An unknown booking oid is ignored without error; otherwise the booking is deleted from
		// the offering it belongs to.
		try	{
			initialiseLmsApiCall();
			if(ValidationUtil.isNullOrEmpty(bookingRequirementOid))
					throw new LmsServiceException("error.CAT_PARAM_OFFERING_OID");
			BookingHelper bookingBean = resourceModule.findBookingByOID(bookingRequirementOid);
			if(bookingBean != null)
			{
				OfferingHelper offering  = offeringsMod.findOfferingByOid(bookingBean.getOfferingOid());
				resourceModule.deleteBooking(offering, bookingBean);
			}
		}
		catch(MethodCheckException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		return;
	}

	public void deleteCourse(String catalogEntryOid) throws LmsServiceException, LmsSecurityException 
	{
		try
		{
			// Validation comes before initialiseLmsApiCall; the deletion itself is left entirely
			// to the offerings module.
			if(ValidationUtil.isNullOrEmpty(catalogEntryOid))
				throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
		
			initialiseLmsApiCall();
			offeringsMod.deleteCatalogEntry(catalogEntryOid);
		}
		catch(MethodCheckException ex){
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(ApplicationBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		
		return;
		
	}

	public void deleteSchedulableOffering(String schedulableOffOid) throws LmsServiceException, LmsSecurityException {
		try	{
			if(ValidationUtil.isNullOrEmpty(schedulableOffOid))
				throw new LmsServiceException("error.CAT_PARAM_OFFERING_OID");
			initialiseLmsApiCall();
			offeringsMod.deleteOffering(schedulableOffOid);
		}
		catch(MethodCheckException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		return;
	}

	public BookingRequirement[] getBookingRequirements(String schedulableOffOid) throws LmsServiceException, LmsSecurityException {
		// Converts the offering's booking helpers, in list order, into BookingRequirement objects;
		// an offering in status 11 counts as missing.
		try	{
			initialiseLmsApiCall();
		    OfferingHelper offeringHelper = offeringsMod.findOfferingByOid(schedulableOffOid);
	        if(offeringHelper == null || offeringHelper.getStatus() == 11) 
	        	throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE");
	        
			List bookingHelpers = offeringHelper.getBookingHelpers();
			BookingRequirement [] bookingArray = new BookingRequirement[bookingHelpers.size()];
			Iterator iterator = bookingHelpers.iterator();
			BookingHelper bookingBean;
			BookingRequirement bookingRequirement;
			int i = 0;
			while(iterator.hasNext())
			{
				bookingBean = (BookingHelper)iterator.next();
				bookingRequirement = CourseCatalogHelper.createBookingRequirementFromBookingHelper(bookingBean);
				bookingArray[i++] = bookingRequirement;
			}
			return bookingArray;
		}
		catch(MethodCheckException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
	}

	public Course[] getOfferingFolderCourseEntries(String folderOid) throws LmsServiceException, LmsSecurityException {
		return null;
	}

	/**
	 * Gets data of a schedulable offering
	 */
	public Offering getScheduledOfferingDetails(String schedulableOffOid) throws LmsServiceException, LmsSecurityException{	
		try	{
			initialiseLmsApiCall();
		    OfferingHelper offeringHelper = offeringsMod.findOfferingByOid(schedulableOffOid);
	        // Status 11 counts as missing here, as in the other offering lookups.
	        if(offeringHelper == null || offeringHelper.getStatus() == 11) 
	        	throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE");
	        Offering scheduleOffering = CourseCatalogHelper.createOfferingFromOfferingHelper(offeringHelper, this.calendarUIMod); 
	       	return scheduleOffering;
		}
		catch(MethodCheckException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
	}
	
	public Offering[] getScheduledOfferings(String physicalOrBlendedLVCCourseOid) throws LmsServiceException,LmsSecurityException
	{
		initialiseLmsApiCall();
		// Accepts only physical or blended LVC courses; the check runs before any offerings are
		// fetched and throws CAT_ENTRY_NOT_PHYSICAL_COURSE for anything else.
		if(!(CourseCatalogHelper.isPhysicalCourse(offeringsMod, physicalOrBlendedLVCCourseOid) || CourseCatalogHelper.isBlendedLVCCourse(offeringsMod, physicalOrBlendedLVCCourseOid)))
        {
            Object arr[] = new Object[1];
            arr[0] = physicalOrBlendedLVCCourseOid;
            throw new LmsServiceException("error.CAT_ENTRY_NOT_PHYSICAL_COURSE", arr);
        }
		Offering [] offerings = null;
        try
        {
        	List offeringHelpers = offeringsMod.findOfferingsByCatalogEntry(physicalOrBlendedLVCCourseOid);
            offerings = CourseCatalogHelper.createOfferingsFromOfferingHelperList(offeringHelpers, calendarUIMod);
        }
        catch(MethodCheckException ex1) {
            throw new LmsSecurityException(ex1.getNLSID(), ex1);
        }
        catch(AccessControlException ex1) {
            throw new LmsSecurityException(ex1.getNLSID(), ex1);
        }
        catch(SystemBusinessException ex1) {
            throw new LmsServiceException(ex1.getNLSID(), ex1);
        }
        return offerings;
	}
	
	public Offering[] getAllScheduledOfferings(String schedulableOfferingOid) throws LmsServiceException,LmsSecurityException
	{ 
		 
		// Resolves the catalog entry of one offering, loads every scheduled offering of that
		// entry, and adds the enrollment total and free slots to each. Example: a maximum of 10
		// with 12 enrolled gives -2 free slots, since the difference is stored as computed.
		Offering [] offerings = null;
		initialiseLmsApiCall();
		Offering singleOffering = getScheduledOfferingDetails(schedulableOfferingOid);
		String catEntryOid = singleOffering.getCatalogEntryOid();
		offerings = getScheduledOfferings(catEntryOid);
		try{
			for(int i=0; i<offerings.length;i++)
			{
				int totalEnrl = enrollmentMod.getEnrollmentCount(catEntryOid, offerings[i].getOfferingOid());
				offerings[i].setTotalEnrolled(totalEnrl);
				int freeSlot = offerings[i].getEnrollmentMaximum()-totalEnrl;
				offerings[i].setFreeSlots(freeSlot);
			}
		}catch(MethodCheckException ex) {
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}catch(SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		
		return offerings;
	}
	
	public void updateBookingRequirements(BookingRequirement bookingDetails) throws LmsServiceException, LmsSecurityException {
		// The booking must exist before it is validated against the update, and the offering is
		// loaded from the booking rather than from the request; setBookingDetails gets 0 and false
		// where creation passes the computed order and true, and conflicts are flagged again after
		// saving.
		try{
			initialiseLmsApiCall();
			String bookingOid = bookingDetails.getBookingOid();
			if(null == bookingOid || bookingOid.length() == 0) {
				throw new LmsServiceException("error.CAT_PARAM_BOOKING_OID");
			}
			BookingHelper booking = resourceModule.findBookingByOID(bookingOid);
            if(booking == null) {
	            throw new LmsServiceException("error.BOOKING_LOOKUP_FAILURE");
	        }
			
            CourseCatalogHelper.validateBookingRequirementForUpdate(booking, bookingDetails);

            OfferingHelper offering = offeringsMod.findOfferingByOid(booking.getOfferingOid());
			if(offering == null || offering.getStatus() == 11)
	            throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE");
			CourseCatalogHelper.setBookingDetails(booking, bookingDetails, 0, false, this.userModule, this.resourceModule);
			resourceModule.updateBooking(offering, booking);
		    //flag conflicts
		    resourceModule.flagBookingConflicts(offering);
		}catch(MethodCheckException ex)
		{
			 throw new LmsSecurityException(ex.getNLSID(), ex);
		}catch(SystemBusinessException ex)
		{
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		return;
}

	
	/**
	 * This will be used to update a physical course in Library.
	 */
	public void updatePhysicalCourse(PhysicalCourse physicalCourse, Locale locale) throws LmsServiceException,LmsSecurityException
	{
		// The entry must exist, must not be in status 11, must be of type 1 and must have delivery
		// medium 2. The helper is changed from the input first and validated against its master
		// afterwards; if that validation throws, updateCatalogEntry is not reached and nothing is
		// saved.
		try {
			initialiseLmsApiCall();
		
			String catalogEntryOid = physicalCourse.getCatalogEntryOid();
			if(ValidationUtil.isNullOrEmpty(physicalCourse.getTitle()))
				throw new LmsServiceException("error.CAT_PARAM_COURSE_TITLE");
			if(ValidationUtil.isNullOrEmpty(catalogEntryOid))
				throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");

			CatalogEntryHelper catalogEntryHelper = offeringsMod.findCatalogEntryByOid(catalogEntryOid, CatalogEntryHelper.Options.SAVABLE);
	
			if(catalogEntryHelper == null || catalogEntryHelper.getStatus() == 11) 
			{
				Object[]args = new Object[1];
				args[0] = catalogEntryOid;
				throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND",args);
			}
			if(catalogEntryHelper.getType() != 1)
	        {
	            Object arr[] = new Object[1];
	            arr[0] = catalogEntryOid;
	            throw new LmsServiceException("error.CAT_ENTRY_NOT_COURSE", arr);
	        }
			if(catalogEntryHelper.getDeliveryMedium() != 2)
	        {
	            Object arr[] = new Object[1];
	            arr[0] = catalogEntryOid;
				throw new LmsServiceException("error.CAT_ENTRY_NOT_PHYSICAL_COURSE",arr);
	        }
			
			CourseCatalogHelper.updateCatalogEntryHelpherFromPhysicalCourse(catalogEntryHelper, physicalCourse, locale, this.userModule);

			CourseCatalogHelper.validatePhysicalCourseForUpdate(catalogEntryHelper, physicalCourse, mastersMod.findCourseMasterByOid(catalogEntryHelper.getMasterOid()));			
			
			offeringsMod.updateCatalogEntry(catalogEntryHelper);
		}
		catch(MethodCheckException mcex) {
			throw new LmsSecurityException(mcex.getNLSID(), mcex);
		}
		catch(ApplicationBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex){
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		return;
	}
	
	/**
	 * This will be used to update the details of a schedulable offering
	 */
	public void updateSchedulableOffering(Offering schedulableOffering, Locale locale) throws LmsServiceException, LmsSecurityException {
		// The offering must still belong to the catalog entry named in the input; a different
		// owner throws CAT_ENTRY_UPDATE_ENTRY_CHANGED with the given entry oid.
		initialiseLmsApiCall();
		
		String catOid = schedulableOffering.getCatalogEntryOid();		
		if(ValidationUtil.isNullOrEmpty(catOid))
	        throw new LmsServiceException("error.CAT_PARAM_CAT_ENTRY_OID");
		
		String offOid = schedulableOffering.getOfferingOid();		   
	    if(ValidationUtil.isNullOrEmpty(offOid))
	        throw new LmsServiceException("error.CAT_PARAM_OFFERING_OID");

		try	{
			initialiseLmsApiCall();
		    OfferingHelper offeringHelper =offeringsMod.findOfferingByOid(offOid);
		    if(offeringHelper==null)
		    	throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE");
		    
		    if(!catOid.equals(offeringHelper.getCatalogentryOid()))
	        {
		    	Object[] args = new Object[1];
	        	args[0] = catOid;
	            throw new LmsServiceException("error.CAT_ENTRY_UPDATE_ENTRY_CHANGED",args);
	        }
	        CourseCatalogHelper.setScheduledOfferingDetails(offeringHelper,schedulableOffering, false, this.resourceModule, locale);
	        offeringsMod.updateOffering(offeringHelper);
		}
		catch(MethodCheckException ex)	{
			throw new LmsSecurityException(ex.getNLSID(), ex);
		}
		catch(ApplicationBusinessException ex){
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
		catch(SystemBusinessException ex)	{
			throw new LmsServiceException(ex.getNLSID(), ex);
		}
        return;
	}

    public Category[] getOfferingCatalogRootCategories(String language) throws LmsSecurityException, LmsServiceException
    {
        // When the top level holds exactly one category titled OFFERING_CATALOG_ROOT_TITLE, that
        // wrapper is skipped and its children are returned; any other top level is returned as it
        // is.
        initialiseLmsApiCall();
        Category retCategories[] = getRootOfferingCatalogCategories(language);

        if (retCategories.length == 1)
        {
        	String catTitle = retCategories[0].getCategoryName();
        	
        	if ("OFFERING_CATALOG_ROOT_TITLE".equals(catTitle))
        		retCategories = getOfferingCatalogCategories (retCategories[0].getCategoryId(), language);
        }
        	
        return retCategories;
    }

    // Shared by the public root-category methods so that they do not
    // call initialiseLmsApiCall() a second time.
    private Category[] getRootOfferingCatalogCategories(String language) throws LmsSecurityException, LmsServiceException {
        // A null parent id asks for the top level; a null or empty result becomes the shared empty
        // array, so callers can always read length.
        Category retCategories[] = getOfferingCatalogCategories(null, language);
        
        if (retCategories == null || retCategories.length == 0)
        	retCategories = EMPTY_CATEGORY_ARRAY;
        	
    	return retCategories;
	}

	public Category[] getOfferingCatalogSubCategories(String categoryId, String language)
			throws LmsSecurityException, LmsServiceException {
		initialiseLmsApiCall();

		Category retCategories[] = getOfferingCatalogCategories (categoryId, language);
		
		return retCategories;
	}
	
	public CourseDetailsResponse getOfferingCatalogRootCourses(String language)
			throws LmsSecurityException, LmsServiceException {
		// Only the single wrapper-root case yields courses, those of that root category; any other
		// top level gives an empty response.
		User lmsUser = initialiseLmsApiCall();
        Category retCategories[] = getRootOfferingCatalogCategories(language);
        CourseDetailsResponse response;

        if (retCategories.length == 1)
        {
        	String catTitle = retCategories[0].getCategoryName();
        	
        	if ("OFFERING_CATALOG_ROOT_TITLE".equals(catTitle))
        		response = getCategoryCourses(1, retCategories[0].getCategoryId(), lmsUser, language);
        	else
        		response = new CourseDetailsResponse();
        		
        }else
        {
        	response = new CourseDetailsResponse();
        }
        return response;
	}

	public CourseDetailsResponse getOfferingCatalogSubCategoryCourses(String catalogEntryOid, String contextUrl) throws LmsSecurityException, LmsServiceException {
		// The oid is checked with the category error key because it names a category, and
		// contextUrl is passed on as the language value.
		if (ValidationUtil.isNullOrEmpty(catalogEntryOid))
	        throw new LmsServiceException("error.CAT_PARAM_CATEGORY_ID");

		User lmsUser = initialiseLmsApiCall();
		CourseDetailsResponse response = getCategoryCourses(1, catalogEntryOid, lmsUser, contextUrl);
		
		return response;
	}
    
    private CourseDetailsResponse getCategoryCourses(int collectionType, String catalogEntryOid, User user, String contextUrl) throws LmsSecurityException, LmsServiceException {
        
    	try{
	        // Course types 1 and 4 are always listed; types 2 and 5 need the permission held in
	        // certperm, and types 3 and 6 the one held in cottperm. Rows are then dispatched by
	        // type: 1 and 4 to course details, where null (expired or inactive) is dropped; 3 and
	        // 6 to certificate details; 2 and 5 to curriculum details.
	        PermissionModule service = (PermissionModule)ServiceLocator.getService(PermissionModule.class.getName());
	        Permission certperm = service.getPermission("Home_Curriculums");
	        Permission cottperm = service.getPermission("Home_Certificates");
	        
	        PermissionSet permCollection = user.getPermissions();

	        boolean usedtopermission = permCollection.contains(certperm.getPermId());
	        boolean cottpermission = permCollection.contains(cottperm.getPermId());
	
	        List courseDetails = new LinkedList();
	        List certificateDetails = new LinkedList();
	        List curriculumDetails = new LinkedList();
	        
	        ArrayList types = new ArrayList();
	        CertificateDetail cd = null;
	        CourseDetail currentCd = null;
	        
	        //Create a list with the allowable types.
	        //this will be passed to the folder contents API
	        types.add(new Integer(1));
	        types.add(new Integer(4));
	        if(usedtopermission)
	        {
	        	types.add(new Integer(2));
	        	types.add(new Integer(5));
	        }
	        if(cottpermission)
	        {
	        	types.add(new Integer(3));
	        	types.add(new Integer(6));
	        }
	        
	        // Reads pages of 100 rows, and each row triggers a full detail lookup, so the cost
	        // grows with the number of entries in the folder.
	        PageIterator folderContentsPaged = catalogModule.getFolderContentsPaged(collectionType, catalogEntryOid, types, 100, true, true, contextUrl);
	        
	        if(folderContentsPaged != null){
		        while (folderContentsPaged.hasNextPage()) {
		        	RowSet row = folderContentsPaged.getNextPage();
		            while(row.next()) { 
		            	int type = row.getInt("TYPE");
		            	
		            	if(type == 1 || type == 4)
		            	{
		            		currentCd = getCourseDetailsNoOfferings(contextUrl, row.getString("OID"));
		            		if(currentCd != null)
		            			courseDetails.add(currentCd);
		            	}
		            	else if(type == 3 || type == 6)
		            	{
		            		cd = getCertificateDetails(contextUrl, row.getString("OID"));
		            		certificateDetails.add(cd);
		            	}
		            	else if(type == 2 || type == 5)
		            	{
		            		curriculumDetails.add(getCurriculumDetails(contextUrl, row.getString("OID")));
		            	}
		            }
		        }
	        }
	
	        CourseDetailsResponse response = new CourseDetailsResponse();
	        response.setCertificateDetails((CertificateDetail[])certificateDetails.toArray(EMPTY_CERTIFICATE_DETAIL_ARRAY));
	        response.setCourseDetails((CourseDetail[])courseDetails.toArray(EMPTY_COURSE_DETAIL_ARRAY));
	        response.setCurriculumDetails((CurriculumDetail[])curriculumDetails.toArray(EMPTY_CURRICULUM_DETAIL_ARRAY));
	        
	        return response;
    	} catch(SystemBusinessException ex){
			throw new LmsServiceException(ex.getNLSID(), ex);
    	} catch(MethodCheckException ex){
			throw new LmsSecurityException(ex.getNLSID(), ex);   		
    	} catch(MappingException e){
    		
    		throw new LmsServiceException("error.CAT_FOLDER_GETCONTENTS_FAILURE", e);
    		
    	}catch(SQLException e){
    		
    		throw new LmsServiceException("error.CAT_FOLDER_GETCONTENTS_FAILURE", e);
    	} catch (ServiceException e) {
    		throw new LmsServiceException(e.getNLSID(), e);
		}
        
    }
    
    private Category[] getOfferingCatalogCategories(String parentCategoryId, String language) throws LmsSecurityException, LmsServiceException {
        
    	try{    
	        // Only rows of TYPE 0 become categories, keeping OID and TITLE; other rows are
	        // skipped. Collection type 1 and pages of 100 match getCategoryCourses.
	        PageIterator folderCategoryPaged = catalogModule.getFolderContentsFoldersOnly(1, parentCategoryId, 100, language);
	
	        List categories = new LinkedList();
	        	
        	if(folderCategoryPaged != null){
		        while (folderCategoryPaged.hasNextPage()) {
		        	RowSet row = folderCategoryPaged.getNextPage();
		            while(row.next()) { 
		            	int categoryType = row.getInt("TYPE");
		            	if(categoryType == 0)
		            	{
			            	Category category = new Category();
			            	category.setCategoryId(row.getString("OID"));
					    	category.setCategoryName(row.getString("TITLE"));	    	
			            	categories.add(category);
		            	}else
		            	{
		            		continue;
		            	}
		            }
		        }
	        }
	
	        return (Category[])categories.toArray(EMPTY_CATEGORY_ARRAY);
	        
    	} catch(SystemBusinessException ex){
			throw new LmsServiceException(ex.getNLSID(), ex);
    	} catch(MethodCheckException ex){
			throw new LmsSecurityException(ex.getNLSID(), ex);   		
    	} catch(MappingException e){ 		
    		throw new LmsServiceException("error.CAT_FOLDER_GETCONTENTS_FAILURE", e);   		
    	} catch(SQLException e){    		
    		throw new LmsServiceException("error.CAT_FOLDER_GETCONTENTS_FAILURE", e);
    	}   
    }

	public boolean isCourseInstructor(String schedulableOfferingOid)
			throws LmsServiceException, LmsSecurityException {
        try
        {
        	User user = initialiseLmsApiCall(); 
        	return offeringsMod.isUserOfferingInstructor(schedulableOfferingOid, user);
        }
        catch(SystemBusinessException ex1)
        {
            throw new LmsServiceException(ex1.getNLSID(), ex1);
        }
	}
	
	/**
	 * Returns the searchable custom fields of courses and offerings.
	 */
	public CustomField[] getCustomFields() throws LmsServiceException,
			LmsSecurityException {

		try {
			// Searchable fields of catalog entries come first, then those of offerings. Type 1
			// stays 1 and every other type becomes 2, and the option values become the values
			// array.
			List searchableCustomFieldList = cstmFldMod.findSearchableCustomFields(CustomFieldConst.DOMAIN_CATALOGENTYRY);
			searchableCustomFieldList.addAll(cstmFldMod.findSearchableCustomFields(CustomFieldConst.DOMAIN_OFFERING));
			CustomField cf;
			CustomField[] customFields = new CustomField[searchableCustomFieldList.size()];
			if(searchableCustomFieldList != null && !searchableCustomFieldList.isEmpty()){
		    	int count =0;
		    	Iterator<CustomFieldHelper> it = searchableCustomFieldList.iterator();
		    	while(it.hasNext()){
		    		CustomFieldHelper cfh = it.next();
		    		cf = new CustomField();
		    		cf.setName(cfh.getName());	    	    
		    	    cf.setType(cfh.getType()==1?1:2);
		    	    cf.setValues((String[])cfh.getOptionValues().toArray(ServiceConstants.EMPTY_STRING_ARRAY));
		    		cf.setDefaultValue(cfh.getDefaultValue());
		    	    
		    		customFields[count] = cf;
		    		count++;
		    	}

		    }
		    

			return customFields;
		} catch (SystemBusinessException ex) {
			throw new LmsServiceException(ex.getNLSID(), ex);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getNLSID(), e);
		} 

	}
	
	public Course[] getCoursesImTeaching(String offeringOid, String language)
			throws LmsServiceException, LmsSecurityException {
		
		User user = initialiseLmsApiCall();
		String userOid;
		if(null != offeringOid)
			userOid= offeringOid;
		else
			userOid = user.getOid();	
		try {
			List returnList = new LinkedList();
			// Each row gives one Course: its catalog entry oid is OFFERING_OID when present and
			// non-empty, otherwise CATALOGENTRY_OID; status 0 and an empty launch URL are fixed.
			PageIterator pageIterator = resourceModule.findCourseInfoFromInstAssignmentByUser(user, language);
			while(pageIterator.hasNextPage()) 
			{
				RowSet pageData = pageIterator.getNextPage(); 	        		
				while(pageData.next()) 
        		{ 
        			Course coursePojo = new Course();
        			String catalogentryOid = pageData.getString("OFFERING_OID");
        			if(catalogentryOid == null || catalogentryOid.equals("")){
        				catalogentryOid = pageData.getString("CATALOGENTRY_OID");
        			}
        			
        			coursePojo.setCatalogEntryOid(catalogentryOid);
        			coursePojo.setTitle(pageData.getString("TITLE"));
        			coursePojo.setCode(pageData.getString("CODE"));
        			int type = CourseTypeUtil.databaseToServiceLayer(pageData.getInt("TYPE"), pageData.getInt("DELIVERY_MEDIUM"), pageData.getBoolean("IS_SCHEDULABLE"));
        			coursePojo.setCourseType((new StringBuffer()).append(type).append("").toString());
        			coursePojo.setEnrollmentStatus(0);
        			coursePojo.setLaunchUrl("");
        			coursePojo.setLanguage(pageData.getString("LANG"));
        			returnList.add(coursePojo);
        		}
			}
			
			return (Course [])returnList.toArray(ServiceConstants.EMPTY_COURSE_ARRAY);
			
	    	} catch(SystemBusinessException ex){
				throw new LmsServiceException(ex.getNLSID(), ex);
	    	} catch(MethodCheckException ex){
				throw new LmsSecurityException(ex.getNLSID(), ex);   		
	    	} catch(MappingException e){
	    		throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", e);
	    	} catch(SQLException e){
	    		throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", e);
	    	} 
	}
	
	// Search master offerings
	
	 public SearchResponse searchMasters(SearchRequest request)
			throws LmsServiceException, LmsSecurityException {
		 
		    SearchResponseBean _searchBean;
			CriteriaHelperMap criteriaMap;
			SearchResponse searchResponse;
			
		     initialiseLmsApiCall();
			 try{
				// Builds a master criteria map from the request: code, title (also used for field
				// ALL) and description are wrapped in asterisks for a contains match, so "java"
				// becomes "*java*"; language and keyword are passed as given; type goes through
				// setTypeCriteria; any other field is ignored.
				criteriaMap = this.mastersMod.getMasterCriteria();
		        SearchRequestCriteria[] searchCriterias = request.getCriteria();
		        for(int i=0;i<searchCriterias.length;i++)
				{
					if(searchCriterias[i].getField().equals("code"))

					{
					        criteriaMap.setCriteriaValue("CODE","" +'*'+ searchCriterias[i].getStringCriteria()+'*');

					}
					else if((searchCriterias[i].getField().equals("title"))||(searchCriterias[i].getField().equals("ALL")))

					{
				      criteriaMap.setCriteriaValue("TITLE","" +'*'+ searchCriterias[i].getStringCriteria()+'*');

					}else if(searchCriterias[i].getField().equals("description"))

					{
				    criteriaMap.setCriteriaValue("DESCRIPTION","" +'*'+ searchCriterias[i].getStringCriteria()+'*');

					}else if(searchCriterias[i].getField().equals("language"))

					{
						criteriaMap.setCriteriaValue("LANG", searchCriterias[i].getStringCriteria());
					}
					else if(searchCriterias[i].getField().equals("keyword"))

					{
						 criteriaMap.setCriteriaValue("KEYWORD", searchCriterias[i].getStringCriteria());
					     }
					
					else if(searchCriterias[i].getField().equals("type"))

					{
						setTypeCriteria(criteriaMap, searchCriterias[i].getIntCriteria());
					}
				}
		        criteriaMap.setCriteriaValue("EXPIREDATE", null);
		        List<SearchResponseBean> responseList = new LinkedList<SearchResponseBean>();
				PageIterator pageIterator = mastersMod.findMastersByCriteria(criteriaMap,null,"en");
				if(pageIterator==null)
					return new SearchResponse();
				// The page number is set to -1 before reading, so the loop reads every page from
				// the start.
				pageIterator.setCurrentPageNum(-1);
				while(pageIterator.hasNextPage())
				 {
				 	RowSet rowSet = pageIterator.getNextPage();
				 	while(rowSet.next())
					{
				 		_searchBean = new SearchResponseBean();
				 		
				 		_searchBean.setCatalogEntryOid(rowSet.getString("OID"));
				 		_searchBean.setTitle(rowSet.getString("TITLE"));
				 		_searchBean.setCode(rowSet.getString("CODE"));
				 		_searchBean.setDescription(rowSet.getString("DESCRIPTION"));
				 		responseList.add(_searchBean);
				 		int type = CourseTypeUtil.databaseToServiceLayer(rowSet.getInt("TYPE"), rowSet.getInt("DELIVERY_MEDIUM"), rowSet.getBoolean("IS_SCHEDULABLE"));
				 		_searchBean.setType(type);	
				 	}
				}
				SearchResponseBean _searchResponseBean_Array[] = new SearchResponseBean[responseList.size()];
	        
				for(int i=0;i<responseList.size();i++)
				{
					_searchResponseBean_Array[i] = responseList.get(i);
				}
					searchResponse = new SearchResponse(_searchResponseBean_Array);
				
			 }
			 catch(MappingException me)
			 {
				   throw new LmsServiceException("error.CRITERIA_RETRIEVAL_FAILURE", me);
			 }
			 catch(SQLException sqle)
			 {
				   throw new LmsServiceException("error.CRITERIA_RETRIEVAL_FAILURE", sqle);
			 }
		 	catch(SystemBusinessException sbe)
		 	{
		 		throw new LmsServiceException(sbe.getNLSID(), sbe);
		 		
		 	}
		 	catch(MethodCheckException mce)
		 	{
		 		throw new LmsServiceException(mce.getNLSID(), mce);
		 
		 	}
			 
			 
			 return searchResponse;
		}
	 
	 /**
	  * Maps a service-layer type filter onto TYPE and DELIVERY_MEDIUM: 0 gives TYPE 2, 1 gives
	  * TYPE 3, 2 gives TYPE 1 with medium 1, and any other value gives TYPE 1 with a medium list
	  * of 3 and 2.
	  */
	 private static void setTypeCriteria(CriteriaHelperMap criteriaMap, int type)
	 {
		 switch (type) {
		 case 0:
			 criteriaMap.setCriteriaValue("TYPE", new Integer(2));
			 break;
		 case 1:
			 criteriaMap.setCriteriaValue("TYPE", new Integer(3));
			 break;
		 case 2:
			 criteriaMap.setCriteriaValue("TYPE", new Integer(1));
			 criteriaMap.setCriteriaValue("DELIVERY_MEDIUM", new Integer(1));
			 break;
		 default:
			 criteriaMap.setCriteriaValue("TYPE", new Integer(1));
			 ArrayList deliveryMediumVector = new ArrayList(2);
			 deliveryMediumVector.add(new Integer(3));
			 deliveryMediumVector.add(new Integer(2));
			 criteriaMap.setCriteriaValue("DELIVERY_MEDIUM", deliveryMediumVector, true);
			 break;
		 }
	 }

	 // Search the catalog entries

	 public SearchResponse searchCatalog(SearchRequest request)
			throws LmsServiceException, LmsSecurityException {

		 initialiseLmsApiCall();
		 try {
			 // Differs from searchMasters by accepting a null criteria array, adding a status
			 // field, setting no EXPIREDATE value, and mapping MethodCheckException to
			 // LmsSecurityException.
			 CriteriaHelperMap criteriaMap = this.offeringsMod.getCatalogEntryCriteria();
			 SearchRequestCriteria[] searchCriterias = request.getCriteria();
			 List<SearchRequestCriteria> excluded = new LinkedList<SearchRequestCriteria>();
			 for (int i = 0; searchCriterias != null && i < searchCriterias.length; i++) {
				 String field = searchCriterias[i].getField();
				 // a text that must not be contained is no criterion of the query: the rows that hold it are left out below
				 if (searchCriterias[i].getModifier() == SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE)
					 excluded.add(searchCriterias[i]);
				 else if ("code".equals(field))
					 criteriaMap.setCriteriaValue("CODE", "*" + searchCriterias[i].getStringCriteria() + "*");
				 else if ("title".equals(field) || "ALL".equals(field))
					 criteriaMap.setCriteriaValue("TITLE", "*" + searchCriterias[i].getStringCriteria() + "*");
				 else if ("description".equals(field))
					 criteriaMap.setCriteriaValue("DESCRIPTION", "*" + searchCriterias[i].getStringCriteria() + "*");
				 else if ("language".equals(field))
					 criteriaMap.setCriteriaValue("LANG", searchCriterias[i].getStringCriteria());
				 else if ("keyword".equals(field))
					 criteriaMap.setCriteriaValue("KEYWORD", searchCriterias[i].getStringCriteria());
				 else if ("status".equals(field))
					 criteriaMap.setCriteriaValue("STATUS", new Integer(searchCriterias[i].getIntCriteria()));
				 else if ("type".equals(field)) {
					 // ">= 2" (the portlet's course search) is every course of the service layer's types 2 to 5: TYPE 1 of any delivery medium
					 if (searchCriterias[i].getModifier() == SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL && searchCriterias[i].getIntCriteria() == 2)
						 criteriaMap.setCriteriaValue("TYPE", new Integer(1));
					 else
						 setTypeCriteria(criteriaMap, searchCriterias[i].getIntCriteria());
				 }
			 }
			 List<SearchResponseBean> responseList = new LinkedList<SearchResponseBean>();
			 PageIterator pageIterator = this.offeringsMod.findCatalogEntriesByCriteria(criteriaMap, null, null, null, "en");
			 if (pageIterator != null) {
				 pageIterator.setCurrentPageNum(-1);
				 while (pageIterator.hasNextPage()) {
					 RowSet rowSet = pageIterator.getNextPage();
					 while (rowSet.next()) {
						 // Excluded text is tested row by row, so a page can yield fewer beans
						 // than rows. Example: excluding title "intro" drops a row titled "Intro
						 // to Java".
						 if (holdsAny(rowSet, excluded))
							 continue;
						 SearchResponseBean searchBean = new SearchResponseBean();
						 String oid = rowSet.getString("OID");
						 searchBean.setCatalogEntryOid(oid);
						 searchBean.setTitle(rowSet.getString("TITLE"));
						 searchBean.setCode(rowSet.getString("CODE"));
						 searchBean.setDescription(rowSet.getString("DESCRIPTION"));
						 // Each kept row costs one entry lookup for its delivery medium; when the
						 // entry cannot be loaded, medium 1 is used.
						 CatalogEntryHelper catalogEntryHelper = this.offeringsMod.findCatalogEntryByOid(oid, CatalogEntryHelper.Options.NONE);
						 int deliveryMedium = catalogEntryHelper == null ? 1 : catalogEntryHelper.getDeliveryMedium();
						 searchBean.setType(CourseTypeUtil.databaseToServiceLayer(rowSet.getInt("TYPE"), deliveryMedium, rowSet.getBoolean("IS_SCHEDULABLE")));
						 responseList.add(searchBean);
					 }
				 }
			 }
			 return new SearchResponse(responseList.toArray(new SearchResponseBean[responseList.size()]));
		 }
		 catch (MappingException me) {
			 throw new LmsServiceException("error.CRITERIA_RETRIEVAL_FAILURE", me);
		 }
		 catch (SQLException sqle) {
			 throw new LmsServiceException("error.CRITERIA_RETRIEVAL_FAILURE", sqle);
		 }
		 catch (SystemBusinessException sbe) {
			 throw new LmsServiceException(sbe.getNLSID(), sbe);
		 }
		 catch (MethodCheckException mce) {
			 throw new LmsSecurityException(mce.getNLSID(), mce);
		 }
	 }

	 /**
	  * Whether the row's code, title or description, the field of one of the criteria, holds the criterion's text, case
	  * aside; a criterion of another field is not looked at.
	  */
	 private static boolean holdsAny(RowSet rowSet, List<SearchRequestCriteria> criteria) throws MappingException, SQLException {
		 // The field name in upper case gives the column name, so title reads TITLE. Example:
		 // criterion "Intro" on title matches a title of "Basic intro".
		 for (SearchRequestCriteria criterion : criteria) {
			 String field = criterion.getField();
			 String value = "code".equals(field) || "title".equals(field) || "description".equals(field) ? rowSet.getString(field.toUpperCase()) : null;
			 if (value != null && value.toLowerCase().contains(criterion.getStringCriteria().toLowerCase()))
				 return true;
		 }
		 return false;
	 }

	 private SearchCatalogEntry getSearchCatalogEntry(String userOid, String catalogEntryOid, String offeringOid,
			                                          String contextUrl, boolean filterExpired, boolean withPlaces)
	 throws MappingException, SQLException
	 {
	 	// Resolves one index hit to a SearchCatalogEntry, or null when there is no catalog entry
	 	// oid, the entry is not found, it has expired under filterExpired, or userOid is given and
	 	// that user is not an instructor of the hit's offering. A hit without an offering oid is
	 	// therefore dropped whenever userOid is set.
	 	SearchCatalogEntry result = null;
 	    String code;
 	    String description;
 	    String language;
 	    String title;
	    int catalogType;
	    int deliveryMedium;
	    boolean isSchedulable;
	    boolean waitlist;

	    if (catalogEntryOid != null)
	    {
	    	OfferingHelper offeringHelper = null;

	    	try
	    	{
	    		if (offeringOid != null)
	    			offeringHelper = offeringsMod.findOfferingByOid(offeringOid);

	    		// Serves as the single include flag: it starts true, takes the instructor test
	    		// when a user is given, and is cleared by the expiry check below.
	    		boolean isOfferingInstructor = true;

	    		if (userOid != null)
		    		isOfferingInstructor = isOfferingInstructor(offeringHelper, userOid);

	    		if (isOfferingInstructor)
	    		{
	    			boolean available;
		    		// Option bits are 1024 always, plus 64 when places are wanted, so withPlaces
		    		// gives 1088.
		    		int option = 1024;
		
		    		if (withPlaces)
		    			option |= 64;
		
		    		CatalogEntryHelper.Options options = new CatalogEntryHelper.Options(option);
			    	CatalogEntryHelper catalogEntryHelper = offeringsMod.findCatalogEntryByOid(catalogEntryOid, options);

			    	if (catalogEntryHelper != null)
			    	{	
			    		if (filterExpired)
		            {
		                Timestamp expiryDate = catalogEntryHelper.getExpiredate();
		                if (expiryDate != null)
		                {
				        		Timestamp systemTime = PMSettings.getPersistenceModule().getDBSystemTime();
				        		if (systemTime.after(expiryDate))
				        			isOfferingInstructor = false;
		                }
		            }

		            if (isOfferingInstructor)
		            {
				    		catalogEntryHelper.setUserPrefLang(contextUrl);
				    		code = catalogEntryHelper.getCode();
				    		description = catalogEntryHelper.getDescription();
				    		language = catalogEntryHelper.getDisplayLang();
				    		title = catalogEntryHelper.getTitle();
					    	catalogType = catalogEntryHelper.getType();
					    	deliveryMedium = catalogEntryHelper.getDeliveryMedium();
					    	isSchedulable = catalogEntryHelper.getIsSchedulable();
					    	// Available only when the entry status is 2 and, if an offering is
					    	// present, that offering's status is 2 as well.
					    	available = catalogEntryHelper.getStatus() == 2;
					    	waitlist = catalogEntryHelper.hasWaitList();
					
					    	result = new SearchCatalogEntry();
					    	result.setCatalogEntryOid(catalogEntryOid);
					    	result.setCode(code);
					    	result.setDescription(description);
					    	result.setDisplayLanguage(language);
					    	result.setTitle(title);
					    	result.setType(CourseTypeUtil.databaseToServiceLayer(catalogType, deliveryMedium, isSchedulable));
					    	result.setWaitlistAvailable(waitlist);
					
					    	if (null != offeringHelper)// offering oid is present for the catalog entry
					    	{
					    		Timestamp startDate;
					    		Timestamp endDate;
					    		String city;
					    		String country;
					    		String state;
					    		startDate = offeringHelper.getStartdate();
					    		endDate = offeringHelper.getEnddate();
					    		city = offeringHelper.getCity();
					    		country = offeringHelper.getCountry();
					    		state = offeringHelper.getState();
					    		result.setOfferingOid(offeringOid);
					    		result.setStartDate(startDate);
					    		result.setEndDate(endDate);
					    		result.setCity(city);
					    		result.setCountry(country);
					    		result.setState(state);
					    	
					    		if (available)
					    			available = offeringHelper.getStatus() == 2;
					
					    		// Place counts come from the offering when one is present,
					    		// otherwise from the catalog entry, with a null offering oid
					    		// passed to the count query.
					    		if (withPlaces)
					    		{
					    			int totalEnrl = enrollmentMod.getEnrollmentCount(catalogEntryOid, offeringOid);
				    	
					    			int enrolMax = offeringHelper.getEnrollmax();
					    			int enrollmin = offeringHelper.getEnrollmin();
					    			result.setEnrollmentCount(new Integer(totalEnrl));
					    			result.setEnrollmentMaximum(new Integer(enrolMax));
					    			result.setEnrollmentMinimum(new Integer(enrollmin));
					    		}
					    	}
					    	else if (withPlaces)
					    	{
					    		int totalEnrl = enrollmentMod.getEnrollmentCount(catalogEntryOid, offeringOid);
					    		int enrolMax = catalogEntryHelper.getEnrollmax();
					    		int enrollmin = catalogEntryHelper.getEnrollmin();
					    		result.setEnrollmentCount(new Integer(totalEnrl));
					    		result.setEnrollmentMaximum(new Integer(enrolMax));
					    		result.setEnrollmentMinimum(new Integer(enrollmin));
					    	}
					
					    	result.setAvailable(available);
		            }
			    	}
	    		}
	    	}
	    	catch (LMSException e)
	    	{
	    		// An LMSException is logged at FINE and the hit yields null, so one bad hit does
	    		// not fail the whole search.
	    		LOGGER.log(Level.FINE, e.getMessage(), e);
	    	}
	    }

		return result;
	 }
	 
	    private static boolean isOfferingInstructor(OfferingHelper offeringHelper, String userOid)
	    {
	    	// True as soon as an instructor's user oid equals userOid; a null offering or a null
	    	// user gives false.
	    	boolean isInstructor = false;

	    	if (offeringHelper != null && userOid != null)
	    	{
	    		String instructorUserOid;
	    		boolean test;

	    		for (Iterator iterator = offeringHelper.getInstructors().iterator(); !isInstructor && iterator.hasNext();)
	    		{
	     			instructorUserOid = ((InstructorBean) iterator.next()).getUserOid();
	    			test = userOid.equals(instructorUserOid);

	    			if (test) isInstructor = true;
	    		}
	    	}

	    	return isInstructor;
	    }

	    public SearchCatalogEntry[] searchOfferingCatalog(String terms, String contextUrl) throws LmsSecurityException, LmsServiceException
	    {
	    	// Each shorter overload passes false for the flags it does not take.
	    	return searchOfferingCatalog (terms, contextUrl, false);
	    }

	    public SearchCatalogEntry[] searchOfferingCatalog(String terms, String contextUrl, boolean filterByUser) throws LmsSecurityException, LmsServiceException
	    {
	    	return searchOfferingCatalog (terms, contextUrl, filterByUser, false);
	    }

	    public SearchCatalogEntry[] searchOfferingCatalog(String terms, String contextUrl, boolean filterByUser, boolean filterExpired) throws LmsSecurityException, LmsServiceException
	    {
	    	return searchOfferingCatalog (terms, contextUrl, filterByUser, filterExpired, false);
	    }
	    
	    public SearchCatalogEntry[] searchOfferingCatalog(String terms, String contextUrl, boolean filterByUser, boolean filterExpired, boolean withPlaces) throws LmsSecurityException, LmsServiceException
	    {
	    	// Null terms return the empty array without resolving the user. Otherwise the index
	    	// returns at most the configured records-per-page count of hits; each hit's
	    	// catalog_entry_oid and scheduled_offering_oid fields are read, stopping once both are
	    	// seen, and resolved through getSearchCatalogEntry. Hits that resolve to null are
	    	// dropped, and the rest carry the index score, in hit order.
	    	SearchCatalogEntry[] result = EMPTY_SEARCH_CATALOG_ENTRY_ARRAY;

	    	if (terms != null)
	    	{
	    		User lmsUser = initialiseLmsApiCall();
	    		// filterByUser turns on the instructor check by passing the caller's oid; null
	    		// turns it off.
	    		String userOid = filterByUser ? lmsUser.getOid() : null;
	    		SearchIndex searchIndex = searchIndexFactory.getIndex();
	    		
	    		try
	    		{
	    			ScoredDocument[] scoredDocuments = searchIndex.search(terms, PMSettings.getMaxRecordsPerPageIterator());
	    		
	    			if (scoredDocuments != null)
	    			{
	    				int size = scoredDocuments.length;
		    			List list = new ArrayList(size);
		    		
		    			for (int i = 0; i < size; i++)
		    			{
		    				ScoredDocument scoredDocument = scoredDocuments[i];
		    				DocumentField[] fields = scoredDocument.getFields();
		    			
		    				if (fields != null)
		    				{
		    					String catalogEntryOid = null;
		    					String offeringOid = null;
		    			
		    					for (int j = 0; j < fields.length; j++)
		    					{
		    						DocumentField documentField = fields[j];
		    						String fieldName = documentField.getName();
		    						String fieldValue = documentField.getValue();
		    				
		    						if (fieldName.equals("catalog_entry_oid"))
		    						{
		    							catalogEntryOid = fieldValue;
		    					
		    							if (offeringOid != null) break;
		    						}
		    						else if (fieldName.equals("scheduled_offering_oid"))
		    						{
		    							offeringOid = fieldValue;
		    					
		    							if (catalogEntryOid != null) break;
		    						}
		    					}
		    			
		    					SearchCatalogEntry searchCatalogEntry = getSearchCatalogEntry(userOid, catalogEntryOid, offeringOid, contextUrl, filterExpired, withPlaces);
		    		
		    					if (searchCatalogEntry != null)
		    					{
		    						searchCatalogEntry.setScore(scoredDocument.getScore());
		    						list.add(searchCatalogEntry);
		    					}
		    				}
		    			}
		    	
		    			result = (SearchCatalogEntry[]) list.toArray(EMPTY_SEARCH_CATALOG_ENTRY_ARRAY);
	    			}
	    			else
	    				result = EMPTY_SEARCH_CATALOG_ENTRY_ARRAY;
	    		}
	    		catch (IOException e)
	    		{
	    			// I/O, mapping and SQL failures all surface with the raw exception message
	    			// used as the error key.
	    			throw new LmsServiceException (e.getMessage(), e);
	    		}
	    		catch(MappingException e)
	    		{
	    			throw new LmsServiceException (e.getMessage(), e);
	    		}
	    		catch(SQLException e)
	    		{
	    			throw new LmsServiceException (e.getMessage(), e);
	    		}
	    	}

	    	return result;
	    }
}
