package com.ibm.workplace.util.lightpersist;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class holds information about a single transaction.
 */
class TransactionInfo {
    String _name;  // name of thread that started transaction, for information only
    String _stack; // stack string that originated the transaction, for information only
    long _start;   // start time for transaction
    ArrayList _annotations = new ArrayList(); // list of annotations

    TransactionInfo() {
        _name = Thread.currentThread().getName();
        _start = System.currentTimeMillis();

        // generate a stack string manually
        try {
            // Throwing and catching is only a way to capture the current stack as text. The cost
            // is paid only when TransactionTracker has debugging on.
            throw new Exception("TransactionTacker - Transaction Info");
        } catch (Exception e) {
            ByteArrayOutputStream bs = new ByteArrayOutputStream(1000);
            PrintStream ps = new PrintStream(bs); // we know bs doesn't throw so we can ignore ps
            e.printStackTrace(ps);
            _stack = bs.toString();
        }
    }

    // return the age of the transaction.
    long age() {
        // Age is in milliseconds since construction.
        return System.currentTimeMillis() - _start; 
    }

    // adds an annotation to the list
    void annotate(String s) {
        // The list is not synchronized. TransactionTracker calls this only from its synchronized
        // annotate().
        _annotations.add(s);
    }

    // override toString() so we can dump everything.
    public String toString() {
        StringBuffer sb = new StringBuffer(1000);
        sb.append("Thread:");
        sb.append(_name);
        sb.append("\nAge:");
        sb.append(age());
        sb.append("\nStack:");
        sb.append(_stack);
        sb.append("\n");

        // Annotations follow "Actions:" with no separator before the first one, then one per line.
        sb.append("\nActions:");
        Iterator itr = _annotations.iterator();
        while (itr.hasNext()) {
            String s = (String)itr.next();
            sb.append(s);
            sb.append("\n");
        }
        
        return sb.toString();
    }
}
