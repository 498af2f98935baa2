package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.RollupRuleBean;
import com.ibm.workplace.elearn.model.RollupRuleConditionBean;
import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.model.SequencingRuleBean;
import com.ibm.workplace.elearn.model.SequencingRuleConditionBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Persists a sequencing together with its rollup rules, its sequencing rules and the conditions of
 * each rule. Rules point at the sequencing through its oid, and conditions point at their rule
 * through the rule's oid.
 */
public class SequencingMgrImpl extends BaseManager implements SequencingMgr {

    /** Logger. */
    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * Constructor.
     */
    public SequencingMgrImpl() {
        super();
    }

    /**
     * Initialize this object.
     * @throws Exception Any exceptions thrown during initialization.
     */
    public void init() throws Exception {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "init");
        }

        super.init();

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "init");
        }
    }   

    /**
     * Create a new sequencing. This also creates the associated sequencing
     * rules and sequencing rule conditions. 
     * @param sequencingBean SequencingBean to create.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    public void create(SequencingBean sequencingBean) 
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        // The trace check comes first, so the argument array is built only when entry and exit
        // tracing is enabled.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "create", new Object[] { sequencingBean });
        }

        PersistenceModule mPM = this.mPM;

        /* Save the sequencing. */
        sequencingBean.setNew(true);
        // The sequencing is saved first, so its oid is available as the parent oid for every rule
        // below.
        mPM.saveObject(sequencingBean);

        /* Get the sequencing oid. */
        String sequencingOid = sequencingBean.getOid();

        /* Save the rollup rules belonging to this sequencing, along with
           any the rollup rule conditions belonging to those rollup rules. */
        List rollupRules = sequencingBean.getRollupRules();

        // A null rule list means no rollup rules are written. An empty list does the same.
        if(rollupRules != null) {
	        for(Iterator i = rollupRules.iterator(); i.hasNext(); ) {
	        	RollupRuleBean rollupRuleBean = (RollupRuleBean)i.next();
                // Every rule is forced to new, so it is inserted even if the incoming bean carried
                // another state. It is saved before its conditions so its oid exists for them.
                rollupRuleBean.setNew(true);
	        	rollupRuleBean.setSequencingOid(sequencingOid);
	        	mPM.saveObject(rollupRuleBean);
	        	List rollupRuleConditions = rollupRuleBean.getConditions();
	        	if(rollupRuleConditions != null) {
		        	for(Iterator j = rollupRuleConditions.iterator(); j.hasNext(); ) {
		        		RollupRuleConditionBean rollupRuleConditionBean =
                            (RollupRuleConditionBean)j.next();
                        rollupRuleConditionBean.setNew(true);
		        		// Each condition points at the oid of the rule saved just above, not at
		        		// the sequencing.
		        		rollupRuleConditionBean
                            .setRollupRuleOid(rollupRuleBean.getOid());
		        		mPM.saveObject(rollupRuleConditionBean);
		        	}
	        	}
	        }
        }

        /* Save the sequencing rules belonging to this sequencing, along with
           any sequencing rule conditions belonging to those sequencing rules. */
        List sequencingRules = sequencingBean.getSequencingRules();

        if(sequencingRules != null) {
	        for(Iterator i = sequencingRules.iterator(); i.hasNext(); ) {
	        	SequencingRuleBean sequencingRuleBean = (SequencingRuleBean)i.next();
                // Sequencing rules follow the same pattern as rollup rules: mark new, link to the
                // sequencing, save, then save the conditions under the rule's oid.
                sequencingRuleBean.setNew(true);
	        	sequencingRuleBean.setSequencingOid(sequencingOid);
	        	mPM.saveObject(sequencingRuleBean);
	        	List sequencingRuleConditions = sequencingRuleBean.getConditions();
	        	if(sequencingRuleConditions != null) {
		        	for(Iterator j = sequencingRuleConditions.iterator(); j.hasNext(); ) {
		        		SequencingRuleConditionBean sequencingRuleConditionBean =
                        (SequencingRuleConditionBean)j.next();
                        sequencingRuleConditionBean.setNew(true);
		        		// The condition takes the oid assigned to its sequencing rule by the save
		        		// above.
		        		sequencingRuleConditionBean
                            .setSequencingRuleOid(sequencingRuleBean.getOid());
		        		mPM.saveObject(sequencingRuleConditionBean);
		        	}
	        	}
	        }
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "create");
        }
    }

    /**
     * Delete a sequencing's associated sequencing rules and rollup rules,
     * along with conditions of those rules. This is needed since these are
     * child beans of <code>SequencingBean</code>.
     * @param sequencingOid Oid of sequencing whose associated child beans
     * are to be deleted.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    protected void deleteAssociatedTableObjects(String sequencingOid)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "deleteAssociatedTableObjects",
                               new Object[] { sequencingOid });
        }

        PersistenceModule mPM = this.mPM;

        // Find the SequencingBean by its oid.
        SequencingBean sequencingBean = findByOid(sequencingOid);

        // Remove all the rollup rules and rollup rule conditions associated
        // with this Sequencing.
        List rollupRules = sequencingBean.getRollupRules();

        // The sequencing must exist. findByOid returns null when no row matches, and the children
        // are read from the result. They come from the loaded sequencing, not from any caller-held
        // bean.
        if(rollupRules != null) {
        	for(Iterator i = rollupRules.iterator(); i.hasNext(); ) {
        		RollupRuleBean rollupRuleBean = (RollupRuleBean)i.next();
                List rollupRuleConditions = rollupRuleBean.getConditions();
        		if(rollupRuleConditions != null) {
	        		for(Iterator j = rollupRuleConditions.iterator(); j.hasNext(); ) {             
	        			RollupRuleConditionBean rollupRuleConditionBean =
                        (RollupRuleConditionBean)j.next();
                        
                        // Conditions are deleted before the rule that owns them, so a condition
                        // never outlives its rule.
                        mPM.deleteByOID
		        		    ( ((rollupRuleConditionBeanClass == null) ? (rollupRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleConditionBean")) : rollupRuleConditionBeanClass),
		        			    rollupRuleConditionBean.getOid() );
        			}
        		}
        		// The rollup rule is removed only after all its conditions.
        		mPM.deleteByOID
        		    ( ((rollupRuleBeanClass == null) ? (rollupRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleBean")) : rollupRuleBeanClass),
        			    rollupRuleBean.getOid() );
        	}
        }

        // Remove all the sequencing rules and sequencing rule conditions associated
        // with this Sequencing.
        List sequencingRules = sequencingBean.getSequencingRules();
        if(sequencingRules != null) {
        	for(Iterator i = sequencingRules.iterator(); i.hasNext(); ) {
        		SequencingRuleBean sequencingRuleBean = (SequencingRuleBean)i.next();
                List sequencingRuleConditions = sequencingRuleBean.getConditions();
        		if(sequencingRuleConditions != null) {
	        		for(Iterator j = sequencingRuleConditions.iterator(); j.hasNext(); ) {             
	        			SequencingRuleConditionBean sequencingRuleConditionBean =
                        (SequencingRuleConditionBean)j.next();
                        
                        // Sequencing rule conditions are deleted ahead of their owning rule, in
                        // the same order as for rollup rules.
                        mPM.deleteByOID
		        		    ( ((sequencingRuleConditionBeanClass == null) ? (sequencingRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleConditionBean")) : sequencingRuleConditionBeanClass),
		        			    sequencingRuleConditionBean.getOid() );
        			}
        		}
        		mPM.deleteByOID
        		    ( ((sequencingRuleBeanClass == null) ? (sequencingRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleBean")) : sequencingRuleBeanClass),
        			    sequencingRuleBean.getOid() );
        	}
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "deleteAssociatedTableObjects");
        }
    }

    /**
     * Delete a sequencing besides its associated sequencing rules, sequencing rule
     * conditions, rollup rules, rollup rule conditions.
     * @param sequencingOid Oid of sequencing to delete.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    public void deleteByOid(String sequencingOid)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "deleteByOid",
                               new Object[] { sequencingOid });
        }

        // All children are removed first. The sequencing row is deleted only after nothing refers
        // to its oid.
        deleteAssociatedTableObjects(sequencingOid);

        // Delete the sequencing object itself.
        mPM.deleteByOID
            ( ((sequencingBeanClass == null) ? (sequencingBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingBean")) : sequencingBeanClass),
                sequencingOid );

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "deleteByOid");
        }
    }

    /**
     * Find a sequencing given its oid. This also obtains the associated
     * sequencing rules, sequencing rule conditions, rollup rules, rollup
     * rule conditions.
     * @param oid Oid of a sequencing.
     * @return A sequencing with the matching oid.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    public SequencingBean findByOid(String oid)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "findByOid", new Object[] { oid });
        }

        // Looks up the sequencing row by its key, without the children, which are filled in below.
        SequencingBean result = (SequencingBean)mPM
            .findByKey
            ( ((sequencingBeanClass == null) ? (sequencingBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingBean")) : sequencingBeanClass),
                oid);

        // A missing row yields null, and no child lookup runs in that case.
        if (null != result) {
            getAssociatedTableObjects(result);
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "findByOid");
        }

        return result;
    }

    /**
     * Find a sequencing given the reference oid. This also obtains the associated
     * sequencing rules, sequencing rule conditions, rollup rules, rollup
     * rule conditions.
     * @param refOid Reference oid of a sequencing.
     * @return A sequencing with the matching reference oid.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    public SequencingBean findByRefOid(String refOid)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "findByRefOid", new Object[] { refOid });
        }

        PersistenceModule mPM = this.mPM;
        
        TableInfo ti = mPM.getTableInfo( ((sequencingBeanClass == null) ? (sequencingBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingBean")) : sequencingBeanClass) );

        Criteria criteria = new Criteria();
        // Matches on the REF_OID column only, with an equality test against the given reference
        // oid.
        criteria.addElement(ti.getColumn("REF_OID"), "=", refOid);
        SQLQuery sql = new SQLQuery(criteria);

        List result = mPM.getListOfObjects
             ( ((sequencingBeanClass == null) ? (sequencingBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingBean")) : sequencingBeanClass),
                sql);

        // No match returns null rather than an empty bean.
        if(result.size()==0) {
            if(_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit(ctx, "findByRefOid");
            }
            return null;
        }

        // When several sequencings share the reference oid, only the first returned one is used
        // and filled with children.
        SequencingBean bean = (SequencingBean)result.get(0);

        getAssociatedTableObjects(bean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "findByRefOid");
        }

        return bean;
    }

    /**
     * Find a sequencing given a collection of reference oids. This also obtains the associated
     * sequencing rules, sequencing rule conditions, rollup rules, rollup
     * rule conditions.
     * @param refOids   collection of reference oids of sequencings
     * @return a list of sequencings with matching reference oid.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    public List findByRefOids(Collection refOids)
    throws MappingException, SQLException {

        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "findByRefOids", new Object[] { refOids });
        }

        PersistenceModule mPM = this.mPM;

        TableInfo ti = mPM.getTableInfo( ((sequencingBeanClass == null) ? (sequencingBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingBean")) : sequencingBeanClass) );

        Criteria criteria = new Criteria();
        // Selects every sequencing whose REF_OID is in the given collection.
        criteria.addElement(ti.getColumn("REF_OID"), " IN ", refOids);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "findByRefOids");
        }

        // The children are loaded here by the persistence module's recursive association in a
        // single call, instead of calling getAssociatedTableObjects for each bean. The exit trace
        // above is written before this query runs.
        return mPM.getRecursiveFullAssociation
            ( ((sequencingBeanClass == null) ? (sequencingBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingBean")) : sequencingBeanClass),
                criteria, null);
    }

    /**
     * Get all the sequencing rules, sequencing rule conditions, rollup
     * rules, rollup rule conditions that belong to the specified sequencing.
     * @param sequencingBean Sequencing whose associated child beans are
     * to be found.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    protected void getAssociatedTableObjects(SequencingBean sequencingBean)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "getAssociatedTableObjects",
                               new Object[] { sequencingBean });
        }

        /* Get the rollup rules and rollup rule conditions belonging to
           the sequencing. */

        PersistenceModule mPM = this.mPM;

        // The table metadata supplies the SEQUENCING_OID column that links rollup rules to their
        // sequencing.
        TableInfo rrti = mPM.getTableInfo
                             ( ((rollupRuleBeanClass == null) ? (rollupRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleBean")) : rollupRuleBeanClass) );

        Criteria rollupRuleCriteria = new Criteria();
        rollupRuleCriteria.addElement
            (rrti.getColumn("SEQUENCING_OID"), "=", sequencingBean.getOid());

        // Fetches the matching rollup rules together with their conditions in one call.
        List rollupRules = mPM.getFullAssociation
        	 ( ((rollupRuleBeanClass == null) ? (rollupRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleBean")) : rollupRuleBeanClass),
        	        ((rollupRuleConditionBeanClass == null) ? (rollupRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleConditionBean")) : rollupRuleConditionBeanClass),
        	        rollupRuleCriteria, null);

        // Any rollup rules the bean already held are replaced by what was just read.
        sequencingBean.setRollupRules(rollupRules);

        /* Get the sequencing rules and sequencing rule conditions belonging to
           the sequencing. */

        TableInfo sqrti = mPM.getTableInfo
                             ( ((sequencingRuleBeanClass == null) ? (sequencingRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleBean")) : sequencingRuleBeanClass) );

        Criteria sequencingRuleCriteria = new Criteria();
        // Sequencing rules are linked to the sequencing by the same SEQUENCING_OID column, taken
        // from their own table.
        sequencingRuleCriteria.addElement
            (sqrti.getColumn("SEQUENCING_OID"), "=", sequencingBean.getOid());

        List sequencingRules = mPM.getFullAssociation
        	 ( ((sequencingRuleBeanClass == null) ? (sequencingRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleBean")) : sequencingRuleBeanClass),
        	        ((sequencingRuleConditionBeanClass == null) ? (sequencingRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleConditionBean")) : sequencingRuleConditionBeanClass),
        	        sequencingRuleCriteria, null);

        // Any previous sequencing rules on the bean are replaced by the ones just read.
        sequencingBean.setSequencingRules(sequencingRules);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "getAssociatedTableObjects");
        }
    }

    /**
     * Get the sequencing rules, sequencing rule conditions, rollup
     * rules, rollup rule conditions that belong to the specified
     * list of sequencings.
     * @param sequencingBeans SequencingBeans whose associated child beans are
     * to be found.
     * @throws MappingException Any exception thrown from the persistent layer.
     * @throws SQLException Any exception thrown from the persistent layer.
     */
    protected void getAssociatedTableObjects(List sequencingBeans)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "getAssociatedTableObjects",
                               new Object[] { sequencingBeans });
        }

        // The list must be non-null. Each sequencing is filled with its children one at a time,
        // using one query pair per bean.
        Iterator i = sequencingBeans.iterator();

        while(i.hasNext()) {
            SequencingBean sequencingBean = (SequencingBean) i.next();
            getAssociatedTableObjects(sequencingBean);
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(ctx, "getAssociatedTableObjects");
        }
    }

    /**
     * Update the rollup rule conditions of a RollupRuleBean.
     */
    private void updateRollupRuleConditions( RollupRuleBean existingRollupRuleBean,
                                             RollupRuleBean rollupRuleBean )
        throws MappingException, SQLException {
        // Sweep and remove conditions.  But first find out which ones
        // to keep.
        List existingRollupRuleConditionBeans = existingRollupRuleBean.
                getConditions();
        Iterator existingRollupRuleConditionBeansIter =
            existingRollupRuleConditionBeans.iterator();
        List existingRollupRuleConditionBeanOids = new ArrayList(5);
        while(existingRollupRuleConditionBeansIter.hasNext()) {
            RollupRuleConditionBean existingRollupRuleConditionBean =
                (RollupRuleConditionBean) existingRollupRuleConditionBeansIter
                                          .next();
            existingRollupRuleConditionBeanOids.add
                                               (existingRollupRuleConditionBean
                                                .getOid());
        }

        PersistenceModule mPM = this.mPM;

        List rollupRuleConditionBeans = rollupRuleBean.getConditions();
        Iterator rollupRuleConditionBeansIter =
                 rollupRuleConditionBeans.iterator();
        List rollupRuleConditionBeanOids = new ArrayList(5);
        while(rollupRuleConditionBeansIter.hasNext()) {
            RollupRuleConditionBean rollupRuleConditionBean =
                (RollupRuleConditionBean) rollupRuleConditionBeansIter.next();
            // Only non-new incoming conditions carry oids of stored rows. New ones are inserted
            // further down, not matched.
            if(!rollupRuleConditionBean.isNew())
                rollupRuleConditionBeanOids.add(rollupRuleConditionBean.getOid());
        }

        // Compare the existing rollup rule conditions with the
        // incoming rollup rule conditions
        Iterator i = existingRollupRuleConditionBeans.iterator();
        while(i.hasNext()) {
            RollupRuleConditionBean existingRollupRuleConditionBean =
                (RollupRuleConditionBean) i.next();
            // A stored condition whose oid no longer appears among the incoming conditions is
            // deleted. An incoming list holding every stored oid deletes nothing.
            if(!rollupRuleConditionBeanOids
                 .contains(existingRollupRuleConditionBean.getOid())) {

                mPM.deleteByOID
                     ( ((rollupRuleConditionBeanClass == null) ? (rollupRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleConditionBean")) : rollupRuleConditionBeanClass),
                        existingRollupRuleConditionBean.getOid() );
            }
        }

        // Now the conditions left are the ones to keep.  Find out which
        // one is new
        // and which one isn't.
        rollupRuleConditionBeansIter = rollupRuleConditionBeans.iterator();
        while(rollupRuleConditionBeansIter.hasNext()) {
            RollupRuleConditionBean rollupRuleConditionBean =
                (RollupRuleConditionBean) rollupRuleConditionBeansIter.next();
            // Both branches call saveObject. Only a new condition first needs the oid of its
            // owning rule, so it links to the right parent.
            if(rollupRuleConditionBean.isNew()) {
                // If new, insert it.
                rollupRuleConditionBean
                    .setRollupRuleOid(rollupRuleBean.getOid());
                mPM.saveObject(rollupRuleConditionBean);
            }
            else {
                // Otherwise update it.
                mPM.saveObject(rollupRuleConditionBean);
            }
        }

    }

    /**
     * Update the rollup rules of a SequencingBean.
     */
    private void updateRollupRules( SequencingBean sequencingBean,
                                    SequencingBean sequencingBeanClone )
        throws MappingException, SQLException {
        // Both the stored and the incoming bean must have non-null rollup rule lists, because each
        // is iterated without a null check.
        List rollupRuleBeans = sequencingBean.getRollupRules();
        Iterator rollupRuleBeansIter = rollupRuleBeans.iterator();

        // Go through and get the old oids.
        List oldOids = new ArrayList(5);
        while(rollupRuleBeansIter.hasNext()) {
            RollupRuleBean rollupRuleBean = (RollupRuleBean) rollupRuleBeansIter.next();
            oldOids.add(rollupRuleBean.getOid());
        }

        List rollupRuleBeansClone = sequencingBeanClone.getRollupRules();
        rollupRuleBeansIter = rollupRuleBeansClone.iterator();

        // And the new(incoming, soon to be the old) oids.
        List newOids = new ArrayList(5);
        while(rollupRuleBeansIter.hasNext()) {
            RollupRuleBean rollupRuleBean = (RollupRuleBean) rollupRuleBeansIter.next();
            // A new rule has no stored row yet, so only oids of non-new incoming rules are
            // collected. A stored rule whose oid is absent from this list is treated as removed.
            if(!rollupRuleBean.isNew())
                newOids.add(rollupRuleBean.getOid());
        }

        PersistenceModule mPM = this.mPM;

        // Compare against the old children
        Iterator i = rollupRuleBeans.iterator();
        while(i.hasNext()) {
            RollupRuleBean rollupRuleBean = (RollupRuleBean) i.next();
            // The stored rule is gone from the incoming bean, so its conditions are deleted first
            // and then the rule itself. No condition row is left pointing at a deleted rule.
            if(!newOids.contains(rollupRuleBean.getOid())) {

                // Delete the conditions, then delete the rollup rule
                List rollupRuleConditions = rollupRuleBean.getConditions();
                // No null check here, unlike the insert branch below. The stored rule's conditions
                // list must be non-null.
                Iterator j = rollupRuleConditions.iterator();
                while(j.hasNext()) {
                    RollupRuleConditionBean rollupRuleConditionBean = (RollupRuleConditionBean) j.next();

                    mPM.deleteByOID
                         ( ((rollupRuleConditionBeanClass == null) ? (rollupRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleConditionBean")) : rollupRuleConditionBeanClass),
                            rollupRuleConditionBean.getOid() );
                }

                mPM.deleteByOID
                     ( ((rollupRuleBeanClass == null) ? (rollupRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.RollupRuleBean")) : rollupRuleBeanClass),
                        rollupRuleBean.getOid() );
            }
        }

        // Now the new children.
        // If it's new, then create it.
        // Otherwise, update it.
        i = rollupRuleBeansClone.iterator();
        while(i.hasNext()) {
            RollupRuleBean rollupRuleBean = (RollupRuleBean) i.next();
            // A new incoming rule is inserted with the oid of the sequencing being updated. It is
            // saved before its conditions so that its oid exists for them to reference.
            if(rollupRuleBean.isNew()) {
                // If new, insert it.
                rollupRuleBean.setSequencingOid(sequencingBeanClone.getOid());
                mPM.saveObject(rollupRuleBean);

                List rollupRuleConditions = rollupRuleBean.getConditions();
                if(rollupRuleConditions != null) {
                    Iterator j = rollupRuleConditions.iterator();
                    while(j.hasNext()) {
                        RollupRuleConditionBean rollupRuleConditionBean = (RollupRuleConditionBean) j.next();

                        rollupRuleConditionBean
                            .setRollupRuleOid(rollupRuleBean.getOid());
                        mPM.saveObject(rollupRuleConditionBean);
                    }
                }
            }

            else {
                // Otherwise update it.
                mPM.saveObject(rollupRuleBean);
                // Now we will be updating the conditions as well.  So we
                // search for it.
                Iterator j = rollupRuleBeans.iterator();
                // The stored counterpart is found by oid so that its conditions can be compared
                // with the incoming ones. If no stored rule matches, only the rule row is saved.
                RollupRuleBean existingRollupRuleBean = null;

                while(j.hasNext()) {
                    RollupRuleBean thisRollupRuleBean = (RollupRuleBean)j.next();
                    // Stored rules are compared through their own oid, so each stored rule is
                    // expected to have a non-null oid.
                    if (thisRollupRuleBean.getOid().equals
                        (rollupRuleBean.getOid())) {
                        existingRollupRuleBean = thisRollupRuleBean;
                        break;
                    }
                }

                // We have to also update, or, determine
                // the deletion of, the rollup rule conditions.
                if(existingRollupRuleBean != null
                   && existingRollupRuleBean.getConditions() != null
                   && rollupRuleBean.getConditions() != null) {
                    // The condition comparison runs only when both sides have a condition list. If
                    // either list is null, the stored conditions are left exactly as they are.
                    updateRollupRuleConditions(existingRollupRuleBean, rollupRuleBean);
                }
            }
        }

    }

    /**
     * Update the sequencing rule conditions of a SequencingRuleBean.
     */
    private void updateSequencingRuleConditions( SequencingRuleBean existingSequencingRuleBean,
                                             SequencingRuleBean sequencingRuleBean )
        throws MappingException, SQLException {
        // Sweep and remove conditions.  But first find out which ones
        // to keep.
        List existingSequencingRuleConditionBeans = existingSequencingRuleBean.
                getConditions();
        Iterator existingSequencingRuleConditionBeansIter =
            existingSequencingRuleConditionBeans.iterator();
        List existingSequencingRuleConditionBeanOids = new ArrayList(5);
        while(existingSequencingRuleConditionBeansIter.hasNext()) {
            SequencingRuleConditionBean existingSequencingRuleConditionBean =
                (SequencingRuleConditionBean) existingSequencingRuleConditionBeansIter
                                          .next();
            existingSequencingRuleConditionBeanOids.add
                                               (existingSequencingRuleConditionBean
                                                .getOid());
        }

        PersistenceModule mPM = this.mPM;

        List sequencingRuleConditionBeans = sequencingRuleBean.getConditions();
        Iterator sequencingRuleConditionBeansIter =
                 sequencingRuleConditionBeans.iterator();
        List sequencingRuleConditionBeanOids = new ArrayList(5);
        while(sequencingRuleConditionBeansIter.hasNext()) {
            SequencingRuleConditionBean sequencingRuleConditionBean =
                (SequencingRuleConditionBean) sequencingRuleConditionBeansIter.next();
            // Oids are collected only for existing conditions. A stored condition missing from
            // this list is deleted below.
            if(!sequencingRuleConditionBean.isNew())
                sequencingRuleConditionBeanOids.add(sequencingRuleConditionBean.getOid());
        }

        // Compare the existing sequencing rule conditions with the
        // incoming sequencing rule conditions
        Iterator i = existingSequencingRuleConditionBeans.iterator();
        while(i.hasNext()) {
            SequencingRuleConditionBean existingSequencingRuleConditionBean =
                (SequencingRuleConditionBean) i.next();
            // A stored condition absent from the incoming rule is removed before the incoming ones
            // are saved.
            if(!sequencingRuleConditionBeanOids
                 .contains(existingSequencingRuleConditionBean.getOid())) {

                mPM.deleteByOID
                     ( ((sequencingRuleConditionBeanClass == null) ? (sequencingRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleConditionBean")) : sequencingRuleConditionBeanClass),
                        existingSequencingRuleConditionBean.getOid() );
            }
        }

        // Now the conditions left are the ones to keep.  Find out which
        // one is new
        // and which one isn't.
        sequencingRuleConditionBeansIter = sequencingRuleConditionBeans.iterator();
        while(sequencingRuleConditionBeansIter.hasNext()) {
            SequencingRuleConditionBean sequencingRuleConditionBean =
                (SequencingRuleConditionBean) sequencingRuleConditionBeansIter.next();
            // A new condition is tied to its rule's oid before insertion. An existing one is saved
            // as given.
            if(sequencingRuleConditionBean.isNew()) {
                // If new, insert it.
                sequencingRuleConditionBean
                    .setSequencingRuleOid(sequencingRuleBean.getOid());
                mPM.saveObject(sequencingRuleConditionBean);
            }
            else {
                // Otherwise update it.
                mPM.saveObject(sequencingRuleConditionBean);
            }
        }

    }

    /**
     * Update the sequencing rules of a SequencingBean.
     */
    private void updateSequencingRules( SequencingBean sequencingBean,
                                    SequencingBean sequencingBeanClone )
        throws MappingException, SQLException {
        // Both the stored and the incoming bean must have non-null sequencing rule lists, because
        // each is iterated without a check.
        List sequencingRuleBeans = sequencingBean.getSequencingRules();
        Iterator sequencingRuleBeansIter = sequencingRuleBeans.iterator();

        // Go through and get the old oids.
        List oldOids = new ArrayList(5);
        while(sequencingRuleBeansIter.hasNext()) {
            SequencingRuleBean sequencingRuleBean = (SequencingRuleBean) sequencingRuleBeansIter.next();
            oldOids.add(sequencingRuleBean.getOid());
        }

        List sequencingRuleBeansClone = sequencingBeanClone.getSequencingRules();
        sequencingRuleBeansIter = sequencingRuleBeansClone.iterator();

        // And the new(incoming, soon to be the old) oids.
        List newOids = new ArrayList(5);
        while(sequencingRuleBeansIter.hasNext()) {
            SequencingRuleBean sequencingRuleBean = (SequencingRuleBean) sequencingRuleBeansIter.next();
            if(!sequencingRuleBean.isNew())
                newOids.add(sequencingRuleBean.getOid());
        }

        PersistenceModule mPM = this.mPM;

        // Compare against the old children
        Iterator i = sequencingRuleBeans.iterator();
        while(i.hasNext()) {
            SequencingRuleBean sequencingRuleBean = (SequencingRuleBean) i.next();
            // The stored rule no longer appears in the incoming bean. Its conditions are deleted
            // before the rule itself.
            if(!newOids.contains(sequencingRuleBean.getOid())) {

                // Delete the conditions, then delete the sequencing rule
                List sequencingRuleConditions = sequencingRuleBean.getConditions();
                // The stored rule's conditions list must be non-null, since it is iterated without
                // a check.
                Iterator j = sequencingRuleConditions.iterator();
                while(j.hasNext()) {
                    SequencingRuleConditionBean sequencingRuleConditionBean = (SequencingRuleConditionBean) j.next();

                    mPM.deleteByOID
                         ( ((sequencingRuleConditionBeanClass == null) ? (sequencingRuleConditionBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleConditionBean")) : sequencingRuleConditionBeanClass),
                            sequencingRuleConditionBean.getOid() );
                }

                mPM.deleteByOID
                     ( ((sequencingRuleBeanClass == null) ? (sequencingRuleBeanClass = loadClass("com.ibm.workplace.elearn.model.SequencingRuleBean")) : sequencingRuleBeanClass),
                        sequencingRuleBean.getOid() );
            }
        }

        // Now the new children.
        // If it's new, then create it.
        // Otherwise, update it.
        i = sequencingRuleBeansClone.iterator();
        while(i.hasNext()) {
            SequencingRuleBean sequencingRuleBean = (SequencingRuleBean) i.next();
            // Same as for rollup rules: a new rule gets the sequencing oid and is saved before its
            // conditions so their parent oid is available.
            if(sequencingRuleBean.isNew()) {
                // If new, insert it.
                sequencingRuleBean.setSequencingOid(sequencingBeanClone.getOid());
                mPM.saveObject(sequencingRuleBean);

                List sequencingRuleConditions = sequencingRuleBean.getConditions();
                if(sequencingRuleConditions != null) {
                    Iterator j = sequencingRuleConditions.iterator();
                    while(j.hasNext()) {
                        SequencingRuleConditionBean sequencingRuleConditionBean = (SequencingRuleConditionBean) j.next();

                        sequencingRuleConditionBean
                            .setSequencingRuleOid(sequencingRuleBean.getOid());
                        mPM.saveObject(sequencingRuleConditionBean);
                    }
                }
            }

            else {
                // Otherwise update it.
                mPM.saveObject(sequencingRuleBean);
                // Now we will be updating the conditions as well.  So we
                // search for it.
                Iterator j = sequencingRuleBeans.iterator();
                SequencingRuleBean existingSequencingRuleBean = null;

                while(j.hasNext()) {
                    SequencingRuleBean thisSequencingRuleBean = (SequencingRuleBean)j.next();
                    // The stored counterpart is matched by oid. The condition comparison below
                    // needs both the stored and the incoming version.
                    if (thisSequencingRuleBean.getOid().equals
                        (sequencingRuleBean.getOid())) {
                        existingSequencingRuleBean = thisSequencingRuleBean;
                        break;
                    }
                }

                // We have to also update, or, determine
                // the deletion of, the sequencing rule conditions.
                if(existingSequencingRuleBean != null
                   && existingSequencingRuleBean.getConditions() != null
                   && sequencingRuleBean.getConditions() != null) {
                    // Skipped when either side's condition list is null, which leaves the stored
                    // conditions unchanged.
                    updateSequencingRuleConditions(existingSequencingRuleBean, sequencingRuleBean);
                }
            }
        }

    }

	/**
	 * Update the sequencing and the children implicitly by
	 * examining the children.  If an existing child was modified,
	 * it is updated.  If the children is new, it is inserted.
	 * If no such child or condition exists anymore, it's deleted.
	 *
	 * All this is done implicitly by checking the oid of the children
	 * of an existing SequencingBean and finding it in the cloned SequencingBean.
	 * If no stored SequencingBean exists, the cloned one is created.
	 * @param sequencingBeanClone The incoming sequencing to store.
	 */
    public void update(SequencingBean sequencingBeanClone)
        throws MappingException, SQLException {
        final String ctx = "com.ibm.workplace.elearn.manager.SequencingMgrImpl";

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(ctx, "update", new Object[] { sequencingBeanClone });
        }

        // Get the stored original SequencingBean.
        SequencingBean sequencingBean = findByOid(sequencingBeanClone.getOid());

        // Treat the case where we have a new create in front of us.
        if(sequencingBean==null) {
        	// findByOid returned null, so nothing is stored under this oid. The whole incoming
        	// tree is created instead, with every bean marked new by create.
        	create(sequencingBeanClone);

            if(_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit(ctx, "update");
            }

        	return;
        }

        // Handle the rollup rules
        updateRollupRules(sequencingBean, sequencingBeanClone);

        // Handle the sequencing rules
        updateSequencingRules(sequencingBean, sequencingBeanClone);

        // We deal with the parent Sequencing.
        PersistenceModule mPM = this.mPM;

        // By this point the rollup rules and sequencing rules have been compared with the stored
        // copy, which findByOid loaded with its children. The parent row is saved last, from the
        // incoming bean.
        mPM.saveObject(sequencingBeanClone);
    }

    /**
    * Saves a sequencingRuleConditionBean, which involves either updating it or creating a
    * new one.
     */
    
    public void update(SequencingRuleConditionBean sequencingRuleConditionBean)
        throws MappingException, SQLException {
        PersistenceModule mPM = this.mPM;

        // The condition is saved as given, with no parent oid set here. The caller must already
        // have linked it to its sequencing rule.
        mPM.saveObject(sequencingRuleConditionBean);
    }    
    
    // Class cached on first use.
    static Class rollupRuleConditionBeanClass;

    // Class cached on first use.
    static Class rollupRuleBeanClass;

    // Class cached on first use.
    static Class sequencingRuleConditionBeanClass;

    // Class cached on first use.
    static Class sequencingRuleBeanClass;

    // Class cached on first use.
    static Class sequencingBeanClass;

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError, so the lookups that call this
     * need no extra throws clause. The static Class fields are filled on first use through the
     * ternaries at each call site. If two threads reach a null field at once, both load the class,
     * and Class.forName returns the same Class object either way.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
