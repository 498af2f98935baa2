package com.selmevio.pluto.util;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * This concrete <code>Exception</code> should be used when errors occur
 * retrieving object already existing in the Repositories running under Pluto.
 *
 */
public class RepositoryRetrievalException
    extends RepositoryException
{
    /**
     * Indicates that an attempt to retrieve an object from a Repository was
     * not successful.
     *
     * @param basicType the basic type of the object.
     * @param objectId the id of the <code>Controllable</code> being
     *                 retrieved.
     */
    public RepositoryRetrievalException(String basicType, String objectId)
    {
        // All four constructors format the same two-placeholder message. Here basicType fills the
        // first slot and objectId the second. Nothing is retrieved or checked; the arguments are
        // only formatted.
        super(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.util.util",
            "SERV_FAILED_RETRIEVING_OBJECT_2",
            new Object[]{ basicType, objectId }));
    }


    /**
     * Indicates that an attempt to retrieve an object from a Repository was
     * not successful.
     *
     * @param id the <code>Identity</code> of the <code>Controllable</code>
     *               being retrieved.
     * @param msg the <code>Exception</code> message.
     */
    public RepositoryRetrievalException(Identity id, String msg)
    {
        // id and msg take the slots that basicType and objectId take in the other constructors, so
        // the message reads alike whichever constructor is used.
        super(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.util.util",
            "SERV_FAILED_RETRIEVING_OBJECT_2",
            new Object[]{ id, msg }));
    }


    /**
     * Indicates that an attempt to retrieve an object from a Repository was
     * not successful.
     *
     * @param basicType the basic type of the object.
     * @param objectId the id of the <code>Controllable</code> being
     *                 retrieved.
     * @param t the <code>Throwable</code> thrown as a result of the
     *          retrieval failure.
     */
    public RepositoryRetrievalException(String basicType, String objectId,
        Throwable t)
    {
        // This gives the same message as the two-argument form, with t kept as the cause.
        super(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.util.util", "SERV_FAILED_RETRIEVING_OBJECT_2",
            new Object[] { basicType, objectId }), t);
    }


    /**
     * Indicates that an attempt to retrieve an object from a Repository was
     * not successful.
     *
     * @param id the <code>Identity</code> of the <code>Controllable</code>
     *               being retrieved.
     * @param msg the <code>Exception</code> message.
     * @param t the <code>Throwable</code> thrown as a result of the
     *          retrieval failure.
     */
    public RepositoryRetrievalException(Identity id, String msg, Throwable t)
    {
        super(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.util.util",
            "SERV_FAILED_RETRIEVING_OBJECT_2",
            new Object[]{ id, msg }), t);
    }
}
