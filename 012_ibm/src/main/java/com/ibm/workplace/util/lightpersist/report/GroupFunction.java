/*
 * Defines the fixed set of aggregate functions a report grouping can apply, each registered under
 * one shared enum class and identified by its lowercase name.
 */
package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.Enum;
import com.ibm.workplace.util.EnumClass;

/* package */
/**
 * Description of functions that can be applied to data in
 * a grouping operation.
 */
class GroupFunction extends Enum {
	/**
	 * This must stay declared above the constants, because static fields initialize in order and
	 * each constant passes it to the superclass constructor.
	 */
	private static final EnumClass _class = new EnumClass("GroupFunction");
	public static final GroupFunction COUNT     = new GroupFunction("count");
	public static final GroupFunction COUNT_BIG = new GroupFunction("count_big");
	public static final GroupFunction SUM       = new GroupFunction("sum");
	public static final GroupFunction MIN       = new GroupFunction("min");
	public static final GroupFunction MAX       = new GroupFunction("max");
	public static final GroupFunction AVG       = new GroupFunction("avg");
	public static final GroupFunction VARIANCE  = new GroupFunction("variance");
	public static final GroupFunction STDEV     = new GroupFunction("stdev");
	public static final GroupFunction GROUPING  = new GroupFunction("grouping");
	public GroupFunction(String name) { super(_class, name); }
	/**
	 * Prints the registered name, so SUM prints "sum".
	 */
	public String toString() { return getName(); }
}
