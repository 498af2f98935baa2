package com.ibm.workplace.presence.api.aggregator;

/**
 * Class used to carry information about the parameters of a request.
 * 
 */
public class RequestInfo
{
  /**
   * Holds the presence type, which toString labels as the event name.
   */
  private String _presenceType;
  private String _requestedContentType;

  /**
   * Creates an instance of this class with the presence Type and the requested content type.
   * 
   * @param presenceTYpe the presenceType
   * @param requestedCT the content type that was requested, it can be null
   */
  public RequestInfo(String presenceTYpe, String requestedCT)
  {
    _presenceType = presenceTYpe;
    _requestedContentType = requestedCT;
  }

  /**
   * Returns the requested presence type, this can never be null
   * 
   * @return the presence type.
   */
  public String getPresenceType()
  {
    return _presenceType;
  }
  
  /**
   *  Returns the requested content type. If this is null, this means that no
   * content type has been requested and the content type of the source documents
   * should be kept.
   *   
   * @return the requested content type.
   */
  public String getRequestedContentType()
  {
    return _requestedContentType;
  }
  
  /**
   *  Changes the content type, for example when the content type is auto-detected
   * 
   * @param contentType the new content type which will be used by this request.
   */
  public void setRequestedContentType(String contentType)
  {
    // This makes the object mutable, so every holder of this instance sees the new content type.
    _requestedContentType = contentType;
  }
  
  /**
   * Returns a String representation of this class that represent the event and the requested content type
   * @return the string to be returned.
   */
  public String toString()
  {
    // 60 is only an initial capacity, and the buffer grows for longer values. A null content type
    // is appended as the text "null".
    StringBuffer str = new StringBuffer(60);
    str.append("Event Name :'");
    str.append(_presenceType);
    str.append("' , Requested Content Type :'");
    str.append(_requestedContentType);
    str.append('\'');
    return str.toString();
  }
}
