/*
 * Keeps one disconnected-setting record through the persistence manager mPM inherited from
 * BaseManager. createDisconnectedSetting builds a bean from an oid and a client id and saves it.
 * getDisconnectedSetting reads every row of the bean's table and returns the first, or null when
 * there are none. updateDisconnectedSetting saves a bean the caller already holds, through the
 * same saveObject call that creation uses. init hands off to the inherited init, and the trace
 * entry and exit logging around each call runs only when tracing is enabled.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.DisconnectedSettingBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class DisconnectedSettingMgrImpl extends BaseManager implements
        DisconnectedSettingMgr {

	/**
	 * One logger is shared by all instances. Each trace call is guarded by
	 * isTraceEntryExitEnabled, so the Object[] of arguments is built only while tracing is on.
	 */
	private static LogMgr _logger = ManagerLogMgr.get();
	
	public void init() throws Exception {
		
		final String METHODNAME = "init";
		if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(DisconnectedSettingMgrImpl.class.getName(), METHODNAME);
		super.init();
		 if(_logger.isTraceEntryExitEnabled())
	            _logger.traceExit(DisconnectedSettingMgrImpl.class.getName(), METHODNAME);
	}



	/**
	 * Only the oid and the client id are set on the new bean, and other fields keep the bean's
	 * defaults. The instance that is returned is the same one handed to saveObject.
	 */
	public DisconnectedSettingBean createDisconnectedSetting(String oid, String id)
			throws MappingException, SQLException
	{
		final String METHODNAME = "createDisconnectedSetting";
		
		if(_logger.isTraceEntryExitEnabled())
		{
            _logger.traceEntry(DisconnectedSettingMgrImpl.class.getName(), METHODNAME, new Object[] {oid, id});
		}
		
		DisconnectedSettingBean bean = new DisconnectedSettingBean();
		bean.setOid(oid);
		bean.setDisconnectedClientId(id);
		mPM.saveObject(bean);
		
		if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(DisconnectedSettingMgrImpl.class.getName(), METHODNAME);
        return bean;

	}
	

	/**
	 * Retrieves the current DisconnectedSetting Bean
	 * @return the DisconnectedSetting Bean or null if not initialized
	 */
     public DisconnectedSettingBean getDisconnectedSetting() throws MappingException, SQLException
    {
    	final String METHODNAME = "getDisconnectedSetting";
    	if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(DisconnectedSettingMgrImpl.class.getName(), METHODNAME);
    	DisconnectedSettingBean bean = null;

		// The query adds the table's columns but no criteria, so every stored setting row is
		// fetched.
		TableInfo tableInfo = mPM.getTableInfo(DisconnectedSettingBean.class);

		SQLQuery query = new SQLQuery();
		query.addSelect(tableInfo);
		List objList = mPM.getListOfObjects(DisconnectedSettingBean.class, query);
		
		// An empty list means no setting has been created yet. This return exits before the
		// trace-exit call below.
		if(objList.size() == 0){
			// Not initialized
			return null;
		}else{
			// If several rows exist, only the first in list order is returned. The query sets no
			// ordering, so the database decides which row comes first.
			bean =  (DisconnectedSettingBean) objList.get(0);
		}
    	if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(DisconnectedSettingMgrImpl.class.getName(), METHODNAME);
    	return bean;
    }	

     /**
      * Updates a DisconnectedSettingBean
      * @param bean DisconnectedSettingBean
      * @throws MappingException
      * @throws SQLException
      */
     public void updateDisconnectedSetting(DisconnectedSettingBean bean) throws MappingException, SQLException
     {
    	final String METHODNAME = "updateDisconnectedSetting"; 
    	if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(DisconnectedSettingMgrImpl.class.getName(), METHODNAME, new Object[] {bean});
    	 
 		mPM.saveObject(bean);
 		
     	if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(DisconnectedSettingMgrImpl.class.getName(), METHODNAME);
     }
     
     /**
      * Hands straight off to mPM.getDBSystemTime, with no trace logging.
      */
     public Timestamp getDbSystemTime() throws MappingException, SQLException {
    	return mPM.getDBSystemTime();   
     }
}
