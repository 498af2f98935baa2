/*
 * Declares a typed document id. The type parameter ties getApiTypeClass and getType to the
 * document class, and the flags report draft, published, expired and purged state.
 */
package com.ibm.workplace.wcm.api;

/**
 * Identifies a web content document.
 */
public interface DocumentId<T extends Document> extends Identity<T>
{
    public String getId();

    public String getName();

    public Class<T> getApiTypeClass();

    public DocumentLibrary getContainingLibrary();

    public boolean isDraft();

    public boolean isPublished();

    public boolean isExpired();

    public boolean isPurged();

    public DocumentType<T> getType();

    public boolean isOfType(DocumentType<? extends Document> type);

    public boolean isOfEquivalentType(DocumentType<? extends Document> type);
}
