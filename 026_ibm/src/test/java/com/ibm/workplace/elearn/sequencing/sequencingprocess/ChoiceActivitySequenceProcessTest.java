package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A choice of an activity that has no sequencing rules, going back, under a parent whose control
 * mode is forward only.
 */
public class ChoiceActivitySequenceProcessTest
{
    /** An activity answering the named getters, the others with null. */
    private static Activity activity(final Map answers)
    {
        return (Activity) Proxy.newProxyInstance(Activity.class.getClassLoader(), new Class[] { Activity.class }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                return answers.get(method.getName());
            }
        });
    }

    @Test
    public void backwardChoiceUnderAForwardOnlyParentIsDenied() throws Exception
    {
        Map parent = new HashMap();
        parent.put("isControlModeForwardOnly", Boolean.TRUE);
        Map child = new HashMap();
        child.put("getParent", activity(parent));
        try
        {
            ChoiceActivitySequenceProcess.execute(activity(child), false);
            fail();
        }
        catch (SequencingException e)
        {
        }
        // going forward the parent's mode allows it
        ChoiceActivitySequenceProcess.execute(activity(child), true);
    }
}
