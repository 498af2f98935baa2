/*
 * Interface the demo proxies implement; each call through them is queued asynchronously.
 */
package com.ibm.workplace.util.async.test;

public interface IAsyncTest {
    public void printCurrentThread();
    public void produceError()throws Exception;
    public String getCurrentThread();
}
