package com.ibm.workplace.util;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

//=============================================================================
///
/// Interface for supporting an address/domain collector type
///
//=============================================================================
public interface InetAddressSource
{
    public String getHost();
    public InetAddress getAddress();
    
    ////=========================================================================
    /// Given a domain in the form userName@hostName, collect the host - this
    /// doesn't support resolving the address for the host
    ////=========================================================================
    public static class StringType implements InetAddressSource
    {
        private String _domain;
        public StringType (String s) {
            // The text after the last '@' is kept, so "a@b@host" gives "host". Without an '@' the
            // whole string is the host.
            int i = s.lastIndexOf("@");
            if (i >= 0)
                _domain = s.substring(i+1);
            else
                _domain = s;
        }
        public String getHost() { return _domain; }
        /**
         * This is always null, so InetAddressSet can match this source only by host name.
         */
        public InetAddress getAddress() { return null; }
    } // end: class StringType
    
    ////=========================================================================
    /// Given a domain in the form userName@hostName, collect the host
    ////=========================================================================
    public static class StrongStringType implements InetAddressSource
    {
        private String _domain;
        private InetAddress _address;
        public StrongStringType (String s) { 
            int i = s.lastIndexOf("@");
            if (i >= 0)
                _domain = s.substring(i+1);
            else
                _domain = s;
            _address = null;
        }
        public String getHost() { return _domain; }
        public InetAddress getAddress() {
            // A resolved address is cached, but a failed lookup is not, so each later call tries
            // again.
            if (_address == null) {
                try {
                    _address = InetAddress.getByName(_domain);
                } catch (UnknownHostException ex) {
                    return null;
                }
            }
            return _address;
        }
    } // end: class StrongStringType
    
    ////=========================================================================
    /// Based on an InetAddress
    ////=========================================================================
    public static class InetAddressType implements InetAddressSource
    {
        private InetAddress _inet;
        public InetAddressType (InetAddress ia) { _inet = ia; }
        /**
         * getHostName may do a reverse lookup when the address was built without a name.
         */
        public String getHost() { return _inet.getHostName(); }
        public InetAddress getAddress() { return _inet; }
    } // end: class InetAddressType
    
    ////=========================================================================
    /// Based on a socket
    ////=========================================================================
    public static class SocketType extends InetAddressType implements InetAddressSource
    {
        /**
         * An unconnected socket yields a null address, and getHost then throws.
         */
        public SocketType (Socket s) { super(s.getInetAddress()); }
    } // end: class SocketType

} // end: interface InetAddressSource
