/*
 * Converts PlaceholderCmpnt objects to and from "Placeholder" XML fragments carrying "tag",
 * "format" and "htmlencode" attributes. Both directions accept only tags found in a fixed set of
 * sixteen names, compared ignoring case. Reading copies the tag, sets format and encode only when
 * the fragment supplies usable values, and marks the component as not consumed. Writing always
 * emits the tag and emits format and htmlencode only when the component has them set, so a
 * fragment read back gives the same settings.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PlaceholderCmpnt;
import com.selmevio.util.CaseInsensitiveKey;

import java.util.HashSet;

public class PlaceholderExtension
    implements CmpntExtension
{
    public static final String TAG = "Placeholder";

    public static final String ATTRIBUTE_TAG = "tag";
    public static final String ATTRIBUTE_FORMAT = "format";
    /**
     * The encode flag travels under the attribute name "htmlencode".
     */
    public static final String ATTRIBUTE_ENCODE = "htmlencode";

    public static final String TAG_VALUE = "value";
    public static final String TAG_DEPTH = "depth";
    public static final String TAG_TREENUM = "treenum";
    public static final String TAG_PADDEDTREENUM = "paddedtreenum";
    public static final String TAG_NAMELINK = "namelink";
    public static final String TAG_IDNUM = "idnum";
    public static final String TAG_HREF = "href";
    public static final String TAG_NAME = "name";
    public static final String TAG_DN = "dn";
    public static final String TAG_LISTNUM = "listnum";
    public static final String TAG_SITE_PATH = "sitepath";
    public static final String TAG_NOPREFIXHREF = "noprefixhref";
    public static final String TAG_NOPREFIXNAMELINK = "noprefixnamelink";
    public static final String TAG_NOPREFIXTITLELINK = "noprefixtitlelink";
    public static final String TAG_TITLE = "title";
    public static final String TAG_TITLELINK = "titlelink";


    public static final String FORMAT_URL = "url";
    public static final String FORMAT_TAG = "tag";
    public static final String FORMAT_DEFAULT = "default";


    /**
     * Entries are CaseInsensitiveKey wrappers, so every lookup below wraps the candidate name the
     * same way before calling contains; "TitleLink" and "titlelink" therefore both match.
     */
    public static final HashSet s_tags = new HashSet();


    static
    {
        s_tags.add(new CaseInsensitiveKey(TAG_VALUE));
        s_tags.add(new CaseInsensitiveKey(TAG_DEPTH));
        s_tags.add(new CaseInsensitiveKey(TAG_TREENUM));
        s_tags.add(new CaseInsensitiveKey(TAG_PADDEDTREENUM));
        s_tags.add(new CaseInsensitiveKey(TAG_NAMELINK));
        s_tags.add(new CaseInsensitiveKey(TAG_IDNUM));
        s_tags.add(new CaseInsensitiveKey(TAG_HREF));
        s_tags.add(new CaseInsensitiveKey(TAG_NAME));
        s_tags.add(new CaseInsensitiveKey(TAG_DN));
        s_tags.add(new CaseInsensitiveKey(TAG_LISTNUM));
        s_tags.add(new CaseInsensitiveKey(TAG_SITE_PATH));
        s_tags.add(new CaseInsensitiveKey(TAG_NOPREFIXHREF));
        s_tags.add(new CaseInsensitiveKey(TAG_NOPREFIXNAMELINK));
        s_tags.add(new CaseInsensitiveKey(TAG_NOPREFIXTITLELINK));
        s_tags.add(new CaseInsensitiveKey(TAG_TITLE));
        s_tags.add(new CaseInsensitiveKey(TAG_TITLELINK));
    }


    /**
     * @return  The xml tag this extension operates on/upon.
     */
    public String getTag()
    {
        return TAG;
    }


    /**
     * Determines if this extension can handle the given component type.
     */
    public boolean canHandle(final Cmpnt cmpnt)
    {
        boolean result = false;
        if (cmpnt instanceof PlaceholderCmpnt)
        {
            String tag = ((PlaceholderCmpnt) cmpnt).getTag();
            // A null tag is rejected before it is wrapped, so a placeholder without a tag is never
            // handled.
            result = tag != null && s_tags.contains(new CaseInsensitiveKey(tag));
        }
        return result;
    }


    /**
     * Determines if this extension can handle the given component tag fragment.
     */
    public boolean canHandle(final CmpntFragment fragment)
    {
        boolean result = TAG.equalsIgnoreCase(fragment.getTag());
        if (result)
        {
            // A missing "tag" attribute makes the fragment unhandled rather than failing later in
            // generateCmpnt.
            String attribute = fragment.getAttribute(ATTRIBUTE_TAG);
            result = attribute != null &&
                s_tags.contains(new CaseInsensitiveKey(attribute));
        }
        return result;
    }


    /**
     * Constructs a new component instance given the XML-Fragment.
     */
    public Cmpnt generateCmpnt(final CmpntFragment fragment)
        throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(fragment))
            throw new IllegalArgumentException();

        PlaceholderCmpnt cmpnt = new PlaceholderCmpnt();
        String value = fragment.getAttribute(ATTRIBUTE_TAG);
        // The tag is stored exactly as written in the fragment, keeping its case.
        cmpnt.setTag(value);

        value = fragment.getAttribute(ATTRIBUTE_FORMAT);
        // Blank or whitespace-only formats are ignored and the component keeps its own default; a
        // non-blank value is stored untrimmed, so " url " stays " url ".
        if (value != null && value.trim().length() > 0)
            cmpnt.setFormat(value);
        value = fragment.getAttribute(ATTRIBUTE_ENCODE);
        // Boolean.valueOf gives true only for "true" in any case, so "yes" or "1" set encode to
        // false, while an empty attribute leaves encode unset.
        if (value != null && value.length() > 0)
            cmpnt.setEncode(Boolean.valueOf(value));

        // Every component built from a fragment starts out not consumed.
        cmpnt.setConsumed(false);

        return cmpnt;
    }


    /**
     * Constructs a new component-fragment from the supplied component.
     */
    public CmpntFragment generateCmpntFragment(final Cmpnt cmpnt)
        throws SXMLException
    {
        if (!canHandle(cmpnt))
            throw new IllegalArgumentException();

        CmpntFragment fragment = new CmpntFragment(TAG);
        PlaceholderCmpnt ccmpnt = (PlaceholderCmpnt)cmpnt;

        // canHandle has already confirmed the tag is non-null and known, so the tag attribute is
        // always written.
        String value = ccmpnt.getTag();
        fragment.putAttribute(ATTRIBUTE_TAG, value);

        value = ccmpnt.getFormat();
        if (value != null)
            fragment.putAttribute(ATTRIBUTE_FORMAT, value);

        // getEncode returning null means the flag was never set; then no attribute is written,
        // which matches generateCmpnt skipping an absent or empty htmlencode.
        Boolean encode = ccmpnt.getEncode();
        if (encode != null)
            fragment.putAttribute(ATTRIBUTE_ENCODE,
                                  Boolean.toString(
                                      ccmpnt.isEncode()));

        return fragment;
    }
}
