package com.ibm.workplace.net.dns;

import com.ibm.workplace.util.exception.AntRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Consists of two parts each a multiple of 16 bits wide
 *
 *                                  1  1  1  1  1  1
 *    0  1  2  3  4  5  6  7  8  9  0  1  2  3  4  5
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 *  |                      ID                       |
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 *  |QR|   Opcode  |AA|TC|RD|RA|   Z    |   RCODE   |
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 *  |                    QDCOUNT                    |
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 *  |                    ANCOUNT                    |
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 *  |                    NSCOUNT                    |
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 *  |                    ARCOUNT                    |
 *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
 * 
 */

public class DnsMessage {

  private int    _id;
  private int    _flags;

  private int    _qdcount;  // question count
  private int    _ancount;  // answer count
  private int    _nscount;  // name server count
  private int    _arcount;  // additional records count

  private String _host;
  private int    _type;
  private int    _class;

  private static int _currentId = 0;

  public DnsMessage(String host, int type, int iclass)
  {
    _host   = host;
    _type   = type;
    _class  = iclass;

    synchronized (this.getClass()) {
      _id = ++_currentId % 65536;
    }
  }

  /*
   * Creates a query packet based on the data passed into the DnsLookup 
   * class. This method looks at the input and creates a properly 
   * formatted DNS lookup query (except for the TCP length specifier, 
   * which is added when the message is sent).
   */
  public byte[] constructMsg(int opcode)
  {
    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bOut);

    try {
      out.writeShort(_id);
      out.writeShort(0
          | (opcode << 11) // opcode
          | (1 << 8)         // recursion desired
      );
      out.writeShort(1);    // question count is 1
      out.writeShort(0);
      out.writeShort(0);
      out.writeShort(0);

      StringTokenizer labels = new StringTokenizer(_host, ".");
      while (labels.hasMoreTokens()) {
        String label = labels.nextToken();
        out.writeByte(label.length());
        out.writeBytes(label);
      }
      out.writeByte(0);  // zero length marks end of Label_Encoded_String
  
      out.writeShort(_type);
      out.writeShort(_class);
    } catch (IOException e) {
      AntRuntimeException ex = new AntRuntimeException();
      ex.addAnnotation(e);
      throw ex;  // Can't throw IOException.  unchecked.
    }

    return bOut.toByteArray();
  }

  
  /*
   * This method takes in a data packet in byte format after it has been 
   * received from a DNS server over TCP. It then parses through the data 
   * and is used to construct the DnsRecords object.
   */
  public DnsRecords receiveMsg(byte[] data, int responseLen) throws IOException
  {
    DnsInputStream in;

    in = new DnsInputStream(data, 0, responseLen);

    int id = in.readUnsignedShort();
    if (id != _id) {
      throw new IOException("ID does not match request");
    }

    // TODO - assemble partial answers, truncated messages, etc.
  
    _flags = in.readUnsignedShort();

    boolean isResponse = ((_flags >> 15) & 0x1) != 0;
    if (isResponse == false) {
      throw new IOException("Response flag not set");
    } 

    DnsRecordsImpl outDnsData = new DnsRecordsImpl();
    outDnsData.setFlags(_flags);


    _qdcount = in.readUnsignedShort();
    _ancount = in.readUnsignedShort();
    _nscount = in.readUnsignedShort(); 
    _arcount = in.readUnsignedShort();

    outDnsData.setCount(_ancount, _nscount, _arcount);

    int queryType = 0;
    String queryName = null;
    int queryClass = 0;

    // Read over the question section, remembering the query
    while (_qdcount-- > 0) {
      queryName  = in.readDomainName();
      queryType  = in.readUnsignedShort();
      queryClass = in.readUnsignedShort();
    }

    try {
      for ( ; _ancount-- > 0; ) {
        outDnsData.addAnswer(in);
      }
      for ( ; _nscount-- > 0; ) {
        outDnsData.addAuthority(in);
      }
      for ( ; _arcount-- > 0; ) {
        outDnsData.addAdditional(in);
      }
    } catch (EOFException ex) {
      if (!outDnsData.isTruncated()) throw ex;  // else, just take what we got.
    }

    // check to see if we got any information back that says we need to 
    // recurse for more info on this query.
    // if we got the information, then let's do it and return those results
    // so that we can get the directions for getting the results
    if (queryType == 15) {
      ArrayList mxList = outDnsData.getMxRecords();
      if (mxList.isEmpty() && _nscount > 0) { 
        // we didn't find and MX record and there are NS records
        // then let's recurse on the NS records that we have
        ArrayList nsList = outDnsData.getNSRecords();
        if (!nsList.isEmpty()) {
          ArrayList servers = new ArrayList();
          servers = (ArrayList)nsList.clone();
          DnsLookup lookup = new DnsLookup(servers);
          DnsRecords records = null;
          try {  
            records = lookup.lookup(queryName, queryType, queryClass, 0);
          } catch (DnsException e) {
            e.printStackTrace();
          }
          return records;
        } // end if (!nsList.isEmpty()) 
      } // end if (mxList.isEmpty() && _nscount > 0) 
    } 

    return outDnsData;
  }  // end of method receiveMsg(). 

}
