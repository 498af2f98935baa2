/*
 * Abstract base that declares CmpntExtension and IMultiTagExtension and adds only its own class
 * logger.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public abstract class AbstractBaseCmpntExtensio implements CmpntExtension, IMultiTagExtension
{
    private static Logger s_log = WCMLogger.getLogger(AbstractBaseCmpntExtensio.class);
}
