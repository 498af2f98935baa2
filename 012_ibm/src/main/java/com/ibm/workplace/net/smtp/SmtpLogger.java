package com.ibm.workplace.net.smtp;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * The logger of the SMTP client and server classes; its messages come from
 * the bundle com.ibm.workplace.net.smtp.smtp.
 */
public class SmtpLogger
{
    private static LogMgr _logger
        = Log.get( SmtpLogger.class );


    public static final LogMgr get ( )
    {
        return _logger;
    }


    private SmtpLogger() { }

}
