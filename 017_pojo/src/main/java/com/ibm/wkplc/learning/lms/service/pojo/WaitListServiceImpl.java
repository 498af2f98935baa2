/*
 * Manages course wait lists through the enrollment module, checks offerings with the offerings
 * module and resolves users with the inherited user module. Each public call resolves the acting
 * user with initialiseLmsApiCall, mostly through getUser, which maps a null oid to that current
 * user. Named offerings are checked with getOffering before the list is read or added to. Module
 * results are copied into the service's data types: AdminEnrollUserState for additions, and
 * WaitListedUsers or WaitListedCourses for listings. A MethodCheckException becomes an
 * LmsSecurityException and a business exception an LmsServiceException, each keeping its NLS id.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.WaitListedUserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;
import com.ibm.workplace.learning.lms.data.waitlist.MoveUser;
import com.ibm.workplace.learning.lms.data.waitlist.UnmetPrerequisites;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.WaitListService;

import java.util.Iterator;
import java.util.List;

/**
 * A POJO implementation of the wait list service over the enrollment module's wait list. A null
 * user oid stands for the current user.
 */
public class WaitListServiceImpl extends BaseServiceImpl implements WaitListService {
  /**
   * Set by initServices from the service name the module declares; every wait list read and change
   * goes through it.
   */
  private EnrollmentModule enrollmentModule;

  /**
   * Used only by getOffering, to confirm that an offering exists and to read its catalog fields.
   */
  private OfferingsModule offeringsModule;

  public WaitListServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    enrollmentModule = (EnrollmentModule) locateService(EnrollmentModule.SERVICE_NAME);
    offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
  }

  /**
   * The user is resolved once and then added to each course in turn, so states[i] answers
   * courseOids[i]. A failure on one course throws, which loses the states of earlier courses
   * although those additions were already requested.
   */
  public AdminEnrollUserState[] addUserToWaitLists(String userOid, String[] courseOids)
      throws LmsSecurityException, LmsServiceException {
    User user = getUser(userOid);
    AdminEnrollUserState[] states = new AdminEnrollUserState[courseOids.length];
    for (int i = 0; i < courseOids.length; i++) {
      states[i] = addUserToWaitList(user, courseOids[i]);
    }
    return states;
  }

  public AdminEnrollUserState[] addUsersToWaitList(String[] userOids, String courseOid)
      throws LmsSecurityException, LmsServiceException {
    // With an empty userOids this is the only initialisation made, and an empty array is returned.
    initialiseLmsApiCall();
    AdminEnrollUserState[] states = new AdminEnrollUserState[userOids.length];
    for (int i = 0; i < userOids.length; i++) {
      // Each user is resolved separately, so an unknown oid stops the loop with
      // error.USER_NOT_FOUND after the earlier users were already added.
      states[i] = addUserToWaitList(getUser(userOids[i]), courseOid);
    }
    return states;
  }

  public WaitListedUsers[] getWaitListedUsersForOffering(String offeringId)
      throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Called only for its check: an unknown or null oid throws error.OFFERING_RETREIVAL_FAILURE
      // before the list is read.
      getOffering(offeringId);
      List beans = enrollmentModule.getWaitListedUsersForOffering(offeringId);
      WaitListedUsers[] users = new WaitListedUsers[beans.size()];
      int i = 0;
      for (Iterator iter = beans.iterator(); iter.hasNext(); ++i) {
        WaitListedUserBean bean = (WaitListedUserBean) iter.next();
        // The unchecked lookup can return null, for example for a user no longer found. The row
        // then carries only the oids, the list order and the total.
        User user = userModule.getUserByOid_unchecked(bean.getUserOid());
        users[i] = new WaitListedUsers();
        // Both the row's oid and its user oid are set to the user's oid.
        users[i].setOid(bean.getUserOid());
        users[i].setUserOid(bean.getUserOid());
        if (user != null) {
          users[i].setUserId(user.getUserId());
          users[i].setLdapId(user.getLdapId());
          users[i].setDistinguishedName(user.getDistinguishedName());
          users[i].setCommonName(user.getCommonName());
          users[i].setDisplayName(user.getDisplayName());
          users[i].setFirstName(user.getFirstName());
          users[i].setLastName(user.getLastName());
          users[i].setEmailAddress(user.getEmailAddress());
        }
        users[i].setOfferingOid(bean.getOfferingOid());
        users[i].setListOrder(bean.getListorder());
        // Every row repeats the list's size, so two waiting users give totalWaitListed 2 on both
        // rows.
        users[i].setTotalWaitListed(beans.size());
      }
      return users;
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public WaitListedCourses[] getCoursesForWaitListedUser(String userOid)
      throws LmsSecurityException, LmsServiceException {
    User user = getUser(userOid);
    try {
      // Unlike the instructor variant, the module takes only the user's oid here.
      return createWaitListedCourses(enrollmentModule.getCoursesForWaitListedUser(user.getOid()));
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @return the courses the user waits for whose offerings the current user teaches
   */
  public WaitListedCourses[] getCoursesForWaitListedUserByInstructor(String userOid)
      throws LmsServiceException, LmsSecurityException {
    // Taken first and used as the instructor. getUser then resolves the learner, and a null oid
    // makes the learner that same current user.
    User instructor = initialiseLmsApiCall();
    User user = getUser(userOid);
    try {
      return createWaitListedCourses(enrollmentModule.getCoursesForWaitListedUserByInstructor(user, instructor));
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public void removeUserFromWaitList(String userId, String offeringId) throws LmsSecurityException, LmsServiceException {
    // Wraps the id in a one-element array. Ids go through getUser, so they are user oids, and null
    // means the current user.
    removeUsersFromWaitList(new String[] { userId }, offeringId);
  }

  public void removeUsersFromWaitList(String[] userIds, String offeringId) throws LmsSecurityException, LmsServiceException {
    try {
      for (int i = 0; i < userIds.length; i++) {
        // A failure stops the loop, and users earlier in the array have already been removed.
        enrollmentModule.removeUserFromWaitList(getUser(userIds[i]), offeringId);
      }
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public void removeCourseFromWaitList(String userId, String offeringId) throws LmsSecurityException, LmsServiceException {
    removeCoursesFromWaitList(userId, new String[] { offeringId });
  }

  public void removeCoursesFromWaitList(String userId, String[] offeringIds) throws LmsSecurityException, LmsServiceException {
    // Resolved once for all offerings; a null id works on the current user's lists.
    User user = getUser(userId);
    try {
      for (int i = 0; i < offeringIds.length; i++) {
        // Offerings are not checked with getOffering here, unlike additions and listings.
        enrollmentModule.removeCourseFromWaitList(user.getOid(), offeringIds[i]);
      }
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public void reorderWaitList(String offeringId, String userId, int position) throws LmsSecurityException, LmsServiceException {
    MoveUser move = new MoveUser();
    // The userId is stored as the move's user oid and position as its relative move. The move is
    // then applied as a one-element batch.
    move.setUserOid(userId);
    move.setRelativeMove(position);
    changeWaitListOrder(offeringId, new MoveUser[] { move });
  }

  public void changeWaitListOrder(String offeringId, MoveUser[] move) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      for (int i = 0; i < move.length; i++) {
        // Moves run one by one in array order as separate module calls. A failure stops the loop
        // after the earlier moves were made.
        enrollmentModule.changeUserWaitListOrder(offeringId, move[i].getUserOid(), move[i].getRelativeMove());
      }
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @param userOid a user's oid, or null for the current user
   * @throws LmsServiceException error.USER_NOT_FOUND when no user has the oid
   */
  private User getUser(String userOid) throws LmsSecurityException, LmsServiceException {
    // Runs for every lookup, even when an oid is given, so each getUser call also initialises the
    // API call.
    User current = initialiseLmsApiCall();
    if (userOid == null) {
      return current;
    }
    try {
      User user = userModule.getUserByOid_unchecked(userOid);
      if (user == null) {
        // The oid is the message argument, so the localized text can name the missing user.
        throw new LmsServiceException("error.USER_NOT_FOUND", new Object[] { userOid });
      }
      return user;
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @throws LmsServiceException error.OFFERING_RETREIVAL_FAILURE when no offering has the oid
   */
  private OfferingHelper getOffering(String offeringOid) throws MethodCheckException, SystemBusinessException, LmsServiceException {
    // A null oid skips the module and gets the same not-found error as an unknown one.
    OfferingHelper offering = offeringOid == null ? null : offeringsModule.findOfferingByOid(offeringOid);
    if (offering == null) {
      throw new LmsServiceException("error.OFFERING_RETREIVAL_FAILURE", new Object[] { offeringOid });
    }
    return offering;
  }

  private AdminEnrollUserState addUserToWaitList(User user, String offeringOid) throws LmsSecurityException, LmsServiceException {
    try {
      getOffering(offeringOid);
      // The module's AdminEnrollUserState is a different class from the service's one imported
      // above, hence the full name. Each of its flags is copied across below.
      com.ibm.workplace.elearn.module.AdminEnrollUserState moduleState = enrollmentModule.addUserToWaitList(user, offeringOid);
      AdminEnrollUserState state = new AdminEnrollUserState();
      state.setSuccessful(moduleState.isSuccessful());
      state.setNotOnEnrolledList(moduleState.isNotOnEnrolledList());
      state.setAlreadyEnrolled(moduleState.isAlreadyEnrolled());
      state.setEnrolledInSimilarOffering(moduleState.isEnrolledInSimilarOffering());
      state.setPendingApproval(moduleState.isPendingApproval());
      state.setMessage(moduleState.getMessage());
      state.setBeforeRegistrationPeriod(moduleState.isBeforeRegistrationPeriod());
      state.setAfterRegistrationPeriod(moduleState.isAfterRegistrationPeriod());
      state.setOfferingFull(moduleState.isOfferingFull());
      List unmet = moduleState.getUnmetPrerequisites();
      // A null list leaves the state's prerequisites unset rather than empty. Otherwise each
      // element becomes a refOid through String.valueOf, so a list of two oids gives two
      // UnmetPrerequisites in list order.
      if (unmet != null) {
        UnmetPrerequisites[] prerequisites = new UnmetPrerequisites[unmet.size()];
        for (int i = 0; i < prerequisites.length; i++) {
          prerequisites[i] = new UnmetPrerequisites();
          prerequisites[i].setRefOid(String.valueOf(unmet.get(i)));
        }
        state.setUnmetPrerequisites(prerequisites);
      }
      return state;
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @param beans WaitListedUserBeans, one for each offering
   */
  private WaitListedCourses[] createWaitListedCourses(List beans)
      throws MethodCheckException, ApplicationBusinessException, SystemBusinessException, LmsServiceException {
    WaitListedCourses[] courses = new WaitListedCourses[beans.size()];
    int i = 0;
    for (Iterator iter = beans.iterator(); iter.hasNext(); ++i) {
      WaitListedUserBean bean = (WaitListedUserBean) iter.next();
      // Each course's offering is read again here, and one missing offering throws, so no courses
      // are returned at all.
      OfferingHelper offering = getOffering(bean.getOfferingOid());
      courses[i] = new WaitListedCourses();
      courses[i].setOfferingOid(bean.getOfferingOid());
      courses[i].setCatalogEntryOid(offering.getCatalogentryOid());
      courses[i].setCode(offering.getCode());
      courses[i].setTitle(offering.getTitle());
      courses[i].setDescription(offering.getDescription());
      // Costs one more wait list query per course, so n courses make n extra module reads.
      courses[i].setTotalWaitListed(enrollmentModule.getWaitListedUsersForOffering(bean.getOfferingOid()).size());
    }
    return courses;
  }
}
