/*
 * Times a billion reads through a DoubleCheckedLockingInitialiser against a billion calls to a
 * synchronized lazy getter, and prints each elapsed time in milliseconds.
 */
package com.ibm.workplace.wcm.util;

import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;

public class TestClass {
    /**
     * Set by the first getVariable2 call and read or written only while holding that method's
     * lock.
     */
    static String s_variable2 = null;

    private static DoubleCheckedLockingInitialiser<String> s_variableInitialiser =
       new DoubleCheckedLockingInitialiser<String>() {
           @Override
           public String init() {
               return new String ("Test");
           }
        };


    public static void main(String[] args) {
        long start = System.currentTimeMillis();

        for (long i=0; i<1000000000; i++) {
            String val = s_variableInitialiser.get();
        }

        long time = System.currentTimeMillis() - start;
        System.out.println("Time for double checked lock: " + time + " ms");
        // The clock restarts here so the second timing leaves out the first loop.
        start = System.currentTimeMillis();

        for (long i=0; i<1000000000; i++) {
            String val2 = TestClass.getVariable2();
        }
        time = System.currentTimeMillis() - start;
        System.out.println("Time for synchronized method: " + time + " ms");
    }

    /**
     * Every call takes the TestClass class lock, even after the value exists.
     */
    private static synchronized String getVariable2() {
        if (s_variable2 == null) {
            s_variable2 = new String("Test");
        }
        return s_variable2;
    }


}
