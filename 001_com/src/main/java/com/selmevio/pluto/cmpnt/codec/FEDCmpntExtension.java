/*
 * Maps between an SXML element named FederatedElement or FederatedCmpnt and a FEDCmpntReference in
 * both directions. canHandle(CmpntFragment) accepts a fragment only when Scope is content,
 * contentUrl or attribute, ignoring case, and the other attributes suit that scope. generateCmpnt
 * turns Scope into one render mode on the reference, copying AttributeName and format only for
 * attribute scope. generateCmpntFragment reverses this, writing Scope from the render mode.
 * canHandle(Cmpnt) accepts only references with one of the three modes set, so each reference it
 * accepts gets a Scope when written out.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.FEDCmpntReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**********************************************************************************
 *
 *  Renders a federated element reference to SXML.<br>
 *  <br>
 *  <b>SXML Element Name:</b>
 *  <ul>
 *  <i>FederatedElement</i> or <i>FederatedCmpnt</i>
 *  </ul>
 *  <br>
 *  <b>SXML Element Required Attributes:</b>
 *  <ul>
 *  {Scope}
 *  </ul>
 *  <br>
 *  <b>SXML Element Optional Attributes:</b>
 *  <ul>
 *  {AttributeName}
 *  <br>
 *  {format}
 *  </ul>
 *  <br>
 *  <b>SXML Element Formatting Guidelines:</b>
 *  <ul>
 *  <i>Scope</i> may either be <i>content</i>, <i>contentUrl</i>, or <i>attribute</i>.<br>
 *  <br>
 *  The attribute name (<i>AttributeName</i>) must be supplied whenever <i>Scope=attribute</i>.
 *  The <i>format</i> property is only read when <i>Scope=attribute</i>.
 *  </ul>
 *  <br>
 *  <b>Invalid Uses:</b>
 *  <ul>
 *  - When <i>{Scope}</i> is set to <i>content</i> or <i>contentUrl</i>, the properties <i>{format}</i>
 *    and <i>{AttributeName}</i> must not be set.
 *  - When <i>{Scope}</i> is set to <i>attribute</i>, the property <i>{AttributeName}</i> must be set.
 *  </ul>
 *  <br>
 *  @see FEDCmpntReference
 *
 *
 **********************************************************************************/

public class FEDCmpntExtension extends SelmevioCmpntExtension
{
    /**
     * SXML attribute names read from and written to the fragment; Scope decides which of the other
     * two may appear.
     */
    private static final String ATTRIBUTE_SCOPE           = "Scope";
    private static final String ATTRIBUTE_ATTRIBUTE_NAME  = "AttributeName";
    private static final String ATTRIBUTE_FORMAT_TYPE     = "format";

    /**
     * Scope values are compared with equalsIgnoreCase when read, so "Content" matches, but they
     * are always written back in this exact spelling.
     */
    private static final String SCOPE_ATTRIBUTE     = "attribute";
    private static final String SCOPE_CONTENT       = "content";
    private static final String SCOPE_CONTENT_URL   = "contentUrl";


    public static final String TAG         = "FederatedElement";

  /**
   * Both element names map to this one extension; getTags returns them so a registry can file it
   * under either, while getTag returns only the first.
   */
  private static final String[] ALL_TAGS = {TAG, "FederatedCmpnt"};

    private static Logger wLogger =
        WCMLogger.getLogger(FEDCmpntExtension.class);

    public FEDCmpntExtension()
    {
    }

    public String getTag()
    {
    return TAG;
    }

  public String[] getTags()
  {
    return ALL_TAGS;
  }

    public boolean canHandle(Cmpnt cmpnt)
    {
        // The base check must pass first; a FEDCmpntReference with none of the three render modes
        // is refused, and any other Cmpnt type is refused outright.
        boolean canHandle = canHandleCmpntInstance(cmpnt);

        if (canHandle && (cmpnt instanceof FEDCmpntReference) )
        {
            FEDCmpntReference fedCmpnt = (FEDCmpntReference)cmpnt;
            canHandle = fedCmpnt.isRenderAsAttirbute() || fedCmpnt.isRenderAsContent() || fedCmpnt.isRenderAsContentURL();
        }
        else
            canHandle = false;

        return canHandle;
    }

    public boolean canHandle(CmpntFragment cmpntFragment)
    {
        // Base-class acceptance is required, and the checks below only narrow it. Example:
        // Scope="CONTENT" with neither format nor AttributeName stays accepted, while
        // Scope="content" plus format="x" is refused.
        boolean canHandle = super.canHandle(cmpntFragment);
        if (canHandle)
        {
            String scopeValue = cmpntFragment.getAttribute(ATTRIBUTE_SCOPE);

            if (scopeValue == null)
            {
                canHandle = false;
            }
            else if ( (scopeValue.equalsIgnoreCase(SCOPE_CONTENT)) )
            {
                // For content and contentUrl scope, the presence of either format or AttributeName
                // rejects the fragment.
                if (cmpntFragment.containsAttribute(ATTRIBUTE_FORMAT_TYPE) || (cmpntFragment.containsAttribute(ATTRIBUTE_ATTRIBUTE_NAME)) )
                {
                    canHandle = false;
                }
            }
            else if ( (scopeValue.equalsIgnoreCase(SCOPE_CONTENT_URL)) )
            {
                if (cmpntFragment.containsAttribute(ATTRIBUTE_FORMAT_TYPE) || (cmpntFragment.containsAttribute(ATTRIBUTE_ATTRIBUTE_NAME)) )
                {
                    canHandle = false;
                }
            }
            else if ( (scopeValue.equalsIgnoreCase(SCOPE_ATTRIBUTE)) )
            {
                // Attribute scope needs a non-empty AttributeName, so both a missing name and
                // AttributeName="" are refused; format stays optional.
                if (cmpntFragment.getAttribute(ATTRIBUTE_ATTRIBUTE_NAME) == null)
                {
                    canHandle = false;
                }
                else if (cmpntFragment.getAttribute(ATTRIBUTE_ATTRIBUTE_NAME).equals(""))
                {
                    canHandle = false;
                }
            }
            else
            {
                canHandle = false;
            }
        }

        return canHandle;
    }

    protected CmpntReference createCmpntReference()
    {
        return new FEDCmpntReference();
    }

    public Cmpnt generateCmpnt(CmpntFragment fragment) throws SXMLException, InvalidCmpntFragmentException
    {
        FEDCmpntReference fedCmpnt = (FEDCmpntReference)super.generateCmpnt(fragment);

        // Scope is used without a null check, so only fragments accepted by
        // canHandle(CmpntFragment), which rejects a missing Scope, may be passed in.
        String value = fragment.getAttribute(ATTRIBUTE_SCOPE);

        if (value.equalsIgnoreCase(SCOPE_CONTENT))
        {
            fedCmpnt.setRenderAsContent();
        }
        else if (value.equalsIgnoreCase(SCOPE_CONTENT_URL))
        {
            fedCmpnt.setRenderAsContentURL();
        }
        else if (value.equalsIgnoreCase(SCOPE_ATTRIBUTE))
        {
            fedCmpnt.setRenderAsAttribute();
            fedCmpnt.setAttribute(fragment.getAttribute(ATTRIBUTE_ATTRIBUTE_NAME));

            // format is optional; whatever getAttribute returns for it, null included, is stored
            // as the format type.
            String formatType =  fragment.getAttribute(ATTRIBUTE_FORMAT_TYPE);

            fedCmpnt.setFormatType(formatType);
        }
        else
        {
            // Reached only for a Scope that canHandle would refuse; the reference is still
            // returned, with no render mode set here.
            if (wLogger.isLoggable(Level.FINER))
            {
                wLogger.log(Level.FINER,"generateCmpnt: Scope not specified");
            }
        }

        return fedCmpnt;
    }


    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        CmpntFragment cmpntFragment = super.generateCmpntFragment(cmpnt);

        // The cast needs a FEDCmpntReference, which canHandle(Cmpnt) requires of every reference
        // it accepts.
        FEDCmpntReference fedCmpnt = (FEDCmpntReference)cmpnt;

        String value = null;

        // Modes are tested in this order, so if several flags are true, attribute scope wins, then
        // content, then contentUrl. AttributeName and format are written only for attribute scope
        // and are skipped when null.
        if (fedCmpnt.isRenderAsAttirbute())
        {
            value = SCOPE_ATTRIBUTE;

            if (fedCmpnt.getAttribute() != null)
            {
                cmpntFragment.putAttribute(ATTRIBUTE_ATTRIBUTE_NAME, fedCmpnt.getAttribute());
            }

            if (fedCmpnt.getFormatType() != null)
            {
                cmpntFragment.putAttribute(ATTRIBUTE_FORMAT_TYPE, fedCmpnt.getFormatType());
            }
        }
        else if (fedCmpnt.isRenderAsContent())
        {
            value = SCOPE_CONTENT;
        }
        else if (fedCmpnt.isRenderAsContentURL())
        {
            value = SCOPE_CONTENT_URL;
        }

        // With no mode set, Scope is left out, giving a fragment that canHandle(CmpntFragment)
        // would refuse.
        if (value != null)
        {
            cmpntFragment.putAttribute(ATTRIBUTE_SCOPE, value);
        }
        else
        {
            if (wLogger.isLoggable(Level.FINER))
            {
                wLogger.log(Level.FINER,"generateCmpntFragment: Scope not specified");
            }
        }

        return cmpntFragment;
    }
}
