package com.ibm.learning.lcms.metadata.service;

import com.ibm.workplace.elearn.model.MetaDataBean;

/**
 * The MetadataRestAction interface defines methods for retrieving all
 * metadata-related action information for the metadata REST service.
 *
 */
public interface MetadataRestAction {
    /** Constant specifying "all" resource type. */
    public static final String RESOURCE_URI_ALL = "all";

    /** Constant specifying default resource URI. */
    public static final String DEFAULT_RESOURCE_URI = RESOURCE_URI_ALL;

    /** Constants specifying HTTP PUT action. */
    public static final String METHOD_PUT = "PUT";

    /** Constants specifying HTTP HEAD action. */
    public static final String METHOD_HEAD = "HEAD";

    /** Constants specifying HTTP GET action. */
    public static final String METHOD_GET = "GET";

    /** Constants specifying HTTP POST action. */
    public static final String METHOD_POST = "POST";

    /** Constants specifying HTTP DELETE action. */
    public static final String METHOD_DELETE = "DELETE";

    /** Constant String specifying the default method for REST calls. */
    public static final String DEFAULT_METHOD = METHOD_GET;

    /**
     * Get the action debug information for this action.
     *
     * @return The action debug information string associated with this action,
     *         if any exists.
     */
    public abstract String getDebugInformation();

    /**
     * Get the metadata resource URI portion of the REST action.
     *
     * @return The metadata resource URI portion of the REST action.
     */
    public abstract String getMetadataResourceUri();

    /**
     * Get the metadata resource URI, given the metadata bean argument.
     *
     * @param bean
     *            A MetaDataBean value representing the metadata used as input
     *            to generate the URI.
     *
     * @return The URI string associated with the metadata bean argument.
     */
    public abstract String getMetadataResourceUri(MetaDataBean bean);

    /**
     * Get the HTTP method portion of the REST action: "PUT", "HEAD", "GET",
     * "POST", "DELETE".
     *
     * @return The HTTP method portion of the REST action.
     */
    public abstract String getMethod();

    /**
     * Get the flag for determining whether the caller has requested that
     * debugging action information be returned to it.
     *
     * @return True if the caller has requested that debugging action
     *         information be returned, false otherwise.
     */
    public abstract boolean getOutputDebugInformation();
}
