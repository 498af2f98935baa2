/*
 * Holds the settings for dereferencing a link: a type code, a name, optional format, separator and
 * target MIME type strings, and encode, awareness and compute-always flags. isValid treats the
 * settings as usable only when the type is not NONE and a name is set.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.logging.Logger;

public class LinkDereferenceInfo implements Serializable
{
  private static Logger s_log = WCMLogger.getLogger(LinkDereferenceInfo.class);
  private static final long serialVersionUID = -340475596614189223L;
  
  /**
   * Type codes stored in m_linkDereferenceType. NONE is 0, which is also the default int value, so
   * the persistence constructor, which sets nothing, leaves the type at NONE.
   */
  public static final int LINK_DEREFERENCE_TYPE_NONE = 0;
  public static final int LINK_DEREFERENCE_TYPE_FIELD = 1;
  public static final int LINK_DEREFERENCE_TYPE_ELEMENT = 2;
  
  private int m_linkDereferenceType;
  private String m_name;
  private String m_format;
  private String m_separator;
  private String m_convertToMimeType;
  
  private boolean m_encode;
  private boolean m_awareness;
  private boolean m_computeAlways;
  
  /**
   * Constructs a LinkDereferenceInfo object from the specified values.
   * @param derefType Link dereference type.
   */
  public LinkDereferenceInfo (int derefType)
  {
    m_linkDereferenceType = derefType;
  }
  
  /**
   * Constructs an empty LinkDereferenceInfo object.
   */
  public LinkDereferenceInfo ()
  {
    m_linkDereferenceType = LinkDereferenceInfo.LINK_DEREFERENCE_TYPE_NONE;
  }
  
  /**
   * Constructor that support the object persistence logic for non-editable objects. 
   * @param a PersistencyConstructorArgument object.
   * 
   */
  protected LinkDereferenceInfo (PersistencyConstructorArgument a) 
  {     
  }   
  
  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getFormat()
  {
    return m_format;
  }

  public void setFormat(String format)
  {
    m_format = format;
  }

  public String getSeparator()
  {
    return m_separator;
  }

  public void setSeparator(String separator)
  {
    m_separator = separator;
  }
  
  public String getConvertToMimeType()
  {
    return m_convertToMimeType;
  }

  public void setConvertToMimeType(String convertToMimeType)
  {
    m_convertToMimeType = convertToMimeType;
  }

  public int getLinkDereferenceType()
  {
    return m_linkDereferenceType;
  }

  public void setLinkDereferenceType(int linkDereferenceType)
  {
    m_linkDereferenceType = linkDereferenceType;
  }

  public boolean isEncode() {
    return m_encode;
  }

  public void setEncode(boolean encode) {
    this.m_encode = encode;
  }

  /**
   * Each Boolean overload treats null as false; for example, setEncode((Boolean) null) stores
   * false.
   */
  public void setEncode(Boolean encode) {
    this.setEncode(encode==null?false:encode.booleanValue());
  }

  public boolean isAwarenessEnabled() {
    return m_awareness;
  }

  public void setAwarenessEnabled(boolean awareness) {
    this.m_awareness = awareness;
  }

  public void setAwarenessEnabled(Boolean awareness) {
    this.setAwarenessEnabled(awareness==null?false:awareness.booleanValue());
  }

  public boolean isComputeAlways() {
    return m_computeAlways;
  }

  public void setComputeAlways(boolean computeAlways) {
    this.m_computeAlways = computeAlways;
  }

  public void setComputeAlways(Boolean computeAlways) {
    this.setComputeAlways(computeAlways==null?false:computeAlways.booleanValue());
  }

  /**
   * Example: type FIELD with name "title" is valid, while type ELEMENT with a null name is not.
   * Format, separator, MIME type and flags are not checked.
   */
  public boolean isValid()
  {
    return ( (m_linkDereferenceType != LinkDereferenceInfo.LINK_DEREFERENCE_TYPE_NONE) && (m_name != null));
  }
  
  /**
   * Lists the type, name, format, separator and target MIME type; null strings appear as "null".
   * The three boolean flags are not included.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append("LinkDereferenceInfo: ");
    sb.append("Type:");sb.append(m_linkDereferenceType);sb.append(" ");
    sb.append("Name: ");sb.append(m_name);sb.append(" ");
    sb.append("Format:");sb.append(m_format);sb.append(" ");
    sb.append("Separator:");sb.append(m_separator);sb.append(" ");
    sb.append("convertTo:");sb.append(m_convertToMimeType);
    
    return sb.toString();
  }
}
