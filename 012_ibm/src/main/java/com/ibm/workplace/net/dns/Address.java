package com.ibm.workplace.net.dns;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

//
// Present IP address of the name.  This class represents a DNS A record.
//
public class Address extends ResourceRecord {
  private int[] _ipAddress = new int[4];

  //
  // In an A record, the RDATA section represents the IPv4 address in
  // network byte order.  For example, '123.45.67.89' would be in four
  // successive RDATA bytes of 0x7B 0x2D 0x43 0x59.
  //
  public Address(String name, int iclass, long ttl, DnsInputStream dnsIn) throws IOException
  {
    init(name, iclass, ttl, dnsIn);
  }

  protected void getRecord(DnsInputStream dnsIn) throws IOException
  {
    // IP address
    for (int i = 0; i < 4; i++) {
      _ipAddress[i] = dnsIn.readUnsignedByte();
    }
  }

  /**
   * Return the byte array representing the IPv4 address from this
   * record.  For example, if the address was 23.42.47.89 the byte array
   * would contain { 23, 42, 47, 89 }.
   */
  public byte[] getAddress()
  {
    byte[] ip = new byte[4];
    for (int j = 0; j < 4; j++) {
      ip[j] = (byte) _ipAddress[j];
    }
    return ip;
  }

  /**
   * Return InetAddress for the host record from this record.
   * 
   * @return InetAddress for this record.
   * @throws UnknownHostException if the IP address cannot be determined.
   */
  public InetAddress getInetAddress() throws UnknownHostException
  {
    return InetAddress.getByName(toByteString());
  }

  /**
   * Return a byte string representation suitable for use in 
   * {@link InetAddress#getByName(String)}.
   * 
   * The format is 123.45.67.89
   */
  private String toByteString() {
    return (new StringBuffer())
        .append(_ipAddress[0]).append(".")
        .append(_ipAddress[1]).append(".")
        .append(_ipAddress[2]).append(".")
        .append(_ipAddress[3]).toString(); 
  }

  public String toString()
  {
    return (new StringBuffer())
            .append( getRrName() )
            .append( "\tinternet address = " )
            .append( toByteString() ).toString();
  }  // end of toString().
}
