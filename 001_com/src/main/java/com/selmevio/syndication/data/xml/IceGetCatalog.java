package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * A wrapper class to wrap the 'ice-get-catalog' XML element.
 *
 */
public class IceGetCatalog extends IceElement {
    /**
     * Constructs an instance of this class with no data.
     */
    public IceGetCatalog() {
    }

    /**
     * Constructs an instance of this class with the necessary package.
     *
     * @param parent The parent <code>IceElement</code> instance.
     * @param xmlElement The associated XML data for this <code>IceGetCatalog</code> object
     *            instance.
     */
    public IceGetCatalog(final IceElement parent, final XMLElement xmlElement) {
        // This element has no attribute or child accessors here. The wrapper only supplies its
        // element name.
        super(parent, xmlElement);
    }


    public static String getXMLIdentifier() {
        return XMLConstants.ELE_ID;
    }

    @Override
    public String getObjectXMLIdentifier() {
        // Delegates to the static form so both identifiers always match.
        return getXMLIdentifier();
    }

    // XML element and attribute IDs.
    private static class XMLConstants {
        private XMLConstants() {
        }

        private static final String ELE_ID = "ice-get-catalog";

    }
}
