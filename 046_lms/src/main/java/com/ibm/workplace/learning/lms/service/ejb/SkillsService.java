/*
 * Remote EJB business interface for skills administration, obtained through
 * SkillsServiceHome.create. It groups operations on skills, links between catalog entries and
 * skills, users' skill assignments, proficiency sets and jobs. Every method declares
 * LmsServiceException for service failures and RemoteException for transport failures, so callers
 * must handle both. Because calls are remote, arguments and results travel by value, and changes
 * the server makes to a passed object do not reach the caller's copy.
 */
package com.ibm.workplace.learning.lms.service.ejb;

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
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.util.ArrayList;

import javax.ejb.EJBObject;

public abstract interface SkillsService extends EJBObject {

    /**
     * Takes a free-text search string rather than a criteria object, unlike the skill and job
     * criteria searches below.
     */
    public User[] searchUsersByName(java.lang.String searchString) throws LmsServiceException, java.rmi.RemoteException;

    //SKILL CRUD
    public Skill[] searchSkillsByName(String name) throws LmsServiceException , java.rmi.RemoteException;

    public Skill[] searchSkillsByCriteria(SearchSkillsCriteria criteria) throws LmsServiceException , java.rmi.RemoteException;

    public void createSkill(Skill skill) throws LmsServiceException , java.rmi.RemoteException;

    public void updateSkill(Skill skill) throws LmsServiceException , java.rmi.RemoteException;

    public void deleteSkill(String skillOid) throws LmsServiceException , java.rmi.RemoteException;

    //SKILL-Course
    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill catalogEntryInSkill) throws LmsServiceException , java.rmi.RemoteException;

    public void updateCatalogEntryInSkill(CatalogEntryInSkill catalogEntryInSkill) throws LmsServiceException , java.rmi.RemoteException;

    public void deleteCatalogEntryInSkill(CatalogEntryInSkill catalogEntryInSkill) throws LmsServiceException , java.rmi.RemoteException;

    //user-skill CRUD
    public void assignSkills(String[] skillOids, String[] userOids) throws LmsServiceException , java.rmi.RemoteException;

    public void saveSkillAssignments(String userOid, Skill[] skillsToAdd) throws LmsServiceException , java.rmi.RemoteException;

    /**
     * Unassigns the specified skills from the specified users
     */
    public void unassignSkills(ArrayList skillOids, String[] userOids) throws LmsServiceException , java.rmi.RemoteException;

    public Skill[] getAdditionalSkills(String userOid) throws LmsServiceException , java.rmi.RemoteException;

    //PROFICIENCY LEVEL CRUD
    public ProficiencySet[] getAllProficiencySets() throws LmsServiceException , java.rmi.RemoteException;

    /**
     * ProficiencySet carries both an id and an oid; these two lookups name their parameter an ID,
     * whereas deleteProficiencySet names it an Oid.
     */
    public ProficiencySet getProficiencySet(String proficiencySetID) throws LmsServiceException , java.rmi.RemoteException;

    public ProficiencyLevel[] getProficiencyLevels(String proficiencySetID) throws LmsServiceException , java.rmi.RemoteException;

    public void createProficiencySet(ProficiencySet proficiencySet) throws LmsServiceException , java.rmi.RemoteException;

    public void updateProficiencySet(ProficiencySet proficiencySet) throws LmsServiceException , java.rmi.RemoteException;

    public void deleteProficiencySet(String proficiencySetOid) throws LmsServiceException , java.rmi.RemoteException;

    //JOBCRUD
    public Job[] searchJobsByName(String name) throws LmsServiceException , java.rmi.RemoteException;

    public Job[] searchJobsByCriteria(SearchJobsCriteria criteria) throws LmsServiceException , java.rmi.RemoteException;

    /**
     * Job lookups take a jobId, while deleteJob takes a jobOid.
     */
    public Job getJob(String jobId) throws LmsServiceException , java.rmi.RemoteException;

    public Job[] getAllJobs() throws LmsServiceException , java.rmi.RemoteException;

    /**
     * Returns the required and recommended courses for the specified job.
     */
    public Course[] getJobRecommendedCourses(String jobOid) throws LmsServiceException , java.rmi.RemoteException;

    /**
     * Takes only a job id; no user is passed in.
     */
    public Skill[] getSkillsForUserByJob(String jobId) throws LmsServiceException , java.rmi.RemoteException;

    public SkillInJob[] getSkillsInJob(String jobId) throws LmsServiceException , java.rmi.RemoteException;

    /**
     * Needs both a skill id and a job id, whereas findJobsBySkillOid takes only the skill.
     */
    public Course[] getAssociatedCourses(String skillId, String jobId) throws LmsServiceException , java.rmi.RemoteException;

    public Job[] findJobsBySkillOid(String skillId) throws LmsServiceException , java.rmi.RemoteException;

    public void createJob(Job job) throws LmsServiceException , java.rmi.RemoteException;

    public void updateJob(Job job) throws LmsServiceException , java.rmi.RemoteException;

    public void deleteJob(String jobOid) throws LmsServiceException , java.rmi.RemoteException;

}
