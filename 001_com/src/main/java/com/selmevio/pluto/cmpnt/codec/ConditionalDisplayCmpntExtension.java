/*
 * Converts between ConditionalDisplayCmpnt objects and fragments tagged "If" in both directions.
 * Decoding copies the rule, separator and profiles attributes and then turns the fragment's body
 * into child components through SXMLCodec.fragmentsToCmpnt. Encoding writes the same attributes,
 * joining the profile array with the component's separator, and encodes each child through
 * SXMLCodec.cmpntToFragments. The two generate methods reject input that the matching canHandle
 * refuses with IllegalArgumentException.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ConditionalDisplayCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Custom component codec implementation for a ConditionalDisplayCmpnt.
 *
 */
public class ConditionalDisplayCmpntExtension implements CmpntExtension {

    public final static String TAG = "If"; 

    private final static String IF_RULE = "rule";
    private final static String IF_PROFILES = "profiles";
    private final static String IF_SEPARATOR = "separator";
    
    private static final Logger s_log = WCMLogger.getLogger(ConditionalDisplayCmpntExtension.class);

    //-------------------------------------------------------------------------
    public String getTag() {
        return TAG;
    }

    //-------------------------------------------------------------------------
    public boolean canHandle (Cmpnt cmpnt) {
        // A component without a rule name is refused even when its type matches.
        return cmpnt!=null && cmpnt instanceof ConditionalDisplayCmpnt &&
            ((ConditionalDisplayCmpnt)cmpnt).getRuleName() != null;
    }

    //-------------------------------------------------------------------------
    public boolean canHandle (CmpntFragment fragment) {
        // Only the rule attribute is tested, not the tag, so any fragment carrying a rule
        // attribute is accepted.
        return fragment != null && fragment.getAttribute(IF_RULE) != null;
    }

    //-------------------------------------------------------------------------
    public Cmpnt generateCmpnt(CmpntFragment fragment)
        throws SXMLException, InvalidCmpntFragmentException {
        if (!canHandle(fragment)) {
            throw new IllegalArgumentException();
        }

        ConditionalDisplayCmpnt cmpnt = new ConditionalDisplayCmpnt();
        cmpnt.setRuleName(fragment.getAttribute(IF_RULE));
        
        // Set the separator attribute.
        cmpnt.setSeparator(fragment.getAttribute(IF_SEPARATOR));
        
        // -- set profiles
        String profilesStr = fragment.getAttribute(IF_PROFILES);
        // The raw profiles string is passed through unchanged; splitting it, if any, is left to
        // the component.
        cmpnt.setProfiles(profilesStr);

        // -- set body cmpnts
        List<Cmpnt> bodyCmpnts = new ArrayList<Cmpnt>();
        // The If fragment itself is passed in, so its own body becomes the children. A bodiless If
        // fragment is caught by the tag check in createComponentsFromFragments, which leaves an
        // empty body array.
        bodyCmpnts.addAll(createComponentsFromFragments(fragment));
        Cmpnt[] bcmpnts = new Cmpnt[bodyCmpnts.size()];
        bodyCmpnts.toArray(bcmpnts);
        cmpnt.setBodyCmpnts(bcmpnts);

        return cmpnt;
    }

    /**
     * Flattens a fragment into components. A fragment with a body is replaced by its converted
     * children, and a child that has its own body is converted whole, body included.
     * A bodiless CmpntFragment is converted itself, and any other Fragment is converted
     * directly. When an SXMLException occurs, the trace is printed and that branch returns an
     * empty list, so the failing fragment is dropped and the whole conversion is not aborted.
     */
    protected List<Cmpnt> createComponentsFromFragments (Fragment cmpntFragment)
    {
        List<Cmpnt> cmpnts = new ArrayList<Cmpnt>();
        if (cmpntFragment instanceof CmpntFragment) {
            if (((CmpntFragment)cmpntFragment).hasBodyFragments()) {
                Fragment[] fragments = ((CmpntFragment)cmpntFragment).getBodyFragments();
            
                for (int i = 0; i < fragments.length; i++) {
                    if (fragments[i] instanceof CmpntFragment
                            && ((CmpntFragment)fragments[i]).hasBodyFragments()) {
                        try {
                            cmpnts.add(SXMLCodec.fragmentsToCmpnt(
                                new Fragment[] {fragments[i]}, null, null));
                        }
                        catch (SXMLException e) {
                            // Only the failing child is lost here; the loop carries on with the
                            // remaining children.
                            e.printStackTrace();
                        }
                    }
                    else
                        cmpnts.addAll(createComponentsFromFragments(fragments[i]));
                }
            }
            else {
                try {
                    // A bodiless "<If ..>" fragment is skipped.
                    if (TAG.equalsIgnoreCase(((CmpntFragment)cmpntFragment).getTag()))
                        return cmpnts;
                    
                    cmpnts.add(SXMLCodec.fragmentsToCmpnt(
                        new Fragment[] {cmpntFragment}, null, null));
                }
                catch (SXMLException e) {
                    e.printStackTrace();
                    cmpnts.clear();
                }
            }
        }
        else {
            try {
                cmpnts.add(SXMLCodec.fragmentsToCmpnt(new Fragment[] {cmpntFragment}, null, null));
            }
            catch (SXMLException e) {
                e.printStackTrace();
                cmpnts.clear();
            }
        }
        
        return cmpnts;
    }
    
    //-------------------------------------------------------------------------
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt)
        throws SXMLException {
        if (!canHandle(cmpnt)){
            throw new IllegalArgumentException();
        }

        ConditionalDisplayCmpnt cmpntIf = (ConditionalDisplayCmpnt) cmpnt;
        // Header
        CmpntFragment fragment = new CmpntFragment(cmpntIf.getTag());
        // Null values are stored as they are, since putAttribute does not check them.
        fragment.putAttribute(IF_RULE,
            cmpntIf.getRuleName());
            
        // Set the separator attribute on the fragment.
        fragment.putAttribute(IF_SEPARATOR, cmpntIf.getSeparator());
        
        // Profiles
        StringBuilder profileBuilder = new StringBuilder();
        String[] profiles = cmpntIf.getProfiles();

        String profileStr = null;

        // Joins with the separator between items only: ["a","b","c"] with "," gives "a,b,c". A
        // null array leaves profileStr null.
        if (profiles != null) {
            for (int i=0; i<profiles.length; i++) {
                profileBuilder.append(profiles[i]);
                if (i < profiles.length-1) {
                    profileBuilder.append(cmpntIf.getSeparator());
                }
            }
            profileStr = profileBuilder.toString();
        }

        Cmpnt[] bodyCmpnts = cmpntIf.getBodyCmpnts();
        if (bodyCmpnts != null) {
            List<Fragment> childFragments = new ArrayList<Fragment>();
            for (int i=0; i<bodyCmpnts.length; i++) {
                // Each child appends its fragments to the shared list, which keeps the children in
                // body order.
                SXMLCodec.cmpntToFragments(
                    bodyCmpnts[i], cmpntIf, childFragments);
            }
            // Add the children back to this fragment
            for (Fragment child: childFragments) {
                fragment.addBodyFragment(child);
            }
        }
        // Written after the body is added, so profiles is the last attribute in the ordinary map's
        // order.
        fragment.putAttribute(IF_PROFILES, profileStr);
        return fragment;
    }

}
