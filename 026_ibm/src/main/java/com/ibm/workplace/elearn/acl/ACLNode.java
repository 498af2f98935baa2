package com.ibm.workplace.elearn.acl;

/**
 * ACLNode is the interface to of entities, which can be administrated through 
 * ACL objects.
 */
public interface ACLNode
{
  /** Apply ACL object on nodes, who are below the Node which is administrated
      by the ACL */
  int SCOPE_ALLCHILD = 1;

  /** Apply ACL object on nodes, who are direct/ immediate childs of the node */
  int SCOPE_IMMEDCHILD = 2;

  /** Apply ACL object only on the object, for which it was created  */
  int SCOPE_THISONLY = 3;

  /** Get internal OID of an ACLNode. */
  String getNodeOid();

  /** Get the node position of an ACLNode. */
  String getNodePosition();

  /** Get the ACL scope */
  int getScope();
}
