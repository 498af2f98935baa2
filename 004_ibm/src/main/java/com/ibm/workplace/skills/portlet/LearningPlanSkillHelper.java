/*
 * Holds what is shown for one skill: its name and description, learning plan items grouped by
 * proficiency level, the skill's levels, and the user's current and target level kept in a
 * UserInJob. Level names, gaps and the dropdown resolve oids through the levels loaded by
 * addProficiencyLevels, so before that load they give empty names, null gaps or only an empty row.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * This class serves as a helper for grouping LearningPlanProfLevelHelper objects
 * and proficiency level data of a single skill
 */

public class LearningPlanSkillHelper
{
   private String mSkillOid ;
   private String mSkillName ;
   private String mSkillDesc ;
   /**
    * Level oid to the helper grouping that level's items; entries are created on first use by
    * addLearningPlanItemHelper.
    */
   private HashMap mLearningPlanProfLevelHelpers;
   /**
    * Level oid to ProficiencyLevel, used by every name and gap lookup.
    */
   private HashMap mProficiencyLevelsHashMap;
   /**
    * The same levels in array order, which sets the dropdown's row order.
    */
   private List mProficiencyLevelsList;
   /**
    * Only an oid; it resolves to a level through the map, so it yields null until that level is
    * loaded.
    */
   private String mRequiredProficiencyLevelOid ;
   private UserInJob mUserInProfile;
   /**
    * Raised only by the current and target level setters, not by setUserInProfile, and never reset
    * here.
    */
   private boolean mIsUserInProfileModified;

   public LearningPlanSkillHelper (String oid)
   {
      mSkillOid = oid ;
      mLearningPlanProfLevelHelpers = new HashMap();
      mProficiencyLevelsHashMap = new HashMap();
      mProficiencyLevelsList = new ArrayList();
      mIsUserInProfileModified = false;
   }

   private LearningPlanSkillHelper() {} // no default constructor

   // accessor methods
   public String getSkillOid () {return mSkillOid;}

   public HashMap getLearningPlanProfLevelHelpers () {return mLearningPlanProfLevelHelpers;}

   public String getRequiredProficiencyLevelOid()
   {
      return mRequiredProficiencyLevelOid;
   }

   public ProficiencyLevel getRequiredProficiencyLevel()
   {
      return (ProficiencyLevel)mProficiencyLevelsHashMap.get(mRequiredProficiencyLevelOid);
   }

   public String getRequiredProficiencyLevelName()
   {
      ProficiencyLevel requiredProfLevel = getRequiredProficiencyLevel();
      if (requiredProfLevel != null) {
         return requiredProfLevel.getName();
      }
      // An empty string, not null, when the oid is unset or its level is not loaded.
      return "";
   }

   public String getCurrentProficiencyLevelOid()
   {
      String currentProfLevelOid = "";
      if (mUserInProfile != null) {
         currentProfLevelOid = mUserInProfile.getCurrentProfLevelOid();
      }
      return currentProfLevelOid;
   }

   public String getCurrentProficiencyLevelName()
   {
      ProficiencyLevel currentProfLevel = (ProficiencyLevel)mProficiencyLevelsHashMap.get(getCurrentProficiencyLevelOid());
      if (currentProfLevel != null) {
         return currentProfLevel.getName();
      }
      return "";
   }

   public void setCurrentProficiencyLevelOid(String currentProficiencyLevelOid, String userOid)
   {
      // A null oid is ignored entirely: no profile is created and the modified flag is unchanged.
      if (currentProficiencyLevelOid != null) {
         if (mUserInProfile == null) {
            // Created lazily with the skill oid as its job oid; the userOid argument only matters
            // here and is ignored once a profile exists.
            mUserInProfile = new UserInJob();
            mUserInProfile.setUserOid(userOid);
            mUserInProfile.setJobOid(mSkillOid);
         }
         mUserInProfile.setCurrentProfLevelOid(currentProficiencyLevelOid);
         mIsUserInProfileModified = true;
      }
   }

   public String getTargetProficiencyLevelOid()
   {
      String targetProfLevelOid = "";
      if (mUserInProfile != null) {
         targetProfLevelOid = mUserInProfile.getTargetProfLevelOid();
      }
      return targetProfLevelOid;
   }

   public String getTargetProficiencyLevelName()
   {
      ProficiencyLevel targetProfLevel = (ProficiencyLevel)mProficiencyLevelsHashMap.get(getTargetProficiencyLevelOid());
      if (targetProfLevel != null) {
         return targetProfLevel.getName();
      }
      return "";
   }

   public void setTargetProficiencyLevelOid(String targetProficiencyLevelOid, String userOid)
   {
      // Same rules as the current level setter: null is ignored and the profile is created lazily.
      if (targetProficiencyLevelOid != null) {
         if (mUserInProfile == null) {
            mUserInProfile = new UserInJob();
            mUserInProfile.setUserOid(userOid);
            mUserInProfile.setJobOid(mSkillOid);
         }
         mUserInProfile.setTargetProfLevelOid(targetProficiencyLevelOid);
         mIsUserInProfileModified = true;
      }
   }

   public void setRequiredProficiencyLevelOid (String requiredProficiencyLevelOid){
      mRequiredProficiencyLevelOid = requiredProficiencyLevelOid;
   }

   /**
    * <p>addLearningPlanItemHelper.
    * Takes in a LearningPlanItemHelper object and adds it to the
    * LearningPlanProfLevelHelper of the given proficiency level
    * @param profLevelOid
    * @param helper
    * </p>
    */
   public void addLearningPlanItemHelper (String profLevelOid, LearningPlanItemHelper helper)
   {
      // The level helper is created with the first item for its oid; it merges items by reference
      // oid, so for non-activity items a real item replaces an earlier one while a virtual one
      // only marks it.
      LearningPlanProfLevelHelper profLevelHelper = (LearningPlanProfLevelHelper)mLearningPlanProfLevelHelpers.get(profLevelOid) ;
      if (profLevelHelper == null)
      {
         profLevelHelper = new LearningPlanProfLevelHelper(profLevelOid) ;
         mLearningPlanProfLevelHelpers.put(profLevelOid,profLevelHelper) ;
      }
      profLevelHelper.addLearningPlanItemHelper(helper) ;
   }

   /**
    * <p/> This method returns the size of the data structure containing the list of items
    */
   public int getSize (String profLevelOid)
   {
      LearningPlanProfLevelHelper profLevelHelper = (LearningPlanProfLevelHelper)mLearningPlanProfLevelHelpers.get(profLevelOid) ;
      if (profLevelHelper != null)
      {
         return profLevelHelper.getSize();
      }
      else
      {
         // An unknown level simply has no items.
         return 0;
      }
   }

   /*
    * add ProficiencyLevel values for the skill
    */
   public void addProficiencyLevels(ProficiencyLevel[] proficiencyLevels)
   {
      if (proficiencyLevels != null) {
         // A null array changes nothing; otherwise the list is rebuilt while the map only adds or
         // overwrites by oid, so levels from an earlier call still resolve but leave the dropdown.
         mProficiencyLevelsList = new ArrayList();
         for (int i = 0; i < proficiencyLevels.length; i++) {
            mProficiencyLevelsList.add(proficiencyLevels[i]);
            mProficiencyLevelsHashMap.put(proficiencyLevels[i].getOid(), proficiencyLevels[i]);
         }
      }
   }

   public void prepareProfLevelDropdown(HttpSession session, String profLevelSessionAttribute, String selectedOid)
   {
      // Reuses the session's model, so one instance is cleared and refilled on each call.
      DefaultExtendedListModel listModel = (DefaultExtendedListModel)session.getAttribute(profLevelSessionAttribute);
      if (listModel == null) {
         listModel = new DefaultExtendedListModel();
      }
      listModel.clear();
      Iterator iterator = mProficiencyLevelsList.iterator();

      int index = 0;
      int selectedIndex = 0;

      // add empty row
      listModel.addElement(new Option("", ""));
      // Row 0 is the empty option, so levels start at index 1 and selectedIndex, left at 0 when
      // nothing matches, points at the empty row.
      index++;

      //add proficiency levels to the chooser
      while (iterator.hasNext()) {
         ProficiencyLevel profLevel = (ProficiencyLevel)iterator.next();

         // store index so we can ensure currently selected level is selected
         if (profLevel.getOid().equals(selectedOid)) {
            // Example: levels A, B, C in that order and selectedOid equal to B's oid put B at row
            // 2, after the empty row and A.
            selectedIndex = index;
         }

         // add level to model
         listModel.addElement(new Option(profLevel.getOid(), profLevel.getName()));
         index++;
      }

      // A null selectedOid sets no selection at all; an unmatched oid selects the empty row.
      if (selectedOid != null) {
         listModel.setSelectionInterval(selectedIndex, selectedIndex, null);
      }

      session.setAttribute(profLevelSessionAttribute, listModel);
   }

   public Integer getCurrentToRequiredProfGap()
   {
      ProficiencyLevel requiredProfLevel = getRequiredProficiencyLevel();
      ProficiencyLevel currentProfLevel = (ProficiencyLevel)mProficiencyLevelsHashMap.get(getCurrentProficiencyLevelOid());
      // Required level number minus current: required 4 and current 2 give 2, a current above the
      // required gives a negative value, and an unresolved oid gives null.
      if (requiredProfLevel != null && currentProfLevel != null) {
         return new Integer(requiredProfLevel.getLevel() - currentProfLevel.getLevel());
      }
      return null;
   }

   public Integer getCurrentToTargetProfGap()
   {
      ProficiencyLevel targetProfLevel = (ProficiencyLevel)mProficiencyLevelsHashMap.get(getTargetProficiencyLevelOid());
      ProficiencyLevel currentProfLevel = (ProficiencyLevel)mProficiencyLevelsHashMap.get(getCurrentProficiencyLevelOid());
      if (targetProfLevel != null && currentProfLevel != null) {
         // Target minus current with the same rules; target 3 and current 5 give -2.
         return new Integer(targetProfLevel.getLevel() - currentProfLevel.getLevel());
      }
      return null;
   }

   public void setUserInProfile(UserInJob userInProfile) {
      mUserInProfile = userInProfile;
   }

   public UserInJob getUserInProfile() {
      return mUserInProfile;
   }

   public boolean userInProfileHasBeenModified() {
      return mIsUserInProfileModified;
   }

   public String getSkillName()
   {
      return mSkillName;
   }

   public void setSkillName(String skillName)
   {
      mSkillName = skillName;
   }

   public String getSkillDesc()
   {
      return mSkillDesc;
   }

   public void setSkillDesc(String skillDesc)
   {
      mSkillDesc = skillDesc;
   }
}
