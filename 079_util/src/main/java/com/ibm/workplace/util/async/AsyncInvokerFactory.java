/*
 * Hands out one shared AsyncInvoker, so every caller queues onto the same single worker thread.
 */
package com.ibm.workplace.util.async;

public class AsyncInvokerFactory {

    public static AsyncInvokerFactory INSTANCE = new AsyncInvokerFactory();

    private static AsyncInvoker s_asyncInvoker = new AsyncInvoker();

    protected AsyncInvokerFactory() {
        super();
    }

    public AsyncInvoker create() {
        return s_asyncInvoker;
    }

}
