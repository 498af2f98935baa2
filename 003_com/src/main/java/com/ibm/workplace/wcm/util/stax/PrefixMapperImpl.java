/*
 * Keeps a two-way mapping between namespace URIs and prefixes in two hash maps, preloaded with
 * five namespaces, plus an optional default URI. register writes both maps, so registering an
 * existing prefix or URI again overwrites the earlier pairing in one direction only. getPrefix
 * turns a null namespace, an empty one or the marker namespace into the default's prefix, or into
 * an empty string when the default is hidden.
 */
package com.ibm.workplace.wcm.util.stax;

import java.util.HashMap;
import java.util.Map;

public class PrefixMapperImpl implements PrefixMapper
{
    private Map<String, String> prefixes = new HashMap<String, String>();
    private Map<String, String> uris = new HashMap<String, String>();
    private String defaultUri;
    private static final String DEFAULT_DEFAULT = "##default";
    private boolean hideDefault;

    public PrefixMapperImpl()
    {
        register("http://www.w3.org/2005/Atom", "atom");
        register("http://www.w3.org/2007/app", "app");
        register("http://www.ibm.com/xmlns/wcm/8.0", "wcm");
        register("http://www.w3.org/2001/XMLSchema", "xs");
        register("http://www.w3.org/XML/1998/namespace", "xml");
    }

    @Override
    public void setDefault(String p_uri, boolean p_hideDefault)
    {
        // The default must already be registered so that getPrefix can find its prefix; an unknown
        // URI throws here before any field changes.
        if (!prefixes.containsKey(p_uri))
        {
            throw new IllegalArgumentException("uri is not registered");
        }
        this.defaultUri = p_uri;
        this.hideDefault = p_hideDefault;
    }
    
    @Override
    public boolean isDefault(String p_uri)
    {
        // The argument is the receiver, so a null URI throws NullPointerException; getPrefix tests
        // for null first to avoid this.
        return p_uri.equals(defaultUri);
    }

    @Override
    public void register(String p_namespace, String p_prefix)
    {
        prefixes.put(p_namespace, p_prefix);
        uris.put(p_prefix, p_namespace);
    }

    @Override
    public String getPrefix(String p_namespace)
    {
        // Check for unspecified namespace...
        if (hideDefault && (p_namespace == null || isDefault(p_namespace) || p_namespace.equals("")))
        {
            return "";
        }

        // When the default is hidden these cases have already returned above; otherwise an empty
        // string is returned if no prefix is found for the default.
        if ((p_namespace == null || p_namespace.equals(DEFAULT_DEFAULT) || p_namespace.equals("")))
        {
            String defaultPrefix = prefixes.get(defaultUri);
            return defaultPrefix == null ? "" : defaultPrefix;
        }
        // A namespace that was never registered yields null.
        return prefixes.get(p_namespace);
    }

    @Override
    public String getUri(String p_prefix)
    {
        return uris.get(p_prefix);
    }

    @Override
    public String getDefaultUri()
    {
        return defaultUri;
    }

}
