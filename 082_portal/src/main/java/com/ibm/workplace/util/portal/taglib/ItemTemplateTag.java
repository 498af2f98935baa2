/*
 * Inside an LwpTemplatedIterationTag, places the iteration's current element in page scope under
 * the var name and buffers the body. The buffered body is then copied to the enclosing writer.
 * When there is no such ancestor, or its content is disabled, the body is skipped and nothing is
 * written.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Exposes the current element of the enclosing templated iteration tag
 * as a page attribute and writes its body to the enclosing output.
 */
public class ItemTemplateTag extends LwpTag {

    public String getDebugInfo()
    {
        return "Item Template Tag";
    }
    
    public int doStartTagImpl() throws LwpTagException {

        int ret = SKIP_BODY;

        LwpTemplatedIterationTag parent = (LwpTemplatedIterationTag)
             TagSupport.findAncestorWithClass(this, LwpTemplatedIterationTag.class);

        if(parent != null && parent.isContentEnabled()){
            PagedDataSource it = parent.getPagedDataSource();
            Object next = it.currentElement();
            // The element is read from the parent's paged data source and is not advanced here.
            pageContext.setAttribute(getVar(), next);
            ret = EVAL_BODY_BUFFERED;
        }

        return ret;    
    }

    public int doAfterBody() throws JspException {

        BodyContent bodyContent = getBodyContent();

        if(bodyContent != null){
            try{
                // getPreviousOut is the writer outside this tag's buffer, so the rendered item
                // lands in the surrounding output.
                getPreviousOut().print(bodyContent.getString());
            }catch(Exception e){
                throw new LwpTagException(e);
            }finally{
                // Clearing in finally empties the buffer even when printing fails.
                bodyContent.clearBody();
            }        
        }

        // SKIP_BODY makes the body render once for each start of this tag.
        return SKIP_BODY;
    }

    public int doEndTagImpl() throws LwpTagException {
        return EVAL_PAGE;
    }

    // instance variables

    private String _var = null;
    /**
     * This class only stores the type attribute.
     */
    private String _type = null;

    // public instance methods

    public String getVar() {
        return _var;
    }

    public void setVar(String var) {
        this._var = var;
    }

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        this._type = type;
    }
}
