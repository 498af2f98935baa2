/*
 * Keeps item-access rows in step with the objects they belong to. It deletes rows by a list of
 * OIDs or by owner OID, saves an owner's attached beans after stamping each one with the owner's
 * OID, and rewrites the match string of every row that holds an old user DN. Each method resolves
 * the ItemAccessBean table through mPM, builds a one-column Criteria, and hands it to mPM to
 * delete, select or save. The REF_OID column that the save fills in is the same column the
 * owner-based delete filters on.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.Accessible;
import com.ibm.workplace.elearn.model.ItemAccessBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class ItemAccessMgrImpl extends BaseManager implements ItemAccessMgr
{

    /**
     * Shared by all instances. Every traced method checks isTraceEntryExitEnabled first, so its
     * argument array is built only when tracing is on.
     */
    private static LogMgr _logger = ManagerLogMgr.get();

    public void init() throws Exception
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ItemAccessMgrImpl", "init");
        }
        super.init();
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ItemAccessMgrImpl", "init");
        }
    }

    public void deleteItemAccessBeans(List itemAccessBeanOids) throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.ItemAccessMgrImpl", "deleteItemAccessBeans",
                new Object[] { itemAccessBeanOids });
        }

        TableInfo tiItemAccessBean = mPM.getTableInfo(ItemAccessBean.class);
        Criteria oCriteria = new Criteria();
        // Removes every row whose OID appears in the list with one delete, instead of one
        // statement per bean.
        oCriteria.addElement(tiItemAccessBean.getColumn("OID"), " IN ", itemAccessBeanOids);
        mPM.deleteObjects(tiItemAccessBean, oCriteria);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.ItemAccessMgrImpl", "deleteItemAccessBeans");
        }
    }

    public void deleteItemAccessBeansByAccessibleOid(String accessibleOid)
        throws MappingException,
            SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.ItemAccessMgrImpl",
                    "deleteItemAccessBeansByAccessibleOid", new Object[] { accessibleOid });
        }

        TableInfo tiItemAccessBean = mPM.getTableInfo(ItemAccessBean.class);
        Criteria oCriteria = new Criteria();
        // Matches on REF_OID, the column saveItemAccessBeans fills with the owner's OID, so this
        // drops all access rows of one accessible.
        oCriteria.addElement(tiItemAccessBean.getColumn("REF_OID"), "=", accessibleOid);
        mPM.deleteObjects(tiItemAccessBean, oCriteria);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.ItemAccessMgrImpl",
                    "deleteItemAccessBeansByAccessibleOid");
        }

    }

    public void saveItemAccessBeans(Accessible accessible) throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.ItemAccessMgrImpl", "saveItemAccessBeans",
                new Object[] { accessible });
        }
        
        List oneAccessBeans = accessible.getItemAccessBeans();
        // A null list and an empty list both leave the store untouched.
        if (null != oneAccessBeans)
        {
            int len = oneAccessBeans.size();
            ItemAccessBean eachAccessBean = null;
            for (int i = 0; i < len; i++)
            {
                eachAccessBean = (ItemAccessBean) oneAccessBeans.get(i);
                // The owner's OID is stamped before saving so the row can later be found or
                // deleted by owner. Beans are saved one at a time, so if one save throws, the
                // saves before it are not undone here.
                eachAccessBean.setRefOid(accessible.getOid());
                mPM.saveObject(eachAccessBean);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.ItemAccessMgrImpl", "saveItemAccessBeans");
        }
    }
    
    /**
     * Returns true only if at least one row had MATCH_STRING equal to oldUserDN; each such row is
     * given newUserDN and saved. Example: old "a", new "b" and two rows matching "a" give two
     * saves and true. A null newUserDN with a non-null old DN passes the guard and writes null
     * into the matching rows.
     */
    public boolean reflectUserDNChange(String oldUserDN, String newUserDN)
        throws MappingException,
            SQLException
    {
        boolean isChanged = false;
        // Nothing to do without an old DN or when the DN is unchanged
        if (oldUserDN == null || (oldUserDN != null && oldUserDN.equals(newUserDN)))
            return isChanged;
        TableInfo tiItemAccessBean = mPM.getTableInfo(ItemAccessBean.class);
        Criteria oCriteria = new Criteria();
        oCriteria.addElement(tiItemAccessBean.getColumn("MATCH_STRING"), "=", oldUserDN);
        SQLQuery oSQL = new SQLQuery(oCriteria);
        // Selecting all of the table's columns loads complete beans, which are then saved back
        // with only the match string changed.
        oSQL.addSelect(tiItemAccessBean);

        List itemAccessBeans = mPM.getListOfObjects(ItemAccessBean.class, oSQL);
        ItemAccessBean eachAccessBean = null;
        Iterator it = itemAccessBeans.iterator();
        isChanged = false;
        while (it.hasNext())
        {
            eachAccessBean = (ItemAccessBean) it.next();
            eachAccessBean.setMatchString(newUserDN);
            mPM.saveObject(eachAccessBean);
            isChanged = true;
        }
        return isChanged;
    }

}
