/*
 * Stores and looks up VC requirement beans, which come in several bean classes that VCSettings
 * lists at init. create, update and delete all go through mPM.saveObject, and delete only sets
 * status to 1 before saving. Lookups walk the registered classes in order: findByOid stops at the
 * first class that has the oid, and findListByMasterOid merges the rows of every class whose
 * status is 0. init must run before any lookup, because it fills the class list.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VCRequirementMgrImpl extends BaseManager implements VCRequirementMgr 
{
	private static final String CN = "com.ibm.workplace.elearn.manager.VCRequirementMgrImpl";

	/**
	 * Requirement bean classes from VCSettings; their order decides which class findAnyByOid tries
	 * first and how the merged list is grouped.
	 */
	private List mVCReqTypes;
	private static LogMgr _logger = ManagerLogMgr.get();
	
	public void init() throws Exception
	{
		super.init();
		// This empty list is replaced at once by the one addTypes takes from VCSettings.
		mVCReqTypes = new ArrayList();
		addTypes();
	}
	
	private void addTypes()
	{
		mVCReqTypes = VCSettings.getAllRequirementBeanClasses();
	}

	public void create(VCRequirementBean bean) throws MappingException, SQLException 
	{
		final String methodName = "create";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CN, methodName, new Object[] { bean });
        
        // create and update make the same saveObject call and differ only in their trace name.
        mPM.saveObject(bean);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CN, methodName);
	}

	public void update(VCRequirementBean bean) throws MappingException, SQLException 
	{
		final String methodName = "update";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CN, methodName, new Object[] { bean });
        
        mPM.saveObject(bean);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CN, methodName);
	}

	public void delete(VCRequirementBean bean) throws MappingException, SQLException 
	{
		final String methodName = "delete";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CN, methodName, new Object[] { bean });
        
        // soft delete: mark the requirement as deleted instead of removing the row
        bean.setStatus(1);
        // The row stays in place, so findByOid still returns it, while findListByMasterOid leaves
        // it out.
        mPM.saveObject(bean);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CN, methodName);
	}

	public VCRequirementBean findByOid(String oid) throws MappingException, SQLException 
	{
		final String methodName = "findByOid";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CN, methodName, new Object[] { oid });
        
        VCRequirementBean bean = findAnyByOid(oid);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CN, methodName);
        
		return bean;
	}
	
	/**
	 * Find a requirement of any registered type
	 * @param oid
	 * @return the first requirement found, or null
	 * @throws MappingException
	 * @throws SQLException
	 */
	private VCRequirementBean findAnyByOid(String oid) throws MappingException, SQLException
	{
		VCRequirementBean bean = null;
		Iterator iterator = mVCReqTypes.iterator();
    	
    	while(iterator.hasNext())
    	{
    		Class eventClass = (Class) iterator.next();
    		// Each class is probed with the same oid; a null result moves on to the next class,
    		// and if no class matches, null is returned.
    		bean = (VCRequirementBean) mPM.findByKey(eventClass,oid);
    		
    		if(bean!=null)
    		{
    			break;
    		}
    	}
    	
    	return bean;
	}

	public List findListByMasterOid(String oid) throws MappingException, SQLException 
	{
		final String methodName = "findListByMasterOid";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CN, methodName, new Object[] { oid });
        
        List list = findAnyListByMasterOid(oid);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CN, methodName);
        
		return list;
	}
	
	/**
	 * Find active requirements of all registered types by master oid
	 * @param oid
	 * @return list of requirements
	 * @throws MappingException
	 * @throws SQLException
	 */
	private List findAnyListByMasterOid(String oid) throws MappingException, SQLException
	{
		Iterator iterator = mVCReqTypes.iterator();
		List _list = new ArrayList();
    	
    	while(iterator.hasNext())
    	{
    		Class eventClass = (Class) iterator.next();
    		
    		// Column names are resolved per class, so every requirement table must have MASTER_OID
    		// and status columns.
    		TableInfo tabInfo = mPM.getTableInfo(eventClass);
            Criteria cri = new Criteria();
            cri.addElement(tabInfo.getColumn(COL_MASTER_OID),"=",oid);
            // Only status 0 rows are kept, which drops requirements that delete marked with 1.
            cri.addElement(tabInfo.getColumn(COL_STATUS),"=",0);
            
            SQLQuery query = new SQLQuery(cri);
            query.addSelect(tabInfo);

            List subList =  mPM.getListOfObjects(eventClass, query);
    		// Results are appended class by class; for example, two classes with 2 and 3 matching
    		// rows give 5 beans, the first class's 2 first.
    		_list.addAll(subList);
    	}
    	
    	return _list;
	}
}
