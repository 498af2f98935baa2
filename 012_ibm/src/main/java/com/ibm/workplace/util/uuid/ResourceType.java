/*
 * Defines a fixed, serializable set of resource type constants, each pairing an integer code with
 * a name, and converts between codes, names and the shared instances. The constants are built
 * first during class initialization; then the lookup arrays and the name map are filled from them.
 * fromInt and fromString are the two ways back to a constant, and readResolve routes
 * deserialization through fromInt so each stream-read value becomes one of the shared instances.
 * Equality and hashing depend only on the integer code.
 */
package com.ibm.workplace.util.uuid;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * This class identifies the resource type of a portal resource. ResourceTypes are serializable.
 */
public class ResourceType implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized ResourceType values fail to
     * deserialize with this class.
     */
    private static final long serialVersionUID = 6871878035357486981L;

    /**
     * Public text constant that no logic in this class reads.
     */
    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Identifiers with 1xx starting value
    private static final int WPCP_TYPE_OFFSET = 100;
    /**
     * Code of the first Portal Content Provider type (101), and the base fromInt subtracts to turn
     * a code in that range into an index into PROTECTED_WPCP_TYPES.
     */
    private static final int WPCP_TYPE_OFFSET_1 = WPCP_TYPE_OFFSET + 1;

    // Identifiers with 2xx starting value
    private static final int WCS_TYPE_OFFSET = 200;
    /**
     * Code of the first Commerce Services type (201), subtracted in fromInt to index
     * PROTECTED_WCS_TYPES, so 203 maps to index 2, WCS_PRODUCT.
     */
    private static final int WCS_TYPE_OFFSET_1 = WCS_TYPE_OFFSET + 1;

    /**
     * Each name string serves both as the toString result of its constant and as its key in
     * namesToTypesMap, so renaming one changes what fromString accepts.
     */
    private static final String UNSPECIFIED_NAME = "UNSPECIFIED";
    private static final String VIRTUAL_NAME = "VIRTUAL";
    private static final String WEB_MODULE_NAME = "WEB_MODULE";
    private static final String PORTLET_APPLICATION_DEFINITION_NAME =
            "PORTLET_APPLICATION_DEFINITION";
    private static final String PORTLET_DEFINITION_NAME = "PORTLET_DEFINITION";
    private static final String PORTLET_GROUP_NAME = "PORTLET_GROUP";
    private static final String PORTLET_ENTITY_NAME = "PORTLET_ENTITY";
    private static final String CONTENT_NODE_NAME = "CONTENT_NODE";
    private static final String NAVIGATION_NODE_NAME = "NAVIGATION_NODE";
    private static final String USER_GROUP_NAME = "USER_GROUP";
    private static final String USER_NAME = "USER";
    private static final String COMMUNITY_NAME = "COMMUNITY";
    private static final String CATALOG_SEGMENT_NAME = "CATALOG_SEGMENT";
    private static final String URL_MAPPING_CONTEXT_NAME = "URL_MAPPING_CONTEXT";
    private static final String UDDI_REGISTRY_NAME = "UDDI_REGISTRY";
    private static final String VAULT_SEGMENT_NAME = "VAULT_SEGMENT";
    private static final String VAULT_SLOT_NAME = "VAULT_SLOT";
    private static final String CATEGORY_NAME = "CATEGORY";
    private static final String WSRP_CLIENT_PORTAL_NAME = "WSRP_CLIENT_PORTAL";
    private static final String URL_MAPPING_NAME = "URL_MAPPING";
    private static final String THEME_NAME = "THEME";
    private static final String SKIN_NAME = "SKIN";
    private static final String MARKUP_NAME = "MARKUP";
    private static final String CLIENT_NAME = "CLIENT";
    private static final String PROTECTED_RESOURCE_INFO_NAME = "PROTECTED_RESOURCE_INFO";
    private static final String ACTION_SET_NAME = "ACTION_SET";
    private static final String ROLE_INSTANCE_NAME = "ROLE_INSTANCE";
    private static final String NODE_DESCRIPTOR_NAME = "NODE_DESCRIPTOR";
    private static final String EVENT_HANDLER_NAME = "EVENT_HANDLER";
    private static final String CACHE_NAME = "CACHE";
    private static final String PORTLET_APPLICATION_ENTITY_NAME = "PORTLET_APPLICATION_ENTITY";
    private static final String PORTAL_URL_NAME = "PORTAL_URL";
    private static final String SERVLET_DEFINITION_NAME = "SERVLET_DEFINITION";
    private static final String PORTLET_WIRE_NAME = "PORTLET_WIRE";

    // Portal Content Provider name constants
    private static final String WPCP_PROJECT_NAME = "WPCP_PROJECT";
    private static final String WPCP_RESOURCE_COLLECTION_NAME = "WPCP_RESOURCE_COLLECTION";
    private static final String WPCP_DIRECTORY_NAME = "WPCP_DIRECTORY";
    private static final String WPCP_RESOURCE_NAME = "WPCP_RESOURCE";
    private static final String WPCP_FILE_TYPE_NAME = "WPCP_FILE_TYPE";
    private static final String WPCP_EDITION_NAME = "WPCP_EDITION";

    // Commerce Services name constants
    private static final String WCS_CATALOG_NAME = "WCS_CATALOG";
    private static final String WCS_CATEGORY_NAME = "WCS_CATEGORY";
    private static final String WCS_PRODUCT_NAME = "WCS_PRODUCT";

    /**
     * Used only as the initial capacity of namesToTypesMap; it does not limit how many entries the
     * map can hold.
     */
    private static final int numberOfTypes = 60;

    /**
     * Code -1 sits at index 0 of PORTAL_TYPES, which is why fromInt shifts every portal code by
     * one before indexing.
     */
    public static final ResourceType UNSPECIFIED = new ResourceType(-1, UNSPECIFIED_NAME);

    /**
     * Portal codes run contiguously from 0 to 32, and fromInt relies on each one sitting at array
     * position code + 1 in PORTAL_TYPES; a new portal type needs the next free code and a matching
     * array slot.
     */
    public static final ResourceType VIRTUAL = new ResourceType(0, VIRTUAL_NAME);
    public static final ResourceType WEB_MODULE = new ResourceType(1, WEB_MODULE_NAME);
    public static final ResourceType PORTLET_APPLICATION_DEFINITION =
            new ResourceType(2, PORTLET_APPLICATION_DEFINITION_NAME);
    public static final ResourceType PORTLET_DEFINITION =
            new ResourceType(3, PORTLET_DEFINITION_NAME);
    public static final ResourceType PORTLET_GROUP = new ResourceType(4, PORTLET_GROUP_NAME);
    public static final ResourceType PORTLET_ENTITY = new ResourceType(5, PORTLET_ENTITY_NAME);
    public static final ResourceType CONTENT_NODE = new ResourceType(6, CONTENT_NODE_NAME);
    public static final ResourceType NAVIGATION_NODE = new ResourceType(7, NAVIGATION_NODE_NAME);
    public static final ResourceType USER_GROUP = new ResourceType(8, USER_GROUP_NAME);
    public static final ResourceType USER = new ResourceType(9, USER_NAME);
    public static final ResourceType COMMUNITY = new ResourceType(10, COMMUNITY_NAME);
    public static final ResourceType CATALOG_SEGMENT = new ResourceType(11, CATALOG_SEGMENT_NAME);
    public static final ResourceType URL_MAPPING_CONTEXT =
            new ResourceType(12, URL_MAPPING_CONTEXT_NAME);
    public static final ResourceType UDDI_REGISTRY = new ResourceType(13, UDDI_REGISTRY_NAME);
    public static final ResourceType VAULT_SEGMENT = new ResourceType(14, VAULT_SEGMENT_NAME);
    public static final ResourceType VAULT_SLOT = new ResourceType(15, VAULT_SLOT_NAME);
    public static final ResourceType CATEGORY = new ResourceType(16, CATEGORY_NAME);
    public static final ResourceType WSRP_CLIENT_PORTAL =
            new ResourceType(17, WSRP_CLIENT_PORTAL_NAME);
    public static final ResourceType URL_MAPPING = new ResourceType(18, URL_MAPPING_NAME);
    public static final ResourceType THEME = new ResourceType(19, THEME_NAME);
    public static final ResourceType SKIN = new ResourceType(20, SKIN_NAME);
    public static final ResourceType MARKUP = new ResourceType(21, MARKUP_NAME);
    public static final ResourceType CLIENT = new ResourceType(22, CLIENT_NAME);
    public static final ResourceType PROTECTED_RESOURCE_INFO =
            new ResourceType(23, PROTECTED_RESOURCE_INFO_NAME);
    public static final ResourceType ACTION_SET = new ResourceType(24, ACTION_SET_NAME);
    public static final ResourceType ROLE_INSTANCE = new ResourceType(25, ROLE_INSTANCE_NAME);
    public static final ResourceType NODE_DESCRIPTOR = new ResourceType(26, NODE_DESCRIPTOR_NAME);
    public static final ResourceType EVENT_HANDLER = new ResourceType(27, EVENT_HANDLER_NAME);
    public static final ResourceType CACHE = new ResourceType(28, CACHE_NAME);
    public static final ResourceType PORTLET_APPLICATION_ENTITY =
            new ResourceType(29, PORTLET_APPLICATION_ENTITY_NAME);
    public static final ResourceType PORTAL_URL = new ResourceType(30, PORTAL_URL_NAME);
    public static final ResourceType SERVLET_DEFINITION =
            new ResourceType(31, SERVLET_DEFINITION_NAME);
    public static final ResourceType PORTLET_WIRE = new ResourceType(32, PORTLET_WIRE_NAME);

    // Portal Content Provider resource types
    public static final ResourceType WPCP_PROJECT = new ResourceType(WPCP_TYPE_OFFSET_1,
            WPCP_PROJECT_NAME);
    /**
     * Codes 101 to 105 must stay contiguous and in the same order as PROTECTED_WPCP_TYPES, because
     * fromInt finds them by position rather than by searching.
     */
    public static final ResourceType WPCP_RESOURCE_COLLECTION = new ResourceType(
            WPCP_TYPE_OFFSET + 2, WPCP_RESOURCE_COLLECTION_NAME);
    public static final ResourceType WPCP_DIRECTORY = new ResourceType(WPCP_TYPE_OFFSET + 3,
            WPCP_DIRECTORY_NAME);
    public static final ResourceType WPCP_RESOURCE = new ResourceType(WPCP_TYPE_OFFSET + 4,
            WPCP_RESOURCE_NAME);
    public static final ResourceType WPCP_EDITION = new ResourceType(WPCP_TYPE_OFFSET + 5,
            WPCP_EDITION_NAME);

    // Commerce Services Resource Types
    public static final ResourceType WCS_CATALOG = new ResourceType(WCS_TYPE_OFFSET_1,
            WCS_CATALOG_NAME);
    /**
     * Codes 201 to 203 are looked up by position in PROTECTED_WCS_TYPES, so the array order must
     * follow the codes.
     */
    public static final ResourceType WCS_CATEGORY = new ResourceType(WCS_TYPE_OFFSET + 2,
            WCS_CATEGORY_NAME);
    public static final ResourceType WCS_PRODUCT = new ResourceType(WCS_TYPE_OFFSET + 3,
            WCS_PRODUCT_NAME);

    // The following four constants MUST go after the declaration of all of the constant
    // ResourceType objects because they refer to them.

    private static final ResourceType[] PORTAL_TYPES = {UNSPECIFIED, VIRTUAL, WEB_MODULE,
            PORTLET_APPLICATION_DEFINITION, PORTLET_DEFINITION, PORTLET_GROUP, PORTLET_ENTITY,
            CONTENT_NODE, NAVIGATION_NODE, USER_GROUP, USER, COMMUNITY, CATALOG_SEGMENT,
            URL_MAPPING_CONTEXT, UDDI_REGISTRY, VAULT_SEGMENT, VAULT_SLOT, CATEGORY,
            WSRP_CLIENT_PORTAL, URL_MAPPING, THEME, SKIN, MARKUP, CLIENT, PROTECTED_RESOURCE_INFO,
            ACTION_SET, ROLE_INSTANCE, NODE_DESCRIPTOR, EVENT_HANDLER, CACHE,
            PORTLET_APPLICATION_ENTITY, PORTAL_URL, SERVLET_DEFINITION, PORTLET_WIRE};

    /**
     * A subset of the portal types, eight in all, returned by getProtectedResourceTypes; fromInt
     * does not read it.
     */
    private static final ResourceType[] PROTECTED_PORTAL_TYPES = {VIRTUAL, WEB_MODULE,
            PORTLET_APPLICATION_DEFINITION, PORTLET_DEFINITION, PORTLET_ENTITY, CONTENT_NODE,
            USER_GROUP, URL_MAPPING_CONTEXT};

    /**
     * Holds every WPCP constant in code order; it is both the list returned by
     * getProtectedWPCPTypes and the table fromInt indexes for codes above the portal range.
     */
    private static final ResourceType[] PROTECTED_WPCP_TYPES = {WPCP_PROJECT,
            WPCP_RESOURCE_COLLECTION, WPCP_DIRECTORY, WPCP_RESOURCE, WPCP_EDITION};

    /**
     * Holds every WCS constant in code order, serving both getProtectedWCSTypes and the code
     * lookup in fromInt.
     */
    private static final ResourceType[] PROTECTED_WCS_TYPES = {WCS_CATALOG, WCS_CATEGORY,
            WCS_PRODUCT};

    /**
     * Returned by toString; it takes no part in equals or hashCode.
     */
    private String name;

    /**
     * The only field that determines identity: equals, hashCode and readResolve all use it.
     */
    private int intValue;

    /**
     * Static fields and static blocks run in textual order, so this map must be declared above the
     * block that fills it, or the puts would hit a null reference.
     */
    private static HashMap namesToTypesMap = new HashMap(numberOfTypes);

    static {
        // Registers every constant under its name; fromString finds a type only if it has an entry
        // here, so a new constant needs a line in this block as well as a field.
        namesToTypesMap.put(UNSPECIFIED_NAME, UNSPECIFIED);
        namesToTypesMap.put(VIRTUAL_NAME, VIRTUAL);
        namesToTypesMap.put(WEB_MODULE_NAME, WEB_MODULE);
        namesToTypesMap.put(PORTLET_APPLICATION_DEFINITION_NAME, PORTLET_APPLICATION_DEFINITION);
        namesToTypesMap.put(PORTLET_DEFINITION_NAME, PORTLET_DEFINITION);
        namesToTypesMap.put(PORTLET_GROUP_NAME, PORTLET_GROUP);
        namesToTypesMap.put(PORTLET_ENTITY_NAME, PORTLET_ENTITY);
        namesToTypesMap.put(CONTENT_NODE_NAME, CONTENT_NODE);
        namesToTypesMap.put(NAVIGATION_NODE_NAME, NAVIGATION_NODE);
        namesToTypesMap.put(USER_GROUP_NAME, USER_GROUP);
        namesToTypesMap.put(USER_NAME, USER);
        namesToTypesMap.put(COMMUNITY_NAME, COMMUNITY);
        namesToTypesMap.put(CATALOG_SEGMENT_NAME, CATALOG_SEGMENT);
        namesToTypesMap.put(URL_MAPPING_CONTEXT_NAME, URL_MAPPING_CONTEXT);
        namesToTypesMap.put(UDDI_REGISTRY_NAME, UDDI_REGISTRY);
        namesToTypesMap.put(VAULT_SEGMENT_NAME, VAULT_SEGMENT);
        namesToTypesMap.put(VAULT_SLOT_NAME, VAULT_SLOT);
        namesToTypesMap.put(CATEGORY_NAME, CATEGORY);
        namesToTypesMap.put(WSRP_CLIENT_PORTAL_NAME, WSRP_CLIENT_PORTAL);
        namesToTypesMap.put(URL_MAPPING_NAME, URL_MAPPING);
        namesToTypesMap.put(THEME_NAME, THEME);
        namesToTypesMap.put(SKIN_NAME, SKIN);
        namesToTypesMap.put(MARKUP_NAME, MARKUP);
        namesToTypesMap.put(CLIENT_NAME, CLIENT);
        namesToTypesMap.put(PROTECTED_RESOURCE_INFO_NAME, PROTECTED_RESOURCE_INFO);
        namesToTypesMap.put(ACTION_SET_NAME, ACTION_SET);
        namesToTypesMap.put(ROLE_INSTANCE_NAME, ROLE_INSTANCE);
        namesToTypesMap.put(NODE_DESCRIPTOR_NAME, NODE_DESCRIPTOR);
        namesToTypesMap.put(EVENT_HANDLER_NAME, EVENT_HANDLER);
        namesToTypesMap.put(CACHE_NAME, CACHE);
        namesToTypesMap.put(PORTLET_APPLICATION_ENTITY_NAME, PORTLET_APPLICATION_ENTITY);
        namesToTypesMap.put(PORTAL_URL_NAME, PORTAL_URL);
        namesToTypesMap.put(SERVLET_DEFINITION_NAME, SERVLET_DEFINITION);
        namesToTypesMap.put(PORTLET_WIRE_NAME, PORTLET_WIRE);
        namesToTypesMap.put(WPCP_PROJECT_NAME, WPCP_PROJECT);
        namesToTypesMap.put(WPCP_RESOURCE_COLLECTION_NAME, WPCP_RESOURCE_COLLECTION);
        namesToTypesMap.put(WPCP_DIRECTORY_NAME, WPCP_DIRECTORY);
        namesToTypesMap.put(WPCP_RESOURCE_NAME, WPCP_RESOURCE);
        namesToTypesMap.put(WPCP_EDITION_NAME, WPCP_EDITION);
        namesToTypesMap.put(WCS_CATALOG_NAME, WCS_CATALOG);
        namesToTypesMap.put(WCS_CATEGORY_NAME, WCS_CATEGORY);
        namesToTypesMap.put(WCS_PRODUCT_NAME, WCS_PRODUCT);
    }

    /**
     * Constructor for ResourceType. Private since these objects can not be instantiated outside of
     * the class.
     */
    private ResourceType() {
        // Produces the same code and name as UNSPECIFIED but as a separate object; no code in this
        // class calls it.
        intValue = -1;
        name = UNSPECIFIED_NAME;
    }

    /**
     * Constructor for ResourceType. Private since these objects can not be instantiated outside of
     * the class.
     */
    private ResourceType(int type, String name) {
        // Only called from the static constant initializers, which keeps the set of instances
        // fixed once the class is loaded.
        intValue = type;
        this.name = name;
    }

    /**
     * Create a ResourceType from its integer associating.
     * 
     * @param intValue the integer that will be associated with the resource.
     * @return the ResourceType associated with the given int, or null if no ResourceType exists for
     *         that type.
     */
    public static ResourceType fromInt(int intValue) {
        // Splits the code into three ranges. Below 99 it indexes PORTAL_TYPES at code + 1, so 5
        // gives index 6, PORTLET_ENTITY, and 40 gives index 41, past the 34 entries, hence null.
        // Above 200 it subtracts 201, so 202 gives WCS_CATEGORY and 210 gives 9, past length 3,
        // hence null. Every other code is read as WPCP: 104 minus 101 gives index 3,
        // WPCP_RESOURCE, and 150 gives 49, hence null. Codes 33 to 98 fall between portal entries
        // and WPCP, and return null.
        if (intValue + 1 < WPCP_TYPE_OFFSET)
            return (intValue + 1) < PORTAL_TYPES.length ? PORTAL_TYPES[intValue + 1] : null;
        else if (intValue > WCS_TYPE_OFFSET)
            return (intValue - WCS_TYPE_OFFSET_1) < PROTECTED_WCS_TYPES.length ? PROTECTED_WCS_TYPES[intValue
                    - WCS_TYPE_OFFSET_1]
                    : null;
        else
            return (intValue - WPCP_TYPE_OFFSET_1) < PROTECTED_WPCP_TYPES.length ? PROTECTED_WPCP_TYPES[intValue
                    - WPCP_TYPE_OFFSET_1]
                    : null;
    }

    /**
     * Create a ResourceType from its string associating.
     * 
     * @param resourceTypeName the String associated with the ResourceType.
     * @return the ResourceType associated with that string, null if no ResourceType exists with the
     *         given string.
     */
    public static ResourceType fromString(String resourceTypeName) {
        // Matching is exact and case-sensitive against the registered names, so "user" finds
        // nothing while "USER" returns USER; a name with no entry, or null, yields null.
        return (ResourceType) namesToTypesMap.get(resourceTypeName);
    }

    /**
     * Get the integer value associated with this ResourceType.
     * @return integer value of this ResourceType.
     */
    public int intValue() {
        // This is the same code that fromInt accepts, so fromInt(t.intValue()) returns the shared
        // constant equal to t.
        return intValue;
    }

    /**
     * Get an array of the protected WebSphere Portal resource type.
     * @return an array of the protected WebSphere Portal resource types.
     */
    public static ResourceType[] getProtectedResourceTypes() {
        // Returns the array field itself instead of building a new array on each call.
        return PROTECTED_PORTAL_TYPES;
    }

    /**
     * Get an array of the protected Portal Content Provider resource type.
     * @return an array of the protected Portal Content Provider resource types.
     */
    public static ResourceType[] getProtectedWPCPTypes() {
        return PROTECTED_WPCP_TYPES;
    }

    /**
     * Get an array of the protected Commerce Services resource type.
     * @return an array of the protected Commerce Services resource types.
     */
    public static ResourceType[] getProtectedWCSTypes() {
        return PROTECTED_WCS_TYPES;
    }

    /**
     * Get the name associated with this ResourceType.
     * 
     * @return a String containing the name of this ResourceType.
     */
    public String toString() {
        // Returns the same string fromString accepts, so fromString(t.toString()) gives back the
        // registered constant.
        return name;
    }

    /**
     * Returns true if <code>o</code> is equal to this ResourceType.
     * @return true if <code>o</code> is equal to this ResourceType.
     */
    public boolean equals(Object o) {
        // A null argument casts without error, so the null check in the return handles it; an
        // object of another class is turned into false by the catch.
        try {
            ResourceType other = (ResourceType) o;
            // Compares codes only, so two instances with the same code count as equal even when
            // they are distinct objects, as happens with the private no-arg constructor or before
            // readResolve runs.
            return other != null && other.intValue() == intValue;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Return a hashcode for this ResourceType.
     */
    public int hashCode() {
        // Using the code itself keeps hashCode consistent with equals, since equal types always
        // share a code.
        return intValue;
    }

    // Replaces a deserialized instance with the matching shared constant.
    private Object readResolve() throws ObjectStreamException {
        // Deserialization first creates a fresh object with the stored code; swapping it for the
        // shared constant keeps one instance per code in memory, and a code fromInt cannot match
        // is rejected with InvalidObjectException instead of being accepted.
        ResourceType constant = ResourceType.fromInt(this.intValue);
        if (constant == null)
            throw new InvalidObjectException("ResourceType: Invalid ResourceType");
        return constant;
    }
}
