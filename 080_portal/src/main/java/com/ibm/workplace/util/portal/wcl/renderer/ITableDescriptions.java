/*
 * Portal table descriptions interface re-exported under this package's name.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

public interface ITableDescriptions extends com.ibm.wps.psw.wcl.components.table.ITableDescriptions {
}
