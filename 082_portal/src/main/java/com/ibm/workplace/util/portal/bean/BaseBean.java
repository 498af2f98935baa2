/*
 * Empty common superclass shared by the list, list entry and URL beans.
 */
package com.ibm.workplace.util.portal.bean;

public class BaseBean {

}
