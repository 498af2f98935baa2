package com.ibm.workplace.skills.portlet;

import java.util.HashMap;

/**
 * This class serves as a helper for grouping LearningPlanItemHelper objects
 * of a single proficiency level
 */
public class LearningPlanProfLevelHelper
{
   private String mProfLevelOid ;
   private HashMap mLearningPlanItemHelpers ;
   /**
    * Counts up from 0 per instance, so keys only need to be unique within this level's map.
    * Another level can also hold key "0".
    */
   private int mActivityKey = 0 ; // next generated key for activities without an oid

   public LearningPlanProfLevelHelper (String oid)
   {
      mProfLevelOid = oid ;
      mLearningPlanItemHelpers = new HashMap();
   }

   /**
    * Private so that every instance has a proficiency level oid.
    */
   private LearningPlanProfLevelHelper() {} // no default constructor

   // accessor methods
   public String getProfLevelOid () {return mProfLevelOid;}

   /**
    * Returns the live map, so changes made by callers change this helper.
    */
   public HashMap getLearningPlanItemHelpers () {return mLearningPlanItemHelpers;}

   /**
    * <p>addLearningPlanItemHelper.
    * Takes in a LearningPlanItemHelper object and adds it to a HashMap
    * keyed by the item's reference oid for quick look up
    * @param helper
    * </p>
    */
   public void addLearningPlanItemHelper (LearningPlanItemHelper helper)
   {
      String oid = helper.getLearningPlanItem().getRefOid() ;

      // Activities (type 1) without a real oid get a generated key,
      // which is also stored as their reference oid.
      if (helper.getType() == LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_ACTIVITY)
      {
         String localOid = oid ;
         // A blank or whitespace-only oid counts as missing.
         if (localOid == null || localOid.trim().equals(""))
         {
            localOid = String.valueOf(mActivityKey) ;
            // Written back so the item's reference oid matches its map key.
            helper.getLearningPlanItem().setRefOid(localOid) ;
            mActivityKey++ ;
         }
         mLearningPlanItemHelpers.put(localOid, helper) ;
      }
      else
      {
         // To maintain a level of uniqueness, items are mapped by their oid.
         if (mLearningPlanItemHelpers.containsKey(oid))
         {
            // A virtual item does not replace the existing entry, it only marks it
            if (helper.isVirtualItem())
            {
               LearningPlanItemHelper tempHelper = (LearningPlanItemHelper) mLearningPlanItemHelpers.get(oid) ;
               tempHelper.setHasVirtualItem(true) ;
            }
            else // If object found is real, this takes priority over the existing one
            {
               // The real helper replaces the stored one outright. A hasVirtualItem mark on the
               // replaced helper is not carried over.
               mLearningPlanItemHelpers.put(oid,helper) ;
            }
         }
         else
         {
            mLearningPlanItemHelpers.put(oid, helper) ;
         }
      }
   }

   /**
    * <p/> This method returns the size of the data structure containing the list of items
    */
   public int getSize ()
   {
      return mLearningPlanItemHelpers.size();
   }
}
