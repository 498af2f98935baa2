package com.ibm.workplace.internal.notes.security;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsException;
import com.ibm.rcp.internal.util.BASE64Decoder;
import com.ibm.rcp.internal.util.BASE64Encoder;
import com.ibm.workplace.internal.notes.security.accounts.NotesAccountsAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * This class implements the KeyStoreSpi from Java
 */
public class NotesKeyStore extends java.security.KeyStoreSpi {

    /**
     * Stays null until engineLoad. Until then every lookup behaves like an empty keystore.
     */
    private NotesAccountsAdapter manager;

    private static Logger logger = SecurityPlugin.getLogger();
    private static final String CLAZZ_NAME = NotesKeyStore.class.getName();

    /**
     * The time this keystore object was created. It is reported as the creation date of every
     * existing alias.
     */
    private Date startTime = new Date();

    /**
     * Account property that holds the stored password.
     */
    public static final String PASSWORD_FIELD = "AccountPassword";

    public NotesKeyStore() {
        super();
    }

    /**
     * Lists all the alias names of this keystore.
     * 
     * @return enumeration - of string aliases
     */
    public Enumeration engineAliases() {
        // Aliases are credentialid values. Several accounts with the same credentialid give a
        // single alias.
        Vector aliases = new Vector();
        if (manager != null) {
            List accounts = manager.getAllAccounts();
            String alias = null;
            for (int i = 0; i < accounts.size(); i++) {
                Account acct = (Account) accounts.get(i);
                alias = acct.getProperty("credentialid");
                if (!aliases.contains(alias))
                    aliases.add(alias);
            }
        }

        return aliases.elements();
    }

    /**
     * Checks if the given alias exists in this keystore.
     * 
     * @param alias -
     *                the alias name
     * 
     * @return true if the alias name exists in this keystore, false
     *         otherwise
     */
    public boolean engineContainsAlias(String alias) {

        if (manager != null) {
            // An alias exists if any account has that credentialid, including SSO-PROXY accounts
            // and accounts whose password is empty.
            List accounts = manager.getAccounts("credentialid", alias);
            if (accounts != null && accounts.size() > 0)
                return true;
        }
        return false;
    }

    /**
     * Deletes the entry identified by the given alias from this keystore.
     * 
     * @param alias -
     *                the alias name
     * 
     * @exception KeyStoreException -
     *                if the entry cannot be removed.
     */
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        // Entries are never removed. The password of each non SSO-PROXY account with this alias is
        // blanked, so engineGetKey then returns null while the alias still exists. A failed update
        // is logged for that account and not thrown.
        if (manager != null) {
            List accounts = manager.getAccounts("credentialid", alias);
            Account acct = null;
            for (int i = 0; i < accounts.size(); i++) {
                acct = (Account) accounts.get(i);
                if (!"SSO-PROXY".equalsIgnoreCase(acct.getType())) {
                    // set the password to empty instead of deleting
                    acct.setProperty(PASSWORD_FIELD, "");
                    try {
                        this.manager.updateAccount(acct);
                    } catch (AccountsException ae) {
                        logger.logp(Level.SEVERE, CLAZZ_NAME, "engineDeleteEntry", "", ae);
                    }
                }
            }
        }
    }

    /**
     * @param alias
     * @return null always
     */
    public Certificate engineGetCertificate(String alias) {
        // N/A
        logger.logp(Level.FINE, CLAZZ_NAME, "engineGetCertificate", "engineGetCertificate({0}) is not supported", alias);
        return null;
    }

    /**
     * @param cert
     * @return null always
     */
    public String engineGetCertificateAlias(Certificate cert) {
        logger.logp(Level.FINE, CLAZZ_NAME, "engineGetCertificateAlias", "engineGetCertificateAlias is not supported");
        return null;
    }

    /**
     * @param alias
     * @return null always
     */
    public Certificate[] engineGetCertificateChain(String alias) {
        logger.logp(Level.FINE, CLAZZ_NAME, "engineGetCertificateChain", "engineGetCertificateChain({0}) is not supported", alias);
        return null;
    }

    /**
     * Returns the creation date of the entry identified by the given alias.
     * 
     * @param alias-
     *                the alias name
     * 
     * @return date - if the creation date if found, otherwise null
     */
    public Date engineGetCreationDate(String alias) {
        // return date keystore was created
        return engineContainsAlias(alias) ? startTime : null;
    }

    /**
     * Returns the key associated with the given alias.
     * 
     * @param alias -
     *                the alias name
     * @param pwd -
     *                not used
     * 
     * @return key - if a password is stored for the alias, otherwise null
     * 
     * @exception NoSuchAlgorithmException -
     *                if the algorithm for building the key cannot be found
     * @exception UnrecoverableKeyException -
     *                if the key cannot be recovered
     */
    public Key engineGetKey(String alias, char[] pwd) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        final String METHOD = "engineGetKey";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLAZZ_NAME, METHOD, alias);
        SecretKey key = null;

        if (manager != null) {
            // The password is read through the adapter singleton. The loaded manager only decides
            // whether a lookup happens. A missing or empty password gives null.
            char pw[] = NotesAccountsAdapter.getInstance().getPassword(alias);

            if (pw != null && pw.length > 0) {
                // first BASE64 encode password
                String pwStr = null;
                try {
                    // The key carries the Base64 form of the password, for example "abc" becomes
                    // "YWJj", and engineSetKeyEntry decodes it back. Both methods must use the
                    // same encoding.
                    pwStr = BASE64Encoder.encode(new String(pw));

                    // build SecretKey
                    PBEKeySpec passSpec = new PBEKeySpec(pwStr.toCharArray());
                    // The algorithm name must match the one in engineSetKeyEntry, because there
                    // getKeySpec recovers the encoded password from a key built here.
                    SecretKeyFactory skFac = SecretKeyFactory.getInstance("PBEWithHmacSHA256AndAES_128");
                    key = skFac.generateSecret(passSpec);

                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLAZZ_NAME, METHOD, "key returned");
                    return key;
                } catch (InvalidKeySpecException ikse) {
                    // Failures are logged and fall through to return null.
                    logger.logp(Level.SEVERE, CLAZZ_NAME, METHOD, "", ikse);
                } catch (UnsupportedEncodingException uee) {
                    logger.logp(Level.SEVERE, CLAZZ_NAME, METHOD, "", uee);
                }

            }

        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLAZZ_NAME, METHOD, "no key found");
        return null;

    }

    /**
     * Certificate entries are not supported.
     * 
     * @param alias -
     *                the alias name
     * 
     * @return false always
     */
    public boolean engineIsCertificateEntry(String alias) {
        // not supported
        return false;
    }

    /**
     * Checks if the given alias exists as a key entry in this keystore
     * 
     * @param alias -
     *                the alias name
     * 
     * @return boolean b - true if there is a key entry for the given alias,
     *         otherwise false
     */
    public boolean engineIsKeyEntry(String alias) {

        // Every alias counts as a key entry.
        return engineContainsAlias(alias);
    }

    /**
     * Loads this keystore by getting the Notes accounts adapter.
     * 
     * @param stream
     *            not used
     * @param pwd
     *            not used
     * 
     * @exception IOException
     * @exception NoSuchAlgorithmException
     * @exception CertificateException
     */
    public void engineLoad(InputStream stream, char[] pwd) throws IOException, NoSuchAlgorithmException, CertificateException {
        // get handle to accounts manager. Password not needed -
        // we're getting in via the Accounts database
        this.manager = NotesAccountsAdapter.getInstance();
    }

    /**
     * Not supported.
     * 
     * @param alias -
     *                the alias name
     * @param cert -
     *                the certificate
     * 
     * @exception KeyStoreException -
     *                always
     */
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        throw new KeyStoreException(CLAZZ_NAME + ".engineSetCertificateEntry(String alias, Certificate cert) is not supported");
    }

    /**
     * Not supported.
     * 
     * @param alias -
     *                the alias name
     * @param protectedKey -
     *                the protected key
     * @param chain -
     *                the certificate chain for this key.
     * 
     * @exception KeyStoreException -
     *                always
     */
    public void engineSetKeyEntry(String alias, byte[] protectedKey, java.security.cert.Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException(CLAZZ_NAME + ".engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) is not supported");
    }

    /**
     * Stores the password held in the given key as the account password
     * for the given alias.
     * 
     * @param alias
     *            the alias name
     * @param k
     *            the key to be associated with the alias
     * @param pwd
     *            not used
     * @param chain
     *            not used
     * 
     * @exception KeyStoreException
     */
    public void engineSetKeyEntry(String alias, Key k, char[] pwd, java.security.cert.Certificate[] chain) throws KeyStoreException {

        final String METHOD = "engineSetKeyEntry";
        // Entry is logged whatever the log level, unlike in engineGetKey.
        logger.entering(CLAZZ_NAME, METHOD, alias);
        if (manager != null) {
            try {
                SecretKeyFactory skF = SecretKeyFactory.getInstance("PBEWithHmacSHA256AndAES_128");
                // The key must come from the same factory as in engineGetKey. Any other key fails
                // here; the failure is logged and nothing is stored.
                PBEKeySpec spec = (PBEKeySpec) skF.getKeySpec((SecretKey) k, PBEKeySpec.class);

                // A key with an empty password, or one whose Base64 fails to decode, stores an
                // empty password, which engineGetKey treats as no key.
                String pw = "";
                try {
                    if (spec.getPassword().length > 0)
                        pw = BASE64Decoder.decodeString(String.valueOf(spec.getPassword())); // this will be BASE64 encoded
                } catch (UnsupportedEncodingException uee) {
                    // ignore
                }

                List accounts = manager.getAccounts("credentialid", alias);
                Account acct = null;
                // Every existing non SSO-PROXY account with this alias gets the new password. If
                // all of them are SSO-PROXY, nothing changes. A new hidden account of type Key is
                // created only when no account has the alias.
                if (!accounts.isEmpty()) {

                    for (int i = 0; i < accounts.size(); i++) {
                        acct = (Account) accounts.get(i);
                        if (!"SSO-PROXY".equalsIgnoreCase(acct.getType())) {
                            acct.setProperty(PASSWORD_FIELD, pw);
                            manager.updateAccount(acct);
                        }
                    }

                } else {
                    acct = new Account();
                    acct.setName(alias);
                    acct.setType("Key");
                    acct.setProperty("credentialid", alias);
                    acct.setProperty(PASSWORD_FIELD, pw);
                    // hide this account in the UI
                    acct.setProperty("hideinui", "true");
                    manager.addAccount(acct);

                }

            } catch (Throwable t) {
                // Every failure, including those from updateAccount and addAccount, is logged and
                // reported to the caller as a KeyStoreException.
                logger.logp(Level.SEVERE, CLAZZ_NAME, METHOD, t.getMessage(), t);
                throw new KeyStoreException(t.getMessage(), t);
            }
        }
        logger.exiting(CLAZZ_NAME, METHOD);

    }

    /**
     * Returns the number of entries in this keystore.
     * 
     * @return number - of entries in this keystore.
     */
    public int engineSize() {
        // Counts distinct aliases, not accounts. The count is zero before engineLoad.
        int size = 0;

        if (manager != null) {

            Enumeration aliases = engineAliases();

            for (; aliases.hasMoreElements(); ++size) {
                aliases.nextElement();
            }
        }
        return size;
    }

    /**
     * Does nothing; entries are kept in the accounts database.
     * 
     * @param stream -
     *                not used
     * @param pwd -
     *                not used
     * 
     * @exception IOException
     * @exception NoSuchAlgorithmException
     * @exception CertificateException
     */
    public void engineStore(OutputStream stream, char[] pwd) throws IOException, NoSuchAlgorithmException, CertificateException {
    }

}
