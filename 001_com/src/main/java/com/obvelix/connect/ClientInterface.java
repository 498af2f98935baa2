/*
 * Type-safe enumeration of the ways a client calls into Connect: unknown, servlet, bean, tag, form
 * and simple calls. Because the constructor is private, these six constants are the only
 * instances. Each constant passes its display name to EnumeratedType.
 */
package com.obvelix.connect;

import com.obvelix.connect.utils.EnumeratedType;

public final class ClientInterface extends EnumeratedType
{
    /** Unknown interface type. */
    public static final ClientInterface INTERFACE_UNKNOWN = new ClientInterface("Unknown");

    /** Servlet calls */
    public static final ClientInterface INTERFACE_SERVLET = new ClientInterface("Servlet");

    /** JavaBean calls */
    public static final ClientInterface INTERFACE_BEAN = new ClientInterface("Bean");

    /** Tag calls */
    public static final ClientInterface INTERFACE_TAG = new ClientInterface("Tag");

    /** Form Bean calls */
    public static final ClientInterface INTERFACE_FORM = new ClientInterface("Form");

    /** Simpler calls */
    public static final ClientInterface INTERFACE_SIMPLE = new ClientInterface("Simple");

    private ClientInterface(String name)
    {
        super(name);
    }
}
