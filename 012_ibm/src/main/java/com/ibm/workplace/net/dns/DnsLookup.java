package com.ibm.workplace.net.dns;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Performs DNS lookups over TCP against a list of name servers.  The
 * servers are tried in order until one of them gives a good answer; for
 * MX lookups an answer is only good if it contains MX entries.
 */

public class DnsLookup {
  private List _dnsServers;
  private Socket  _socket;  // TCP socket
 
  /**
   * The list of DNS servers that the lookup uses.
   * @param dnsServers The list of DNS servers.
   */
  public DnsLookup(List dnsServers)
  {
    _dnsServers = dnsServers;
  }
  
 /**
  * Performs a DNS lookup for records of any type in the IN class.
  */

  public DnsRecords lookup(String domain)
  		throws DnsException
  {
     return lookup(domain, 255, 1, 0);
  }

  /**
   * Returns the first of the collected answers, or null if there are none.
   * 
   * @param answers
   *          The answers collected from the name servers.
   */
  private DnsRecords pickAnswer(List answers)
  {
    DnsRecords recs = null;
    if ( !answers.isEmpty() ) {
      recs = (DnsRecords)answers.get(0);
    }
    return recs;
  }

  /**
   * @param domain - The host name to resolve.
   * @param type - Type of resolution (MX == 15).
   * @param c - Class of data (almost always IN == 1).
   * @param opcode - The DNS opcode (0 is fine).
   * @return DnsRecords - The collection of DNS records in the DNS response.
   */
  public DnsRecords lookup(String domain, int type, int c, int opcode) 
      throws DnsException
  { 
    DnsRecords data = null;
    ArrayList oldAnswers = new ArrayList();
    boolean goodAnswer = false;
 
    Iterator itr = _dnsServers.iterator(); 
    while (itr.hasNext()) {
      String name = (String)itr.next();

      if (connectToNameServer(name)) {
        try {
          _socket.setSoTimeout(5000);
          DnsMessage msg = new DnsMessage(domain, type, c);
          sendMessage(msg, opcode);
          data = getResponse(msg);
          // if we got data, check it to ensure it is good
          if (data != null) {
            if (type == 15) {
              // if it is an mx request, then validate the mx data that we 
              // were sent back to see if it is good
              List mx = data.getMxRecords();
              if (mx != null && !mx.isEmpty()) {
                goodAnswer = true;
              } 
            } else {
              goodAnswer = true;
            }  
          } // end if (data != null)
          // if it is a good answer, then return it.
          // otherwise, keep going and put this in the oldAnswers var for use
          // later if we can't find a good answer from anyone else
          if (goodAnswer) {
            return data;
          } else {
            oldAnswers.add(data);
          } 
        } catch (IOException ioe) {
          // only rethrow the exception when there are no more servers to try
          if (!itr.hasNext()) {
            DnsException de = new DnsException(ioe.getMessage(), ioe);
            de.addAnnotation("Domain:"+domain);
            de.addAnnotation("Servers:"+_dnsServers);
            throw de;
          }
        } finally {
          // always close the connection if it is open
          if (_socket != null) {
            try { _socket.close(); } 
            catch (Exception e) { } 
          } 
        } // end try-catch-finally
      } // end if (connectToNameServer()) 
    } // end while(itr.hasNext()) 
    // if we got here, then the above while() loop didn't return. This implies
    // that we didn't get any good answers. So, we need to pick an answer from
    // the oldAnswers and return it
    return pickAnswer(oldAnswers);
  } // end lookup()

  /**
   * @param nameServer - The IP address or host name of this DNS
   *        server: "123.45.67.89" or "ns1.example"
   */
  private boolean connectToNameServer(String nameServer) throws DnsException 
  {
    boolean result = false;
    try {
      // Establish socket connection to the server.
      // This will do a name lookup, then connect to the discovered host.
      _socket = new Socket(nameServer, 53);
      result = true;
    } catch (UnknownHostException he) {
    } catch (SecurityException se) {
    } catch (IOException ioe) {
    } 
    return result;
  } // end of connectToNameServer()


  private void sendMessage(DnsMessage msg, int opcode) throws IOException
  {
    DataOutputStream out = null;

    out = new DataOutputStream(new BufferedOutputStream(_socket.getOutputStream()));
    byte[] bdata = msg.constructMsg(opcode);
    out.writeShort((short)bdata.length);
    out.write(bdata);
    out.flush();
  } // end of sendMessage()


  private DnsRecords getResponse(DnsMessage msg) throws IOException
  {
    DataInputStream in = null; 
    DnsRecords rr = null;

    in = new DataInputStream(new BufferedInputStream(_socket.getInputStream()));
    int responseLen = in.readUnsignedShort();
    byte[] bdata = new byte[responseLen];
    in.readFully(bdata);

    rr = msg.receiveMsg(bdata, responseLen);
    return rr;
  }  // end of getResponse().
         

  /*
   * The main method acts as a convenient unit test, and demonstrates
   * canonical use of the DnsLookup API.
   */
  public static void main(String[] args)
  {
    if (args.length != 1) {
      throw new IllegalArgumentException("Syntax: NSLookup <hostname>[@<nameserver>]");
    }
    
    // parse out hostname
    int atIdx = args[0].indexOf("@");
    String nameServer = (atIdx > -1) ? args[0].substring(atIdx + 1) : "dns-host.example";
    String hostName = (atIdx > -1) ? args[0].substring(0, atIdx) : args[0];

    System.out.println(new StringBuffer().append("Nameserver: ").append(nameServer).toString());
    System.out.println(new StringBuffer().append("Request: ").append(hostName).toString());

    ArrayList servers = new ArrayList();
    servers.add(nameServer);

    long start = System.currentTimeMillis();

    DnsLookup lookup = new DnsLookup(servers);
    DnsRecords records = null;
    try {  
      records = lookup.lookup(hostName, 15, 1, 0);
    } catch (DnsException e) {
      System.out.println(e);
    }

    System.out.println(new StringBuffer().append("Total time:").append(System.currentTimeMillis() - start).append(" milliseconds").toString());

    if (records != null) {
      System.out.println(new StringBuffer().append("answers:").append(records.getTotalNumberOfAnswers()).append(" authority records:").append(records.getTotalNumberOfAuthorities()).append(" additional:").append(records.getTotalNumberOfAdditional()).toString());
      if (records.getTotalNumberOfAnswers() > 0) {
        if (records.isAuthoritative()) {
          System.out.println("\nAuthoritative answer:\n");
        } else {
          System.out.println("\nNon-authoritative answer:\n");
        }

        // display the four answer types
        ArrayList mxList = records.getMxRecords();
        if (!mxList.isEmpty()) {
          Iterator itr = mxList.iterator();
          while (itr.hasNext()) {
            MailExchanger mx = (MailExchanger)itr.next();
            System.out.println(mx.toString());
          } 
        } 
        ArrayList addrList = records.getAddressRecords();
        if (!addrList.isEmpty()) {
          Iterator itr = addrList.iterator();
          while (itr.hasNext()) {
            Address addr = (Address)itr.next();
            System.out.println(addr.toString());
          } 
        } 

        ArrayList cnameList = records.getCNameRecords();
        if (!cnameList.isEmpty()) {
          Iterator itr = cnameList.iterator();
          while (itr.hasNext()) {
            CanonicalName cname = (CanonicalName)itr.next();
            System.out.println(cname.toString());
          } 
        } 

        ArrayList nsList = records.getNSRecords();
        if (!nsList.isEmpty()) {
          Iterator itr = nsList.iterator();
          while(itr.hasNext()) {
            AuthorityServer ns = (AuthorityServer)itr.next();
            System.out.println(ns.toString());
          }
        }
      } // end if (records.getTotalNumberOfAnswers() > 0)
  
      // dump authority section here
      if (records.getTotalNumberOfAuthorities() > 0) {
        System.out.println("\nAuthoritative answers can be found from:\n");
        ArrayList nsList = records.getAuthority().getNSRecords();
        if (!nsList.isEmpty()) {
          Iterator itr = nsList.iterator();
          while(itr.hasNext()) {
            AuthorityServer ns = (AuthorityServer)itr.next();
            System.out.println(ns.toString());
          }
        } 
      }

      // dump additional info here
      if (records.getTotalNumberOfAdditional() > 0) {
        System.out.println("\nAdditional information:\n");
        ArrayList addrList = records.getAdditional().getAddressRecords();
        if (!addrList.isEmpty()) {
          Iterator itr = addrList.iterator();
          while (itr.hasNext()) {
            Address addr = (Address)itr.next();
            System.out.println(addr.toString());
          }   
        }    
      }

    } // end of do if records != null
  } // end of main()
}
