package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.ResourceBundleUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TemplateUtils {
    private static Map<Class<? extends Template>, String> s_templateTypeToNameKey = null;

    static {
        // Lookups use the exact class. A subclass not listed here gets the unknown-template key,
        // not its parent's key.
        s_templateTypeToNameKey = new HashMap<Class<? extends Template>, String>(4);
        s_templateTypeToNameKey.put(ContentTemplate.class, TemplateBundleKeyConstants.SERV_CONTENT_TEMPLATE_GUI_NAME);
        s_templateTypeToNameKey.put(SiteAreaTemplate.class, TemplateBundleKeyConstants.SERV_SITEAREA_TEMPLATE_GUI_NAME);
        s_templateTypeToNameKey.put(PortalPageTemplate.class, TemplateBundleKeyConstants.SERV_PORTALPAGE_TEMPLATE_GUI_NAME);
        s_templateTypeToNameKey.put(Template.class, TemplateBundleKeyConstants.SERV_TEMPLATE_GUI_NAME);
    }

    /**
     * Constructs the appropriate error messages based on the states of
     * <code>pptemplate</code>
     * 
     * @param pptemplate
     *            the templated element
     * @param contextMessages
     *            the context in which to attach the messages
     * @param locale
     *            the various param that might need to be processed
     * @param valueName
     *            a name describing the value
     * @return the "mandatory" setting on the template
     */
    public static Boolean addMandatoryError(PropertyTemplate pptemplate, MessageContainer contextMessages, Locale locale, String valueName) {
        // A mandatory value is reported as a warning, not an error. The template's mandatory
        // setting is returned either way.
        if (pptemplate.isMandatory()) {
            if (valueName != null) {
                String clipped = valueName;
                // Names starting with "@" are kept as they are. Others lose every colon, e.g.
                // "Title:" becomes "Title".
                if (!clipped.startsWith("@")) {
                    clipped = clipped.replaceAll(":", "");
                }
                String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_VALUE_MANDATORY", new Object[] { clipped }, locale);

                contextMessages.warning(message);
            } else {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_VALUE_MANDATORY_NO_NAME", locale);

                contextMessages.warning(message);

            }
        }

        return pptemplate.getMandatory();
    }

    /**
     * Construct the appropriate error message based on the context.
     * 
     * @param contextMessages
     *            the context in which to attach the messages
     * @param locale
     *            the various param that might need to be processed
     * @param valueName
     *            a name describing the value
     */
    public static void addHiddenInvalidError(MessageContainer contextMessages, Locale locale, String valueName) {
        // Unlike the mandatory check, a hidden invalid value is reported as an error.
        if (valueName != null) {
            String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_HIDDEN_INVALID", new Object[] { valueName }, locale);

            contextMessages.error(message);
        } else {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_HIDDEN_INVALID_NO_NAME", locale);

            contextMessages.error(message);
        }
    }

    /**
     * Compares two <code>Map</code>s.
     * 
     * @param first
     *            the primary <code>Map</code>
     * @param second
     *            the secondary <code>Map</code>
     * @return true if the two <code>Map</code>s have the same number of items
     *         that are equal. Note that the equality is determined by the
     *         "values" of the maps.
     */
    public static boolean areMapsEqual(Map first, Map second) {
        boolean isEqual = false;

        // Maps of different sizes are never equal. Only keys of first are looked up, and a key
        // absent from second reads as null there. That null matches a null, empty-array or false
        // value in first.
        if (first.size() == second.size()) {
            isEqual = true;
            for (Iterator it = first.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                Object key = entry.getKey();

                // Test for equality
                if (!isEqual(entry.getValue(), second.get(key))) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    /**
     * Compares two objects.
     * 
     * @param first
     *            may be null
     * @param second
     *            may be null
     * @return true if both are null (This method should never be called by a
     *         <code>Map</code> as it can handle that case)
     */
    public static boolean isEqual(Object first, Object second) {
        // Null, an empty Object[] and Boolean.FALSE all count as equal to each other's absence.
        // For example, isEqual(new String[0], null) and isEqual(Boolean.FALSE, null) are both
        // true. Two non-null values use first.equals(second).
        boolean result = false;

        // If both are null then there is equality
        if ((first == null) && (second == null)) {
            result = true;
        } else if ((first != null) && (second != null)) {
            // Since objects are being compared you can use the object's
            // equals() implementation.
            if (first.equals(second)) {
                result = true;
            }
        } else if (first != null && first.getClass().isArray()) {
            // One is null, one is not
            if (((Object[]) first).length == 0) { // if 0 length
                result = true; // then it's as good as null
            }
        } else if (second != null && second.getClass().isArray()) {
            if (((Object[]) second).length == 0) { // if 0 length
                result = true; // then it's as good as null
            }
        } else if (first instanceof Boolean) {
            // It is assumed that second is null (but not tested for in this
            // case)
            result = !((Boolean) first).booleanValue(); // As null is like false
        } else if (second instanceof Boolean) {
            // It is assumed first is null (but not tested for in this case)
            result = !((Boolean) second).booleanValue();
        }

        return result;
    }

    /**
     * Return a hash code value for the <code>Map</code>s provided.
     * 
     * @param map
     *            the map to process
     * @return int the hash code for the map
     */
    public static int hashCodeMap(Map map) {
        // Null, empty arrays and false all hash to 0, matching the null-like cases in isEqual().
        // Example: a single entry "k" with a null value gives 31 * 1 + 0 + 107 = 138. Keys must
        // not be null.
        int result = 1;

        int entryValue;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // -1 marks that no special case applied, so the value's own hashCode() is used.
            entryValue = -1; // Not set
            int keyValue = entry.getKey().hashCode();
            Object object = entry.getValue();
            if (object != null) {
                // For the special case of an array of length 0 just set the
                // value to 0 (it is as good as null)
                if (object.getClass().isArray() && ((Object[]) object).length == 0) {
                    entryValue = 0;
                }

                // For the special case of object being a Boolean of value false
                // set the value to 0
                if (object instanceof Boolean && !((Boolean) object).booleanValue()) {
                    entryValue = 0;
                }

                // If the special cases were not found then just get the
                // hashcode of the object
                if (entryValue == -1) {
                    entryValue = object.hashCode();
                }
            } else {
                entryValue = 0; // it is 0
            }
            result = 31 * result + entryValue + keyValue;
        }
        return result;
    }

    /**
     * Gets template type display name.
     * 
     * @param templateType
     *            a non-null template type
     * @param locale
     *            the default or session locale
     * @return a display name suitable for UI
     */
    public static String getTemplateTypeDisplayName(Class<? extends Template> templateType, Locale locale) {
        // Classes not in the map fall back to the unknown-template key. The key is then resolved
        // to display text in the given locale.
        String nameKey = s_templateTypeToNameKey.get(templateType);
        if (nameKey == null) {
            nameKey = TemplateBundleKeyConstants.SERV_UNKNOWN_TEMPLATE_GUI_NAME;
        }

        return ResourceBundleUtils.getString(TemplateBundleKeyConstants.BUNDLE_NAME, nameKey, locale);
    }

    /**
     * Gets folder display name bundle key for a given template type.
     * 
     * @param templateType
     *            a <code>Controllable</code> class type
     * @return the name key
     */
    public static String getTemplateFolderTypeDisplayNameBundleKey(Class<? extends Controllable> templateType) {
        // This uses the same exact-class map and fallback as getTemplateTypeDisplayName(), but
        // returns the bundle key instead of resolved text.
        String nameKey = s_templateTypeToNameKey.get(templateType);
        if (nameKey == null) {
            nameKey = TemplateBundleKeyConstants.SERV_UNKNOWN_TEMPLATE_GUI_NAME;
        }

        return nameKey;
    }
}
