package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.IdentityReference;

import java.util.Map;

/**
 * Class to perform functions required for the incremental update process
 * 
 * 
 */
public abstract class BulkUpdater
{
   
   /**
    * Resolves references for a bulk-loadable object and saves it if it was successfully resolved
    * @param idRef the identity reference of the object to save
    * @param bulkLoadableObjects map of identity reference to objects to bulk-load
    * @param bJustState flag to indicate whether to save state only, or state (leaving changestamp unchanged) 
    * @return true if a save was performed, false otherwise
    */
   private boolean resolveAndSave( IdentityReference idRef, Map bulkLoadableObjects, 
                                   boolean bJustState )
   {                       
      // retrieveObject may return null, and then nothing is resolved or saved and the result is
      // false.
      Object bulkLoadableObject = retrieveObject(idRef); 
      if ( bulkLoadableObject != null )
      {
         // The item is saved only when every reference resolved; otherwise it is left unsaved and
         // false is returned.
         if (resolveReferences( bulkLoadableObject, bulkLoadableObjects, bJustState ))
         {
            saveItem(bulkLoadableObject);
            return true;
         }
      }
      return false;
   }  
   
   
   /**
    * Saves an item and its parents (if required)
    * @param idRef the identity reference of the object to save
    * @param bulkLoadableObjects map of identity reference to objects to bulk-load
    * @param bJustState flag to indicate whether to save state only, or state (leaving changestamp unchanged) 
    * @return true if a save was performed, false otherwise
    */
   public boolean saveItemAndParents(String idRef, Map bulkLoadableObjects, boolean bJustState )
   {
      // The map is keyed by id string and maps to IdentityReference, so the lookup has to happen
      // before this entry is removed below. An unknown key gives a null ref.
      IdentityReference ref = (IdentityReference) bulkLoadableObjects.get(idRef);
      // The parent id is read before the entry is removed.
      final String parentIdString = getParentIdString( ref ); 
   
      // Remove the object from the set of Objects to bulk-load in order 
      //    to avoid circular dependencies causing an infinite loop.
      bulkLoadableObjects.remove(idRef);
      
      // Tries to create new parent at each stage working upwards   
      //    by creating this level then saving items at the level below.   
      
      if ( parentIdString != null )
      {
         // A published parent already exists, so the item can be saved without walking further up.
         if ( publishedNodeExists( parentIdString ) )
         {
            return resolveAndSave( ref, bulkLoadableObjects, bJustState );
         }
         else if ( bulkLoadableObjects.containsKey( parentIdString ) )
         {
            // The parent is still pending, so it is saved first by recursion. Every call removes
            // its own key before recursing. In a cycle such as A -> B -> A, the second visit to A
            // finds A gone from the map, so containsKey fails and the recursion stops.
            if (saveItemAndParents( parentIdString, bulkLoadableObjects, bJustState ))
            {
               // The child is saved only if the parent's save succeeded.
               return resolveAndSave( ref, bulkLoadableObjects, bJustState );
            }
         }
      }
      
      // If we get here then the parent could not exist
      notifyNoParentExists( idRef );
      // This is reached when there is no parent id, when the parent is neither published nor
      // pending, or when saving the parent or this item failed. The item has already been removed
      // from the map either way.
      return false; //Reference not saved
   }

   /**
    * Retrieve the object for the given reference
    * @param idRef identity reference of referred object
    * @return bulk-loadable object
    */
   public abstract Object retrieveObject(IdentityReference idRef);
   
   /**
    * @param publishedNodeIdString the uuid of the node to test
    * @return true if a published node exists with the uuid passed
    * with an assumption of no draft
    */
   public abstract boolean publishedNodeExists( String publishedNodeIdString );
   
   /**
    * Returns the id of a parent if exists for an object contained within 
    *  a reference. If the object is not contained then returns null.
    * @param idRef identity reference of referred object
    * @return idstring of parent or null if no parent
    */
   public abstract String getParentIdString( IdentityReference idRef );
   
   

   /**
    * Does any resolvesups that have to be done before the object
    * can be saved normally. 
    * @param bulkLoadableObject An object to bulk-load
    * @param bulkLoadableObjects map of identity reference to objects to bulk-load
    * @param bJustState flag to indicate whether to save state only, or state (leaving changestamp unchanged)
    * @return true if all references were resolved and the object is ready to save.
    */   
   public abstract boolean resolveReferences( Object bulkLoadableObject, 
                                              Map bulkLoadableObjects,
                                              boolean bJustState);

   /**
    * Resolves references that cannot be resolved by the bulk-load method.
    */
   public abstract void resolveAdditionalReferences();
   
   /**
    * Adds the given reference to the set of references that have failed to be bulk-loaded
    * @param idRef identity reference of failed object
    */
   public abstract void addFailedObject(IdentityReference idRef);

   /**
    * Saves an individual item using an appropriate method
    * @param bulkLoadableObject The object to save
    */
   public abstract void saveItem( Object bulkLoadableObject );
   
   /**
    * Notifies that no parent exists
    * @param idString
    */
   public abstract void notifyNoParentExists(String idString);
   
   
  
}
