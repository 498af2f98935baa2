/*
 * Stores and loads trees of course-structure nodes, where each node points by refOid to a metadata
 * record and can carry sequencing rules and objectives. Saving walks the in-memory helper tree and
 * writes metadata records first. It then copies their oids into the nodes, stores the tree, and
 * hands sequencing and objectives to their own modules; deletion removes metadata, then sequencing
 * data, then the tree. Loading fetches a bare tree and can decorate it with metadata, sequencing
 * and objectives, either for one node or for every node. init must run before any other method,
 * since it fills every manager and table field.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.TreeManager;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.manager.TreeManagerFactory;
import com.ibm.workplace.elearn.manager.TreeNodeHelperFactory;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.model.RollupRuleBean;
import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.model.SequencingRuleBean;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every collaborator is resolved in init, so init is a precondition for each public method below.
 */
public class ScoStructureModuleImpl
    extends BaseModule
    implements ScoStructureModule 
{
    //======================================= PRIVATE CONSTANTS
    private static LogMgr _logger =
        ModuleLogMgr.get();

    /**
     * Creates, updates, finds and deletes metadata records by oid; used for the metadata side of
     * save, delete and decorate.
     */
    private MetaDataMgr mMetaDataMgr;
    /**
     * Tree manager bound to MetaDataTreeNodeBean; owns node lookup, whole-tree load, save, delete,
     * the root test and reference replacement.
     */
    private TreeManager mMetaDataTreeMgr;
    /**
     * Receives decorate, save and delete calls for the sequencing data hanging off the helper
     * tree.
     */
    private SequencingModule mSequencingModule;
    /**
     * Receives decorate and save calls for objective data; deleteMetaDataTree makes no call on it.
     */
    private ObjectiveModule mObjectiveModule;
    /**
     * Table descriptions used to build the two join queries; the tree table gives the ref_oid and
     * position columns, the metadata table the oid and item_identifier columns, and either one can
     * be the select list.
     */
    private TableInfo mMetadataTreeTable, mMetadataTable;
    /**
     * Read from the metadata table and compared with COL_REF_OID of the tree table, which forms
     * the join between the two.
     */
    private static final String COL_OID = "oid";
    
    /**
     * Tree column matched with LIKE against a prefix pattern built from a node's own position.
     */
    private static final String COL_POSITION = "position";

    private static final String COL_REF_OID = "ref_oid";

    /**
     * Metadata column compared by equality with the caller's item identifier.
     */
    private static final String ITEM_IDENTIFIER = "item_identifier";

    //======================================= PUBLIC METHODS

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.util.BaseModule#init()
     */
    public void init() throws Exception {
        // Called first; this class never assigns mPM, which the table lookups below read.
        super.init();
        // Services are fetched by name and cast; SequencingModule and MetaDataMgr use literal
        // names, the others use SERVICE_NAME constants.
        mSequencingModule =
            (SequencingModule) ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.SequencingModule");
        mObjectiveModule =
            (ObjectiveModule) ServiceLocator.getService(
                ObjectiveModule.SERVICE_NAME);
        mMetaDataMgr =
            (MetaDataMgr) ServiceLocator.getService(
                "com.ibm.workplace.elearn.manager.MetaDataMgr");
        TreeManagerFactory tmf =
            (TreeManagerFactory) ServiceLocator.getService(
                TreeManagerFactory.SERVICE_NAME);
        // The factory returns a manager tied to the node bean class, so every tree operation in
        // this class works on MetaDataTreeNodeBean rows.
        mMetaDataTreeMgr = tmf.getTreeManager(MetaDataTreeNodeBean.class);
        mMetadataTreeTable =
            mPM.getTableInfo(MetaDataTreeNodeBean.class);
        mMetadataTable = 
            mPM.getTableInfo(MetaDataBean.class);
            
        _logger.traceDebug("ScoStructureModuleImpl", "init",": successfully retrieved all domain managers");
    }

    /**
     * A null list is skipped; every element must be a BaseObject or the cast throws
     * ClassCastException.
     */
    private void setAllBitsDirty(List children) {
        // make all of the fields dirty so they get written
        if (children != null) {
            for (Iterator iterator = children.iterator(); iterator.hasNext();) {
                BaseObject object =
                    (BaseObject) iterator.next();
                object.setAllBitsDirty();
            }
        }
    }

    /**
     * Depth-first walk that marks the node, its metadata with six child lists, each objective with
     * its texts, the objective map, and sequencing with both rule lists and their conditions, then
     * repeats for every child.
     */
    private void setAllBitsDirty(MetaDataTreeNodeHelper helper) {
        // make all of the fields dirty so they get written
        ((MetaDataTreeNodeBean)helper.getTreeNode()).setAllBitsDirty();
        // Metadata is optional on a node; when it is absent, all six of its lists are skipped as
        // well.
        MetaDataBean metaData = helper.getMetaData();
        if (metaData != null) {
            metaData.setAllBitsDirty();
            setAllBitsDirty(metaData.getMetaDataKeywords());
            setAllBitsDirty(metaData.getKmapKeywords());
            setAllBitsDirty(metaData.getMetaDataTexts());
            setAllBitsDirty(metaData.getMetaDataContributors());
            setAllBitsDirty(metaData.getMetaDataAnnotations());
            setAllBitsDirty(metaData.getTechnicalRequirements());
        }
        // Each objective and its text list are marked; the objective map goes through the list
        // overload, which tolerates null.
        List myobjectives = helper.getObjectives();
        if (myobjectives != null) {
            for (Iterator iterator = myobjectives.iterator();
                iterator.hasNext();
                ) {
                ObjectiveBean objectiveBean = (ObjectiveBean) iterator.next();
                objectiveBean.setAllBitsDirty();
                setAllBitsDirty(objectiveBean.getObjectiveTexts());
            }
        }
        setAllBitsDirty(helper.getObjectiveMap());
        // recurse on sequencing so it does the sequencing rules themselves
        SequencingBean sequencing = helper.getSequencing();
        // Sequencing rules and rollup rules each carry a conditions list, marked through the list
        // overload.
        if (sequencing != null) {
            sequencing.setAllBitsDirty();
            List sequencingRules = sequencing.getSequencingRules();
            if (sequencingRules != null) {
                for (Iterator iterator = sequencingRules.iterator();
                    iterator.hasNext();
                    ) {
                    SequencingRuleBean sequencingRuleBean = (SequencingRuleBean) iterator.next();
                    sequencingRuleBean.setAllBitsDirty();
                    setAllBitsDirty(sequencingRuleBean.getConditions());
                }
            }
            List rollupRules = sequencing.getRollupRules();
            if (rollupRules != null) {
                for (Iterator iterator = rollupRules.iterator();
                    iterator.hasNext();
                    ) {
                    RollupRuleBean rollupRuleBean = (RollupRuleBean) iterator.next();
                    rollupRuleBean.setAllBitsDirty();
                    setAllBitsDirty(rollupRuleBean.getConditions());
                }
            }
        }
        // Recursion goes one call per child, so the whole subtree below tnh is marked.
        List children = helper.getChildren();
        if (children != null) {
            for (Iterator iterator = children.iterator(); 
                iterator.hasNext();
               ) {
                MetaDataTreeNodeHelper child = (MetaDataTreeNodeHelper)iterator.next();            
                setAllBitsDirty(child);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#createMetaDataTree(com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper)
     */
    public String createMetaDataTree(MetaDataTreeNodeHelper tnh)
        throws SystemBusinessException {
        // mark all attribute bits dirty so every field is flushed to the db
        setAllBitsDirty(tnh);
        // After marking, creation is just a save; saveMetaDataTree chooses create or update per
        // metadata bean by whether its oid is null.
        return saveMetaDataTree(tnh);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#decorateMetaDataNode(com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper, boolean, boolean, boolean)
     */
    public void decorateMetaDataNode(MetaDataTreeNodeHelper tnh,
        boolean tree,
        boolean sequencing,
        boolean objectives)
        throws SystemBusinessException {
        // Only the given node is decorated (recurse false), unlike loadMetaDataTree; the three
        // flags are independent and run in the order metadata, sequencing, objectives.
        if (tree) {
            decorateMetaDataTree(tnh, false);
        }
        if (sequencing) {
            mSequencingModule.decorateMetaDataTree(tnh, false);
        }
        if (objectives) {
            mObjectiveModule.decorateMetaDataTree(tnh, false);
        }
    }

    //======================================= PRIVATE METHODS
    private void gatherMetaDataRefOids(MetaDataTreeNodeHelper helper, Map map) {
        // Keyed by the node's refOid, which is the oid of its metadata record; two nodes with the
        // same refOid leave only the later-visited helper in the map, so only that one gets
        // decorated.
        map.put(helper.getTreeNode().getRefOid(), helper);
        for (Iterator iterator = helper.getChildren().iterator();
            iterator.hasNext();
            ) {
            MetaDataTreeNodeHelper child = (MetaDataTreeNodeHelper) iterator.next();
            gatherMetaDataRefOids(child, map);
        }
    }
    /**
     * Fetches the metadata for all collected refOids in one call and attaches each record to the
     * helper whose refOid equals the record's oid. With recurse false only tnh is looked up.
     * Example: nodes A and B with refOids m1 and m2 give the key set {m1, m2}, and a returned
     * record m2 is set on B. Helpers with no returned record keep whatever metadata they had.
     */
    private void decorateMetaDataTree(MetaDataTreeNodeHelper tnh, boolean recurse)
        throws SystemBusinessException {
        try {
            Map oidMap = new HashMap();
            if (recurse) {
                gatherMetaDataRefOids(tnh, oidMap);
            } else {
                oidMap.put(tnh.getTreeNode().getRefOid(), tnh);
            }
            Collection metaDataList = mMetaDataMgr.findAllMetaDataByOids(oidMap.keySet());
            for (Iterator iterator = metaDataList.iterator(); iterator.hasNext();) {
                MetaDataBean metaDataBean = (MetaDataBean) iterator.next();
                MetaDataTreeNodeHelper helper = (MetaDataTreeNodeHelper)oidMap.get(metaDataBean.getOid());
                // A returned record whose oid is not a key is ignored rather than treated as an
                // error.
                if (null != helper){
                    helper.setMetaData(metaDataBean);
                }
            }
        } catch (MappingException me) {
            // Both failures share the lookup-failure message but carry different exception ids, so
            // logs tell mapping errors from SQL errors.
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_LOOKUP_FAILURE"),
                _logger.getString("err_general_exceptionid170"), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_LOOKUP_FAILURE"),
                _logger.getString("err_general_exceptionid171"), sqle);
        }
    }
    
    

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#showMetaDataAssociatedObjectInfo(com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper)
     */
    public void showMetaDataAssociatedObjectInfo(MetaDataTreeNodeHelper tnh) {
    	
	    // Fourteen counters; slots 7 to 9 hold sequencing beans, rollup rules and sequencing
	    // rules, and slots 10 to 13 hold objectives, user objectives, objective texts and
	    // objective maps.
	    int[] countArray = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    	
		// Metadata beans
	    
	    //0 - # tree nodes
	    //1 - total number of KmapKeywordBeans
	    //2 - total number of MetaDataAnnotationBeans
	    //3 - total number of MetaDataContributorBeans
	    //4 - total number of MetaDataKeywordBeans
	    //5 - total number of MetaDataTextBeans
	    //6 - total number of TechincalRequirement beans
	    
	    countBeansAndAssociations(tnh, countArray);
	    
    	// Output goes only to debug tracing; the method returns nothing and leaves the tree as it
    	// was.
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","************** MetaDataBean Associations *****************");   
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[0] + " Nodes and metadatabeans"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[1] + " KmapKeyword references"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[2] + " MetaDataAnnotation references"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[3] + " MetaDataContributor references"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[4] + " MetaDataKeyword references"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[5] + " MetaDataText references"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[6] + " TechnicalRequirement references"); 
    	
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[7] + " Sequencing beans");
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[8] + " Rollup rules"); 
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[9] + " Sequencing rules"); 
    	
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[10] + " Local Objective beans");
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[11] + " UserObjective bean references");
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[12] + " ObjectiveText bean references");
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","* Tree has " + countArray[13] + " ObjectiveMap bean references");
    	
    	_logger.traceDebug("ScoStructureModuleImpl", "showMetaDataAssociatedObjectInfo","**********************************************************");   
    	
    }
    
    /**
     * Adds into the caller's array across the whole subtree. Slot 0 counts nodes that have
     * metadata, not all nodes, so a node with no metadata adds nothing to slots 0 to 6. Example: a
     * root whose metadata has 2 keywords, plus one child with no metadata but with sequencing
     * holding 3 rollup rules, ends with slot 0 = 1, slot 4 = 2, slot 7 = 1 and slot 8 = 3.
     */
    private void countBeansAndAssociations(MetaDataTreeNodeHelper helper, int[] countArray) {
        
        MetaDataBean metaData = helper.getMetaData();
        if (metaData != null) {
        	countArray[0] ++;
            if (metaData.getKmapKeywords() != null){
            	countArray[1] += metaData.getKmapKeywords().size();
            }
            
            if (metaData.getMetaDataAnnotations() != null){
            	countArray[2] += metaData.getMetaDataAnnotations().size();
            }
            
            if (metaData.getMetaDataContributors() != null){
            	countArray[3] += metaData.getMetaDataContributors().size();
            }

            if (metaData.getMetaDataKeywords() != null){
            	countArray[4] += metaData.getMetaDataKeywords().size();
            }

            if (metaData.getMetaDataTexts() != null){
            	countArray[5] += metaData.getMetaDataTexts().size();
            }
            
            if (metaData.getTechnicalRequirements() != null){
            	countArray[6] += metaData.getTechnicalRequirements().size();
            }
        }
        
        // if sequencing then count seq beans, rollup rules, seq rules  
        SequencingBean sbean = helper.getSequencing();
        if (sbean != null) {
        	countArray[7] ++;
            if (sbean.getRollupRules() != null){
            	countArray[8] += sbean.getRollupRules().size();
            }
            if (sbean.getSequencingRules() != null){
            	countArray[9] += sbean.getSequencingRules().size();
            }
        }
        
        List objectives = helper.getObjectives();
        if (objectives != null) {
            // iterate the objectives and user objectives
            for (int cnt = 0; cnt < objectives.size(); cnt++){
            	ObjectiveBean objBean = (ObjectiveBean) objectives.get(cnt);
            	// Null entries in the objective list are skipped and not counted in slots 10 to
            	// 12.
            	if (objBean != null){
            	    countArray[10] ++;
            	    
            	    if (objBean.getUserObjectives() != null){
                    	countArray[11] += objBean.getUserObjectives().size();
                	}
                	
                	if (objBean.getObjectiveTexts() != null){
                    	countArray[12] += objBean.getObjectiveTexts().size();
                	}
                }
            }
        }

        List objMaps = helper.getObjectiveMap();
        if (objMaps != null) {
            // iterate the objectivemaps
        	for (int cnt = 0; cnt < objMaps.size(); cnt++){
        		ObjectiveMapBean objBean = (ObjectiveMapBean) objMaps.get(cnt);
            	if (objBean != null){
            		// Slot 13 counts only non-null map entries.
            		countArray[13] ++;
            	}
            }
        }

        // recurse on children
        for (Iterator iterator = helper.getChildren().iterator(); iterator.hasNext();) {
            MetaDataTreeNodeHelper tnh =
                (MetaDataTreeNodeHelper) iterator.next();
            countBeansAndAssociations(tnh, countArray);
        }
    }
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#deleteMetaDataTree(com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper)
     */
    public void deleteMetaDataTree(MetaDataTreeNodeHelper tnh)
        throws SystemBusinessException {
        // Order is every metadata record in the helper tree by oid, then the sequencing data, then
        // the tree structure; the three exception types all map to one delete-failure message.
        try {
            List metaTreeList = new ArrayList();
            // gather all of the metaData beans in the tree
            gatherMetaData(tnh, metaTreeList);
            // now delete every metaData bean in the tree
            for (Iterator iterator = metaTreeList.iterator();
                iterator.hasNext();
                ) {
                MetaDataBean metaDataBean = (MetaDataBean) iterator.next();
                // Records are found only through getMetaData on the helpers, so a node whose
                // helper was never decorated adds nothing here and its metadata record is not
                // deleted by this loop.
                mMetaDataMgr.deleteMetaDataByOid(metaDataBean.getOid());
            }
            mSequencingModule.deleteFromMetaDataTree(tnh);
            mMetaDataTreeMgr.deleteTreeStructure(tnh);

        } catch (TreeManagerException e) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_DELETE_FAILURE"), e);
        } catch (MappingException me) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_DELETE_FAILURE"), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_DELETE_FAILURE"), sqle);
        }
    }

    /**
     * Pre-order walk: a node's bean is added before its children's, so save and delete handle
     * metadata parent first. Nodes without metadata add nothing, and the same bean on two nodes is
     * added twice.
     */
    private void gatherMetaData(MetaDataTreeNodeHelper tnh, Collection collection) {
        // walk the tree and gather all of the metaData beans in it
        MetaDataBean metaDataBean = tnh.getMetaData();
        if (metaDataBean != null) {
            collection.add(metaDataBean);
        }
        // recurse on children
        for (Iterator iterator = tnh.getChildren().iterator(); iterator.hasNext();) {
            MetaDataTreeNodeHelper helper = (MetaDataTreeNodeHelper) iterator.next();
            gatherMetaData(helper, collection);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#getMetaDataTreeNode(java.lang.String, boolean, boolean, boolean)
     */
    public MetaDataTreeNodeHelper getMetaDataTreeNode(String treeNodeOid, boolean tree, boolean sequencing, boolean objectives)
        throws SystemBusinessException {

    	TreeNode node = null;
        try {
            // Wraps just this node in a new helper; each decoration runs with recurse false, so
            // only this node gets metadata, sequencing or objectives.
            node = mMetaDataTreeMgr.findByKey(treeNodeOid);
            MetaDataTreeNodeHelper tnh = new MetaDataTreeNodeHelper((MetaDataTreeNodeBean)node);
            
        	if (tree)
        		decorateMetaDataTree(tnh, false);
            
        	if (sequencing)
            	mSequencingModule.decorateMetaDataTree(tnh, false);
        	
            if (objectives)
                mObjectiveModule.decorateMetaDataTree(tnh, false);

           return tnh;
        } catch (MappingException me) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), sqle);
        }
    }
    
   /**
    * Find MetaDataTreeNodeBean OID which is associated with the MetaDataTreeNodeBeanKey and the itemIdentifier in this helper 
    * 
    * @param metaDataTreeNodeKey Key of MetaDataTreeNodeBean in the MetaDataTreeNodeBeanHelper
    * @param itemIdentifier Item Identifier
    * 
    * @return OID of Object
    * 
    * @throws SystemBusinessException
    */
   public String findMetadataTreeOidByTreeAndItemIdentifier(String metaDataTreeNodeKey, String itemIdentifier)
   throws SystemBusinessException{
       // Returns null when the key is null or no row matches; with several matches, the first row
       // of the result list wins. The search covers tree rows whose position starts with the given
       // node's position, joined to metadata whose item_identifier equals itemIdentifier.
       String returnValue = null;
       try {
           if (metaDataTreeNodeKey != null) {
               TreeNode metaDataTreeNode = null;
               String position = "";
               
               // Find the specified MetaDataTreeNodeBean
               metaDataTreeNode = mMetaDataTreeMgr.findByKey(metaDataTreeNodeKey);
               // Becomes the prefix for the LIKE filter; for example, position 0003 yields the
               // pattern 0003%, which also matches the node itself.
               position = metaDataTreeNode.getPosition();
               List objs = getMetaDataTreeNodeBeans(position, itemIdentifier);
               if (objs != null && objs.size() > 0 ){
                   MetaDataTreeNodeBean bean = ( MetaDataTreeNodeBean ) objs.get( 0 );
                   if ( bean != null ){
                       returnValue = bean.getOid();
                   }
               }
           }
       } catch (MappingException mex){
           throw new SystemBusinessException(_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), mex);
       } catch (SQLException sqle){
           throw new SystemBusinessException(_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), sqle);
       }
       return returnValue;
   }
   
   /**
    * Joins tree (t) and metadata (m) where m.oid = t.ref_oid, m.item_identifier equals the
    * argument and t.position LIKE the prefix pattern; rows come back as MetaDataTreeNodeBean.
    */
   private List getMetaDataTreeNodeBeans(String metaDataTreePosition, String itemIdentifier)
   throws MappingException, SQLException{
       String where = null;
       String nmLike = getLikeClauseForCmtPosition(metaDataTreePosition);
       SQLQuery sq = new SQLQuery();
       
       // Select from the metadata_tree
       sq.addSelect(mMetadataTreeTable);
       sq.addFrom(mMetadataTreeTable, "t");
       sq.addFrom(mMetadataTable, "m");
       
       // Form the WHERE clause
       Criteria c = new Criteria();
       c.addElement(mMetadataTable.getColumn(COL_OID), "=", mMetadataTreeTable.getColumn(COL_REF_OID));
       c.addElement(mMetadataTable.getColumn(ITEM_IDENTIFIER), "=", itemIdentifier);
       c.addElement(mMetadataTreeTable.getColumn(COL_POSITION), " LIKE ", nmLike);
       sq.setCriteria(c);
       return mPM.getListOfObjects(MetaDataTreeNodeBean.class, sq);
   }

  /**
   * Find MetaDataBean OID which is associated with the MetaDataTreeNodeBeanKey and the itemIdentifier in this helper 
   * 
   * @param metaDataTreeNodeKey Key of MetaDataTreeNodeBean in the MetaDataTreeNodeBeanHelper
   * @param itemIdentifier Item Identifier
   * 
   * @return OID of Object
   * 
   * @throws SystemBusinessException
   */
  public String findMetadataOidByTreeAndItemIdentifier(String metaDataTreeNodeKey, String itemIdentifier)
  throws SystemBusinessException{
      // Same search as findMetadataTreeOidByTreeAndItemIdentifier, but it returns the matching
      // metadata record's oid, which by the join equals the node's refOid, not the tree node's own
      // oid.
      String returnValue = null;
      try {
          if (metaDataTreeNodeKey != null) {
              TreeNode metaDataTreeNode = null;
              String position = "";
              
              // Find the specified MetaDataTreeNodeBean
              metaDataTreeNode = mMetaDataTreeMgr.findByKey(metaDataTreeNodeKey);
              position = metaDataTreeNode.getPosition();
              List objs = getMetadataBeans(position, itemIdentifier);
              if (objs != null && objs.size() > 0 ){
                  MetaDataBean bean = ( MetaDataBean ) objs.get( 0 );
                  if ( bean != null ){
                      returnValue = bean.getOid();
                  }
              }
          }
      } catch (MappingException mex){
          throw new SystemBusinessException(_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), mex);
      } catch (SQLException sqle){
          throw new SystemBusinessException(_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), sqle);
      }
      return returnValue;
  }

  /**
   * Same join and criteria as getMetaDataTreeNodeBeans; only the select list and result class
   * change to the metadata table and MetaDataBean.
   */
  private List getMetadataBeans(String metaDataTreePosition, String itemIdentifier)
  throws MappingException, SQLException{
      String where = null;
      String nmLike = getLikeClauseForCmtPosition(metaDataTreePosition);
      SQLQuery sq = new SQLQuery();
      
      // Select from the metadata table
      sq.addSelect(mMetadataTable);
      sq.addFrom(mMetadataTreeTable, "t");
      sq.addFrom(mMetadataTable, "m");
      
      // Form the WHERE clause
      Criteria c = new Criteria();
      c.addElement(mMetadataTable.getColumn(COL_OID), "=", mMetadataTreeTable.getColumn(COL_REF_OID));
      c.addElement(mMetadataTable.getColumn(ITEM_IDENTIFIER), "=", itemIdentifier);
      c.addElement(mMetadataTreeTable.getColumn(COL_POSITION), " LIKE ", nmLike);
      sq.setCriteria(c);
      return mPM.getListOfObjects(MetaDataBean.class, sq);
  }

  /**
   * Returns a like clause
   * 
   * @param position Current position in the cmt
   * @return String like clause string that can be used in a sql query 
   */
  private static String getLikeClauseForCmtPosition(String position) {
      // Example: position 0001 gives 0001%, matching that position and every longer one starting
      // with it; a null position would append the text null, giving null%.
      return new StringBuffer().append(position).append("%").toString();
  }

     
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#loadBareMetaDataTree(java.lang.String, com.ibm.workplace.elearn.manager.TreeNodeHelperFactory)
     */
    public MetaDataTreeNodeHelper loadBareMetaDataTree(String oid, TreeNodeHelperFactory factory)
    throws SystemBusinessException {
        // Loads only the node structure; the factory must build MetaDataTreeNodeHelper instances,
        // or the cast throws ClassCastException.
        try {
            MetaDataTreeNodeHelper helper = 
            (MetaDataTreeNodeHelper) mMetaDataTreeMgr.getTreeStructure(oid, factory);
            return helper;
        } catch (MappingException me) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_RETRIEVAL_FAILURE"), sqle);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#loadMetaDataTree(java.lang.String, boolean, boolean, boolean, com.ibm.workplace.elearn.manager.TreeNodeHelperFactory)
     */
    public MetaDataTreeNodeHelper loadMetaDataTree(String oid, boolean bDecorateTree, boolean bDecorateSequencing, boolean bDecorateObjectives, 
            TreeNodeHelperFactory factory)
    	throws SystemBusinessException {
    	// A null factory is rejected before any database access; loadBareMetaDataTree itself has
    	// no such check.
    	if ( null == factory ) {
    		throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_TREE_LOAD_FAILURE"));
    	}
    	
    	// Decoration here passes recurse true, so each requested kind is attached to every node of
    	// the loaded tree, not just the root.
    	MetaDataTreeNodeHelper newHelper = loadBareMetaDataTree(oid, factory);
    	// iterate all of the nodes in the tree and set the MetaData in the node
        if (bDecorateTree)
            decorateMetaDataTree(newHelper, true);    	
        if (bDecorateSequencing)
            mSequencingModule.decorateMetaDataTree(newHelper, true);
        if (bDecorateObjectives)
            mObjectiveModule.decorateMetaDataTree(newHelper, true);
        
        return newHelper;
    }
    /**
     * A helper function to walk the tree, set the tree refOid to the oid of the decorated metaDataBean
     * in the tree
     * @param helper the helper to decorate
     */
    private void setTreeNodeRefOids(MetaDataTreeNodeHelper helper) {
        // Copies each attached metadata oid into its node's refOid, recursively; nodes without
        // metadata keep their existing refOid. It must follow metadata creation so that new beans
        // already have an oid to copy.
        MetaDataBean metaData = helper.getMetaData();
        if (metaData != null) {
            helper.getTreeNode().setRefOid(metaData.getOid());
        } 
        for (Iterator iterator = helper.getChildren().iterator(); iterator.hasNext();) {
            MetaDataTreeNodeHelper child = (MetaDataTreeNodeHelper) iterator.next();
            setTreeNodeRefOids(child);
        }
    }
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#saveMetaDataTree(com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper)
     */
    public String saveMetaDataTree(MetaDataTreeNodeHelper tnh)
        throws SystemBusinessException {

        TreeNode tn = null;
        try {
            List metaTreeList = new ArrayList();
            // gather all of the metaData beans in the tree
            gatherMetaData(tnh, metaTreeList);
            // save the metaDataBeans before the tree so we can update the native key
            for (Iterator iterator = metaTreeList.iterator();
                iterator.hasNext();
                ) {
                MetaDataBean metaDataBean = (MetaDataBean) iterator.next();
                // A null oid marks a new record: a bean loaded from the database keeps its oid and
                // is updated, while one built in memory is created.
                if (metaDataBean.getOid() == null) {
                    mMetaDataMgr.createMetaData(metaDataBean);
                } else {
                    mMetaDataMgr.updateMetaData(metaDataBean);
                }
            }
            // follow up steps
            // - set the refOid in all the nodes in the tree to the oid of the metaData within the node
            setTreeNodeRefOids(tnh);

            // The tree is stored only after refOids are set, so each node row points at its
            // metadata record.
            mMetaDataTreeMgr.saveTreeStructure(tnh);
            // The root's oid is read after saveTreeStructure, and the sequencing and objective
            // saves below run only once the nodes are stored.
            tn = tnh.getTreeNode();
            String oid =  tn.getOid(); // get the newly assigned primary key

            // now save all of the sequencing beans on this MetaDataTreeNodeBean.
            mSequencingModule.saveFromMetaDataTree(tnh);

            // now save all of the objective beans on this MetaDataTreeNodeBean.
            mObjectiveModule.saveFromMetaDataTree(tnh);

            // return the oid
            return oid;

        } catch (TreeManagerException e) {
            // All three exception types share the create-failure message, including when existing
            // records were being updated.
            throw new SystemBusinessException(_logger.getString("err_NLSID_METADATA_NODE_CREATE_FAILURE"), e);
        } catch (MappingException me) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_CREATE_FAILURE"), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException (_logger.getString("err_NLSID_METADATA_NODE_CREATE_FAILURE"), sqle);
        }
    }
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.module.ScoStructureModule#isRootNode(MetaDataTreeNodeHelper)
     * 
     */
    public boolean isRootNode(MetaDataTreeNodeHelper helper) {
        // The tree manager decides root status from the node's position string alone; the helper's
        // children are not consulted.
        return mMetaDataTreeMgr.isRoot(helper.getTreeNode().getPosition());
    }
    
    /**
     * Replaces all of the references to the oldRefId with references to the newRefid in both the
     * metaDataTreeNode and the metaData table.  In effect, we turn all of the nodes referencing
     * the oldRefId into nodes that reference the newRefId.
     * 
     * @param oldRefId The reference you want to replace
     * @param newRefId The replacement reference.
     * @throws SystemBusinessException
     */
    public void replaceReference ( String oldRefId, String newRefId )
    throws SystemBusinessException {
        try {
            // The tree manager receives both ids unchanged and does all the replacement; mapping
            // and SQL errors are rethrown with their own text embedded in the message.
            mMetaDataTreeMgr.replaceReference( oldRefId, newRefId );
        } catch (MappingException e) {
            throw new SystemBusinessException ( 
                    _logger.getString( "err_mapping_excep", 
                            new Object[] {e.toString()} ), e);
        } catch (SQLException e) {
            throw new SystemBusinessException ( 
                    _logger.getString( "err_sql_error", 
                            new Object[] {e.toString()} ), e);
        }
    }
}
