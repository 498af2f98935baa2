/*
 * Converts between an IndentCmpnt and a fragment tagged "IndentCmpnt", whose offset attribute must
 * be an integer and whose repeat attribute holds the text to repeat. canHandle(fragment) guards
 * generateCmpnt, and canHandle(cmpnt) guards generateCmpntFragment, so each direction throws
 * IllegalArgumentException on input its check rejects. The tag is matched ignoring case but always
 * written back as "IndentCmpnt". Components it builds start out not consumed.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.IndentCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Content component extension for an indent component.
 */
public class IndentCmpntExtension implements CmpntExtension
{
    protected static Logger s_log = WCMLogger.getLogger(IndentCmpntExtension.class);

    public final static String TAG = "IndentCmpnt";

    public final static String ATTRIBUTE_OFFSET = "offset";

    public final static String ATTRIBUTE_REPEAT = "repeat";

    public String getTag()
    {
        return TAG;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean result = false;

        if (cmpnt instanceof IndentCmpnt)
        {
            IndentCmpnt cc = (IndentCmpnt) cmpnt;
            // A consumed component is refused here, so writing it back to a fragment throws
            // instead of producing one.
            if (!cc.isConsumed())
            {
                Cmpnt repeats = cc.getIndentCmpnt();
                // The cast in generateCmpntFragment depends on this test: a repeat part that is
                // not a TextCmpnt, or one whose text is null, leaves the component unhandled.
                if (repeats instanceof TextCmpnt)
                    result = ((TextCmpnt) repeats).getText() != null;
            }
        }

        return result;
    }

    public boolean canHandle(CmpntFragment fragment)
    {
        boolean result = false;

        if (IndentCmpntExtension.TAG.equalsIgnoreCase(fragment.getTag()))
        {
            // all done if fail repeats attribute
            if (fragment.containsAttribute(ATTRIBUTE_REPEAT))
            {
                String offset = fragment.getAttribute(ATTRIBUTE_OFFSET);
                if (offset != null)
                {
                    try
                    {
                        // The parsed value is discarded; only whether it parses matters. For
                        // example "4" and "-2" pass, while "4px", "" or a missing offset fail.
                        Integer.parseInt(offset);
                        result = true;
                    }
                    catch (NumberFormatException e)
                    {
                        result = false;
                    }
                }
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment) throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(cmpntFragment))
            throw new IllegalArgumentException();

        IndentCmpnt cc = new IndentCmpnt();

        String offset = cmpntFragment.getAttribute(ATTRIBUTE_OFFSET);
        if (offset != null)
        {
            try
            {
                int offsetInt = Integer.parseInt(offset);
                cc.setIndentOffset(offsetInt);
            }
            catch (NumberFormatException e)
            {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, null, e);
            }
        }

        String repeats = cmpntFragment.getAttribute(ATTRIBUTE_REPEAT);
        // The repeat text is wrapped unchanged, so spaces or markup in it are kept as given.
        cc.setIndentCmpnt(new TextCmpnt(repeats));

        // mark as not yet consumed
        cc.setConsumed(false);

        return cc;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        if (!canHandle(cmpnt))
            throw new IllegalArgumentException();

        CmpntFragment cc = new CmpntFragment(TAG);

        IndentCmpnt conditionalCmpnt = (IndentCmpnt) cmpnt;
        // The offset is written as decimal text, e.g. 4 becomes "4", which parses again when the
        // fragment is read back.
        cc.putAttribute(ATTRIBUTE_OFFSET, String.valueOf(conditionalCmpnt.getIndentOffset()));

        String repeat = ((TextCmpnt) conditionalCmpnt.getIndentCmpnt()).getText();

        cc.putAttribute(ATTRIBUTE_REPEAT, repeat);
        return cc;
    }

}
