/*
 * Implements CertificateMgr by turning each call into a persistence call on the inherited mPM.
 * Lookups other than by key build a Criteria from column descriptors and wrap it in an SQLQuery.
 * Most methods return CertificateBean objects. getAllCoursesUnderTreeRoot instead self-joins the
 * metadata tree table by position prefix and returns only catalog entry oids.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.CertificateBean;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class CertificateMgrImpl extends BaseLmsMgr implements CertificateMgr{
    
    /**
     * init method
     *
     * @exception Exception exception raised during init
     */
    public void init() throws java.lang.Exception
    {
    	
        // All setup is done by the base class; nothing certificate-specific is added here.
        super.init();
        
    }
	
	/**
	 * Persist a new certificate in the DB
	 * @param cert
	 */
	public void createCertificate(CertificateBean cert) throws MappingException, SQLException{
	    
		// updateCertificate makes this same saveObject call, so create and update share one
		// persistence path.
		mPM.saveObject(cert);
	}
	    
	
    /**
     * @param oid
     */
    public void deleteCertificateByOID(String oid) throws MappingException, SQLException
    {
        mPM.deleteByOID(CertificateBean.class,oid);
    }
    

    /**
     * @param bean
     */
    public void updateCertificate(CertificateBean bean) throws MappingException, SQLException
    {
        mPM.saveObject(bean);
    }
	
	
    /**
     * @param oid
     */
    public CertificateBean findCertificateByOID(String oid) throws MappingException, SQLException
    {
        // The result is cast to CertificateBean because findByKey is called with that class.
        return (CertificateBean)mPM.findByKey(CertificateBean.class,oid);
    }


	/**
	 * @param user_oid
	 * @return
	 */
	public List findCertificateByUserOid(String user_oid)
	throws MappingException, SQLException {
		Criteria  crit = new Criteria();
		crit.addElement(mC.ciCertificate_UserOid, "=", user_oid);
        // Matches on user oid alone, so it returns every certificate that user holds, across all
        // masters.
        return  mPM.getListOfObjects(CertificateBean.class, new SQLQuery(crit));
	}
    
    
    /**
     * @param userOid
     * @param masterOid
     */
    public CertificateBean findCertificateByUserAndMaster(String userOid, String masterOid)
    throws MappingException, SQLException {
        Criteria  crit = new Criteria();
        crit.addElement(mC.ciCertificate_UserOid, "=", userOid);
        crit.addElement(mC.ciCertificate_MasterOid, "=", masterOid);
        // If several rows match, the query adds no ordering, so the one taken as first is not
        // fixed. If none match, null is returned.
        List null_list = mPM.getListOfObjects(CertificateBean.class, new SQLQuery(crit));
        CertificateBean result = null;
        if (null_list.size() > 0) 
            result = (CertificateBean)null_list.get(0);
        return result;        
    }
	
    
    public Timestamp getDBTimestamp() throws MappingException, SQLException {
        // Reads the database server's clock rather than the JVM's.
        return mPM.getDBSystemTime();
    }
    
    
    /**
     * @param reminderDate
     * @return
     */
    public List getUnexpiredCertificates(Timestamp reminderDate)
    throws MappingException, SQLException {
        Criteria  crit = new Criteria();
        // Inclusive cutoff: a reminderDate 30 days ahead returns certificates expiring within that
        // window and also those already past it.
        crit.addElement(mC.ciCertificate_ExpiresOn, "<=", reminderDate);
        // Rows whose STATE is 2 are left out, whatever their expiry.
        crit.addElement(mC.ciCertificate_State, "<>", 2);
        return  mPM.getListOfObjects(CertificateBean.class, new SQLQuery(crit));
    }
    
    
    /**
     * @param rootOid
     * @return
     */
    public List getAllCoursesUnderTreeRoot(String rootOid)
    throws MappingException, SQLException {
        
        // A shallow copy of the tree table gives a second alias, so the table can be joined to
        // itself. The two columns are rebound to that alias.
        TableInfo sharedTree = mCC.tiMetaDataTreeNode.shallowCopy();
        ColumnInfo sharedTree_Pos = mCC.ciMetaDataTreeNode_Position.newCopy(sharedTree);
        ColumnInfo refOid = mCC.ciMetaDataTreeNode_RefOid.newCopy(sharedTree);

        // nodes whose position starts with the root node's position
        Criteria  crit = new Criteria();
        crit.addElement(mCC.ciMetaDataTreeNode_Oid, "=", rootOid);
        // With the next operator this forms "copy.position LIKE CONCAT(root.position, '%') AND".
        // Root position "001" matches "001" and "001002", so the root itself is included.
        crit.addElement(sharedTree_Pos, " LIKE CONCAT(", mCC.ciMetaDataTreeNode_Position);
        crit.addOperator(", '%') AND ");
        // Links each matched node's ref oid to a catalog entry oid.
        crit.addElement(refOid, mC.ciCatalogEntry_Oid);
        
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(mC.ciCatalogEntry_Oid);
        // Only catalog entry oids are selected, so a list of plain values comes back, not beans.
        return mPM.getListOfValues(query).getValues();
    }
    
}
