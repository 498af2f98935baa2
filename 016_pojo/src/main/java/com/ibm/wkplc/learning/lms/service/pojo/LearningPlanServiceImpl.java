/*
 * Provides the learning-plan service by translating between the service-layer data objects and the
 * beans used by the learning plan, offerings and user profile back ends, and by wrapping every
 * checked back-end exception in LmsServiceException. The four back-end references are filled in by
 * initServices and shared by all public methods. Reading a plan builds a LearningPlan from the
 * stored plan bean, its item beans and the user's job profiles. Updating sends item changes first
 * and then saves job profiles one by one. Recommendations merge two paged course queries into one
 * duplicate-free array.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.manager.UserProfileMgr;
import com.ibm.workplace.elearn.model.LearningPlanBean;
import com.ibm.workplace.elearn.model.LearningPlanItemBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.LearningPlanModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.LearningPlanService;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LearningPlanServiceImpl extends BaseServiceImpl implements
    LearningPlanService {
  /**
   * Back-end references stay null until initServices has run; each public method uses at least one
   * of them.
   */
  private LearningPlanModule learningPlanModule;

  private OfferingsModule offeringsModule;

  private UserProfileModule userProfileModule;

  private UserProfileMgr userProfileMgr;

  /**
   * Zero-length arrays are immutable in effect, so one shared instance can be returned to every
   * caller and also serves as the type hint for List.toArray.
   */
  private final static UserInJob[] EMPTY_USER_IN_JOB_ARRAY = new UserInJob[0];

  private final static RecommendedCourse[] EMPTY_COURSE_ARRAY = new RecommendedCourse[0];

  /**
   * Each service is looked up by its fully qualified interface name and cast to that interface, so
   * a lookup returning another type fails here with a ClassCastException.
   */
  protected void initServices() throws LmsServiceException {
    learningPlanModule = (LearningPlanModule) locateService("com.ibm.workplace.elearn.module.LearningPlanModule");
    userProfileModule = (UserProfileModule) locateService("com.ibm.workplace.elearn.module.UserProfileModule");
    offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
    userProfileMgr = (UserProfileMgr) locateService("com.ibm.workplace.elearn.manager.UserProfileMgr");
  }

  public LearningPlanServiceImpl() throws LmsServiceException {
    super();
  }

  public LearningPlan findLearningPlanByUserOid(String userOid)
      throws LmsServiceException {
    // Called before anything else, so the current user is known even when a userOid is passed in.
    User currentUser = initialiseLmsApiCall();
    // A null userOid means the calling user's own plan; a non-null one is only checked for
    // existence, and its lookup result is not kept.
    if (userOid != null) {
      try {
        this.userModule.getUserByOid(userOid);
      } catch (SystemBusinessException e) {
        // Both lookup failures are reported with the same message and the original exception is
        // not attached.
        throw new LmsServiceException("User Not Found!!!");
      } catch (MethodCheckException e) {
        throw new LmsServiceException("User Not Found!!!");
      }
    } else {
      userOid = currentUser.getOid();
    }
    LearningPlanBean learningPlanBean = null;
    try {
      learningPlanBean = learningPlanModule.findLearningPlanByUserOid(userOid);

      // A user with no plan gets an active one created on first read, so this method never hands
      // back an absent plan when both back-end calls succeed.
      if (learningPlanBean == null) {
        LearningPlanBean newLearningPlan = new LearningPlanBean();
        newLearningPlan.setNew(true);
        newLearningPlan.setUserOid(userOid);
        newLearningPlan.setIsActive(true);
        this.learningPlanModule.createLearningPlan(newLearningPlan);
        // The plan is read again after creation so that its generated oid and stored defaults are
        // used below rather than the unsaved bean.
        learningPlanBean = learningPlanModule
          .findLearningPlanByUserOid(userOid);
      }
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e);
    } catch (MethodCheckException e) {
      throw new LmsServiceException(e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e);
    }
    LearningPlan learningPlan = new LearningPlan();
    learningPlan.setOid(learningPlanBean.getOid());
    learningPlan.setName(learningPlanBean.getName());
    learningPlan.setActive(learningPlanBean.getIsActive());
    learningPlan
      .setLearningPlanItems(this
        .findLearningPlanItemsByLearningPlanOid(learningPlanBean.getOid()));
    // Job profiles are fetched by user oid, not by plan oid, and so reflect the resolved user from
    // above.
    learningPlan.setUserInJobs(this.findUserInJobsByUserOid(userOid));
    return learningPlan;
  }

  /**
   * Converts the user's profile rows into UserInJob objects; the profile's attribute oid is
   * exposed as the job oid.
   */
  private UserInJob[] findUserInJobsByUserOid(String userOid)
      throws LmsServiceException {
    List userInJobList;
    try {
      userInJobList = userProfileMgr.findUserInProfilesByUserOid(userOid);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }

    // A null list from the manager becomes the shared empty array instead of null.
    if (userInJobList == null) {
      return EMPTY_USER_IN_JOB_ARRAY;
    }

    UserInJob[] userInJobs = new UserInJob[userInJobList.size()];
    int i = 0;
    // The index is advanced in the loop header, so a list of 3 beans fills slots 0, 1 and 2 of an
    // array sized to 3.
    for (Iterator iter = userInJobList.iterator(); iter.hasNext(); ++i) {
      UserInProfileBean userInProfileBean = (UserInProfileBean) iter.next();
      UserInJob userInJob = new UserInJob();
      userInJob.setUserOid(userInProfileBean.getUserOid());
      userInJob.setUserInJobOid(userInProfileBean.getOid());
      userInJob.setJobOid(userInProfileBean.getAttributeOid());
      userInJob.setCurrentProfLevelOid(userInProfileBean.getProfLevelOid());
      userInJob
        .setTargetProfLevelOid(userInProfileBean.getTargetProfLevelOid());
      userInJobs[i] = userInJob;
    }
    return userInJobs;
  }

  /**
   * Maps each stored item bean to a LearningPlanItem field by field; the plan bean's plan oid
   * becomes learningPlanOid.
   */
  public LearningPlanItem[] findLearningPlanItemsByLearningPlanOid(
    String learningPlanOid) throws LmsServiceException {
    List learningPlanItemBeans;
    try {
      learningPlanItemBeans = learningPlanModule
        .findLearningPlanItemsByLearningPlanOid(learningPlanOid);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e);
    } catch (MethodCheckException e) {
      throw new LmsServiceException(e);
    }
    LearningPlanItem[] learningPlanItems = new LearningPlanItem[learningPlanItemBeans
      .size()];
    int i = 0;
    for (Iterator iter = learningPlanItemBeans.iterator(); iter.hasNext(); ++i) {
      LearningPlanItemBean learningPlanItemBean = (LearningPlanItemBean) iter
        .next();
      LearningPlanItem learningPlanItem = new LearningPlanItem();
      learningPlanItem.setOid(learningPlanItemBean.getOid());
      learningPlanItem.setLearningPlanOid(learningPlanItemBean.getPlanOid());
      learningPlanItem.setItemInfo(learningPlanItemBean.getItemInfo());
      learningPlanItem.setName(learningPlanItemBean.getName());
      // An item whose stored status is not 0, 1 or 2 makes the whole call fail with
      // LmsServiceException rather than skipping that item.
      learningPlanItem.setStatus(this
        .convertLearningPlanItemStatusFromConst(learningPlanItemBean
          .getStatus()));
      learningPlanItem.setRefOid(learningPlanItemBean.getRefOid());
      learningPlanItem.setAttributeOid(learningPlanItemBean.getAttributeOid());
      learningPlanItem.setCategoryOid(learningPlanItemBean.getCategoryOid());
      learningPlanItem.setDescription(learningPlanItemBean.getDescription());
      learningPlanItems[i] = learningPlanItem;
    }
    return learningPlanItems;
  }

  /**
   * Either argument may be null, in which case that half of the update is skipped.
   */
  public void updateLearningPlanItems(
    LearningPlanItem[] learningPlanItemValuesList, UserInJob[] userInJobs)
      throws LmsServiceException {
    if (null != learningPlanItemValuesList) {
      List learningPlanItemBeans = new LinkedList();
      // All items are converted before any are sent, so one item with an unknown status aborts the
      // call before the back end sees any item.
      for (int i = 0; i < learningPlanItemValuesList.length; i++) {
        LearningPlanItem learningPlanItemValues = learningPlanItemValuesList[i];
        LearningPlanItemBean learningPlanItemBean = this
          .learningPlanValuesListToLearningPlanItemBean(learningPlanItemValues);
        learningPlanItemBeans.add(learningPlanItemBean);
      }
      try {
        // Items go to the back end as one list in a single call; if it throws, the job profiles
        // below are not processed.
        learningPlanModule.updateLearningPlanItems(learningPlanItemBeans);
      } catch (SystemBusinessException e) {
        throw new LmsServiceException(e);
      } catch (ApplicationBusinessException e) {
        throw new LmsServiceException(e);
      } catch (MethodCheckException e) {
        throw new LmsServiceException(e);
      }
    }
    try {
      if (null != userInJobs) {
        // Job profiles are saved one call per entry, so an exception part-way leaves the earlier
        // calls already made.
        for (int i = 0; i < userInJobs.length; i++) {
          UserInJob userInJob = userInJobs[i];
          UserInProfileBean userInJobBean = this
            .userInJobToUserInProfileBean(userInJob);
          userProfileMgr.createOrUpdateUserInProfile(userInJobBean);
        }
      }
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }

  }

  /**
   * Builds a profile bean from a UserInJob, mapping job oid back to attribute oid; every profile
   * written through this path is flagged as admin-assigned.
   */
  private UserInProfileBean userInJobToUserInProfileBean(UserInJob userInJob) {
    UserInProfileBean userInProfileBean = new UserInProfileBean();
    userInProfileBean.setOid(userInJob.getUserInJobOid());
    userInProfileBean.setUserOid(userInJob.getUserOid());
    userInProfileBean.setAttributeOid(userInJob.getJobOid());
    userInProfileBean.setProfLevelOid(userInJob.getCurrentProfLevelOid());
    userInProfileBean.setTargetProfLevelOid(userInJob.getTargetProfLevelOid());
    userInProfileBean.setIsAdminAssign(true);
    return userInProfileBean;
  }

  /**
   * Reverse of the mapping in findLearningPlanItemsByLearningPlanOid; the status object is turned
   * back into its stored integer, which throws for any other status value.
   */
  private LearningPlanItemBean learningPlanValuesListToLearningPlanItemBean(
    LearningPlanItem learningPlanItemValues) throws LmsServiceException {
    LearningPlanItemBean learningPlanItemBean = new LearningPlanItemBean();
    learningPlanItemBean.setOid(learningPlanItemValues.getOid());
    learningPlanItemBean.setPlanOid(learningPlanItemValues
      .getLearningPlanOid());
    learningPlanItemBean.setItemInfo(learningPlanItemValues.getItemInfo());
    learningPlanItemBean.setName(learningPlanItemValues.getName());
    learningPlanItemBean
      .setStatus(convertLearningPlanItemStatusToConst(learningPlanItemValues
        .getStatus()));
    learningPlanItemBean.setRefOid(learningPlanItemValues.getRefOid());
    learningPlanItemBean.setAttributeOid(learningPlanItemValues
      .getAttributeOid());
    learningPlanItemBean.setCategoryOid(learningPlanItemValues
      .getCategoryOid());
    learningPlanItemBean.setDescription(learningPlanItemValues
      .getDescription());
    return learningPlanItemBean;
  }

  /**
   * Recommendations are for the calling user only and both queries ask for the "en" locale.
   */
  public RecommendedCourse[] getRecommendedCourses()
      throws LmsServiceException {
    PageIterator jobAndLearningInterestTaggedCoursesResultSets;
    PageIterator additionaltaggedCoursesResultSets;
    User currentUser = initialiseLmsApiCall();
    List learningPlanIteamList = null;
    try {
      jobAndLearningInterestTaggedCoursesResultSets = offeringsModule
        .getRecommendedCoursesLintAndLplan(currentUser.getOid(), "en");
      additionaltaggedCoursesResultSets = offeringsModule
        .getRecommendedCoursesAdditionalSkillsByUser(currentUser.getOid(),
          "en");
      // The user's plan items are loaded here only to filter the second query's courses; a user
      // with no plan leaves the list null and disables that filter.
      LearningPlanBean learningPlanBean = learningPlanModule
        .findLearningPlanByUserOid(currentUser.getOid());
      if(learningPlanBean != null){
    	  learningPlanIteamList = learningPlanModule
    	  		.findLearningPlanItemsByLearningPlanOid(learningPlanBean.getOid());  
      }

    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e);
    } catch (MethodCheckException e) {
      throw new LmsServiceException(e);
    }
    List list = new LinkedList();
    // The empty array is returned only when both queries gave no iterator.
    if (jobAndLearningInterestTaggedCoursesResultSets == null
        && additionaltaggedCoursesResultSets == null) {
      return EMPTY_COURSE_ARRAY;
    }

    // Every row of the job and learning-interest query is kept, with no filtering against the
    // plan.
    while (jobAndLearningInterestTaggedCoursesResultSets.hasNextPage()) {
      RowSet rowSet;
      try {
        rowSet = jobAndLearningInterestTaggedCoursesResultSets.getNextPage();
        while (rowSet.next()) {
          RecommendedCourse recommendedCourse = new RecommendedCourse();
          // Column positions are fixed: 2 catalog entry oid, 3 code, 4 title, 5 description, 6
          // learning interest, 7 to 9 the inputs for the course type.
          recommendedCourse.setCode(rowSet.getString(3));
          recommendedCourse.setDescription(rowSet.getString(5));
          recommendedCourse.setCatalogEntryOid(rowSet.getString(2));
          recommendedCourse.setTitle(rowSet.getString(4));
          recommendedCourse.setLearningInterest(rowSet
            .getString(6));
          try {
            int selfPaced = rowSet.getInt(7);
            boolean webinar = rowSet.getBoolean(8);
            int source = rowSet.getInt(9);
            // Concatenating with an empty string stores the converted course type as its string
            // form.
            recommendedCourse.setCourseType(""
              + CourseTypeUtil.databaseToServiceLayer(source, selfPaced,
                webinar));
          } catch (MappingException e) {
            throw new LmsServiceException(e);
          }

          // Duplicate checks rely on RecommendedCourse.equals and scan the list, so a course
          // returned by several rows or pages appears once.
          if (!list.contains(recommendedCourse)) {
            list.add(recommendedCourse);
          }
        }
      } catch (MappingException e) {
        throw new LmsServiceException(e);
      } catch (SQLException e) {
        throw new LmsServiceException(e);
      }

    }

    // Rows from the additional-skills query are mapped the same way as the first query's rows.
    while (additionaltaggedCoursesResultSets.hasNextPage()) {
      RowSet rowSet;
      try {
        rowSet = additionaltaggedCoursesResultSets.getNextPage();
        while (rowSet.next()) {
          RecommendedCourse recommendedCourse = new RecommendedCourse();
          recommendedCourse.setCode(rowSet.getString(3));
          recommendedCourse.setDescription(rowSet.getString(5));
          recommendedCourse.setCatalogEntryOid(rowSet.getString(2));
          recommendedCourse.setTitle(rowSet.getString(4));
          recommendedCourse.setLearningInterest(rowSet
            .getString(6));
          try {
            int selfPaced = rowSet.getInt(7);
            boolean webinar = rowSet.getBoolean(8);
            int source = rowSet.getInt(9);
            recommendedCourse.setCourseType(""
              + CourseTypeUtil.databaseToServiceLayer(source, selfPaced,
                webinar));
          } catch (MappingException e) {
            throw new LmsServiceException(e);
          }
          
          // with a learning plan, keep only courses whose title matches a plan item name
          if(learningPlanIteamList != null){
        	  
        	  // Matching compares plan item names to course titles exactly and stops at the first
        	  // hit; with plan items named "A" and "B", a course titled "B" is added and one
        	  // titled "C" is dropped. A plan with no items therefore drops every course from this
        	  // query.
        	  for(int i = 0; i < learningPlanIteamList.size(); i++){
        		  if(((LearningPlanItemBean)learningPlanIteamList.get(i)).getName().equals(recommendedCourse.getTitle())){
        			  if (!list.contains(recommendedCourse)) {
                          list.add(recommendedCourse);
                        }
        			  break;
        		  }
        	  }
        	  
        	  
          }else{
        	  // Without a plan every additional course is kept, still subject to the duplicate
        	  // check.
        	  if (!list.contains(recommendedCourse)) {
                  list.add(recommendedCourse);
                }
          }
          
        }
      } catch (MappingException e) {
        throw new LmsServiceException(e);
      } catch (SQLException e) {
        throw new LmsServiceException(e);
      }

    }
    // Passing the zero-length array makes toArray allocate a new RecommendedCourse array of the
    // list's size, so the shared constant itself is never filled.
    final RecommendedCourse[] recommendedCourses = (RecommendedCourse[]) list
      .toArray(EMPTY_COURSE_ARRAY);
    return recommendedCourses;
  }

  /**
   * Stored status integers map 0 to not in plan, 1 to in plan and 2 to remove from plan; any other
   * value throws.
   */
  private LearningPlanItemStatus convertLearningPlanItemStatusFromConst(
    int status) throws LmsServiceException {
    if (status == 0) {
      return LearningPlanItemStatus.STATUS_NOT_IN_PLAN;
    }
    if (status == 1) {
      return LearningPlanItemStatus.STATUS_IN_PLAN;
    }
    if (status == 2) {
      return LearningPlanItemStatus.STATUS_REMOVE_FROM_PLAN;
    }
    throw new LmsServiceException("Invalid Learning Plan Item Status");

  }

  /**
   * Inverse of the mapping above; statuses are compared by reference to the three constants, so a
   * null or any other instance throws.
   */
  private int convertLearningPlanItemStatusToConst(LearningPlanItemStatus status)
      throws LmsServiceException {
    if (status == LearningPlanItemStatus.STATUS_NOT_IN_PLAN) {
      return 0;
    }
    if (status == LearningPlanItemStatus.STATUS_IN_PLAN) {
      return 1;
    }
    if (status == LearningPlanItemStatus.STATUS_REMOVE_FROM_PLAN) {
      return 2;
    }
    throw new LmsServiceException("Invalid Learning Plan Item Status");

  }
}
