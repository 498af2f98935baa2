/* Stand-in for the portal's access-control principal (no public artifact): the user or group that
   access-control checks are made for. The callers only hand it on. */
package com.ibm.wps.ac;

public interface ACPrincipal {
}
