/*
 * Implements the collaboration lookup by handing it to a CollaborationMgr, which init fetches
 * through ServiceLocator after the base init. Mapping and SQL failures from the manager are
 * wrapped in SystemBusinessException, with message text fetched from the logger by key.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.CollaborationMgr;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;

/** 
 * This Module gives access to the following components:
 * 
 * @see CollaborationBean
 * 
 */
public class CollaborationModuleImpl extends BaseModule implements CollaborationModule
{
	private CollaborationMgr _collaborationMgr = null;
	private static LogMgr _logger = ModuleLogMgr.get(); 
	
	/**
	 * Call super (BaseModule) and find the appropriate Managers using ServiceLocator
	 */
	public void init() throws Exception
	{
		super.init();
		_collaborationMgr = (CollaborationMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CollaborationMgr");
	}
	
	public CollaborationBean findCollaborationBeanByReferenceID(String aID) throws SystemBusinessException 
	{	
		CollaborationBean collaborationBean = null; 
		
		// While _collaborationMgr is still null, as before init, the lookup is skipped and null
		// comes back rather than an error.
		if ( _collaborationMgr != null ) {
			try {
				// aID is passed to findCollaborationByOID, so the reference ID is used as the
				// collaboration's OID.
				collaborationBean = _collaborationMgr.findCollaborationByOID(aID);
			} catch (MappingException me) {
          // The original exception is kept as the cause, and its toString fills the message
          // argument.
          throw new SystemBusinessException(
              _logger.getString("err_mapping_excep", new Object [] {me.toString()}), me);
			} catch (SQLException e) {
          throw new SystemBusinessException(
              _logger.getString("err_sql_error", new Object [] {e.toString()}), e);
			}
		}
    return collaborationBean;
	}
}
