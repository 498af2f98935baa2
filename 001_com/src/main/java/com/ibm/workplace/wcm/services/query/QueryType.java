package com.ibm.workplace.wcm.services.query;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class contains all of the different types of objects that may be
 * queried for and returned from query results.
 */

@XmlRootElement
@XmlEnum
public enum QueryType {
	/*
	 * WCM_OBJECT query result value type is a WCM Object
	 */
	WCM_OBJECT,
	/*
	 * IDENTITY_REFERENCE query result value type is IdentityReference
	 */
	IDENTITY_REFERENCE,
	/*
	 * IDENTITY_STRING query result value type is a UUID string
	 */
	IDENTITY_STRING,
	/*
	 * OBJECT_SUMMARY query result value type is ObjectSummary
	 */
	OBJECT_SUMMARY,
	
	/*
	 * NODE query result value type is JCR Node
	 */
	NODE
}
