package com.ibm.learning.searchindex;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class models a document that can be added to a search index. A document
 * has an identifier, its textual content, a date, the locale its content is
 * written in and any number of document fields.
 *
 * @see com.ibm.learning.searchindex.SearchIndex SearchIndex
 * @see com.ibm.learning.searchindex.DocumentField DocumentField
 */

public class IndexDocument {

    // Private Instance Data

    private String _id = null;
    private String _content = null;
    private Date _date = null;
    private Locale _locale = null;
    private List _fields = new ArrayList();

    // Public Instance Methods

    /**
     * Adds a field to this document. Fields keep the order they were added in,
     * and several fields may have the same name.
     *
     * @param     field The document field.
     */

    public void addField(DocumentField field) {
        _fields.add(field);
    }

    public String getContent() {
        return _content;
    }

    public Date getDate() {
        return _date;
    }

    /**
     * Returns the fields of this document, in the order they were added.
     *
     * @return The fields of this document. The returned array may be of zero
     *         length.
     */

    public DocumentField[] getFields() {
        return (DocumentField[]) _fields.toArray(new DocumentField[_fields.size()]);
    }

    public String getId() {
        return _id;
    }

    public Locale getLocale() {
        return _locale;
    }

    public void setContent(String content) {
        _content = content;
    }

    public void setDate(Date date) {
        _date = date;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setLocale(Locale locale) {
        _locale = locale;
    }
}
