/*
 * Implements the certificate master operations on the persistence manager mPM that it inherits.
 * Create and update both call saveObject. Delete and find-by-OID pass the bean class and an OID.
 * Find-by-master-OID runs a criteria query. The methods share a bean Class that is loaded by name
 * on first use and cached in a static field.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.CertificateMasterBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class CertificateMasterMgrImpl extends BaseLmsMgr implements CertificateMasterMgr {

    private static LogMgr _logger = ManagerLogMgr.get();

        /**
     * Initialize this instance.
     *
     * @exception java.lang.Exception
     */
    public void init()
        throws Exception
    {
        super.init();
    }
    
    public void createCertificateMaster( CertificateMasterBean certificateBean )
        throws MappingException, SQLException
    {
        // Create and update make the same saveObject call; this class does not tell the two apart.
        mPM.saveObject(certificateBean);
    } // createCertificateMaster

    public void deleteCertificateMasterByOID( String oID )
        throws MappingException, SQLException
    {
        // The conditional loads the bean class on first use and reuses the cached Class
        // afterwards.
        mPM.deleteByOID(certificateMasterBeanClass ==  null ? (certificateMasterBeanClass = CertificateMasterMgrImpl.classForName("com.ibm.workplace.elearn.model.CertificateMasterBean")) : certificateMasterBeanClass ,oID );
    } // deleteCertificateMasterByOID
    
    public void updateCertificateMaster( CertificateMasterBean certificateBean )
        throws MappingException, SQLException
    {
        mPM.saveObject(certificateBean);
    } // updateCertificateMaster

    public CertificateMasterBean findCertificateMasterByOID( String certificateMasterOID )
        throws MappingException, SQLException
    {
        return (CertificateMasterBean)(mPM.findByKey(certificateMasterBeanClass ==  null ? (certificateMasterBeanClass = CertificateMasterMgrImpl.classForName("com.ibm.workplace.elearn.model.CertificateMasterBean")) : certificateMasterBeanClass,certificateMasterOID));
    } // findCertificateMasterByOID
    
    public CertificateMasterBean findCertificateMasterByMasterOID( String masterOID )
        throws MappingException, SQLException
    {
        Criteria crit=new Criteria();
        // Filters the query to rows whose master-OID column equals the given masterOID.
        crit.addElement(mC.ciCertificateMaster_MasterOid,"=",masterOID);
        SQLQuery sql=new SQLQuery(crit);

        List certificateMasterBeanList=mPM.getListOfObjects(certificateMasterBeanClass ==  null ? (certificateMasterBeanClass = CertificateMasterMgrImpl.classForName("com.ibm.workplace.elearn.model.CertificateMasterBean")) : certificateMasterBeanClass,sql);
        
        // No match returns null. When several rows match, only the first one in the returned list
        // is used.
        if ( certificateMasterBeanList.size()==0 )
            return null;
        else
            return (CertificateMasterBean)certificateMasterBeanList.get(0);
    } // findCertificateMasterByMasterOID
    /**
     * Wraps a ClassNotFoundException as the cause of an unchecked NoClassDefFoundError, so callers
     * need not declare it.
     */
    static Class classForName(String className)
    {
       try
       {
           return Class.forName(className);
       }
       catch (ClassNotFoundException ex) 
       {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
       }            
     }
     /**
      * Null until a method above first loads it; after that it holds the Class for every later
      * call.
      */
     static Class certificateMasterBeanClass;

}
