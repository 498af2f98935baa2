/*
 * Declares two string getters that expose a node's oid and its position.
 */
package com.ibm.workplace.elearn.action;

public interface ACLWizard
{	
	String getNodeOid();
	String getNodePosition();
}
