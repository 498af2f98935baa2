/*
 * Runs real processes through ProcessExec, the first one through sh, so the test needs a Unix-like
 * shell.
 */
package com.ibm.workplace.util;

import java.io.StringWriter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A command run past its execution timeout, or waited for by an interrupted thread.
 */
public class ProcessExecTest
{
    @Test
    public void aProcessPastTheTimeoutIsEnded() throws Exception
    {
        StringWriter out = new StringWriter();
        ProcessExec exec = new ProcessExec(new String[] { "sh", "-c", "sleep 1; echo late" });
        exec.setExecutionTimeout(200);
        exec.setOutputWriter(out);

        // The command sleeps one second, well past the 200 ms timeout; waiting 1500 ms more shows
        // the echo never reached the writer, because the process was ended.
        assertEquals(ProcessExec.PROCESS_TIMEOUT, exec.run());
        Thread.sleep(1500);
        assertEquals("", out.toString());
    }

    @Test
    public void anInterruptedWaitIsNoSuccess()
    {
        // With the interrupt flag already set, the wait for even a trivial command must report
        // PROCESS_TIMEOUT.
        Thread.currentThread().interrupt();

        assertEquals(ProcessExec.PROCESS_TIMEOUT, new ProcessExec("true").run());
    }
}
