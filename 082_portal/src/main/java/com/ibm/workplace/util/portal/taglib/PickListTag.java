package com.ibm.workplace.util.portal.taglib;

import com.ibm.wps.struts.common.PortletApiUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Writes a hidden results field and the script for a pick list that moves
 * options from a source list to a destination list of the enclosing form.
 */
public class PickListTag extends LwpTag
{

    private String _sourceListId = null;
    private String _destinationListId = null;
    public PickListTag()
    {
    }

    public int doStartTagImpl() throws LwpTagException
    {
        StringBuffer linkOnclick = new StringBuffer("");
      
        // find the FormTag in which this tag is enclosed.
        FormTag tag = (FormTag) findAncestorWithClass(this, FormTag.class);    
        if (tag != null) {
            
            tag.getValidate();
            //get the current request
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            //to store the beanname
            String beanName = tag.getBeanName();
            // Names longer than one character get an upper-case first letter and the portlet
            // namespace, for example "orderForm" becomes "OrderForm" before encoding. The script
            // then looks up document.forms by that name.
            if(null != beanName && beanName.length() > 1) {
                PortletApiUtils portletApiUtils = PortletApiUtils.getInstance();
                // Without a PortletApiUtils instance the bean name is used unchanged.
                if(portletApiUtils != null)
                {
                    StringBuffer buff = new StringBuffer();
                    beanName = buff.append(beanName.substring(0, 1).toUpperCase()).append(beanName.substring(1)).toString();
                    beanName = portletApiUtils.encodeNamespace(beanName, request);
                }
            }
                    
            // Outside a FormTag nothing is generated and an empty string is written.
            linkOnclick.append(generateHtml(beanName, this.getSourceListId(),this.getDestinationListId()));

        }
        JspWriter writer = pageContext.getOut();
        try
        {
            writer.print(linkOnclick.toString());
        }
        catch (IOException e)
        {
            // A write failure is only logged; the body is still evaluated.
            log("error:"+e.toString());
        }
        return EVAL_BODY_BUFFERED;
    }

    public int doAfterBody() throws JspException
    {

        BodyContent body = getBodyContent();

        if (body != null)
        {
            try
            {
                // The buffered body is copied to the enclosing writer once; SKIP_BODY below
                // prevents a second evaluation.
                getPreviousOut().print(body.getString());
            }
            catch (Exception ex)
            {
                throw new LwpTagException(ex);
            }

            finally
            {
                // Cleared even when printing fails, so no stale content stays in the buffer.
                body.clearBody();
            }
        }
        return SKIP_BODY;
    }

    public int doEndTagImpl() throws LwpTagException
    {
        return EVAL_PAGE;
    }
   
    public String getSourceListId()
    {
        return _sourceListId;
    }

    public void setSourceListId(String sourceListId)
    {
        _sourceListId = sourceListId;
    }

    public String getDestinationListId()
    {
        return _destinationListId;
    }

    public void setDestinationListId(String destinationListId)
    {
        _destinationListId = destinationListId;
    }

 public String getDebugInfo()
    {
        return "pickList Tag";
    }

/**
 * The form name and list ids are written into the script as they are. The form name must not
 * contain a single quote, and the ids must be valid JavaScript property names.
 */
private String generateHtml(String formName, String sourceListId, String destinationListId){
    StringBuffer html = new StringBuffer("");
    // The server reads the chosen values from resultsField. Array.toString joins them with commas,
    // so an option value containing a comma splits into two.
    html.append("<input type=\"hidden\" name=\"resultsField\">");
    html.append("<script>");
    // resultsArray is shared by doAdd and doRemove and lives as long as the page.
    html.append("var resultsArray = new Array ();");

    // Copies the selected source option to the destination list. The source option stays in place,
    // so the same value can be added more than once.
    html.append("function doAdd(){");
    //get the form
    html.append("var f = document.forms['").append(formName).append("'];");

    //get data from the list on the left so we can add it to the list on the right
    html.append("var idx = f.").append(sourceListId).append(".selectedIndex;");
    html.append("var newOpt = document.createElement('OPTION');");
    html.append("newOpt.text = f.").append(sourceListId).append(".options[idx].text;");
    html.append("newOpt.value = f.").append(sourceListId).append(".options[idx].value;");

    html.append("f.").append(destinationListId).append(".add(newOpt);");

    //append the results to an array
    html.append("resultsArray[resultsArray.length] = newOpt.value;");

    //place the content of the results array into a hidden field so it can be parsed
    //on the server
    html.append("f.resultsField.value = resultsArray.toString();");

    html.append("}");

    html.append("function doRemove(){");
    //get the form
    html.append("var f = document.forms['").append(formName).append("'];");

    //get the selected item of the list on the right so it can be removed
    html.append("var idx = f.").append(destinationListId).append(".selectedIndex;");

    // selectedIndex is -1 when nothing is selected, and then nothing is removed.
    html.append("if (idx > -1){");

    html.append("var currentOpt = f.").append(destinationListId).append(".options[idx].value;");

    html.append("var j = 0;");

    //create a new temporary array
    html.append("var tempArray = new Array();");

    // Every entry equal to the removed value is dropped. A value added twice and removed once
    // disappears entirely from the results but stays once in the list.
    html.append("for (var i = 0; i < resultsArray.length; i++) {");
    html.append("if (resultsArray[i] != currentOpt) {");

    //copy every item except the selected one to the new temporary array
    html.append("tempArray[j] = resultsArray[i];j++;}}");

    //copy the new temporary array to the resultsarray
    html.append("resultsArray = tempArray;");

    //place the content of the results array into a hidden field so it can be parsed
    //on the server
    html.append("f.resultsField.value = resultsArray.toString();");

    //remove the item
    html.append("f.").append(destinationListId).append(".remove(idx);");

    html.append("}}");

    html.append("</script>");
    return html.toString();
}
}
