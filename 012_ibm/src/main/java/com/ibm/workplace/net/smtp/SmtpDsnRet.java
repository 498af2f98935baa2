package com.ibm.workplace.net.smtp;

import com.ibm.workplace.util.EnumClass;

/**
 * The RET parameter of MAIL FROM (RFC 3461): whether a delivery status
 * notification returns the full message or its headers only.
 */
public class SmtpDsnRet extends com.ibm.workplace.util.Enum
{
    private static final EnumClass _class = new EnumClass("SmtpDsnRet");

    public static final SmtpDsnRet FULL = new SmtpDsnRet("FULL");
    public static final SmtpDsnRet HDRS = new SmtpDsnRet("HDRS");

    private SmtpDsnRet(String name)
    {
        super(_class, name);
    }

    public static SmtpDsnRet get(String name)
    {
        return (name == null) ? null : (SmtpDsnRet) _class.get(name.toUpperCase());
    }
}
