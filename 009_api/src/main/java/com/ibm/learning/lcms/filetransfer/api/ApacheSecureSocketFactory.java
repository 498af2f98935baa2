/*
 * Adapts the JVM's default JSSE factories to the Apache Commons Net socket factory interface: each
 * of its seven methods passes its arguments unchanged to one of two delegates and returns that
 * delegate's socket. The four createSocket overloads go to the client factory, and the three
 * createServerSocket overloads go to the server factory. No other state is kept. A returned
 * SSLSocket starts its handshake on the first read or write unless startHandshake is called, so a
 * certificate failure can surface after connect succeeds.
 */
package com.ibm.learning.lcms.filetransfer.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Gives the FTP client SSL sockets from the Java runtime's default SSL context, so that its key
 * and trust stores (the javax.net.ssl system properties, else the runtime's cacerts) decide which
 * servers are trusted.
 */
public class ApacheSecureSocketFactory
    implements org.apache.commons.net.SocketFactory
{
    /**
     * getDefault caches the default SSL factory for the whole JVM, so javax.net.ssl properties set
     * after its first use are not seen here.
     */
    private SocketFactory _socketFactory = SSLSocketFactory.getDefault();

    private ServerSocketFactory _serverSocketFactory = SSLServerSocketFactory.getDefault();

    public ApacheSecureSocketFactory()
    {
    }

    public Socket createSocket(String host, int port) throws UnknownHostException, IOException
    {
        return _socketFactory.createSocket(host, port);
    }

    public Socket createSocket(InetAddress address, int port) throws IOException
    {
        return _socketFactory.createSocket(address, port);
    }

    public Socket createSocket(String host, int port, InetAddress localAddr, int localPort)
            throws UnknownHostException, IOException
    {
        return _socketFactory.createSocket(host, port, localAddr, localPort);
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddr, int localPort)
            throws IOException
    {
        return _socketFactory.createSocket(address, port, localAddr, localPort);
    }

    public ServerSocket createServerSocket(int port) throws IOException
    {
        return _serverSocketFactory.createServerSocket(port);
    }

    public ServerSocket createServerSocket(int port, int backlog) throws IOException
    {
        return _serverSocketFactory.createServerSocket(port, backlog);
    }

    public ServerSocket createServerSocket(int port, int backlog, InetAddress bindAddr)
            throws IOException
    {
        return _serverSocketFactory.createServerSocket(port, backlog, bindAddr);
    }
}
