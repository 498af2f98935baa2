/*
 * Single-name form of NameIn: the constructor wraps one name into a one-element array, so a null
 * name still counts as one entry.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NameEquals extends NameIn {

    private static Logger s_log;

    static 
    {
        s_log = WCMLogger.getLogger(NameEquals.class);
    }

    /**
     * JAXB uses this no-argument constructor when unmarshalling.
     */
    private NameEquals()
    {
    }

    public NameEquals(String name)
    {
        super(name);
    }
}
