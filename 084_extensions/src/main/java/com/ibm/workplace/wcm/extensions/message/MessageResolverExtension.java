package com.ibm.workplace.wcm.extensions.message;

import com.ibm.portal.Localized;

/**
 * An extension to resolve a {@link Message} to a user visible message.
 */
public interface MessageResolverExtension {
    /**
     * Indicates whether the given message can be resolved by this
     * extension. If it returns true, <code>resolve</code> can be called to resolve this message.
     * 
     * @param msg    The message to check.
     * @return       Whether the message is resolvable by this extension.
     */
    public boolean canResolve(Message msg);


    /**
     * Resolves the supplied message and returns an end-user visible message thereof.
     * 
     * @param msg    The message to resolve.
     * @return       Returns the resolved {@link com.ibm.portal.Localized} value.
     *               
     * @see			 Localized
     */
    public Localized resolve(Message msg);
}
