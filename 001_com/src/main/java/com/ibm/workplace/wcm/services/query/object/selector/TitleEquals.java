/*
 * Single-title form of TitleIn; the title becomes a one-element array, so a null title still
 * counts as one entry rather than none.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TitleEquals extends TitleIn {
    private static Logger s_log;

    static 
    {
        s_log = WCMLogger.getLogger(TitleEquals.class);
    }

    private TitleEquals()
    {
    }

    public TitleEquals(String title)
    {
        super(title);
    }
}
