/*
 * Supplies a List through getList; implementors define its contents.
 */
package com.ibm.workplace.elearn.action.search;

import java.util.List;

public interface QueryModifier {
	public List getList();
}
