package com.ibm.workplace.net.dns;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Input stream for reading the fields of a DNS message, including
 * compressed domain names and resource records.
 */
public class DnsInputStream extends ByteArrayInputStream {

  protected DataInputStream _in;

  public DnsInputStream(byte data[], int offset, int length)
  {
    super(data, offset, length);
    _in = new DataInputStream(this);
  }

  public int readUnsignedByte() throws IOException
  {
    return _in.readUnsignedByte();
  }

  public int readUnsignedShort() throws IOException
  {
    return _in.readUnsignedShort();
  }

  // Stored in an unsigned int in RR, but cannot contain native unsigned int.
  // Native unsigned int being the 32-bit signed int that is returned here.
  public long readUnsignedLong() throws IOException
  {
    return (_in.readInt() & 0xFFFFFFFFL);
  }

  /*
   * Returns a simple ASCII string. Strings may not, according to the RFCS,
   * contain characters above 127 (0x7F). A string is only one part of a
   * Label_Encoded String like name Labels (x.y.z), which may be terminated
   * by a pointer or a null byte. Therefore, read() can't stop when it comes
   * to a null byte.
   */
  public String readString() throws IOException
  {
    int len = readUnsignedByte();
    if (len == 0)
      return "";
    byte buffer[] = new byte[len];
    _in.readFully(buffer);
    return new String(buffer);
  }

  /**
   *  Fully qualified dotted domain name/ipaddress.
   */
  public String readDomainName() throws IOException
  {
    return readDomainName(pos);
  }

  /**
   * Reads a domain name whose labels begin at position start of the
   * message.  A compression pointer has to refer to an earlier position
   * than start, so that every pointer followed leads further back in the
   * message.
   */
  private String readDomainName(int start) throws IOException
  {
    // If label is not available ...
    if (pos >= count)
      throw new EOFException("EOF reading domain name");
    if ((buf[pos] & 0xC0) == 0) {
      // Regular label...
      String label = readString();
      // Great, this label, but other labels are available too...
      if (label.length() > 0) {
        String next = readDomainName(start);
        // If there really are more labels...
        if (next.length() > 0)
          label = label + '.' + next;
      }
      return label;
    } else if ((buf[pos] & 0xC0) == 0xC0) {
      // Compression pointer to a name elsewhere in the message.
      int offset = readUnsignedShort() & 0x3FFF;
      if (offset >= start || offset >= buf.length)
        throw new IOException("Invalid compression pointer in domain name");
      DnsInputStream dnsIn = new DnsInputStream(buf, offset, buf.length - offset);
      return dnsIn.readDomainName();
    } else {
      throw new IOException("Invalid domain name");
    }
  }   // end of method readDomainName()


  public ResourceRecord readRr() throws IOException
  {
    String rrName      = readDomainName();
    int    rrType      = readUnsignedShort();
    int    rrClass     = readUnsignedShort();
    long   rrTtl       = readUnsignedLong();
    int    rrDataLen   = readUnsignedShort();
    DnsInputStream rrDnsIn = new DnsInputStream(buf, pos, rrDataLen);
    pos += rrDataLen;

    return RrFactory.getRr( rrName, rrType, rrClass, rrTtl, rrDnsIn ); 
  }  // end of method readRr().
}
