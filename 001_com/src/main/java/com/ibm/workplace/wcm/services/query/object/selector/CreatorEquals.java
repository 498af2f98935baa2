package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Single-creator form of CreatorIn. One creator gives a one-element array, so InSelector builds an
 * equality on icm:creator rather than an in-list.
 */
@XmlRootElement()
public class CreatorEquals extends CreatorIn
{
    private static Logger s_log = WCMLogger.getLogger(CreatorEquals.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private CreatorEquals()
    {
        super();
    }

    /**
     * Constructs the selector with the creator.
     * 
     * @param creator
     *            the creator.
     */
    public CreatorEquals(String creator)
    {
        super(creator);
    }
}
