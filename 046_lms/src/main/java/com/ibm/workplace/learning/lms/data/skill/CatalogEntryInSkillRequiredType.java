/*
 * Each required-type constant registers itself by its string value in a shared map, and fromValue
 * turns a stored string back into that same instance. Because only one instance exists per value,
 * equality by identity works.
 */
package com.ibm.workplace.learning.lms.data.skill;

import java.util.HashMap;

public class CatalogEntryInSkillRequiredType {

    private String value;

    /**
     * Must be declared before the constants below, because static fields initialize in textual
     * order and each constructor puts into this map; declared later, it would still be null then.
     */
    private static HashMap table = new HashMap();

    public static final String _AUTOENROLL = "AUTOENROLL";
    public static final String _RECOMMEND = "RECOMMEND";
    public static final String _PLAN = "PLAN";
    public static final String _UNKNOWN = "UNKNOWN";

    /**
     * A second instance built with an existing value would replace the earlier one in the map.
     */
    protected CatalogEntryInSkillRequiredType(String value) {
        this.value = value;
        table.put(this.value, this);
    }
    public static final CatalogEntryInSkillRequiredType REQUIRED_TYPE_AUTOENROLL = new CatalogEntryInSkillRequiredType(_AUTOENROLL);
    public static final CatalogEntryInSkillRequiredType REQUIRED_TYPE_RECOMMEND = new CatalogEntryInSkillRequiredType(_RECOMMEND);
    public static final CatalogEntryInSkillRequiredType REQUIRED_TYPE_PLAN = new CatalogEntryInSkillRequiredType(_PLAN);
    public static final CatalogEntryInSkillRequiredType REQUIRED_TYPE_UNKNOWN = new CatalogEntryInSkillRequiredType(_UNKNOWN);

    public String getValue() {
        return value;
    }

    /**
     * Lookup is exact and case-sensitive: "PLAN" gives REQUIRED_TYPE_PLAN, while "plan", an
     * unregistered string or null finds nothing and throws IllegalStateException.
     */
    public static CatalogEntryInSkillRequiredType fromValue(String value) throws IllegalStateException {
        CatalogEntryInSkillRequiredType proficiencyLevel = (CatalogEntryInSkillRequiredType)table.get(value);
        if (proficiencyLevel == null) {
            throw new IllegalStateException();
        }
        return proficiencyLevel;
    }

    public static CatalogEntryInSkillRequiredType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        return (obj == this);
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return value;
    }
}
