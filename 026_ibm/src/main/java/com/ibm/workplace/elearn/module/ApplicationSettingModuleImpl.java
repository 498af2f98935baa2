/*
 * Serves application setting beans through a manager service that init looks up.
 * createOrUpdateApplicationSetting checks whether the bean's oid is already stored, then creates
 * or updates it; the find and delete methods pass straight through to the manager. Each public
 * method wraps its manager call in entry and exit tracing, which runs only when enabled. Each also
 * turns MappingException and SQLException into SystemBusinessException with a localized message
 * and an exception id. init must run before any other method, because mASMgr stays null until
 * then.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.ApplicationSettingMgr;
import com.ibm.workplace.elearn.model.ApplicationSettingBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;

public class ApplicationSettingModuleImpl extends BaseModule
	implements ApplicationSettingModule
{
	/**
	 * Shared logger used both for tracing and for the localized message strings put into the
	 * thrown exceptions.
	 */
	private static LogMgr _logger = ModuleLogMgr.get();
	
	public ApplicationSettingModuleImpl(){}
	
	/**
	 * Static, so one init call fills it for every instance, and each later init replaces it with a
	 * fresh lookup.
	 */
	private static ApplicationSettingMgr mASMgr  = null;
	
	public void init() throws Exception
	{
		super.init();
		// super.init() runs first, so the base module is initialized before the manager is
		// fetched.
		mASMgr  = (ApplicationSettingMgr) ServiceLocator.getService(ApplicationSettingMgr.SERVICE_NAME);
	}

	public void createOrUpdateApplicationSetting(ApplicationSettingBean bean)throws BusinessException
	{
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceEntry("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "createOrUpdateApplicationSetting", new Object[] {bean });
		}
		try{
			// The bean's own oid decides the path: a null lookup result is taken to mean nothing
			// is stored, so the bean is flagged new and created; any other result flags it not new
			// and updates it.
			ApplicationSettingBean curASB=mASMgr.findByOid(bean.getOid());
			if(curASB== null){
				bean.setNew(true);
				mASMgr.create(bean);
			}
			else{
				bean.setNew(false);
				mASMgr.update(bean);
			}
		}catch (MappingException E){
			// Mapping and SQL failures share one message but carry different exception id keys, so
			// the id tells which kind of failure happened. The exit trace is skipped whenever
			// either one is thrown.
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_CREATEORUPDATE_FAILURE"), _logger
				.getString("err_general_exceptionid3"), E);
		}
		catch (SQLException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_CREATEORUPDATE_FAILURE"), _logger
				.getString("err_general_exceptionid4"), E);
		}
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceExit("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "createOrUpdateApplicationSetting");
		}
	}

	public ApplicationSettingBean findApplicationSettingBeanByOid(String oid)throws SystemBusinessException
	{
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceEntry("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "findApplicationSettingBeanByOid", new Object[] {oid });
		}
		ApplicationSettingBean bean = null;
		try{
			// Returns whatever the manager gives back, null included, without any check. The tag
			// lookup below works the same way and reuses these message keys.
			bean = mASMgr.findByOid(oid);
		}catch (MappingException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_FIND_FAILURE"), _logger
				.getString("err_general_exceptionid5"), E);
		}
		catch (SQLException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_FIND_FAILURE"), _logger
				.getString("err_general_exceptionid6"), E);
		}
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceExit("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "findApplicationSettingBeanByOid");
		}
		return bean;	
	}

	public ApplicationSettingBean findApplicationSettingBeanByTag(String tag)throws SystemBusinessException
	{
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceEntry("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "findApplicationSettingBeanByTag", new Object[] {tag });
		}
		ApplicationSettingBean bean = null;
		try{
			bean = mASMgr.findByTag(tag);
		}catch (MappingException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_FIND_FAILURE"), _logger
				.getString("err_general_exceptionid5"), E);
		}
		catch (SQLException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_FIND_FAILURE"), _logger
				.getString("err_general_exceptionid6"), E);
		}
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceExit("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "findApplicationSettingBeanByTag");
		}
		return bean;	
	}

	public void deleteApplicationSettingBeanByOid(String oid) throws SystemBusinessException
	{
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceEntry("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "deleteApplicationSettingBeanByOid", new Object[] { oid });
		}
		try{
			// Delete uses its own message and exception id keys, so its failures can be told apart
			// from lookup failures.
			mASMgr.deleteByOid(oid);
		}catch (MappingException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_DELETE_FAILURE"), _logger
				.getString("err_general_exceptionid7"), E);
		}
		catch (SQLException E){
			throw new SystemBusinessException(_logger.getString("err_NLSID_APPSETTING_DELETE_FAILURE"), _logger
				.getString("err_general_exceptionid8"), E);
		}
		if(_logger.isTraceEntryExitEnabled()){
			_logger.traceExit("com.ibm.workplace.elearn.module.ApplicationSettingModuleImpl", "deleteApplicationSettingBeanByOid");
		}
	}
}
