/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public interface CMBBaseConstant {
}
