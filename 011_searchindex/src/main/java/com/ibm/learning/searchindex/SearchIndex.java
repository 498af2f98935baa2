package com.ibm.learning.searchindex;

import java.io.IOException;
import java.util.Locale;

/**
 * This interface defines the API to a Learning 3S search index. Search indices
 * contain <b><i>documents</i></b>. Documents are anything that might be
 * searched for with a query. Documents should be added to a search index in
 * the expectation that queries may need related information contained in the
 * document.
 *
 * A search index supports searching for text in documents using a simple
 * keyword query, supplied as a character string. Queries can be simple (for
 * example, just a single keyword) or complex involving boolean operators (for
 * example, "+learning +3S -woyc").
 *
 * Search results are returned in the form of an array of scored documents in
 * the order of their relevance. When search results are returns, text excerpts
 * from each matching document or documents may be returned.
 */

public interface SearchIndex {

    /**
     * Adds a document to this search index.
     *
     * @param     document The document.
     *
     * @throws IOException Failed to add the document.
     *
     * @see #updateDocument(com.ibm.learning.searchindex.IndexDocument document)
     */

    public void addDocument(IndexDocument document) throws IOException;

    /**
     * Commits any outstanding changes to this search index.
     *
     * @throws IOException Failed to commit changes.
     */

    public void commit() throws IOException;

    /**
     * Deletes a document from this search index.
     *
     * @param     document The document.
     *
     * @throws IOException Failed to delete the document.
     */

    public void deleteDocument(IndexDocument document) throws IOException;

    /**
     * Returns the number of documents in this index.
     *
     * @return The number of document in this index.
     */

    public int getDocumentCount();

    /**
     * Performs a free-text search on this index using the supplied expression.
     *
     * @param     expression The free-text search expression.
     *
     * @return An array of scored documents satisfying the given expression. The
     *         returned array may be of zero length. The documents are ordered
     *         by their score, highest score first.
     *
     * @throws IOException Failed to perform the search.
     *
     * @see #search(java.lang.String expression, int maxHits)
     */

    public ScoredDocument[] search(String expression) throws IOException;

    /**
     * Performs a free-text search on this index using the supplied expression.
     * This method allows the maximum number of documents returned to be
     * specified.
     *
     * @param expression The free-text search expression.
     *
     * @param     maxHits The maximum number of documents to return.
     *
     * @return An array of scored documents satisfying the given expression. The
     *         returned array may be of zero length. The documents are ordered
     *         by their score, highest score first.
     *
     * @throws IOException Failed to perform the search.
     *
     * @see #search(java.lang.String expression)
     */

    public ScoredDocument[] search(String expression, int maxHits)
        throws IOException;

    /**
     * Performs a free-text search on this index using the supplied expression.
     * The free-text search expression is interpreted according to the supplied
     * locale.
     *
     * @param expression The free-text search expression.
     *
     * @param     locale The locale.
     *
     * @return An array of scored documents satisfying the given expression. The
     *         returned array may be of zero length. The documents are ordered
     *         by their score, highest score first.
     *
     * @throws IOException Failed to perform the search.
     *
     * @see #search(java.lang.String expression, java.util.Locale locale, int
     *      maxHits)
     */

    public ScoredDocument[] search(String expression, Locale locale)
        throws IOException;

    /**
     * Performs a free-text search on this index using the supplied expression.
     * The free-text search expression is interpreted according to the supplied
     * locale. This method allows the maximum number of documents returned to be
     * specified.
     *
     * @param expression The free-text search expression.
     *
     * @param     locale The locale.
     *
     * @param     maxHits The maximum number of documents to return.
     *
     * @return An array of scored documents satisfying the given expression. The
     *         returned array may be of zero length. The documents are ordered
     *         by their score, highest score first.
     *
     * @throws IOException Failed to perform the search.
     *
     * @see #search(java.lang.String expression)
     * @see #search(java.lang.String expression, int maxHits)
     * @see #search(java.lang.String expression, java.util.Locale locale)
     */

    public ScoredDocument[] search(String expression, Locale locale,
        int maxHits) throws IOException;

    /**
     * Updates a document already in this search index.
     *
     * @param     document The document.
     *
     * @throws IOException Failed to update the document.
     *
     * @see #addDocument(com.ibm.learning.searchindex.IndexDocument document)
     */

    public void updateDocument(IndexDocument document) throws IOException;
}
