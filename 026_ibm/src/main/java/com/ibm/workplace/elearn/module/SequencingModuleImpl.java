/*
 * Implements SequencingModule by handing each single-bean operation to a SequencingMgr fetched
 * from ServiceLocator in init, wrapping its MappingException and SQLException in
 * SystemBusinessException. The tree methods walk a MetaDataTreeNodeHelper tree.
 * decorateMetaDataTree loads the beans for the collected node oids in one query and attaches each
 * to its node. saveFromMetaDataTree and deleteFromMetaDataTree visit each parent before its
 * children and call the single-bean create, update or delete for every node that has a bean. init
 * must run before any other method, since every database operation uses the manager it sets.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.SequencingMgr;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SequencingModuleImpl extends BaseModule implements SequencingModule
{

    /**
     * Static, so every instance shares it and each call to init replaces it; it is null until init
     * has run.
     */
    private static SequencingMgr mSequencingMgr;
	private static LogMgr _logger = ModuleLogMgr.get();
    
    public void init() throws Exception {
    	super.init();
        mSequencingMgr = (SequencingMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.SequencingMgr");
    }
    
    /**
     * Create a SequencingBean.
     *
	 * @param sequencing given sequencing bean.
     */
    public void createSequencingBean(SequencingBean sequencing) throws SystemBusinessException {
        try {
        	// Entry and exit are traced only when enabled. If the manager throws, the exit trace
        	// is skipped and the checked exception is rethrown as SystemBusinessException with the
        	// original as its cause.
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceEntry( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
    					"createSequencingBean", new Object[] { sequencing });
        	}
        	
            mSequencingMgr.create(sequencing);
            
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceExit( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
					"createSequencingBean");
        	}
        } catch (MappingException e) {
            // Both branches share the NLS message key; the second key separates a mapping failure
            // from an SQL failure.
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_CREATION_FAILURE"), _logger.getString("err_general_exceptionid172"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_CREATION_FAILURE"), _logger.getString("err_general_exceptionid173"), e);
        }
    }

    /**
     * Update a SequencingBean.
     *
	 * @param sequencing to be updated.
     */
    public void updateSequencingBean(SequencingBean sequencing) throws SystemBusinessException {
        try {
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceEntry( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
    					"updateSequencingBean", new Object[] { sequencing });
        	}
        	
            mSequencingMgr.update(sequencing);
            
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceExit( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
					"updateSequencingBean");
        	}
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_UPDATE_FAILURE"), _logger.getString("err_general_exceptionid174"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_UPDATE_FAILURE"), _logger.getString("err_general_exceptionid175"), e);
        }
    }
    
    /**
     * Delete a SequencingBean.
     *
	 * @param oid of the SequencingBean to be deleted.
     */
    public void deleteSequencingBean(String oid) throws SystemBusinessException {
        try {
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceEntry( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
    					"deleteSequencingBean", new Object[] { oid });
        	}
        	
            mSequencingMgr.deleteByOid(oid);
            
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceExit( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
					"deleteSequencingBean");
        	}
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_DELETION_FAILURE"), _logger.getString("err_general_exceptionid176"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_DELETION_FAILURE"), _logger.getString("err_general_exceptionid177"), e);
        }
    }

    /**
     * Find sequencing info by oid.
     *
	 * @param oid to be found.
     * @return SequencingBean object
     * @see com.ibm.workplace.elearn.model.SequencingBean
     */
    public SequencingBean findSequencingByOid(String oid) throws SystemBusinessException {
        try {
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceEntry( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
    					"findSequencingByOid", new Object[] { oid });
        	}
        	
            // Returns whatever the manager returns for the oid; this method adds no null check or
            // not-found error of its own.
            SequencingBean sequencing = mSequencingMgr.findByOid(oid);
            
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceExit( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
					"findSequencingByOid");
        	}
        	
            return sequencing;
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_LOOKUP_FAILURE"), _logger.getString("err_general_exceptionid178"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_LOOKUP_FAILURE"), _logger.getString("err_general_exceptionid179"), e);
        }
    }
    
    /**
     * Find sequencing info by refOid.
     * refOid is oid of node of UserDefinedTree or metadata tree
     *
	 * @param refOid to be found.
     * @return SequencingBean object
     * @see com.ibm.workplace.elearn.model.SequencingBean
     */
    public SequencingBean findByRefOid(String refOid) throws SystemBusinessException {
        try {
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceEntry( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
    					"findByRefOid", new Object[] { refOid });
        	}
        	
            // refOid is the oid of the tree node a bean belongs to, the same value
            // saveFromMetaDataTree writes into each bean.
            SequencingBean sequencing = mSequencingMgr.findByRefOid(refOid);
            
        	if ( _logger.isTraceEntryExitEnabled() ) {
    			_logger.traceExit( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
					"findByRefOid");
        	}
        	
            return sequencing;
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_LOOKUP_FAILURE"), _logger.getString("err_general_exceptionid177"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_LOOKUP_FAILURE"), _logger.getString("err_general_exceptionid178"), e);
        }
    }

	/**
	 * recurse down the metadata tree and add each node to the map, keyed by its oid
	 * @param root
	 * @param map
	 */
	private void gatherMetaDataTreeOids(MetaDataTreeNodeHelper root , Map map)
	{
		// Adds each parent before its children. A node whose oid is already present replaces the
		// earlier entry, and getChildren is iterated unchecked, so it must not return null.
		map.put(root.getTreeNode().getOid(), root);
		List l = root.getChildren();
		for (Iterator it = l.iterator() ; it.hasNext() ;)
		{
			MetaDataTreeNodeHelper node = (MetaDataTreeNodeHelper) it.next();
			gatherMetaDataTreeOids(node, map);
		}
	}

    /**
     * Updates the MetaDataTree with SequencingBeans
     * @param root
     * @param isSubtree
     */
    public void decorateMetaDataTree(MetaDataTreeNodeHelper root, boolean isSubtree) throws SystemBusinessException {
		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceEntry( "com.ibm.workplace.elearn.module.SequencingModuleImpl",
					"decorateMetaDataTree", new Object[] { root, new Boolean(isSubtree)}  );
		}

    	Map oids = new HashMap();
    	// With isSubtree the whole tree under root is decorated; otherwise only root itself is
    	// looked up.
    	if ( isSubtree )
    	{
    		gatherMetaDataTreeOids(root, oids); 
    	}
    	else
    	{
    		oids.put(root.getTreeNode().getOid(), root);
    	}
    	
    	try {
        	// One query for all collected oids instead of one per node. A bean whose refOid is not
        	// in the map is ignored, and a node with no matching bean keeps the sequencing it
        	// already had. For a root R with children A and B and stored beans for R and B, only R
        	// and B are updated.
        	List l = mSequencingMgr.findByRefOids(oids.keySet());
        	for (Iterator it = l.iterator() ; it.hasNext() ; )
        	{
        		SequencingBean sb = (SequencingBean) it.next();
        		
        		MetaDataTreeNodeHelper mdth = (MetaDataTreeNodeHelper) oids.get(sb.getRefOid());
        		if ( mdth != null )
        		{
        			mdth.setSequencing(sb);
        		}
        	}
			if ( _logger.isTraceEntryExitEnabled() )
			{
				_logger.traceExit( "com.ibm.workplace.elearn.module.SequencingModuleImpl", 
						"decorateMetaDataTree");
			}
        	
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_LOOKUP_FAILURE"), _logger.getString("err_general_exceptionid177"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_SEQUENCING_LOOKUP_FAILURE"), _logger.getString("err_general_exceptionid178"), e);
        }
    }

	/**
	 * Saves the SequencingBeans of the given tree.
	 */
	public void saveFromMetaDataTree(MetaDataTreeNodeHelper root) throws SystemBusinessException {
		SequencingBean sequencingBean = root.getSequencing();
		if ( sequencingBean != null  )
		{
			// ensure the refOid points to this node; beans without an oid are created,
			// the others are updated.
			//
			if ( (sequencingBean.getRefOid() == null ) || (!sequencingBean.getRefOid().equals(root.getTreeNode().getOid())) )
			{
				sequencingBean.setRefOid(root.getTreeNode().getOid());
			}
			if (sequencingBean.getOid() == null) {
				this.createSequencingBean(sequencingBean);
			} else {
				this.updateSequencingBean(sequencingBean);
			}
		}

		// Each child is saved after its parent, one call per bean. If a save throws, beans already
		// saved stay saved, since this method does not undo them, and the remaining nodes are not
		// visited.
		List l = root.getChildren();
		for (Iterator it = l.iterator() ; it.hasNext() ; )
		{
			MetaDataTreeNodeHelper node = (MetaDataTreeNodeHelper) it.next();
			this.saveFromMetaDataTree(node);
		}
	}

	/**
	 * Deletes the SequencingBeans of the given tree.
	 */
	public void deleteFromMetaDataTree(MetaDataTreeNodeHelper root) throws SystemBusinessException {
		SequencingBean seq = root.getSequencing();
		if ( seq != null )
		{
			// Deletes by the bean's stored oid; this method does not detach the bean from the
			// node.
			deleteSequencingBean(seq.getOid());
		}

		// Each child is processed after its parent, so an exception on one node stops the walk and
		// leaves the deletions already made in place.
		List l = root.getChildren();
		for (Iterator it = l.iterator() ; it.hasNext() ; )
		{
			MetaDataTreeNodeHelper node = (MetaDataTreeNodeHelper) it.next();
			this.deleteFromMetaDataTree(node);
		}
	}
    
}
