package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A RichTextTemplate is a template that applies to a rich text array
 * component.
 * 
 *
 */
public class RichTextElementTemplate extends AbstractSerialisableTemplate implements ElementTemplate
{
    protected final static Logger s_log = WCMLogger.getLogger(RichTextElementTemplate.class);
    
    private static final String RICH_TEXT_TEMPLATE = "RICH_TEXT_TEMPLATE";

    /**
     * Constructor for creation of new (empty) instances.
     */
    public RichTextElementTemplate()
    {
        super();
    }

    /**
     * Constructor for reading from persistent storage.
     * 
     * @param pca
     *            ignored
     */
    public RichTextElementTemplate(PersistencyConstructorArgument pca)
    {
        super();
    }

    /**
     * Get the RichTextPropertyTemplate for this RichTextTemplate.
     * 
     * @return -
     */
    public RichTextPropertyTemplate getRichTextTemplate()
    {
        return (RichTextPropertyTemplate) getAttribute(RICH_TEXT_TEMPLATE);
    }
    
    /**
     * Set the RichTextPropertyTemplate for this RichTextTemplate.
     * 
     * @param template -
     */
    public void setRichTextTemplate(RichTextPropertyTemplate template)
    {
        setAttribute(RICH_TEXT_TEMPLATE, template);
    }
    
    /**
     * @see ElementTemplate#validate(TemplatedControllable,Cmpnt,Locale)
     */
    public MessageContainer validate(TemplatedControllable templatedFacet, Cmpnt cmpnt, Locale context)
    {
        // The component must be an ArrayCmpnt.
        ArrayCmpnt array = (ArrayCmpnt) cmpnt;

        // Extract all the text in the component for checking
        String text = extractText(array);
        
        // Checks the extracted text and labels it with the title. validateTemplate uses the
        // serialised markup and the name instead.
        return getRichTextTemplate().validate(text, array.getCmpntTitle(), context);
    }

    /**
     * Extract all the text values from the array.
     * 
     * @param array The input array
     * @return The text from the array, prefixed with the image marker if the
     *         array contains an image
     */
    private String extractText(ArrayCmpnt array)
    {
        // Collects text from the top level of the array. Only link bodies are followed
        // recursively.
        Iterator<Cmpnt> iter = array.iterator(); 
        StringBuilder buff = new StringBuilder();
        boolean hasImage = false;
        
        while(iter.hasNext())
        {
            Cmpnt plutoCmpnt = iter.next();
            if (plutoCmpnt instanceof TextCmpnt)
            {
                TextCmpnt textCmpnt = (TextCmpnt)plutoCmpnt;
                buff.append(textCmpnt.getText());
            }
            else if(plutoCmpnt instanceof ImageResourceCmpnt)
            {
                // Images add no text; they only set the marker flag.
                hasImage = true;
            }
            else if(plutoCmpnt instanceof LinkCmpnt)
            {
                LinkCmpnt linkCmpnt = (LinkCmpnt)plutoCmpnt;
                buff.append(linkCmpnt.getLinkText());
                ArrayCmpnt body = linkCmpnt.getBody();
                if (body != null)
                {
                    // Link bodies are nested arrays, so their text is extracted by the same rules.
                    buff.append(extractText(body));
                }
            }
            else if (plutoCmpnt instanceof CmpntReference)
            {
                // A referenced component: use its name as that will form its
                // appropriate marker tag
                buff.append(plutoCmpnt.getName());
            }
            else if (plutoCmpnt instanceof ArrayCmpnt)
            {
                // This is an embedded rich text component, so append the names of its parts
                ArrayCmpnt embeddedRTC = (ArrayCmpnt)plutoCmpnt;
                // Only the names of the embedded parts are taken, not their text, and these parts
                // are not searched further.
                for (int i = 0; i < embeddedRTC.size(); i++)
                {
                    buff.append(embeddedRTC.get(i).getName());
                }
            }
            
        }
        if(hasImage)
        {
            // The marker is added once at the front, however many images there are.
            // RichTextPropertyTemplate.validate finds IMG_TAG_PREFIX in it and skips the mandatory
            // error. For example, an array holding only an image yields "<img>", which passes.
            buff.insert(0, RichTextPropertyTemplate.IMG_CMPNT_PREFIX);
        }
        return buff.toString();
    }
    
    /**
     * @see ElementTemplate#validateTemplate(TemplatedControllable,Cmpnt,Locale)
     */
    public MessageContainer validateTemplate(TemplatedControllable templatedFacet, Cmpnt cmpnt, Locale context)
    {
        ArrayCmpnt array = (ArrayCmpnt) cmpnt;

        // Extract all the XML in the component for checking, which includes
        // image tags
        try
        {
            // Uses the serialised markup of the component, so image tags are part of what is
            // checked here.
            String xml = array.getStringForComponent(templatedFacet);
            
            return getRichTextTemplate().validateTemplate(xml, array.getName(), context);
        }
        catch (SXMLException e)
        {
            s_log.log(Level.SEVERE, "Error getting string from RichTextCmpnt: ", e);
            // If serialisation fails, the template check still runs with a null value. The caller
            // then gets template messages rather than the exception.
            return getRichTextTemplate().validateTemplate(null, array.getName(), context);
        }
    }
}
