/* Stand-in for the personalization server's web-content resource type (no public artifact): a content
   item as a personalization resource. */
package com.ibm.websphere.personalization.extension;

public interface IWcmContentResource {

    public Object get(String key);

    /** The repository node of the item (a javax.jcr.Node). */
    public Object getNode();
}
