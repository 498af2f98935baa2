package com.ibm.workplace.wcm.util.stax;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Simple SAX-like interface allowing clients to be notified
 * of start and end element events.
 */
public interface EventObserver
{

    /**
     * Handle a start element event
     *
     * @param p_qname The Qualified Name of the element
     * @throws XMLStreamException
     */
    void startElement(QName p_qname) throws XMLStreamException;

    /**
     * Handle an end element event 
     * @param p_qname The Qualified Name of the element
     * @throws XMLStreamException
     */
    void endElement(QName p_qname) throws XMLStreamException;

}
