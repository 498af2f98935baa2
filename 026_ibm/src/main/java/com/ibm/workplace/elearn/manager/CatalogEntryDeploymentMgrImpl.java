/*
 * Saves, deletes and looks up catalog-entry deployment records. Every lookup follows one path: a
 * Criteria over columns taken from mC, wrapped in an SQLQuery whose FROM is the bean's TableInfo,
 * then run through mPM.getListOfObjects. The bean's Class is resolved by name on first use and
 * cached in a static field that all persistence calls share, so no setup call is needed before any
 * method. Create and update pass the bean to the same saveObject call.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;

import java.sql.SQLException;
import java.util.List;

public class CatalogEntryDeploymentMgrImpl extends BaseLmsMgr implements CatalogEntryDeploymentMgr {
    /**
     * Null until the first method that needs the bean class fills it through loadClass; each use
     * site repeats the same null check and assignment, so any method can be the first one called.
     */
    static Class catalogEntryDeploymentBeanClass;

    /**
     * Identical to updateCatalogEntryDeploymentBean: both hand the bean to mPM.saveObject, and
     * nothing in this class tells an insert from an update.
     */
    public void createCatalogEntryDeploymentBean(CatalogEntryDeploymentBean ced) throws MappingException, SQLException {
        mPM.saveObject(ced);
    }

    public void updateCatalogEntryDeploymentBean(CatalogEntryDeploymentBean ceb) throws MappingException, SQLException {
        mPM.saveObject(ceb);
    }

    public void deleteCatalogEntryDeploymentBean(String oid) throws MappingException, SQLException {
        mPM.deleteByOID(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, oid);
    }

    /**
     * Removes every row whose OID is in the list with one deleteObjects call and an IN condition,
     * instead of one deleteByOID per oid.
     */
    public void deleteCatalogEntryDeploymentBeans(List oids) throws MappingException, SQLException {
        TableInfo ti = mPM.getTableInfo(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass);
        ColumnInfo ciOID = mC.ciCatalogEntryDeployment_Oid;
        Criteria critOids = new Criteria();
        critOids.addElement(ciOID, " IN ", oids);
        mPM.deleteObjects(ti, critOids);
    }

    public CatalogEntryDeploymentBean findCatalogEntryDeploymentBeanByOid(String oid) throws MappingException, SQLException {
        return (CatalogEntryDeploymentBean)mPM.findByKey(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, oid);
    }

    /**
     * Looks for the deployment that links this catalog entry to this content server, using an
     * equality condition on each of the two columns.
     */
    public CatalogEntryDeploymentBean findCatalogEntryDeploymentBean(String catalogEntryOid, String contentServerOid) throws MappingException, SQLException {
        TableInfo ti = mPM.getTableInfo(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass);
        ColumnInfo ciCatOid = mC.ciCatalogEntryDeployment_CatalogentryOid;
        ColumnInfo ciCsOid = mC.ciCatalogEntryDeployment_ContentServerOid;
        Criteria critDep = new Criteria();
        critDep.addElement(ciCatOid, "=", catalogEntryOid);
        critDep.addElement(ciCsOid, "=", contentServerOid);
        SQLQuery query = new SQLQuery(critDep);
        query.addFrom(ti);
        List resList = mPM.getListOfObjects(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, query);
        // Zero rows return null, one row returns that bean, and two or more throw a
        // MappingException, so callers get at most one deployment per entry and server pair.
        if (resList.size() == 1) {
            return (CatalogEntryDeploymentBean)resList.get(0);
        }
        if (resList.size() > 1)
            throw new MappingException("Multiple Results Returned");
        return null;
    }

    /**
     * Returns the list from getListOfObjects as is, holding every deployment of the given catalog
     * entry.
     */
    public List findCatalogEntryDeploymentBeans(String catalogEntryOid) throws MappingException, SQLException {
        TableInfo ti = mPM.getTableInfo(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass);
        ColumnInfo ciCatOid = mC.ciCatalogEntryDeployment_CatalogentryOid;
        Criteria critDep = new Criteria();
        critDep.addElement(ciCatOid, "=", catalogEntryOid);
        SQLQuery query = new SQLQuery(critDep);
        query.addFrom(ti);
        List resList = mPM.getListOfObjects(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, query);
        return resList;
    }

    /**
     * The list itself is the IN value, one marker per oid; for example ["a", "b", "c"] gives
     * IN (?,?,?).
     */
    public List findCatalogEntryDeploymentBeans(List catalogEntryOids) throws MappingException, SQLException {
        TableInfo ti = mPM.getTableInfo(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass);
        ColumnInfo ciCatOid = mC.ciCatalogEntryDeployment_CatalogentryOid;
        Criteria critDep = new Criteria();
        critDep.addElement(ciCatOid, " IN ", catalogEntryOids);
        SQLQuery query = new SQLQuery(critDep);
        query.addFrom(ti);
        List resList = mPM.getListOfObjects(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, query);
        return resList;
    }

    /**
     * Same query shape as the single-oid findCatalogEntryDeploymentBeans, but filtered on the
     * content server column, so it returns every deployment on that server.
     */
    public List findCatalogEntryDeploymentBeansByContentServerOid(String contentServerOid) throws MappingException, SQLException {
        TableInfo ti = mPM.getTableInfo(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass);
        ColumnInfo ciCsOid = mC.ciCatalogEntryDeployment_ContentServerOid;
        Criteria critDep = new Criteria();
        critDep.addElement(ciCsOid, "=", contentServerOid);
        SQLQuery query = new SQLQuery(critDep);
        query.addFrom(ti);
        List resList = mPM.getListOfObjects(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, query);
        return resList;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying it as cause,
     * so the inline class lookups need no throws clause of their own.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
