package com.obvelix.connect.data.xml;

import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.utils.ConnectRequest;

/**
 * Interface defining methods that must be implemented by Connect tag classes
 */
public interface ConnectTag 
{
    /**
     * Returns the name of the tag.
     * @return Tag name.
     * <br>Example: IF for &lt;IF&gt;
     */
    public String getName();
    

    /**
     * Get the value of a tag attributes in upper case.
     * @param strName Attribute name in uppercase.
     * @return Value of the attribute or null is the named attribute for this element.
     * <br>Example: NAME for &lt;ELEM NAME=10&gt;
     */
    public String getAttribute(String strName);
    
    /**
     * @return Return a ConnectRequest object for this invocation
     */
    public ConnectRequest createConnectRequest();
    
    /**
     * The tag can override the default behavior of writing the specified MimeMessageContent
     * to the outgoing http response.  Otherwise, the TagsEngine will write the object.
     * Tags can overwrite the MimeMessageContent in their process() method.
     * 
     * @param mimeMessageContent Response Content Object.
     */
    public void setResponseContent( MimeMessageContent mimeMessageContent );
    
    /**
     * @return Response content.  Could be not defined.
     */
    public MimeMessageContent getResponseContent();
}
