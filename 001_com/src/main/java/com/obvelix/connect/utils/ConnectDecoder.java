package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Decodes the URL encoded names and values of a request parsed from a query
 * string.
 */
public class ConnectDecoder
{
    private static final Logger s_log = WCMLogger.getLogger(ConnectDecoder.class);

    /**
     * When decoding is switched on, replaces every name and value of the
     * request by its URL decoded form, read in the configured default
     * encoding (UTF-8 when none is set). A name or value that is not validly
     * encoded is kept as it is.
     *
     * @param request the request to decode in place
     * @param useConnectDecoder true to decode, false to leave the request as it is
     * @return the request as a query string
     */
    public static String decode(ConnectRequest request, boolean useConnectDecoder)
    {
        if (request == null)
            return null;

        if (useConnectDecoder)
        {
            String encoding = Connect.getAppConfig().getString(ConfigKeys.DEFAULT_ENCODING, "UTF-8");
            Object[] keys = request.keySet().toArray();
            ConnectRequest decoded = new ConnectRequest();
            for (int i = 0; i < keys.length; i++)
            {
                Object value = request.get(keys[i]);
                decoded.put(decode(keys[i], encoding),
                            (value instanceof String) ? decode(value, encoding) : value);
            }
            request.clear();
            request.putAll(decoded);
        }

        return request.toString();
    }

    private static Object decode(Object text, String encoding)
    {
        if (!(text instanceof String))
            return text;

        try
        {
            return URLDecoder.decode((String)text, encoding);
        }
        catch (IllegalArgumentException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.fine("ConnectDecoder: not decoding " + text + ": " + e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.fine("ConnectDecoder: unsupported encoding " + encoding);
        }
        return text;
    }
}
