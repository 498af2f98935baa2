package com.ibm.workplace.wcm.exception;

/**
 * Throws any exception, checked ones included, without declaring it: the privileged actions use
 * it to hand on the exception their action raised, unwrapped.
 */
public final class SneakyThrower
{
    private SneakyThrower()
    {
    }

    public static void sneakyThrow(Throwable t)
    {
        SneakyThrower.<RuntimeException>throwAs(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable t) throws T
    {
        throw (T) t;
    }
}
