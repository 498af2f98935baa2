/*
 * Loads learning objectives, and the objective maps tied to them, onto a tree of metadata tree
 * node helpers, writes them back, and fetches global objectives for a subtree. Each public method
 * first turns the tree into a map from node OID to node, so query results, which carry only OIDs,
 * can be matched back to nodes. The manager is fetched in init and held in a static field, so init
 * must run before any other method, and every instance shares the manager fetched last.
 * MappingException and SQLException from the manager are rethrown as SystemBusinessException with
 * a localized message.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.ObjectiveMgr;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectiveModuleImpl extends BaseModule
  implements ObjectiveModule 
{
  private static LogMgr _logger = ModuleLogMgr.get();

  public ObjectiveModuleImpl()
  {
  }
  
  /**
   * Set only in init; it stays null until init has run, so every method below depends on init
   * having been called first.
   */
  private static ObjectiveMgr mObjectiveMgr;
  
  public void init()
    throws Exception
  {
    super.init();
    mObjectiveMgr = (ObjectiveMgr) ServiceLocator.getService(ObjectiveMgr.SERVICE_NAME);
  }
  
  /**
   * Depth-first walk that puts this node and all its descendants into nodes, keyed by tree node
   * OID; if two nodes share an OID, the one visited later replaces the earlier. For root A with
   * children B and C, the map ends as {A, B, C}.
   */
  private void gatherMetaDataTreeOids(MetaDataTreeNodeHelper node, Map nodes)
  {
    nodes.put(node.getTreeNode().getOid(), node);

    for(Iterator i = node.getChildren().iterator(); i.hasNext();)
    {
      gatherMetaDataTreeOids((MetaDataTreeNodeHelper) i.next(), nodes);
    }    
  }
  
  
  public void decorateMetaDataTree(MetaDataTreeNodeHelper node, boolean includeSubTree)
    throws SystemBusinessException
  {
    // determine OIDs
    Map nodes = new HashMap();
    // With includeSubTree false, only this node's own objectives are loaded; with true, for root A
    // with children B and C, the objectives of all three come back from one query.
    if(includeSubTree)
    {
      gatherMetaDataTreeOids(node, nodes);
    }
    else
    {
      nodes.put(node.getTreeNode().getOid(), node);
    }
    
    // lookup objectives for the metadata tree 
    try
    {
      List objectives = mObjectiveMgr.findLocalObjectivesByMetaDataTreeOids(nodes.keySet());
      if(objectives != null)
      {
        Map mapObjectives = new HashMap();
        for(Iterator i = objectives.iterator(); i.hasNext();)
        {
          ObjectiveBean objective = (ObjectiveBean) i.next();
          // Each objective's metadata tree OID was one of the keys sent to the query, so it finds
          // its node here; the objective is appended to that node's list, a new list is made when
          // the node has none, and entries already present are kept.
          MetaDataTreeNodeHelper parentNode = (MetaDataTreeNodeHelper) nodes.get(objective.getMetadataTreeOid());
          List nodeObjectives = parentNode.getObjectives();
          if(nodeObjectives == null)
          {
            nodeObjectives = new ArrayList();
          }
          nodeObjectives.add(objective);
          parentNode.setObjectives(nodeObjectives);
          // Keyed by objective OID, because the second query's results carry only the local
          // objective OID and must be traced back through the objective to its node.
          mapObjectives.put(objective.getOid(), objective);
        }
        List lookuplist = mObjectiveMgr.findObjectiveMapsByLocalObjectiveOids(mapObjectives.keySet());
        if(lookuplist != null)
        {
          for(Iterator i = lookuplist.iterator(); i.hasNext();)
          {
            ObjectiveMapBean objective = (ObjectiveMapBean) i.next();
            // Two lookups lead to the node: map entry to local objective, then the objective's
            // metadata tree OID to the node.
            ObjectiveBean localobj = (ObjectiveBean) mapObjectives.get(objective.getLocalObjectiveOid());
            MetaDataTreeNodeHelper parentNode =
              (MetaDataTreeNodeHelper) nodes.get(localobj.getMetadataTreeOid());
            List nodeObjectives = parentNode.getObjectiveMap();
            if(nodeObjectives == null)
            {
              nodeObjectives = new ArrayList();
            }
            nodeObjectives.add(objective);
            parentNode.setObjectiveMap(nodeObjectives);
          } // end for lookuplist
        } // end if lookuplist != null
      } // end if objectives != null
    }
    catch(MappingException e)
    {
      throw new SystemBusinessException(_logger.getString("err_NLSID_OBJECTIVE_LOOKUP_FAILURE"), e);
    }
    catch(SQLException e)
    {
      throw new SystemBusinessException(_logger.getString("err_NLSID_OBJECTIVE_LOOKUP_FAILURE"), e);
    }
  }  
  /**
   * Saves depth-first: this node's objectives and objective maps are written first, then each
   * child in turn through recursion.
   */
  public void saveFromMetaDataTree(MetaDataTreeNodeHelper node)
    throws SystemBusinessException
  {
    // update DB with objective values set on this node
    try
    {
      List objectives = node.getObjectives();
      if(objectives != null)
      {
        for(Iterator iter = objectives.iterator(); iter.hasNext();)
        {
          ObjectiveBean objective = (ObjectiveBean) iter.next();
          
          // make sure the objective is attached to the correct metadata tree node
          if(objective.getMetadataTreeOid() == null
              || !objective.getMetadataTreeOid().equals(node.getTreeNode().getOid()))
          {
            // Each objective is moved onto this node before saving, so one that has no tree OID or
            // came from another node is stored under this node.
            objective.setMetadataTreeOid(node.getTreeNode().getOid());
          }
          
          mObjectiveMgr.createOrUpdateObjective(objective, null);
        }
      }
      List objectiveMap = node.getObjectiveMap();
      if(objectiveMap != null)
      {
        for(Iterator iter = objectiveMap.iterator(); iter.hasNext();)
        {
          ObjectiveMapBean map = (ObjectiveMapBean) iter.next();
          // Maps are saved as they are; unlike objectives, they are not reattached to this node.
          mObjectiveMgr.createOrUpdateObjectiveMap(map);
        }
      }
    }
    catch(MappingException e)
    {
      throw new SystemBusinessException(_logger.getString("err_NLSID_OBJECTIVE_LOOKUP_FAILURE"), e);
    }
    catch(SQLException e)
    {
      throw new SystemBusinessException(_logger.getString("err_NLSID_OBJECTIVE_LOOKUP_FAILURE"), e);
    }
    
    // recurse to children
    List children = node.getChildren();
    // Children are visited only after this node's writes succeed; an exception above leaves every
    // child unsaved.
    for(Iterator i = children.iterator(); i.hasNext();)
    {
      MetaDataTreeNodeHelper child = (MetaDataTreeNodeHelper) i.next();
      saveFromMetaDataTree(child);
    }
  }  
  
  public List getGlobalObjectives(MetaDataTreeNodeHelper treenode)
    throws SystemBusinessException
  {
    Map nodes = new HashMap();
    // Unlike decorateMetaDataTree there is no choice here: the whole subtree under treenode is
    // always searched.
    gatherMetaDataTreeOids(treenode, nodes);
    try
    {
      return mObjectiveMgr.findGlobalObjectivesForTree(nodes.keySet());
    }
    catch(MappingException e)
    {
      // The exception's text is passed as a message argument, so it appears inside the localized
      // message as well as in the chained cause.
      throw new SystemBusinessException(_logger.getString("err_mapping_excep", 
            new Object[] {e.toString()}), e);
    }
    catch(SQLException e)
    {
      throw new SystemBusinessException(_logger.getString("err_sql_error", 
            new Object[] {e.toString()}), e);
    }
  }
  
}
