package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <P>This class contains the parent (Folder) record information for a specific
 * object in its "lazy loaded" state.  "Lazy loaded" state means that a parent
 * object is loaded only if specifically requested.</P>
 *
 * <P>Note that a transient copy of the parent object is cached in this information record
 * by getParent().  The parent object, which can be large, is never serialized, but it is
 * kept for the life of this instance so that it does not have to be retrieved from the
 * workspace again.</P>
 *
 * <P>The parent id information can be useful if you are doing some manipulation at a folder level (especially
 * through some searches), and the parent object itself is not needed.<uL>
 * <li>getParentId()</li>
 * <li>isParentLazyLoaded()</li></uL></P>
 *
 * <P>Every public method runs through the around advice of WCMAPIWorkspaceAspect unless
 * it is already inside its control flow.</P>
 */

public class WCM_HierarchicalInfo
{
   private static Logger s_log;

   // Parent Item
   private transient Item	m_parent = null;

   // DocumentId for Parent
   private DocumentId	m_parentId = null;

   // Static join point parts for the public methods
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   private static JoinPoint.StaticPart ajc$tjp_2;
   private static JoinPoint.StaticPart ajc$tjp_3;
   private static JoinPoint.StaticPart ajc$tjp_4;

   /**
    * Runs once at class initialisation. The ajc$tjp fields must be set here before any public
    * method passes them to makeJP.
    */
   static
   {
      ajc$preClinit();
      s_log = WCMLogger.getLogger(WCM_HierarchicalInfo.class);
   }

   /**
    * Default constructor, intended to support caching of the parent item
    * only within a given instance of the WCM_HierarchicalInfo. A given
    * call to the parent ID or parent item will cache that value in a
    * field for the life of this instance.
    *
    */
   public WCM_HierarchicalInfo()
   {
   }

   /**
    * Constructor takes a DocumentId for parent folder
    *
    * @param p_parentId	A DocumentId for the parent folder of this item.
    */
   public WCM_HierarchicalInfo( DocumentId p_parentId )
   {
      // Store this information in the member field.
      m_parentId = p_parentId;
   }

   /**
    * Returns a value of the Item object of the parent of this item (if contained
    * in a folder).
    *
    * @param p_workspace	The Workspace from which the parent Folder is retrieved.
    * @param p_id	The DocumentId of the requesting Hierarchical item.
    * @return Item Value of the Item object representing the parent of this document;
    * 			null, if there is no parent.
    */
   public Item getParent( WCM_Workspace p_workspace, DocumentId p_id )
   {
      JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, p_workspace, p_id);
      // When either counter is valid, the call is already inside the aspect's control flow. The
      // body then runs directly, so the advice is never applied twice.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         // The order this, workspace, id, join point must match the indexes
         // WCM_HierarchicalInfo$AjcClosure1 reads back.
         Object[] state = new Object[] { this, p_workspace, p_id, thisJoinPoint };
         // The advice returns Object. The cast holds because the closure returns what
         // getParent_aroundBody0 returns.
         return (Item) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
               new WCM_HierarchicalInfo$AjcClosure1(state), thisJoinPoint);
      }
      return getParent_aroundBody0(this, p_workspace, p_id, thisJoinPoint);
   }

  /**
   * Sets the parent ID of this item to the ID of the Item p_parent, provided that
   * p_parent is a Folder which accepts p_item.  The parent Item itself is not cached.
   *
   * @param p_workspace	The Workspace which allows the setting of the parent.
   * @param p_parent	The Item object for the parent folder.
   * @param p_item	The Item to be placed in the parent folder.
   * @throws OperationFailedException if the DocumentId of the parent cannot be created
   * @throws IllegalDocumentTypeException if p_parent is not a Folder or does not accept p_item
   */
	public void setParent( WCM_Workspace p_workspace,
                         Item p_parent,
                         Item p_item ) throws
        OperationFailedException,
        IllegalDocumentTypeException
    {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[] { p_workspace, p_parent, p_item });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The order must match indexes 0 to 4 read by WCM_HierarchicalInfo$AjcClosure3.
            Object[] state = new Object[] { this, p_workspace, p_parent, p_item, thisJoinPoint };
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_HierarchicalInfo$AjcClosure3(state), thisJoinPoint);
            // The advice has already run the body through the closure. Without this return it
            // would run a second time.
            return;
        }
        setParent_aroundBody2(this, p_workspace, p_parent, p_item, thisJoinPoint);
    }

   /**
    * Checks if the parent reference has not yet been retrieved for this item.
    * @return boolean True, if this parent has not been retrieved; false, if the
    *                    parent ID has been retrieved from the database.
    *
    */
   public boolean isParentLazyLoaded()
   {
      JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_2, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         Object[] state = new Object[] { this, thisJoinPoint };
         // The advice hands back the Boolean boxed by WCM_HierarchicalInfo$AjcClosure5, and it is
         // unboxed here.
         return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
               new WCM_HierarchicalInfo$AjcClosure5(state), thisJoinPoint));
      }
      return isParentLazyLoaded_aroundBody4(this, thisJoinPoint);
   }

   /**
    * Retrieves the ID of the folder to which this item is associated.
    *
    * @param p_workspace	The Workspace used to look up the parent ID.
    * @param p_id	The DocumentId of the requesting Hierarchical item.
    * @return DocumentId which is the ID of the parent folder of the hierarchical object.
    */
	public DocumentId getParentId(WCM_Workspace p_workspace, DocumentId p_id) {
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, p_workspace, p_id);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// The order must match the indexes WCM_HierarchicalInfo$AjcClosure7 reads back.
			Object[] state = new Object[] { this, p_workspace, p_id, thisJoinPoint };
			return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_HierarchicalInfo$AjcClosure7(state), thisJoinPoint);
		}
		return getParentId_aroundBody6(this, p_workspace, p_id, thisJoinPoint);
	}

   /**
    * <P>Set the DocumentId for the parent folder of this item.  This will set the object to NOT
    * be in the "lazy-loaded" state.</P>
    *
    * @param parentId The DocumentId for the parent folder of this objects.
    */
   public void setParentId( DocumentId parentId )
   {
      JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_4, this, this, parentId);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         Object[] state = new Object[] { this, parentId, thisJoinPoint };
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
               new WCM_HierarchicalInfo$AjcClosure9(state), thisJoinPoint);
         // As in setParent, returning here keeps the body from running again after the advice.
         return;
      }
      setParentId_aroundBody8(this, parentId, thisJoinPoint);
   }

   // The bodies below run inside the aspect's control flow, so nested calls bypass the advice.

   static final Item getParent_aroundBody0( WCM_HierarchicalInfo ajc$this, WCM_Workspace p_workspace, DocumentId p_id,
         JoinPoint thisJoinPoint )
   {
      // The decrement in finally keeps the counter balanced even when the body throws.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // If the parent is not cached locally (transiently), but its ID can be found, just get it.
         if ((ajc$this.m_parent == null) &&
               ((p_id = ajc$this.getParentId( p_workspace, p_id )) != null))
         {
            // p_id now holds the parent's own ID, so the workspace lookup fetches the folder, not
            // the requesting item.
            try
            {
               // There is no parent cached locally, retrieve it from the workspace.
               ajc$this.m_parent = p_workspace.getById ( p_id); // retrieve the Item only.
            }
            catch ( Exception failedToGetParent )
            {
               // A failed lookup leaves m_parent null, so null is returned and the next call asks
               // the workspace again. The failure is logged only at FINE.
               if (s_log.isLoggable(Level.FINE))
                  s_log.log(Level.FINE, failedToGetParent.getMessage(), failedToGetParent);
               // just return a null
            }
         }

         // A cached parent is returned as is. Later changes to m_parentId do not clear it.
         return ajc$this.m_parent;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Nothing is stored unless p_parent is a Folder that accepts p_item, so m_parentId changes only
    * on success. A null p_parent raises NullPointerException from getClass rather than
    * IllegalDocumentTypeException.
    */
   static final void setParent_aroundBody2( WCM_HierarchicalInfo ajc$this, WCM_Workspace p_workspace,
         Item p_parent, Item p_item, JoinPoint thisJoinPoint ) throws
        OperationFailedException,
        IllegalDocumentTypeException
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
    	// Now check if the two objects are compatible, and throw an exception back if not.
        if ( Folder.class.isAssignableFrom(p_parent.getClass()))
    		{
    			if (((Folder) p_parent).accept(p_item))
    			{
		            // Save the ID of the parent in the parent ID field.
		            try
		            {
		                Identity identity = p_parent.getIdentity();
		                // The ID is built from the parent's identity through p_workspace. Calling
		                // setParentId from inside the counted flow skips the advice.
		                ajc$this.setParentId( p_workspace.createDocumentId( identity.getID()));
		            }
		            catch( DocumentIdCreationException dice )
		            {
		                // The ID failure is wrapped so callers see only the two declared
		                // exceptions, and the cause is kept.
		                throw new OperationFailedException( dice.getMessage(), dice );
		            }
		        }
    			else 
    			{
    				String errorMsg = "This item cannot be added to the specified folder. " + p_parent;
    				// cannot add the item in the specified Folder.
			        throw new IllegalDocumentTypeException(errorMsg);
    			}
   			}
    		else 
    		{
				String errorMsg = "Invalid parent. " + p_parent;
				// Invalid parent.
		        throw new IllegalDocumentTypeException(errorMsg);
    		}
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final boolean isParentLazyLoaded_aroundBody4( WCM_HierarchicalInfo ajc$this, JoinPoint thisJoinPoint )
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Calling equals on the marker means a null m_parentId does not throw here.
         return (WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(ajc$this.m_parentId));
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

	static final DocumentId getParentId_aroundBody6(WCM_HierarchicalInfo ajc$this, WCM_Workspace p_workspace,
			DocumentId p_id, JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Check if the m_parentId is the lazy load, and retrieve the parent
			// information if so.
			if (ajc$this.isParentLazyLoaded()) {
				// p_id must be a WCM_DocumentId. Any other DocumentId fails here with
				// ClassCastException.
				DocumentId parentDocumentId = APIManager.getWCM_APIContentService().getParentID(
						(WCM_DocumentId)p_id, p_workspace);
				// The result, even null, replaces the marker. Later calls then return it without
				// asking the content service again, unless the marker is set back through
				// setParentId.
				ajc$this.m_parentId = parentDocumentId;

			}
			return ajc$this.m_parentId;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

   /**
    * Any value is accepted, including null. Passing the lazy-load marker puts the instance back
    * into the lazy state.
    */
   static final void setParentId_aroundBody8( WCM_HierarchicalInfo ajc$this, DocumentId parentId, JoinPoint thisJoinPoint )
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Store the parent ID.
         ajc$this.m_parentId = parentId;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Describes each public method for its join point. "1" is the public modifier, and the
    * colon-separated parameter types and names must stay in step with the real signatures.
    */
   private static void ajc$preClinit()
   {
      Factory factory = new Factory("WCM_HierarchicalInfo.java", WCM_HierarchicalInfo.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getParent", "com.ibm.workplace.wcm.api.WCM_HierarchicalInfo",
            "com.ibm.workplace.wcm.api.WCM_Workspace:com.ibm.workplace.wcm.api.DocumentId", "p_workspace:p_id", "",
            "com.ibm.workplace.wcm.api.Item"), 65);
      ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setParent", "com.ibm.workplace.wcm.api.WCM_HierarchicalInfo",
            "com.ibm.workplace.wcm.api.WCM_Workspace:com.ibm.workplace.wcm.api.Item:com.ibm.workplace.wcm.api.Item",
            "p_workspace:p_parent:p_item",
            "com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException",
            "void"), 98);
      ajc$tjp_2 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "isParentLazyLoaded", "com.ibm.workplace.wcm.api.WCM_HierarchicalInfo", "",
            "", "", "boolean"), 128);
      ajc$tjp_3 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getParentId", "com.ibm.workplace.wcm.api.WCM_HierarchicalInfo",
            "com.ibm.workplace.wcm.api.WCM_Workspace:com.ibm.workplace.wcm.api.DocumentId", "p_workspace:p_id", "",
            "com.ibm.workplace.wcm.api.DocumentId"), 142);
      ajc$tjp_4 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setParentId", "com.ibm.workplace.wcm.api.WCM_HierarchicalInfo",
            "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "void"), 159);
   }
}
