/*
 * Implements the settings service by delegating to the persistence manager mPM inherited from
 * BaseMgr. Create and update both go through saveObject, OID lookups and deletes pass the bean
 * Class plus key, and findByTag builds a criteria query on the tag column. The bean Class is
 * resolved by name on first use and cached in a static field shared by all instances.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.ApplicationSettingBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class ApplicationSettingMgrImpl extends BaseMgr implements
		ApplicationSettingMgr {

    private static LogMgr _logger = ManagerLogMgr.get();
	/**
	 * Stays null until the first deleteByOid, findByOid or findByTag, which loads it through
	 * loadClass and stores it here for later calls.
	 */
	static Class applicationSettingBeanClass = null;
	
	public void init() throws Exception 
	{
		super.init();
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.ApplicationSettingMgr#create(com.ibm.workplace.elearn.model.ApplicationSettingBean)
	 */
	public void create(ApplicationSettingBean bean) throws MappingException,
			SQLException 
	{
		// Same call as update, so both operations rely on saveObject alone.
		mPM.saveObject(bean);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.ApplicationSettingMgr#deleteByOid(java.lang.String)
	 */
	public void deleteByOid(String oid) throws MappingException, SQLException 
	{
        mPM.deleteByOID(applicationSettingBeanClass == null ? applicationSettingBeanClass = loadClass("com.ibm.workplace.elearn.model.ApplicationSettingBean") : applicationSettingBeanClass, oid);

	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.ApplicationSettingMgr#findByOid(java.lang.String)
	 */
	public ApplicationSettingBean findByOid(String oid)
			throws MappingException, SQLException 
			{
		return (ApplicationSettingBean)mPM.findByKey((applicationSettingBeanClass == null ? applicationSettingBeanClass = loadClass("com.ibm.workplace.elearn.model.ApplicationSettingBean") : applicationSettingBeanClass), oid);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.ApplicationSettingMgr#findByTag(java.lang.String)
	 */
	public ApplicationSettingBean findByTag(String tag) throws MappingException,
			SQLException 
			{
		Criteria crit = new Criteria();
		crit.addElement(mCC.ciSetting_Tag, "=", tag);
		SQLQuery q = new SQLQuery(crit);
		List list = mPM.getListOfObjects((applicationSettingBeanClass == null ? applicationSettingBeanClass = loadClass("com.ibm.workplace.elearn.model.ApplicationSettingBean") : applicationSettingBeanClass), q);
		// No matching tag yields null instead of an exception, so callers must check for it.
		if (list.size() == 0)
		{
		    return null;
		}
		// If several rows share a tag, only the first in list order is returned, and the query
		// sets no ordering.
		return (ApplicationSettingBean)list.get(0); 

	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.ApplicationSettingMgr#update(com.ibm.workplace.elearn.model.ApplicationSettingBean)
	 */
	public void update(ApplicationSettingBean bean) throws MappingException,
			SQLException 
	{
		mPM.saveObject(bean);
	}
	
	static Class loadClass(final String className)
	{
	    try
	    {
	        return Class.forName(className);
	    }
	    catch (final ClassNotFoundException e)
	    {
	        // Turns the checked ClassNotFoundException into an Error carrying it as cause;
	        // initCause returns Throwable, hence the cast.
	        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
	    }
	}	


}
