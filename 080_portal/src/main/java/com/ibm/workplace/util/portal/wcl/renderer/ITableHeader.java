package com.ibm.workplace.util.portal.wcl.renderer;

/**
 * This interface defines a table header. A header is an IPanel and it may include one or more columns/rows.
 */
public interface ITableHeader extends com.ibm.wps.psw.wcl.components.table.ITableHeader {
}
