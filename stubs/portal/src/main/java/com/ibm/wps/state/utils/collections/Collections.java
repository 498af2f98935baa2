/* Stand-in for the portal server's collection helpers of the state handling (no public artifact). */
package com.ibm.wps.state.utils.collections;

import java.util.HashMap;

public class Collections {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }
}
