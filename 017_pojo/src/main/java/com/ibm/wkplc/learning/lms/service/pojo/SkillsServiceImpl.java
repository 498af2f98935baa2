/*
 * Maps skills, jobs, proficiency sets and their links onto the user profile module and manager,
 * the proficiency module and set manager, and the offerings module, all located in initServices.
 * Each public method starts with initialiseLmsApiCall; deleteProficiencySet reaches it through
 * isProfSetAssociatedToAttribute. Methods such as updateSkill, getJob and deleteJob resolve an oid
 * through findProfile, findCategory or findProficiencySet, which turn a null or unknown oid into
 * an LmsServiceException. Static helpers copy fields between service objects and beans. Module
 * LMSExceptions go through serviceException, while MappingException and SQLException from the
 * managers are wrapped directly. Job objects are built by UserJobsServiceImpl's static createJobs
 * and createJob.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.learningapi.beans.SearchCategoriesCriteriaElement;
import com.ibm.workplace.elearn.learningapi.beans.SearchSkillsCriteriaElement;
import com.ibm.workplace.elearn.manager.ProficiencySetMgr;
import com.ibm.workplace.elearn.manager.UserProfileMgr;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryHelper;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ProficiencyModule;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LMSException;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkillRequiredType;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A POJO implementation of the skills service over the user profile and proficiency modules: a
 * skill is a user profile, a job a user profile category, a skill in a job the profile's entry in
 * the category, and the courses of a skill the catalog entries in its profile.
 */
public class SkillsServiceImpl extends BaseServiceImpl implements SkillsServiceDelegate {
  private UserProfileModule userProfileModule;

  /**
   * The manager calls are lookups of the links from skills to users, catalog entries or jobs. They
   * throw MappingException and SQLException, which the methods using them wrap into
   * LmsServiceException.
   */
  private UserProfileMgr userProfileMgr;

  private ProficiencyModule proficiencyModule;

  private ProficiencySetMgr proficiencySetMgr;

  private OfferingsModule offeringsModule;

  public SkillsServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    userProfileModule = (UserProfileModule) locateService("com.ibm.workplace.elearn.module.UserProfileModule");
    userProfileMgr = (UserProfileMgr) locateService("com.ibm.workplace.elearn.manager.UserProfileMgr");
    proficiencyModule = (ProficiencyModule) locateService("com.ibm.workplace.elearn.module.ProficiencyModule");
    proficiencySetMgr = (ProficiencySetMgr) locateService("com.ibm.workplace.elearn.manager.ProficiencySetMgr");
    offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
  }

  /**
   * @param name a name pattern ('*' and '?' are wildcards; "first, last" searches both)
   */
  public com.ibm.workplace.learning.lms.data.common.User[] searchUsersByName(String name) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // userModule comes from the base class, and a null result is treated as an empty list.
      List beans = userModule.searchUsersByName(name);
      int size = beans == null ? 0 : beans.size();
      com.ibm.workplace.learning.lms.data.common.User[] users = new com.ibm.workplace.learning.lms.data.common.User[size];
      for (int i = 0; i < size; i++) {
        UserBean bean = (UserBean) beans.get(i);
        users[i] = new com.ibm.workplace.learning.lms.data.common.User();
        users[i].setOid(bean.getOid());
        users[i].setUserId(bean.getUserId());
        users[i].setLdapId(bean.getLdapId());
        users[i].setDistinguishedName(bean.getDistinguishedName());
        users[i].setCommonName(bean.getCommonName());
        users[i].setDisplayName(bean.getDisplayName());
        users[i].setFirstName(bean.getFirstName());
        users[i].setLastName(bean.getLastName());
        users[i].setEmailAddress(bean.getEmailAddress());
      }
      return users;
    } catch (LMSException e) {
      // serviceException either throws the security exception itself or returns the service
      // exception for this throw.
      throw serviceException(e);
    }
  }

  public Skill[] searchSkillsByName(String name) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Passing no user skill set leaves every returned skill with userIn false.
      return createSkills(userProfileModule.searchProfilesByName(name), null);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public Skill[] searchSkillsByCriteria(SearchSkillsCriteria searchCriteria) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    SearchSkillsCriteriaElement criteria = new SearchSkillsCriteriaElement();
    // an empty field of the search form is no criterion (the finder matches an empty vendor id
    // exactly, and looks for the text in the fields that no criterion names)
    criteria.setMOid(given(searchCriteria.getOid()));
    criteria.setMSkillId(given(searchCriteria.getId()));
    criteria.setMVendorId(given(searchCriteria.getVendorId()));
    criteria.setMName(given(searchCriteria.getName()));
    criteria.setMDescription(given(searchCriteria.getDescription()));
    criteria.setMProfSetOid(given(searchCriteria.getProfSetOid()));
    criteria.setMValueForAll(given(searchCriteria.getValueForAll()));
    try {
      // no match is no array, as the callers (written to the web service) take it
      Skill[] skills = createSkills(userProfileModule.searchProfilesByCriteria(criteria), null);
      return skills.length == 0 ? null : skills;
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public void createSkill(Skill skill) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    UserProfileBean bean = new UserProfileBean();
    bean.setNew(true);
    // setProfile copies the skill's fields but not its oid; the oid comes from the bean after
    // creation.
    setProfile(bean, skill);
    try {
      userProfileModule.createUserProfile(bean);
    } catch (LMSException e) {
      throw serviceException(e);
    }
    // The new oid is copied back outside the try, so this runs only when creation did not throw.
    skill.setOid(bean.getOid());
  }

  public void updateSkill(Skill object) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Loading the stored bean first makes an unknown oid fail with error.SKILL_NOT_FOUND, and
      // fields that setProfile does not set keep their stored values.
      UserProfileBean bean = findProfile(object.getOid());
      setProfile(bean, object);
      userProfileModule.updateUserProfile(bean);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public void deleteSkill(String skillOid) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Called only for its check, so an unknown skill throws instead of reaching the delete.
      findProfile(skillOid);
      userProfileModule.deleteUserProfileByOID(skillOid);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill object) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    CatalogEntryInProfileBean bean = new CatalogEntryInProfileBean();
    bean.setNew(true);
    // Fills the entry oid, skill oid, level and required type on the new link.
    setCatalogEntryInProfile(bean, object);
    try {
      // the module links the skill to the entry by their oids alone (once, however often it is
      // asked); the link then takes the level and the kind of requirement
      userProfileModule.createCatalogEntryInProfile(bean);
      // The stored link for the pair is fetched and filled again, so the update carries the level
      // and type.
      bean = findCatalogEntryInProfile(object.getSkillOid(), object.getCatalogEntryOid());
      setCatalogEntryInProfile(bean, object);
      userProfileModule.updateCatalogEntryInProfile(bean);
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
    // The stored link's oid is written back onto the caller's object, which is also returned.
    object.setCatalogEntryInSkillOid(bean.getOid());
    return object;
  }

  public void updateCatalogEntryInSkill(CatalogEntryInSkill object) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Looks the link up by its own oid; a null result becomes error.CATENTRY_RETREIVAL_FAILURE
      // below.
      CatalogEntryInProfileBean bean = userProfileMgr.findCatalogEntryInProfileByOID(object.getCatalogEntryInSkillOid());
      if (bean == null) {
        throw new LmsServiceException("error.CATENTRY_RETREIVAL_FAILURE", new Object[] { object.getCatalogEntryInSkillOid() });
      }
      setCatalogEntryInProfile(bean, object);
      userProfileModule.updateCatalogEntryInProfile(bean);
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  /**
   * @param object the link by its oid, or (as the portlets name it) by its skill and catalog entry
   */
  public void deleteCatalogEntryInSkill(CatalogEntryInSkill object) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      String oid = object.getCatalogEntryInSkillOid();
      // Without a link oid, the pair is searched. When no link matches, the method returns with
      // nothing deleted and no error, so a pair that was never linked is a no-op.
      if (oid == null) {
        CatalogEntryInProfileBean bean = findCatalogEntryInProfile(object.getSkillOid(), object.getCatalogEntryOid());
        if (bean == null) {
          return;
        }
        oid = bean.getOid();
      }
      userProfileModule.deleteCatalogEntryInProfileByOID(oid);
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  public void assignSkills(String[] userOids, String[] skillOids) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // toList copies both arrays into lists in the same order; every listed skill goes to every
      // listed user.
      userProfileModule.addProfilesToUsers(toList(userOids), toList(skillOids), false);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * Gives the user each skill marked userIn and takes away the others; null entries are skipped.
   *
   * @param userOid the user's oid; null or empty for the current user
   */
  public void saveSkillAssignments(String userOid, Skill[] assignedSkills) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    List userOids = new ArrayList(1);
    // Exactly one user is affected: the given oid, or the caller's when it is null or empty.
    userOids.add(userOid == null || userOid.length() == 0 ? user.getOid() : userOid);
    List added = new ArrayList();
    List removed = new ArrayList();
    for (int i = 0; i < assignedSkills.length; i++) {
      // Non-null skills are split by isUserIn. For example, skills A (in), null, B (out) give
      // added [A] and removed [B].
      if (assignedSkills[i] != null) {
        (assignedSkills[i].isUserIn() ? added : removed).add(assignedSkills[i].getOid());
      }
    }
    try {
      // Empty lists skip their module calls; additions are applied before removals.
      if (added.size() > 0) {
        userProfileModule.addProfilesToUsers(userOids, added, false);
      }
      if (removed.size() > 0) {
        userProfileModule.removeProfilesFromUsers(userOids, removed, false);
      }
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public void unassignSkills(String[] userIds, String[] skillOids) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The user and skill arrays are passed in order as lists, as in assignSkills.
      userProfileModule.removeProfilesFromUsers(toList(userIds), toList(skillOids), false);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @return the skills that the user added, not those an administrator assigned
   */
  public Skill[] getAdditionalSkills(String userId) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    try {
      List profiles = new ArrayList();
      // A null userId means the caller's own links.
      Iterator iter = userProfileMgr.findUserInProfilesByUserOid(userId == null ? user.getOid() : userId).iterator();
      while (iter.hasNext()) {
        UserInProfileBean userInProfile = (UserInProfileBean) iter.next();
        // Only links not flagged as assigned by an administrator are kept. Each link's attribute
        // oid is resolved through findProfile, so a link to a missing skill throws
        // error.SKILL_NOT_FOUND.
        if (!userInProfile.getIsAdminAssign()) {
          profiles.add(findProfile(userInProfile.getAttributeOid()));
        }
      }
      Skill[] skills = createSkills(profiles, null);
      for (int i = 0; i < skills.length; i++) {
        // Every returned skill is marked userIn, since each one comes from the user's own links.
        skills[i].setUserIn(true);
      }
      return skills;
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  public ProficiencySet[] getAllProficiencySets() throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      List beans = proficiencyModule.findAllProficiencySets();
      ProficiencySet[] sets = new ProficiencySet[beans.size()];
      for (int i = 0; i < sets.length; i++) {
        // Sets keep the module's order, and createProficiencySet loads each set's levels with one
        // extra module call per set.
        sets[i] = createProficiencySet((ProficiencySetBean) beans.get(i));
      }
      return sets;
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public ProficiencySet getProficiencySet(String proficiencySetOid) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      return createProficiencySet(findProficiencySet(proficiencySetOid));
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public ProficiencyLevel[] getProficiencyLevels(String proficiencySetOid) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The set is resolved first, so a null or unknown oid throws error.PROFICIENCY_SET_NOT_FOUND
      // before the levels are read.
      return createProficiencyLevels(proficiencyModule.findProficiencyLevelsByProficiencySetOid(findProficiencySet(proficiencySetOid).getOid()));
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public void createProficiencySet(ProficiencySet proficiencySet) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    ProficiencySetBean bean = new ProficiencySetBean();
    bean.setNew(true);
    bean.setSetId(proficiencySet.getId());
    bean.setVendorId(proficiencySet.getVendorId());
    bean.setName(proficiencySet.getName());
    try {
      proficiencyModule.createProficiencySet(bean);
      // The oid is copied before the levels are saved, so the levels are created under the new set
      // and get their own oids in place.
      proficiencySet.setOid(bean.getOid());
      saveProficiencyLevels(bean.getOid(), proficiencySet.getProficiencyLevels());
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * Stores the set's name and its levels: a level without an oid is created, one marked for
   * deletion deleted, and the others updated.
   */
  public void updateProficiencySet(ProficiencySet proficiencySet) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The stored set is loaded, so a null or unknown oid throws before anything is written.
      ProficiencySetBean bean = findProficiencySet(proficiencySet.getOid());
      bean.setSetId(proficiencySet.getId());
      bean.setVendorId(proficiencySet.getVendorId());
      bean.setName(proficiencySet.getName());
      proficiencyModule.updateProficiencySet(bean);
      // Levels are saved after the set's own fields, through the same create, delete or update
      // rules used on creation.
      saveProficiencyLevels(bean.getOid(), proficiencySet.getProficiencyLevels());
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @return false, leaving the set, when a skill uses it
   */
  public boolean deleteProficiencySet(String proficiencySetOid) throws LmsSecurityException, LmsServiceException {
    // This check also runs initialiseLmsApiCall, which this method does not call itself. When a
    // skill uses the set, nothing is deleted.
    if (isProfSetAssociatedToAttribute(proficiencySetOid)) {
      return false;
    }
    try {
      ProficiencySetBean bean = findProficiencySet(proficiencySetOid);
      // The set's levels are deleted before the set itself.
      proficiencyModule.deleteProficiencyLevelsByProficiencySetOid(proficiencySetOid);
      proficiencyModule.deleteProficiencySet(bean);
    } catch (LMSException e) {
      throw serviceException(e);
    }
    return true;
  }

  public Job[] searchJobsByName(String name) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      return UserJobsServiceImpl.createJobs(userProfileModule.searchCategoriesByName(name));
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public Job[] searchJobsByCriteria(SearchJobsCriteria searchCriteria) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    SearchCategoriesCriteriaElement criteria = new SearchCategoriesCriteriaElement();
    // Unlike searchSkillsByCriteria, these fields are passed as given, with empty text left as is.
    criteria.setMjobid(searchCriteria.getJobId());
    criteria.setMname(searchCriteria.getName());
    criteria.setMdescription(searchCriteria.getDescription());
    try {
      // no match is no array, as the callers (written to the web service) take it
      Job[] jobs = UserJobsServiceImpl.createJobs(userProfileModule.searchCategoriesByCriteria(criteria));
      return jobs.length == 0 ? null : jobs;
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @return the job with its skills
   */
  public Job getJob(String jobOid) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The helper carries both the category bean and its list of skill profiles.
      UserProfileCategoryHelper helper = findCategory(jobOid);
      Job job = UserJobsServiceImpl.createJob(helper.getUserProfileCategory());
      job.setSkillsInJob(createSkillsInJob(helper));
      return job;
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  public Job[] getAllJobs() throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      return UserJobsServiceImpl.createJobs(userProfileModule.findAllProfileCategories());
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @return the courses of the job's skills, each once
   */
  public Course[] getJobRecommendedCourses(String jobId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      List courses = new ArrayList();
      Set found = new HashSet();
      // One found set is shared across all the job's skills, so each catalog entry appears once.
      // For example, skill S1 with C1 and C2 and skill S2 with C2 and C3 give C1, C2, C3.
      for (Iterator iter = findCategory(jobId).getUserProfiles().iterator(); iter.hasNext();) {
        addCourses(courses, found, ((UserProfileBean) iter.next()).getOid(), null);
      }
      return (Course[]) courses.toArray(new Course[courses.size()]);
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  /**
   * @return the job's skills, marked userIn where the current user has them
   */
  public Skill[] getSkillsForUserByJob(String jobId) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    try {
      Set userSkillOids = new HashSet();
      // Collects the oids of the caller's skills for the membership test below.
      for (Iterator iter = userProfileModule.findUserProfilesByUser(user.getOid()).iterator(); iter.hasNext();) {
        userSkillOids.add(((UserProfileBean) iter.next()).getOid());
      }
      // A job skill is marked userIn when its oid is among the caller's. For example, job skills A
      // and B with the caller holding B give A false and B true.
      return createSkills(findCategory(jobId).getUserProfiles(), userSkillOids);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @param userId a job's oid
   * @return whether a user has one of the job's skills
   */
  public boolean isUserAssociatedWithJob(String userId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Returns true at the first skill with at least one user; a job without skills gives false.
      for (Iterator iter = findCategory(userId).getUserProfiles().iterator(); iter.hasNext();) {
        if (userModule.findUsersByProfile(((UserProfileBean) iter.next()).getOid()).getNumRecs() > 0) {
          return true;
        }
      }
      return false;
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @param userId a skill's oid
   * @return whether a user has the skill
   */
  public boolean isUserAssociatedWithSkill(String userId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // findProfile makes an unknown skill throw error.SKILL_NOT_FOUND instead of counting users.
      return userModule.findUsersByProfile(findProfile(userId).getOid()).getNumRecs() > 0;
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @return whether a skill uses the proficiency set
   */
  public boolean isProfSetAssociatedToAttribute(String id) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The set manager's check throws MappingException or SQLException, which are wrapped here.
      return proficiencySetMgr.isProfSetAssociatedToAttribute(id);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  public SkillInJob[] getSkillsInJob(String jobId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      return createSkillsInJob(findCategory(jobId));
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  /**
   * As the callers pass them: a proficiency level's oid (null for every level) and a skill's oid.
   *
   * @return the courses of the skill at the level
   */
  public Course[] getAssociatedCourses(String proficiencyLevelOid, String skillOid) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      List courses = new ArrayList();
      // A fresh found set is used, so duplicates are dropped only within this one skill's links.
      addCourses(courses, new HashSet(), findProfile(skillOid).getOid(), proficiencyLevelOid);
      return (Course[]) courses.toArray(new Course[courses.size()]);
    } catch (LMSException e) {
      throw serviceException(e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
  }

  public Job[] findJobsBySkillOid(String skillId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      List jobs = new ArrayList();
      for (Iterator iter = userProfileModule.findAllProfileCategories().iterator(); iter.hasNext();) {
        UserProfileCategoryBean category = (UserProfileCategoryBean) iter.next();
        // Each category is fetched again as a helper to read its skills. The inner loop stops at
        // the first match, so a job is added at most once; a skill in no job gives an empty array.
        for (Iterator profiles = findCategory(category.getOid()).getUserProfiles().iterator(); profiles.hasNext();) {
          if (((UserProfileBean) profiles.next()).getOid().equals(skillId)) {
            jobs.add(category);
            break;
          }
        }
      }
      // The list holds category beans in the module's order.
      return UserJobsServiceImpl.createJobs(jobs);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public void createJob(Job object) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    UserProfileCategoryBean bean = new UserProfileCategoryBean();
    bean.setNew(true);
    setCategory(bean, object);
    try {
      userProfileModule.createUserProfileCategory(bean);
      // The oid is set before the skill links are saved, so they attach to the new job.
      object.setOid(bean.getOid());
      saveSkillsInJob(bean.getOid(), object.getSkillsInJob());
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * Stores the job's fields and its skills: a skill marked for deletion is taken out, the others
   * are stored with their level and weight.
   */
  public void updateJob(Job object) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The category bean is taken from the helper, so an unknown job throws error.JOB_NOT_FOUND
      // before any write.
      UserProfileCategoryBean bean = findCategory(object.getOid()).getUserProfileCategory();
      setCategory(bean, object);
      userProfileModule.updateUserProfileCategory(bean);
      saveSkillsInJob(bean.getOid(), object.getSkillsInJob());
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  public void deleteJob(String id) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // Called only for its check, so an unknown job throws instead of reaching the delete.
      findCategory(id);
      userProfileModule.deleteUserProfileCategoryByOID(id);
    } catch (LMSException e) {
      throw serviceException(e);
    }
  }

  /**
   * @return the link of the skill to the catalog entry, or null
   */
  private CatalogEntryInProfileBean findCatalogEntryInProfile(String skillOid, String catalogEntryOid) throws MappingException, SQLException {
    for (Iterator iter = userProfileMgr.findCatalogEntryInProfilesByProfileOID(skillOid).iterator(); iter.hasNext();) {
      CatalogEntryInProfileBean entry = (CatalogEntryInProfileBean) iter.next();
      // Compares against each of the skill's links in turn and returns the first one with the
      // catalog entry oid.
      if (entry.getCatalogentryOid().equals(catalogEntryOid)) {
        return entry;
      }
    }
    return null;
  }

  /**
   * @throws LmsServiceException error.SKILL_NOT_FOUND when no skill has the oid
   */
  private UserProfileBean findProfile(String skillOid) throws LMSException, LmsServiceException {
    // A null oid skips the module call and counts as not found; findCategory and
    // findProficiencySet below follow the same rule.
    UserProfileBean bean = skillOid == null ? null : userProfileModule.findUserProfileByOID(skillOid);
    if (bean == null) {
      throw new LmsServiceException("error.SKILL_NOT_FOUND", new Object[] { skillOid });
    }
    return bean;
  }

  /**
   * @throws LmsServiceException error.JOB_NOT_FOUND when no job has the oid
   */
  private UserProfileCategoryHelper findCategory(String jobOid) throws LMSException, LmsServiceException {
    UserProfileCategoryHelper helper = jobOid == null ? null : userProfileModule.findUserProfileCategoryByOID(jobOid);
    if (helper == null) {
      throw new LmsServiceException("error.JOB_NOT_FOUND", new Object[] { jobOid });
    }
    return helper;
  }

  /**
   * @throws LmsServiceException error.PROFICIENCY_SET_NOT_FOUND when no set has the oid
   */
  private ProficiencySetBean findProficiencySet(String proficiencySetOid) throws LMSException, LmsServiceException {
    ProficiencySetBean bean = proficiencySetOid == null ? null : proficiencyModule.findProficiencySetByOid(proficiencySetOid);
    if (bean == null) {
      throw new LmsServiceException("error.PROFICIENCY_SET_NOT_FOUND", new Object[] { proficiencySetOid });
    }
    return bean;
  }

  private static LmsServiceException serviceException(LMSException e) throws LmsSecurityException {
    // A MethodCheckException is thrown from here as an LmsSecurityException. Any other
    // LMSException is returned, so the caller's throw statement ends the method.
    if (e instanceof MethodCheckException) {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    return new LmsServiceException(e.getNLSID(), e);
  }

  private static String given(String criterion) {
    // An empty or null criterion becomes null; any other text passes unchanged.
    return criterion == null || criterion.length() == 0 ? null : criterion;
  }

  private static List toList(String[] values) {
    // Sized to the array and filled in order, so the lists match the arrays index for index.
    List list = new ArrayList(values.length);
    for (int i = 0; i < values.length; i++) {
      list.add(values[i]);
    }
    return list;
  }

  private static void setProfile(UserProfileBean bean, Skill skill) {
    bean.setSkillId(skill.getId());
    bean.setVendorId(skill.getVendorId());
    bean.setName(skill.getName());
    bean.setDescription(skill.getDescription());
    bean.setProfSetOid(skill.getProficiencySetOid());
    bean.setIsSystem(skill.isSystem());
    bean.setAdminFlag(skill.isAdminAssign());
  }

  private static void setCategory(UserProfileCategoryBean bean, Job job) {
    bean.setJobId(job.getJobId());
    bean.setVendorId(job.getVendorId());
    bean.setName(job.getName());
    bean.setDescription(job.getDescription());
  }

  private static void setCatalogEntryInProfile(CatalogEntryInProfileBean bean, CatalogEntryInSkill object) {
    bean.setCatalogentryOid(object.getCatalogEntryOid());
    bean.setAttributeOid(object.getSkillOid());
    bean.setProfLevelOid(object.getProficiencyLevelOid());
    CatalogEntryInSkillRequiredType type = object.getRequiredType();
    // Autoenroll and plan map to their bean types; any other value, null included, is stored as
    // recommend.
    if (CatalogEntryInSkillRequiredType.REQUIRED_TYPE_AUTOENROLL.equals(type)) {
      bean.setIsRequired(CatalogEntryInProfileBean.TYPE_AUTOENROLL);
    } else if (CatalogEntryInSkillRequiredType.REQUIRED_TYPE_PLAN.equals(type)) {
      bean.setIsRequired(CatalogEntryInProfileBean.TYPE_PLAN);
    } else {
      bean.setIsRequired(CatalogEntryInProfileBean.TYPE_RECOMMEND);
    }
  }

  /**
   * @param profiles UserProfileBeans
   * @param userSkillOids the oids of the skills to mark userIn, or null
   */
  private static Skill[] createSkills(List profiles, Set userSkillOids) {
    // A null profile list gives an empty array.
    int size = profiles == null ? 0 : profiles.size();
    Skill[] skills = new Skill[size];
    for (int i = 0; i < size; i++) {
      skills[i] = new Skill();
      setSkill(skills[i], (UserProfileBean) profiles.get(i));
      // userIn is true only when a set is given and holds the skill's oid.
      skills[i].setUserIn(userSkillOids != null && userSkillOids.contains(skills[i].getOid()));
    }
    return skills;
  }

  private static void setSkill(Skill skill, UserProfileBean bean) {
    skill.setOid(bean.getOid());
    skill.setId(bean.getSkillId());
    skill.setVendorId(bean.getVendorId());
    skill.setName(bean.getName());
    skill.setDescription(bean.getDescription());
    skill.setProficiencySetOid(bean.getProfSetOid());
    skill.setSystem(bean.getIsSystem());
    skill.setAdminAssign(bean.getAdminFlag());
  }

  private SkillInJob[] createSkillsInJob(UserProfileCategoryHelper helper) throws MappingException, SQLException {
    List profiles = helper.getUserProfiles();
    SkillInJob[] skills = new SkillInJob[profiles.size()];
    for (int i = 0; i < skills.length; i++) {
      UserProfileBean profile = (UserProfileBean) profiles.get(i);
      skills[i] = new SkillInJob();
      // setSkill accepts a SkillInJob, so the common skill fields are filled the same way as for a
      // plain skill.
      setSkill(skills[i], profile);
      // One link lookup per skill reads the level, level info and weight. Without a link these
      // fields stay unset.
      UserProfileInCategoryBean inCategory = userProfileMgr.findUserProfileInCategoryByProfileAndCategoryOids(profile.getOid(), helper.getOid());
      if (inCategory != null) {
        skills[i].setSkillInJobOid(inCategory.getOid());
        skills[i].setProficiencyLevelOid(inCategory.getProfLevelOid());
        skills[i].setProficiencyLevelInfo(inCategory.getProfLevelInfo());
        skills[i].setWeight(inCategory.getWeight());
      }
    }
    return skills;
  }

  /**
   * A skill that is already in the job is taken out and added again with its new level and
   * weight.
   */
  private void saveSkillsInJob(String jobOid, SkillInJob[] skills) throws LMSException {
    // A null array saves nothing.
    for (int i = 0; skills != null && i < skills.length; i++) {
      // For a skill with link oid L1 that is not marked for deletion, L1 is deleted and a new link
      // is created whose oid replaces it on the skill. When the skill is marked for deletion, L1
      // is deleted and the skill's link oid is left null.
      if (skills[i].getSkillInJobOid() != null) {
        userProfileModule.deleteUserProfileInCategory(skills[i].getSkillInJobOid());
        skills[i].setSkillInJobOid(null);
      }
      if (!skills[i].isForDeletion()) {
        UserProfileInCategoryBean bean = new UserProfileInCategoryBean();
        bean.setNew(true);
        bean.setCategoryOid(jobOid);
        bean.setAttributeOid(skills[i].getOid());
        bean.setProfLevelOid(skills[i].getProficiencyLevelOid());
        bean.setProfLevelInfo(skills[i].getProficiencyLevelInfo());
        bean.setWeight(skills[i].getWeight());
        userProfileModule.createUserProfileInCategory(bean);
        skills[i].setSkillInJobOid(bean.getOid());
      }
    }
  }

  private ProficiencySet createProficiencySet(ProficiencySetBean bean) throws LMSException {
    ProficiencySet set = new ProficiencySet();
    set.setOid(bean.getOid());
    set.setProficiencySetOid(bean.getOid());
    set.setId(bean.getSetId());
    set.setVendorId(bean.getVendorId());
    set.setName(bean.getName());
    // Each set's levels are read with one module call.
    set.setProficiencyLevels(createProficiencyLevels(proficiencyModule.findProficiencyLevelsByProficiencySetOid(bean.getOid())));
    return set;
  }

  private static ProficiencyLevel[] createProficiencyLevels(List beans) {
    ProficiencyLevel[] levels = new ProficiencyLevel[beans.size()];
    for (int i = 0; i < levels.length; i++) {
      ProficiencyLevelBean bean = (ProficiencyLevelBean) beans.get(i);
      levels[i] = new ProficiencyLevel();
      levels[i].setOid(bean.getOid());
      levels[i].setName(bean.getProfLevelName());
      levels[i].setDescription(bean.getDescription());
      levels[i].setLevel(bean.getProfLevel());
      levels[i].setSortOrder(bean.getSortOrder());
    }
    return levels;
  }

  private void saveProficiencyLevels(String proficiencySetOid, ProficiencyLevel[] levels) throws LMSException {
    for (int i = 0; levels != null && i < levels.length; i++) {
      // Four cases: no oid and not marked gives a create; no oid and marked is ignored; an oid and
      // marked gives a delete; an oid and not marked gives an update.
      if (levels[i].getOid() == null) {
        if (!levels[i].isForDeletion()) {
          ProficiencyLevelBean bean = new ProficiencyLevelBean();
          bean.setNew(true);
          setProficiencyLevel(bean, proficiencySetOid, levels[i]);
          proficiencyModule.createProficiencyLevel(bean);
          levels[i].setOid(bean.getOid());
        }
      } else {
        // The stored level is loaded by its oid before it is deleted or updated.
        ProficiencyLevelBean bean = proficiencyModule.findProficiencyLevelByOid(levels[i].getOid());
        if (levels[i].isForDeletion()) {
          proficiencyModule.deleteProficiencyLevel(bean);
        } else {
          setProficiencyLevel(bean, proficiencySetOid, levels[i]);
          proficiencyModule.updateProficiencyLevel(bean);
        }
      }
    }
  }

  private static void setProficiencyLevel(ProficiencyLevelBean bean, String proficiencySetOid, ProficiencyLevel level) {
    // The set oid is written on update as well, so the level is stored under the set being saved.
    bean.setProfSetOid(proficiencySetOid);
    bean.setProfLevelName(level.getName());
    bean.setDescription(level.getDescription());
    bean.setProfLevel(level.getLevel());
    bean.setSortOrder(level.getSortOrder());
  }

  /**
   * Adds the catalog entries of the skill at the level (every level when it is null) that are not
   * yet found.
   */
  private void addCourses(List courses, Set found, String skillOid, String proficiencyLevelOid)
      throws LMSException, MappingException, SQLException {
    for (Iterator iter = userProfileMgr.findCatalogEntryInProfilesByProfileOID(skillOid).iterator(); iter.hasNext();) {
      CatalogEntryInProfileBean entry = (CatalogEntryInProfileBean) iter.next();
      // A course is added only when the level matches (or none was given) and found.add returns
      // true, meaning its catalog entry oid was not seen before. The oid stays recorded even if
      // the catalog entry lookup returns null, so it is not tried again.
      if ((proficiencyLevelOid == null || proficiencyLevelOid.equals(entry.getProfLevelOid())) && found.add(entry.getCatalogentryOid())) {
        CatalogEntryHelper catalogEntry = offeringsModule.findCatalogEntryByOid(entry.getCatalogentryOid(), CatalogEntryHelper.Options.NONE);
        if (catalogEntry != null) {
          Course course = new Course();
          course.setCatalogEntryOid(catalogEntry.getOid());
          course.setCode(catalogEntry.getCode());
          course.setTitle(catalogEntry.getTitle());
          course.setDescription(catalogEntry.getDescription());
          // The required type comes from the link, not from the catalog entry.
          course.setIsRequired(entry.getIsRequired());
          courses.add(course);
        }
      }
    }
  }
}
