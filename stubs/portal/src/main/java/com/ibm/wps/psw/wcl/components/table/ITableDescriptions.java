/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.components.table;

/** A table model with descriptions of its rows. */
public interface ITableDescriptions {
}
