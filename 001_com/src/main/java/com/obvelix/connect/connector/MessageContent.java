package com.obvelix.connect.connector;

/**
 * <p>This interface should be implemented by any object that
 * is intended to be the contents of a Message.  A message
 * returns a MessageContent object, which can be a streamed
 * input from a file, a String, or anything else.
 *
 */
public interface MessageContent
{
    /**
     * <p>Returns the content as a block of bytes.
     * @return The output of the message content.
     */
    public byte[] output();

    /**
     * Returns true if this message contains dynamic content.
     * This information may be used as a flag by connectors
     * to add extra processing to messages before sending
     * them.
     *
     * @return true if this message contains dynamic content.
     */
    public boolean containsDynamicContent();
}
