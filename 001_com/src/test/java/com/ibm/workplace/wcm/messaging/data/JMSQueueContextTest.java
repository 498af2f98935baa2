/*
 * Checks, on the embedded JMS broker bound before the class and unbound after it, that a queue
 * context built with `false` and `null` reports itself available and returns the same
 * `QueueSender` on repeated `getSender` calls.
 */
package com.ibm.workplace.wcm.messaging.data;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelix.connect.ConnectStartTest;

import javax.jms.QueueSender;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The queue context on the embedded JMS broker, bound in JNDI as the webapp binds it.
 */
public class JMSQueueContextTest
{
    @BeforeClass
    public static void bind() throws Exception
    {
        ConnectStartTest.bind();
    }

    @AfterClass
    public static void unbind()
    {
        ConnectStartTest.unbind();
    }

    @Test
    public void repeatedSendsShareOneSender() throws Exception
    {
        JMSQueueContext context = new JMSQueueContext(false, null);
        try
        {
            assertTrue(context.isAvailable());
            QueueSender sender = context.getSender();

            assertSame(sender, context.getSender());
        }
        finally
        {
            // Runs even when an assertion fails, so the context's resources are always cleared.
            context.clearAll();
        }
    }
}
