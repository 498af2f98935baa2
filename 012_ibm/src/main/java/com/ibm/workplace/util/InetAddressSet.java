/*
 * Holds IP address patterns and host or domain names, and answers whether an address source falls
 * among them. The constructor trims each entry. Entries that parse as an IpAddress pattern go to
 * _ip, and a lone "*" sets _matchAll. Every other entry is uppercased and filed into one of 38
 * bins chosen by getHostBin. contains checks match-all first, then the IP patterns, then the host
 * bins, so a lookup scans one bin plus the short bin instead of every name.
 */
package com.ibm.workplace.util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//
// An address set for a list of IP addresses and domains
//
public class InetAddressSet
{
    private static final int ALPHA_HOSTS = 26;
    private static final int NUM_HOSTS = 10;
    private static final int ALT_HOSTS = 1;
    private static final int SHORT_HOSTS = 1;
    private static final int HOSTS = ALPHA_HOSTS + NUM_HOSTS + ALT_HOSTS + SHORT_HOSTS;
    private static final int SHORT_BIN = ALPHA_HOSTS + NUM_HOSTS;
    private static final int ALT_BIN = SHORT_BIN + SHORT_HOSTS;

    ArrayList[] _hostLists = null;
    ArrayList   _ip = null;
    boolean     _matchAll = false;

    /**
     * The bin array is created before the null check, so a null list still gives a usable empty
     * set whose lookups return false.
     */
    public InetAddressSet (List list)
    {
        // host[0..25] - A..Z, host[26..35] - 0..9
        // host[36] - short, host[37] - alt
        _hostLists = new ArrayList[HOSTS];

        if (list == null)
            return;

        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            String s = (String)itr.next();
            s = s.trim();

            // Check for ip address first
            IpAddress ipa = new IpAddress(s);
            if (ipa.valid()) {
                if (_ip == null) _ip = new ArrayList();
                _ip.add(ipa);
            }
            else if (s.equals("*")) {
                _matchAll = true;
                // Reading stops at "*", so entries after it are never stored and do not show in
                // the counts or in toString.
                break;
            }
            else {
                addHost(s.toUpperCase());
            }
        }
    }

    /**
     * The _ip null check comes first, so getAddress is not called when there are no IP patterns;
     * for StrongStringType that call does a name lookup. With supportAll false, a "*" entry is
     * ignored.
     */
    public boolean contains (InetAddressSource S, boolean supportAll, boolean supportTailMatch)
    {
        if (_matchAll && supportAll) 
            return true;

        if (_ip != null && matchIp(S.getAddress()))
            return true;
        
        return matchHost(S.getHost(), supportTailMatch);
    }

    public boolean contains (InetAddressSource S) 
    { 
        return contains(S, true, true); 
    }

    public int getIpCount()
    {
        return (_ip == null) ? 0 : _ip.size();
    }

    public int getHostBinsUsed() 
    {
        int count = 0;
        for (int x = 0; x < HOSTS; ++x)
            if (_hostLists[x] != null) ++count;
        return count;
    }

    ////////////////////////////////////////////////////////////////////
    // For each host, pick the char just before the last '.'
    //     no '.' (or leading '.') - short bin
    //     [A-Z] => 0-25, [0-9] => 26-35, anything else - alt bin
    ////////////////////////////////////////////////////////////////////

    private int getHostBin (String host)
    {
        // Stored names and looked-up names are uppercased before they reach here, so lowercase
        // letters never fall into the alt bin. Example: in MAIL.EXAMPLE.COM the character before
        // the last dot is E, giving bin 4. LOCALHOST and .COM give the short bin 36, and
        // EXAMPLE-.COM gives the alt bin 37.
        int loc = host.lastIndexOf('.');
        if (loc <= 0) return SHORT_BIN;
    
        final char c = host.charAt(loc - 1);
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        else if (c >= '0' && c <= '9') {
            return c - '0' + ALPHA_HOSTS;
        }
        else {
            return ALT_BIN;
        }
    }

    private ArrayList getHostBinList (int bin)
    {
        // Bins are created on first use, so a null bin means no host was added to it, which
        // getHostBinsUsed relies on.
        if (_hostLists[bin] == null)
            _hostLists[bin] = new ArrayList(4);
        return _hostLists[bin];
    }

    private void addHost (final String host)
    {
        getHostBinList(getHostBin(host)).add(host);
    }
    
    private boolean inList (List list, final String host, final boolean tailMatch)
    {
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            String s = (String) itr.next();
            if (tailMatch) {
                // A tail entry matches when it equals the host, starts with a dot, or follows a
                // dot in the host. Example: EXAMPLE.COM matches MAIL.EXAMPLE.COM but not
                // BADEXAMPLE.COM.
                if (host.endsWith(s) && (host.length() == s.length() || s.startsWith(".")
                        || host.charAt(host.length() - s.length() - 1) == '.'))
                    return true;
            } else {
                if (host.equals(s)) 
                    return true;
            }
        }
        return false;
    }

    // Uppercase check for valid domain
    private boolean matchHost (String host, boolean tailCheck)
    {
        if (host == null)
            return false;

        host = host.toUpperCase();
        
        // A tail entry that contains a dot ends with the same last dot as the host, so it lies in
        // the host's bin. Entries without a dot lie in the short bin, which is searched next.
        int bin = getHostBin(host);
        ArrayList list = _hostLists[bin];
        if (list != null && inList(list, host, tailCheck))
            return true;

        list = _hostLists[SHORT_BIN];
        if (list != null)
            return inList(list, host, tailCheck);
        else
            return false;
    }

    private boolean matchIp (InetAddress addr)
    {
        if (addr == null) 
            return false;

        Iterator itr = _ip.iterator();
        while (itr.hasNext()) {
            IpAddress ip = (IpAddress) itr.next();
            if (ip.match(addr))
                return true;
        }
        return false;
    }

    /**
     * Lists the host names bin by bin, uppercased as stored, then the IP patterns, joined by
     * commas.
     */
    public String toString()
    {
        ArrayList collector = new ArrayList();
        for (int x = 0; x < HOSTS; ++x)
            if (_hostLists[x] != null)
                CollectionUtil.collectionToString(collector, _hostLists[x]);
        CollectionUtil.collectionToString(collector, _ip);

        StringBuffer sb = new StringBuffer();
        Iterator itr = collector.iterator();
        while (itr.hasNext()) {
            String s = (String)itr.next();
            sb.append(s);
            if (itr.hasNext()) sb.append(",");
        }
        return sb.toString();
    }
}
