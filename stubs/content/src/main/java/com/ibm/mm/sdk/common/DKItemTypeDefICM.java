/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKItemTypeDefICM {
    void setName(String name);

    void setVersionControl(short versionControl);

    void setClassification(short classification);

    void addItemTypeRelation(DKItemTypeRelationDefICM relation) throws DKException, Exception;

    void addAttr(DKAttrDefICM attribute) throws DKException, Exception;

    void add() throws DKException, Exception;
}
