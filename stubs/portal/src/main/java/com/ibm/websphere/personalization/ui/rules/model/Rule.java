/* Stand-in for the personalization server's rule model (no public artifact): a rule read from its XML
   document, with the class that runs it and the types of its result. */
package com.ibm.websphere.personalization.ui.rules.model;

import org.w3c.dom.Document;

public class Rule {

    private Document m_document;
    private String m_collectionType;
    private String m_implementor;
    private String m_outputType;

    public void initializeFromDocument(Document document) {
        m_document = document;
    }

    protected Document getDocument() {
        return m_document;
    }

    public void setCollectionType(String collectionType) {
        m_collectionType = collectionType;
    }

    public void setImplementor(String implementor) {
        m_implementor = implementor;
    }

    public void setOutputType(String outputType) {
        m_outputType = outputType;
    }

    public String getCollectionType() {
        return m_collectionType;
    }

    public String getImplementor() {
        return m_implementor;
    }

    public String getOutputType() {
        return m_outputType;
    }
}
