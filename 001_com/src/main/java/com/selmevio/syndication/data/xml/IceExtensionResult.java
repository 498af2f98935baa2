package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * This class wraps the parsing logic required to create an object out of the
 * 'ice-extension-result' XML element.
 *
 */
public class IceExtensionResult extends IceElement
{
    private static final String ELEMENT_ID = "ice-extension-result";

    /**
     * The attribute name shared by setMessage and getMessage. Both must use it so that a written
     * message can be read back.
     */
    private static final String ATR_MESSAGE_ID = "ice-message";

    /**
     * Constructs an instance of this class with no data.
     */
    public IceExtensionResult()
    {
        super();
    }

    /**
     * @param parent
     * @param xmlElement
     */
    public IceExtensionResult(final IceElement parent, final XMLElement xmlElement)
    {
        super(parent, xmlElement);
    }

    @Override
    public String getObjectXMLIdentifier()
    {
        // Returns the same constant as the static getXMLIdentifier, so the two names stay in step.
        return ELEMENT_ID;
    }

    public static String getXMLIdentifier()
    {
        return ELEMENT_ID;
    }
    
    /**
     * Sets the 'ice-message' attribute.
     */
    public void setMessage(String message) {
        this.m_xmlElement.setAttribute(ATR_MESSAGE_ID, message);
    }

    /**
     * Gets the 'ice-message' attribute.
     * 
     * @return
     */
    public String getMessage() {
        return this.m_xmlElement
                .getAttribute(ATR_MESSAGE_ID);
    }

}
