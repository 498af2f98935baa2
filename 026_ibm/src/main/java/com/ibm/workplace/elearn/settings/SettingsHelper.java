package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.Setting;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class SettingsHelper implements SettingsConstants {

    /**
     * Highest update_index seen so far, shared by all callers; pollDB fetches only rows above it,
     * so each change is returned once.
     */
    private static long uiMax = 0L;
    private static LogMgr _logger = SettingsLogMgr.get();

    static Class settingModelClass;


   /**
    * Saves a setting object to the database. Attribute values of an existing
    * setting with the same tag are overwritten.
    * @param setting model.Setting to save
    * @see com.ibm.workplace.elearn.model.Setting
    */
    protected static void saveSetting(Setting setting)
    throws SQLException, MappingException {
        String tag = setting.getTag();
        PersistenceModule pm = PMSettings.getPersistenceModule();

        // Merges into the stored row rather than inserting a second row with the same tag:
        // incoming attributes overwrite keys of the same name, and stored attributes absent from
        // the incoming setting are kept.
        Setting settingToSave = getSetting(tag);
        if (settingToSave == null) {
            pm.saveObject(setting);
        } else {
            Iterator attributes = setting.getAttributeNames().iterator();
            while (attributes.hasNext()) {
                String attrKey = (String) attributes.next();
                settingToSave.addAttribute(attrKey, setting.getAttributeValue(attrKey));
            }
            pm.saveObject(settingToSave);
        }
    }

   /**
    * Polls DB to check for updates on the settings item.
    * @throws SQLException if there was problem connecting to the DB
    * @throws MappingException if there was problem mapping the attributes
    * @return List of model.Setting
    */
    protected static List pollDB() throws SQLException, MappingException {
        PersistenceModule pm = PMSettings.getPersistenceModule();
        ColumnInfo c = pm.getTableInfo(SETTING_CLASS).getColumn("update_index");
        Criteria crit = new Criteria();
        // Strictly greater: with uiMax 5 and rows at 3, 6 and 9, only 6 and 9 come back and uiMax
        // becomes 9.
        crit.addElement(c, ">", new Long(uiMax));
        SQLQuery query = new SQLQuery(crit);
        List results = pm.getListOfObjects(SETTING_CLASS, query);

        // A null result leaves uiMax unchanged and is returned as is.
        if (results != null) {
            Iterator itor = results.iterator();
            while (itor.hasNext()) {
                long resultUIMax = ((Setting) itor.next()).getUpdateIndex();
                if (resultUIMax > uiMax) {
                    uiMax = resultUIMax;
                }
            }
        }
        return results;
    }

   /**
    * Get a settings object from the DB
    * @return model.Setting
    */
    protected static Setting getSetting(String key)
    throws SQLException, MappingException {
        Setting setting = null;

        List settingObjs = getSettingsFromDb("=", key);
        // Several rows may share a tag; only the first in query order is used.
        if (settingObjs.size() > 1) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.warn("warn_found_multipledbenteries", "Configure", new Object[] {key});
            }
        }
        if (!settingObjs.isEmpty()) {
            setting = (Setting) settingObjs.get(0);
        }
        return setting;
    }

   /**
    * Finds initial settings from DB base on key prefix.
    * If could not read DB.
    * @param prefix
    * @return List of model.Setting
    */
    protected static List getInitialSettings(String prefix)
    throws SQLException, MappingException {
        // A prefix "foo" becomes the pattern "foo%"; any '%' or '_' in the prefix also acts as a
        // LIKE wildcard. Raising uiMax here keeps the next pollDB from returning these rows again.
        List settingObjs = getSettingsFromDb(" LIKE ", new StringBuffer().append(prefix).append("%").toString());
        Iterator itor = settingObjs.iterator();
        while (itor.hasNext()) {
            long resultUIMax = ((Setting) itor.next()).getUpdateIndex();
            if (resultUIMax > uiMax) {
                uiMax = resultUIMax;
            }
        }
        return settingObjs;
    }

   /**
    * Retrieves and returns list of settings based on the
    * criteria and the object string.
    *
    * @param criteria The criteria to use.
    * @param objectString A string value of the setting tag to retrieve.
    * @return the List of settings which were retrieved.
    */
    protected static List getSettingsFromDb(String criteria, String objectString)
    throws MappingException, SQLException {
        PersistenceModule pm = PMSettings.getPersistenceModule();
        // The criteria argument is used as the SQL operator, so it must be one the Criteria
        // accepts, such as "=" or " LIKE ".
        ColumnInfo c = pm.getTableInfo((settingModelClass == null ? (settingModelClass = loadClass("com.ibm.workplace.elearn.model.Setting")) : settingModelClass)).getColumn("tag");
        Criteria crit = new Criteria();
        crit.addElement(c, criteria, objectString);
        SQLQuery query = new SQLQuery(crit);
        List results = pm.getListOfObjects((settingModelClass == null ? (settingModelClass = loadClass("com.ibm.workplace.elearn.model.Setting")) : settingModelClass), query);
        return results;
    }


	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown unchecked, keeping the cause, so callers need not declare a checked
			// exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}




}
