package com.ibm.workplace.net.smtp;

import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.exception.AddressException;

/**
 * A mailbox of an SMTP path (RFC 2821): local-part@domain. The angle brackets
 * and a source route ("<@relay:user@host>") are taken off when it is parsed;
 * the empty reverse path "<>" gives an address with an empty mailbox.
 */
public class SmtpAddress
{
    private String _localPart;
    private String _domain;

    public SmtpAddress(ByteString path) throws AddressException
    {
        this(path == null ? null : path.toString());
    }

    public SmtpAddress(String path) throws AddressException
    {
        if (path == null)
            throw new AddressException("No address");
        String s = path.trim();
        if (s.startsWith("<"))
        {
            if (!s.endsWith(">"))
                throw new AddressException("Missing '>'", path);
            s = s.substring(1, s.length() - 1).trim();
        }
        // A source route ends at the ':' before the mailbox.
        if (s.startsWith("@"))
        {
            int colon = s.indexOf(':');
            if (colon < 0)
                throw new AddressException("Invalid source route", path);
            s = s.substring(colon + 1);
        }
        if (s.length() == 0)
        {
            _localPart = "";
            _domain = null;
            return;
        }
        int at = s.lastIndexOf('@');
        if (at == 0 || at == s.length() - 1)
            throw new AddressException("Invalid mailbox", path, at);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c <= ' ' || c >= 127 || c == '<' || c == '>')
                throw new AddressException("Invalid character in address", path, i);
        }
        _localPart = (at < 0) ? s : s.substring(0, at);
        _domain = (at < 0) ? null : s.substring(at + 1);
    }

    public String getLocalPart()
    {
        return _localPart;
    }

    /**
     * @return the domain, or null for a bare local part such as "postmaster"
     */
    public String getDomain()
    {
        return _domain;
    }

    public boolean isNull()
    {
        return _localPart.length() == 0;
    }

    public ByteString toByteString()
    {
        return ByteString.copyString(toString());
    }

    public String toString()
    {
        return (_domain == null) ? _localPart : _localPart + "@" + _domain;
    }

    public boolean equals(Object o)
    {
        return (o instanceof SmtpAddress) && toString().equalsIgnoreCase(o.toString());
    }

    public int hashCode()
    {
        return toString().toLowerCase().hashCode();
    }
}
