/*
 * Renders a duration chooser as an HTML text input inside a layout table, with a popup button and
 * an empty div placeholder, and emits the client-side script that ties them together. render sets
 * the change and focus handlers and the formatted current time on the component, then render_sub
 * builds the input element, picks its style class and calls renderLabelForInput to lay out the
 * label, status image, input, button (renderDateButton) and div (renderDiv). The input handlers,
 * the div and the head script all find each other by names built from the component ID plus the
 * suffixes "_tc", "_div", "_dfs" and "_tb", so those suffixes must stay in step. renderDateButton
 * overwrites the instance fields _globPrefs, _timeFormat and _dateFormatSymbols on each editable
 * render, so they hold the values of the last chooser drawn.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.psw.wcl.components.bubblehelp.WBubbleHelp;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.ISkin;
import com.ibm.psw.wcl.renderers.form.html.HTMLTextEntryRenderer;
import com.ibm.workplace.util.portal.wcl.WclResourceLoader;
import com.ibm.workplace.util.portal.wcl.widget.WclDurationChooser;
import com.ibm.workplace.wpadapter.WpApiAdapter;
import com.ibm.workplace.wpadapter.WpApiAdapterSelector;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.wcl.util.globPrefs.WpsPortalGlobalizationPreferencesHelper;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.awt.ComponentOrientation;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;


import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLDivElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLScriptElement;
import org.w3c.dom.html.HTMLTableCellElement;
import org.w3c.dom.html.HTMLTableElement;
import org.w3c.dom.html.HTMLTableRowElement;

/**
 * A renderer for WclDurationChooser.
 */
public class WclDurationChooserRenderer extends HTMLTextEntryRenderer
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
  + "5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - "
  + "All Rights reserved. "
  + "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
  /**
   * Set from the component's date format in renderDateButton; its pattern is copied into the
   * client script so the browser parses with the same pattern the server used to format the field
   * text.
   */
  protected SimpleDateFormat _timeFormat;
  /**
   * Source of the am/pm strings written into the client DateFormatSymbols object.
   */
  private DateFormatSymbols _dateFormatSymbols;
  /**
   * Its locale builds the GMT calendar that splits the current time into fields for the script.
   */
  protected PortalGlobalizationPreferences _globPrefs;
  
  private static Logger logger = LogManager.getLogManager()
	.getLogger(WclDurationChooserRenderer.class);

  /**
   * Prefix for the error message thrown when render gets the wrong component type.
   */
  private static final String className = "WclDurationChooserRenderer:";
  private static final String identifier = "TimeChooser ";
  /**
   * Fallback source of a PortletConfig when the request carries none; looked up once when the
   * class loads.
   */
  private static WpApiAdapter s_adapter = WpApiAdapterSelector.get();
  
  /**
   * Render the WclDurationChooser.
   * 
   * @param context Rendering context.
   * @param component WclDurationChooser component to render.
   * @return The HTML representation of this WclDurationChooser component.
   * @throws RendererException if the object is not a WclDurationChooser
   */
  public IOutput render(RenderingContext context, Object component) 
  throws RendererException
  {
	  try {
	    WclDurationChooser tchooser = (WclDurationChooser) component;
		
	    // Only editable choosers get the client object from renderDateButton, so the handlers that
	    // call it are attached under the same condition.
	    if (tchooser.isEnabled() && !tchooser.isReadOnly()) {
	      // Encodes ID + "_tc", the same name renderDateButton gives the client WclTimeChooser
	      // variable, so this handler reaches that object.
	      String basename = context.encodeName(tchooser.getID() + "_tc");
	      tchooser.setOnChange(basename + ".timeTyped(event);");
		
	      // Hides other opened time panels for this page only.
	      tchooser.setOnFocus("WclTimeChooser.hideAll(document.body);");
	    }
		
	    // When a current time is set, it replaces the field text, formatted with the component's
	    // own date format; a null time leaves the existing text alone.
	    java.util.Date val = tchooser.getCurrentTime();
	    if (val != null) {
		tchooser.setText(tchooser.getDateFormat().format(val));
	    }
		
	    return render_sub(context, component);
	  } catch (ClassCastException e) {
	    // Reached when the cast at the top fails for a component of another type.
	    throw new RendererException(className 
		  + " render(): Render object is not a WclDurationChooser.");
	  }
  }
  
  // Overrides the inherited method and inserts an
  // additional table for the button and div. 
  protected HTMLElement renderLabelForInput(RenderingContext context,
		AWInputComponent input,
		HTMLElement htmlInput,
		HTMLDocumentFragmentWrapper document,
		String statusImageSrc) throws RendererException
  {
	// Null when no status image path is given; otherwise placed in the label cell if there is a
	// label, or beside the input if not.
	HTMLImageElement statusImage = renderStatusImage(context, input, document, statusImageSrc);
		
	HTMLTableElement table = document.createTABLEElement();
	table.setCellPadding("0");
	table.setCellSpacing("0");
	table.setBorder("0");
	HTMLTableCellElement labelCell = null;
	String labelText = input.getLabel();
	int labelPosition = input.getLabelPosition();
		
	// The label cell exists only when there is label text, and its label points at the input's ID.
	if(labelText != null)
	{
	  labelCell = document.createTDElement();
	  HTMLLabelElement label = document.createLABELElement();
	  label.appendChild(document.createTextNode(labelText));
	  label.setHtmlFor(input.getID());
			
	  if(statusImage != null)
	  {
		labelCell.appendChild(statusImage);
	  }
			
	  renderCssStyles(context, input, label, "inp3");
	  labelCell.appendChild(label);
	  labelCell.setVAlign("TOP");
			
	  // A TOP label gets a row of its own above the input row.
	  if(labelPosition == javax.swing.SwingConstants.TOP)
	  {
		HTMLTableRowElement tr1 = document.createTRElement();
	    tr1.appendChild(labelCell);
		table.appendChild(tr1);
	  }
	}
		
	// Row that receives the input, spacer and button cells; for a TOP label it is redirected below
	// into a nested table.
	HTMLTableRowElement tr3 = document.createTRElement();
	table.appendChild(tr3);
		
	if(labelCell != null)
	{
	  // The input row of the outer table holds a nested table, and tr3 is switched to that table's
	  // row, so the input, spacer and button land in the nested table rather than beside the label
	  // cell.
	  if(labelPosition == javax.swing.SwingConstants.TOP)
	  {
		HTMLTableElement table2 = document.createTABLEElement();
	    table2.setCellPadding("0");
	    table2.setCellSpacing("0");
	    table2.setBorder("0");
		renderDirection(context, input, table2);		
		HTMLTableCellElement tdTop = document.createTDElement();
	    tdTop.appendChild(table2);
		tr3.appendChild(tdTop);
		HTMLTableRowElement tr4 = document.createTRElement();
	    table2.appendChild(tr4);
		tr3 = tr4;
     }
	 else if(labelPosition == 0)
	 {
	   tr3.appendChild(labelCell);
	   HTMLTableCellElement insertTd = document.createTDElement();
	   insertTd.appendChild(document.createTextNode("\u00A0"));
	   tr3.appendChild(insertTd);
	 }
	}
		
	HTMLTableCellElement td1 = document.createTDElement();
		
	if(statusImage != null && labelCell == null)
	{
	  td1.appendChild(statusImage);
	}
		
	td1.appendChild(htmlInput);
	tr3.appendChild(td1);

	// A read-only chooser stops after the input cell: no spacer, button or div row is added.
	if (((WclDurationChooser) input).isReadOnly()) {
		renderDirection(context, input, table);
		return table;
	}
	
	// Spacer cell between the input and the popup button.
	HTMLTableCellElement insertTd = document.createTDElement();
	insertTd.appendChild(document.createTextNode("\u00A0"));
	tr3.appendChild(insertTd);
		
	HTMLTableCellElement buttonTd = document.createTDElement();
	buttonTd.appendChild(renderDateButton(context, (WclDurationChooser)input, document));
	tr3.appendChild(buttonTd);
		
	// Second row of the outer table carries the div that the client object fills when opened.
	HTMLTableRowElement tr6 = document.createTRElement();
	table.appendChild(tr6);
		
	// Two blank cells shift the div under the input column when the label sits in the same row.
	// Example: row one is [label][spacer][input][spacer][button] and row two becomes
	// [blank][blank][div].
	if(labelText != null && labelPosition == 0)
	{
	  HTMLTableCellElement blankTd = document.createTDElement();
	  tr6.appendChild(blankTd);
	  HTMLTableCellElement blankTd2 = document.createTDElement();
	  tr6.appendChild(blankTd2);
	}
		
	HTMLTableCellElement divTd = document.createTDElement();
	divTd.appendChild(renderDiv(context, (WclDurationChooser)input, document));
	tr6.appendChild(divTd);
				
	renderDirection(context, input, table);
		
	return table;
   }
    
   /**
    * Emits the empty div whose encoded ID + "_div" name is passed to the WclTimeChooser
    * constructor in the head script, so the client code can locate it.
    */
   protected HTMLElement renderDiv(RenderingContext context,
								  WclDurationChooser input,
								  HTMLDocumentFragmentWrapper document) throws RendererException
							
   {
	 HTMLDivElement div = document.createDIVElement();
	 String name = context.encodeName(input.getID() + "_div");
	 div.setId(name);
	 div.setAttribute("name", name);
		
	 return div;
   }
    
   protected HTMLElement renderDateButton(RenderingContext context,
										  WclDurationChooser input,
										  HTMLDocumentFragmentWrapper document) throws RendererException
   {
	 /* Take the globalization preferences from the PortletConfig, 
	  * falling back to the adapter's PortletConfig.
	  */
	 PortletConfig portletConfig = (PortletConfig)context.getRequest().getAttribute("PORTLET_CONFIG");
	 
	 // The request attribute is tried first, then the adapter; if both give null, the preferences
	 // are fetched with a null context.
	 if ( portletConfig == null ) {
       portletConfig = s_adapter.getPortletConfig();
	 }
	 
	 if (portletConfig != null) {
       _globPrefs = WpsPortalGlobalizationPreferencesHelper.getGlobalizationPreferences(portletConfig.getContext(), (PortletRequest)context.getRequest());
     }
	 else {
		_globPrefs = WpsPortalGlobalizationPreferencesHelper.getGlobalizationPreferences(null, (PortletRequest)context.getRequest());
	 }

	     
	 // The cast requires the component's format to be an ICU SimpleDateFormat; its symbols supply
	 // the am/pm strings below.
	 _timeFormat = (SimpleDateFormat) input.getDateFormat();
	 _dateFormatSymbols = _timeFormat.getDateFormatSymbols();
	 String []ampmStrings = _dateFormatSymbols.getAmPmStrings();
	 String inputId = input.getID();
	 // Unlike the other derived names, the anchor ID is not passed through encodeName.
	 String anchorId = input.getID()+"_button";
	 String divName = context.encodeName(input.getID()+"_div");
	 String variable = context.encodeName(input.getID()+"_tc");
	 String dateformat = context.encodeName(input.getID()+"_dfs");
	 String imgName = context.encodeName(input.getID()+"_tb");
	 // Alt text and anchor title come from the time chooser resource bundle in the request's
	 // locale.
	 String altText = ResourceBundle.getBundle
	 ("com.ibm.psw.wcl.nls.WclTimeChooserResources",
			context.getLocale()).getString("ALT_TAG_VIEW_TIME");
		
	 HTMLAnchorElement anchor = document.createAElement();
	 anchor.setId(anchorId);
	 anchor.setName(anchorId);
	 anchor.setTitle(altText);
		
	 HTMLImageElement image = document.createIMGElement();
		
	 // Editable buttons get script includes, a click handler and the setup script; otherwise only
	 // the disabled image is shown.
	 if ( input.isEnabled() && !input.isReadOnly() ) {
		
	    // Append the JavaScript file for the time chooser component.
	    String timeJS = "/javascript/timeChooser.js";
	    // Script paths go through the response's encodeURL before use as src.
	    timeJS = context.getResponse().encodeURL(timeJS);

	    String calendarJS = "/javascript/calendar.js";
	    calendarJS = context.getResponse().encodeURL(calendarJS);
		
	    // Append timeChooser.js.
	    HTMLScriptElement scriptC = document.createSCRIPTElement();
	    scriptC.setType("text/javascript");
	    scriptC.setSrc(timeJS);
	    scriptC.appendChild(document.createTextNode(""));
	    document.appendToHeadFragment(scriptC);
	    // Registered as reusable under a fixed key, as is calendar.js below, so every chooser asks
	    // for the same include by the same name.
	    document.makeElementReusable(scriptC, "TIMECHOOSER_SCRIPT"); 
	
	    // Append calendar.js.
	    HTMLScriptElement scriptD = document.createSCRIPTElement();
	    scriptD.setType("text/javascript");
	    scriptD.setSrc(calendarJS);
	    scriptD.appendChild(document.createTextNode(""));
	    document.appendToHeadFragment(scriptD);
	    document.makeElementReusable(scriptD, "CALENDAR_SCRIPT"); 
	
	    anchor.setHref("javascript:void(0);");
	    // A click toggles the popup through the client object named by variable.
	    anchor.setAttribute("onclick", variable + ".showhide(event);"
							+ "return true;");
		
	    // A tab index of 0 is treated as unset and left off the anchor.
	    if (input.getTabIndex() != 0) {
		anchor.setTabIndex(input.getTabIndex());
	    }
		
	    // Apply a border around field when getting focus.
	    String tmpFDAOnFocus = getFDAOnFocus(context, 
					     input, 
					     "WDateChooserViewTimePanel");
	    if (tmpFDAOnFocus != null) {
		anchor.setAttribute("onFocus", tmpFDAOnFocus);
	    }

	    // Remove border when focus is lost.
	    String tmpFDAOnBlur = getFDAOnBlur(context, input);
	    if (tmpFDAOnBlur != null) {
		anchor.setAttribute("onBlur", tmpFDAOnBlur);
	    }
		
	    // Both URLs name the same image, so the mouseover and mouseout handlers swap in an
	    // identical source.
	    String imgUrl = WclResourceLoader.getResourceURL("MeetingCenterButton.gif", context);
	    String imgMousedown = WclResourceLoader.getResourceURL("MeetingCenterButton.gif", context);
			
	    image.setSrc(imgUrl);
	 	// The handlers look the image up by imgName, which matches the id and name set on it
	 	// further down.
	 	image.setAttribute("onmouseover", "document.images['"+imgName+"'].src = '"+imgMousedown+"';");
	 	image.setAttribute("onmouseout", "document.images['"+imgName+"'].src = '"+imgUrl+"';");
			
	    // Builds one script that creates the client chooser on the div, a symbols object named ID
	    // + "_dfs", and then sets the chooser's fields.
	    StringBuffer varBuf = new StringBuffer("var ");
	    varBuf.append(variable);
	    varBuf.append(" = new WclTimeChooser(document, \"");
	    varBuf.append(divName);
	    varBuf.append("\"");
	    varBuf.append("); ");
			
	    varBuf.append("var ");
	    varBuf.append(dateformat);
	    varBuf.append(" = new DateFormatSymbols(); ");
			
	    varBuf.append(dateformat);
	    varBuf.append(".ampmStrings = [\"");
	    varBuf.append(ampmStrings[0]); // am
	    varBuf.append("\", \"");
	    varBuf.append(ampmStrings[1]); // pm
	    varBuf.append("\"]; ");
		
	    varBuf.append(variable);
	    varBuf.append("._inputid = ");
	    varBuf.append("\"");
	    varBuf.append(inputId);
	    varBuf.append("\"");
	    varBuf.append("; ");
		
	    varBuf.append(variable);
	    varBuf.append("._calendar = new GregorianCalendar(); ");
			
	    // When no current time is set, the client calendar keeps its default date.
	    java.util.Date val = input.getCurrentTime();
	    if (val != null) {

		// Fields are read in GMT and passed to the JavaScript Date constructor, which reads them
		// as browser-local time, so the same clock fields appear in every zone. Example: a time
		// whose GMT fields are 9:30:00 becomes new Date(y, m, d, 9, 30, 0) and shows 9:30.
		GregorianCalendar cal = new GregorianCalendar
		(TimeZone.getTimeZone("GMT"), _globPrefs.getLocale());
		// Need to use "GMT" so that the time will not 
		// changed when passing
		// to the client machine.
				
		cal.setTime(val);
					
		varBuf.append( variable );
		varBuf.append( "._calendar.date = new Date(" );

		varBuf.append( cal.get(Calendar.YEAR) );
		varBuf.append( "," );
		// Calendar.MONTH counts from 0, as the JavaScript Date constructor does, so no adjustment
		// is needed.
		varBuf.append( cal.get(Calendar.MONTH) );
		varBuf.append( "," );
		varBuf.append( cal.get(Calendar.DATE) );
		varBuf.append( "," );
		varBuf.append( cal.get(Calendar.HOUR_OF_DAY) );
		varBuf.append( "," );
		varBuf.append( cal.get(Calendar.MINUTE) );
		varBuf.append( "," );
		varBuf.append( cal.get(Calendar.SECOND) );
		varBuf.append( "); " );
	
	    }
	  
	    // Interval and duration limits go into the script as plain numeric literals for the client
	    // code to enforce.
	    int minInterval = input.getMinInterval();
	    varBuf.append(variable);
	    varBuf.append("._minInterval = ");
	    varBuf.append(minInterval);
	    varBuf.append("; ");
		
	    long minDur = input.getMinimumDuration();
	    varBuf.append(variable);
	    varBuf.append("._minimumDuration = ");
	    varBuf.append(minDur);
	    varBuf.append("; ");
	  
	    long maxDur = input.getMaximumDuration();
	    varBuf.append(variable);
	    varBuf.append("._maximumDuration = ");
	    varBuf.append(maxDur);
	    varBuf.append("; ");
		
	    varBuf.append(variable);
	    // The client format shares the symbols object built above and takes the server pattern, so
	    // typed text is read with the same pattern render used to fill the field.
	    varBuf.append("._inputDateFormat = new SimpleDateFormat(); ");
	
	    varBuf.append(variable);
	    varBuf.append("._inputDateFormat.dateFormatSymbols = ");
	    varBuf.append(dateformat);
	    varBuf.append("; ");

	    varBuf.append(variable);
	    varBuf.append("._inputDateFormat.pattern = \"");
	    varBuf.append(_timeFormat.toPattern());
	    varBuf.append("\"; ");
	
	    // Apply skin to timechooser.
	    ISkin skin = context.getSkin();
	
	    // Each skin style sheet URL is handed to the client object through addStyleSheet; with no
	    // skin none are added.
	    if (skin != null) {
				
		Iterator itr = skin.getStyleSheetURLs(context);
		while (itr.hasNext()){
		    String itrURL = (String)itr.next();
		    varBuf.append(variable);
		    varBuf.append(".addStyleSheet(\'");
		    varBuf.append(itrURL);
		    varBuf.append("\');");
		}
	    }
			
	    // Append JavaScript variables.
	    HTMLScriptElement scriptA = document.createSCRIPTElement();
	    scriptA.setType("text/javascript");
	    scriptA.appendChild(document.createTextNode(varBuf.toString()));
	    document.appendToHeadFragment(scriptA);
	} else {
	
	    // Disabled time button.
	    image.setSrc(getImageValue(context, input, 
				       "IMG_TIME_CHOOSER_BUTTON_DISABLED"));
	
	    String imgWidth = getImageWidth(context, input, 
					    "IMG_TIME_CHOOSER_BUTTON_DISABLED");
	    String imgHeight = getImageHeight(context, input, 
					      "IMG_TIME_CHOOSER_BUTTON_DISABLED");
	
	    image.setWidth(imgWidth);
	    image.setHeight(imgHeight);
	}
	
	// Attributes shared by the enabled and disabled buttons.
	image.setAlign("bottom");
	image.setBorder("0");
	image.setAlt(altText);
	image.setId(imgName);
	image.setName(imgName);
			
	// Keep the time button inline next to the label.
	if (input.getLabel() != null) {
	    image.setAttribute("style", "display:inline-block;");
	}

	anchor.appendChild(image);
		
	return anchor;
	
   }
    
   /**
    * Returns null when imagePath is null; otherwise builds an image whose alt text comes from the
    * status text, or from the image's own alt text when there is none.
    */
   protected HTMLImageElement renderStatusImage(RenderingContext context,
												AWInputComponent input,
												HTMLDocumentFragmentWrapper document,
												String imagePath) throws RendererException
   {
	HTMLImageElement image = null;
	if (imagePath != null)
	{
	  String altText = null;
		
	  // Status code 2 takes precedence over 1 when picking the alt text.
	  if (input.hasStatus(2))
	  {
		altText = input.getStatusText(2);
	  }
	  else if (input.hasStatus(1))
	  {
		altText = input.getStatusText(1); 
      }
		
	  if (altText == null) {
		  altText = getImageAltText(context, imagePath);
	  }
		
	  image = document.createIMGElement();
	  image.setSrc(getImageValue(context, input, imagePath));
	  // The name is encoded from the component's hash code, keeping it distinct between components
	  // on one page.
	  image.setName(context.encodeName("StatusImage" + input.hashCode()));
	
	  if(altText != null)
	  {
		image.setAlt(altText);
		image.setAttribute("title", altText);
	  }
			
	  String height = getImageHeight(context, input, imagePath);

	  if (height != null)
	  {
		image.setHeight(height);
	  }
			
	  String width = getImageWidth(context, input, imagePath);
			
	  if (width != null)
	  {
		image.setWidth(width);
	  }
			
	  // When the image should not be shown it is still emitted, but hidden by a style.
	  if (!showImgEditableComboBox(input)){
	    image.setAttribute("Style", "display:none");
	  }		
    }
		
	return image;
  }
 
  /**
   * Builds the input element, applies state and style, then wraps it in the label layout unless it
   * is hidden or a bare combo-box entry.
   */
  public IOutput render_sub(RenderingContext context, Object component)
  throws RendererException
  {
	Object output = null;
		
	try
	{	
      WTextEntry textField = (WTextEntry)component;
	  HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
			
	  HTMLInputElement input = document.createINPUTElement();
	  input.setAttribute("type", "text");
		
      // Password is checked after hidden, so a field that is both ends up with type password.
      if (textField.isHidden()){
	    input.setAttribute("type", "hidden");
	  }
		
      if (textField.isPassword()){
	   input.setAttribute("type", "password");
	  }
					
	  if( textField.getCurrentValue() != null )
	  { 
	    input.setValue( (String)textField.getCurrentValue() );
	  }	
			
	  // A max length or size of 0 is treated as unset and not written.
	  if ( textField.getMaxLength() != 0 )
	  {
	    input.setMaxLength( textField.getMaxLength() );	
      }

	  if ( textField.getSize() != 0 )
	  {
	    input.setSize( Integer.toString(textField.getSize()) );
	  }	
		
	  // Read-only fields get style te6 here, which is why the no-status branch below skips te1 for
	  // them.
	  if(textField.isReadOnly())
	  {
		input.setReadOnly(textField.isReadOnly());
		renderCssStyles(context, textField, input, "te6");
	  }
		
      if ( textField.isEnabled() )
	  {
	    input.setDisabled( false );
	  }
		
	  renderInputComponent(context, textField, input);
      // Child output is appended to the content fragment before the input or its table, so bubble
      // help spans come first.
      renderChildren(context, textField, document);
      // Runs after the standard rendering, so attributes set directly on the component are applied
      // last.
      setAttributes(context, textField, input); // pick up any directly set attribute tags
      ComponentOrientation orientation = getComponentOrientation(context, textField);
		
      // Style class by status and direction: status 2 gives te2 (te4 right-to-left), status 1
      // gives te3 (te5), and neither gives te1 unless read-only. Example: status 1 in a
      // right-to-left page yields te5.
      if (textField.hasStatus(2) && !textField.isHidden() && showStatusStyle(textField))
      {
		if (orientation!= null && orientation.equals(ComponentOrientation.RIGHT_TO_LEFT))
		{
		  renderCssStyles(context, textField, input, "te4");
		}
		else
		{
		  renderCssStyles(context, textField, input,"te2");
		}
	
	  }
	  else if (textField.hasStatus(1) && !textField.isHidden() && showStatusStyle(textField))
	  {
		if (orientation!= null && orientation.equals(ComponentOrientation.RIGHT_TO_LEFT))
		{
		  renderCssStyles(context, textField, input, "te5");
		}
		else
		{
		  renderCssStyles(context, textField, input,"te3");
		}
	  }
	  else
	  {
        if(!textField.isReadOnly())
		{
		  renderCssStyles(context, textField, input,"te1");
		}	
	  }
			
	  // Hidden inputs are appended bare, with no label, button or div.
	  if(!textField.isHidden())
	  {
		/* If we need to render a label or statusImage, then build the TDs */
		if(isNetscapeFour(context) && !textField.isInForm()) // Netscape 4 needs a form around the input
		{
		  /* Build the form */
		  HTMLFormElement form = document.createFORMElement();
		  form.setMethod("POST");

		  // Parent is a combo box and it has no label
          if (textField.getParent() instanceof WComboBox && ((WComboBox)textField.getParent()).getTextEntryLabel() == null && ((WComboBox)textField.getParent()).getLabel() == null) {
		    form.appendChild(input);
		  }
		  else  {	
		    form.appendChild(renderLabelForInput(context, textField, input, document, getStatusImageSource(context, textField)));
		  }
			
		  document.appendToContentFragment(form);
		}
		// Parent is a combo box and it has no label
		else if (textField.getParent() instanceof WComboBox && ((WComboBox)textField.getParent()).getTextEntryLabel() == null && ((WComboBox)textField.getParent()).getLabel() == null) {
	  	  document.appendToContentFragment(input);
		}
		else
		{
        	HTMLElement element = renderLabelForInput(context, textField, input, document, getStatusImageSource(context, textField));
        	document.appendToContentFragment(element);
		}
	  } 
	  else {
	      document.appendToContentFragment(input);
	  }

	  output = document.createOutput(context);
	}
	catch (ClassCastException e) {
	    // Reached when the component is not a WTextEntry or another cast in the build fails.
	    throw new RendererException("HTMLWTextFieldRenderer: render(): Render object is not a WTextField.");
	}
	
	return (IOutput) output;
    }  

	/**
	 * Only WBubbleHelp children are processed; for each, the help methods are hooked up and a span
	 * is added to this wrapper's content. The head merge and span exchange happen only when the
	 * child's output is an HTML document fragment.
	 */
	protected void renderChildren(RenderingContext context,
										AWInputComponent component,
										HTMLDocumentFragmentWrapper wrapper) throws RendererException
  {
	for(int i = 0; i < component.getChildComponentCount(); i++)
	{
	  WComponent child = component.getChildComponent(i);
			
	  if(child instanceof WBubbleHelp)
	  {
		addBubbleHelpMethods(context, child, component);
				
		// Need an element inside the table cell to make a layer line up.
		HTMLElement elem = wrapper.createSPANElement();
				
		IOutput output = child.getOutput( context );
				
		if( output instanceof IHTMLDocumentFragmentOutput )
		{
		  IHTMLDocumentFragmentOutput doc = (IHTMLDocumentFragmentOutput)output;
				
		  doc.appendContentFragment( elem );
		  doc.appendHeadFragment( wrapper.getHeadFragment() );
		  wrapper.appendToContentFragment( elem );
		}
	  }
	}
  }
}
