/*
 * Declares the persistence operations for certificate master records: create, update, delete by
 * OID, and lookup either by the record's own OID or by the master OID it belongs to. The constants
 * give the service name, the CERTIFICATE_MASTER table and its column names.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CertificateMasterBean;

import java.sql.SQLException;

public interface CertificateMasterMgr
{
    public static final String SERVICE_NAME
        = "com.ibm.workplace.elearn.manager.CertificateMasterMgr";

    public static final String OIDCAPTION 
        = "CRTM";
    public static final String TABLENAME 
        = "CERTIFICATE_MASTER";
    public static final String OID
        = "OID";
    public static final String MASTER_OID
        = "MASTER_OID";
    public static final String RENEW_TREE_ROOT_OID 
        = "RENEW_TREE_ROOT_OID";
    public static final String CERTIFICATE_VALIDITY_PERIOD
        = "CERTIFICATE_VALIDITY_PERIOD";
    public static final String MAX_TIME_TO_COMPLETE
        = "MAX_TIME_TO_COMPLETE";
    public static final String COMPLETION
        = "COMPLETION";
    public static final String IS_RENEWABLE
        = "IS_RENEWABLE";
    

    public void createCertificateMaster( CertificateMasterBean certificateBean ) throws MappingException, SQLException;
    public void deleteCertificateMasterByOID( String oID ) throws MappingException, SQLException;
    public void updateCertificateMaster( CertificateMasterBean certificateBean ) throws MappingException, SQLException;
    public CertificateMasterBean findCertificateMasterByOID( String certificateMasterOID ) throws MappingException, SQLException;
    /**
     * Looks up the record attached to a master OID rather than by the record's own OID.
     */
    public CertificateMasterBean findCertificateMasterByMasterOID( String masterOID ) throws MappingException, SQLException;
}
