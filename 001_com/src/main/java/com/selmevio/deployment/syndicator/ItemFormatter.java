package com.selmevio.deployment.syndicator;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * Base class for xml formatters producing documents representing Content
 * Versions
 */
public abstract class ItemFormatter implements Serializable
{
    protected ItemFormatter() {}

    /**
     * Takes a PersistencyConstructorArgument and ignores it, so subclasses with a constructor of
     * that shape have a super constructor to chain to.
     */
    protected ItemFormatter(PersistencyConstructorArgument p)
    {
    }

    /**
     * Get the name of the formatter
     * @return String
     */
    public abstract String getName();

    /**
     * This is the method that does the actual formatting
     *
     * @return ByteArrayOutputStream
     * @param item
     * @throws FormattingException
     */
    public abstract ByteArrayOutputStream formatDocument (Object item) throws FormattingException;
}
