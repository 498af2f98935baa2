package com.ibm.workplace.presence.api.aggregator;

import java.util.Collection;

/**
 * DocumentProcessor is an interface that can be implemented to provide presence document processing services.
 * 
 */
public interface DocumentProcessor
{
  /**
   * This method will change the document in a way which is appropriate for the external receiver of this document.
   * 
   * @param document a String object that represents the document which will be send to the
   * external receiving party or the document received from the external party
   * @param requestInfo a RequestInfo object that includes information about the
   * target presence type and original content type for the event,
   * if no content conversion has been done. It is not sure, that the same
   * content type will be used for the service.
   * 
   * @return String - the manipulated document, based on the processor logic
   */
  public String manipulateDocument(String document, RequestInfo requestInfo);
  
  /**
   * Returns a Collection of supported document content types.
   * 
   * @return a Collection object which contains a list of unique content types
   */
  public Collection getContentTypes();
}
