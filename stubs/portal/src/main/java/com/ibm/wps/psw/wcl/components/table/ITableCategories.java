/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.components.table;

/** A table model whose rows can be headed by a category row. */
public interface ITableCategories {
    boolean rowNeedsCategoryHeader(int row);

    String rowCategoryHeader(int row);
}
