package com.ibm.workplace.elearn.delivery;

import java.util.List;
import java.util.Set;

/**
** The interface of the static learning service service. 
** The static learning service layer provides access to metadata for
** elearning-objects and defines iterators on hierarchical structures
** of learning objects. A course (content) tree and metadata populated 
** with values defined by the course developer during course assembly 
** are considered static.
**/
public interface StaticTreeModule
{
  /**
   * The service is registered and located under the interface's fully qualified class name.
   * SessionEndDeliveryContextImpl uses this constant with ServiceLocator.getLocalService, so
   * renaming or moving the interface changes the lookup key.
   */
  static final String SERVICE_NAME = StaticTreeModule.class.getName();

  /**
  * Clear the cache.
  */
  void clearCache();

  /**
  * Expires the Oid from cache.
  * 
  * @param oid identifier of the cached tree.
  */
  void expireOidFromCache(String oid);

  /**
  ** Determine the set of activities that depend upon the specified objective.
  ** @param treeID Identifies the course (elearning-object) "tree" from which to
  **               evaluate dependencies.
  ** @param objectiveID Indicates the objective for which activity dependencies
  **                    are required, i.e., determine the set of dependent 
  **                    activities.
  ** @returns A Set of activities that are identified by their oids as strings,
  **          or null if no dependencies are known.
  **/
  public Set getDependentActivities(String treeID, String objectiveID);

  /**
  * Get the cached pre-order LearningObject list.
  * 
  * @param treeID treeID of the metadata tree.
  * @return an ordered List of LearningObject nodes.  If the entry
  *         does not exist, the list is created and cached for future 
  *         calls.
  **/
  public List getPreorderTreeList(String treeID);

  /**
  * Get the cached pre-order LearningObject list, for preview mode.
  * 
  * @param treeID treeID of the metadata tree.
  * @return an ordered List of LearningObject nodes, for preview mode.  If 
  *         the entry does not exist, the list is created and cached for 
  *         future calls.
  **/
  public List getPreorderTreeListForPreview(String treeID);

  /**
  ** Get the static tree data associated with an activityID.
  ** @param treeNodeID Identifies the node to be retrieved. This node must
  **                   be a member of the static tree indicated by <i>treeID</i>.
  ** @param treeID Identifier for the static tree (i.e., OID of the root
  **               node of the static tree).
  ** @return The node identified by <i>treeNodeID</i> or null if the node
  **         could not be found in the static tree.
  **/
  public StaticTreeNode getTreeNode(String treeNodeID, String treeID);

  /**
  ** Load a static tree.
  ** @param treeID Identifies the root element of the static tree to be
  **      retrieved.
  ** @return A StaticTreeNode with the subtree of StaticTreeNodes
  **         descending from it included, or null if no tree could be
  **         loaded. An already loaded tree is returned from the cache.
  ** @throws DeliveryException if an error occurs while retrieving or
  **         processing the tree.
  **/
  public StaticTreeNode loadStaticTree(String treeID)
    throws DeliveryException;

}
