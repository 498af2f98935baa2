package com.ibm.workplace.wcm.api;

/**
 * The type of a document or component of the web content API.
 */
public interface DocumentType<T extends WCMApiObject>
{
    public Class<T> getApiType();

    public boolean isOfType(DocumentType<? extends WCMApiObject> type);
}
