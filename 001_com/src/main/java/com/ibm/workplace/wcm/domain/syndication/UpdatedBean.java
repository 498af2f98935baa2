package com.ibm.workplace.wcm.domain.syndication;

import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;

/**
 * An item that syndication updated.
 */
@XSComplex(namespace = Namespaces.Uri.WCM)
public class UpdatedBean extends ChangeBean
{
}
