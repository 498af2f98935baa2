/*
 * Reads learner progress and results from the results, enrollment, offering and master modules and
 * turns them into service-layer objects such as TopLevelProgress, Result, ActivityResult and
 * StudentTranscript. It also writes edited results back. Writes follow one path: fetch the
 * enrollment's ResultsEnrollmentHelper, pick the entry at the activity index, copy fields into it
 * with updateResultsHelper, save it with setResult, then call updateCertificateExpireDate. Status
 * codes are derived in three places with similar but not identical rules: inline in
 * getTopLevelProgress, in createEnrollmentStatus and in calculateStatus. The only shared state is
 * the module references set in initServices. Module exceptions reach callers wrapped in
 * LmsServiceException or LmsSecurityException.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.CertificateMasterMgr;
import com.ibm.workplace.elearn.manager.CertificateMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CertificateModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.ResultStatus;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.ProgressService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the ProgressService interface
 */
public class ProgressServiceImpl extends BaseServiceImpl implements
		ProgressService {

	/**
	 * Records certificate date decisions and failures that are swallowed rather than rethrown.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(ProgressServiceImpl.class.getName());

	/**
	 * Setting key read through SettingsManager. Only the text "true", in any letter case, enables
	 * certificate date updates; null or any other value turns them off.
	 */
	private static final String XPATH_SETTING_UPDATE_CERT = "enrollment@updateCertificateOnCompletionDateChange";
	/**
	 * Second switch, consulted only for a certificate in state 2. It must also be "true" in any
	 * case before that certificate's dates are changed, and applying it moves the certificate back
	 * to state 1.
	 */
	private static final String XPATH_SETTING_UPDATE_EXPIRED_CERT = "enrollment@updateExpiredCertificateOnCompletionDateChange";

	/**
	 * Module references shared by every method and assigned only in initServices. Until that
	 * method runs they hold the Java default of null.
	 */
	private ResultsModule resultsModule;
	private OfferingsModule offeringsModule;
	private MastersModule mastersModule;
	private EnrollmentModule enrollmentModule;
	private UserModule userModule;
	private MetaDataMgr metaDataMgr;

	/**
	 * Creates a new instance of ProgressServiceImpl
	 * @throws LmsServiceException 
	 */
	public ProgressServiceImpl() throws LmsServiceException {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.learning.lms.service.pojo.BaseServiceImpl#initServices()
	 */
	protected void initServices() throws LmsServiceException {
		// Most services are located by fully qualified name strings, while ResultsModule is
		// located by its own SERVICE_NAME constant.
		enrollmentModule = (EnrollmentModule) locateService("com.ibm.workplace.elearn.module.EnrollmentModule");
		resultsModule = (ResultsModule) locateService(ResultsModule.SERVICE_NAME);
		offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
		mastersModule = (MastersModule) locateService("com.ibm.workplace.elearn.module.MastersModule");
		userModule = (UserModule) locateService("com.ibm.workplace.elearn.user.UserModule");
		metaDataMgr = (MetaDataMgr)locateService("com.ibm.workplace.elearn.manager.MetaDataMgr");
	}

	/**
	 * Builds the summary for one enrollment from five sources: the enrollment, its master, the
	 * progress structure, the top-level primary objective and the catalog entry.
	 */
	@Override
	public TopLevelProgress getTopLevelProgress(String enrollmentID,
			String languagePreference) throws LmsServiceException,
			LmsSecurityException {
		// The returned user is not needed here, because the enrollment OID alone selects all the
		// data below.
		initialiseLmsApiCall();

		try {
			// Supplies the catalog entry OID, the state, the enroll date and the completion date
			// used further down.
			EnrollmentBean enrollmentBean = enrollmentModule.findEnrollmentByOID(
					enrollmentID);
			
			// The master gives the metadata tree OID. That OID keys both the progress structure
			// and the top-level objective lookups.
			MasterBean masterBean = mastersModule
					.findMasterByEnrollmentOid(enrollmentID);
			String metaDataTreeNodeOid = masterBean.getMetadataTreeOid();
			
			// The metadata tree OID is the first argument and the enrollment OID the second. A
			// null result is handled: a type-1 entry then gets no times, attempts or score.
			ProgressBean progressBean = resultsModule
					.findProgressStructureByEnrollmentOidAndMetaDataTreeOid(
							metaDataTreeNodeOid, enrollmentID);

			// The objective is optional. Without it, isSatisfied and normalizedScore stay null, so
			// a state-110 type-1 enrollment gets status 4 instead of 9 or 5, and no score is set.
			UserObjectiveBean topLevelPrimaryUserObjectiveBean = resultsModule
					.findTopLevelPrimaryUserObjective(metaDataTreeNodeOid,
							enrollmentID);
			
			Boolean isSatisfied = null;
			Double normalizedScore = null;
			if (topLevelPrimaryUserObjectiveBean != null) {
				isSatisfied = topLevelPrimaryUserObjectiveBean.getIsSatisfied();
				normalizedScore = topLevelPrimaryUserObjectiveBean.getNormalizedScore();
			}
			
			String catalogEntryOid = enrollmentBean.getCatalogentryOid();
			
			CatalogEntryHelper catalogEntryHelper = offeringsModule
					.findCatalogEntryByOid(
							catalogEntryOid,
							new CatalogEntryHelper.Options(2));
			
			// Type, delivery medium and the schedulable flag together give the service-layer
			// course type, while type alone selects the status branch and the switch below.
			int type = catalogEntryHelper.getType();
			int deliveryMedium = catalogEntryHelper.getDeliveryMedium();
			boolean schedulable = catalogEntryHelper.getIsSchedulable();
			// The language preference is applied before getTitle is called, so the title is read
			// with that preference.
			catalogEntryHelper.setUserPrefLang(languagePreference);
			String title = catalogEntryHelper.getTitle();
			int enrollmentState = enrollmentBean.getState();
			
			TopLevelProgress topLevelProgress = new TopLevelProgress();
			topLevelProgress.setEnrollmentOid(enrollmentID);
			topLevelProgress.setObjectiveOid(catalogEntryOid);
			topLevelProgress.setTitle(title);
			topLevelProgress.setCourseType(String.valueOf(CourseTypeUtil.databaseToServiceLayer(type, deliveryMedium, schedulable)));
			
			// status, derived from the enrollment state, the catalog entry type and the progress data
			int status = 2;
			// States 90 and 3 take precedence and give 8, and state 1 gives 1; only after those
			// does the type matter. Types 2 and 3 give 4 for state 110 and 3 otherwise. For other
			// types in state 110: satisfied true gives 9, false gives 5, no objective gives 4. In
			// other states, a progress start time gives 3 and none gives 2.
			if (enrollmentState == 90
					|| enrollmentState == 3) {
				status = 8;
			} else if (enrollmentState == 1) {
				status = 1;
			} else if ((type == 2)
					|| (type == 3)) {
				if (enrollmentState == 110) {
					status = 4;
				} else {
					status = 3;
				}
			} else {
				if (enrollmentState == 110) {
					if (isSatisfied != null) {
						if (isSatisfied.booleanValue()) {
							status = 9;
						} else {
							status = 5;
						}
					} else {
						status = 4;
					}
				} else {
					if (progressBean != null && progressBean.getStarttime() != null) {
						status = 3;
					} else {
						status = 2;
					}
				}

			}

			topLevelProgress.setStatus(status);
			
			// Only types 1, 2 and 3 add dates. Any other type returns with just the OIDs, title,
			// course type and status.
			switch (type) {
			case 1 :
				// Type-1 timing, attempt count and score come from the progress structure and the
				// objective read above.
				if (progressBean != null) {					
					// sets the start and ending times of the course
					Date startTime = progressBean.getStarttime();
					if ( startTime  != null) {
						Calendar start_time_calendar = Calendar.getInstance();
						start_time_calendar.setTime(startTime);
						topLevelProgress.setStartTime(start_time_calendar);
					}
					
					Date endTime = progressBean.getEndtime();					
					if (endTime != null) {
						Calendar end_time_calendar = Calendar.getInstance();
						end_time_calendar.setTime(endTime);
						topLevelProgress.setCompletionTime(end_time_calendar);
					}
					
					// the number of attempts
					topLevelProgress.setAttemptCount(progressBean
							.getAttemptCount());

					// sets the score
					if (normalizedScore != null) {
						topLevelProgress.setScore(normalizedScore);
					}

					// set time spent
					Double timeSpent = progressBean.getDuration();
					if (timeSpent != null) {
						topLevelProgress.setTimeSpent((float) timeSpent.doubleValue());
					}

					// Last accessed starts as the progress end time, falling back to the progress
					// start time. The latest attempt below overrides it whenever that attempt has
					// an end or start time.
					if (endTime != null) {
						topLevelProgress.setLastAccessed(topLevelProgress
								.getCompletionTime());
					} else if (startTime != null) {
						topLevelProgress.setLastAccessed(topLevelProgress
								.getStartTime());
					}
					
					// The newest attempt's end time, or its start time when the end is null,
					// becomes last accessed. A null attempt leaves the progress-based values as
					// they are.
					AttemptBean attemptBean = resultsModule
							.findLatestAttemptByProgressOid(progressBean
									.getOid());
					if (attemptBean != null) {
						Date attmptBeanEndTime = attemptBean.getEndtime();
						if (attmptBeanEndTime != null) {
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(attmptBeanEndTime);
							topLevelProgress.setLastAccessed(calendar);
						} else {
							Date attemptBeanStartTime = attemptBean
									.getStarttime();
							if (attemptBeanStartTime != null) {
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(attemptBeanStartTime);
								topLevelProgress.setLastAccessed(calendar);
							}
						}

						// A suspended attempt's duration is added to the progress duration. For
						// example, progress duration 600 plus a suspended attempt of 120 gives
						// time spent 720. Attempts that are not suspended add nothing.
						if (attemptBean.getIsSuspended()) {
							Double attemptBeanDuration = attemptBean
									.getDuration();
							if (attemptBeanDuration != null) {
								topLevelProgress
										.setTimeSpent(topLevelProgress
												.getTimeSpent()
												+ (attemptBeanDuration.floatValue()));
							}
						}
					}
				}
				break;
				
			// Types 2 and 3 have no progress timing here. The enrollment's enroll date and
			// completed-on date are used as start and completion time.
			case 2 :
			case 3 :
				Timestamp enrollmentEnrollDate = enrollmentBean.getEnrolldate();
				if (enrollmentEnrollDate != null) {
					Calendar enrollmentEnrollDateCalendar = Calendar.getInstance();
					enrollmentEnrollDateCalendar.setTime(enrollmentEnrollDate);
					topLevelProgress
							.setStartTime(enrollmentEnrollDateCalendar);
				}
				Timestamp completedOn = enrollmentBean.getCompletedOn();
				if (completedOn != null) {
					Calendar completedOnCalendar = Calendar.getInstance();
					completedOnCalendar.setTime(completedOn);
					topLevelProgress.setCompletionTime(completedOnCalendar);
				}
				break;
			}
			return topLevelProgress;
		} catch (SystemBusinessException e) {
			// Both module failures become LmsServiceException here, MethodCheckException included.
			// The write methods map MethodCheckException to LmsSecurityException instead.
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		}
	}
	
	/**
	 * Builds one TopLevelProgress for the calling user from two sources: timing from
	 * findLatestAttempt and the first row of getTopLevelResultsForUser. Returns null when the page
	 * iterator yields no rows.
	 */
	public TopLevelProgress getTopLevelProgressForUser(String languagePreference)
			throws LmsServiceException, LmsSecurityException {
		User user = initialiseLmsApiCall();

		Calendar completionTime = null;
		Calendar startDate = null;
		Calendar lastAccessed = null;
		
		double duration = 0.0d;

		try {
			
			// When the value list has several rows, each later non-null column overwrites the
			// earlier value, so the last row wins. The duration stays 0.0 if no row has one.
			ValueList attemptsValueList = resultsModule
					.findLatestAttempt(user.getOid());
			while (attemptsValueList.next()) {
				if (attemptsValueList.getObject(2) != null) {
					completionTime = Calendar.getInstance();
					completionTime.setTime(attemptsValueList.getDate(2));
				}
				if (attemptsValueList.getObject(3) != null) {
					startDate = Calendar.getInstance();
					startDate.setTime(attemptsValueList.getDate(3));
				}
				if (attemptsValueList.getObject(4) != null) {
					lastAccessed = Calendar.getInstance();
					lastAccessed.setTime(attemptsValueList.getDate(4));
				}
				if (attemptsValueList.getObject(6) != null) {
					attemptsValueList.getBoolean(6);
				}
				if (attemptsValueList.getObject(7) != null) {
					duration = attemptsValueList.getDouble(7);
				}
			}

			TopLevelProgress topLevelProgress = null;

			// A null user is passed to the module. The page size is set to the record count so all
			// rows fit in one page, and the page number is set to -1 before iterating.
			PageIterator pageIterator = resultsModule
					.getTopLevelResultsForUser(null, languagePreference);
			pageIterator.setPageSize(pageIterator.getNumRecs());
			pageIterator.setCurrentPageNum(-1);

			while (pageIterator.hasNextPage()) {
				RowSet rowSet = pageIterator.getNextPage();
				while (rowSet.next()) {
					
					topLevelProgress = new TopLevelProgress();

					// Columns are read by position. The same row set is handed to calculateStatus,
					// which reads columns 2, 16, 24 and 33 of the current row.
					String enrollmentID = rowSet.getString(0);
					topLevelProgress.setEnrollmentOid(enrollmentID);

					topLevelProgress.setObjectiveOid(rowSet.getString(3));

					topLevelProgress.setTitle(rowSet.getString(28));					
					
					int type = rowSet.getInt(30);
					// Column 16 is passed as the delivery medium and column 49 as the schedulable
					// flag. calculateStatus compares the same column 16 with 1.
					topLevelProgress.setCourseType(CourseTypeUtil.databaseToServiceLayer(type, rowSet.getInt(16),rowSet.getBoolean(49)) + "");

					// Column 5 is passed as the enrollment state.
					topLevelProgress.setStatus(calculateStatus(type, rowSet, rowSet.getInt(5), enrollmentID));
					

					if (rowSet.getDate(26) != null) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(rowSet.getDate(26));					
						topLevelProgress.setStartTime(calendar);
					}
					
					// Completion time and the added duration come from the attempt scan, not from
					// this row. Time spent is column 27 plus that duration; for example, 300.0 and
					// 45.0 give 345.0.
					topLevelProgress.setCompletionTime(completionTime);				
					topLevelProgress.setTimeSpent((float) (rowSet.getDouble(27) + duration));

					if (rowSet.getObject(25) != null) {
						topLevelProgress.setAttemptCount(rowSet.getInt(25));
					}

					if (rowSet.getObject(32) != null) {
						topLevelProgress.setScore(rowSet.getDouble(32));
					}

					// Last accessed prefers the column-4 time from the attempt scan, but it is set
					// only when a column-3 start date was found. Without one it stays unset even
					// if column 4 had a value.
					if (startDate != null) {
						topLevelProgress.setLastAccessed(lastAccessed == null ? startDate
								: lastAccessed);
					}
					break;
				}
				// only the first row of the first non-empty page is used
				if (topLevelProgress != null) {
					break;
				}
			}

			return topLevelProgress;
		} catch (NullPointerException e) {
			throw new LmsServiceException(e);
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (MappingException e) {
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		} catch (SQLException e) {
			throw new LmsServiceException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.learning.lms.service.pojo.ProgressService#getCourseItemLevelProgress(java.lang.String,java.lang.String)
	 */
	public CourseItemLevelProgress getCourseItemLevelProgress(
			String languagePreference, String enrollmentId)
			throws LmsServiceException, LmsSecurityException {

		// Resolves the id to one of the caller's enrollments, then adds top-level progress, the
		// caller's manager and the catalog entry's approvers. getTopLevelProgress is public and
		// calls initialiseLmsApiCall again itself.
		User user = initialiseLmsApiCall();

		try {
			EnrollmentBean enrollmentBean = getEnrollmentBean(user, enrollmentId);

			CourseItemLevelProgress itemLevelProgress = new CourseItemLevelProgress();
			// Uses the resolved bean's OID rather than the incoming id, since getEnrollmentBean
			// may have mapped a catalog entry or offering OID to an enrollment.
			itemLevelProgress.setTopLevelProgress(getTopLevelProgress(enrollmentBean.getOid(), languagePreference));
			itemLevelProgress.setManager(getManagerDetails(user));
			itemLevelProgress.setApprovers(getApproverDetails(enrollmentBean.getCatalogentryOid()));
			return itemLevelProgress;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e);
		}		
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.learning.lms.service.pojo.ProgressService#getCertificateItemLevelProgress(java.lang.String,java.lang.String)
	 */
	public CourseItemLevelProgress getCertificateItemLevelProgress(
			String languagePreference, String enrollmentId)
			throws LmsServiceException, LmsSecurityException {
		// Same steps as getCourseItemLevelProgress. The kind of item behind the enrollment is not
		// checked.
		User user = initialiseLmsApiCall();
		
		try {
			EnrollmentBean enrollmentBean = getEnrollmentBean(user, enrollmentId);

			CourseItemLevelProgress itemLevelProgress = new CourseItemLevelProgress();
			itemLevelProgress.setTopLevelProgress(getTopLevelProgress(enrollmentBean.getOid(), languagePreference));
			itemLevelProgress.setManager(getManagerDetails(user));
			itemLevelProgress.setApprovers(getApproverDetails(enrollmentBean.getCatalogentryOid()));
			return itemLevelProgress;			
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);	
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.learning.lms.service.pojo.ProgressService#getCurriculumItemLevelProgress(java.lang.String,java.lang.String)
	 */
	public CourseItemLevelProgress getCurriculumItemLevelProgress(
			String languagePreference, String enrollmentId)
			throws LmsServiceException, LmsSecurityException {
		// Same steps as getCourseItemLevelProgress. The kind of item behind the enrollment is not
		// checked.
		User user = initialiseLmsApiCall();

		try {
			EnrollmentBean enrollmentBean = getEnrollmentBean(user, enrollmentId);

			CourseItemLevelProgress itemLevelProgress = new CourseItemLevelProgress();
			itemLevelProgress.setTopLevelProgress(getTopLevelProgress(enrollmentBean.getOid(), languagePreference));
			itemLevelProgress.setManager(getManagerDetails(user));
			itemLevelProgress.setApprovers(getApproverDetails(enrollmentBean.getCatalogentryOid()));
			return itemLevelProgress;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e);
		}
	}

	/**
	 * Turns an id into one of the user's enrollments. It is first tried as an enrollment OID. If
	 * that fails, the id is rejected when it is a master OID or a schedulable catalog entry.
	 * Otherwise it is used as a catalog entry OID when such an entry exists, or as an offering
	 * OID, to search the user's enrollments. No match throws LmsServiceException.
	 */
	private EnrollmentBean getEnrollmentBean(User user, String enrollmentId) throws LmsServiceException {
		try {
			EnrollmentBean enrollmentBean = enrollmentModule
					.findEnrollmentByOID(enrollmentId);
			
			if (enrollmentBean == null) {
				// the enrollment could actually be a master or catalog oid
				
				// if it's a master throw an exception
				BaseMasterHelper masterBean = mastersModule.findMasterByOid(enrollmentId);
								
				if (masterBean != null) {
					throw new LmsServiceException("cannot give progress data for a master");
				}
				
				// if the catalogue entry is a schedulable one throw an exception
				CatalogEntryHelper catalogEntryHelper = offeringsModule.findCatalogEntryByOidBypassAcl(
						enrollmentId, CatalogEntryHelper.Options.NONE);
				
				if (catalogEntryHelper != null && catalogEntryHelper.getIsSchedulable()) {
					throw new LmsServiceException("cannot give progress data for a schedulable catalog entry");
				}
			 
				// find enrollmets using the catalog or offering OID
				String catalogEntryOid = null;
				String offeringOid = null;
				
				// Exactly one of the two filters is non-null when findEnrollments is called. Which
				// one depends only on whether a catalog entry with this OID exists.
				if (catalogEntryHelper != null) {
					catalogEntryOid = enrollmentId;
				} else {
					offeringOid = enrollmentId;
				}
				
				List enrollmentBeans = enrollmentModule.findEnrollments(user.getOid(), catalogEntryOid, offeringOid);
				if (enrollmentBeans.size() == 0) {
					throw new LmsServiceException("no enrollment beans found");
				} 
				
				// With several matches, the first in the order returned by findEnrollments is
				// used.
				enrollmentBean = (EnrollmentBean)enrollmentBeans.get(0);
			}
			
			return enrollmentBean;
		} catch (NullPointerException e) {
			throw new LmsServiceException(e); 
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		}
	}
	
	/**
	 * Turns each approver on the catalog entry's enrollable helper into a service-layer User with
	 * email, display name and OID. A null or empty approver list returns the shared
	 * ServiceConstants.EMPTY_USER_ARRAY.
	 */
	private com.ibm.workplace.learning.lms.data.common.User[] getApproverDetails(String catalogEntryOid)
			throws ApplicationBusinessException, SystemBusinessException,
			MethodCheckException {
		List approverList = enrollmentModule.getEnrollableHelper(catalogEntryOid)
				.getApprovers();

		if (null == approverList || approverList.size() < 1) {
			return ServiceConstants.EMPTY_USER_ARRAY;
		}

		ArrayList returnList = new ArrayList();

		Iterator iter = approverList.iterator();
		while (iter.hasNext()) {
			EnrollableApproverBean enrollableApproverBean = (EnrollableApproverBean) iter
					.next();
			// Approvers are resolved through getUserModule() with the unchecked lookup, not
			// through the userModule field.
			User approver = getUserModule().getUserByOid_unchecked(
					enrollableApproverBean.getUserOid());
			com.ibm.workplace.learning.lms.data.common.User user = new com.ibm.workplace.learning.lms.data.common.User();
			user.setEmailAddress(approver.getEmailAddress());
			user.setDisplayName(approver.getDisplayName());
			user.setOid(approver.getOid());
			returnList.add(user);
		}

		// The empty constant serves only as the element-type argument. The list is non-empty here,
		// so toArray allocates a new array and the constant is never filled.
		return (com.ibm.workplace.learning.lms.data.common.User[]) returnList
				.toArray(ServiceConstants.EMPTY_USER_ARRAY);
	}
	
	/**
	 * Writes one activity result. The entry at the result's activity index is changed in memory,
	 * the owning master's type is checked, and only then is the entry saved.
	 */
	public void setStudentResult(Result studentResult)
			throws LmsServiceException, LmsSecurityException {
		initialiseLmsApiCall();

		try {
			ResultsEnrollmentHelper resultsEnrollmentHelper = resultsModule
					.getEnrollmentResults(studentResult.getEnrollmentID());

			ResultsHelper resultsHelper = resultsEnrollmentHelper
					.getResultsHelper(studentResult.getActivityIndex());

			resultsHelper = updateResultsHelper(resultsHelper, studentResult);

			EnrollmentBean enrollmentBean = resultsHelper.getEnrollmentBean();

			MasterBean masterBean = mastersModule
					.findMasterByEnrollmentOid(enrollmentBean.getOid());

			// The check runs after updateResultsHelper but before setResult, so a rejected
			// enrollment has nothing saved. The IllegalArgumentException is caught by the generic
			// handler and reaches the caller as LmsServiceException.
			if (masterBean.getType() != 1) {
				throw new IllegalArgumentException("Enrollment "
						+ studentResult.getEnrollmentID()
						+ " is in a Certificate or Curriculum");
			}

			resultsModule.setResult(resultsHelper);
			// Runs only after setResult succeeds. A failure in here still surfaces as
			// LmsServiceException, although the result is already saved.
			updateCertificateExpireDate(enrollmentBean);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}

	/**
	 * Wraps the id in a one-element array and returns element 0 of getEnrollmentResults.
	 */
	public Result getEnrollmentResult(String enrollmentId)
			throws LmsServiceException, LmsSecurityException {
	    Result result = null;
		Result[] resultsForEnrollment = getEnrollmentResults(new String[] { enrollmentId });
		if (resultsForEnrollment != null && resultsForEnrollment.length == 1) {
			result = resultsForEnrollment[0];
	    }
		return result;
	}

	
	public Result[] getEnrollmentResults(String[] enrollmentIDs)
			throws LmsServiceException, LmsSecurityException {
		
		// A null array is rejected before initialiseLmsApiCall runs. A null element is passed
		// straight to the results module.
		if (enrollmentIDs == null) {
			throw new IllegalArgumentException();
		}

		int numResults = enrollmentIDs.length;
		Result[] retValue = new Result[numResults];

		initialiseLmsApiCall();

		// Output order matches input order, with retValue[i] belonging to enrollmentIDs[i]. The
		// first failure aborts the whole call and discards results already built.
		for (int i = 0; i < numResults; i++) {
			Result result = null;
			String enrollmentID = enrollmentIDs[i];

			try {
				// Only the top-level entry is read, so each Result describes the whole enrollment,
				// not its individual activities.
				ResultsHelper resultsHelper = resultsModule.getTopLevelResultsForEnrollment(
					enrollmentID);
				result = createResultFromHelper(resultsHelper);
			} catch (SystemBusinessException e) {
				throw new LmsServiceException(e);
			} catch (MethodCheckException e) {
				throw new LmsSecurityException(e);
			}

			retValue[i] = result;
		}

		return retValue;
	}
	
	/**
	 * Finds the user's enrollment in the course by scanning their enrollments, then turns every
	 * results entry into a Result tagged with its index. Without an enrollment, the returned
	 * object has no results set.
	 */
	public CourseResultData getCourseResultsForUser(String courseId,
			String userID) throws LmsServiceException, LmsSecurityException {

		initialiseLmsApiCall();
		CourseResultData courseResultData;
		
		try {
			courseResultData = new CourseResultData();

			EnrollmentBean enrollmentBean = null;
			enrollmentBean = getEnrollmentForUser(userID, courseId);
			Result[] results = null;
			if (enrollmentBean != null) {
				// as we have enrollment ID we can now get the results for this enrollment...
				ResultsEnrollmentHelper resultsEnrollmentHelper = null;
				resultsEnrollmentHelper = resultsModule.getEnrollmentResults(enrollmentBean.getOid());
				ResultsHelper resultsHelper = null;
				int numResults = resultsEnrollmentHelper.getNumEntries();
				results = new Result[numResults];
				Result result = null;
				
				for (int i = 0; i < numResults; i++) {
					resultsHelper = resultsEnrollmentHelper.getResultsHelper(i);
					result = createResultFromHelper(resultsHelper);
					// The activity index is the entry's position in the helper. The write methods
					// use the same index to choose which entry to update.
					result.setActivityIndex(i);
					results[i] = result;
				}
				courseResultData.setCourseResults(results);				
			}

			return courseResultData;
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}

	/**
	 * Results for all users go into one array, ordered by user and then by entry. Users without an
	 * enrollment add nothing, and setCourseResults is not called when no result was found.
	 */
	public CourseResultData getCourseResultsForUsers(String catalogID,
			String[] userIDs) throws LmsServiceException, LmsSecurityException {

		initialiseLmsApiCall();
		CourseResultData courseResultData;
		
		try {
			courseResultData = new CourseResultData();

			EnrollmentBean enrollmentBean = null;
			Result[] results = null;
			ArrayList resultsArrayList = new ArrayList();
			ResultsHelper resultsHelper = null;
			// A null userIDs array raises NullPointerException here, which the generic catch wraps
			// as LmsServiceException.
			for (int i = 0; i < userIDs.length; i++) {
				enrollmentBean = getEnrollmentForUser(userIDs[i], catalogID);				
				if (enrollmentBean != null) {
					ResultsEnrollmentHelper resultsEnrollmentHelper = resultsModule.getEnrollmentResults(enrollmentBean.getOid());
					int numResults = resultsEnrollmentHelper.getNumEntries();
					Result result = null;
					for (int j = 0; j < numResults; j++) {				
						resultsHelper = resultsEnrollmentHelper.getResultsHelper(j);
						result = createResultFromHelper(resultsHelper);
						result.setActivityIndex(j);
						resultsArrayList.add(result);						
					}
				}
			}
			if (resultsArrayList.size() > 0) {
				results = (Result[]) resultsArrayList.toArray(new Result[0]);
				courseResultData.setCourseResults(results);
			}
			
			return courseResultData;
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}
	
	/**
	 * When the update setting is on, recomputes award and expiry dates for each certificate
	 * enrollment related to the given one. The dates come from the latest progress end time found.
	 */
	private void updateCertificateExpireDate(EnrollmentBean enrollmentBean) throws LmsServiceException {
		try {
			SettingsManager sm = SettingsManager.getInstance();
			String setting = sm.getSetting(XPATH_SETTING_UPDATE_CERT);
			if (setting == null || !setting.equalsIgnoreCase("true")) {
				// we've got nothing more to do
				return;
			}
			
			// updateCertificateOnCompletionDateChange is true
			
			
			// Get the completion date of the enrollment for each result that came back and that
			// has a user objective or progress bean that indicates the item is completed
			// Look forward for the certificate and if the certificate completion date is different than update it.
			// Get the completion date of the enrollment that has a user objective or progress bean 
			// that indicates the item is completed
			EnrollmentMgr enrollmentMgr = (EnrollmentMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
			CertificateMgr certMgr = (CertificateMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CertificateMgr");
			CertificateModule certModule = (CertificateModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CertificateModule");
			CertificateMasterMgr certMasterMgr = (CertificateMasterMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CertificateMasterMgr");
			// Each related enrollment is checked in turn, and only those whose master has type 3
			// go further.
			List relatedEnrollments = enrollmentMgr.getRelatedEnrollments(enrollmentBean);
			
			for (Iterator i = relatedEnrollments.iterator(); i.hasNext();) {
				EnrollmentBean childEnrollmentBean = (EnrollmentBean) i.next();
				MasterBean childMasterBean = mastersModule.findMasterByEnrollmentOid(childEnrollmentBean.getOid());
				
				if (childMasterBean.getType() != 3) {
					//we're only interested in certificates
					continue;
				}
				
				LOGGER.log(Level.INFO, "Checking whether certificate dates need to be updated.");
				
				String userOid = childEnrollmentBean.getUserOid();
				String masterOid = childMasterBean.getOid();
				boolean isExpired = false;
				
				// if the certificate bean is not active then we don't want to save in the
				// new completion date.
				CertificateBean certBean = certMgr.findCertificateByUserAndMaster(userOid, masterOid);
				if (certBean == null) {
					//the certificate bean is not there we can't update it
					LOGGER.log(Level.INFO, "Don't update certificate dates for certificates being renewed.");
					continue;
				}
				
				if (certBean.getState() == 3) {
					//the certificate is being renewed so we can't update it
					LOGGER.log(Level.INFO, "Don't update certificate dates for certificates being renewed.");
					continue;
				}
				
				if (certBean.getState() == 2) {
					//we might still update the expired certificate. Check the setting to see
					//if we should be updating these
					setting = sm.getSetting(XPATH_SETTING_UPDATE_EXPIRED_CERT);
					if (setting == null || !setting.equalsIgnoreCase("true")) {
						//no setting is set or the setting is not set to true we can't update it
						LOGGER.log(Level.INFO, 
							"Don't update certificate dates for expired certificates.");
						continue;
					} else {
						//the setting to update expired certificates is set so we can continue to process
						isExpired = true;
					}
				}
				
				// The current award date is compared with the newest completion time found below.
				// Equal values leave the certificate untouched.
				Timestamp certificateCompletionDate = certBean.getAwardedOn();
				Timestamp newCompletionDate = null;
				
				// get the results of the child enrollment
				ResultsEnrollmentHelper childEnrollmentHelper = resultsModule.getEnrollmentResults(
						childEnrollmentBean.getOid(), false);
				// Keeps the latest progress end time across the certificate enrollment's entries,
				// skipping group curriculum nodes. For example, end times t1 earlier than t2 leave
				// t2.
				for (int j = 0; j < childEnrollmentHelper.getNumEntries(); j++) {
					ResultsHelper resultsHelper = childEnrollmentHelper.getResultsHelper(j);
					if(resultsHelper.getMetaDataTreeNodeHelper() instanceof GroupCurriculumTreeNodeHelper) {
						//these will have no progress info so we can skip them.
						continue;
					}
					// check the progress data
					ProgressBean progressBean = resultsHelper.getProgressBean();
					if (progressBean != null) {
						Timestamp completionDate = (Timestamp) progressBean.getEndtime();
						if (completionDate != null) {
							if (newCompletionDate == null || completionDate.after(newCompletionDate)) {
								newCompletionDate = completionDate;
							}
						}
					}
				}
				
				// check for the parent and its user objective bean
				ResultsHelper resultsHelper = null;
				// Entry 0 of the edited enrollment is used as its top level. Its progress end time
				// counts only when it has an objective whose satisfied flag is true or null. A
				// false flag or a missing objective leaves only the child end times.
				ResultsEnrollmentHelper parentEnrollmentHelper = resultsModule.getEnrollmentResults(
						enrollmentBean.getOid(), false);
				resultsHelper = parentEnrollmentHelper.getResultsHelper(0);
				UserObjectiveBean userObjectiveBean = resultsHelper.getUserObjectiveBean();
				boolean completed = false;
				
				if (userObjectiveBean != null) {
					Boolean isSatisfied = userObjectiveBean.getIsSatisfied();
					if (isSatisfied == null || isSatisfied.booleanValue()) {
						completed = true;
					}
				}
				
				//If it is completed we want to check the progress data for the completion date
				if (completed) {
					ProgressBean progressBean = resultsHelper.getProgressBean();
					if (progressBean != null) {
						Timestamp completionDate = (Timestamp) progressBean.getEndtime();
						if (completionDate != null) {
							if (newCompletionDate == null || completionDate.after(newCompletionDate)) {
								newCompletionDate = completionDate;
							}
						}
					}
				} 
				
				if (newCompletionDate != null && !newCompletionDate.equals(certificateCompletionDate)) {
					// The int product 86,400,000 ms per day fits in an int before widening. The
					// validity period is used as a count of days; for example, 365 adds
					// 31,536,000,000 ms to the new completion time to give the expiry.
					long millisInAday = 24 * 60 * 60 * 1000;
					long validityPeriod = certMasterMgr.findCertificateMasterByMasterOID(certBean.getMasterOid())
							.getCertificateValidityPeriod();
					long validityPeriodInMilis = validityPeriod * millisInAday;
					long expirationDateInMilis = newCompletionDate.getTime() + validityPeriodInMilis;
					
					// For an expired certificate whose new expiry is still before now, the method
					// returns at once, so later related enrollments are not examined. Otherwise
					// the certificate gets state 1 and its warning-mail flag is reset to 0.
					if (isExpired) {
						long currentTimeInMS = System.currentTimeMillis();
						if (expirationDateInMilis < currentTimeInMS) {
							//don't update the expiration date for expired certificates to we 
							//still have expired
							return;
						}
						
						//we need to change the state of this certificate to soon to expire and
						//reset the warning mail sent flag.
						certBean.setState(1);
						certBean.setWarningMailSent(0);
					}
					
					// The award date becomes the new completion time, the expiry follows from it,
					// and updateCertificate stores both.
					certBean.setAwardedOn(newCompletionDate);
					certBean.setExpiresOn(new Timestamp(expirationDateInMilis));
					certModule.updateCertificate(certBean);
					LOGGER.log(Level.INFO, "The certificate dates were updated.");
				} else {
					LOGGER.log(Level.INFO, "The certificate dates were not updated.");
				}
			}
		} catch(Exception e) {
			throw new LmsServiceException(e);
		}
	}

	/**
	 * Updates one activity of an enrollment named directly by OID. Unlike setStudentResult, it
	 * does not check the master type.
	 */
	public void updateResultOfCourseForUser(Result studentResult)
			throws LmsServiceException, LmsSecurityException {

		initialiseLmsApiCall();

		EnrollmentBean enrollmentBean = null;
		String enrollmentOId = studentResult.getEnrollmentID();

		try {
			// The one-argument overload returns null for a null OID without calling the module,
			// which leads to the exception below.
			enrollmentBean = getEnrollmentBean(enrollmentOId);
			
			if (enrollmentBean != null) {
				ResultsEnrollmentHelper resultsEnrollmentHelper = null;
				resultsEnrollmentHelper = resultsModule
						.getEnrollmentResults(enrollmentBean.getOid());
				ResultsHelper resultsHelper = null;
				resultsHelper = resultsEnrollmentHelper
						.getResultsHelper(studentResult.getActivityIndex());
				resultsHelper = updateResultsHelper(resultsHelper, studentResult);
				resultsModule.setResult(resultsHelper);
				updateCertificateExpireDate(enrollmentBean);
			} else {
				if (enrollmentBean == null) {
					throw new LmsServiceException("* EnrollmentBean for user in this Course not found.");
				}
			}
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}

	public void updateResultsOfCourseForUsers(CourseResultData[] results)
			throws LmsServiceException, LmsSecurityException {

		initialiseLmsApiCall();

		ResultsEnrollmentHelper resultsEnrollmentHelper;
		ResultsHelper resultsHelper = null;
		EnrollmentBean enrollmentBean = null;

		try {
			// Entries are saved one at a time, so a failure stops the loop with earlier entries
			// already saved. Null entries in resultArray are skipped. A null CourseResultData, a
			// null result array or an unknown enrollment ends in a NullPointerException, which is
			// wrapped as LmsServiceException.
			for (int i = 0; i < results.length; i++) {
				Result[] resultArray = results[i].getCourseResults();

				for (int j = 0; j < resultArray.length; j++) {
					if (resultArray[j] != null) {
						enrollmentBean = getEnrollmentBean(resultArray[j].getEnrollmentID());
						resultsEnrollmentHelper = resultsModule
								.getEnrollmentResults(enrollmentBean.getOid());
						resultsHelper = resultsEnrollmentHelper
								.getResultsHelper(resultArray[j]
										.getActivityIndex());
						resultsHelper = updateResultsHelper(resultsHelper,
								resultArray[j]);
						resultsModule.setResult(resultsHelper);
						// Certificate dates are recomputed after every single save, so an
						// enrollment with several updated entries is processed several times.
						updateCertificateExpireDate(enrollmentBean);
					}
				}
			}
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}

	
	/**
	 * Passes a null user, so getTranscriptForUser picks the overload that calls
	 * initialiseLmsApiCall again to find the caller.
	 */
	public StudentTranscript getStudentTranscript()
			throws LmsServiceException, LmsSecurityException {
		User user = initialiseLmsApiCall();
		return getTranscriptForUser(null, user.getLanguagePreference());
	}
	
	public StudentTranscript getStudentTranscriptForUser(String nameOfUser) 
			throws LmsServiceException, LmsSecurityException {
		initialiseLmsApiCall();

		try {
			// The parameter is used as a user OID. That user's language preference selects the
			// titles in the transcript.
			User user = userModule.getUserByOid(nameOfUser);
			return getTranscriptForUser(user, user.getLanguagePreference());			
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		}
	}
	
	/**
	 * Collects every row of the course's top-level results across all pages. No user is passed, so
	 * each result's user OID comes from the UOID column. A null page iterator gives an empty
	 * array.
	 */
	public CourseResultData getCourseResults(String catalogEntryId)
			throws LmsServiceException, LmsSecurityException {
		
		User user = initialiseLmsApiCall();
		
		try {
			CourseResultData courseResultData = new CourseResultData();
			List resultsReturnList = new LinkedList();
			PageIterator pageIterator = resultsModule.getTopLevelResultsForCourse(
					catalogEntryId, user.getLanguagePreference());
			if (null != pageIterator) {
				pageIterator.setCurrentPageNum(-1);
				while (pageIterator.hasNextPage()) {
					RowSet rowSet = pageIterator.getNextPage();
					while (rowSet.next()) {
						resultsReturnList.add(createResultFromRowSet(rowSet, null));
					}
				}
				if (pageIterator.isResultBeyondMaxSize()) {
					courseResultData.setMoreResults(true);
				}
			}			
			courseResultData.setCourseResults((Result[]) resultsReturnList
					.toArray(new Result[0]));
			return courseResultData;
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}


	/**
	 * Maps one row, read by column name, to a Result. With a user, its OID and LDAP id are used;
	 * without one, only the UOID column fills the user OID and the LDAP id stays unset.
	 */
	private Result createResultFromRowSet(RowSet rowSet, User user)
			throws MappingException {
		Result result = new Result();
		result.setUserDisplayName(rowSet.getString("DISPLAY_NAME"));
		result.setCourseID(rowSet.getString("CATALOGENTRY_OID"));
		result.setCourseCode(rowSet.getString("CODE"));
		if (user != null) {
			result.setUserOId(user.getOid());
			result.setUserLdapId(user.getLdapId());
		} else {
			result.setUserOId(rowSet.getString("UOID"));	
		}
		String offeringOid = rowSet.getString("OFFERING_OID");
		// A null offering OID becomes the empty string, so this field is never null in the result.
		if (offeringOid == null) {
			offeringOid = "";
		}
		result.setOfferingID(offeringOid);
		result.setEnrollmentID(rowSet.getString("OID"));
		Calendar enrollmentDate = Calendar.getInstance();
		enrollmentDate.setTime(rowSet.getDate("ENROLLDATE"));
		result.setEnrollmentDate(enrollmentDate);
		// The end date prefers ENDTIME and falls back to COMPLETED_ON.
		if (rowSet.getDate("ENDTIME") != null) {
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(rowSet.getDate("ENDTIME"));
			result.setEndDate(endDate);
		} else if (rowSet.getDate("COMPLETED_ON") != null) {
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(rowSet.getDate("COMPLETED_ON"));
			result.setEndDate(endDate);
		}
		if (rowSet.getDate("STARTTIME") != null) {
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(rowSet.getDate("STARTTIME"));
			result.setStartDate(startDate);
		}
		
		int type = rowSet.getInt("TYPE");
		int deliveryMedium = rowSet.getInt("DELIVERY_MEDIUM");
		boolean schedulable = rowSet.getBoolean("IS_SCHEDULABLE");
		// Last accessed and attempt count are set only for type 1 with a delivery medium other
		// than 2. Last accessed is the end date if present, otherwise the start date, which may
		// itself be null.
		if ((type == 1) && (deliveryMedium != 2)) {
			Calendar endDate = result.getEndDate();
			Calendar startDate = result.getStartDate();
	        if (endDate != null) {
	        	result.setLastAccessed(endDate);
	        } else {
	        	result.setLastAccessed(startDate);
	        }
			result.setAttemptCount(rowSet.getInt("ATTEMPT_COUNT"));
		}
		result.setCourseType(String.valueOf(CourseTypeUtil.databaseToServiceLayer(type, deliveryMedium,schedulable)));
		result.setTitle(rowSet.getString("TITLE"));
		// IS_SATISFIED is read as text. Boolean.valueOf yields true only for "true" in any case.
		// createResultStatus below compares case-sensitively, so "TRUE" gives a satisfied flag of
		// true but STATUS_INCOMPLETE.
		String isSatisfiedValue = rowSet.getString("IS_SATISFIED");
		Boolean isSatisfiedBoolean = null;
		if (isSatisfiedValue != null) {
			isSatisfiedBoolean = Boolean.valueOf(isSatisfiedValue);
		}
		// Only whether COMPLETION_AMOUNT is present matters for the enrollment status, not its
		// value.
		boolean hasCompletionAmount = (rowSet.getObject("COMPLETION_AMOUNT") != null);
		result.setEnrollmentStatus(createEnrollmentStatus(rowSet.getInt("STATE"), 
				type, isSatisfiedBoolean, hasCompletionAmount));

		if ((Double) rowSet.getObject("DURATION") != null) {
			result.setDuration((Double) rowSet.getObject("DURATION"));
		}
		if (rowSet.getObject("COMPLETION_AMOUNT") != null) {
			result.setCompletionAmount((Double) rowSet.getObject("COMPLETION_AMOUNT"));
		}
		if ((Double) rowSet.getObject("NORMALIZED_SCORE") != null) {
			result.setNormalizedScore((Double) rowSet
					.getObject("NORMALIZED_SCORE"));
		}
		result.setForCredit(rowSet.getBoolean("IS_FOR_CREDIT"));
		result.setStatus(createResultStatus(rowSet.getString("IS_SATISFIED")));
		// The raw text is copied as well, so callers also see values other than true or false.
		result.setSatisfed(isSatisfiedValue);
		return result;
	}
	
	/**
	 * Copies only the enrollment columns listed here. The row carries no user OID, so the caller
	 * sets it.
	 */
	private EnrollmentBean createEnrollmentBeanFromRowSet(RowSet set) throws MappingException {
		EnrollmentBean enrollmentBean = new EnrollmentBean();
		enrollmentBean.setCatalogentryOid(set.getString("CATALOGENTRY_OID"));
		enrollmentBean.setEnrolldate(set.getTimestamp("ENROLLDATE"));
		enrollmentBean.setIsForCredit(set.getBoolean("IS_FOR_CREDIT"));
		enrollmentBean.setOfferingOid(set.getString("OFFERING_OID"));
		enrollmentBean.setOid(set.getString("OID"));
		enrollmentBean.setOnlinestate(set.getInt("ONLINESTATE"));
		enrollmentBean.setSource(set.getInt("SOURCE"));
		enrollmentBean.setState(set.getInt("STATE"));
		return enrollmentBean;
	}
	
	/**
	 * Reduced variant that keeps only the catalog entry, offering and enrollment OIDs.
	 */
	private EnrollmentBean createEnrollmentBeanFromRowSetCompletedCourses(RowSet set) throws MappingException {
		EnrollmentBean enrollmentBean = new EnrollmentBean();
		enrollmentBean.setCatalogentryOid(set.getString("CATALOGENTRY_OID"));
		enrollmentBean.setOfferingOid(set.getString("OFFERING_OID"));
		enrollmentBean.setOid(set.getString("OID"));
		return enrollmentBean;
	}
	
	/**
	 * Matches exact, case-sensitive text: null gives unknown, "true" gives passed, "false" gives
	 * failed, and any other text gives incomplete.
	 */
	private ResultStatus createResultStatus(String isSatisfied) {
		ResultStatus returnValue;
		if (null == isSatisfied) {
			returnValue = ResultStatus.STATUS_UNKNOWN;
		} else if (isSatisfied.equals("true")) {
			returnValue = ResultStatus.STATUS_PASSED;
		} else if (isSatisfied.equals("false")) {
			returnValue = ResultStatus.STATUS_FAILED;
		} else {
			returnValue = ResultStatus.STATUS_INCOMPLETE;
		}

		return returnValue;
	}
	
	/**
	 * The objective flag wins over the completion amount. A set flag gives passed or failed.
	 * Otherwise a completion amount above 0.9999 (for example 1.0) gives completed, and anything
	 * up to it (for example 0.5) gives incomplete. With neither, the status is not started.
	 */
	private ResultStatus createResultStatus(ResultsHelper helper) {
		ResultStatus resultsStatus = ResultStatus.STATUS_UNKNOWN;
		UserObjectiveBean userObjectiveBean = helper.getUserObjectiveBean();
		if (userObjectiveBean != null && userObjectiveBean.getIsSatisfied() != null) {
			if(userObjectiveBean.getIsSatisfied()) {
				resultsStatus = ResultStatus.STATUS_PASSED;
			} else {
				resultsStatus = ResultStatus.STATUS_FAILED;
			}
		} else if (helper.getCompletionAmount() != null) {
			if (helper.getCompletionAmount() > 0.9999) {
				resultsStatus = ResultStatus.STATUS_COMPLETED;
			} else {
				resultsStatus = ResultStatus.STATUS_INCOMPLETE;
			}
		} else {
			resultsStatus = ResultStatus.STATUS_NOT_STARTED;
		}
		return resultsStatus;
	}
	
	/**
	 * Copies one results entry into an ActivityResult, setting optional fields only when present.
	 * The helper must carry an enrollment bean and a metadata tree node with metadata, because
	 * both are read unconditionally.
	 */
	private ActivityResult createResultFromHelper(ResultsHelper resultsHelper) {

		ActivityResult result = new ActivityResult();

		if (resultsHelper.getCompletionAmount() != null) {
			result.setCompletionAmount(resultsHelper
					.getCompletionAmount());
		}
		if (resultsHelper.getEndtime() != null) {
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(resultsHelper.getEndtime());
			result.setEndDate(endDate);
		}
		if (resultsHelper.getStarttime() != null) {
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(resultsHelper.getStarttime());
			result.setStartDate(startDate);
		}
		if (resultsHelper.getEnrollmentBean().getEnrolldate() != null) {
			long date = resultsHelper.getEnrollmentBean().getEnrolldate()
					.getTime();
			Calendar enrollmentDate = Calendar.getInstance();
			enrollmentDate.setTimeInMillis(date);
			result.setEnrollmentDate(enrollmentDate);
		}

		if (resultsHelper.getEnrollmentBean().getOfferingOid() != null) {
			result.setOfferingID(resultsHelper.getEnrollmentBean()
					.getOfferingOid());
		}
		if (resultsHelper.getEnrollmentOid() != null) {
			result.setEnrollmentID(resultsHelper.getEnrollmentOid());
		}
		if (resultsHelper.getEnrollmentBean().getCatalogentryOid() != null) {
			result.setCourseID(resultsHelper.getEnrollmentBean()
					.getCatalogentryOid());
		}

		result.setForCredit(resultsHelper.getIsForCredit());

		if (resultsHelper.getMaxScore() != null) {
			result.setMaxScore(resultsHelper.getMaxScore());
		}
		if (resultsHelper.getMinScore() != null) {
			result.setMinScore(resultsHelper.getMinScore());
		}

		if (resultsHelper.getNormalizedScore() != null) {
			result.setNormalizedScore(resultsHelper.getNormalizedScore());
		}
		if (resultsHelper.getRawScore() != null) {
			result.setRawScore(resultsHelper.getRawScore());
		}

		Double duration = resultsHelper.getDuration();
		Double suspendedDuration = resultsHelper.getSuspendedAttemptDuration();

		// When both durations exist they are summed; for example, 120.0 and 30.0 give 150.0.
		// Otherwise whichever one is present is used, and with neither the duration is not set.
		if (duration != null && suspendedDuration != null) {
			result.setDuration(new Double(duration.doubleValue()
					+ suspendedDuration.doubleValue()));
		} else if (duration != null) {
			result.setDuration(duration);
		} else if (suspendedDuration != null) {
			result.setDuration(suspendedDuration);
		}
		
		if (resultsHelper.getEnrollmentBean().getUserOid() != null) {
			result.setUserOId(resultsHelper.getEnrollmentBean().getUserOid());
		} 
		
		if (resultsHelper.getIsSatisfied() != null) {
			result.setSatisfed(resultsHelper.getIsSatisfied().toString());
		}
		
		if (resultsHelper.getEnrollmentBean().getUserOid() != null) {
			result.setUserOId(resultsHelper.getEnrollmentBean().getUserOid());
			
			// A failed user lookup is only logged. The result is still returned, without LDAP id
			// and display name.
			try {
				User user = userModule.getUserByOid(resultsHelper
						.getEnrollmentBean().getUserOid());
				result.setUserLdapId(user.getLdapId());
				result.setUserDisplayName(user.getDisplayName());
			} catch (SystemBusinessException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			} catch (MethodCheckException e) {
				if (LOGGER.isLoggable(Level.FINE)) {
					LOGGER.log(Level.FINE, e.getMessage(), e);
				}
			}
		}

		result.setAttemptCount(resultsHelper.getAttemptCount());

		// The activity name is the metadata item title. The activity methods overwrite it for
		// index 0 with the course title.
		if (resultsHelper.getMetaDataTreeNodeHelper().getMetaData()
				.getItemTitle() != null) {
			result.setActivityName(resultsHelper.getMetaDataTreeNodeHelper()
					.getMetaData().getItemTitle());
		}

		result.setActivityType(resultsHelper.getMetaDataTreeNodeHelper()
				.getMetaData().getIbmActivityType());

		Date lastAccessed = resultsHelper.getLastAccessed();
		if (lastAccessed != null) {
			Calendar lastAccessedCalendar = Calendar.getInstance();
			lastAccessedCalendar.setTime(lastAccessed);
			result.setLastAccessed(lastAccessedCalendar);
		}

		result.setStatus(createResultStatus(resultsHelper));	
		
		return result;
	}
	
	/**
	 * Sets the offering type from the catalog entry. For type 1, delivery medium 2 gives 0, medium
	 * 3 gives 3, and medium 1 gives 1 if schedulable or 2 otherwise. Type 3 gives 5 and type 2
	 * gives 4. Any other type or medium leaves the field unchanged.
	 */
	private void updateOfferingType(CatalogEntryHelper catalogEntryHelper,
			ActivityResult result) {
		if (catalogEntryHelper.getType() == 1) {
			if (catalogEntryHelper.getDeliveryMedium() == 2) {
				result.setOfferingType(0);
			}
			if (catalogEntryHelper.getDeliveryMedium() == 3) {
				result.setOfferingType(3);
			}
			if (catalogEntryHelper.getDeliveryMedium() == 1) {
				if (catalogEntryHelper.getIsSchedulable()) {
					result.setOfferingType(1);
				} else {
					result.setOfferingType(2);
				}
			} 				
		} else if (catalogEntryHelper.getType() == 3) {
			result.setOfferingType(5);
		} else if (catalogEntryHelper.getType() == 2) {
			result.setOfferingType(4);
		}
	}
	
	/**
	 * Same decision table as the inline status in getTopLevelProgress, except that a non-110
	 * enrollment of other types counts as started (3) when a completion amount exists, rather than
	 * when a progress start time exists. For example, type 1, state 110, satisfied true gives 9.
	 */
	private int createEnrollmentStatus(int enrollmentState, int type, Boolean isSatisfied, boolean hasCompletionAmount) {
		// status
		int status = 2;
		if (enrollmentState == 90
				|| enrollmentState == 3) {
			status = 8;
		} else if (enrollmentState == 1) {
			status = 1;
		} else if ((type == 2)
				|| (type == 3)) {
			if (enrollmentState == 110) {
				status = 4;
			} else {
				status = 3;
			}
		} else {
			if (enrollmentState == 110) {
				if (isSatisfied != null) {
					if (isSatisfied.booleanValue()) {
						status = 9;
					} else {
						status = 5;
					}
				} else {
					status = 4;
				}
			} else {
				if (hasCompletionAmount) {
					status = 3;
				} else {
					status = 2;
				}
			}

		}

		return status;
	}
	
	/**
	 * Reads up to Integer.MAX_VALUE top-level results into a single page. The user, possibly null,
	 * is passed on to the module unchanged.
	 */
	private StudentTranscript getTranscriptForUser(User user, String languagePreference) throws LmsServiceException {
		try {
			PageIterator pageIterator = resultsModule.getTopLevelResultsForUser(user, 
					languagePreference, Integer.MAX_VALUE);
			pageIterator.setPageSize(pageIterator.getNumRecs());
            pageIterator.setCurrentPageNum(-1);
			return user != null ? createTranscriptFromPageIterator(pageIterator, user)
					: createTranscriptFromPageIterator(pageIterator);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e);
		} catch (SQLException e) {
			throw new LmsServiceException(e);
		} catch (MappingException e) {
			throw new LmsServiceException(e);
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		}
	}

	/**
	 * Looks up the caller for createResultFromRowSet. If that fails, it logs and continues with a
	 * null user, so results fall back to the UOID column.
	 */
	private StudentTranscript createTranscriptFromPageIterator(PageIterator pageIterator)
			throws MappingException, SQLException {
		User user = null;
		try {
			user = initialiseLmsApiCall();
		} catch (LmsServiceException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(),e);
		}
		return createTranscriptFromPageIterator(pageIterator, user);
	}

	private StudentTranscript createTranscriptFromPageIterator(PageIterator pageIterator, User user)
			throws MappingException, SQLException {
		List resultsReturnList = new LinkedList();
		StudentTranscript studentTranscript = new StudentTranscript();
		// A null iterator gives an empty transcript. moreResults is set when the module reports
		// results beyond its maximum size.
		if (null != pageIterator) {
			while (pageIterator.hasNextPage()) {
				RowSet set = pageIterator.getNextPage();
				while (set.next()) {
					resultsReturnList.add(createResultFromRowSet(set,user));
				}
			}
			if (pageIterator.isResultBeyondMaxSize()) {
				studentTranscript.setMoreResults(true);
			}
		}
		studentTranscript.setResults((Result[]) resultsReturnList
				.toArray(new Result[0]));
		return studentTranscript;
	}
	
	/**
	 * Overwrites rather than merges: null values in the incoming result clear the stored fields. A
	 * satisfied text of null or "none" clears the flag. Any other text becomes new Boolean(text),
	 * which is true only for "true" in any case; "yes", for example, gives false.
	 */
	private ResultsHelper updateResultsHelper(ResultsHelper resultsHelper, Result studentResult) {
		
		resultsHelper.setCompletionAmount(studentResult.getCompletionAmount());
		resultsHelper.setDuration((studentResult.getDuration()));

		String isSatisfied = studentResult.getSatisfed();
		if ((isSatisfied != null) && !isSatisfied.equals("none")) {
			resultsHelper.setIsSatisfied(new Boolean(isSatisfied));
		} else {
			resultsHelper.setIsSatisfied(null);
		}

		resultsHelper.setMaxScore((studentResult.getMaxScore()));
		resultsHelper.setMinScore((studentResult.getMinScore()));
		resultsHelper.setNormalizedScore((studentResult.getNormalizedScore()));
		resultsHelper.setRawScore((studentResult.getRawScore()));

		// Calendar values are turned into Date through getTime, and a null calendar clears the
		// stored time.
		if ((studentResult.getEndDate()) == null) {
			resultsHelper.setEndtime(null);
		} else {
			resultsHelper.setEndtime((studentResult.getEndDate()).getTime());
		}

		if ((studentResult.getStartDate()) == null) {
			resultsHelper.setStarttime(null);
		} else {
			resultsHelper.setStarttime((studentResult.getStartDate())
					.getTime());
		}
		return resultsHelper;
	}
	
	/**
	 * Accepts only an enrollment OID. For a null OID it returns null without calling the module,
	 * instead of throwing like the two-argument overload.
	 */
	private EnrollmentBean getEnrollmentBean(String enrollmentOId)
			throws LmsServiceException, LmsSecurityException {
		EnrollmentBean enrollmentBean = null;
		
		if(enrollmentOId != null) { 
			try {
				enrollmentBean = enrollmentModule.findEnrollmentByOID(enrollmentOId);
			} catch(Exception e) {
				throw new LmsServiceException(e);
			}
		}
		
		return enrollmentBean;
	}
	
	/**
	 * Scans all of the user's enrollments page by page and returns the first whose catalog entry
	 * OID equals catalogOid ignoring case, or null if none matches. Any failure, including a row
	 * with a null catalog entry OID, is wrapped as LmsServiceException.
	 */
	private EnrollmentBean getEnrollmentForUser(String userOid, String catalogOid) 
			throws LmsServiceException, LmsSecurityException {
		try {
			User user = new User();
			user = userModule.getUserByOid_unchecked(userOid);
			
			//We have the userBaen so now should have the enrollments.
			PageIterator pi = enrollmentModule.findAllEnrollmentsForUser(user, user.getLanguagePreference(), -1);
			
			EnrollmentBean enrollmentBean = null;
			
			if (null != pi) {
				pi.setCurrentPageNum(-1);
				while (pi.hasNextPage()) {
					RowSet rs = pi.getNextPage();
					// The break leaves only the row loop, and the check after it returns the
					// match. A non-matching row resets the bean to null, so exhausting all pages
					// returns null.
					while (rs.next()) {
						enrollmentBean = createEnrollmentBeanFromRowSet(rs);								
						enrollmentBean.setUserOid(userOid);
						if(enrollmentBean.getCatalogentryOid().equalsIgnoreCase(catalogOid)){
							break;
						} else {
							enrollmentBean = null;
						}
					}
					if((enrollmentBean != null) && (enrollmentBean.getCatalogentryOid().equalsIgnoreCase(catalogOid))){						
						return enrollmentBean;
					}
				}
			} else if (pi == null) {
				throw new LmsServiceException("* No Enrollments found for user: "+
						user.getLdapId());					
			}
			return enrollmentBean;
		} catch(Exception e) {
			throw new LmsServiceException(e);
		}
	}
	
	
	
	/**
	 * Same scan as getEnrollmentForUser but over completed courses. The beans it builds hold only
	 * the OIDs and the user OID.
	 */
	private EnrollmentBean getEnrollmentBeanForCopmpletedCoursesForUser(String userOid, String catalogOid) 
			throws LmsServiceException, LmsSecurityException {
		try {
			User user = new User();
			user = userModule.getUserByOid_unchecked(userOid);
			
			//We have the userBaen so now should have the enrollments.
			PageIterator pi = enrollmentModule.findCompletedCoursesForUser(
					user, user.getLanguagePreference(), -1);
			
			EnrollmentBean enrollmentBean = null;
			
			if (null != pi) {
				pi.setCurrentPageNum(-1);
				while (pi.hasNextPage()) {
					RowSet rs = pi.getNextPage();
					while (rs.next()) {
						enrollmentBean = createEnrollmentBeanFromRowSetCompletedCourses(rs);								
						enrollmentBean.setUserOid(userOid);
						if(enrollmentBean.getCatalogentryOid().equalsIgnoreCase(catalogOid)){
							break;
						} else {
							enrollmentBean = null;
						}
					}
					if((enrollmentBean != null) && (enrollmentBean.getCatalogentryOid().equalsIgnoreCase(catalogOid))){						
						return enrollmentBean;
					}
				}
			} else if (pi == null) {
				throw new LmsServiceException("* No Enrollments found for user: "+
						user.getLdapId());					
			}
			return enrollmentBean;
		} catch(Exception e) {
			throw new LmsServiceException(e);
		}
	}
	

	/**
	 * The activity results of the user's enrollment in the course.
	 */
	public ActivityResult[] getActivitiesForUser(String courseID, String studentID)
			throws LmsServiceException, LmsSecurityException {
		// Without an enrollment OID, the enrollment is found from the course and the student.
		return getActivitiesForUser(null, courseID, studentID);
	}

	public ActivityResult[] getActivitiesForUser(String enrollmentID,
			String courseID, String studentID) throws LmsServiceException, LmsSecurityException {

		EnrollmentBean enrollmentBean = null;
		ActivityResult result = null;
		ResultsEnrollmentHelper resultsEnrollmentHelper = null;
		ResultsHelper resultsHelper = null;
		ActivityResult[] results = null;
		
		
		// A null or empty student id means the calling user. Only this path calls
		// initialiseLmsApiCall.
		if ((studentID == null) || (studentID.length() == 0) ) {
			User user = initialiseLmsApiCall();
			studentID = user.getOid();
		}
		

		// try to find the enrollment beaen by enrollment ID first
		if (enrollmentID != null && enrollmentID.length() > 0) {
			// A SystemBusinessException here is ignored, so the lookup by course can still be
			// tried.
			try {
				enrollmentBean = enrollmentModule
						.findEnrollmentByOID(enrollmentID);
			} catch (SystemBusinessException e) {
			}
		}
		
		// if no enrollment is found by enrollment ID then try by courseID
		if (enrollmentBean == null) {
			enrollmentBean = getEnrollmentForUser(studentID, courseID);
		}
		
		if (enrollmentBean != null) {
			try {
				String courseTitle = null;
				
				// The catalog entry is always looked up by courseID, even when the enrollment came
				// from enrollmentID, and this uses the BypassAcl lookup.
				CatalogEntryHelper catalogEntryHelper = 
					offeringsModule.findCatalogEntryByOidBypassAcl(courseID, 
						new CatalogEntryHelper.Options(2));
				courseTitle = catalogEntryHelper.getTitle();
				boolean isOnline = false;
				
				// Delivery medium 1 marks every returned activity as online.
				if (catalogEntryHelper.getDeliveryMedium() == 1) {
					isOnline = true;
				}
	
				// as we have enrollment ID let's get the results for this
				// enrollment...
				resultsEnrollmentHelper = resultsModule
						.getEnrollmentResults(enrollmentBean.getOid());
	
				int numResults = resultsEnrollmentHelper.getNumEntries();
				results = new ActivityResult[numResults];
	
				// Index 0 is renamed to the course title, and every entry gets the offering type,
				// the online flag and its index.
				for (int i = 0; i < numResults; i++) {
					resultsHelper = resultsEnrollmentHelper
							.getResultsHelper(i);
					result = createResultFromHelper(resultsHelper);
					updateOfferingType(catalogEntryHelper, result);
					// this is top level activity
					if (i == 0) {
						result.setActivityName(courseTitle);
					}
					result.setOnline(isOnline);
					result.setActivityIndex(i);
					results[i] = result;
				}
			} catch (SystemBusinessException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			} catch (MethodCheckException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			}
		}
		return results;
	}

	/**
	 * Lists the activity titles of the course master's metadata tree, with entry 0 renamed to the
	 * catalog entry title. Each entry is typed online when the delivery medium is 1, otherwise
	 * offline. Returns null when there is no metadata, no titles or any listed failure, which is
	 * only logged.
	 */
	public ActivityInfo[] getAllCourseActivities(String offeringID)
			throws LmsServiceException, LmsSecurityException {
		
		ActivityInfo[] activityInfo = null;
		try {
			CatalogEntryHelper catalogEntryHelper = 
				offeringsModule.findCatalogEntryByOidBypassAcl(offeringID, 
					new CatalogEntryHelper.Options(2));
			
			String courseTitle = catalogEntryHelper.getTitle();				
			String type = null;
			
			if (catalogEntryHelper.getDeliveryMedium() == 1) {
				type = "online";
			} else {
				type = "offline";
			}
			
			String masterOid = catalogEntryHelper.getMasterOid();
			MasterBean masterBean = mastersModule.findCourseMasterByOid(masterOid)
					.getMasterBean();
			List metaDataOids = metaDataMgr.findAllMetaDataOidsByMetaDataTreeNodeOid(
					masterBean.getMetadataTreeOid());
			if ((metaDataOids != null) && (!metaDataOids.isEmpty())) {
				List activityTitles = metaDataMgr.findItemTitlesByMetaDataOids(
						metaDataOids, true);
				if ((activityTitles != null) && (!activityTitles.isEmpty())) {
					
					int size = activityTitles.size();
					
					activityInfo = new ActivityInfo[size];
					for (int j = 0; j < size; j++) {
						activityInfo[j] = new ActivityInfo();
						// this is top level activity
						if (j == 0) {
							activityInfo[j].setActivityTitle(courseTitle);
						} else {
							activityInfo[j].setActivityTitle(((String)activityTitles.get(j)));
						}
						activityInfo[j].setActivityType(type);
					}
				}
			}
		} catch (SystemBusinessException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MethodCheckException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MappingException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (TreeManagerException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}
		return activityInfo;
	}

	/**
	 * Saves each non-null result to the entry at its activity index, after checking that the
	 * master type is 1 or 4. Entries are handled in order, so a failure leaves earlier ones saved.
	 * This method does not call initialiseLmsApiCall.
	 */
	public void updateCourseActivities(ActivityResult[] updatedResults)
			throws LmsServiceException, LmsSecurityException {

		ResultsEnrollmentHelper resultsEnrollmentHelper;
		ResultsHelper resultsHelper = null;

		try {
			if (updatedResults != null) {
				for (int i = 0; i < updatedResults.length; i++) {
					if (updatedResults[i] != null) {
						
						String enrollmentId = updatedResults[i].getEnrollmentID();
						
						resultsEnrollmentHelper = resultsModule
								.getEnrollmentResults(enrollmentId);
						
						// A null results helper throws at once. This LmsServiceException is not
						// caught by the handlers below and reaches the caller as is.
						if (resultsEnrollmentHelper == null) {
							throw new LmsServiceException("No Results for EnrollmentOID: "
									+ enrollmentId);
						}
						
						int index = updatedResults[i].getActivityIndex();
						resultsHelper = resultsEnrollmentHelper.getResultsHelper(index);
						
						resultsHelper = updateResultsHelper(resultsHelper, updatedResults[i]);					
						EnrollmentBean enrollmentBean = resultsHelper.getEnrollmentBean();
						MasterBean masterBean = mastersModule
								.findMasterByEnrollmentOid(enrollmentBean.getOid());
						
						if ((masterBean.getType() != 1) 
								&& (masterBean.getType() != 4)) {
							throw new LmsServiceException("Enrollment "
									+ enrollmentId
									+ " is in a Certificate or Curriculum, Not Course");
						}					
						resultsModule.setResult(resultsHelper);
						updateCertificateExpireDate(enrollmentBean);
					}
				}
			}
		} catch (SystemBusinessException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Collects every activity of every listed user's enrollment in the course into one flat array,
	 * or returns null when nothing is found. A lookup failure for one user is logged and the rest
	 * of that user's entries are skipped. A failure in getEnrollmentForUser ends the whole call.
	 */
	public ActivityResult[] getCourseActivityResultsForUsers(String courseID,
			String[] userIDs) throws LmsServiceException, LmsSecurityException {

		EnrollmentBean enrollmentBean = null;
		ActivityResult result = null;
		ResultsEnrollmentHelper resultsEnrollmentHelper = null;
		ResultsHelper resultsHelper = null;
		ActivityResult[] activityResults = null;
		String courseTitle = null;
		
		ArrayList arrayList = new ArrayList();
		for (int i = 0; i < userIDs.length; i++) {
			enrollmentBean = getEnrollmentForUser(userIDs[i], courseID);				
			if (enrollmentBean != null) {
				try {
					// The catalog entry is fetched again for each enrolled user, here with the
					// ACL-checked lookup rather than the BypassAcl one used by
					// getActivitiesForUser.
					CatalogEntryHelper catalogEntryHelper = 
						offeringsModule.findCatalogEntryByOid(courseID, 
							new CatalogEntryHelper.Options(2));
							
					courseTitle = catalogEntryHelper.getTitle();
					
					boolean isOnline = false;
					if (catalogEntryHelper
							.getDeliveryMedium() == 1) {
						isOnline = true;
					}
					resultsEnrollmentHelper = resultsModule
							.getEnrollmentResults(enrollmentBean.getOid());
	
	
					int numResults = resultsEnrollmentHelper
							.getNumEntries();
	
					for (int j = 0; j < numResults; j++) {
						resultsHelper = resultsEnrollmentHelper
								.getResultsHelper(j);
						result = createResultFromHelper(resultsHelper);
						updateOfferingType(catalogEntryHelper, result);
						// this is top level activity
						if (j == 0) {
							result.setActivityName(courseTitle);
						}
						result.setOnline(isOnline);
						result.setActivityIndex(j);
						arrayList.add(result);
					}
	
				} catch (SystemBusinessException e) {
					LOGGER.log(Level.SEVERE, e.getMessage(), e);
				} catch (MethodCheckException e) {
					LOGGER.log(Level.SEVERE, e.getMessage(), e);
				}
			
			} 
		}
			
		if (arrayList.size() > 0) {
			activityResults = (ActivityResult[]) arrayList
					.toArray(new ActivityResult[0]);
		}
		return activityResults;
	}
	
	
	/**
	 * Status for one row of getTopLevelResultsForUser. Types 2 and 3 use the state alone: 110
	 * gives 4, 3 gives 8, 1 gives 1, and anything else, including 90, gives 3. Other types check
	 * state 1, then states 3 and 90, before looking at the row.
	 */
	private int calculateStatus(int type, RowSet rs, int enrollmentState, String enrollmentId)
			throws MappingException, MethodCheckException,
			SystemBusinessException {
		int status;
		
		boolean hasScore = false;
		boolean isSatisfied = false;
		boolean hasCompletionAmount = false;
		boolean isIncomplete = false;
		
		if ((type == 2)
				|| (type == 3)) {
			if (enrollmentState == 110) {
				status = 4;
			} else if (enrollmentState == 3) {
				status = 8;
			} else if (enrollmentState == 1) {
				status = 1;
			} else {
				status = 3;
			}
		} else {
			if (enrollmentState == 1) {
				status = 1;
			} else if (enrollmentState == 3
					|| enrollmentState == 90) {
				status = 8;
			} else {
				// columns 33 and 24 hold the satisfied flag and the completion amount
				if (rs.getObject(33) != null) {
					hasScore = true;
					if (rs.getBoolean(33)) {
						isSatisfied = true;
					}
				} else if (rs.getObject(24) != null) {
					double complationAmount = rs.getDouble(24);
					if (complationAmount >= 0.99999) {
						hasCompletionAmount = true;
					} else {
						isIncomplete = true;
					}
				}
				// Priority order: satisfied gives 9, a false flag gives 5, a completion amount of
				// at least 0.99999 (for example 1.0) gives 4, and a lower amount (for example 0.4)
				// gives 3. State 110 has no branch of its own here, so the row values decide.
				if (isSatisfied) {
					status = 9;
				} else if (hasScore) {
					status = 5;
				} else if (hasCompletionAmount) {
					status = 4;
				} else if (isIncomplete) {
					status = 3;
				} else if (rs.getInt(16) != 1
						&& (CourseTypeUtil.databaseToServiceLayer(type, 2) == 3
						|| CourseTypeUtil.databaseToServiceLayer(type, 3) == 5)) {
					// the status depends on the dates of the offering
					OfferingBean offeringBean = offeringsModule.findOfferingBypassAcl(
							rs.getString(2)).getOfferingBean();
					// Reached when column 16 is not 1 and CourseTypeUtil maps the type to 3 or 5.
					// The offering named by column 2 then decides: a start after now gives 2, an
					// end before now gives 4, and anything else, including null dates, gives 3.
					Date currentDate = new Date();
					if ((offeringBean.getStartdate() != null) && (offeringBean.getStartdate().after(currentDate))) {
						status = 2;
					} else if((offeringBean.getEnddate() != null) && (offeringBean.getEnddate().before(currentDate))) {
						status = 4;
					} else {
						status = 3;
					}
				} else {
					// With no row data and no date-based course type, the enrollment gets status
					// 2.
					status = 2;
				}
			}
		}
		return status;
	}
	
	
}
