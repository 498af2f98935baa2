/*
 * Stand-in for the desktop mail client's federated login (com.ibm.notes.internal.federated.manager):
 * the trust manager of federated-login connections. A server certificate is trusted when it is
 * cross-certified in the user's address book; this host has no address book, so the check of
 * the base class trusts none. Client certificates are not checked here.
 */
package com.ibm.notes.internal.federated.manager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public abstract class X509TrustManageForNFLService implements X509TrustManager
{
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        throw new CertificateException(getErrorMessage(authType, "MethodNotSupported")); //$NON-NLS-1$
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        if (chain == null || chain.length == 0)
        {
            throw new CertificateException(getErrorMessage(authType, "CertCannotBeNull")); //$NON-NLS-1$
        }
        CheckCertificateTrustInNotesAddressBook(chain, authType);
    }

    protected void CheckCertificateTrustInNotesAddressBook(X509Certificate[] chain, String authType) throws CertificateException
    {
        throw new CertificateException(getErrorMessage(authType, "checkServerTrustedError")); //$NON-NLS-1$
    }

    protected String getErrorMessage(String authType, String errString)
    {
        return errString;
    }
}
