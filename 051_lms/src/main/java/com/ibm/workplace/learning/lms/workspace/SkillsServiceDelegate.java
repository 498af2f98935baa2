package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface SkillsServiceDelegate extends Delegate {

   /**
    * Searches the list of all users by first or last name.
    * 
    * @param name the name (first or last) to search
    * @return the resulting list of users
    */
   public User[] searchUsersByName(String name) throws LmsSecurityException, LmsServiceException;
   

   /**
    * Searches the list of all skills by name.
    * If <code>name</code> is <code>null</code>,
    * returns an empty array.
    *
    * @param name the name to search
    * @return the resulting list of skills
    */
   public Skill[] searchSkillsByName(String name)  throws LmsSecurityException, LmsServiceException;


   /**
    * Searches the list of all skills
    * by various criteria.
    * If <code>searchCriteria</code> is <code>null</code>,
    * returns the full list of skills.
    *
    * @param searchCriteria the search criteria data object
    * @return the resulting list of skills
    */
   public Skill[] searchSkillsByCriteria(SearchSkillsCriteria searchCriteria) throws LmsSecurityException, LmsServiceException;


   /**
    * Creates a new skill
    * with the following properties in <code>skill</code>:
    * <ul>
    * <li>name (required)</li>
    * <li>description</li>
    * <li>keywords</li>
    * <li>courses (optional, can create empty skill (no courses))</li>
    * </ul>
    *
    * @param skill the skill to create
    */
   public void createSkill(Skill skill) throws LmsSecurityException, LmsServiceException;
   
   
   /**
    * Updates a Skill object. 
    */
   public void updateSkill(Skill object) throws LmsSecurityException, LmsServiceException;        
   
   
   
   
	/**
    * Deletes a skill.
    */
   public void deleteSkill(String skillOid) throws LmsSecurityException, LmsServiceException;      


   /**
    * Adds the catalog entry to the skill, and sets the weight.
    * 
    * @param object the <code>CatalogEntryInSkill</code> to create
    */
   public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill object)
         throws LmsSecurityException,
         LmsServiceException;

   /**
    * Updates the catalog entry to the skill, and sets the weight.
    * 
    * @param object the <code>CatalogEntryInSkill</code> to update
    */ 
   public void updateCatalogEntryInSkill(CatalogEntryInSkill object)
         throws LmsSecurityException,
         LmsServiceException;
   
   /**
    * Deletes the <code>CatalogEntryInSkill</code>
    * association from the system.
    * 
    * @param object the <code>CatalogEntryInSkill</code> to be removed
    */ 
   public void deleteCatalogEntryInSkill(CatalogEntryInSkill object)
         throws LmsSecurityException,
         LmsServiceException;

   /**
    * Add a list of skills to a list of users
    *
    * @param userOids the users to add skills to
    * @param skillOids the skills to add to the specified users
    */
   public void assignSkills(
      String[] userOids,
      String[] skillOids)
      throws LmsSecurityException,
      LmsServiceException;

   /**
    * Atomic method to save the skill assignments along with the modified
    * proficiency set levels.
    *
    * @param userOid the user to add skills to
    * @param assignedSkills the skills assigned to the specified user
    */
   public void saveSkillAssignments(
      String userOid,
      Skill[] assignedSkills)
      throws LmsSecurityException,
      LmsServiceException;




   /**
    * Removes a list of skills from a list of users
    *
    * @param userIds the users to remove skills from
    * @param skillOids the skills to remove from the specified users
    */
   public void unassignSkills(
      String[] userIds,
      String[] skillOids)
      throws LmsSecurityException,
      LmsServiceException;


   /**
    * Retrieves a list of <code>Skill</code>s associated with
    * the specified <code>User</code>.
    *
    * @param userId the learner identifier
    * @return <code>Skill</code>s associated with the <code>User</code>
    */
   public Skill[] getAdditionalSkills(
      String userId)
      throws LmsSecurityException,
      LmsServiceException;


   /**
    * Returns all proficiency sets setup within the system
    */
   public ProficiencySet[] getAllProficiencySets()
      throws LmsSecurityException,
      LmsServiceException;
   
   /**
    * Returns the requested ProficiencySet
    */
   public ProficiencySet getProficiencySet(
      String proficiencySetOid)
      throws LmsSecurityException,
      LmsServiceException;

   /**
    * Returns all proficiency levels for the specified proficiency set
    */
   public ProficiencyLevel[] getProficiencyLevels(
      String proficiencySetOid)
      throws LmsSecurityException,
      LmsServiceException;


   /**
    * Create a new proficiency set with the following attributes:
    * <ul>
    *   <li>name (label)</li>
    *   <li>description</li>
    * </ul>
    *
    * @param proficiencySet the <code>ProficiencySet</code> to create
    */
   public void createProficiencySet(
      ProficiencySet proficiencySet)
      throws LmsSecurityException,
      LmsServiceException;


   /**
    * Updates a proficiency set with name and/or description
    * 
    * @param proficiencySet the <code>ProficiencySet</code> object
    */
   public void updateProficiencySet(
      ProficiencySet proficiencySet)
      throws LmsSecurityException,
      LmsServiceException;


   /**
    * Deletes a proficiency set.
    */
   public boolean deleteProficiencySet(
      String proficiencySetOid)
      throws LmsSecurityException,
      LmsServiceException;
   
   
   /**
    * Searches the list of all jobs for the user's locale by name.
    * If <code>name</code> is <code>null</code>,
    * returns an empty array.
    *
    * @param name the name to search
    * @return the resulting list of jobs
    */
   public Job[] searchJobsByName(
      String name) throws LmsSecurityException, LmsServiceException;


   /**
    * Searches the list of all jobs for the user's locale
    * by various criteria.
    * If <code>searchCriteria</code> is <code>null</code> or empty,
    * returns the full list of jobs for the user's locale.
    *
    * @param searchCriteria the search criteria data object
    * @return the resulting list of jobs
    */
   public Job[] searchJobsByCriteria(
      SearchJobsCriteria searchCriteria) throws LmsSecurityException, LmsServiceException;


   /**
    * Returns the specified <code>Job</code>, translated
    * for the user's locale if necessary.
    * 
    * @param jobOid the unique id representing the job
    * @return the requested <code>Job</code>
    */
   public Job getJob(
      String jobOid) throws LmsSecurityException, LmsServiceException;


   /**
    * Retrieves all <code>Job</code>s for the current locale
    */
   public Job[] getAllJobs() throws LmsSecurityException, LmsServiceException;


   /**
    * Retrieves the recommended <code>Course</code>s for the specified <code>Job</code>.
    *
    * @param jobId the <code>Job</code> unique identifier
    * @return the list of recommended <code>Course</code>s
    */
   public Course[] getJobRecommendedCourses(
      String jobId) throws LmsSecurityException, LmsServiceException;


   /**
    * Retrieves a list of <code>Skill</code>s and <code>SkillInJob</code>
    * properties (proficiency level, if 'must have') for a <code>User</code>
    * with respect to a <code>Job</code>.
    *
    * @param jobId the <code>Job</code> unique identifier
    * @return the list of <code>Skill</code>s with properties for the specified <code>User</code>
    */
   public Skill[] getSkillsForUserByJob(
      String jobId) throws LmsSecurityException, LmsServiceException;


   /**
    * Determines if the specified <code>User</code> has
    * any job skill/catalog entry associations.
    *
    * @param userId the <code>User</code> unique identifier
    * @return <code>true</code> if the user is involved in job assessments
    */
   public boolean isUserAssociatedWithJob(
      String userId) throws LmsSecurityException, LmsServiceException;


   /**
    * Determines if the specified <code>User</code> has
    * any skill associations.
    *
    * @param userId the <code>User</code> unique identifier
    * @return <code>true</code> if the user is associated with a skill
    */
   public boolean isUserAssociatedWithSkill(
      String userId) throws LmsSecurityException, LmsServiceException;
   
   /**
    * Determines if the specified <code>UserProficiencyAttribute</code> has
    * any <code>UserProficiencyValueEntry</code> associations.  
    * If so, we cannot delete the <code>ProficiencySet</code> because it is
    * being used. 
    *  
    * @return <code>true</code> if the ProficiencySet is used, i.e.,
    *         already set on a skill
    */
   public boolean isProfSetAssociatedToAttribute(String id)
		throws LmsSecurityException, LmsServiceException;
   


   /**
    * Retrieves the <code>Skill</code>s associated to the specified
    * <code>Job</code>, and their attributes (id, name, must_have).
    * 
    * @param jobId the <code>Job</code> unique identifier
    * @return the list of <code>Skill</code>s and <code>SkillInjob</code>
    *         attributes (must_have) associated to the <code>Job</code>
    */
   public SkillInJob[] getSkillsInJob(String jobId)
         throws LmsSecurityException,
         LmsServiceException;

   /**
    * Retrieves the courses associated to the specified
    * Skill and Job.
    * 
    * @param skillId the <code>Skill</code> unique identifier
    * @param jobId the <code>Job</code> unique identifier
    * 
    * @return the list of associated <code>Course</code>s
    */
   public Course[] getAssociatedCourses(String skillId, String jobId)
         throws LmsSecurityException,
         LmsServiceException;


   /**
    * Retrieves the list of associated <code>Job</code>s that contain, 
    * anywhere as jobSkills, the <code>Skill</code> as a parameter.
    * Return an empty list if no associations exist.
    *
    * @param skillId the <code>Skill</code> unique identifier
    * @return the list of associated <code>Job</code>s
    */
   public Job[] findJobsBySkillOid(String skillId)
      throws LmsSecurityException,
      LmsServiceException;
   
	
	
	/**
	 * Creates a  job object. 
	 */
	public void createJob (Job object)
			throws LmsSecurityException,
			LmsServiceException;
	
	
	/**
    * Updates job.
    */
   public void updateJob (Job object)
      throws LmsSecurityException,
      LmsServiceException;


   /**
	 *  Deletes job
	 */
	public void deleteJob(String id)
		throws LmsSecurityException,
		LmsServiceException;
   
}
