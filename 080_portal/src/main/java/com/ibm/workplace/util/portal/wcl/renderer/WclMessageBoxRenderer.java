/*
 * Turns a WMessageBox's messages into HTML, either streamed straight to a JspWriter by fastRender
 * or collected into an HTMLDocumentFragmentWrapper by render. Both paths emit the same markup and
 * follow the same steps. First comes an anchor (written by the server when wclAnchorHash is sent,
 * otherwise by browser script) and a hidden wclMessageClosed input. Then the box's messages are
 * copied into a pending Vector, and getNextMessages is called repeatedly to remove one group at a
 * time. Each group becomes a styled div with, per message, a type icon, a linked or plain message
 * ID, the message text and optional buttons.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.workplace.util.portal.wcl.WclResourceLoader;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

/**
 * Renderer for WMessageBox component.
 * 
 */
public class WclMessageBoxRenderer extends HTMLContainerRenderer {

	/**
	 * Writes the message box directly to the writer and returns true once markup has been written;
	 * it returns false and writes nothing when the box has no messages.
	 */
	public boolean fastRender(RenderingContext rcontext, JspWriter writer, Object renderObject) 
		throws RendererException, IOException {
		// Default return value
		boolean rendered = false;

		// This catch also receives ClassCastExceptions from the WHyperlink and WButton casts
		// further down, so those are reported with the same "not a WMessageBox" message.
		try {
			// The following cast will throw a ClassCastException if the object is not derived from WMessageBox.
			WMessageBox msgBox = (WMessageBox)renderObject;

			if (msgBox.hasMessages())
			{
				// The wclAnchorHash request parameter decides who writes the anchor. When it is
				// absent, the browser script below does it; when it is present, the server writes
				// it.
				String anchorNameRequested = rcontext.getParameter("wclAnchorHash");
				if (anchorNameRequested == null)
				{
					// The script takes the text after the first '#' in the page URL. It
					// entity-escapes &, ", ', < and > before passing it to document.write, so the
					// fragment cannot break out of the name attribute. For example, "#a<b"
					// produces name="a&lt;b". It then adds a zero-sized blank image inside the
					// anchor.
					writer.print("<script type=\"text/javascript\">");
					StringBuffer scriptBuf = new StringBuffer();
					scriptBuf.append("var href = document.location.href;");
					scriptBuf.append("var anchorIndex = href.indexOf( \"#\" );");
					scriptBuf.append("if ( anchorIndex != -1 )");
					scriptBuf.append("{");
					scriptBuf.append("    var anchorName = href.substring( anchorIndex + 1 );");
					scriptBuf.append("    anchorName = anchorName.replace( /&/g, \"&amp;\" ).replace( /\"/g, \"&quot;\" ).replace( /'/g, \"&#39;\" ).replace( /</g, \"&lt;\" ).replace( />/g, \"&gt;\" );");
					scriptBuf.append("    document.write( \"<a name=\\\"\" + anchorName + \"\\\"><img src=\\\"");
					// The blank image URL is spliced into a JavaScript string literal, inside
					// escaped double quotes.
					scriptBuf.append(this.getImageValue( rcontext, msgBox, "IMG_BLANK"));
					scriptBuf.append("\\\" width=\\\"0\\\" height=\\\"0\\\" alt=\\\"\\\" style=\\\"display:block;\\\" /></a>\" );");
					scriptBuf.append("}");
					writer.print(scriptBuf.toString());
					writer.print("</script>");
				}
				
				writer.print("<span>");
			
				if (anchorNameRequested != null)
				{
					writer.print("<a name=\"");
					// The requested anchor name comes from the request, so it is passed through
					// HTMLEntityResolver before it is placed in the attribute.
					writer.print(HTMLEntityResolver.resolve(anchorNameRequested));
					writer.print("\"></a>");
				}
					
				writer.print("<input name=\"");
				// The name goes through encodeName so the hidden field is namespaced by the
				// rendering context.
				writer.print(rcontext.encodeName("wclMessageClosed"));
				writer.print("\" type=\"hidden\" />");

				MessageInfo msgInfo;

				// put all of the messages in a vector
				
				Vector allMessages = new Vector();
			    // The messages are copied because getNextMessages removes entries from the Vector
			    // it is given, and the box's own collection must stay untouched.
			    for(Iterator msgIter = msgBox.getMessages(); msgIter.hasNext();) 
			    {
			    	allMessages.add( msgIter.next() );
			    }

			    //start reading the messages 
			    
			    Vector currentMessages = getNextMessages(allMessages);	    
			    int messageType = 0;
			        
			    // Each pass renders one group and then fetches the next. The loop ends when
			    // getNextMessages finds nothing left and returns an empty Vector.
			    while (currentMessages.size() > 0)
			    {                	        
			    	if (currentMessages.size() > 0)
			    	{
			    		// A group shares one type, because getNextMessages groups only same-type
			    		// non-response messages or returns a single response message. So the first
			    		// element's type applies to every message in the group.
			    		messageType = ((MessageInfo)currentMessages.elementAt(0)).getMsgType();
			    		
			    		writer.print("<br />");

						// One div per group, carrying the wpsStatusMsg style and the locale's text
						// direction.
						writer.print("<div");
						writer.print(renderCssStyles(rcontext, msgBox, "wpsStatusMsg"));
						writer.print(renderDirection(rcontext, msgBox));
						writer.print(">");
					    
						writer.print("<br />");

					    for (Iterator it = currentMessages.iterator(); it.hasNext(); )
					    {
					    	writer.print("<img alt=\"");
						
					    	// In right-to-left locales the bidi flag selects the _rtl variant of
					    	// each icon.
					    	ComponentOrientation localeDir = getComponentOrientation( rcontext, msgBox);
							boolean bidi = ( localeDir != null && localeDir.equals( ComponentOrientation.RIGHT_TO_LEFT ) );
							
							String src = null;
							    
						    // Types 1, 2 and 3 select error, warning and info alt text and icons.
						    // Any other type gets the unknown alt text and the blank image.
						    if (messageType == 1)
						    {
						    	writer.print(WclStrutsUtils.getString(rcontext, "error_alt_text"));
								
								src = (bidi)? WclResourceLoader.getThemeResourceURL("error_rtl.gif", rcontext) : 
									WclResourceLoader.getThemeResourceURL("error.gif", rcontext);
								
								getImageWidth(rcontext, msgBox, "IMG_MESSAGE_ERROR");
								getImageHeight(rcontext, msgBox, "IMG_MESSAGE_ERROR");
						    }
						    else if (messageType == 2)
						    {
						    	writer.print(WclStrutsUtils.getString(rcontext, "warning_alt_text"));
							
						    	src = (bidi)? WclResourceLoader.getThemeResourceURL("warning_rtl.gif", rcontext) : 
						    		WclResourceLoader.getThemeResourceURL("warning.gif", rcontext);
						    	
						    	getImageWidth(rcontext, msgBox, "IMG_MESSAGE_WARNING");
						    	getImageHeight(rcontext, msgBox, "IMG_MESSAGE_WARNING");
						    }
						    else if (messageType == 3)
						    {
						    	writer.print(WclStrutsUtils.getString(rcontext, "info_alt_text"));
							
								src = (bidi)? WclResourceLoader.getThemeResourceURL("info_rtl.gif", rcontext) : 
									WclResourceLoader.getThemeResourceURL("info.gif", rcontext);
								
								getImageWidth(rcontext, msgBox, "IMG_MESSAGE_INFORMATION");
								getImageHeight(rcontext, msgBox, "IMG_MESSAGE_INFORMATION");
						    }
						    else
						    {
						    	writer.print(WclStrutsUtils.getString(rcontext, "unknown_alt_text"));
						    	// Use default image
						    	src = this.getImageValue(rcontext, msgBox, "IMG_BLANK");                                    		
						    }
											
					    
						    writer.print("\" src=\"");
						    writer.print(src);
					
						    // Whatever the type, the icon's width and height are both fixed at
						    // MIN_WIDTH_HEIGHT, which is 38 pixels.
						    writer.print("\" width=\"" + String.valueOf(MIN_WIDTH_HEIGHT));
							
						    writer.print("\" height=\"" + String.valueOf(MIN_WIDTH_HEIGHT));
					
						    writer.print("\" border=\"0\" align=\"absmiddle\" />");

						    // The iterator is only advanced here, after the icon is written. This
						    // works because the icon depends on the group's type rather than on
						    // this particular message.
						    msgInfo = (MessageInfo)it.next();

						    WHyperlink msgBoxItem;
					 	    boolean outputHandled;

					 	    msgInfo.isResponse();
						    writer.print("<span>");
						    	
						    // Render the hyperlink or message ID
						    {
						    	// Check for a link for this message ID
							    msgBoxItem = (WHyperlink) msgBox.getMessageBoxComponent(msgInfo.getMsgID());
	
							    // A component registered under the message ID is rendered as a
							    // link, with the message's onclick script attached if it has one.
							    // Otherwise the ID is written as escaped text, and only when it is
							    // non-empty.
							    if (msgBoxItem != null)
							    {
							    	if (msgInfo.getIDLinkScript() != null)
							    		msgBoxItem.setOnClick(msgInfo.getIDLinkScript());
	                                
	                                // Use fast rasterization where possible to improve performance
	                                outputHandled = false;
	                                // Components that implement IFastOutput write straight to the
	                                // writer. When they report false, the code falls back to
	                                // serializing their fragment output.
	                                if( msgBoxItem instanceof IFastOutput)
	                                {
	                                    outputHandled = ((IFastOutput) msgBoxItem).writeOutput(rcontext, writer);
	                                }
	                                
	                                if (!outputHandled)
	                                {
	                                    IHTMLDocumentFragmentOutput output =
	                                        (IHTMLDocumentFragmentOutput) msgBoxItem
	                                            .getOutput(rcontext);
	
					    			// Add the result into the build of the HTML			    			
					    			writer.print( output.serializeContentFragment());
					    			// Streaming has no separate head section, so the component's
					    			// head fragment is printed inline right after its content.
					    			writer.print( output.serializeHeadFragment());
	                                }
							    }
							    else
							    {
									 if ( msgInfo.getMsgID() != null && msgInfo.getMsgID().length() > 0 )
		                                 writer.print(
		                                     HTMLEntityResolver.resolve(msgInfo.getMsgID()));
							    }
						    }

						    
						    writer.print("</span>");
	
						    // Render the message text
						    writer.print("<span");
						    
						    	// The text span gets an error, warning or info style for types 1
						    	// to 3. Other types get no style attribute.
						    	if (messageType == 1)
						    		writer.print(renderCssStyles(rcontext, msgBox, "wpsFieldErrorText"));
						    	else if (messageType == 2)
						    		writer.print(renderCssStyles(rcontext, msgBox, "wpsFieldWarningText"));
						    	else if (messageType == 3)
						    		writer.print(renderCssStyles(rcontext, msgBox, "wpsFieldInfoText"));
						    
						    writer.print(">");
						    writer.print(msgInfo.getMsgText());
						    writer.print("</span>");
	
						 	// add the message box button styles to the button style
						 	AStyleInfo styleInfo = getStyleInfo( rcontext, msgBox );
	
						 	StyleDescriptor b1 = null;
						 	StyleDescriptor b2 = null;
						 	
						 	// The message box's b1 and b2 descriptors are added only if the box
						 	// has style info and both descriptors exist.
						 	if (styleInfo != null) {
		        				b1 = styleInfo.getStyleDescriptor( "b1" );
		        				b2 = styleInfo.getStyleDescriptor( "b2" );
				          	}
						 	
						 	AStyleInfo buttonStyle = rcontext.getSkin().getStyleInfo( WButton.class );
						 	
		        			// The descriptors are added to the style object the skin returns for
		        			// WButton. This happens again for every message rendered.
		        			if ( buttonStyle != null && b1 != null && b2 != null){
		        				buttonStyle.addStyleDescriptor( b1 );
		        				buttonStyle.addStyleDescriptor( b2 );
		        			}
		        
		        			if ( msgInfo.getButtonNames() != null )
		        			{
			    			    writer.print("<br /><br />&nbsp;&nbsp;&nbsp;");
						       
			    			    for (int w=0; w < msgInfo.getButtonNames().length; w++){
						       
			    			        // Each button name must map to a component registered in the
			    			        // box that is a WButton. Any other component causes a
			    			        // ClassCastException, which is rethrown as a
			    			        // RendererException.
			    			        WButton button = (WButton) msgBox
			    			            .getMessageBoxComponent( msgInfo.getButtonNames()[w]);
			    			        button.setStyleInfo( buttonStyle );
			    			        
			    			        outputHandled = false;
			    	                if( button instanceof IFastOutput)
			    	                {
			    	                    outputHandled = ((IFastOutput) button).writeOutput(rcontext, writer);
			    	                }
			    			        
								    if (!outputHandled)
								    {		    			        
			    			        IHTMLDocumentFragmentOutput output =
			    			            (IHTMLDocumentFragmentOutput) button
			    			                .getOutput(rcontext);
			    			        // Add the result into the build of the HTML
			    			        writer.print( output.serializeContentFragment());
			    			        writer.print( output.serializeHeadFragment());
			    			        // The spacing after a button is printed only on the serialized
			    			        // path. A button written through IFastOutput is followed by no
			    			        // spacing.
			    			        writer.print("&nbsp;&nbsp;&nbsp;");		    			        	 
								    }
			    			    }
		        			}			    
			         
						    writer.print("<br />");
						    writer.print("<br />");           
					    }

					    writer.print("</div>");
						    
					    // Take the next group of messages; they are removed from the pending list.
					    currentMessages = getNextMessages(allMessages);
						
					}         		
					
					writer.print("</span>");
				}
				// The result is set to true only after the enclosing span is closed, so it is true
				// exactly when the box had messages.
				rendered = true;
			}

			return rendered;
		} catch (ClassCastException e) {
			throw new RendererException("HTMLMessageBoxRenderer: render(): Render object is not a WMessageBox.");
		}
	}
	
	/**
	 * Builds the same markup as fastRender into a document fragment wrapper. It returns that
	 * output, or null when the box has no messages.
	 */
	public IOutput render(RenderingContext rcontext, Object renderObject) throws RendererException {
		// Default return value
		IOutput output = null;

		try {
			// The following cast will throw a ClassCastException if the object is not derived from WMessageBox.
			WMessageBox msgBox = (WMessageBox)renderObject;

			if (msgBox.hasMessages())
			{
				// The wrapper's buffers must be created before anything is appended to it.
				HTMLDocumentFragmentWrapper wrapper = rcontext.getDocumentFactory().createHTMLDocumentFragmentWrapper();
				wrapper.createBuffers();
			    
				// The anchor handling matches fastRender: a server-side anchor when wclAnchorHash
				// is present, and a script that reads the URL fragment otherwise.
				String anchorNameRequested = rcontext.getParameter("wclAnchorHash");
				if (anchorNameRequested == null)
				{
					wrapper.appendToContentBuffer("<script type=\"text/javascript\">");
					StringBuffer scriptBuf = new StringBuffer();
					scriptBuf.append("var href = document.location.href;");
					scriptBuf.append("var anchorIndex = href.indexOf( \"#\" );");
					scriptBuf.append("if ( anchorIndex != -1 )");
					scriptBuf.append("{");
					scriptBuf.append("    var anchorName = href.substring( anchorIndex + 1 );");
					scriptBuf.append("    anchorName = anchorName.replace( /&/g, \"&amp;\" ).replace( /\"/g, \"&quot;\" ).replace( /'/g, \"&#39;\" ).replace( /</g, \"&lt;\" ).replace( />/g, \"&gt;\" );");
					scriptBuf.append("    document.write( \"<a name=\\\"\" + anchorName + \"\\\"><img src=\\\"");
					scriptBuf.append(this.getImageValue( rcontext, msgBox, "IMG_BLANK"));
					scriptBuf.append("\\\" width=\\\"0\\\" height=\\\"0\\\" alt=\\\"\\\" style=\\\"display:block;\\\" /></a>\" );");
					scriptBuf.append("}");
					wrapper.appendToContentBuffer(scriptBuf.toString());
					wrapper.appendToContentBuffer("</script>");
				}
				
				wrapper.appendToContentBuffer("<span>");
			
				if (anchorNameRequested != null)
				{
					wrapper.appendToContentBuffer("<a name=\"");
					wrapper.appendToContentBuffer(HTMLEntityResolver.resolve(anchorNameRequested));
					wrapper.appendToContentBuffer("\"></a>");
				}
					
				wrapper.appendToContentBuffer("<input name=\"");
				wrapper.appendToContentBuffer(rcontext.encodeName("wclMessageClosed"));
				wrapper.appendToContentBuffer("\" type=\"hidden\" />");

				MessageInfo msgInfo;

				// put all of the messages in a vector
				
				Vector allMessages = new Vector();
			    // This copy is consumed by getNextMessages; the box's own message collection is
			    // left unchanged.
			    for(Iterator msgIter = msgBox.getMessages(); msgIter.hasNext();) 
			    {
			    	allMessages.add( msgIter.next() );
			    }

			    //start reading the messages 
			    
			    Vector currentMessages = getNextMessages(allMessages);	    
			    int messageType = 0;
			        
			    while (currentMessages.size() > 0)
			    {                	        
			    	if (currentMessages.size() > 0)
			    	{
			    		// The group's type comes from its first message and drives the icon, alt
			    		// text and text style for every message in the group.
			    		messageType = ((MessageInfo)currentMessages.elementAt(0)).getMsgType();
			    		
			    		wrapper.appendToContentBuffer("<br />");
			    		
			    		wrapper.appendToContentBuffer("<div");
			    		wrapper.appendToContentBuffer(renderCssStyles(rcontext, msgBox, "wpsStatusMsg"));
			    		wrapper.appendToContentBuffer(renderDirection(rcontext, msgBox));
			    		wrapper.appendToContentBuffer(">");
					    
			    		wrapper.appendToContentBuffer("<br />");

					    for (Iterator it = currentMessages.iterator(); it.hasNext(); )
					    {
					    	wrapper.appendToContentBuffer("<img alt=\"");
						
					    	ComponentOrientation localeDir = getComponentOrientation( rcontext, msgBox);
							// A right-to-left component orientation switches to the _rtl icon
							// files.
							boolean bidi = ( localeDir != null && localeDir.equals( ComponentOrientation.RIGHT_TO_LEFT ) );
							
							String src = null;
							    
						    if (messageType == 1)
						    {
						    	wrapper.appendToContentBuffer(WclStrutsUtils.getString(rcontext, "error_alt_text"));
							
						    	src = (bidi)? WclResourceLoader.getThemeResourceURL("error_rtl.gif", rcontext) : 
									WclResourceLoader.getThemeResourceURL("error.gif", rcontext);
							
						    	getImageWidth(rcontext, msgBox, "IMG_MESSAGE_ERROR");
						    	getImageHeight(rcontext, msgBox, "IMG_MESSAGE_ERROR");
						    }
						    else if (messageType == 2)
						    {
							    wrapper.appendToContentBuffer(WclStrutsUtils.getString(rcontext, "warning_alt_text"));
							
							    src = (bidi)? WclResourceLoader.getThemeResourceURL("warning_rtl.gif", rcontext) : 
								WclResourceLoader.getThemeResourceURL("warning.gif", rcontext);
							
							    getImageWidth(rcontext, msgBox, "IMG_MESSAGE_WARNING");
							    getImageHeight(rcontext, msgBox, "IMG_MESSAGE_WARNING");
						    }
						    else if (messageType == 3)
						    {
							    wrapper.appendToContentBuffer(WclStrutsUtils.getString(rcontext, "info_alt_text"));
							
							    src = (bidi)? WclResourceLoader.getThemeResourceURL("info_rtl.gif", rcontext) : 
								WclResourceLoader.getThemeResourceURL("info.gif", rcontext);
							
							    getImageWidth(rcontext, msgBox, "IMG_MESSAGE_INFORMATION");
							    getImageHeight(rcontext, msgBox, "IMG_MESSAGE_INFORMATION");
						    }
						    else
						    {
							    wrapper.appendToContentBuffer(WclStrutsUtils.getString(rcontext, "unknown_alt_text"));
							    // Use default image
						    	src = this.getImageValue(rcontext, msgBox, "IMG_BLANK");                                    		
						    }
											
					    
						    wrapper.appendToContentBuffer("\" src=\"");
						    wrapper.appendToContentBuffer(src);
					
						    // The icon size is again fixed at 38 by 38 pixels.
						    wrapper.appendToContentBuffer("\" width=\"" + String.valueOf(MIN_WIDTH_HEIGHT));
							
						    wrapper.appendToContentBuffer("\" height=\"" + String.valueOf(MIN_WIDTH_HEIGHT));
					
						    wrapper.appendToContentBuffer("\" border=\"0\" align=\"absmiddle\" />");

						    // Advancing here, after the icon markup is written, keeps the icon
						    // tied to the group type rather than to this message.
						    msgInfo = (MessageInfo)it.next();

						    WHyperlink msgBoxItem;

					 	    msgInfo.isResponse();
						    wrapper.appendToContentBuffer("<span>");
						    	
						    // Render the hyperlink or message ID
						    {
						    	// Check for a link for this message ID
							    msgBoxItem = (WHyperlink) msgBox.getMessageBoxComponent(msgInfo.getMsgID());
	
							    // This path has no IFastOutput shortcut: the link is always
							    // serialized through getOutput.
							    if (msgBoxItem != null)
							    {
							    	if (msgInfo.getIDLinkScript() != null)
							    		msgBoxItem.setOnClick(msgInfo.getIDLinkScript());

	                                IHTMLDocumentFragmentOutput output1 =
	                                        (IHTMLDocumentFragmentOutput) msgBoxItem
	                                            .getOutput(rcontext);
	
					    			// Add the result into the build of the HTML			    			
					    			wrapper.appendToContentBuffer( output1.serializeContentFragment());
					    			// Unlike fastRender, head fragments go to the wrapper's head
					    			// buffer, keeping the link's head content apart from the body
					    			// markup.
					    			wrapper.appendToHeadBuffer( output1.serializeHeadFragment());
	                            
							    }
							    else
							    {
									 if ( msgInfo.getMsgID() != null && msgInfo.getMsgID().length() > 0 )
		                                 wrapper.appendToContentBuffer(
		                                     HTMLEntityResolver.resolve(msgInfo.getMsgID()));
							    }
						    }

						    
						    wrapper.appendToContentBuffer("</span>");
	
						    // Render the message text
						    wrapper.appendToContentBuffer("<span");
						    
						    	if (messageType == 1)
						    		wrapper.appendToContentBuffer(renderCssStyles(rcontext, msgBox, "wpsFieldErrorText"));
						    	else if (messageType == 2)
						    		wrapper.appendToContentBuffer(renderCssStyles(rcontext, msgBox, "wpsFieldWarningText"));
						    	else if (messageType == 3)
						    		wrapper.appendToContentBuffer(renderCssStyles(rcontext, msgBox, "wpsFieldInfoText"));
						    
						    wrapper.appendToContentBuffer(">");
						    wrapper.appendToContentBuffer(msgInfo.getMsgText());
						    wrapper.appendToContentBuffer("</span>");
	
						 	// add the message box button styles to the button style
						 	AStyleInfo styleInfo = getStyleInfo( rcontext, msgBox );
	
						 	StyleDescriptor b1 = null;
						 	StyleDescriptor b2 = null;
						 	
						 	if (styleInfo != null) {
		        				b1 = styleInfo.getStyleDescriptor( "b1" );
		        				b2 = styleInfo.getStyleDescriptor( "b2" );
				          	}
						 	
						 	// The b1 and b2 descriptors are added to the skin's WButton style
						 	// object each time a message is rendered, just as in fastRender.
						 	AStyleInfo buttonStyle = rcontext.getSkin().getStyleInfo( WButton.class );
						 	
		        			if ( buttonStyle != null && b1 != null && b2 != null){
		        				buttonStyle.addStyleDescriptor( b1 );
		        				buttonStyle.addStyleDescriptor( b2 );
		        			}
		        
		        			if ( msgInfo.getButtonNames() != null )
		        			{
			    			    wrapper.appendToContentBuffer("<br /><br />&nbsp;&nbsp;&nbsp;");
						       
			    			    for (int w=0; w < msgInfo.getButtonNames().length; w++){
						       
			    			        // A button name must resolve to a WButton in the box. Any
			    			        // other component type ends in a RendererException through the
			    			        // ClassCastException handler.
			    			        WButton button = (WButton) msgBox
			    			            .getMessageBoxComponent( msgInfo.getButtonNames()[w]);
			    			        button.setStyleInfo( buttonStyle );
			    			        
			    			        IHTMLDocumentFragmentOutput output1 =
			    			            (IHTMLDocumentFragmentOutput) button
			    			                .getOutput(rcontext);
			    			        // Add the result into the build of the HTML
			    			        wrapper.appendToContentBuffer( output1.serializeContentFragment());
			    			        // The button's head fragment is kept separate in the head
			    			        // buffer, and the spacing after it is always appended.
			    			        wrapper.appendToHeadBuffer( output1.serializeHeadFragment());
			    			        wrapper.appendToContentBuffer("&nbsp;&nbsp;&nbsp;");		    			        	 

			    			    }
		        			}			    
			         
			    			wrapper.appendToContentBuffer("<br />");
			    			wrapper.appendToContentBuffer("<br />");           
					    }

					    wrapper.appendToContentBuffer("</div>");
						    
					    // Take the next group of messages; they are removed from the pending list.
					    currentMessages = getNextMessages(allMessages);
						
					}         		
					
					wrapper.appendToContentBuffer("</span>");
				}

				// The output is created only after every group and the closing span have been
				// appended.
				output = wrapper.createOutput(rcontext);
			}

			return output;
		} catch (ClassCastException e) {
			throw new RendererException("HTMLMessageBoxRenderer: render(): Render object is not a WMessageBox.");
		}
	}
	
	/**
	 * Removes from allMessages and returns the next group. If the first pending message is a
	 * response, it is returned alone. Otherwise the group is every non-response message whose type
	 * matches the first, up to the first response. Other types are skipped and stay pending. For
	 * example, types [1,2,1,R,1] give [1,1], then [2], then [R], then [1].
	 */
	private Vector getNextMessages( Vector allMessages )
	{
		Vector nextMessages = new Vector();
		
		if (allMessages.size() > 0)
		{
			// Iteration runs over a clone, so removing entries from allMessages during the loop
			// does not disturb the iterator.
			Vector temp = (Vector)allMessages.clone();
			MessageInfo firstMessage = (MessageInfo)temp.elementAt(0);
			int firstType = firstMessage.getMsgType();
			
			for (Iterator it = temp.iterator(); it.hasNext(); )
			{
				MessageInfo msg = (MessageInfo)it.next();
				int type = msg.getMsgType();
				boolean isResponse = msg.isResponse();
				
				// A response ends a group that has already started. The response stays pending, so
				// it becomes the next group on its own.
				if (isResponse && nextMessages.size() > 0)
					return nextMessages;
				
				// A response reached while the group is still empty can only be the first pending
				// message, and it forms a one-message group.
				if (isResponse && nextMessages.size() == 0)
				{
					nextMessages.add( msg);
					allMessages.remove(msg);
					return nextMessages;
				}
				
				// Non-response messages of a different type are left in allMessages for a later
				// call.
				if (firstType == type && !isResponse)
				{
					nextMessages.add(msg);
					allMessages.remove(msg);
				}
			}
		}
		
		// When allMessages is empty, an empty Vector is returned, which ends the callers' render
		// loops.
		return nextMessages;
	}
 
    /**
     * Returns an empty string, so this renderer contributes no extra JavaScript text.
     */
    public String getJavaScriptText()
    {
    	StringBuffer scriptBuf = new StringBuffer("");
    	
    	return scriptBuf.toString();
    }

    /**
     * Used as both the width and the height of every message icon.
     */
    private static final int MIN_WIDTH_HEIGHT = 38;
}
