/*
 * Holds the three NOTIFY flags of a recipient and renders them as the parameter value; the flags
 * are set once in the constructor and only read afterwards.
 */
package com.ibm.workplace.net.smtp;

/**
 * The NOTIFY parameter of a recipient (RFC 3461): NEVER, or any of SUCCESS,
 * FAILURE and DELAY. toString() gives the parameter value.
 */
public class SmtpDsnNotify
{
    public static final SmtpDsnNotify NEVER = new SmtpDsnNotify(false, false, false);
    public static final SmtpDsnNotify FAILURE = new SmtpDsnNotify(false, true, false);
    /**
     * DEFAULT asks for FAILURE and DELAY but not SUCCESS.
     */
    public static final SmtpDsnNotify DEFAULT = new SmtpDsnNotify(false, true, true);

    private boolean _success;
    private boolean _failure;
    private boolean _delay;

    public SmtpDsnNotify(boolean success, boolean failure, boolean delay)
    {
        _success = success;
        _failure = failure;
        _delay = delay;
    }

    public boolean isNever()
    {
        return !_success && !_failure && !_delay;
    }

    public boolean isSuccess()
    {
        return _success;
    }

    public boolean isFailure()
    {
        return _failure;
    }

    public boolean isDelay()
    {
        return _delay;
    }

    public String toString()
    {
        // All three flags off means NEVER, which is always written alone.
        if (isNever())
            return "NEVER";
        StringBuffer sb = new StringBuffer();
        if (_success)
            sb.append("SUCCESS");
        if (_failure)
            sb.append(sb.length() > 0 ? "," : "").append("FAILURE");
        if (_delay)
            sb.append(sb.length() > 0 ? "," : "").append("DELAY");
        return sb.toString();
    }
}
