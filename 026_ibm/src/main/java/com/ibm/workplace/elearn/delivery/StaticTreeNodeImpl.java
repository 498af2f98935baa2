package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.RollupRuleBean;
import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.model.SequencingRuleBean;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This object represents an activity tree node assigned to a learning activity
 * graph.
 */
public class StaticTreeNodeImpl extends MetaDataTreeNodeHelper implements StaticTreeNode, DeliveryConstants {

   private static final long serialVersionUID = 1L;

   /**
    * The getters report these defaults until setSequencing is called with a non-null bean: choice
    * and choice exit allowed, flow and forward only not.
    */
   private boolean mHasDisplayableDescendents = true;
   private String mIconURL = null;
   private boolean mIsPreviewable = true;
   private boolean mIsControlModeChoice = true;
   private boolean mIsControlModeChoiceExit = true;
   private boolean mIsControlModeFlow = false;
   private boolean mIsControlModeForwardOnly = false;
   private LimitConditions mLimitConditions = null;
   private List mSequencingRules = null;
   private List mRollupRules = null;
   private boolean mRollupSatisfiedStatus = true;
   private Double mRollupMeasureWeight = new Double(1.0);
   private boolean mRollupCompletionAmount = true;
   private boolean mTracked = true;
   private boolean mCompletionSetByContent = false;
   private boolean mObjectiveSetByContent = false;

   /**
    * The last four superclass arguments are always null for this node type.
    */
   public StaticTreeNodeImpl(MetaDataTreeNodeHelper inParent, MetaDataTreeNodeBean inMetaDataTreeNode) {
      super(inParent, inMetaDataTreeNode, null, null, null, null);
   }

   /**
    * @return null could be the link to an info page or to an aicc object
    */
   public String getContentURL() {
      return getMetaData().getItemContentHref();
   }

   /**
    * @return boolean Whether or not this node has any descendents that are
    *         marked as isVisible=true.
    */
   public boolean getHasDisplayableDescendents() {
      return mHasDisplayableDescendents;
   }

   /**
    * @return null for no icon.
    */
   public String getIconURL() {
      return mIconURL;
   }

   /**
    * @return String nonNull
    */
   public String getID() {
      return getTreeNode().getOid();
   }

   /**
    * @return whether or not user containers "preview only" the learning unit.
    *         Items can also be displayed during preview.
    */
   public boolean getIsPreviewable() {
      return mIsPreviewable;
   }

   /**
    * @return whether or not user can see this activity in the tree display for
    *         navigation
    */
   public boolean getIsVisible() {
      return getMetaData().getItemIsVisible();
   }

   /**
    * @return the limit conditions for this node
    */
   public LimitConditions getLimitConditions() {
      return mLimitConditions;
   }

   /**
    * @return list, or null. The entries are ObjectiveMap instances.
    */
   public List getObjectiveMaps() {
      return getObjectiveMap();
   }

   /**
    * @return the parent of this instance
    */
   public StaticTreeNode getParentNode() {
      // The parent given to the constructor must itself be a StaticTreeNode, or this cast throws
      // ClassCastException.
      return (StaticTreeNode) getParent();
   }

   /**
    * @return boolean from RollupProgressCompletion
    */
   public boolean getRollupCompletionAmount() {
      return mRollupCompletionAmount;
   }

   /**
    * @return Double from ObjectiveMeasureWeight
    */
   public Double getRollupMeasureWeight() {
      return mRollupMeasureWeight;
   }

   /**
    * @return list, or null. The entries are RollupRule instances.
    */
   public List getRollupRules() {
      return mRollupRules;
   }

   /**
    * @return boolean from RollupObjectiveSatisfied
    */
   public boolean getRollupSatisfiedStatus() {
      return mRollupSatisfiedStatus;
   }

   /**
    * @return list, or null. The entries are SequencingRule instances.
    */
   public List getSequencingRules() {
      return mSequencingRules;
   }

   /**
    * @return boolean from CompletionSetByContent
    */
   public boolean isCompletionSetByContent() {
      return mCompletionSetByContent;
   }

   /**
    * @return whether Choice is true that is allowed in the IMS SS control
    *         modes.
    */
   public boolean isControlModeChoice() {
      return mIsControlModeChoice;
   }

   /**
    * @return whether Choice Exit is true that is allowed in the IMS SS control
    *         modes.
    */
   public boolean isControlModeChoiceExit() {
      return mIsControlModeChoiceExit;
   }

   /**
    * @return whether Flow is true that is allowed in the IMS SS control modes.
    */
   public boolean isControlModeFlow() {
      return mIsControlModeFlow;
   }

   /**
    * @return whether Forward Only is true that is allowed in the IMS SS control
    *         modes.
    */
   public boolean isControlModeForwardOnly() {
      return mIsControlModeForwardOnly;
   }

   /**
    * @return boolean from ObjectiveSetByContent
    */
   public boolean isObjectiveSetByContent() {
      return mObjectiveSetByContent;
   }

   /**
    * @return whether or not user progress and status is tracked for this.
    */
   public boolean isTracked() {
      return mTracked;
   }

   /**
    * Sets whether or not this node has any descendents that are displayable.
    * Displayable means isVisible = true.
    * 
    * @param inHasDisplayableDescendents
    */
   public void setHasDisplayableDescendents(boolean inHasDisplayableDescendents) {
      mHasDisplayableDescendents = inHasDisplayableDescendents;
   }

   /**
    * Sets the icon to display for this node. A value of null allows default
    * state to be used.
    * 
    * @param inIconURL
    */
   public void setIconURL(String inIconURL) {
      mIconURL = inIconURL;
   }

   /**
    * Sets whether or not this node is previewable in its own right. Whether or
    * not the content is visible depends on the hierarchy of the node and its
    * descendents.
    * 
    * @param inIsPreviewable
    */
   public void setIsPreviewable(boolean inIsPreviewable) {
      mIsPreviewable = inIsPreviewable;
   }

   /**
    * Copies the sequencing settings onto this node after the superclass stores the bean. A null
    * bean changes nothing here, so every field keeps its current value. On a first call that value
    * is the declared default.
    */
   public void setSequencing(SequencingBean inSequencing) {
      super.setSequencing(inSequencing);
      if (inSequencing != null) {
         Integer inum = inSequencing.getControlMode();
         if (inum != null) {
            int i = inum.intValue();
            // A missing or non-positive control mode keeps the current four flags. Any positive
            // value rewrites all four at once, so a flag whose bit is clear is switched off. For
            // example, 5 turns choice and flow on and turns choice exit and forward only off.
            if (i > 0) {
               // control mode bit flags: 1 choice, 2 choice exit, 4 flow, 8 forward only
               mIsControlModeChoice = (i & 1) != 0;
               mIsControlModeChoiceExit = (i & 2) != 0;
               mIsControlModeFlow = (i & 4) != 0;
               mIsControlModeForwardOnly = (i & 8) != 0;
            }
         }
         // A fresh LimitConditionsImpl is built from each non-null bean, replacing the one from
         // any earlier call.
         mLimitConditions = new LimitConditionsImpl(inSequencing);
         List l = inSequencing.getSequencingRules();
         // A null or empty list leaves the rules from any earlier call in place. The getter keeps
         // returning null until a non-empty list arrives.
         if (l != null && l.size() > 0) {
            mSequencingRules = new ArrayList(l.size());
            Iterator iterator = l.iterator();
            while (iterator.hasNext()) {
               // Each entry must be a SequencingRuleBean. Any other type throws ClassCastException
               // here and stops the copy part way through.
               mSequencingRules.add(new SequencingRuleImpl((SequencingRuleBean) iterator.next()));
            }
         }
         l = inSequencing.getRollupRules();
         if (l != null && l.size() > 0) {
            mRollupRules = new ArrayList(l.size());
            Iterator iterator = l.iterator();
            while (iterator.hasNext()) {
               // Entries must be RollupRuleBean instances, for the same reason as the sequencing
               // rules above.
               mRollupRules.add(new RollupRuleImpl((RollupRuleBean) iterator.next()));
            }
         }
         // These six values are copied on every non-null call and overwrite the field defaults,
         // including the 1.0 measure weight.
         mRollupSatisfiedStatus = inSequencing.getRollupObjectiveSatisfied();
         mRollupMeasureWeight = inSequencing.getObjectiveMeasureWeight();
         mRollupCompletionAmount = inSequencing.getRollupProgressCompletion();
         mTracked = inSequencing.getIsTracked();
         mCompletionSetByContent = inSequencing.getCompletionSetByContent();
         mObjectiveSetByContent = inSequencing.getObjectiveSetByContent();
      }
   }

}
