/*
 * Stand-in for the vendor Java runtime's JSSE provider (com.ibm.jsse.IBMJSSEProvider), which the
 * command-line tools register before they open https connections and which the vendor's runtime has
 * installed for the server. SSL is done by the provider of the Java runtime that runs the code; this
 * provider adds only the vendor's name for the X.509 key and trust manager factories, "IbmX509",
 * handing each on to the runtime's own factory (SunX509 keys, PKIX trust).
 */
package com.ibm.jsse;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

public final class IBMJSSEProvider extends Provider
{
    static final long serialVersionUID = 1L;

    public IBMJSSEProvider()
    {
        super("IBMJSSE", "1.0", "Stand-in: SSL comes from the Java runtime's own JSSE provider");
        put("KeyManagerFactory.IbmX509", KeyFactory.class.getName());
        put("TrustManagerFactory.IbmX509", TrustFactory.class.getName());
    }

    /** The IbmX509 key manager factory: the runtime's SunX509 one. */
    public static final class KeyFactory extends KeyManagerFactorySpi
    {
        private final KeyManagerFactory mFactory;

        public KeyFactory() throws NoSuchAlgorithmException
        {
            mFactory = KeyManagerFactory.getInstance("SunX509");
        }

        protected void engineInit(KeyStore ks, char[] password)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
        {
            mFactory.init(ks, password);
        }

        protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException
        {
            mFactory.init(spec);
        }

        protected KeyManager[] engineGetKeyManagers()
        {
            return mFactory.getKeyManagers();
        }
    }

    /** The IbmX509 trust manager factory: the runtime's PKIX one. */
    public static final class TrustFactory extends TrustManagerFactorySpi
    {
        private final TrustManagerFactory mFactory;

        public TrustFactory() throws NoSuchAlgorithmException
        {
            mFactory = TrustManagerFactory.getInstance("PKIX");
        }

        protected void engineInit(KeyStore ks) throws KeyStoreException
        {
            mFactory.init(ks);
        }

        protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException
        {
            mFactory.init(spec);
        }

        protected TrustManager[] engineGetTrustManagers()
        {
            return mFactory.getTrustManagers();
        }
    }
}
