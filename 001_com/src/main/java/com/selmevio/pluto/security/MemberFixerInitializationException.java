/*
 * Declares a PlutoException subtype whose two constructors pass a detail message, and optionally a
 * nested cause, unchanged to the superclass.
 */
package com.selmevio.pluto.security;

import com.selmevio.pluto.PlutoException;

/**
 * Simple thrown exception.
 */
public class MemberFixerInitializationException extends PlutoException 
{

    public MemberFixerInitializationException(String message) 
    {
          super(message);
    }

    public MemberFixerInitializationException(String message, Throwable ex) 
    {
          super(message, ex);
    }
}
