package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * XML document holding the Connect configuration.
 */
public class ConfigDoc extends XMLDocument {
    private static Logger s_log = WCMLogger.getLogger(ConfigDoc.class, "com.obvelix.connect.connector.connector");

    /**
     * <code>loadNewElementObject</code> is called when an XMLElement needs to be
     * created. This function returns an XMLElement object representing tagName.
     * @param tagName          tag name to create an XMLElement for
     * @param isSelfTerminating <tt>boolean</tt> indicating whether this is an
     *                          XML self-terminating tag
     * @return an <tt>XMLElement</tt> representing tagName, or null for an empty
     *         tag name or a comment
     */
    @Override
    public XMLElement loadNewElementObject(String tagName,
                                           boolean isSelfTerminating) {
        XMLElement newElement = null;

        // Empty tag names and tags starting with "!--" (XML comments) get no element, so null is
        // returned for them. A null tagName throws NullPointerException here.
        if (!tagName.equals("") && !tagName.startsWith("!--")) {
            // Every other tag becomes a ConfigParam. ConfigParam matches closing tags against this
            // identifier, ignoring case.
            newElement = new ConfigParam();
            newElement.setIdentifier(tagName);
            if (s_log.isLoggable(Level.FINEST)){
                s_log.log(Level.FINEST,
                        "New XMLElement created for ConfigDoc: " + tagName);
            }
        }

        return newElement;
    }
} // end public class ConfigDoc
