/*
 * Wraps a proxy LogMgr in SilentLog and sends it events built by CbeHelper from this class, a
 * message pattern and optional token values. The proxy answers every boolean-returning method with
 * one flag, so all level queries agree. It records the argument array of each call named error and
 * returns null for anything else. The first test checks how SilentLog lays out the error call's
 * arguments, and the second checks that nothing reaches error when the level is off.
 */
package com.ibm.workplace.elearn.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.LogMgr;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A helper-built event goes to the wrapped logger as its message and token values, and only when
 * the wrapped logger has that level on.
 */
public class SilentLogTest
{
    /** The wrapped logger: answers every enabled query with the given flag and records each error call. */
    private static LogMgr recordingLogger(final boolean enabled, final List errorCalls)
    {
        return (LogMgr) Proxy.newProxyInstance(LogMgr.class.getClassLoader(), new Class[] { LogMgr.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    // Any boolean method counts as a level query, whatever its name. Other methods
                    // fall through to the name check.
                    if (method.getReturnType() == boolean.class)
                    {
                        return Boolean.valueOf(enabled);
                    }
                    if (method.getName().equals("error"))
                    {
                        // The whole argument array is kept, so the tests can read each argument by
                        // position.
                        errorCalls.add(args);
                    }
                    return null;
                }
            });
    }

    @Test
    public void errorWithThrowableForwardsMessageAndArguments()
    {
        List calls = new ArrayList();
        Exception cause = new Exception("cause");
        // The second token value is null, to show what form it reaches the logger in.
        new SilentLog(recordingLogger(true, calls)).error(
            new CbeHelper(SilentLogTest.class, "Course {0} not found in {1}", new Object[] { "C-1", null }), cause);

        assertEquals(1, calls.size());
        Object[] args = (Object[]) calls.get(0);
        assertEquals("Course {0} not found in {1}", args[0]);
        // The second argument of the forwarded call is an empty string.
        assertEquals("", args[1]);
        // Token values arrive as strings, so the null second value becomes the text "null".
        assertArrayEquals(new Object[] { "C-1", "null" }, (Object[]) args[2]);
        // The fourth argument is the very Throwable passed to SilentLog, because Exception
        // equality is identity.
        assertEquals(cause, args[3]);
    }

    @Test
    public void errorIsDroppedWhenTheLevelIsOff()
    {
        List calls = new ArrayList();
        new SilentLog(recordingLogger(false, calls)).error(new CbeHelper(SilentLogTest.class, "message"), new Exception());

        // With every level query false, the event is dropped before any error call.
        assertEquals(0, calls.size());
    }
}
