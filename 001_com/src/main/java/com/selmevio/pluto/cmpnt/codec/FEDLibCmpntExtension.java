/*
 * Maps between an SXML element named FederatedLibCmpnt and a FEDCmpntReference, building on
 * SelmevioLibCmpntExtension. canHandle(CmpntFragment) narrows the base check: Scope must be
 * content, contentUrl or attribute, with case ignored. AttributeName and format are allowed only
 * under attribute scope, where AttributeName is required. generateCmpnt and generateCmpntFragment
 * then translate between that Scope and the reference's render mode. The generate methods expect
 * input that has passed the matching canHandle, since they read Scope and cast the Cmpnt without
 * checking.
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
 *  Renders a federated library component reference to SXML.<br>
 *  <br>
 *  <b>SXML Element Name:</b>
 *  <ul>
 *  <i>FederatedLibCmpnt</i>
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
public class FEDLibCmpntExtension extends SelmevioLibCmpntExtension
{
    /**
     * Attribute names used both when reading a fragment and when writing one; Scope governs
     * whether the other two are allowed.
     */
    public static final String ATTRIBUTE_SCOPE           = "Scope";
    public static final String ATTRIBUTE_ATTRIBUTE_NAME  = "AttributeName";
    public static final String ATTRIBUTE_FORMAT_TYPE     = "format";

    /**
     * Scope values are read case-insensitively but written exactly as spelled here, so
     * Scope="CONTENTURL" comes back as Scope="contentUrl" after a round trip.
     */
    public static final String SCOPE_ATTRIBUTE     = "attribute";
    public static final String SCOPE_CONTENT       = "content";
    public static final String SCOPE_CONTENT_URL   = "contentUrl";


    public static final String TAG         = "FederatedLibCmpnt";

  /**
   * A single name, so getTags and getTag agree and ExtensionRegistry files this extension only
   * under FederatedLibCmpnt, in any letter case.
   */
  private static final String[] ALL_TAGS = {TAG};

    private static Logger wLogger =
        WCMLogger.getLogger(FEDLibCmpntExtension.class);

    public FEDLibCmpntExtension()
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
        // Needs both the base instance check and one of the three render modes; a
        // FEDCmpntReference with none of them, or any other Cmpnt, yields false.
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
        boolean canHandle = super.canHandle(cmpntFragment);
        if (canHandle)
        {
            // Example: Scope="attribute" with AttributeName="title" passes. Scope="attribute" with
            // no AttributeName, or with AttributeName="", fails. Scope="contentUrl" with
            // AttributeName="title" also fails.
            String scopeValue = cmpntFragment.getAttribute(ATTRIBUTE_SCOPE);

            if (scopeValue == null)
            {
                canHandle = false;
            }
            else if ( (scopeValue.equalsIgnoreCase(SCOPE_CONTENT)) )
            {
                // Content and contentUrl scope both require that format and AttributeName be
                // absent.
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
                // Any Scope value outside the three known ones is refused.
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
        // The cast needs super.generateCmpnt to return a FEDCmpntReference, the type
        // createCmpntReference supplies.
        FEDCmpntReference fedCmpnt = (FEDCmpntReference)super.generateCmpnt(fragment);

        // There is no null check on Scope, so the fragment must already have been accepted by
        // canHandle(CmpntFragment); a missing Scope would otherwise throw NullPointerException
        // here.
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
            // canHandle ensures AttributeName is non-empty here; format may be null and is stored
            // as is.
            fedCmpnt.setAttribute(fragment.getAttribute(ATTRIBUTE_ATTRIBUTE_NAME));

            String formatType =  fragment.getAttribute(ATTRIBUTE_FORMAT_TYPE);

            fedCmpnt.setFormatType(formatType);
        }
        else
        {
            // Only hit by a Scope that canHandle would refuse; the reference comes back without
            // any render mode set here.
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

        FEDCmpntReference fedCmpnt = (FEDCmpntReference)cmpnt;

        String value = null;

        // The order sets precedence when several flags are true: attribute, then content, then
        // contentUrl. Null AttributeName or format values are not written.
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

        // Omitting Scope when no mode is set yields a fragment that canHandle(CmpntFragment)
        // rejects on reading.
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
