/*
 * Writes one status message block into the page output, choosing alt text, icon image and CSS
 * class from the message type. Content and type are evaluated as expressions when they are set,
 * while orientation is kept as given. doStartTagImpl builds the whole markup in one buffer, writes
 * it and skips the body, and doEndTagImpl lets the rest of the page run.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.MultiLanguageResourceBundleHelper;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Render an inline error, info or warning message to the page, using a different
 * style class and icon for each message type.
 */
public class InlineMessageTag extends LwpTag {
	private static LogMgr c_logger = Log.get(InlineMessageTag.class);
	
	public String getDebugInfo() {
		return "Footer Tag";
	}

	/**
	 * These three values are matched in doStartTagImpl by exact, case-sensitive equals.
	 */
	static final String MESSAGE_TYPE_ERROR = "error";
	static final String MESSAGE_TYPE_INFO = "info";
	static final String MESSAGE_TYPE_WARN = "warning";
	

	private String _messageType = null;

	
	public int doStartTagImpl() throws LwpTagException {
		int retVal = Tag.SKIP_BODY;

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// Alt texts are looked up in the wcl bundle resolved for this request.
		ResourceBundleHelper msgs = new MultiLanguageResourceBundleHelper("com.ibm.workplace.util.portal.wcl.wcl").get(request);

		// Icon URLs are built by appending a theme path to this page-scope value, so a base of
		// "/wps" gives "/wps/themes/html/workplace/error.gif".
		String wpsBaseUrl = (String)pageContext.getAttribute("wpsBaseURL");

		// A type matching none of the three leaves alt, icon and class as empty strings, so the
		// markup still renders but with empty attributes; a null type throws NullPointerException
		// at the first equals.
		String alt = "", iconUrl = "", msgClass = "", messageType = getMessageType();
		if ( messageType.equals( MESSAGE_TYPE_ERROR) ) {
			alt = msgs.getString( "error_alt_text" );
			iconUrl = wpsBaseUrl + "/themes/html/workplace/error.gif";    
			msgClass = "wpsFieldErrorText";
		} else if ( messageType.equals( MESSAGE_TYPE_INFO) ) {
			alt = msgs.getString( "info_alt_text" );
			iconUrl = wpsBaseUrl + "/themes/html/workplace/info.gif" ;  
			msgClass = "wpsFieldInfoText";
		} else if ( messageType.equals( MESSAGE_TYPE_WARN) ) {
			alt = msgs.getString( "warning_alt_text" );
			iconUrl = wpsBaseUrl + "/themes/html/workplace/warning.gif" ;  
			msgClass = "wpsFieldWarningText";
		}
		
		StringBuffer errorMessage = new StringBuffer("");     
		// The orientation string goes into the dir attribute unchanged.
		errorMessage.append( "<DIV class=\"wpsStatusMsg\" dir=\"" + getComponentOrientation() + "\">" ); 
		errorMessage.append( "<BR>" );                                                                                                                                                                              
		errorMessage.append( "<IMG align=\"absmiddle\" alt=\"" );                                                    
		errorMessage.append( alt );                   
		errorMessage.append( "\" border=\"0\" height=\"18\" src=\"" );                                                 
		errorMessage.append( iconUrl );
		errorMessage.append( "\" width=\"36\">" );         
		errorMessage.append( "<SPAN></SPAN>" );
		errorMessage.append( "<SPAN class=\"" );                                               
		errorMessage.append( msgClass );        
		errorMessage.append( "\">" );       
		errorMessage.append( "&nbsp;" );     
		// The content was already evaluated in setMessageContent, so it is appended exactly as
		// stored.
		errorMessage.append( getMessageContent() );      
		errorMessage.append( "</SPAN><BR><BR></DIV>" );         

		// Print the message to the page
		JspWriter writer = pageContext.getOut();
		try {
			writer.print(errorMessage.toString());
		}
		catch(java.io.IOException e) {
			// A write failure is only logged, and the method still returns SKIP_BODY, so page
			// processing goes on.
			log("error:"+e.toString());
		}

		return retVal;
	}

	/**
	 * Returning SKIP_BODY stops any further pass over the body.
	 */
	public int doAfterBody() throws JspException {
		return (Tag.SKIP_BODY);
	}

	private String eval(String name, String value)
	{
		try
		{
			return (String) ExpressionEvaluatorManager.evaluate(name, value, String.class, this, pageContext);
		}
		catch (JspException e)
		{
			// On a failed evaluation the raw attribute text is used instead.
			return value;
		}
	}

	public int doEndTagImpl() throws LwpTagException {

		return LwpTag.EVAL_PAGE;
	}

	/**
	 * Accessor to get the message content.
	 * 
	 * @return
	 * 	String
	 */
	public String getMessageContent() {
		return _messageContent;
	}

	/**
	 * This value represents the message content (the actual text).
	 */
	private String _messageContent = null;

	/**
	 * Set the message content (accessor)
	 * 
	 * @param messageContent The _messageContent to set.
	 */
	public void setMessageContent(String messageContent) {
		// Evaluation happens when the attribute is set, so later reads get the evaluated string.
		this._messageContent = eval("messageContent", messageContent);
	}

	public String getMessageType() {
		return _messageType;
	}
	public void setMessageType(String messageType) {
		this._messageType = eval("messageType", messageType);
	}

	/**
	 * Accessor to get the component orientation.
	 * 
	 * @return
	 * 	String
	 */
	public String getComponentOrientation() {
		return _componentOrientation;
	}
	
	/**
	 * This value represents the component orientation
	 */
	private String _componentOrientation = null;
	
	/**
	 * Set the component orientation (accessor)
	 * 
	 * @param componentOrientation The _componentOrientation to set.
	 */
	public void setComponentOrientation(String componentOrientation) {
		// Unlike content and type, orientation is stored without expression evaluation.
		this._componentOrientation = componentOrientation;
	}

}
