/*
 * Maps security field names case-insensitively to integer IDs, and uses those IDs to turn a
 * SecurityCmpnt's referenced field into an SXML "field" attribute and back. Four legacy names
 * ("live", "read", "edit", "delete") share IDs with the current names "user", "contributor",
 * "editor" and "manager", so output always carries the current name. The "resolve" attribute
 * travels alongside: addFieldAttribute writes it when set, and setAdditionalAttributes reads it
 * back onto the component. canHandle narrows the superclass check to SecurityCmpnt instances.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PropertyCmpnt;
import com.selmevio.pluto.cmpnt.SecurityCmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Serializes SecurityCmpnt objects to SXML.
 */
public class SecurityCmpntExtension extends AbstractPropertyCmpntExtension
{
    private static final String TAG = "SecurityCmpnt";

    private static Logger s_log = WCMLogger
            .getLogger(SecurityCmpntExtension.class);

    private static final String FIELD_LIVE_DEPRECATED = "live";
    private static final int FIELD_LIVE_ID_DEPRECATED = 201;

    private static final String FIELD_READ_DEPRECATED = "read";
    private static final int FIELD_READ_ID_DEPRECATED = 202;

    private static final String FIELD_WRITE_DEPRECATED = "edit";
    private static final int FIELD_WRITE_ID_DEPRECATED = 203;

    private static final String FIELD_DELETE_DEPRECATED = "delete";
    private static final int FIELD_DELETE_ID_DEPRECATED = 204;

    public static final String FIELD_ROLE = "role";
    private static final int FIELD_ROLE_ID = 205;

    public static final String FIELD_USER = "user";
    private static final int FIELD_USER_ID = 206;

    public static final String FIELD_CONTRIBUTOR = "contributor";
    private static final int FIELD_CONTRIBUTOR_ID = 207;

    public static final String FIELD_EDITOR = "editor";
    private static final int FIELD_EDITOR_ID = 208;

    public static final String FIELD_MANAGER = "manager";
    private static final int FIELD_MANAGER_ID = 209;

    /**
     * Keys are CaseInsensitiveKey, so "Role" and "ROLE" hit the same entry; values are autoboxed
     * Integers that getFieldID casts back. It is filled once in the static block below and only
     * read afterwards.
     */
    private static final HashMap s_fields = new HashMap();
    static
    {
        s_fields.put(new CaseInsensitiveKey(FIELD_LIVE_DEPRECATED),
                FIELD_LIVE_ID_DEPRECATED);
        s_fields.put(new CaseInsensitiveKey(FIELD_READ_DEPRECATED),
                FIELD_READ_ID_DEPRECATED);
        s_fields.put(new CaseInsensitiveKey(FIELD_WRITE_DEPRECATED),
                FIELD_WRITE_ID_DEPRECATED);
        s_fields.put(new CaseInsensitiveKey(FIELD_DELETE_DEPRECATED),
                FIELD_DELETE_ID_DEPRECATED);
        s_fields.put(new CaseInsensitiveKey(FIELD_ROLE), FIELD_ROLE_ID);
        s_fields.put(new CaseInsensitiveKey(FIELD_USER), FIELD_USER_ID);
        s_fields.put(new CaseInsensitiveKey(FIELD_CONTRIBUTOR),
                FIELD_CONTRIBUTOR_ID);
        s_fields.put(new CaseInsensitiveKey(FIELD_EDITOR), FIELD_EDITOR_ID);
        s_fields.put(new CaseInsensitiveKey(FIELD_MANAGER), FIELD_MANAGER_ID);
    }

    /**
     * Returns -1 for a null or unknown name. Because -1 matches no case label, addFieldAttribute
     * then throws and getExtensionReferenceField returns null. Example: "Edit" finds key "edit"
     * and gives 203.
     */
    public static int getFieldID(String fieldName)
    {
        int fieldID = -1;
        if (fieldName != null)
        {
            Integer i = (Integer) s_fields
                    .get(new CaseInsensitiveKey(fieldName));
            if (i != null)
            {
                fieldID = i.intValue();
            }
        }
        return fieldID;
    }

    public String getTag()
    {
        return TAG;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        // The superclass check is only consulted once the component is known to be a
        // SecurityCmpnt.
        boolean canHandle = false;
        if (cmpnt instanceof SecurityCmpnt)
        {
            canHandle = super.canHandle(cmpnt);
        }
        return canHandle;
    }

    public void addFieldAttribute(CmpntFragment f, PropertyCmpnt cmpnt)
    {
        SecurityCmpnt c = (SecurityCmpnt) cmpnt;
        // Each legacy ID falls through to the case for its current name, so a referenced field of
        // "read" (202) writes field="contributor". An unrecognized field throws before any
        // "resolve" attribute is written.
        switch (getFieldID(c.getReferencedField()))
        {
        // deprecated field name kept for backward compatibility
        case FIELD_LIVE_ID_DEPRECATED:
        case FIELD_USER_ID:
        {
            f.putAttribute("field",
                    FIELD_USER);
            break;
        }
        // deprecated field name kept for backward compatibility
        case FIELD_READ_ID_DEPRECATED:
        case FIELD_CONTRIBUTOR_ID:
        {
            f.putAttribute("field",
                    FIELD_CONTRIBUTOR);
            break;
        }
        // deprecated field name kept for backward compatibility
        case FIELD_WRITE_ID_DEPRECATED:
        case FIELD_EDITOR_ID:
        {
            f.putAttribute("field",
                    FIELD_EDITOR);
            break;
        }
        // deprecated field name kept for backward compatibility
        case FIELD_DELETE_ID_DEPRECATED:
        case FIELD_MANAGER_ID:
        {
            f.putAttribute("field",
                    FIELD_MANAGER);
            break;
        }
        case FIELD_ROLE_ID:
        {
            f.putAttribute("field",
                    FIELD_ROLE);
            break;
        }
        default:
        {
            throw new IllegalArgumentException();
        }
        }
        // The attribute is left out when no level is set, which setAdditionalAttributes reads back
        // as null.
        if (c.getResolveLevel() != null)
        {
            f.putAttribute("resolve", c.getResolveLevel());
        }
    }

    public boolean canHandleField(String fieldName)
    {
        // Tests the same nine names as getFieldID, so legacy names also count as handled.
        return s_fields.containsKey(new CaseInsensitiveKey(fieldName));
    }

    public PropertyCmpnt createCmpnt()
    {
        return new SecurityCmpnt();
    }

    public String getExtensionReferenceField(String fieldName)
    {
        String referenceField = null;
        // Same mapping as addFieldAttribute, but an unknown name yields null instead of an
        // exception. Example: "DELETE" gives 204, which maps to "manager".
        switch (getFieldID(fieldName))
        {
        case FIELD_LIVE_ID_DEPRECATED:
        case FIELD_USER_ID:
            referenceField = FIELD_USER;
            break;
        case FIELD_READ_ID_DEPRECATED:
        case FIELD_CONTRIBUTOR_ID:
            referenceField = FIELD_CONTRIBUTOR;
            break;
        case FIELD_WRITE_ID_DEPRECATED:
        case FIELD_EDITOR_ID:
            referenceField = FIELD_EDITOR;
            break;
        case FIELD_DELETE_ID_DEPRECATED:
        case FIELD_MANAGER_ID:
            referenceField = FIELD_MANAGER;
            break;
        case FIELD_ROLE_ID:
            referenceField = FIELD_ROLE;
            break;
        default:
            break;
        }

        return referenceField;
    }

    public void setAdditionalAttributes(CmpntFragment f, PropertyCmpnt cmpnt)
    {
        SecurityCmpnt c = (SecurityCmpnt) cmpnt;
        String resolve = f.getAttribute("resolve");
        // A missing or empty "resolve" both set the level to null, so a fragment without the
        // attribute clears any level already on the component.
        if (resolve != null && resolve.length() > 0)
        {
            c.setResolveLevel(resolve);
        }
        else
        {
            c.setResolveLevel(null);
        }
    }

}
