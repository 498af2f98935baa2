package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.manager.StaticTreeNodeFactory;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.module.ScoStructureModuleImpl;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
* The static tree module implementation.
**/
public final class StaticTreeModuleImpl
extends ScoStructureModuleImpl
  implements StaticTreeModule,DeliveryConstants
{
  private static Logger s_logger =
    Logger.getLogger(StaticTreeModule.class.getName(),"com.ibm.workplace.elearn.delivery.delivery");

  /**
   * Maps a tree ID to its CacheControlBlock. Every access to this map synchronizes on it. The
   * moderator is notified after the lock is released, since its evictions call expireOidFromCache
   * while holding the moderator's own lock.
   */
  private HashMap mTreeCache = new HashMap();
  /**
   * Set in init; every method that creates a cache block notifies it, so init must run before any
   * lookup.
   */
  private static OfferingCacheModeratorModule mCacheModeratorModule = null;

  /**
  * Class constructor.
  */
  public StaticTreeModuleImpl()
  {
  }

  public void init()
  throws Exception
  {
    super.init();
    mCacheModeratorModule = (OfferingCacheModeratorModule)ServiceLocator.getService(OfferingCacheModeratorModule.SERVICE_NAME);
  }

  /**
   * A node that is not previewable prunes its whole subtree, even if some of its descendants are
   * marked previewable.
   */
  private void addPreorderNodesForPreviewToList(StaticTreeNode rootNode, List nodeList)
  {
    // Only "previewable" nodes, and the previewable nodes below them, are added.
    if (rootNode.getIsPreviewable() == true) {
      nodeList.add(rootNode);
      List children = rootNode.getChildren();
      if (children != null) {
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
          StaticTreeNode child = (StaticTreeNode) iterator.next();
          addPreorderNodesForPreviewToList(child, nodeList);
        }
      }
    }
  }

  /**
   * Pre-order, with each node before its children and children in list order. Example: root R with
   * children A (which holds B) and C gives [R, A, B, C].
   */
  private void addPreorderNodesToList(StaticTreeNode rootNode, List nodeList)
  {
    nodeList.add(rootNode);
    List children = rootNode.getChildren();
    if (children != null) {
      for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
        StaticTreeNode child = (StaticTreeNode) iterator.next();
        addPreorderNodesToList(child, nodeList);
      }
    }
  }

  /**
   * Only the first primary objective and the first map whose local OID matches it are used. The
   * node ID is recorded under the global objective OID. A cache block made here is reported to the
   * moderator like any other.
   */
  private void cacheObjectiveDependencies(String treeID, StaticTreeNode node)
  {
    List objectives = node.getObjectives();
    ObjectiveBean objective = null;
    ObjectiveMapBean objectiveMap = null;
    String globalObjectiveOid = null;

    // Find the primary objective. This may not occur, that is, an activity is not
    // required to have a primary objective.
    if (objectives != null) {
      for (Iterator iterator = objectives.iterator(); objective == null && iterator.hasNext(); )
      {
        ObjectiveBean candidate = (ObjectiveBean) iterator.next();
        if (candidate.getIsPrimary()) {
          objective = candidate;
        }
      }
    }

    // Find the ObjectiveMapBean that maps the primary objective to the global
    // objective of which it is a mapping.
    if (objective != null) {
      List objectiveMaps = node.getObjectiveMaps();
      if (objectiveMaps != null) {
        for (Iterator iterator = objectiveMaps.iterator(); objectiveMap == null && iterator.hasNext(); ) {
          ObjectiveMapBean candidate = (ObjectiveMapBean) iterator.next();
          if (candidate.getLocalObjectiveOid().equals(objective.getOid())) {
            objectiveMap = candidate;
          }
        }
      }
    }

    // If the activity has a primary objective that maps to a global objective, record the
    // dependency on the global objective.
    if (objectiveMap != null) {
      globalObjectiveOid = objectiveMap.getGlobalObjectiveOid();
      if (globalObjectiveOid != null) {
        CacheControlBlock cache;
        boolean cached = false;
        synchronized(mTreeCache) {
          cache = (CacheControlBlock) mTreeCache.get(treeID);
          if (cache == null) {
            cache = new CacheControlBlock();
            mTreeCache.put(treeID, cache);
            cached = true;
          }
        }
        if (cached) {
          mCacheModeratorModule.onObjectCached(treeID);
        }

        // Lazily create the mapping of objective dependencies.
        Map objectiveDependencies = cache.getObjectiveDependencies();
        if (objectiveDependencies == null) {
          objectiveDependencies = new HashMap(7);
          cache.setObjectiveDependencies(objectiveDependencies);
        }
        Set activities = (Set) objectiveDependencies.get(globalObjectiveOid);
        if (activities == null) {
          activities = new HashSet(7);
          objectiveDependencies.put(globalObjectiveOid, activities);
        }
        activities.add(node.getID());
      }
    }

    // Recursively search the child nodes for objective dependencies.
    for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext(); ) {
      StaticTreeNode child = (StaticTreeNode) iterator.next();
      cacheObjectiveDependencies(treeID, child);
    }
  }

  /**
  * Clear the cache.
  */
  public void clearCache()
  {
    synchronized(mTreeCache) {
      mTreeCache.clear();
    }
  }

  /**
  * Expires the Oid from cache.
  * 
  * @param oid identifier of the cached tree.
  */
  public void expireOidFromCache(String oid)
  {
    // Expiring drops the root, dependencies and both lists together. The next call reloads them
    // and notifies the moderator again.
    synchronized(mTreeCache)
    {
      if(mTreeCache.containsKey(oid))
      {
        mTreeCache.remove(oid);
      }
    }    
  }


  /**
  ** Determine the set of activities that depend upon the specified objective.
  ** @param treeID
  ** @param objectiveID The objective oid as a string.
  ** @returns A set of activityIDs (oid strings). If no mappings can be found
  **          then null may be returned.
  **/
  public Set getDependentActivities(String treeID, String objectiveID) {
    // Returns the cached set itself, so changes made by a caller alter the cache. Dependencies
    // exist only after loadStaticTree has run for treeID; before that, the result is null.
    Set activityIDs = null;
    CacheControlBlock cache;
    synchronized(mTreeCache) {
      cache = (CacheControlBlock) mTreeCache.get(treeID);
    }
    if (cache != null) {
      Map objectiveDependencies = cache.getObjectiveDependencies();
      if (objectiveDependencies != null) {
        activityIDs = (Set) objectiveDependencies.get(objectiveID);
      }
    }
    return activityIDs;
  }

  private List getDescendents(StaticTreeNode node) {
    List list = new ArrayList();

    List children = node.getChildren();
    for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
      StaticTreeNode child = (StaticTreeNode) iterator.next();
      list.add(child);
      list.addAll(getDescendents(child));
    }
    return list;
  }

  /**
   * The list is built once per key and cached. If loading throws, null is returned and nothing is
   * cached, so the next call retries. A null root caches an empty list.
   */
  public List getPreorderTreeList(String key)
  {
    List nodeList = null;
    CacheControlBlock cache;
    boolean cached = false;
    synchronized(mTreeCache) {
      cache = (CacheControlBlock) mTreeCache.get(key);

      if (cache == null) {
        cache = new CacheControlBlock();
        mTreeCache.put(key, cache);
        cached = true;
      } else {
        nodeList = cache.getPreorderNodeList();
      }
    }
    if (cached) {
      mCacheModeratorModule.onObjectCached(key);
    }
    if (nodeList == null) {
      try {
        List newList = new ArrayList(50);
        StaticTreeNode rootNode = loadStaticTree(key);
        if(rootNode != null) {
          addPreorderNodesToList(rootNode, newList);
        }
        cache.setPreorderNodeList(newList);
        nodeList = newList;
      } catch (DeliveryException de) {
        s_logger.log(Level.SEVERE,"err_load_static_tree_struc",de);
      }
    }
    return nodeList;
  }

  /**
   * Same caching rules as getPreorderTreeList, but it keeps only previewable subtrees.
   */
  public List getPreorderTreeListForPreview(String key)
  {
    List nodeList = null;
    CacheControlBlock cache;
    boolean cached = false;
    synchronized(mTreeCache) {
      cache = (CacheControlBlock) mTreeCache.get(key);
      if (cache == null) {
        cache = new CacheControlBlock();
        mTreeCache.put(key, cache);
        cached = true;
      } else {
        nodeList = cache.getPreorderNodeListForPreview();
      }
    }
    if (cached) {
      mCacheModeratorModule.onObjectCached(key);
    }
    if (nodeList == null) {
      try {
        List newList = new ArrayList(50);
        StaticTreeNode rootNode = loadStaticTree(key);
        if(rootNode != null) {
          addPreorderNodesForPreviewToList(rootNode,newList);
        }
        cache.setPreorderNodeListForPreview(newList);
        nodeList = newList;
      } catch (DeliveryException de) {
        s_logger.log(Level.SEVERE,"err_load_static_tree_struc",de);
      }
    }
    return nodeList;
  }

  /**
  ** Search the tree for the node identified by <i>id</i>.
  ** @param id The ID of the node to be found.
  ** @param currentNode The root of a tree structure to be searched.
  ** @return The StaticTreeNode identified by <i>id</i> or null if
  **         no match could be found.
  **/
  private StaticTreeNode getTreeNode(String id, StaticTreeNode currentNode) {
    StaticTreeNode candidateNode = null;
    // id must be non-null. The search is depth-first and returns the first match.
    if (id.equals(currentNode.getID())) {
       candidateNode = currentNode;
    } else {
      List children = currentNode.getChildren();
      if (children != null) {
        StaticTreeNode aChild = null;
        for (Iterator iterator = children.iterator(); candidateNode == null && iterator.hasNext(); ) {
          aChild = (StaticTreeNode) iterator.next();
          candidateNode = getTreeNode(id, aChild);
        }
      }
    }
    return candidateNode;
  }

  /**
  ** Get the static tree data associated with an activity.
  ** @return The StaticTreeNode with the subtree of StaticTreeNodes
  **         descending from it.
  **/
  public StaticTreeNode getTreeNode(String treeNodeID, String treeID) {
    StaticTreeNode result = null;
    // Null IDs return null without loading anything. Any failure is logged and gives null.
    if (treeNodeID != null && treeID != null) {
      try {
        StaticTreeNode rootNode = loadStaticTree(treeID);
        if (rootNode != null) {
          result = getTreeNode(treeNodeID, rootNode);
        }
      } catch (Exception e) {
        s_logger.log(Level.SEVERE,"err_load_static_tree_struc",e);
      }
    }
    return result;
  }

  /**
  ** Loads a subtree.
  ** @param treeID the root element of the tree.
  **/
  public StaticTreeNode loadStaticTree(String treeID)
    throws DeliveryException
  {
    StaticTreeNode rootNode = null;
    CacheControlBlock cache;
    boolean cached = false;
    synchronized(mTreeCache) {
      cache = (CacheControlBlock) mTreeCache.get(treeID);

      if (cache == null) {
        cache = new CacheControlBlock();
        mTreeCache.put(treeID, cache);
        cached = true;
      } else {
        rootNode = cache.getNode();
      }
    }
    if (cached) {
      mCacheModeratorModule.onObjectCached(treeID);
    }
    // A tree is loaded only when no root is cached. Attributes and objective dependencies are
    // filled in before the root is cached, so a cached tree is always fully annotated. A null root
    // is not cached, so the next call tries again.
    if (rootNode == null) {
      Exception serviceException = null;
      try {
        rootNode = (StaticTreeNode) loadMetaDataTree(treeID, true, true, true,
          StaticTreeNodeFactory.getInstance());
      } catch (SystemBusinessException e) {
        serviceException = e;
      }
      if(serviceException != null) {
        throw new DeliveryException("LS-DEL0018", serviceException);
      }
      if(rootNode != null) {
        setStaticAttributes(rootNode);
        cacheObjectiveDependencies(treeID, rootNode);
        cache.setNode(rootNode);
      }
    }
    return rootNode;
  }

  // Set metadata attributes that we can set once and cache. The attributes ...
  //
  //   HasDisplayableDescendents
  //   ActivityIcon URL
  //   IsPreviewable
  //   IbmActivityType (for structure nodes and for leaves carrying a structure type)
  //
  // ... are set here for the node and, recursively, for all of its descendents.
  private void setStaticAttributes(StaticTreeNode aNode) {
    // Parents are processed before their children, so parentNode.getIsPreviewable() is already
    // final here. A non-root node is previewable only if its own flag and every ancestor's flag
    // are set.
    MetaDataBean mdb = aNode.getMetaData();
    boolean itemIsPreviewable = mdb.getIbmPreviewable();
    int activityType = mdb.getIbmActivityType();

    StaticTreeNode parentNode = aNode.getParentNode();
    if (parentNode == null) {
      // The root node is always the course.
      aNode.setIconURL("images/course.gif");
      aNode.setIsPreviewable(itemIsPreviewable);
      // The root's type is forced to 9 whatever the metadata said.
      if (activityType != 9)
        mdb.setIbmActivityType(9);
    } else {

      List children = aNode.getChildren();
      if ( (children == null) || (children.size() == 0) ) {
        switch (activityType) {
        // Leaves carrying a general or structure type are re-typed as an activity.
        case 0:
        case 1:
        case 9:
          mdb.setIbmActivityType(4);
          aNode.setIconURL("images/activityGeneral.gif");
          break;
        case 5:
          aNode.setIconURL("images/activityFace.gif");
          break;
        case 6:
        case 7:
          aNode.setIconURL("images/activityLVC.gif");
          break;
        case 8:
          aNode.setIconURL("images/activityFileBased.gif");
          break;
        default:
          aNode.setIconURL("images/activityGeneral.gif");
          break;
        }
        aNode.setIsPreviewable(itemIsPreviewable && parentNode.getIsPreviewable());
      } else {
        // Inner nodes are topics.
        aNode.setIconURL("images/topic.gif");
        // Inner nodes have their type forced to 1.
        if (activityType != 1)
          mdb.setIbmActivityType(1);
        aNode.setIsPreviewable(itemIsPreviewable && parentNode.getIsPreviewable());
      }
    }

    boolean hasDescendents = false;
    // True if a descendant at any depth is visible; the scan stops at the first one found.
    for (Iterator iterator = getDescendents(aNode).iterator(); !hasDescendents && iterator.hasNext();) {
      StaticTreeNode descendent = (StaticTreeNode) iterator.next();
      hasDescendents = descendent.getMetaData().getItemIsVisible();
    }
    aNode.setHasDisplayableDescendents(hasDescendents);

    // Recursively set the attributes of the child nodes.
    List children = aNode.getChildren();
    for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
      StaticTreeNode child = (StaticTreeNode) iterator.next();
      setStaticAttributes(child);
    }
  }

  /**
   * All fields stay null until filled in lazily by the module methods.
   */
  class CacheControlBlock {
    private StaticTreeNode mNode = null;
    private Map mObjectiveDependencies = null;
    private List mPreorderNodeList = null;
    private List mPreorderNodeListForPreview = null;

    StaticTreeNode getNode() {
      return mNode;
    }
    Map getObjectiveDependencies() {
      return mObjectiveDependencies;
    }
    List getPreorderNodeList() {
      return mPreorderNodeList;
    }
    List getPreorderNodeListForPreview() {
      return mPreorderNodeListForPreview;
    }
    void setNode(StaticTreeNode node) {
      mNode = node;
    }
    void setObjectiveDependencies(Map map) {
      mObjectiveDependencies = map;
    }
    void setPreorderNodeList(List list) {
      mPreorderNodeList = list;
    }
    void setPreorderNodeListForPreview(List list) {
      mPreorderNodeListForPreview = list;
    }
  }
}
