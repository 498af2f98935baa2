/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.dm.service;

public interface DMService {
}
