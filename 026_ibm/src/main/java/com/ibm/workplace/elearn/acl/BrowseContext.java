package com.ibm.workplace.elearn.acl;

import java.util.Date;
import java.util.List;

/**
 * Gives the domain, root nodes, create date and access level.
 */
public interface BrowseContext
{
  /** Get the domain for this context */
  String getDomain();

  /** Get the root nodes of this context */
  List getRootNodes();

  /** Get the create date. */
  Date getCreateDate();

  /** Get the access level */
  int getAccessLevel();
}
