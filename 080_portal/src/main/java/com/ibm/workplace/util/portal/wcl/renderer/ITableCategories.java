package com.ibm.workplace.util.portal.wcl.renderer;

/**
 * This interface defines a categories panel. A categories panel is used to store sets
 * of categories or values that act as headings to the corresponding column or row sets in a layout table.
 */
public interface ITableCategories extends com.ibm.wps.psw.wcl.components.table.ITableCategories {
}
