/*
 * Defines the certificate persistence service: constants naming the CERTIFICATE table and its
 * columns, plus operations to create, look up, update and delete certificate records. It also
 * declares a query for certificates by expiry cutoff, a read of the database server clock and a
 * listing of courses beneath a tree root. Every operation can throw MappingException or
 * SQLException.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CertificateBean;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public interface CertificateMgr
{
	/**
	 * The service key is the interface's fully qualified class name.
	 */
	public static final String SERVICE_NAME = CertificateMgr.class.getName();

    public static final String OIDCAPTION = "CERT";
    
    
    /**
     * Name of the table holding certificate rows; the constants below name its columns.
     */
    public static final String TABLENAME = "CERTIFICATE";
    
    public static final String OID  = "OID";
    public static final String MASTER_OID = "MASTER_OID";
    public static final String USER_OID = "USER_OID";
    public static final String STATE = "STATE";
    public static final String AWARDED_ON = "AWARDED_ON";
    public static final String EXPIRES_ON = "EXPIRES_ON";
    public static final String WARNING_MAIL_SENT = "WARNING_MAIL_SENT";
    public static final String RENEWAL_STARTED_ON = "RENEWAL_STARTED_ON";
    
	
	/**
	 * @param cert
	 */
	void createCertificate(CertificateBean cert) throws MappingException, SQLException;
	
	/**
	 * @param userOid
	 * @return
	 */
	List findCertificateByUserOid(String userOid) throws MappingException, SQLException;
    


    /**
     * @param userOid
     * @param masterOid
     */
    CertificateBean findCertificateByUserAndMaster(String userOid, String masterOid) throws MappingException, SQLException;
    

    /**
     * @param reminderDate
     * @return
     */
    List getUnexpiredCertificates(Timestamp reminderDate) throws MappingException, SQLException ;

    
    /* 
     * Return current system time from DB server. 
     */
    Timestamp getDBTimestamp() throws MappingException, SQLException ;


    /**
     * Removes the certificate row whose primary key equals oid.
     */
    void deleteCertificateByOID(String oid) throws MappingException, SQLException;
    /**
     * Writes the bean's current field values back as a certificate row.
     */
    void updateCertificate(CertificateBean bean) throws MappingException, SQLException;
    CertificateBean findCertificateByOID(String oid) throws MappingException, SQLException;
    /**
     * In CertificateMgrImpl this returns catalog entry oids linked to nodes at or below rootOid,
     * not beans.
     */
    List getAllCoursesUnderTreeRoot(String rootOid) throws MappingException, SQLException;
    
    
}
