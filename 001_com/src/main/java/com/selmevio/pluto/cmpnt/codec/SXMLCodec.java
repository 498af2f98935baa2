/*
 * Converts between component trees and SXML text, in both directions. For writing,
 * cmpntToFragments walks a component and resolves text, arrays and other components through
 * extensions from a lazily created, shared ExtensionRegistry. SXMLPrinter then renders the
 * resulting fragment list. For reading, SXMLParser splits text into fragments, and
 * fragmentsToCmpnt rebuilds a flat ArrayCmpnt, putting back as plain text any tag it cannot
 * convert. Wrapper text travels as start and end attributes on a fragment. It is kept either on a
 * WrappableCmpnt or as TextCmpnt neighbours in a small ArrayCmpnt, which isEmbeddedCmpnt and
 * extractEmbeddCmpnt recognise and take apart. Both directions collect problems in an SXMLErrors
 * and throw them together at the end.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.FollowingTextHolder;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.WrappableCmpnt;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.validation.ValidationService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SXMLCodec
{
    private static Logger s_log = WCMLogger.getLogger(SXMLCodec.class);

    /**
     * Shared by every conversion in both directions; it stays null until ensureExtensionRegistry
     * first runs, and is then reused for the life of the class.
     */
    private static ExtensionRegistry m_extensionRegistry = null;
    
    /**
     * All members are static, so the class is never instantiated.
     */
    private SXMLCodec() {}

    /**
     * Every conversion entry point calls this before reading m_extensionRegistry, so the field is
     * non-null afterwards. A failure to build the registry surfaces as SXMLException, and the
     * field stays null so the next call tries again.
     */
    private static void ensureExtensionRegistry() throws SXMLException
    {
        if (m_extensionRegistry == null)
        {
            try
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "ensureExtensionRegistry() trying getInstance of registory...");
                }
                m_extensionRegistry = ExtensionRegistry.getInstance();
            }
            catch (IOException e)
            {
                throw new SXMLException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_CREATING_REGISTRY"), e);
            }
        }
    }

    /**
     * Same as the three-argument form with pretty set to false.
     */
    public static String toSXMLString(Cmpnt cmpnt, Controllable referenced) throws SXMLException
    {
        return toSXMLString(cmpnt,referenced,false);
    }

    /**
     * Builds the whole fragment list first and prints it only afterwards. Any conversion error
     * therefore throws before anything is written, and no partial string is returned. The pretty
     * flag is passed unchanged to SXMLPrinter.
     */
    public static String toSXMLString(Cmpnt cmpnt, Controllable referenced, boolean pretty) throws SXMLException
    {
        List<Fragment> fragments = new ArrayList<Fragment>();

        cmpntToFragments(cmpnt, referenced, fragments);
        
        // 1024 is only the starting capacity of the buffer; StringWriter grows as needed for
        // longer output.
        StringWriter writer = new StringWriter(1024);

        try
        {
            SXMLPrinter.print(writer,fragments.toArray(new Fragment[fragments.size()]),pretty);
        }
        catch (IOException e)
        {
            // An IOException from the printer is wrapped so callers only deal with SXMLException.
            throw new SXMLException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_WRITING_SXML"), e);
        }

        return writer.toString();
    }

    /**
     * Appends to the caller's list rather than returning a new one, so recursive calls for nested
     * arrays add their fragments in document order. The referenced object supplies link text and
     * is passed to content extensions.
     */
    public static void cmpntToFragments(Cmpnt cmpnt, Controllable referenced, List<Fragment> fragments) throws SXMLException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "cmpntToFragments() compnt given is " + cmpnt);
        }
    
        ensureExtensionRegistry();
        
        // Errors are collected for this call only; a nested call for a child array throws its own
        // SXMLException, which propagates out of this loop.
        SXMLErrors errors = new SXMLErrors();
    
        // isAssignableFrom accepts subclasses of TextCmpnt here, whereas isEmbeddedCmpnt tests
        // exact classes with equals.
        if (TextCmpnt.class.isAssignableFrom(cmpnt.getClass()))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "cmpntToFragments() TextCmpnt.");
            }
    
            TextCmpnt textCmpnt = (TextCmpnt) cmpnt;
    
            String chunk = textCmpnt.getText();
            
            // When rendering link text, the link's own title can replace the stored text. This
            // happens only when a link reference exists, the stored text differs from the title
            // ignoring case, and the link is set to use default link text. For example, stored
            // "click" with title "Home" and default text on gives "Home"; stored "home" with title
            // "Home" keeps "home".
            if (referenced instanceof LinkCmpnt)
            {
                LinkReference linkReference = ((LinkCmpnt) referenced).getLinkReference();
                if (linkReference == null || !chunk.equalsIgnoreCase(linkReference.getTitle()))
                {
                    if ((linkReference != null) && ((LinkCmpnt) referenced).isUseDefaultLinkText())
                    {
                        chunk = linkReference.getTitle();
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "cmpntToFragments() TextCmpnt *link* isUseDefaultLinkText using " + chunk);
                        }
                    }
                }
            }
    
            // A null text produces no fragment at all, so nothing is printed for it.
            if (chunk != null)
            {
                fragments.add(new TextFragment(chunk));
            }
        }
        else if (ArrayCmpnt.class.isAssignableFrom(cmpnt.getClass()))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "cmpntToFragments() ArrayCmpnt.");
            }
   
            ArrayCmpnt arrayCmpnt =  (ArrayCmpnt) cmpnt;
    
            Iterator<Cmpnt> i = arrayCmpnt.iterator();
    
            while (i.hasNext())
            {
                Cmpnt nextCmpnt = i.next();
                // Null entries in the array are skipped silently.
                if (nextCmpnt != null)
                {
                    // A child holding start or end wrapper text is unwrapped first. Its inner
                    // component is converted, and the wrapper text becomes start and end
                    // attributes on that component's fragment. Other children go through this
                    // method recursively.
                    if (isEmbeddedCmpnt(nextCmpnt))
                    {
                        EmbeddedCmpnt ec = extractEmbeddCmpnt(nextCmpnt);
                        CmpntExtension ce = m_extensionRegistry.getExtension(ec.getEmbedded());
                        // With no matching extension an error is recorded and no fragment is
                        // added, but the loop goes on so every unmatched child is reported.
                        if (ce == null)
                        {
                            errors.add(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_NO_MATCH_CMPNTEXTENSION_1", new Object[] {CodecUtils.getCmpntClasses(ec.getEmbedded())} ));
                        }
                        else
                        {
                            CmpntFragment fragment = null;
                            try
                            {
                                // Content extensions receive the referenced object only when one
                                // is given; otherwise the plain generator is used, as for any
                                // other extension.
                                if (ce instanceof ContentCmpntExtension && referenced != null)
                                {
                                    fragment = ((ContentCmpntExtension) ce).generateCmpntFragment(ec.getEmbedded(), referenced);
                                }
                                else
                                {
                                    fragment = ce.generateCmpntFragment(ec.getEmbedded());
                                }
                                if (ec.getStart() != null)
                                {
                                    // putUnencodedAttribute stores the wrapper text as it is;
                                    // fragmentsToCmpnt reads these attributes back by the same
                                    // names, start and end.
                                    fragment.putUnencodedAttribute("start", ec.getStart());
                                }
                                if (ec.getEnd() != null)
                                {
                                    fragment.putUnencodedAttribute("end", ec.getEnd());
                                }
                            }
                            catch (SXMLException e1)
                            {
                                errors.add(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_CANNOT_CONVERT_CMPNT_1", new Object[] {ec.getEmbedded().toString()}));
                                // Skips the add below, so a child that fails to convert leaves no
                                // fragment and no following text.
                                continue;
                            }
                            fragments.add(fragment); 
                            Cmpnt embedded = ec.getEmbedded();
                            // Following text is written as a separate text fragment straight after
                            // the component. On reading, fragmentsToCmpnt appends such text back
                            // onto the holder, so the pair round-trips.
                            if (embedded instanceof FollowingTextHolder)
                            {
                                String textToAppend = ((FollowingTextHolder) embedded).getFollowingText();
                                if (textToAppend != null) fragments.add(new TextFragment(textToAppend));
                            }
                        }
                    }
                    else
                    {
                        cmpntToFragments(nextCmpnt, referenced, fragments);
                    }
                }
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "cmpntToFragments() Other Cmpnt.");
            }
            // Any component that is neither text nor an array needs a registered extension to be
            // written at all.
            CmpntExtension ce = m_extensionRegistry.getExtension(cmpnt);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "cmpntToFragments() ce = " + ce);
            }
            if (ce == null)
            {
                errors.add(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_NO_MATCH_CMPNTEXTENSION_1", new Object[] {CodecUtils.getCmpntClasses(cmpnt)} ));
            }
            else
            {
                try
                {
                    CmpntFragment fragment = null;
                    if (ce instanceof ContentCmpntExtension && referenced != null)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "cmpntToFragments() genarating from content cmpnt extntn.");
                        }
                        fragment = ((ContentCmpntExtension) ce).generateCmpntFragment(cmpnt, referenced);
                    }
                    else
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "cmpntToFragments() genarating from ce.");
                        }
                        fragment = ce.generateCmpntFragment(cmpnt);
                    }
                    // The fragment is added before following text is handled, keeping the order
                    // component first, then its trailing text.
                    fragments.add(fragment);
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "cmpntToFragments() fragment so far = " + fragment);
                    }
                    if (cmpnt instanceof FollowingTextHolder)
                    {
                        String textToAppend = ((FollowingTextHolder) cmpnt).getFollowingText();
                        if (textToAppend != null) fragments.add(new TextFragment(textToAppend));
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "cmpntToFragments() final fragment = " + fragment);
                    }
                }
                catch (SXMLException e1)
                {
                    // The message names the extension rather than the component, unlike the array
                    // branch.
                    errors.add(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_CANNOT_CONVERT_CMPNT_1", new Object[] {ce.toString()}));
                }
            }
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "cmpntToFragments() exiting with: " + errors.toString());
        }
        // All errors collected in this call are thrown together as one exception after the walk
        // finishes.
        if (!errors.isEmpty())
        {
            throw new SXMLException(errors);
        }
    }

    /**
     * Parses with no controllable context and no list for soft errors.
     */
    public static Cmpnt toCmpnt(Reader reader) throws SXMLException
    {
        return toCmpnt(reader, null);
    }
    
	public static Cmpnt toCmpnt(Reader reader, Controllable context) throws SXMLException
    {
		return toCmpnt(reader,context,null);
	}

    /**
     * Returns null when the parser yields no fragment array. InvalidCmpntFragmentException
     * instances are added to addErrorsTo when given, and such tags are kept as text without
     * failing the call.
     */
    public static Cmpnt toCmpnt(Reader reader, Controllable context, List<Exception> addErrorsTo) throws SXMLException
    {
        ArrayCmpnt result = null;
        Fragment[] fragments = null;
        try
        {
        	fragments = SXMLParser.parse(reader);
        }
        catch (IOException e)
        {
            throw new SXMLException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_PARSING_SXML"), e);
        }
        if (fragments != null)
        {
            result = fragmentsToCmpnt(fragments, context, addErrorsTo);
        }
        return result;
    }
    
	/**
	 * Builds one flat ArrayCmpnt in fragment order. Text fragments become TextCmpnt or trailing
	 * text on the previous component. A tag fragment becomes its extension's component, or, when
	 * it cannot be converted, its original source text as a TextCmpnt. Conversion and validation
	 * errors are gathered and thrown at the end. Only the invalid-fragment case is reported
	 * through addErrorsTo instead.
	 */
	protected static ArrayCmpnt fragmentsToCmpnt(Fragment[] fragments, Controllable context, List<Exception> addErrorsTo) throws SXMLException
    {
    	ensureExtensionRegistry();

		SXMLErrors errors = new SXMLErrors(); 
    
        ArrayCmpnt rootCmpnt = new ArrayCmpnt();

        for (int i = 0; i < fragments.length; i++)
        {
            if (fragments[i] instanceof TextFragment)
            {
                Cmpnt lastCmpnt = null;
                // Only the element added just before is checked, so text after a
                // FollowingTextHolder is attached to it, and text after anything else starts a new
                // TextCmpnt.
                if (!rootCmpnt.isEmpty())
                {
                    lastCmpnt = rootCmpnt.get(rootCmpnt.size() - 1);
                }
                if (lastCmpnt instanceof FollowingTextHolder)
                {
                    ((FollowingTextHolder) lastCmpnt).appendFollowingText(((TextFragment) fragments[i]).getText());
                }
                else
                {
                    rootCmpnt.add(new TextCmpnt(((TextFragment) fragments[i]).getText()));
                }
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "fragmentToCmpnt: Text fragment = "
                            + ((TextFragment) fragments[i]).getText());
                }
            }
            else
            {
    			CmpntFragment fragment = (CmpntFragment)fragments[i];

                // Extensions are looked up here by tag name, while the writing side looks them up
                // by component.
                CmpntExtension ce = m_extensionRegistry.getExtension(fragment.getTag());

                // A known extension that declines the fragment leaves the tag as text. When no
                // extension matches, ce is null and the calls below throw NullPointerException.
                // That exception is caught and logged further down, so the tag falls through to
                // the null-component path: it is kept as text and reported as an error.
                if (ce != null && !ce.canHandle(fragment))
                {
                	// keep the tag as plain text, without reporting an error
                	String textValue = fragment.getOriginalTextFragment().getText();
                	if (textValue != null)
                	{
	                    rootCmpnt.add(new TextCmpnt(textValue));
                	}
                }
                else
                {
	    			Cmpnt theCmpnt = null;
	    			try
	    			{
		    			// Link extensions get the controllable context in addition to the
		    			// fragment.
		    			if (ce instanceof LinkCmpntExtension)
		    			{
		    			    theCmpnt = ((LinkCmpntExtension) ce).generateCmpnt(fragment, context);
		    			} 
		    			else
		    			{
		    			    // This exception is the one soft failure. The tag goes back as text,
		    			    // the exception goes to addErrorsTo, and nothing is added to errors,
		    			    // so it alone does not make the call throw.
		    			    try
		    			    {
		    			    	theCmpnt = ce.generateCmpnt(fragment);
		    			    } catch (InvalidCmpntFragmentException icfe) // CMPNT Not Created
		    			    {
				    			String textValue = fragment.getOriginalTextFragment().getText();
				    			if (textValue != null)
				    			{
				    				rootCmpnt.add(new TextCmpnt(textValue)); // rollback tag, as text
				    			}
    
				    			if (addErrorsTo != null)
				    			{
				    				addErrorsTo.add(icfe);
				    			}
				    			continue;
		    			    }
		    			}
	    			}
	    			catch (IllegalArgumentException e)
	    			{
	    				if (s_log.isLoggable(Level.FINER))
	    				{
		    				s_log.log(Level.FINER,"IllegalArgumentException caught generating component",e);
	    				}
	    			}
	    			catch (NullPointerException e)
	    			{
	    				if (s_log.isLoggable(Level.FINER))
	    				{
		    				s_log.log(Level.FINER,"NPE caught generating component",e);
	    				}
	    			}

	    			// Any tag that produced no component is kept as its original text, and also
	    			// reported with the fragment's line number. The message text is HTML-encoded.
	    			if (theCmpnt == null)
	    			{
	        			String textValue = fragment.getOriginalTextFragment().getText();
	                	if (textValue != null)
	                	{
		                    rootCmpnt.add(new TextCmpnt(textValue)); // rollback tag, as text
	                	}
	    				errors.add(fragment.getLineNumber(),"com.selmevio.pluto.cmpnt.cmpnt","SERV_ERROR_CANNOT_CONVERT_TAG_1",new Object[]{HTMLCodec.encode(textValue)});
	    			}
	    			else if (theCmpnt instanceof ImageResourceCmpnt)
	    			{
	    				ImageResourceCmpnt irCmpnt = (ImageResourceCmpnt)theCmpnt;
	    			
	    				Controllable referenced = null;
	    				// An image that names a library component is kept only if that ID
	    				// resolves, with system access, to a ResourceCmpnt.
	    				if (irCmpnt.getLibraryCmpntIDR() != null)
	    				{
	    			        referenced = ControllableLinkReference.getControllable(AccessContext.SYSTEM_ACCESS, irCmpnt.getLibraryCmpntIDR());
	    			        if (referenced == null || !(referenced instanceof ResourceCmpnt))
	    			        {
	    			        	// referenced object is not a resource component, so ignore the tag -- it's an unmanaged image link
	    			        	String textValue = fragment.getOriginalTextFragment().getText();
	    			        	if (textValue != null)
	    			        	{
	        	                    // The image component is dropped only when the original text
	        	                    // exists; with no text, theCmpnt stays set and is validated
	        	                    // and added as usual.
	        	                    theCmpnt = null;
	        	                    rootCmpnt.add(new TextCmpnt(textValue));
	        	                    if (s_log.isLoggable(Level.FINEST))
	        	                    {
	        	                        s_log.log(Level.FINEST, textValue + " is an unmanaged image link.");
	        	                    }
	    			        	}
	    			        }
	    				}
	    			}

	    			if (theCmpnt != null)
	    			{
	    				// Validation messages become errors tied to the fragment's line, but the
	    				// component is still added; the whole call then throws at the end.
	    				ValidationService vs = WCMServiceManager.getService(ValidationService.class);
	    				Iterator errorInfos = ((List) vs.validate(theCmpnt).getErrors()).iterator();
	    				while (errorInfos.hasNext())
	    				{
	    					String errInfo = (String)errorInfos.next();
		    				errors.add(fragment.getLineNumber(),errInfo);
	    				}
    
	    				// With neither attribute present, wrapper tags are cleared on a
	    				// WrappableCmpnt. Otherwise isEmbeddedCmpnt would treat the component as
	    				// embedded when it is written again.
	    				if (fragment.getAttribute("start") == null && fragment.getAttribute("end") == null)
	    				{
	                        if (WrappableCmpnt.class.isAssignableFrom(theCmpnt.getClass()))
	                        {
	    	                    WrappableCmpnt wrappable = (WrappableCmpnt) theCmpnt;
	    	                    wrappable.setStartTag(null);
	    	                    wrappable.setEndTag(null);
	                        }
	                        rootCmpnt.add(theCmpnt);
	    				}
	    				else
	    				{
	    					// With start or end present, the component is wrapped by
	    					// generateEmbeddedCmpnt, which gives a nested ArrayCmpnt rather than a
	    					// direct child.
	    					rootCmpnt.add(generateEmbeddedCmpnt(theCmpnt, fragment));
	    				}
	    			}
                }
            }
        }

		if (!errors.isEmpty())
		{
			throw new SXMLException(errors);
		}
        
        return rootCmpnt;
    }

    /**
     * A component counts as embedded in two cases. The first is a WrappableCmpnt with a start or
     * end tag set. The second is an ArrayCmpnt of exactly the classes text+component,
     * component+text or text+component+text, where the component is neither TextCmpnt nor
     * ArrayCmpnt. Class checks use equals, so subclasses of TextCmpnt or ArrayCmpnt do not match.
     */
    public static boolean isEmbeddedCmpnt(Cmpnt cmpnt)
    {
        boolean result = false;
        if (WrappableCmpnt.class.isAssignableFrom(cmpnt.getClass()) && (((WrappableCmpnt) cmpnt).getStartTag() != null || ((WrappableCmpnt) cmpnt).getEndTag() != null))
        {
            result = true;
        }
        // ELSE IF cmpnt is an ArrayCmpnt of text + component (+ text), or component + text, where the component is neither a TextCmpnt nor an ArrayCmpnt
        else if (ArrayCmpnt.class.equals(cmpnt.getClass()))
        {
            ArrayCmpnt arrayCmpnt = (ArrayCmpnt) cmpnt;
            // Sizes other than 2 or 3 are never embedded. For example, a one-element array from
            // generateEmbeddedCmpnt is not, and the writer recurses into it instead.
            switch (arrayCmpnt.size())
            {
                case 2:
                    if ((TextCmpnt.class.equals(arrayCmpnt.get(0).getClass())
                            && !TextCmpnt.class.equals(arrayCmpnt.get(1).getClass()) && !ArrayCmpnt.class.equals(arrayCmpnt
                            .get(1).getClass()))
                            || (!TextCmpnt.class.equals(arrayCmpnt.get(0).getClass())
                                    && !ArrayCmpnt.class.equals(arrayCmpnt.get(0).getClass()) && TextCmpnt.class
                                    .equals(arrayCmpnt.get(1).getClass())))
                    {
                        result = true;
                    }
                    break;
                case 3:
                    if (TextCmpnt.class.equals(arrayCmpnt.get(0).getClass())
                            && !TextCmpnt.class.equals(arrayCmpnt.get(1).getClass())
                            && !ArrayCmpnt.class.equals(arrayCmpnt.get(1).getClass())
                            && TextCmpnt.class.equals(arrayCmpnt.get(2).getClass()))
                    {
                        result = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Splits an embedded component into its start text, end text and inner component. It throws
     * IllegalArgumentException for anything isEmbeddedCmpnt rejects. For a WrappableCmpnt the
     * component itself is returned with its tags.
     */
    public static EmbeddedCmpnt extractEmbeddCmpnt(Cmpnt cmpnt)
    {
        
        if (!isEmbeddedCmpnt(cmpnt))
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_ARRAY_CMPNT"));
        }
        
        String startTag = null;
        String endTag = null;
        
        if (WrappableCmpnt.class.isAssignableFrom(cmpnt.getClass()))
        {
            WrappableCmpnt wrappable = (WrappableCmpnt) cmpnt;
            startTag = wrappable.getStartTag();
            endTag = wrappable.getEndTag();
    
        }
        else if (ArrayCmpnt.class.equals(cmpnt.getClass()))
        {
            // all validation has already been conducted, so we assume if it's 2 or 3 elements,
            // then this methiod was previously called and itentified it as an embedded cmpnt
            ArrayCmpnt ac = (ArrayCmpnt) cmpnt;
            // A leading TextCmpnt means start text is present. For example, [Text("<b>"), img,
            // Text("</b>")] gives start "<b>", img and end "</b>". [img, Text("</b>")] takes the
            // else branch, leaving start null.
            if (TextCmpnt.class.equals(ac.get(0).getClass()))
            {
                startTag = ((TextCmpnt) ac.get(0)).getText();
                cmpnt = ac.get(1);
                if (ac.size() == 3)
                {
                    endTag = ((TextCmpnt) ac.get(2)).getText();
                }
            }
            else
            {
                cmpnt = ac.get(0);
                endTag = ((TextCmpnt) ac.get(1)).getText();
            }
    
        }
    
        EmbeddedCmpnt ec = new EmbeddedCmpnt();
        ec.setStart(startTag);
        ec.setEnd(endTag);
        ec.setEmbedded(cmpnt);
        
        return ec;
    }

    /**
     * Rebuilds the wrapper from the start and end attributes. A WrappableCmpnt stores them as tags
     * and returns as the only element. Any other component gets TextCmpnt neighbours. For example,
     * start "<i>" with end missing gives [Text("<i>"), cmpnt], which isEmbeddedCmpnt accepts as
     * size 2.
     */
    private static ArrayCmpnt generateEmbeddedCmpnt(Cmpnt cmpnt, CmpntFragment fragment)
    {
        ArrayCmpnt embedded = new ArrayCmpnt();
        String startTag = fragment.getAttribute("start");
        if (startTag != null)
        {
            if (WrappableCmpnt.class.isAssignableFrom(cmpnt.getClass()))
            {
                WrappableCmpnt wrappable = (WrappableCmpnt) cmpnt;
                wrappable.setStartTag(startTag);
            }
            else
            {
                // desc: put it into an arraycmpnt as plain text
              embedded.add(new TextCmpnt(startTag));
            }
        }
        else
        {
            // no start tag specified
            if (WrappableCmpnt.class.isAssignableFrom(cmpnt.getClass()))
            {
                WrappableCmpnt wrappable = (WrappableCmpnt) cmpnt;
                wrappable.setStartTag(null);
            }
        }
        // The component always sits between the optional start and end text, matching the
        // positions extractEmbeddCmpnt reads.
        embedded.add(cmpnt);
        String endTag = fragment.getAttribute("end");
        if (endTag != null)
        {
            if (WrappableCmpnt.class.isAssignableFrom(cmpnt.getClass()))
            {
                WrappableCmpnt wrappable = (WrappableCmpnt) cmpnt;
                wrappable.setEndTag(endTag);
            }
            else
            {
                // desc: put it into an arraycmpnt as plain text
                embedded.add(new TextCmpnt(endTag));
            }
        }
        else
        {
            // no end tag specified
            if (WrappableCmpnt.class.isAssignableFrom(cmpnt.getClass()))
            {
                WrappableCmpnt wrappable = (WrappableCmpnt) cmpnt;
                wrappable.setEndTag(null);
            }
        }
        return embedded;
    }    
    
    // EMBEDDED CMPNT UTILITY CLASS
    public static class EmbeddedCmpnt
    {
        /**
         * Start and end hold the wrapper text around the inner component; either may be null when
         * only one side is present.
         */
        String m_start;
        String m_end;
        Cmpnt m_embedded;
        
        /**
         * All three fields start null; extractEmbeddCmpnt fills them through the setters.
         */
        public EmbeddedCmpnt()
        {
            m_embedded = null;
            m_start = null;
            m_end = null;
        }
        
        public EmbeddedCmpnt(Cmpnt embedded, String start, String end)
        {
            m_embedded = embedded;
            m_start = start;
            m_end = end;
        }
        
        public String getStart()
        {
            return m_start;
        }
        
        public void setStart(String start)
        {
            m_start = start;
        }
        
        public String getEnd()
        {
            return m_end;
        }
        
        public void setEnd(String end)
        {
            m_end = end;
        }
        
        public Cmpnt getEmbedded()
        {
            return m_embedded;
        }
        
        public void setEmbedded(Cmpnt embedded)
        {
            m_embedded = embedded;
        }
    }    
}
