package com.ibm.workplace.util.portal.taglib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Drawing the HttpSession Object for debugging
 * purposes. Basically iterating through all objects and getting
 * their class names and their sizes.
 *
 */
public class DumpSessionTag extends TagSupport
{

    /**
     * Method Summary =
     * doStartTag (Overrides) **Draws the elements needed
     *
     */
    public int doStartTag() throws JspException
    {
        // The whole table is built in memory and written once, so an IOException can only come
        // from the final println.
        try
        {
            JspWriter thisPage    = pageContext.getOut();
            HttpSession thisSession = pageContext.getSession();

            StringBuffer outputBuffer = new StringBuffer();

            // Start of the table
            outputBuffer.append("<table>");

            // Start of the header
            outputBuffer.append("<tr>");
            outputBuffer.append("<td><b>Session Attribute</b></td>");
            outputBuffer.append("<td><b>Class Name</b></td>");
            outputBuffer.append("<td><b>Size</b></td>");

            // and add each value
            int totalSize = 0;

            // One row per session attribute, with its class name and serialized size.
            for (Enumeration names = thisSession.getAttributeNames();
                     names.hasMoreElements(); )
            {
                // Get the Key
                String name = (String) names.nextElement();
                // Get the value (associated to the key)
                int size = 0;
                Object value = thisSession.getAttribute(name);
                // A null value shows class "null". sizeOf returns 0 for it, so it adds nothing to
                // the total.
                String className = "null";

                // if we actually have a value
                if (value != null)
                {
                    // resolve the classname
                    className = value.getClass().getName();
                }

                // we then write out the data on this
                // object
                outputBuffer.append("<tr>");
                outputBuffer.append("<td>" + name + "</td>");
                outputBuffer.append("<td>" + className + "</td>");

                // and get its size
                size = sizeOf(value);
                // A negative size means serialization failed. The row shows "null" and the value
                // is left out of the total.
                if (size < 0)
                {
                    outputBuffer.append("<td>" + "null" + "</td>");
                }
                else
                {
                    outputBuffer.append("<td>" +
                        Integer.toString(size) + "</td>");

                    // add the total size
                    totalSize += size;
                }
                outputBuffer.append("</tr>");
            }

            // Start of the total size
            outputBuffer.append("<tr><td>&nbsp;</td></tr>");
            outputBuffer.append("<tr><td><b>Total Session Size:</b> " + totalSize + "</td></tr>");

            // end of the table
            outputBuffer.append("</table>");

            // Then we print out
            thisPage.println(outputBuffer.toString());
        }
        catch (IOException ioe)
        {
            // throw the JSP Exception
            throw new JspException(ioe.getMessage());
        }
        // Any tag body is included after the table.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Gets an approximation of the specified object's size. This
     * is not guaranteed to be accurate.
     *
     * @return int The size in bytes, or -1 if it cannot be serialized.
     */
    public static int sizeOf( Object o )
    {
        // The size is the length of the Java serialization stream, including stream and class
        // descriptor overhead, so it is an estimate and not memory use. A value that cannot be
        // serialized raises an IOException and yields -1. Null yields 0.
        int size=0;

        try
        {
            if( o == null )
            {
                // It's zero bytes.
            }
            else
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream( baos );

                oos.writeObject( o );

                oos.close();
                // Read after close so any data still buffered in the object stream has reached
                // baos.
                size = baos.size(); // Buffer size.
            }
        }
        catch(IOException ioe )
        {
            // Return an error flag.
            size = -1;
        }

        return size;
    }

}
