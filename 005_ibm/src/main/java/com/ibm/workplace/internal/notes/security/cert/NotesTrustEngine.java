/*
 * Decides whether a signed-content certificate chain is trusted by asking the Notes process over
 * IPC whether it knows any certificate in the chain, then letting a preference and a bundled
 * keystore add or remove that trust. register publishes the engine as an OSGi TrustEngine service.
 * Alias lookups and stores build a CertRequest, send its XML through a dispatcher fetched lazily
 * on first use, and read the reply with CertResponseReader. The bundled keystore is loaded once
 * and cached; removal and alias enumeration are not supported.
 */
package com.ibm.workplace.internal.notes.security.cert;

import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.internal.notes.security.accounts.Messages;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.security.TrustEngine;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.ServiceRegistration;

public class NotesTrustEngine extends TrustEngine {

    public static final String TRUST_ENGINE_NAME = "NotesTrustEngine";

    public static final String IBM_JAR_SIGN_CERTIFICATE = "IBM_JAR_SIGN_CERTIFICATE";

    public static final String ALLOW = "ALLOW";

    public static final String DENY = "DENY";

    private ServiceRegistration trustEngineReg;

    private Logger _logger = SecurityPlugin.getLogger();

    /**
     * Stays null until the first IPC call, when notesIpcLoad fetches it.
     */
    private IDispatcherService m_notesDispatcher = null;

    private static final String IPC_ALIAS_KEY = "certalias";

    private static final String NO_ERROR = "0";

    private static final String SPACER = ": ";

    /**
     * Bundled keystore, loaded once by loadIbmKeyStore and reused on later trust checks.
     */
    private KeyStore ibmKeyStore;

    /**
     * Hands the certificate to Notes through setCertificateEntry under the fixed alias "alias" and
     * returns that string; a null certificate is logged and rejected with CertificateException
     * before any IPC.
     */
    protected String doAddTrustAnchor(Certificate certChain, String alias) throws IOException, GeneralSecurityException {
        // if cert chain is null, throw exception
        if (certChain == null) {
            _logger.logp(Level.WARNING, this.getClass().getName(), "checkTrust", SecurityPlugin.getResourceString("err.NotesCertificateTrustAuthority.AddEmptyCertChain")); //$NON-NLS-1$
            throw new CertificateException(SecurityPlugin.getResourceString("err.NotesCertificateTrustAuthority.AddEmptyCertChain")); //$NON-NLS-1$
        }
        try {
            setCertificateEntry("alias", certChain);
            return "alias";
        } catch (java.security.KeyStoreException ex) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "addTrusted", "", ex);
            // A KeyStoreException from IPC or from a Notes error code is wrapped in a
            // CertificateException, keeping the original as its cause.
            CertificateException cex = new CertificateException(ex.toString());
            cex.initCause(ex);
            throw cex;
        }
    }

    /**
     * Returns the chain's first certificate when the chain is trusted, otherwise null; a null or
     * empty chain raises IOException.
     */
    public Certificate findTrustAnchor(Certificate[] certChain) throws IOException {
        if ((certChain == null) || (certChain.length == 0)) throw new IOException(SecurityPlugin.getResourceString("err.NotesCertificateTrustAuthority.CheckEmptyCertChain")); //$NON-NLS-1$

        Certificate trustAnchor = certChain[0];
        try {
            boolean addIbmLicense = false;
            // First pass: the chain counts as known if Notes returns an alias for any of its
            // certificates.
            for (int i = 0; i < certChain.length; i++) {
                String alias = getCertificateAlias(certChain[i]);
                if (alias != null) {
                    addIbmLicense = true;
                    break;
                }
            }
            loadIbmKeyStore();
            // The preference can override. Empty or ALLOW lets the bundled keystore add trust, and
            // DENY lets it remove trust. Example: no Notes alias, an empty preference, and the
            // second certificate of a two-certificate chain found in the bundled keystore together
            // give certChain[0]. Any other preference value keeps the Notes result as it is.
            String trustSetting = Platform.getPreferencesService().getString("com.ibm.rcp.security.update",
                    IBM_JAR_SIGN_CERTIFICATE, "", null);
            if (!addIbmLicense && (trustSetting.length() == 0 || trustSetting.equals(ALLOW))) {
                for (int i = 0; i < certChain.length; i++) {
                    if ((ibmKeyStore != null) && (ibmKeyStore.getCertificateAlias(certChain[i]) != null)) {
                        addIbmLicense = true;
                        break;
                    }
                }
            } else if (addIbmLicense && trustSetting.equals(DENY)) {
                for (int i = 0; i < certChain.length; i++) {
                    if ((ibmKeyStore != null) && (ibmKeyStore.getCertificateAlias(certChain[i]) != null)) {
                        addIbmLicense = false;
                        break;
                    }
                }
            }
            if (addIbmLicense) {
                return trustAnchor;
            }
            return null;
        } catch (KeyStoreException ex) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "checkTrust", "", ex);
            return null;
        } catch (IOException ex) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "checkTrust", "", ex);
            throw ex;
        } catch (NoSuchAlgorithmException ex) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "checkTrust", "", ex);
            return null;
        } catch (CertificateException ex) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "checkTrust", "", ex);
            return null;
        }
    }

    private void loadIbmKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // The type comes from the keystore.type preference, defaulting to JCEKS. The file name
        // joins type and VM name with spaces turned into underscores: VM "My VM" gives
        // "keystore.JCEKS.My_VM" plus the fixed suffix, opened from the update bundle.
        if (ibmKeyStore == null) {
            String keyStoreType = Platform.getPreferencesService().getString("com.ibm.rcp.security", "keystore.type",
                    "JCEKS", null);
            String osName = System.getProperty("java.vm.name", "unknownJVM").replace(' ', '_');
            String keyStoreName = "keystore." + keyStoreType + "." + osName + ".HCL";
            InputStream stream = FileLocator.openStream(Platform.getBundle("com.ibm.rcp.security.update"), new Path(
                    keyStoreName), false);
            ibmKeyStore = KeyStore.getInstance(keyStoreType);
            ibmKeyStore.load(stream, null);
        }
    }

    /**
     * The ranking orders this engine among other registered trust engines, and the
     * osgi.signedcontent.trust.engine property names it TRUST_ENGINE_NAME.
     */
    public void register(int ranking) {
        Hashtable props = new Hashtable();
        props.put("service.ranking", new Integer(ranking));
        props.put("osgi.signedcontent.trust.engine", TRUST_ENGINE_NAME);
        trustEngineReg = SecurityPlugin.getDefault().getContext().registerService(TrustEngine.class.getName(), this, props);
    }

    public void unregister() {
        // Does nothing if register was never called.
        if (trustEngineReg != null) {
            trustEngineReg.unregister();
        }
    }

    /**
     * Builds a getcertalias request, sends it and parses the reply. Returns the certalias
     * property, or null when Notes has none or the reply cannot be parsed. A nonzero IPC return
     * code or a nonzero error code in the reply throws KeyStoreException.
     */
    private String getCertificateAlias(Certificate cert) throws KeyStoreException, CertificateException {
        if (m_notesDispatcher == null) {
            notesIpcLoad();
        }
        String alias = null;
        CertRequest certReq = new CertRequest();
        certReq.addGetCertAliasRequest(cert);
        int returnCode = -1;
        // The dispatcher fills this array, and the reply bytes are read from its first slot.
        byte[][] iovec = new byte[2][];
        returnCode = sendMessage(certReq.toString(), iovec);
        if (returnCode != 0) {
            throw new KeyStoreException(SecurityPlugin.getResourceString("err.SecurityPlugin.IPC_FAILED") + SPACER + returnCode); //$NON-NLS-1$
        }
        ByteArrayInputStream responseStream = new ByteArrayInputStream(iovec[0]);
        try {
            CertResponseReader responseReader = new CertResponseReader(responseStream);
            // parse and get the aliasName
            responseReader.Parse();
            String errorCode = responseReader.getErrorCode();
            if (!errorCode.equals(NO_ERROR)) {
                _logger.logp(Level.FINEST, this.getClass().getName(), "getCertificateAlias", responseReader
                        .getErrorCode()
                        + SPACER + responseReader.getErrorMessage());
                throw new KeyStoreException(SecurityPlugin.getResourceString("NotesKeyStore.GETCERTALIAS_FAILED") + //$NON-NLS-1$
                        SPACER + errorCode + SPACER + responseReader.getErrorMessage());
            }
            // check response for notes alias
            Properties props = (Properties) responseReader.getResultObject();
            if (!props.containsKey(IPC_ALIAS_KEY)) {
                return null;// no such alias in Notes
            }
            return props.getProperty(IPC_ALIAS_KEY);
        } catch (ParserException ex) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "getCertificateAlias", "", ex); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return alias;
    }

    /**
     * Sends a setcertbyalias request. Success needs IPC return code 0 and reply error code "0";
     * anything else, including a parse failure, throws KeyStoreException.
     */
    private void setCertificateEntry(String alias, Certificate cert) throws KeyStoreException, CertificateException {
        if (m_notesDispatcher == null) {
            notesIpcLoad();
        }
        CertRequest certReq = new CertRequest();
        certReq.addSetCertByAliasRequest(alias, cert);
        byte[][] iovec = new byte[2][];
        int returnCode = sendMessage(certReq.toString(), iovec);
        if (returnCode != 0) {
            throw new KeyStoreException(SecurityPlugin.getResourceString("err.SecurityPlugin.IPC_FAILED") + SPACER + returnCode); //$NON-NLS-1$
        }
        ByteArrayInputStream responseStream = new ByteArrayInputStream(iovec[0]);
        try {
            CertResponseReader responseReader = new CertResponseReader(responseStream);
            // parse the response and check the error code
            responseReader.Parse();
            String errorCode = responseReader.getErrorCode();
            if (!errorCode.equalsIgnoreCase(NO_ERROR)) {
                throw new KeyStoreException(SecurityPlugin.getResourceString("NotesKeyStore.SETCERT_FAILED") + //$NON-NLS-1$
                        SPACER + errorCode + SPACER + responseReader.getErrorMessage());
            }
        } catch (ParserException pex) {
            KeyStoreException kex = new KeyStoreException(SecurityPlugin.getResourceString("NotesKeyStore.SETCERT_FAILED") //$NON-NLS-1$
                    + SPACER + "parsing error"); //$NON-NLS-1$
            throw kex;
        }
    }

    /**
     * A non-null Display.getCurrent means the caller is on an SWT UI thread, which uses the
     * dispatcher's UI-thread send; other threads use the plain send.
     */
    private int sendMessage(String message, byte[][] iovec) {
        if (Display.getCurrent() != null) {
            return m_notesDispatcher.sendMessageFromUIThread(message, iovec);
        } else {
            return m_notesDispatcher.sendMessage(message, iovec);
        }
    }

    /**
     * When the plugin has no dispatcher, this logs and throws CertificateException, so no request
     * is attempted.
     */
    private void notesIpcLoad() throws CertificateException {
        m_notesDispatcher = SecurityPlugin.getDefault().getNotesService();
        if (m_notesDispatcher == null) {
            _logger.logp(Level.SEVERE, this.getClass().getName(), "notesIpcLoad", Messages.DISPATCHER_SERVICE_NOT_FOUND);
            throw new CertificateException(Messages.DISPATCHER_SERVICE_NOT_FOUND);
        }
    }

    /**
     * Removal requests are accepted but have no effect.
     */
    protected void doRemoveTrustAnchor(Certificate trustAnchor) throws IOException, GeneralSecurityException {
    // Not supported
    }

    protected void doRemoveTrustAnchor(String alias) throws IOException, GeneralSecurityException {
    // Not supported
    }

    /**
     * Aliases cannot be listed from Notes, so this always throws UnsupportedOperationException.
     */
    public String[] getAliases() throws IOException, GeneralSecurityException {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public String getName() {
        return "NotesTrustEngine";
    }

    /**
     * Lookup by alias is not available either and always throws UnsupportedOperationException.
     */
    public Certificate getTrustAnchor(String alias) throws IOException, GeneralSecurityException {
        // Not supported
        throw new UnsupportedOperationException();
    }

    /**
     * Reports the engine as writable, since doAddTrustAnchor stores certificates in Notes.
     */
    public boolean isReadOnly() {
        return false;
    }

}
