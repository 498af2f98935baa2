package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

import java.util.List;

/**
 * This object represents an activity tree node assigned to a learning activity
 * graph.
 */
public interface StaticTreeNode {

   /**
    * @return list, or null. The entries are DeliveryChild instances.
    */
   public List getChildren();

   /**
    * @return null could be the link to an info page or to an aicc object
    */
   public String getContentURL();

   /**
    * @return boolean Whether or not this node has any descendents that are
    *         marked as isVisible=true.
    */
   public boolean getHasDisplayableDescendents();

   /**
    * @return null for no icon.
    */
   public String getIconURL();

   /**
    * @return String nonNull
    */
   public String getID();

   /**
    * @return whether or not user containers "preview only" the learning unit.
    *         Items can also be displayed during preview.
    */
   public boolean getIsPreviewable();

   /**
    * @return whether or not user can see this activity in the tree display for
    *         navigation
    */
   public boolean getIsVisible();

   /**
    * @return the limit conditions for this node
    */
   public LimitConditions getLimitConditions();

   /**
    * @return MetaDataBean nonNull
    */
   public MetaDataBean getMetaData();

   /**
    * @return list, or null. The entries are DeliveryObjective instances.
    */
   public List getObjectives();

   /**
    * @return list, or null. The entries are ObjectiveMap instances.
    */
   public List getObjectiveMaps();

   /**
    * @return the parent of this instance
    */
   public StaticTreeNode getParentNode();

   /**
    * @return boolean from RollupProgressCompletion
    */
   public boolean getRollupCompletionAmount();

   /**
    * @return Double from ObjectiveMeasureWeight
    */
   public Double getRollupMeasureWeight();

   /**
    * @return list, or null. The entries are RollupRule instances.
    */
   public List getRollupRules();

   /**
    * @return boolean from RollupObjectiveSatisfied
    */
   public boolean getRollupSatisfiedStatus();

   /**
    * @return list, or null. The entries are SequencingRule instances.
    */
   public List getSequencingRules();

   /**
    * @return boolean from CompletionSetByContent
    */
   public boolean isCompletionSetByContent();

   /**
    * @return whether Choice is true that is allowed in the IMS SS control
    *         modes.
    */
   public boolean isControlModeChoice();

   /**
    * @return whether Choice Exit is true that is allowed in the IMS SS control
    *         modes.
    */
   public boolean isControlModeChoiceExit();

   /**
    * @return whether Flow is true that is allowed in the IMS SS control modes.
    */
   public boolean isControlModeFlow();

   /**
    * @return whether Forward Only is true that is allowed in the IMS SS control
    *         modes.
    */
   public boolean isControlModeForwardOnly();

   /**
    * @return boolean from ObjectiveSetByContent
    */
   public boolean isObjectiveSetByContent();

   /**
    * @return whether or not user progress and status is tracked for this.
    */
   public boolean isTracked();

   /**
    * Sets whether or not this node has any descendents that are displayable.
    * Displayable means isVisible = true.
    * 
    * @param inHasDisplayableDescendents
    */
   public void setHasDisplayableDescendents(boolean inHasDisplayableDescendents);

   /**
    * Sets the icon to display for this node. A value of null allows default
    * state to be used.
    * 
    * @param inIconURL
    */
   public void setIconURL(String inIconURL);

   /**
    * Sets whether or not this node is previewable in its own right. Whether or
    * not the content is visible depends on the hierarchy of the node and its
    * descendents.
    * 
    * @param inIsPreviewable
    */
   public void setIsPreviewable(boolean inIsPreviewable);

}
