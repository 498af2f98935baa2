/*
 * Reports a render failure as a PlutoException, passing the message and any nested cause to the
 * superclass.
 */
package com.selmevio.pluto.renderer;

import com.selmevio.pluto.PlutoException;

public class RenderException extends PlutoException
{
    public RenderException(String msg) {
        super(msg);
    }

    public RenderException(String msg,
                           Throwable nestedExc) {
        super(msg, nestedExc);
    }
}
