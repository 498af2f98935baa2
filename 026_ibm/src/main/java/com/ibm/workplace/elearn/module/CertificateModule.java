package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

/**
 * Interface to persist and retrieve CertificateBean.
 * 
 */
public interface CertificateModule
{
    /**
     * Service name for this module.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.CertificateModule";

    /**
     * Error codes
     */
    public static final String NLSID_MAPPING_ERROR = "error.MAPPING_ERROR";
    /**
     * NLS id for SQL failures, the counterpart of NLSID_MAPPING_ERROR for mapping failures.
     */
    public static final String NLSID_SQL_ERROR = "error.SQL_ERROR";

    /**
     * Create a certificate.
     * 
     * @param certificate The certificate to be created.
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void createCertificate(CertificateBean certificate) throws MethodCheckException,
            SystemBusinessException;

    /**
     * Update the certificate.
     * 
     * @param certificate The certificate to be persisted.
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void updateCertificate(CertificateBean certificate) throws MethodCheckException,
            SystemBusinessException;

    /**
     * Delete the certificate with the specified oid.
     * 
     * @param oid The OID of the certificate to be deleted.
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void deleteCertificate(String oid) throws MethodCheckException, SystemBusinessException;

    /**
     * Find the certificate with the specified oid.
     * 
     * @param oid The OID of the certificate to retrieve.
     * @return The located certificate bean
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public CertificateBean findByOid(String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * Return a List of certificates belonging to userOid.
     * 
     * @param userOid The user's OID of interest.
     * @exception MethodCheckException
     * @exception SystemBusinessException
     * @return List A List of all CertificateBeans for that user OID.
     */
    public List findByUserOid(String userOid)
            throws MethodCheckException,
                SystemBusinessException;

    /**
     * Registers completing a curriculum for a given user (via the
     * EnrollmentBean).
     * 
     * @param masterClassBean The master class that represents the curriculum.
     * @param enrollmentBean The enrollment that completed the curriculum.
     * @exception MethodCheckException
     * @exception ApplicationBusinessException
     * @exception SystemBusinessException
     */
    public void completeCurriculum(MasterBean masterClassBean,
            EnrollmentBean enrollmentBean)
            throws MethodCheckException,
                ApplicationBusinessException,
                SystemBusinessException;

    /**
     * Registers completing a certificate for a given user (via the
     * EnrollmentBean).
     * 
     * @param masterClassBean The master class that represents the certificate.
     * @param enrollmentBean The enrollment that completed the certificate.
     * @exception MethodCheckException
     * @exception ApplicationBusinessException
     * @exception SystemBusinessException
     */
    public void completeCertificate(MasterBean masterClassBean,
            EnrollmentBean enrollmentBean)
            throws MethodCheckException,
                ApplicationBusinessException,
                SystemBusinessException;

    /**
     * Registers completing an item of a certificate for a given user (via the
     * EnrollmentBean).
     * 
     * @param enrollment The enrollment that completed the item.
     * @param certificate The certificate the item belongs to.
     * @exception MethodCheckException
     * @exception ApplicationBusinessException
     * @exception SystemBusinessException
     */
    public void completeItem(EnrollmentBean enrollment, CertificateBean certificate)
            throws MethodCheckException,
                ApplicationBusinessException,
                SystemBusinessException;

    /**
     * Expires the certificate.
     * 
     * @param cBean The certificate that has expired.
     * @throws MethodCheckException
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    public void expireCertificate(CertificateBean cBean)
            throws MethodCheckException,
                ApplicationBusinessException,
                SystemBusinessException;

    /**
     * Notifies the user of an expiring certificate so they know that they
     * should renew it.
     * 
     * @param cBean The certificate that is about to expire.
     * @throws MethodCheckException
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    public void notifyUserOfPendingCertificateExpiration(CertificateBean cBean)
            throws MethodCheckException,
                ApplicationBusinessException,
                SystemBusinessException;

    /**
     * Attempts to renew the certificate.
     * 
     * @param ibean The certificate to be renewed.
     * @param enrollmentOid The enrollment completed for the renewal.
     * @return Returns whether or not the attempt to renew the certificate was
     *         successful.
     * @throws MethodCheckException
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    public boolean renewCertificate(CertificateBean ibean, String enrollmentOid)
            throws MethodCheckException,
                ApplicationBusinessException,
                SystemBusinessException;
}
