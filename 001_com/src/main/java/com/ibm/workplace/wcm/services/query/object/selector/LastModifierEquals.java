package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Single-modifier form of LastModifierIn. One value takes the equality branch on icm:lastModifier
 * instead of the in-list branch.
 */
@XmlRootElement()
public class LastModifierEquals extends LastModifierIn
{
    private static Logger s_log = WCMLogger.getLogger(LastModifierEquals.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private LastModifierEquals()
    {
        super();
    }

    /**
     * Constructs the selector with the lastModifier.
     * 
     * @param lastModifier
     *            the lastModifier.
     */
    public LastModifierEquals(String lastModifier)
    {
        super(lastModifier);
    }
}
