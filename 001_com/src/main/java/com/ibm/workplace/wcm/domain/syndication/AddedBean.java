package com.ibm.workplace.wcm.domain.syndication;

import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;

/**
 * An item that syndication added.
 */
@XSComplex(namespace = Namespaces.Uri.WCM)
public class AddedBean extends ChangeBean
{
}
