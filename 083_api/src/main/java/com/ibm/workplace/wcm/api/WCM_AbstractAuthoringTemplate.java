/*
 * Base for authoring templates that leaves the target component and generic prototype to
 * subclasses and hands parent handling to a single WCM_HierarchicalInfo per template. Parent reads
 * pass the current workspace and this document's id to that holder, and writes go to the same
 * holder, so all parent accessors share its state.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/*
 * The public methods of this class are woven with WCMAPIWorkspaceAspect
 * at build time.
 */
abstract class WCM_AbstractAuthoringTemplate extends WCM_AEditableWorkflowDocument 
                                             implements AbstractAuthoringTemplate,
                                                        WCM_Hierarchical {

   /*
    * Holds the parent information for this template.
    */
   private WCM_HierarchicalInfo m_hierarchicalInfo = 
                                              new WCM_HierarchicalInfo();


   public WCM_AbstractAuthoringTemplate() 
   {
      // empty
   }
   

   /**
    * Subclasses decide which component a template targets and which prototype it offers.
    */
   public abstract TargetableContentComponent getTargetComponent();

   public abstract void setTargetComponent(TargetableContentComponent targetComponent) 
                                               throws ComponentNotFoundException,
                                                      IllegalTypeChangeException;
   
   public abstract Prototype getGenericPrototype();
   
   // From WCM_Hierarchical:
   public Item getParent() 
   {
      // The workspace is fetched on each call, so the lookup uses whichever workspace the document
      // holds at that time.
      return m_hierarchicalInfo.getParent(getWorkspace(), getId());
   }


   public void setParent(Item p_parent) 
      throws OperationFailedException, IllegalDocumentTypeException
   {
      // Passing this lets the holder tie the new parent to this template.
      m_hierarchicalInfo.setParent(getWorkspace(), p_parent, this);
   }


   public boolean isParentLazyLoaded() 
   {
      return m_hierarchicalInfo.isParentLazyLoaded();
   }


   public DocumentId getParentId() 
   {
       return m_hierarchicalInfo.getParentId(getWorkspace(), getId());
   }

   public void setParentId(DocumentId parentId) 
   {
       // Unlike setParent, only the id is handed over, with no workspace or document.
       m_hierarchicalInfo.setParentId(parentId);
   }
}
