package com.ibm.workplace.presence.api.aggregator;

/**
 * DocumentProcessorFactory interface is a factory capable of creating DocumentProcessors.
 * The factory instances should be reusable and exist for the life span of the application(s)
 * that use composition services.
 * 
 */
public interface DocumentProcessorFactory
{
  /**
   * Returns an array of DocumentProcessor objects that are capable of document processing services.
   * 
   * @return DocumentProcessor objects that provide processing services for the implemented events.
   */
  public DocumentProcessor[] getDocumentProcessor();

  /**
   * Allows the factory to reuse an existing document processor DocumentProcessor object, rather than
   * creating a new one in the getDocumentProcessor call. This can be useful
   * if processors need to be adapters to some services that do are implemented elswhere and these
   * services cannot be invoked by a factory.
   * 
   * @param documentProcessor a DocumentProcessor object, which the factory will return when getDocumentProcessor is called.
   */
  public void setDocumentProcessor(DocumentProcessor documentProcessor);

  /**
   * Returns a String that represents an explicit event name or a mask string containing '*' wildcards,
   * for which the procesors produced by this factory can be used.
   * When the processor that match the event names are queried, the '*' wildcard represents
   * any number of characters, while character '\' represents an escape character, it
   * is ignored and then the following character is treated as a regular character.
   */
  public String getEventName();
}
