package com.ibm.workplace.util.async;

/**
 * Added to every async proxy. Its methods bypass the queue and run on the caller's thread.
 */
public interface IAsyncProxy {
    /**
     * Returns the future of the last asynchronous invocation made through
     * this proxy.
     */
    public AsyncFuture getLastAsyncFuture();

}
