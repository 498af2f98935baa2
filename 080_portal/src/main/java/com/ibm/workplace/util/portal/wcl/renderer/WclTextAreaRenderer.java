package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.form.html.HTMLTextAreaRenderer;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclGlobals;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLTextAreaElement;

/**
 * Renders an input textarea for a <code>WTextArea</code> object.
 * 
 * <p/>
 * This class overrides the base class <code>HTMLTextAreaRenderer</code> in order to:
 * <ul>
 * <li/>apply the appropriate CSS for status and readonly
 * <li/>wrap the textarea in a form for Netscape 4.x when it is not already inside one
 * </ul> 
 * 
 * This renderer also provides support for fast render, by implementing IFastRender interface.
 * 
 */


public class WclTextAreaRenderer extends HTMLTextAreaRenderer implements IFastRender
{
    /*
     * Standard log identifier.
     */
    private static LogManager logManager = LogManager.getLogManager();
    private static Logger  logger = logManager.getLogger(WclTextAreaRenderer.class);
    /** Set to <code>true</code> for debug code. */
    public static final boolean DEBUG = true;
    private static final String  className = "WclTextAreaRenderer";
    /**
     * The trailing space separates this tag from the class name in logged text, e.g. "WTAR
     * WclTextAreaRenderer renderCssStyles: ta1".
     */
    private static final String identifier = "WTAR ";


    /**
     *
     * Render CSS styles for a user interface component.
     *
     * @param rc RenderingContext describing the current transaction.
     * @param component WComponent whose style information should be rendered.
     * @param element Current HTMLElement for the document.
     * @param defaultPrefix A default style name prefix for the component.
     */
    protected void renderCssStyles(RenderingContext rc, WComponent component,
                HTMLElement element, String defaultPrefix)
    {
        logString("WclTextAreaRenderer renderCssStyles: " + defaultPrefix);
        // The base renderer runs first, so the class set below replaces whatever class it wrote.
        super.renderCssStyles(rc, component, element, defaultPrefix);
        // Only components without their own style info get the portal theme classes. Labels and
        // textareas get different classes, and any other element keeps the base renderer's class.
        if (component.getStyleInfo() == null) // no style applied at render time
        {
             if(element instanceof HTMLLabelElement)
             {
                  // Set WPS style for a label.
                  element.setAttribute(
                          "class",
                          WclGlobals.PORTLET_FORM_FIELD_LABEL);
             } 
             else if(element instanceof HTMLTextAreaElement) 
             {             	
                 // Set WPS style for a textarea.
                 element.setAttribute(
                         "class",
                         WclGlobals.PORTLET_FORM_INPUT_FIELD);
             }
        } 
    }

    /**
     * Log messages to the WPS logger.
     */
    private void logString(String msg){

        // DEBUG is a compile-time constant set to true, so only the logger check below decides
        // whether anything is written.
        if(DEBUG){
            // A null logger is tolerated, and nothing is written unless level 111 is enabled.
            if(logger != null && logger.isLogging(111))
            {
                logger.text(111, identifier,
                        identifier + className + msg);
            }

        }
    }
    
    /**
     * Builds the textarea as DOM nodes and writes it straight to the JSP writer. It returns true
     * whenever it completes. Any failed cast ends up as a RendererException.
     */
    public boolean fastRender(RenderingContext rc, JspWriter out, Object renderObj)
    throws RendererException, IOException
    {
    	try
    	{
    		WTextArea comp = (WTextArea)renderObj;

    		HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

    		HTMLTextAreaElement ta = doc.createTEXTAREAElement();
    		if (comp.getCurrentValue() != null)
    		{
    			// A non-String value fails this cast and is reported through the catch below.
    			String val = (String)comp.getCurrentValue();
    			if (val != null)
    			{
    				Vector v = parseText(val);
    				if (v != null)
    				{
    					// A real newline token becomes a line-feed character reference. So does
    					// the two-token pair "\\" then "n", whose "n" is then skipped. For
    					// example, tokens ["a","\\","n","b"] give a&#010;b. Carriage returns
    					// follow the same rules with &#013;.
    					int size = v.size();
    					for (int i=0; i<size; i++)
    					{
    						String token = (String)v.get(i);
    						if (token.equals("\n"))
    						{
    							// Added as a markup node so the reference stays a reference.
    							// renderInput writes child text without encoding '&'.
    							ta.appendChild(doc.createMarkupTextNode("&#010;"));
    						}
    						else if (token.equals("\\") && (i+1)<size && ((String)v.get(i+1)).equals("n"))
    						{
    							ta.appendChild(doc.createMarkupTextNode("&#010;"));
    						}
    						else if (token.equals("n") && (i-1) >= 0 && ((String)v.get(i-1)).equals("\\"))
    						{
    							// Do nothing
    						}
    						else if (token.equals("\r"))
    						{
    							ta.appendChild(doc.createMarkupTextNode("&#013;"));
    						}
    						else if (token.equals("\\") && (i+1)<size && ((String)v.get(i+1)).equals("r"))
    						{
    							ta.appendChild(doc.createMarkupTextNode("&#013;"));
    						}
    						else if (token.equals("r") && (i-1) >= 0 && ((String)v.get(i-1)).equals("\\"))
    						{
    							// Do nothing
    						}
    						else
    						{
    							// Every other token is plain text. '&' in it is encoded here, and
    							// '<' and '>' are encoded when renderInput writes it out.
    							ta.appendChild(doc.createTextNode(token.replaceAll("&", "&amp;")));
    						}
    					}
    				}
    			}
    		}

    		// Ensure that ta always has a child node.
    		if (ta.getFirstChild() == null)
    		{
    			ta.appendChild(doc.createTextNode(""));
    		}

    		// Zero means unset, so no COLS or ROWS attribute is written and the browser default
    		// applies.
    		if (comp.getColumns() != 0)
    		{
    			ta.setCols(comp.getColumns());
    		}
    		if (comp.getRows() != 0)
    		{
    			ta.setRows(comp.getRows());
    		}
    		if (comp.isReadOnly())
    		{
    			// Read-only styling is applied here. A status below can still restyle a read-only
    			// textarea, because status is checked independently of read-only.
    			ta.setReadOnly(comp.isReadOnly());
    			renderCssStyles(rc, comp, ta, "ta6");
    		}

    		if (comp.getWrap() != null)
    		{
    			ta.setAttribute("WRAP", comp.getWrap());
    		}

    		if (comp.getAlign() != null)
    		{
    			ta.setAttribute("ALIGN", comp.getAlign());
    		}

    		renderInputComponent(rc, comp, ta);
    		// Child output reaches the writer before the textarea markup, which is written at the
    		// end of this method.
    		renderChildren(rc, comp, out);

    		setAttributes(rc, comp, ta);


    		ComponentOrientation orientation = getComponentOrientation(rc, comp);

    		// now render CSS styles like in other non-Fast Render Renderers
    		if (comp.hasStatus(2))
    		{
    			if ((orientation != null) && orientation.equals(ComponentOrientation.RIGHT_TO_LEFT))
    			{
    				renderCssStyles(rc, comp, ta, "ta4");
    			}
    			else
    			{
    				renderCssStyles(rc, comp, ta, "ta2");
    			}
    		}
    		else if (comp.hasStatus(1))
    		{
    			if ((orientation != null) && orientation.equals(ComponentOrientation.RIGHT_TO_LEFT))
    			{
    				renderCssStyles(rc, comp, ta, "ta5");
    			}
    			else
    			{
    				renderCssStyles(rc, comp, ta, "ta3");
    			}
    		}
    		else if (!comp.isReadOnly())
    		{
    			renderCssStyles(rc, comp, ta, "ta1");
    		}

    		//for NN4, to solve XML parsing errors, replace an HTMLDocumentFragmentWrapper 
    		//object with a top-level FORM, if the the text entry is not already inside 
    		//a form in this page.
    		if (isNetscapeFour(rc)  && !comp.isInForm())
    		{
    			out.print("<FORM");
    			out.print(" method=\"POST\">");
    			// This variant takes the document fragment wrapper rather than the JSP writer, and
    			// its output sits between the FORM tags printed here.
    			renderLabelForInput(rc, comp, ta, doc, getStatusImageSource(rc, comp));
    			out.print("</FORM>");
    		}
    		else
    		{
    			renderLabelForInput(rc, comp, ta, out, getStatusImageSource(rc, comp));
    		}

    	}
    	catch (ClassCastException e)
    	{
    		// This catches both the render-object cast and the value cast, so either one gives
    		// this message.
    		throw new RendererException(
    		"HTMLWTextAreaRenderer: render(): Render object is not a WTextArea.");
    	}

    	return true;
    }
    
    /**
     * Writes the TEXTAREA by hand so that its content is printed exactly. Attribute values are
     * fully encoded. Content keeps '&' so that character references survive.
     */
    public void renderInput(RenderingContext rc, AWInputComponent comp, HTMLElement root, 
    		JspWriter out, boolean imageUIServer)
    throws RendererException, IOException
    {
    	// render attributes
    	NamedNodeMap attrs = root.getAttributes();

    	// render child nodes
    	NodeList children = root.getChildNodes();




    	out.print("<TEXTAREA");
    	if (attrs != null)
    	{
    		for(int i=0; i<attrs.getLength(); i++)
    		{
    			Node attr = attrs.item(i);
    			if (attr != null)
    			{
    				out.print(" " + attr.getNodeName());
    				// A value a"b is written as a&quot;b.
    				out.print("=\"" + escapeMarkup(attr.getNodeValue(), true) + "\""); 
    			}
    		}
    	}

    	// end input start tag 
    	out.print(">");

    	// output child nodes explicitly rather than using WDocumentUtils in order to avoid
    	// messing with exact formatting of TEXTAREA
    	if (children != null)
    	{
    		for(int i=0; i<children.getLength(); i++)
    		{
    			Node child = children.item(i);
    			if (child != null)
    			{
    				// Each child's node value is written directly, with no added whitespace or
    				// line breaks, so the textarea content is exact.
    				out.print(escapeMarkup(child.getNodeValue(), false));
    			}
    		}
    	}

    	// close input tag
    	out.print("</TEXTAREA>"); 
    }

    /**
     * Encodes markup characters of a value written into the TEXTAREA.
     * Character references in textarea content are kept as they are.
     */
    private static String escapeMarkup(String value, boolean attribute)
    {
    	if (value == null)
    	{
    		return null;
    	}
    	// The initial capacity is the input length, and the buffer grows when entities lengthen
    	// the output.
    	StringBuffer sb = new StringBuffer(value.length());
    	for (int i = 0; i < value.length(); i++)
    	{
    		char c = value.charAt(i);
    		switch (c)
    		{
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			// Inside content '&' is kept so that references like &#010; stay intact. For input
    			// a&b<c, content gives a&b&lt;c and an attribute gives a&amp;b&lt;c.
    			case '&': sb.append(attribute ? "&amp;" : "&"); break;
    			case '"': sb.append(attribute ? "&quot;" : "\""); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }
}
