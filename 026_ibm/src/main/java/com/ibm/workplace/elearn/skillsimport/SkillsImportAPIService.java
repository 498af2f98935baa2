/*
 * Carries out the skills import remote calls. Each incoming DOM element is converted to JDOM, its
 * children are parsed with the input-element classes, and the matching stored records are created
 * or updated. Every public call wraps its work in initializeRequest and finalizeRequest, and turns
 * any failure into a RemoteException that carries the message. Records are matched by business id
 * plus vendor id, so repeating an import updates records instead of adding copies. Categories rely
 * on competencies, and competencies rely on proficiency sets, so the create helpers call one
 * another in that order, down to the levels.
 */
package com.ibm.workplace.elearn.skillsimport;

import com.ibm.workplace.elearn.api.service.BaseWebService;
import com.ibm.workplace.elearn.api.service.WebServiceUtil;
import com.ibm.workplace.elearn.manager.ProficiencyLevelMgr;
import com.ibm.workplace.elearn.manager.UserProfileMgr;
import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;
import com.ibm.workplace.elearn.module.ProficiencyModule;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import org.jdom.input.DOMBuilder;
import org.w3c.dom.Element;

/**
 * Skills Profiles import api service class.
 *
 */
public class SkillsImportAPIService extends BaseWebService implements SkillsImportAPI 
{

    // elements that are part of input structure
    private static final String ELEMENT_PROFILECATEGORYSETINPUT = "CategorySet";
    private static final String ELEMENT_PROFILESETINPUT = "CompetencySet";
    private static final String ELEMENT_PROFICIENCYSETINPUT = "RatingScale";
    
    /**
     * The four collaborators are looked up once, in the constructor, and every call on this
     * instance shares them.
     */
    private UserProfileModule mProfileModule = null;
    private ProficiencyModule mProficiencyModule = null; 
    private UserProfileMgr mProfileMgr = null;
    private ProficiencyLevelMgr mProficiencyLevelMgr = null; 

    
    /**
     * A failed lookup stops construction with a RemoteException whose message is the text of the
     * ServiceException.
     */
    public SkillsImportAPIService() throws RemoteException
    {
        super();
        try
        {
            mProfileModule = (UserProfileModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
            mProficiencyModule = (ProficiencyModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ProficiencyModule");
            mProfileMgr = (UserProfileMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.UserProfileMgr");
            mProficiencyLevelMgr = (ProficiencyLevelMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.ProficiencyLevelMgr");
        }
        catch(ServiceException e)
        {
            throw new RemoteException(e.toString());
        }
    }
     
    /**
     * Set the profile proficiencies.
     * <p>
     * @param ratingScale - the (shredded) RatingScale element.
     */
    public void setProfileProficiencies(final Element ratingScale) throws RemoteException
    {
        try {
            // The finally block below always pairs this with finalizeRequest, even when parsing or
            // storing throws.
            initializeRequest();
            WebServiceUtil.printXML(ratingScale);
            
            // DOMBuilder turns the W3C element into a JDOM element, because the input-element
            // classes read org.jdom.Element.
            DOMBuilder builder = new DOMBuilder();
            org.jdom.Element profSets = builder.build(ratingScale);
            if (! profSets.getName().equals(ELEMENT_PROFICIENCYSETINPUT))
            {
                System.out.println("Problem: Incorrect " + ELEMENT_PROFICIENCYSETINPUT + ": " + profSets.getName());
                throw new IllegalArgumentException("Incorrect " + ELEMENT_PROFICIENCYSETINPUT + ": " + profSets.getName());
            }
        
            // Only children named Set are taken; any other child of RatingScale is skipped without
            // an error.
            List mSets = profSets.getChildren(ProficiencySetInputElement.ELEMENT_PROFSETINPUT);
            if (mSets.size() == 0)
            {
                throw new IllegalArgumentException("Missing Set data");
            }
        
            // Sets are stored one at a time in document order, so when a later Set fails, the
            // earlier ones have already been passed to the module.
            for (Iterator iter = mSets.iterator(); iter.hasNext();)
            {
                org.jdom.Element child = (org.jdom.Element) iter.next();
              
                ProficiencySetInputElement proficiencySet = new ProficiencySetInputElement(child);
            
                // check if no errors occurred
                if ( ! proficiencySet.hasErrors())
                {    // create the proficiency
                    createProficiencySet(proficiencySet);
                }
                else
                {
                    System.out.println("Problem: " + proficiencySet.getErrors().get(0));
                    // Only the first recorded error is raised, and its message becomes the text of
                    // the RemoteException in the catch below.
                    throw (Exception)proficiencySet.getErrors().get(0);
                }
            }
         } catch (Exception e) {
             e.printStackTrace();
             // Every exception, including the validation errors rethrown above, reaches the caller
             // only as a RemoteException holding the original message.
             throw new RemoteException(e.getMessage());
         } finally {
             finalizeRequest();
         }        
    }

    /**
     * create a ProficiencySet from data in ProficiencySetInputElement
     * @return the oid of the proficiency set
     */
    private String createProficiencySet(ProficiencySetInputElement setInputElement) throws Exception
    {
        // Upsert keyed on set id plus vendor id. When no set matches, a new bean is built from the
        // input; when one matches, name, id and vendor id are copied onto the stored bean, which
        // keeps its oid.
        ProficiencySetBean setBean = mProficiencyModule.findProficiencySetBySetIdAndVendorId(
                                                            setInputElement.getSetId(), 
                                                            setInputElement.getVendorId());
        if (setBean == null) 
        {
            // create set
            setBean = setInputElement.getProficiencySetBean();
            mProficiencyModule.createProficiencySet(setBean);
        }
        else
        {
            // Update the existing info
            setInputElement.getProficiencySetBean(setBean);
            mProficiencyModule.updateProficiencySet(setBean);
        }
         
        List levels = setInputElement.getLevels();
                
        // check if I have data
        if (levels.size() == 0)
        {
            throw new IllegalArgumentException("Missing JobCategory data");
        }
                
        for (Iterator iter = levels.iterator(); iter.hasNext();)
        {
            ProficiencyLevellInputElement level = (ProficiencyLevellInputElement) iter.next();
            // Levels come after the set because each one is linked to setBean's oid.
            createProficiencyLevel(level, setBean.getOid());
                
        }
        
        return setBean.getOid();
        
    }
    
    /**
     * Matches an existing level within the set by its numeric value, not by its name; for example,
     * input Value 3 updates the stored level whose profLevel is 3, even if the names differ. A
     * null list from the module counts as no existing levels.
     */
    private String createProficiencyLevel(ProficiencyLevellInputElement levelInput, String profSetOid) throws Exception
    {
        ProficiencyLevelBean levelBean = null; 
        
        List levelBeans = mProficiencyModule.findProficiencyLevelsByProficiencySetOid(profSetOid);
        if (levelBeans != null) {
            for (int i = 0; i < levelBeans.size(); i++) {
                ProficiencyLevelBean tempLevel = (ProficiencyLevelBean)levelBeans.get(i);
                if (tempLevel.getProfLevel() == levelInput.getProfLevel()) {
                    levelBean = tempLevel;
                    break;
                }
            }
        }
        
        if (levelBean == null)
        {
            levelBean = levelInput.getProficiencyLevelBean();
            // A new level needs its parent set oid, which the input element does not hold.
            levelBean.setProfSetOid(profSetOid);
            mProficiencyModule.createProficiencyLevel(levelBean);
        }
        else
        {
            // On update, the stored bean keeps its oid and set link, while name, value, sort order
            // and description are overwritten.
            levelInput.getProficiencyLevelBean(levelBean);
            mProficiencyModule.updateProficiencyLevel(levelBean);
        }
               
        return levelBean.getOid();
    }
    
    /**
     * Looks in the given set, through ProficiencyLevelMgr, for the level whose value equals
     * profLevel, and returns null when none does.
     */
    private ProficiencyLevelBean getProficiencyLevelBean(String profSetOid, int profLevel) throws Exception
    {
        ProficiencyLevelBean levelBean = null; 
        
        List levelBeans = mProficiencyLevelMgr.findListByProficiencySetOid(profSetOid);
        for (int i = 0; i < levelBeans.size(); i++) {
            ProficiencyLevelBean tempLevel = (ProficiencyLevelBean)levelBeans.get(i);
            if (tempLevel.getProfLevel() == profLevel) {
                levelBean = tempLevel;
                break;
            }
        }
        
        return levelBean;
    }

    
    /**
     * Create a Skill Profile.
     * <p>
     * @param competencySet - the (shredded) CompetencySet element.
     */
    public void setProfiles(final Element competencySet) throws RemoteException
    {
        try {
            initializeRequest();
            WebServiceUtil.printXML(competencySet);
            
            DOMBuilder builder = new DOMBuilder();
            org.jdom.Element profSets = builder.build(competencySet);
            if (! profSets.getName().equals(ELEMENT_PROFILESETINPUT))
            {
                System.out.println("Problem: Incorrect " + ELEMENT_PROFILESETINPUT + ": " + profSets.getName());
                throw new IllegalArgumentException("Incorrect " + ELEMENT_PROFILESETINPUT + ": " + profSets.getName());
            }
        
            // Only Competency children are processed; any other child of CompetencySet is ignored.
            List mSets = profSets.getChildren("Competency");
            if (mSets.size() == 0)
            {
                throw new IllegalArgumentException("Missing Competency data");
            }
        
            for (Iterator iter = mSets.iterator(); iter.hasNext();)
            {
                org.jdom.Element child = (org.jdom.Element) iter.next();
              
                UserProfileInputElement userProfile = new UserProfileInputElement(child);
            
                // check if no errors occurred
                if ( ! userProfile.hasErrors())
                {    // create the profile
                    // Each competency carries its own proficiency set, which createUserProfile
                    // stores before the profile itself.
                    createUserProfile(userProfile);
                }
                else
                {
                    System.out.println("Problem: " + userProfile.getErrors().get(0));
                    throw (Exception)userProfile.getErrors().get(0);
                }
            }
         } catch (Exception e) {
             e.printStackTrace();
             throw new RemoteException(e.getMessage());
         } finally {
             finalizeRequest();
         }        
    }

    /**
     * Stores the competency's proficiency set first, so its oid can be attached to the profile.
     * Then it upserts the profile, keyed on skill id plus vendor id, and returns the stored bean
     * for use as a mapping target.
     */
    private UserProfileBean createUserProfile(UserProfileInputElement competencyInput) throws Exception
    {
        String profSetOid = createProficiencySet(competencyInput.getProfSet());
        
        UserProfileBean competencyBean = mProfileModule.findUserProfileByProfileIdAndVendorId(
                                                            competencyInput.getSkillId(), 
                                                            competencyInput.getVendorId());
        if (competencyBean == null) 
        {
            competencyBean = competencyInput.getUserProfileBean();
            competencyBean.setProfSetOid(profSetOid);
            mProfileModule.createUserProfile(competencyBean);
        }
        else
        {
            competencyInput.getUserProfileBean(competencyBean);
            // The set oid is assigned on update as well, so the stored profile always points at
            // the set stored just above.
            competencyBean.setProfSetOid(profSetOid);
            mProfileModule.updateUserProfile(competencyBean);
        }
         
        return competencyBean;
    }

    
    public void setProfileCategories(final Element categorySet) throws RemoteException
    {
        try {
            initializeRequest();
            WebServiceUtil.printXML(categorySet);
            
            DOMBuilder builder = new DOMBuilder();
            org.jdom.Element profCategories = builder.build(categorySet);
            if (! profCategories.getName().equals(ELEMENT_PROFILECATEGORYSETINPUT))
            {
                System.out.println("Problem: Incorrect " + ELEMENT_PROFILECATEGORYSETINPUT + ": " + profCategories.getName());
                throw new IllegalArgumentException("Incorrect " + ELEMENT_PROFILECATEGORYSETINPUT + ": " + profCategories.getName());
            }
        
            // Only JobCategory children are processed; each becomes a
            // UserProfileCategoryInputElement that must have no errors before anything is stored
            // for it.
            List mCategories = profCategories.getChildren("JobCategory");
            if (mCategories.size() == 0)
            {
                throw new IllegalArgumentException("Missing JobCategory data");
            }
        
            for (Iterator iter = mCategories.iterator(); iter.hasNext();)
            {
                org.jdom.Element child = (org.jdom.Element) iter.next();
              
                UserProfileCategoryInputElement userProfileCategory = new UserProfileCategoryInputElement(child);
            
                // check if no errors occurred
                if ( ! userProfileCategory.hasErrors())
                {    // create the category
                    createUserProfileCategory(userProfileCategory);
                }
                else
                {
                    System.out.println("Problem: " + userProfileCategory.getErrors().get(0));
                    throw (Exception)userProfileCategory.getErrors().get(0);
                }
            }
         } catch (Exception e) {
             e.printStackTrace();
             throw new RemoteException(e.getMessage());
         } finally {
             finalizeRequest();
         }        
    }
        
    /**
     * Upserts the category by job id plus vendor id. Then, for each competency listed under it, it
     * stores the competency and its proficiency set, finds the required proficiency level, and
     * records the mapping of that competency to this category. The category is saved before the
     * loop so its oid exists for the mappings.
     */
    private String createUserProfileCategory(UserProfileCategoryInputElement categoryInput) throws Exception
    {
        UserProfileCategoryBean categoryBean = mProfileModule.findUserProfileCategoryByCategoryIdAndVendorId(
                                                            categoryInput.getJobId(), 
                                                            categoryInput.getVendorId());
        if (categoryBean == null) 
        {
            // create category
            categoryBean = categoryInput.getUserProfileCategoryBean();
            mProfileModule.createUserProfileCategory(categoryBean);
        }
        else
        {
            // Update the existing info
            categoryInput.getUserProfileCategoryBean(categoryBean);
            mProfileModule.updateUserProfileCategory(categoryBean);
        }
         
        List competencies = categoryInput.getUserProfiles();
                
        for (Iterator iter = competencies.iterator(); iter.hasNext();)
        {
            UserProfileInputElement competencyInput = (UserProfileInputElement) iter.next();
            UserProfileBean competencyBean = createUserProfile(competencyInput);
            
            // The level required for this skill in this job must exist in the skill's proficiency
            // set. For example, a requirement of 4 against a set that holds levels 1 to 3 throws
            // here, after the category and the earlier mappings have already been passed to the
            // module.
            ProficiencyLevelBean levelBean = getProficiencyLevelBean(competencyBean.getProfSetOid(), competencyInput.getProfLevel());
            if (levelBean == null) {
                throw new IllegalArgumentException("Invalid proficiency level value assigned to Skill: "+ 
                        competencyBean.getName() + " in Job:" + categoryBean.getName());
            }
            
            // Reuses the mapping already stored for the same profile and category oids, if there
            // is one, so its oid is kept and only its fields change.
            UserProfileInCategoryBean categoryMappingBean = mProfileMgr.findUserProfileInCategoryByProfileAndCategoryOids(
                    competencyBean.getOid(), categoryBean.getOid());
            if (categoryMappingBean == null) {
                categoryMappingBean = new UserProfileInCategoryBean(); 
            }
            
            categoryMappingBean.setAttributeOid(competencyBean.getOid());
            categoryMappingBean.setCategoryOid(categoryBean.getOid());
            // Links the mapping to the level's oid, not to the number given in the input, so the
            // mapping names a concrete stored level.
            categoryMappingBean.setProfLevelOid(levelBean.getOid());
            categoryMappingBean.setDescription(competencyInput.getCompInJobDescription());
            mProfileModule.createUserProfileInCategory(categoryMappingBean);
        }
        
        return categoryBean.getOid();
    }
}
