package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Single-identity form of IdIn. When the identity converts to one id, createPredicate builds an
 * equality on jcr:uuid rather than an in-list.
 */
@XmlRootElement()
public class IdEquals extends IdIn
{
    private static Logger s_log = WCMLogger.getLogger(IdEquals.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private IdEquals()
    {
    }

    /**
     * Constructs the selector with the identity.
     * 
     * @param identity
     *            the identity.
     */
    public IdEquals(Identity identity)
    {
        super(identity);
    }
}
