package com.ibm.learning.searchindex;

/**
 * This class models a field in a document. Document fields add additional
 * information to an indexable document.
 *
 * Each document field has a name and a value. The value is arbitrary textual
 * information, for example, the document author's name, the document's category,
 * and so on. By specifying a field name, users can specify a particular value to
 * search for. For example, to find all documents written by "John", a field name
 * "author" might be defined to hold the author's name. The value "author John"
 * could then be used in search queries to refine a search. Field names should be
 * kept short (15 characters or less) to reduce memory consumption by the search
 * index.
 *
 * Each document field may be searchable. Searchable fields are included in
 * free-text searches. That is, to find documents containing the word "health",
 * just the standard content would be searched unless the user had specified a
 * particular field to search.
 */

public final class DocumentField implements Comparable {

    // Private Instance Data

    private String _name = null;
    private String _value = null;
    /**
     * New fields are searchable until told otherwise. Name and value stay null until they are set.
     */
    private boolean _searchable = true;

    // Public Instance Methods

    public int compareTo(Object object) {
        // Orders by name, then by value; searchability plays no part in the order. A null name or
        // value on either side throws NullPointerException, and an argument that is not a
        // DocumentField throws ClassCastException.
        DocumentField field = (DocumentField) object;
        String name = field._name;
        int result = _name.compareTo(name);
        if (0 == result) {
            String value = field._value;
            result = _value.compareTo(value);
        }
        return result;
    }

    public boolean equals(Object object) {
        // The identity check answers true at once for the same instance; otherwise all three
        // properties must match.
        boolean result = super.equals(object);
        if (!result) {
            if (object instanceof DocumentField) {
                DocumentField that = (DocumentField) object;
                String name = that.getName();
                String value = that.getValue();
                boolean searchable = that.isSearchable();
                // Searchability is compared first, then name, then value. A null name or value
                // equals only another null.
                result = (_searchable == searchable);
                if (result) {
                    // The reference comparison also covers the case where both sides are null.
                    result = (_name == name);
                    if (!result) {
                        result = ((_name != null) && _name.equals(name));
                    }
                }
                if (result) {
                    result = (_value == value);
                    if (!result) {
                        result = ((_value != null) && _value.equals(value));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the name of this document field. Field names should be kept short
     * (15 characters or less) to reduce memory consumption by the search index.
     * Field names starting with "l3s\_" are reserved for use by the Learning 3S
     * search facility.
     *
     * @return The name of this document field.
     */

    public String getName() {
        return _name;
    }

    /**
     * Returns the value of this document field. The value is arbitrary textual
     * information to add additional information to an indexable document. By
     * specifying a field name, users can specify a particular value to search
     * for. For example, to find all documents written by "John", a field name
     * "author" might be defined to hold the author's name. The value "author
     * John" could then be used in search queries to refine a search.
     *
     * @return The value of this document field. This is arbitrary textual
     *         information to add additional information to an indexable
     *         document.
     */

    public String getValue() {
        return _value;
    }

    public int hashCode() {
        // The hash is the sum of the name and value hashes, plus 1 when searchable. For example,
        // name hash 10 and value hash 5 with searchable true give 16. Int addition wraps on
        // overflow.
        int hashCode = ((_name != null) ? _name.hashCode() : 0);
        hashCode += ((_value != null) ? _value.hashCode() : 0);
        if (hashCode != 0) {
            // The searchable bit is added only when the summed hash is nonzero.
            hashCode += (_searchable ? 1 : 0);

        } else {
            hashCode = super.hashCode();
        }
        return hashCode;
    }

    /**
     * Returns whether this field is searchable. Searchable fields are included
     * in free-text searches. That is, to find documents containing the word
     * "health", just the standard content would be searched unless the user
     * had specified a particular field to search.
     *
     * @return Whether this field is searchable. Searchable fields are included
     *         in free-text searches. That is, to find documents containing the
     *         word "health", just the standard content would be searched unless
     *         the user had specified a particular field to search.
     */

    public boolean isSearchable() {
        return _searchable;
    }

    /**
     * Sets the name of this document field. Field names should be kept short
     * (15 characters or less) to reduce memory consumption by the search index.
     * Field names starting with "l3s\_" are reserved for use by the Learning 3S
     * search facility.
     *
     * @param name The name of this document field.
     */

    public void setName(String name) {
        _name = name;
    }

    /**
     * Sets whether this field is searchable. Searchable fields are included in
     * free-text searches. That is, to find documents containing the word
     * "health", just the standard content would be searched unless the user had
     * specified a particular field to search.
     *
     * @param     searchable Whether this field is searchable. Searchable fields
     *            are included in free-text searches. That is, to find documents
     *            containing the word "health", just the standard content would
     *            be searched unless the user had specified a particular field to
     *            search.
     */

    public void setSearchable(boolean searchable) {
        _searchable = searchable;
    }

    /**
     * Sets the value of this document field. The value is arbitrary textual
     * information to add additional information to an indexable document. By
     * specifying a field name, users can specify a particular value to search
     * for. For example, to find all documents written by "John", a field name
     * "author" might be defined to hold the author's name. The value "author
     * John" could then be used in search queries to refine a search.
     *
     * @param value The value of this document field. This is arbitrary textual
     *        information to add additional information to an indexable
     *        document.
     */

    public void setValue(String value) {
        _value = value;
    }
}
