/*
 * Stores and reads content location records through the persistence module that init obtains, so
 * init must run before any other method uses mPM. Create stamps the create and update times with
 * the same instant, and update saves only beans marked dirty. The finders and the lock method
 * build SQLQuery and Criteria objects against the content location table. The lock method issues a
 * SELECT ... FOR UPDATE on one OID and discards the rows, so its only effect is the row lock held
 * by the caller's transaction.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.BaseLmsMgr;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class ContentLocationMgrImpl extends BaseLmsMgr implements ContentLocationMgr
{
    public void init()
        throws Exception
    {
        mPM = PMSettings.getPersistenceModule();
        super.init();
    }

    public void createContentLocation(ContentLocationBean aContentLocation)
        throws MappingException,
               SQLException
    {
        // A single Timestamp is used for both fields, so a new row starts with equal create and
        // update times.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        aContentLocation.setUpdateTime(now);
        aContentLocation.setCreateTime(now);

        mPM.saveObject(aContentLocation);
    }

    public void updateContentLocation(ContentLocationBean aContentLocation)
        throws MappingException,
               SQLException
    {
        // A clean bean is skipped entirely: no save happens and the update time does not move.
        if (aContentLocation.isDirty())
        {
            aContentLocation.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            mPM.saveObject(aContentLocation);
        }
    }

    public void deleteContentLocation(String aOid)
        throws MappingException,
               SQLException
    {
        mPM.deleteByOID(com.ibm.workplace.elearn.model.ContentLocationBean.class, aOid);
    }

    public ContentLocationBean findContentLocationByOid(String aOid)
        throws MappingException,
               SQLException
    {
        ContentLocationBean clb = (ContentLocationBean) mPM.findByKey( ContentLocationBean.class, aOid );
        return (clb);
    }

    public List findContentLocationsByContentServerOid(String aOid)
        throws MappingException,
               SQLException
    {
        // SQL objects
        TableInfo tiContentLocation = mPM.getTableInfo(com.ibm.workplace.elearn.model.ContentLocationBean.class);
        // The column definition comes from the shared mC holder, while the table info is fetched
        // from the persistence module on each call.
        ColumnInfo ciContentLocation_ContentServerOid = mC.ciContentLocation_ContentServerOid;

        // find the content locations of the content server
        SQLQuery sql = new SQLQuery();
        sql.addFrom(tiContentLocation);
        Criteria crit = new Criteria();
        crit.addElement(ciContentLocation_ContentServerOid, "=", aOid);
        sql.setCriteria(crit);

        return mPM.getListOfObjects( com.ibm.workplace.elearn.model.ContentLocationBean.class, sql );
    }

    public void getLockOnContentLocation(String aOid)
        throws MappingException,
               SQLException
    {
        SQLQuery sql = new SQLQuery();
        sql.addFrom(mC.tiContentLocation);
        sql.addSelect(mC.ciContentLocation_Oid);

        Criteria crit = new Criteria();
        crit.addElement(mC.ciContentLocation_Oid, "=", aOid);

        sql.setCriteria(crit);
        // FOR UPDATE makes the database lock the matched row until the transaction ends, so later
        // lockers on the same OID wait.
        sql.setForUpdate(true);
        // The returned values are ignored because only the lock side effect is wanted.
        mPM.getListOfValues(sql);
    }

}
