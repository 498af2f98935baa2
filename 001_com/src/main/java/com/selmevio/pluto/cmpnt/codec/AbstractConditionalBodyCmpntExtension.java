package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.AbstractConditionalBodyCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Abstract class providing the basics for a {@link CmpntExtension} for a subclass of
 * {@link AbstractConditionalBodyCmpnt} object.  Subclasses simply have to provide the tag they extend
 * and the correct subclass of {@link AbstractConditionalBodyCmpnt}.
 *
 */
public abstract class AbstractConditionalBodyCmpntExtension<T extends AbstractConditionalBodyCmpnt>
        implements CmpntExtension
{
    private static Logger s_log = WCMLogger.getLogger(AbstractConditionalBodyCmpntExtension.class);

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#canHandle(com.selmevio.pluto.cmpnt.codec.CmpntFragment)
     */
    public final boolean canHandle(CmpntFragment cmpntFragment)
    {
        // Return whether or not this CmpntExtension can handle the argument
        // CmpntFragment. 
        // The tag of the fragment must match the one associated with this
        // class.
        return getTag().equalsIgnoreCase(cmpntFragment.getTag());
    }

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpnt(com.selmevio.pluto.cmpnt.codec.CmpntFragment)
     */
    public final Cmpnt generateCmpnt(CmpntFragment cmpntFragment) throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(cmpntFragment))
        {
            throw new IllegalArgumentException();
        }

        // Create the required cmpnt.
        AbstractConditionalBodyCmpnt body = createNewCmpnt();

        // Generate the body of conditional Cmpnt from the body fragments.
        body.setBody(SXMLCodec.fragmentsToCmpnt(cmpntFragment.getBodyFragments(),null,null));

        return body;
    }

    /**
     * Generate a CmpntFragment tree from the argument Cmpnt object.
     *
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpntFragment(com.selmevio.pluto.cmpnt.Cmpnt)
     */
    public final CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        // Cast to avoid retypecasting again and again
        AbstractConditionalBodyCmpnt typedCmpntRef = (AbstractConditionalBodyCmpnt) cmpnt;

        // Decode the Cmpnt, no attributes needed for this CmpntExtension
        CmpntFragment result = new CmpntFragment(getTag());

        // A null body gives a bare tag with no body fragments.
        if (typedCmpntRef.getBody() != null)
        {
            // Turn the body Cmpnt into a List of Fragment trees.
            List<Fragment> bodyFragments = new ArrayList<Fragment>();
            SXMLCodec.cmpntToFragments(typedCmpntRef.getBody(),typedCmpntRef,bodyFragments);

            // Iterate through the body Fragments and add each one to the fragment 
            // returned from this method.
            for(Fragment fragment: bodyFragments)
            {
                result.addBodyFragment(fragment);
            }
        }

        return result;
    }

    /**
     * Create the T type of AbstractConditionalBodyCmpnt for this extension.
     *
     * @return T
     */
    protected abstract T createNewCmpnt();
}
