package com.ibm.workplace.presence.api.aggregator;

import com.ibm.workplace.presence.api.datamodel.Document;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Aggregator is an interface that can be implemented to provide presence document aggregation services.
 *
 */
public interface Aggregator
{
  /**
   * Returns a Document object that represents an aggregated document
   * that was constructed from the list of input documents in a given content type. The documents in
   * the input document list can be in different content types and the implementation of
   * this method needs to handle any possible content type mixture and do the conversion
   * of the documents to the target content type. The method should return null if there is
   * not 'active' document in the document list.
   * 
   * @param documents an ArrayList object that contains Document objects.
   * This represents the ordered list of documents which need to be aggregated.
   * The document order in the document array list is significant and needs to be retained
   * for composition. The invoker guarantees that the list will contain at least one document.
   * The documents can be of different content types.
   * 
   * @param requestInfo a RequestInfo object that includes information about the target
   * presence type and requested content type for the event.
   * 
   * 
   * @return Document object that represents the aggregated content.
   */
  public Document composeDocument(ArrayList documents, RequestInfo requestInfo);

  /**
   * Returns a Document object that represents the modified original document, where some of the segments
   * of the original document were replaced. The update document can contain the document segments using
   * any supported content type and the implementation of this method is responsible to handle any
   * possible cases of content type mismatch and do the needed content type conversion. The order of
   * the segments in the original document should be not affected by the update.
   * 
   * @param document a Document object containing the original document.
   * @param updateDocument - a Document object containing the update document. This document
   * contains only the document segments which needs to be updated in the original.
   * The segments of the update document may have additional properties such as
   * "replaceAll" or other, which are passed infact of the segment.
   * 
   * @return a Document object that represents the modified original document

   */
  public Document updateSegment(Document document, Document updateDocument);

  /**
   * Returns a Collection of supported content types that can be used to represent the
   * composed and returned document. The order in the collection is arbitrary.
   * 
   * @return a Collection object which contains a list of unique content types
   */
  public Collection getContentTypes();


  /**
   * Returns a Collection of Strings that represent the event names for which this aggregation service is valid.
   * These strings represent either the explicit event name or string that contains '*' used as a wildcard.
   * When the aggreation service have to be involved when a document aggregation should be done, these
   * will be matched against the event name for which this aggregation service is requested, in order
   * to determine if the event matches. In this wildcard matching that compares the event name and
   * the includingEvent mask, the '*' wildcard represents any number of characters, while character '\' 
   * represents an escape character, it is ignored and then the following character is treated as a regular
   * character.
   */
  public Collection getIncludingEvents();

  /**
   * Returns a String that represents the default content type of this aggregation service.
   * This is the default content type that is used to aggregate document if no content type
   * is specified in the composeDocument method call.
   */
  public String getDefaultContentType();

}
