/*
 * Stands in for the Activity and Progress interfaces with dynamic proxies that answer each call by
 * looking up the method's name in a map. The activity proxy hands back a real LimitConditionsImpl
 * built from a SequencingBean, so the limits pass through the code that reads the stored
 * definition. One bean is checked twice. First an elapsed time inside the activity limit must
 * pass, then one past it must throw.
 */
package com.ibm.workplace.elearn.sequencing.limitconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.delivery.LimitConditionsImpl;
import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Progress;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The limit conditions of a stored sequencing definition, as delivery reads them, checked on an
 * activity's progress.
 */
public class LimitConditionsProcessTest
{
    /** An implementation of the interface answering the named getters, the others with null. */
    private static Object make(Class type, final Map answers)
    {
        // Unmapped methods, including Object methods routed here, get null. A primitive return
        // type left unmapped would make the proxy throw when unboxing.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                return answers.get(method.getName());
            }
        });
    }

    private static Activity activity(SequencingBean sequencing, double elapsed)
    {
        Map progress = new HashMap();
        progress.put("getElapsedDuration", new Double(elapsed));
        Map activity = new HashMap();
        activity.put("getLimitConditions", new LimitConditionsImpl(sequencing));
        activity.put("getProgress", make(Progress.class, progress));
        // Answered explicitly, because a null default cannot be returned should these getters be
        // declared as primitive boolean.
        activity.put("isActive", Boolean.FALSE);
        activity.put("isSuspended", Boolean.FALSE);
        return (Activity) make(Activity.class, activity);
    }

    @Test
    public void activityElapsedLimitIsTheActivitysOwn() throws Exception
    {
        SequencingBean sequencing = new SequencingBean();
        sequencing.setAttemptElapsedLimit(new Double(30));
        // The limits 30 and 120 bracket the two elapsed values: 60 lies between them, and 150 is
        // past both.
        sequencing.setActivityElapsedLimit(new Double(120));
        // 60 is past the attempt's limit but within the activity's
        LimitConditionsProcess.execute(activity(sequencing, 60));
        try
        {
            // 150 exceeds 120, so execute must throw. Reaching fail() means no limit was applied.
            LimitConditionsProcess.execute(activity(sequencing, 150));
            fail();
        }
        catch (SequencingException e)
        {
            // The error type shows which limit tripped: the activity's, even though 150 is also
            // past the attempt's 30.
            assertEquals(SequencingException.ERROR_MAX_ACTIVITY_TIMESPAN, e.getErrorType());
        }
    }
}
