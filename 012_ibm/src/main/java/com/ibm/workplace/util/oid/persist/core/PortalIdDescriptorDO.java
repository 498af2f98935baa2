/*
 * Pairs an int local id with a byte-array gupid and compares by content: equals needs the same
 * localPid and the same array contents, while hashCode uses only the id.
 */
package com.ibm.workplace.util.oid.persist.core;

public class PortalIdDescriptorDO extends DataObject {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., "
        + "(C) Copyright Example Corp. - All Rights reserved. "
        + "Use, duplication or "
        + "disclosure restricted by contract with Example Corp.";

  static final private long serialVersionUID = -2387462386492354658L;

  private void newLine(StringBuffer sb) {}

  public int localPid = -1;
  public byte[] gupid = null;

  public void toStringBuffer(StringBuffer sb) {
    sb.append("\t").append("localGupid: ").append(localPid);
    newLine(sb);
    newLine(sb);
  }

  /**
   * Compares byte by byte with the stored gupid; a null argument or a different length returns
   * false before any byte is read.
   */
  public boolean gupidEquals(byte[] b) {
    if (b == null)
      return false;
    if (b.length != gupid.length)
      return false;
    int i = 0;
    for (i = 0; i < gupid.length; i++)
      if (gupid[i] != b[i])
        return false;

    return true;
  }

  public boolean equals(Object o) {
    if (!(o instanceof PortalIdDescriptorDO))
      return false;
    PortalIdDescriptorDO obj = (PortalIdDescriptorDO) o;
    return ((this.localPid == obj.localPid) && (java.util.Arrays.equals(gupid, obj.gupid)));
  }

  /**
   * Using only localPid stays consistent with equals, since objects equal there always share
   * localPid.
   */
  public int hashCode() {
    return (localPid);
  }
}
