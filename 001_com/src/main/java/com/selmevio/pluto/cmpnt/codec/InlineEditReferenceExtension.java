/*
 * Handles the "AuthoringTool" tag by rewriting fragments into the form its superclass reads, then
 * delegating to it to build or write an InlineEditCmpntReference. On the way in, type is forced to
 * "content", a "selected" context becomes "autofill", and name is renamed to key. On the way out,
 * key is renamed back to name and type is dropped.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.InlineEditCmpntReference;

public class InlineEditReferenceExtension extends SelmevioCmpntExtension
{
    private static final String TAG = "AuthoringTool";

    private static final String[] TAGS = { TAG };

    public String getTag()
    {
        return TAG;
    }

    public String[] getTags()
    {
        return TAGS;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        return cmpnt instanceof InlineEditCmpntReference;
    }

    protected CmpntReference createCmpntReference()
    {
        return new InlineEditCmpntReference();
    }

    public boolean canHandle(CmpntFragment fragment)
    {
        // This check edits the caller's fragment: type is added only for the superclass test and
        // removed below, but the context and name-to-key rewrites stay in place.
        fragment.putAttribute("type", "content");

        // Replace a "selected" context with autofill
        String context = fragment.getAttribute("context");
        if (context != null && context.equalsIgnoreCase("selected"))
        {
            fragment.putAttribute("context", "autofill");
        }

        if (fragment.containsAttribute("name"))
        {
            fragment.putAttribute("key", fragment.getAttribute("name"));
            fragment.removeAttribute("name");
        }

        // The superclass decides using the rewritten fragment, so it sees type "content" and key
        // rather than name.
        boolean canHandle = super.canHandle(fragment);

        // Removes type even if the fragment carried its own type before this call.
        fragment.removeAttribute("type");

        return canHandle;
    }

    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment) throws SXMLException,
            InvalidCmpntFragmentException
    {
        // check the attributes
        cmpntFragment.putAttribute("type", "content");
        if (cmpntFragment.containsAttribute("name"))
        {
            cmpntFragment.putAttribute("key", cmpntFragment.getAttribute("name"));
            cmpntFragment.removeAttribute("name");
        }
        // Separator and format are dropped here so they never reach the superclass or the built
        // reference.
        if (cmpntFragment.containsAttribute("separator"))
            cmpntFragment.removeAttribute("separator");
        if (cmpntFragment.containsAttribute("format"))
            cmpntFragment.removeAttribute("format");

        // Replace the context to autofill if exists
        String context = cmpntFragment.getAttribute("context");
        if (context != null && context.equalsIgnoreCase("selected"))
        {
            cmpntFragment.putAttribute("context", "autofill");
        }

        // get the super to do the work
        return (InlineEditCmpntReference) super.generateCmpnt(cmpntFragment);
    }

    /**
     * The cast happens before any canHandle check, so a different component type fails with
     * ClassCastException; the source type is also set on the caller's component.
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        // set type before we delegate
        ((InlineEditCmpntReference) cmpnt).setSourceType("content");

        // delegate to the super
        CmpntFragment fragment = super.generateCmpntFragment(cmpnt);

        // substitute key atttribute with name
        if (fragment.containsAttribute("key"))
        {
            // Undoes the input rename, so the written fragment uses name just as the incoming
            // fragment did.
            fragment.putAttribute("name", fragment.getAttribute("key"));
            fragment.removeAttribute("key");
        }

        // remove the type attribute
        fragment.removeAttribute("type");

        return fragment;
    }

}
