package com.ibm.workplace.wcm.util.stax;

/**
 * Interface for looking up the prefix or URI for a given namespace or prefix respectively.
 */
public interface PrefixMapper
{
    /**
     * Set the default URI for this schema.  The URI should 
     * already be registered when this method is called.
     *  
     * @param p_uri The URI to use as the default namespace
     * @param p_hideDefault False if the default URI/namespace should have an explicit prefix, true if it should be implied
     */
    void setDefault(String p_uri, boolean p_hideDefault);
    
    /**
     * @return True if this URI represents the default namespace, false otherwise
     */
    boolean isDefault(String p_uri);
    
    /**
     * Register the given namespace and prefix
     *
     * @param p_namespace
     * @param p_prefix
     */
    void register(String p_namespace, String p_prefix);

    /**
     * Get the prefix for the given namespace.
     *
     * @param p_namespace
     * @return The prefix for this namespace, or the empty string for the default namespace
     */
    String getPrefix(String p_namespace);

    /**
     * Get the namespace for the given <code>prefix</code>
     *
     * @param p_prefix
     * @return The namespace for this prefix, or null if no namespace is registered
     */
    String getUri(String p_prefix);

    /**
     * @return The URI for the default namespace, or null if no default has been set
     */
    String getDefaultUri();
}
