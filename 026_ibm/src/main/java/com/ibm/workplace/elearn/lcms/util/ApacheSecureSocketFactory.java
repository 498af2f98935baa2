/*
 * Builds one TLS context from a single JKS keystore file and hands out TLS client and server
 * sockets through the commons-net SocketFactory interface. The constructor loads the keystore,
 * builds key and trust managers from it and initializes the context. Every create method then
 * delegates to the socket factory or server socket factory of that one context.
 */
package com.ibm.workplace.elearn.lcms.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.SocketFactory;

public class ApacheSecureSocketFactory
    implements SocketFactory
{
    /**
     * Set only in the constructor; if construction throws, no instance exists, so every usable
     * factory holds an initialized context.
     */
    private SSLContext _sslContext = null;

    public ApacheSecureSocketFactory(String keystore, String password)
                                                                      throws KeyStoreException,
                                                                             NoSuchAlgorithmException,
                                                                             CertificateException,
                                                                             FileNotFoundException,
                                                                             IOException,
                                                                             UnrecoverableKeyException,
                                                                             KeyManagementException
    {
        // The same password opens the store and recovers its private keys, so the keys must share
        // the store password.
        char[] pw = password.toCharArray();

        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(new FileInputStream(keystore), pw);
        
        // The same file is loaded a second time as the trust store, so the peers accepted are
        // exactly those whose certificates appear in this keystore.
        KeyStore ts = KeyStore.getInstance("JKS");
        ts.load(new FileInputStream(keystore), pw);

        // The IbmX509 algorithm name must be offered by an installed provider, or getInstance
        // throws NoSuchAlgorithmException.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
        kmf.init(ks, pw);
        
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
        tmf.init(ts);
        
        _sslContext = SSLContext.getInstance("TLS");
        // Passing null for the SecureRandom lets the implementation pick its default randomness
        // source.
        _sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    }
    
    /**
     * Each create call asks the context again rather than caching a factory, so all sockets share
     * the one context built in the constructor.
     */
    private javax.net.SocketFactory getInternalSocketFactory()
    {
        return _sslContext.getSocketFactory();
    }
    
    private ServerSocketFactory getInternalServerSocketFactory()
    {
        return _sslContext.getServerSocketFactory();
    }

    /**
     * Server sockets present the keystore's private key as the server identity to connecting
     * clients.
     */
    @Override
    public ServerSocket createServerSocket(int port, int backlog, InetAddress address)
                                                                                     throws IOException
    {
        return getInternalServerSocketFactory().createServerSocket(
                port, backlog, address);
    }

    @Override
    public ServerSocket createServerSocket(int port, int backlog)
                                                                 throws IOException
    {
        return getInternalServerSocketFactory().createServerSocket(
                port, backlog);
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException
    {
        return getInternalServerSocketFactory().createServerSocket(port);
    }

    /**
     * Client sockets connect on creation; the TLS handshake runs on first I/O, so certificate
     * failures surface then, not here.
     */
    @Override
    public Socket createSocket(String host, int port)
                                                     throws UnknownHostException,
                                                            IOException
    {
        return getInternalSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress remoteAddress,
                               int remotePort, InetAddress localAddress,
                               int localPort) throws IOException
    {
        return getInternalSocketFactory().createSocket(remoteAddress,
                remotePort, localAddress, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port)
                                                          throws IOException
    {
        return getInternalSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort)
                                             throws UnknownHostException,
                                                    IOException
    {
        return getInternalSocketFactory().createSocket(host, port, localHost,
                localPort);
    }

}
