/* Stand-in for the application server's java: name space of a component. */
package com.ibm.ws.naming.java;

public class javaNameSpace {
}
