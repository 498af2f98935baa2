/* Stand-in for the portal's content operations registry (no public artifact): the context an operation
   runs in. Called members only. */
package com.ibm.content.operations.registry.api;

public interface Context {
    /** The value the context holds under the name, or null. */
    Object get(String name);
}
