package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.net.dns.DnsException;
import com.ibm.workplace.net.dns.DnsLookup;
import com.ibm.workplace.net.dns.DnsLookupFactory;
import com.ibm.workplace.net.dns.DnsRecords;
import com.ibm.workplace.net.dns.MailExchanger;
import com.ibm.workplace.net.smtp.SmtpLogger;
import com.ibm.workplace.util.ConfigSource;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Caches the mail servers for one domain. Keys are MX preferences in a TreeMap, so iteration
 * yields the lowest preference value first. Values are lists of IP address strings.
 */
public class MxMap {

		 ////////////
		 //Constants
		 ////////////
		 private final static LogMgr s_logger = SmtpLogger.get();
		 private final static int SMTPHOSTS_PER_PREFERNCE = 10;
		 
		 ////////////
		 //Variables
		 ////////////
		 private long _lastAccessed;
		 private long _timeToLive = 10000;//This should be configurable ??
		 private TreeMap _map;
		 private String _domain;
		 private static ConfigSource s_config = null;
		 private int _size;
		 private static List s_localDomains;
		 private List _localDomains; 
		 private static boolean s_lazyInitDone = false;

		 public static void initialize(ConfigSource config) {
		   s_config = config;
		   s_lazyInitDone = false;
		 }

		 /**
		  * Reads the local domain list only once per initialize() call, because initialize()
		  * clears the flag.
		  */
		 private void lazyInit() {
		   if (s_lazyInitDone) {
		     return;
		   }
		   s_lazyInitDone = true;
		   s_localDomains = s_config.getList("local.domain.list");
		 }

		 /** Main constructor */
		 public MxMap(String domain) {
		   lazyInit();
       // A changed domain list is re-read here. Existing instances keep the list they were built
       // with.
       if (s_config.hasChanged("local.domain.list")) {
		     s_localDomains = s_config.getList("local.domain.list");
		   }
		   _localDomains = s_localDomains;
		   _domain = domain;
		   _lastAccessed = System.currentTimeMillis();
		   _size = 0;
		   DnsRecords mx = null;    
		   // An exception thrown before loadMap leaves _map null. This is why getSize and isEmpty
		   // check for null.
		   try {
		    mx = lookupDns(); 
		    loadMap(mx);
		   } catch(Exception e) {
		     if (s_logger.isTraceDebugEnabled()) {
		       e.printStackTrace();
		       s_logger.traceDebug(getClass().getName(), "", 
		                           "DNS Server for "+_domain+" not found");
		     }             
		  }
		}

	 /**
	  * A null or empty MX result falls back to the domain's own addresses.
	  */
	 private void loadMap(DnsRecords mx) {
			 ArrayList mailExchangers = null;
			 if (mx != null) {
				 mailExchangers = mx.getMxRecords();
			 }
			 
			 _map = new TreeMap();
			 
			 //If there are no Mail Exchanges fall back to the addresses of the domain itself.
			 if (mailExchangers == null || mailExchangers.isEmpty()) {
				 mxMapIsRecipientDomain();
				 return;
			 }
			 
			 _size = mailExchangers.size();
			 int localServer = -1;
			 String host;
			 int pref; 
			 int[] priorities = new int[_size];
			 Integer[] preferences = new Integer[_size];
			 String[] mxServers = new String[_size];

			 try {
				 //Determine if the local domain is in the list
				 //Local domain will override even if server is proper priority
				 for (int i = 0; i < _size; i++) {
					 MailExchanger ex = ((MailExchanger) mailExchangers.get(i));

					 preferences[i] = new Integer(ex.getPreference());
					 priorities[i] = preferences[i].intValue();

					 mxServers[i] = ex.getMx();
					 host = mxServers[i];
					 pref = priorities[i];

					 // localServer ends as the smallest preference among hosts in the local list,
					 // or -1 if none is local.
					 if ((_localDomains.contains(host))) {
						 
					   if ((localServer == -1) || localServer > pref) {
						   localServer = pref;
						   s_logger.traceDebug(getClass().getName(), "", 
							  "Local server listed in MX Record with preference value of " + localServer);
						 }
					 }
				 }

				 //Continue through list
				 for (int i = 0; i < _size; i++) {
					 host = mxServers[i];
					 pref = priorities[i];
					 
					 //If the local domain was not found in the list add it all servers
					 //otherwise add only the ones with a lower priorty value than local server
					 if (localServer != -1 && (pref >= localServer)) {
						 continue;
					 }

					 InetAddress[] alias = null;
					 try {
						 alias = InetAddress.getAllByName(host);
					 } catch (UnknownHostException e) {
						 s_logger.traceDebug(getClass().getName(), "", 
							 														"Unknown Host in MX Map", e);
						 // An unresolvable host is skipped, and the remaining hosts are still
						 // added.
						 continue;
					 }

					 
					 //Resolve aliases--this will not compensate for bad dns config
					 ArrayList servers = (ArrayList) _map.get(preferences[i]);
					 if (null == servers) {
						 servers = new ArrayList(SMTPHOSTS_PER_PREFERNCE); 
						 _map.put(preferences[i], servers);
					 }
					 for (int j = 0; j < alias.length; j++) {
						 servers.add(alias[j].getHostAddress());
					 }
				 }
			 } catch (IndexOutOfBoundsException e) {
				 s_logger.traceDebug(getClass().getName(), "", 
						  "Index out-of-bound in MX Map",e);
			 }
		 }

		 /**
		  * A DnsException yields null, which loadMap treats as no MX records.
		  */
		 private DnsRecords lookupDns() {
			 DnsRecords dns = null;
			 int query_type = 15; // MX
			 int query_class = 1; // IN
			 int timeout = 0;

			 DnsLookup dl = DnsLookupFactory.get(s_config);
			 try {
				 dns = dl.lookup(_domain, query_type, query_class, timeout);
			 }catch(DnsException e) {
			  /*Null Case for sending mail to this domain*/
				dns = null;
			 }
			 return dns;
		 }
		 
		 private void mxMapIsRecipientDomain() { 

       try {
    	 InetAddress[] alias = InetAddress.getAllByName(_domain); 
		 // Uses a String key, unlike the Integer keys in loadMap. They never mix in one TreeMap
		 // because loadMap returns right after this.
		 String pref = "10";	          

		 ArrayList servers = (ArrayList) _map.get(pref);
		 if (null == servers) {
			 servers = new ArrayList(SMTPHOSTS_PER_PREFERNCE); 
			 _map.put(pref, servers);
		 }

		 for (int j = 0; j < alias.length; j++) {
			servers.add(alias[j].getHostAddress());
		 }
		} catch (UnknownHostException e) {
			//The recipient domain cannot be resolved; leave the map empty
		}
		 // Here _size counts map keys (0 or 1), while loadMap sets it to the MX record count.
		 _size = _map.size();
	  }

		 
		 public boolean isExpired() {
			// Expires 10000 ms after the last access. setLastAccessed renews it.
			boolean expired = System.currentTimeMillis() > _lastAccessed + _timeToLive; 
			return expired;
		 }
		 
		 /**
		  * Returns the live map, not a copy. It may be null if the lookup threw.
		  */
		 public TreeMap getSMTPServers() {
			return _map;
		 }
		 
		 public void setLastAccessed() {
		   _lastAccessed = System.currentTimeMillis();
		 }
		 
		 public long getLastAccessed() {
			return _lastAccessed; 
		 }
			 
		/*Returns the domain this MX record belongs to*/
		public String getDomain() {
			return _domain;
		} 
		
		public String toString() {
			String result = ("Domain = " + _domain +"\n\r");
			result += ("Has " + _size + " MX records.\n\r");
			result += _map.toString();
			return result;
		}

		public int getSize() {
			if (_map == null) {
				return 0;
			}
		return _map.size();
		}

		public boolean isEmpty() {
			if (_map == null) {
				return true;
			}
			return _map.isEmpty();
		}

	}
