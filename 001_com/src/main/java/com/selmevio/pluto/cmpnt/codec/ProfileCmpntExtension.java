/*
 * Handles profile property components, which refer to a "categories" or "keywords" field and an
 * include mode of exact, ancestors, descendants or all. Names are mapped case-insensitively to
 * private int IDs by getFieldID and getIncludeID, returning -1 for anything unknown, so the switch
 * statements can select on them. setAdditionalAttributes reads include and, for categories, turns
 * the comma-separated "restrict" names into category IDs. addFieldAttribute does the reverse,
 * writing field and include and resolving stored category references back to names through the
 * service layer.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ProfileCmpnt;
import com.selmevio.pluto.cmpnt.PropertyCmpnt;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.selmevio.util.CaseInsensitiveKey;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Logger;

public class ProfileCmpntExtension
    extends AbstractPropertyCmpntExtension
{
    private static Logger s_log = WCMLogger.getLogger(ProfileCmpntExtension.class);

    private static final String LEGACY_TAG  = "ProfileCmpnt";

    public static final String FIELD_CATEGORIES = "categories";
    /**
     * The int IDs exist only as switch labels and must stay distinct from one another and from -1,
     * the value meaning "unknown".
     */
    private static final int FIELD_CATEGORIES_ID = 201;

    public static final String FIELD_KEYWORDS = "keywords";
    private static final int FIELD_KEYWORDS_ID = 202;


    public static final String INCLUDE_EXACT = "exact";
    private static final int INCLUDE_EXACT_ID = 301;

    public static final String INCLUDE_ANCESTORS = "ancestors";
    private static final int INCLUDE_ANCESTORS_ID = 302;

    public static final String INCLUDE_DESCENDANTS = "descendants";
    private static final int INCLUDE_DESCENDANTS_ID = 303;

    public static final String INCLUDE_ALL = "all";
    private static final int INCLUDE_ALL_ID = 304;


    /**
     * Keys are CaseInsensitiveKey wrappers and values are autoboxed Integers, which getFieldID
     * casts back.
     */
    private static final HashMap s_fields = new HashMap();
    static {
        s_fields.put(new CaseInsensitiveKey(FIELD_CATEGORIES), FIELD_CATEGORIES_ID);
        s_fields.put(new CaseInsensitiveKey(FIELD_KEYWORDS),   FIELD_KEYWORDS_ID);
    }

    private static final HashMap s_includes = new HashMap();
    static {
        s_includes.put(new CaseInsensitiveKey(INCLUDE_EXACT), INCLUDE_EXACT_ID);
        s_includes.put(new CaseInsensitiveKey(INCLUDE_ANCESTORS), INCLUDE_ANCESTORS_ID);
        s_includes.put(new CaseInsensitiveKey(INCLUDE_DESCENDANTS), INCLUDE_DESCENDANTS_ID);
        s_includes.put(new CaseInsensitiveKey(INCLUDE_ALL), INCLUDE_ALL_ID);
    }

    public String getTag()
    {
        return LEGACY_TAG;
    }

    /**
     * For example, "Keywords" gives 202, while null or "title" gives -1.
     */
    public static int getFieldID(final String field)
    {
        int result = -1;
        if (field != null) {
            Integer id = (Integer)s_fields.get(new CaseInsensitiveKey(field));
            if (id != null)
                result = id.intValue();
        }
        return result;
    }

    public static int getIncludeID(final String include)
    {
        int result = -1;
        if (include != null) {
            Integer i = (Integer)s_includes.get(new CaseInsensitiveKey(include));
            if (i != null)
                result = i.intValue();
        }
        return result;
    }

    public boolean canHandle(final Cmpnt cmpnt)
    {
        boolean result = false;
        // Anything that is not a ProfileCmpnt is refused before the superclass checks run.
        if (cmpnt instanceof ProfileCmpnt)
            result = super.canHandle(cmpnt);
        return result;
    }


    public void addFieldAttribute(final CmpntFragment fragment,
                                  final PropertyCmpnt cmpnt)
    {
        ProfileCmpnt pcmpnt = (ProfileCmpnt) cmpnt;

        // A referenced field that is neither categories nor keywords throws before any attribute
        // is written.
        switch (getFieldID(pcmpnt.getReferencedField()))
        {
            case FIELD_CATEGORIES_ID:
                fragment.putAttribute("field", FIELD_CATEGORIES);
                Collection coll = pcmpnt.getRestriction();
                // The restriction collection is copied into a typed array because the name lookup
                // takes IdentityReference[].
                IdentityReference[] ids = (IdentityReference[])coll.toArray(new IdentityReference[coll.size()]);
                // Names are resolved in the current workspace; for example, two references named
                // News and Sport become restrict="News, Sport", and an empty result leaves
                // restrict out entirely.
                String[] names = ServiceLayerManager.getCoreQueries().
                    getNamesFromIdReferences(
                        ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        ids, null, true);
                if (names.length > 0)
                    fragment.putAttribute("restrict",
                                          StringUtils.toString(names, ", "));

                break;
            case FIELD_KEYWORDS_ID:
                fragment.putAttribute("field", FIELD_KEYWORDS);
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Unlike the field switch, an unset or unknown include writes no include attribute and
        // raises no error.
        switch (getIncludeID(pcmpnt.getInclude()))
        {
            case INCLUDE_EXACT_ID:
                fragment.putAttribute("include", INCLUDE_EXACT);
                break;
            case INCLUDE_ANCESTORS_ID:
                fragment.putAttribute("include", INCLUDE_ANCESTORS);
                break;
            case INCLUDE_DESCENDANTS_ID:
                fragment.putAttribute("include", INCLUDE_DESCENDANTS);
                break;
            case INCLUDE_ALL_ID:
                fragment.putAttribute("include", INCLUDE_ALL);
                break;
        }
    }


    /**
     * A field is accepted when its name, ignoring case, is "categories" or "keywords".
     */
    public boolean canHandleField(final String field)
    {
        return s_fields.containsKey(new CaseInsensitiveKey(field));
    }


    public PropertyCmpnt createCmpnt()
    {
        return new ProfileCmpnt();
    }


    /**
     * Returns the canonical lowercase name, so "CATEGORIES" becomes "categories"; unknown names
     * give null.
     */
    public String getExtensionReferenceField(final String field)
    {
        String result = null;
        switch(getFieldID(field))
        {
            case FIELD_CATEGORIES_ID:
                result = FIELD_CATEGORIES;
                break;
            case FIELD_KEYWORDS_ID:
                result = FIELD_KEYWORDS;
                break;
        }
        return result;
    }


    public void setAdditionalAttributes(final CmpntFragment fragment,
                                        final PropertyCmpnt cmpnt)
    {
        if (cmpnt instanceof ProfileCmpnt)
        {
            ProfileCmpnt sc = (ProfileCmpnt) cmpnt;

            String include =
                fragment.getAttribute(
                    "include");

            // An absent or unrecognised include attribute leaves the component's include
            // unchanged; a recognised one is stored in its lowercase form, so "ALL" becomes "all".
            switch(getIncludeID(include))
            {
                case INCLUDE_EXACT_ID:
                    sc.setInclude(INCLUDE_EXACT);
                    break;
                case INCLUDE_ANCESTORS_ID:
                    sc.setInclude(INCLUDE_ANCESTORS);
                    break;
                case INCLUDE_DESCENDANTS_ID:
                    sc.setInclude(INCLUDE_DESCENDANTS);
                    break;
                case INCLUDE_ALL_ID:
                    sc.setInclude(INCLUDE_ALL);
                    break;
            }

            // This comparison is case-sensitive, so it relies on the referenced field already
            // holding exactly "categories".
            if (sc.getReferencedField().equals(FIELD_CATEGORIES))
            {
                String restrict =
                    fragment.getAttribute(
                        "restrict");
                // The restrict names are split on "," and converted to category IDs; when restrict
                // is absent an empty set is stored, so a categories component never keeps an
                // earlier restriction.
                if (restrict != null)
                    sc.setRestriction(
                        TaxonomyUtils.extractCategoryIDs(
                            null,restrict,","));
                else
                    sc.setRestriction(new HashSet());
            }
        }
    }
}
