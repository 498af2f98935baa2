/*
 * Describes one permission by oid, name, description and a numeric permissionID. The strings start
 * as null and the int as 0, and the setters accept any value.
 */
package com.ibm.workplace.learning.lms.data.permission;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A permission of the learning server.
 */
public class Permission extends BaseLearningDataObject {

    private String oid;
    private String name;
    private String description;
    /**
     * An int kept apart from oid. Since an unset value reads 0, a caller cannot tell a never-set
     * id from an id of 0.
     */
    private int permissionID;

    /**
     * Default constructor
     */
    public Permission() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPermissionID() {
        return permissionID;
    }

    public void setPermissionID(int permissionID) {
        this.permissionID = permissionID;
    }
}
