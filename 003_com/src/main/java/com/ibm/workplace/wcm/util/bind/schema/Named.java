/*
 * Exposes a namespace and a local name for qualified items.
 */
package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Uri;

public interface Named
{
    public Uri getNamespace();

    public Name getName();
}
