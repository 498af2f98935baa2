/*
 * Manual console demo of the async utilities: it calls static methods directly through the shared
 * invoker, wraps instances in async proxies, and polls futures every 100 ms until they complete.
 * Each demo prints the calling thread's name next to the worker's so the hand-off is visible, and
 * main runs the four demos in sequence.
 */
package com.ibm.workplace.util.async.test;

import com.ibm.workplace.util.async.AsyncFuture;
import com.ibm.workplace.util.async.AsyncInvokerFactory;
import com.ibm.workplace.util.async.AsyncProxyFactory;
import com.ibm.workplace.util.async.IAsyncProxy;

import java.lang.reflect.Method;

public class AsyncTest implements IAsyncTest {
    /**
     * Label printed with each thread name to tell instances apart.
     */
    String object;

    public AsyncTest(String object) {
        super();
        this.object = object;
    }

    public void printCurrentThread() {
        System.out.println("Async:" + object + ":" + " " + Thread.currentThread().getName());
    }

    public String getCurrentThread() {
        return "returned Async:" + object + ":" + " " + Thread.currentThread().getName();
    }

    public void produceError() throws Exception {
        throw new Exception("something bad");
    }

    public static void staticPrintCurrentThread() {
        System.out.println("Async:<static>: " + Thread.currentThread().getName());
    }

    public static String staticPrintCurrentThread2() {
        return "returned Async:<static>: " + Thread.currentThread().getName();
    }

    public static void testInvoker() {
        try {
            // A null parameter-type array means no parameters; the target is static, so the null
            // receiver passed below is ignored by Method.invoke.
            Method m = (asyncTestClass == null ? (asyncTestClass = loadClass("com.ibm.workplace.util.async.test.AsyncTest")) : asyncTestClass).getMethod("staticPrintCurrentThread", null);
            for (int i = 0; i < 5; i++) {
                System.out.println("sync:<static>: " + Thread.currentThread().getName());
                AsyncFuture future = AsyncInvokerFactory.INSTANCE.create().invokeAsync(
                        null /* object */, m, new Object[0]);
                // Waiting for completion before the next pass keeps each sync line next to its
                // async line.
                while (!future.isComplete())
                    Thread.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Method m = (asyncTestClass == null ? (asyncTestClass = loadClass("com.ibm.workplace.util.async.test.AsyncTest")) : asyncTestClass).getMethod("staticPrintCurrentThread2", null);
            for (int i = 0; i < 5; i++) {
                AsyncFuture future = AsyncInvokerFactory.INSTANCE.create().invokeAsync(
                        null /* object */, m, new Object[0]);
                while (!future.isComplete())
                    Thread.sleep(100);
                // Reading the result twice gives the same string, because the future keeps it
                // after completion.
                System.out.println(future.getResult());
                System.out.println(future.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void testProxy() {
        IAsyncTest o1 = (IAsyncTest) AsyncProxyFactory.INSTANCE.create(
                iAsyncTestClass == null ? (iAsyncTestClass = loadClass("com.ibm.workplace.util.async.test.IAsyncTest")) : iAsyncTestClass,
                new AsyncTest("testProxy1_1"));
        IAsyncTest o2 = (IAsyncTest) AsyncProxyFactory.INSTANCE.create(
                iAsyncTestClass == null ? (iAsyncTestClass = loadClass("com.ibm.workplace.util.async.test.IAsyncTest")) : iAsyncTestClass,
                new AsyncTest("testProxy1_2"));
        // Calls through both proxies return immediately and land in the one shared queue, so their
        // prints come from the same worker thread in call order, while the sync line prints on the
        // caller's thread.
        for (int i = 0; i < 5; i++) {
            o1.printCurrentThread();
            o2.printCurrentThread();
            System.out.println("Sync: " + Thread.currentThread().getName());
        }
        try {
            // The exception is thrown on the worker thread, not here; with the default writeErrors
            // it is stored in the future and its stack trace is printed there.
            o2.produceError();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Printed without waiting for the queued calls.
        System.out.println("done");
    }

    public static void testProxy2() {
        IAsyncTest o1 = (IAsyncTest) AsyncProxyFactory.INSTANCE.create(
                iAsyncTestClass == null ? (iAsyncTestClass = loadClass("com.ibm.workplace.util.async.test.IAsyncTest")) : iAsyncTestClass,
                new AsyncTest("testProxy2_1"));
        try {
            for (int i = 0; i < 5; i++) {
                // The proxy returns null for the queued call, so the string is read from the
                // future instead.
                o1.getCurrentThread();
                AsyncFuture future = ((IAsyncProxy) o1).getLastAsyncFuture();
                while (!future.isComplete())
                    Thread.sleep(100);
                System.out.println(future.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void testProxy3() {
        IAsyncTest o1 = (IAsyncTest) AsyncProxyFactory.INSTANCE.create(
                iAsyncTestClass == null ? (iAsyncTestClass = loadClass("com.ibm.workplace.util.async.test.IAsyncTest")) : iAsyncTestClass,
                new AsyncTest("testProxy3_1"));
        try {
            for (int i = 0; i < 5; i++) {
                o1.produceError();
                AsyncFuture future = ((IAsyncProxy) o1).getLastAsyncFuture();
                while (!future.isComplete())
                    Thread.sleep(100);
                // The result stays null because the call threw; getException then shows the
                // unwrapped Exception rather than an InvocationTargetException.
                System.out.println(future.getResult());
                System.out.println(future.getException());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * testProxy returns before its queued calls finish, so its output can interleave with that of
     * testInvoker.
     */
    public static void main(String[] args) {
        testProxy();
        testInvoker();
        testProxy2();
        testProxy3();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Cache Class objects looked up lazily through loadClass.
     */
    static Class asyncTestClass;
    static Class iAsyncTestClass;
}
