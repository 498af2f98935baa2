package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.LinkDereferenceInfo;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstract base class for the codec extensions for various components.
 * Essentially, this should be extended and what is needed is to override the
 * abstract methods
 *
 */
public abstract class AbstractSelmevioCmpntExtension implements CmpntExtension, IMultiTagExtension
{
    private static Logger s_log = WCMLogger.getLogger(AbstractSelmevioCmpntExtension.class);

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#canHandle(com.selmevio.pluto.cmpnt.Cmpnt)
     */
    public boolean canHandle(Cmpnt cmpnt)
    {
        if(s_log.isLoggable(Level.FINEST))
            s_log.finest("canHandle called with cmpnt of type " + cmpnt.getClass());

        boolean result = false;
        // Exact class comparison, so a subclass of CmpntReference is not accepted here.
        if (cmpnt.getClass() == CmpntReference.class)
        {
            result = canHandleCmpntInstance(cmpnt);
        }

        if(s_log.isLoggable(Level.FINEST))
            s_log.finest("canHandle result is [" + result + "]");
        return result;
    }

    /**
     * Checks if the given cmpnt object is handled by this CmpntExtension.
     * This will only be called with CmpntReference objects.
     * @param cmpnt
     * @return true if the Cmpnt object is handled otherwise false
     */
    abstract protected boolean canHandleCmpntInstance(Cmpnt cmpnt);

    /**
     * Accepts any fragment whatever its tag, so the guard in generateCmpnt never throws unless a
     * subclass overrides this method.
     */
    public boolean canHandle(CmpntFragment cmpntFragment)
    {
        // every fragment is accepted
        return true;

    }

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpnt(com.selmevio.pluto.cmpnt.codec.CmpntFragment)
     */
    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment) throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(cmpntFragment))
        {
            throw new IllegalArgumentException();
        }

        // generate a CmpntReference
        CmpntReference result = createCmpntReference();


        //***********************************************************************
        // Work out some values which must be explicitly set or cleared, rather
        // than just set as per raw attributes. Also set some values which must
        // be modified at the same time.
        //***********************************************************************

        // if we have a compute="always" compute always
        // and force consumed = false;
        String compute = cmpntFragment.getAttribute("compute");
        // compute="always", in any case, sets computeAlways and forces consumed to false. Any
        // other value, or no attribute, gives consumed true.
        boolean consumed = true;
        boolean computeAlways = false;
        if( compute != null && compute.equalsIgnoreCase("always"))
        {
            result.setComputeAlways(true);
            computeAlways = true;
            consumed = false;
        }
        // Always set, so a previous consumed state never survives parsing.
        result.setConsumed(consumed);

        // pass the cmpntFragment to the parsing rules of the cmpnt handled
        // by this CmpntExtension
        generateCmpnt(result,cmpntFragment);

        // CmpntReference level attributes

        // get the format value
        String format = cmpntFragment.getAttribute("format");
        if (format != null && format.length() > 0)
        {
            result.setFormat(format);
        }

        // get the renderStyles
        String renderStyles = cmpntFragment.getAttribute("renderstyles");
        if (renderStyles != null && renderStyles.length() > 0)
        {
            result.setStyles(renderStyles);
        }

        // Save the HTML encode state
        boolean encode = false;
        String encodeStr = cmpntFragment.getAttribute("htmlencode");
        if(encodeStr != null && encodeStr.length() > 0)
        {
            encode = Boolean.valueOf(encodeStr).booleanValue();
            result.setEncode(encode);
        }

        //get the separator
        String sep = cmpntFragment.getAttribute("separator");
        if(sep != null && sep.length() > 0)
        {
            result.setSeparator(sep);
        }

        // get awareness enabled
        boolean awarenessEnabled = false;
        String awarenessEnabledStr = cmpntFragment.getAttribute("awareness");
        if(awarenessEnabledStr != null && awarenessEnabledStr.length() > 0)
        {
            awarenessEnabled = Boolean.valueOf(awarenessEnabledStr).booleanValue();
        }
        // Always written, with false when the attribute is absent, which matches the writer
        // emitting it only when true.
        result.setAwarenessEnabled(awarenessEnabled);

        // get if empty from the markup
        String ifEmpty = cmpntFragment.getAttribute("ifempty");
        // An empty ifempty is stored as null, so an empty value does not survive a round trip.
        if (ifEmpty != null && ifEmpty.length() > 0)
        {
            result.setIfEmpty(ifEmpty);
        }
        else
        {
            // clear the ifEmpty value
            result.setIfEmpty(null);
        }

        // handle element linking
        LinkDereferenceInfo ldi = new LinkDereferenceInfo(2);
        String elemName = cmpntFragment.getAttribute("elementName");
        if (elemName != null && elemName.length() > 0)
        {
            ldi.setName(elemName);
        }

        String elemFormat = cmpntFragment.getAttribute("elementFormat");
        if (elemFormat != null && elemFormat.length() > 0)
        {
            ldi.setFormat(elemFormat);
        }
        ldi.setSeparator(sep);
        ldi.setEncode(encode);
        ldi.setComputeAlways(computeAlways);
        ldi.setAwarenessEnabled(awarenessEnabled);

        // set the element link dereference info into the CmpntReference
        result.setElementLinkDereferenceInfo(ldi);

        // handle field linking
        LinkDereferenceInfo ldf = new LinkDereferenceInfo(1);
        String fieldFormat = cmpntFragment.getAttribute("fieldFormat");
        if (fieldFormat != null && fieldFormat.length() > 0)
        {
            ldf.setFormat(fieldFormat);
        }

        String fieldName = cmpntFragment.getAttribute("fieldName");
        if (fieldName != null && fieldName.length() > 0)
        {
            ldf.setName(fieldName);
        }
        ldf.setSeparator(sep);
        ldf.setEncode(encode);
        ldf.setComputeAlways(computeAlways);
        ldf.setAwarenessEnabled(awarenessEnabled);

        // set the field link dereference info into the CmpntReference
        result.setFieldLinkDereferenceInfo(ldf);

        //copy the presentation attributes onto the CmpntReference
        for (CodecConstants.PresentationAttribute pAtt : CodecConstants.PresentationAttribute.values())
        {
            String attName = pAtt.toString();
            String pAttValue = cmpntFragment.getAttribute(attName);

            if (pAttValue == null)
            {
                result.getExtraAttributes().remove(attName);
            }
            else
            {
                result.getExtraAttributes().put(attName, pAttValue);
            }
        }

        return result;
    }

    /**
     * This method should make any changes to the cmpntReference required as
     * a result of properties specified in the cmpntFragment.
     *
     * @param cmpntReference
     * @param cmpntFragment
     * @throws SXMLException
     * @throws InvalidCmpntFragmentException
     */
    abstract protected void generateCmpnt(CmpntReference cmpntReference,
                                          CmpntFragment cmpntFragment)
            throws SXMLException, InvalidCmpntFragmentException;

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpntFragment(com.selmevio.pluto.cmpnt.Cmpnt)
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        // The guard guarantees the cast to CmpntReference below.
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        // generate the tag
        String tag = getTag();
        CmpntFragment result = new CmpntFragment(tag);

        // allow the subclass to create bits of the fragent
        generateCmpntFragment(result, cmpnt);

        // generate any additional info that wwould apply to all CmpntReference
        // style Cmpnt objects.
        CmpntReference cmpntReference = (CmpntReference) cmpnt;

        // Only written when true. Its absence parses back as consumed true with computeAlways
        // false.
        if(cmpntReference.isComputeAlways())
        {
            result.putAttribute("compute","always");
        }

        // add a format if there was one defined
        String format = cmpntReference.getFormat();
        if (format != null && format.length() > 0)
        {
            result.putAttribute("format", format);
        }

        // add a renderStyles if there was one defined
        String renderStyles = cmpntReference.getStyles();
        if (renderStyles != null && renderStyles.length() > 0)
        {
            result.putAttribute("renderstyles", renderStyles);
        }

        // add encoding markup if it wasn't null
        if (cmpntReference.getEncode() != null)
        {
            result.putAttribute("htmlencode",
                Boolean.toString(cmpntReference.isEncode()));
        }

        // add a separator if there was one
        String sep = cmpntReference.getSeparator();
        if (sep != null && sep.length() > 0)
        {
            result.putAttribute("separator", sep);
        }

        // write the awareness markup if true
        if (cmpntReference.isAwarenessEnabled())
        {
            // False is omitted because parsing treats a missing attribute as false.
            result.putAttribute("awareness", Boolean.TRUE.toString());
        }

        // add an ifEmpty value if there is one
        if (cmpntReference.getIfEmpty() != null)
        {
            result.putAttribute("ifempty", cmpntReference.getIfEmpty());
        }

        // set the element link dereference info from the CmpntReference
        LinkDereferenceInfo ldi = cmpntReference.getElementLinkDereferenceInfo();
        if (ldi != null)
        {
            String elemName = ldi.getName();
            if (elemName != null && elemName.length() > 0)
            {
                result.putAttribute("elementName", elemName);
            }

            String elemFormat = ldi.getFormat();
            if (elemFormat != null && elemFormat.length() > 0)
            {
                result.putAttribute("elementFormat", elemFormat);
            }
        }

        // set the field link dereference info from the CmpntReference
        LinkDereferenceInfo ldf = cmpntReference.getFieldLinkDereferenceInfo();
        if (ldf != null)
        {
            String fieldName = ldf.getName();
            if (fieldName != null && fieldName.length() > 0)
            {
                result.putAttribute("fieldName", fieldName);
            }

            String fieldFormat = ldf.getFormat();
            if (fieldFormat != null && fieldFormat.length() > 0)
            {
                result.putAttribute("fieldFormat", fieldFormat);
            }
        }

        //Now copy all extra attributes of the CmpntReference onto the CmpntFragment
        Iterator<Map.Entry<String, String>> itr = cmpntReference.getExtraAttributes().entrySet().iterator();
        while(itr.hasNext())
        {
            Map.Entry<String, String> entry = itr.next();
            result.putAttribute(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Ths method should fill in any attributes or body child fragments, needed to
     *  represent the contents of the cmpnt argumentwhich are specific to the
     * implemntors class
     *
     * @param cmpntFragment
     * @param cmpnt
     * @throws SXMLException
     */
    abstract protected void generateCmpntFragment(CmpntFragment cmpntFragment, Cmpnt cmpnt)
        throws SXMLException;

    /**
     * Create a CmpntReference object.
     * This is a hook that allow subtypes of CmpntReference object to be created.
     *
     * @return CmpntReference
     */
    protected CmpntReference createCmpntReference()
    {
        // Subclasses may return a subtype, but canHandle(Cmpnt) accepts only the exact
        // CmpntReference class.
        return new CmpntReference();
    }

    /**
     * Checks if the argument tag is accepted by this object.
     *
     * @param tag
     * @return YES/NO
     */
    protected boolean acceptsTag(String tag)
    {
        // Matching ignores case. A null tag never matches, because equalsIgnoreCase(null) returns
        // false.
        boolean result = false;
        String[] tags = getTags();
        for(String possTag : tags)
        {
            if(possTag.equalsIgnoreCase(tag))
            {
                result=true;
                break;
            }
        }
        return result;
    }
}
