package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.util.ArrayComponentContentUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class WCM_ListLayout is the API abstraction of the layout
 * section of a list presentation.
 */
public class WCM_ListLayout implements ListLayout
{
	/**
	 * Instantiates a new WCM_ListLayout object. Header, separator, and footer
	 * content components may be <code>null</code> which indicates that the
	 * appropriate section does not exist.
	 *
	 * @param  p_parentListPresentation  the owning WCM_ListPresentation
	 * @param  p_listDesign              ListDesign holding layout information
	 *
	 * @see    com.ibm.workplace.wcm.api.WCM_ListLayout
	 */
  WCM_ListLayout(WCM_ListPresentation p_parentListPresentation,
		  ListDesign p_listDesign)
    {
      m_parentListPresentation = p_parentListPresentation;
	  m_listDesign = p_listDesign;
    }

  public String getHeader()
  {
  	String html = "";
  	
  	ArrayCmpnt header = (ArrayCmpnt) m_listDesign.getHeader();
  	
  	html = getCmpntHTML(header);
  	
  	return html;
  	
  }
  
  public void setHeader(String p_header)
  	throws OperationFailedException
	{
  		//get the header component
  	  	ArrayCmpnt header = (ArrayCmpnt)m_listDesign.getHeader();
  	  
  	  	setCmpntHTML(p_header,header);
	}
      
  
  public boolean hasHeader()
	{
  		boolean hasHeader = false;
  		//get the header component
  		ArrayCmpnt header = (ArrayCmpnt)m_listDesign.getHeader();
  
  		// A section counts as present only if its component exists and holds at least one entry.
  		if (header !=null && !header.isEmpty() )
	    {
  		 hasHeader = true;
	    }
  		return hasHeader;
	}
  
  
  public String getResultDesign()
  {
  	String html = "";
  	
  	ArrayCmpnt resultdesign = (ArrayCmpnt) m_listDesign.getResultDesign();
  	
  	html = getCmpntHTML(resultdesign);
  	
  	return html;
  	
  }
  
  public void setResultDesign(String p_resultDesign)
  	throws OperationFailedException
	{
  		//get the result design component
  	  	ArrayCmpnt result =

  		(ArrayCmpnt)m_listDesign.getResultDesign();
  	  
  	  	setCmpntHTML(p_resultDesign,result);
	}
      
  public boolean hasResultDesign()
	{
  		boolean hasResultDesign = false;
  		//get the result design component
  		ArrayCmpnt result= (ArrayCmpnt)m_listDesign.getResultDesign();
  
  		if (result !=null && !result.isEmpty() )
	    {
  		 hasResultDesign = true;
	    }
  		return hasResultDesign;
	}

  public String getSeparator()
  {
  	String html = "";
  	
  	ArrayCmpnt separator = (ArrayCmpnt) m_listDesign.getSeparator();
  	
  	html = getCmpntHTML(separator);
  	
  	return html;
  	
  }
  
  public void setSeparator(String p_separator)
  	throws OperationFailedException
	{
  		//get the separator component
  	  	ArrayCmpnt separator = (ArrayCmpnt)m_listDesign.getSeparator();
  	  
  	  	setCmpntHTML(p_separator,separator);
	}
      
  
  public boolean hasSeparator()
	{
  		boolean hasSeparator = false;
  		//get the separator component
  		ArrayCmpnt separator = (ArrayCmpnt)m_listDesign.getSeparator();
  
  		if (separator !=null && !separator.isEmpty() )
	    {
  		 hasSeparator = true;
	    }
  		return hasSeparator;
	}
  
  public String getFooter()
  {
  	String html = "";
  	
  	ArrayCmpnt footer = (ArrayCmpnt) m_listDesign.getFooter();
  	
  	html = getCmpntHTML(footer);
  	
  	return html;
  	
  }
  
  public void setFooter(String p_footer)
  	throws OperationFailedException
	{
  		//get the footer component
  	  	ArrayCmpnt footer = (ArrayCmpnt)m_listDesign.getFooter();
  	  
  	  	setCmpntHTML(p_footer,footer);
	}
      
  
  public boolean hasFooter()
	{
  		boolean hasFooter = false;
  		//get the footer component
  		ArrayCmpnt footer = (ArrayCmpnt)m_listDesign.getFooter();
  
  		if (footer !=null && !footer.isEmpty() )
	    {
  		 hasFooter = true;
	    }
  		return hasFooter;
	}
  
  
  ListDesign getInternalListDesign()
  {
	  return m_listDesign;
  }

  /**
    * Returns a HTML representation of the component. If no component is set,
    * an empty String is returned.
    *
    * @param p_cmpnt The component
    * @return The HTML representation.
    */
  private String getCmpntHTML(Cmpnt p_cmpnt)
  {
  	String html = "";
  	// The constructor allows a missing section, and a missing section yields "" rather than null.
  	if (p_cmpnt != null)
  	{
  		try
  		{
  			// The parent presentation's controllable is used for serializing, and setCmpntHTML
  			// uses it for parsing, so both directions resolve against the same context.
  			html = SXMLCodec.toSXMLString(p_cmpnt, this.m_parentListPresentation.getParentControllable());
  			//prepend the context path to the contained URLs
  			html = ArrayComponentContentUtils.insertContextPath(html);
  		}
  		catch(SXMLException e)
  		{
  			// A conversion failure is only logged, and the caller gets "", the same result as an
  			// absent section.
  			if (s_log.isLoggable(Level.WARNING))
  			{
  				s_log.log(Level.WARNING,
  						  ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
														"SXML_EXCEPTION_CONVERSION"),
						  e);
  			}
  		}
  	}
  	return html;
  }
  
  /**
   * Set HTML into the Component
   */
  private void setCmpntHTML(String p_html, ArrayCmpnt p_cmpnt)
  	throws OperationFailedException
  {
  	try
  	{
  		// A null or empty string clears the section, so the matching has... method then returns
  		// false.
  		if (p_html == null || p_html.length() == 0)
  		{
  	  		// The component object itself is kept and only emptied, so the ListDesign still refers
  	  		// to the same instance.
  	  		p_cmpnt.clear();  	
  		}
  		else
  		{
  			StringReader reader = new StringReader(p_html);

  			// Parsing happens before the old content is cleared, so an SXMLException leaves the
  			// existing component content untouched.
  			Cmpnt newcmpnt = SXMLCodec.toCmpnt(reader,this.m_parentListPresentation.getParentControllable());
  			
  			// A parse result that is null or not an ArrayCmpnt is ignored, and the existing
  			// content stays as it was without any error.
  			if (newcmpnt != null && (newcmpnt instanceof ArrayCmpnt))
  			{
  				//clear the old content
  				p_cmpnt.clear();
  				
  				//add the new components
  				p_cmpnt.addAll((ArrayCmpnt)newcmpnt);
  				
  			}
  			
  		}
  	}
  	catch(SXMLException e)
  	{
  		String msg =  e.getMessage();
  		throw new OperationFailedException(msg,e);
  		
  	}
  }
  
  
  /**
  * Clones this ListLayout.
  *
  * @return A copy of this ListLayout.
  */
  public ListLayout clone()
  {
  	// Only the ListDesign is cloned; the copy still points at the same parent
  	// WCM_ListPresentation.
  	ListDesign cloneDesign = m_listDesign.clone();
    return new WCM_ListLayout(this.m_parentListPresentation,cloneDesign);
    
  }

  /**
  * Returns a hash code for this ListLayout.
  */
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Only m_listDesign takes part, which matches equals; the parent presentation is ignored by
    // both.
    result = prime * result + ((m_listDesign == null) ? 0 : m_listDesign.hashCode());
    return result;
  }

  /**
  * Compares if this ListLayout is equal to the one given.
  *
  * @param obj The ListLayout to compare.
  */
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (obj == null) return false;
    // An exact class match is required, so a subclass instance is never equal to a WCM_ListLayout.
    if (getClass() != obj.getClass()) return false;
    WCM_ListLayout other = (WCM_ListLayout) obj;
    if (m_listDesign == null)
    {
      if (other.m_listDesign != null) return false;
    }
    else if (!m_listDesign.equals(other.m_listDesign)) return false;
    return true;
  }

  /**
  * Put the ListDesign in a String.
  */
  public String toString()
  {
	  if (m_listDesign!=null)
	  {
		  return m_listDesign.toString();
	  }
	  
	  // The literal text "null" is returned when no design is held, so toString never returns
	  // null.
	  return "null";
  }
  
  

  	/*
  	 * Instance variables
  	 */

	//Reference to the parent WCM_ListPresentation
	WCM_ListPresentation m_parentListPresentation;
	
	//the ListDesign associated with the layout.
	private ListDesign m_listDesign;

	//Log object
	private static Logger s_log = WCMLogger.getLogger(WCM_ListLayout.class); 
  
}
