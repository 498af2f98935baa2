/* Stand-in for the application server's messaging-engine administration type (no public artifact): called members only. */
package com.ibm.ws.sib.admin;

public interface Controllable {
}
