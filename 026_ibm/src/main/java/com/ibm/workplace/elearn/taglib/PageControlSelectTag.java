/*
 * Renders a select for jumping straight to any page of a PageIterator. Each option shows a record
 * range and carries a page index, and the current page is preselected. Choosing an option copies
 * its value into the form's data field, sets userEvent to "page", and submits the form named
 * mName. In bidi layouts the range labels are reversed.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class PageControlSelectTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mProperty = null;
	private String mCssClass = "selectPagingControl";

	public void setName(String name)
	{
		mName = name;	
	}

	public void setProperty(String property)
	{
		mProperty = property;	
	}

	public void setCssClass(String cssClass) 
	{
		mCssClass = cssClass;	
	}

	@Override
	public int doStartTag() throws JspException 
	{
		int results = SKIP_BODY;
		PageIterator pageIter = (PageIterator) BeanUtil.findProperty(mName, mProperty,pageContext);
		
		boolean amIBidi = false;
		BrowserSnifferBean bsBean = (BrowserSnifferBean) pageContext.getRequest().
			getAttribute("BrowserSniffer");
		if (bsBean != null) 
		{
			// The bidi flag stays false when no BrowserSniffer bean is stored in the request.
			amIBidi = bsBean.getIsBidiCSS();
		}
		// A missing iterator or zero records writes nothing.
		if(pageIter != null && pageIter.getNumRecs() > 0)
		{
			int totalPages = pageIter.getTotalPages();
			StringBuffer buf = new StringBuffer();

			// The onchange script reads the selected value by this name, giving a name in select0
			// through select9999.
			String selectName = "select" + (int)(Math.random() * 10000);

			buf.append("<select name=\"" + selectName + "\" class=\"" + mCssClass + "\"");
			buf.append(" onchange=\"");
			buf.append("document.forms[\'" + mName + "\'].userEvent.value=");
			buf.append("\'" + "page" + "\';");
			buf.append("document.forms[\'" + mName + "\'].data.value=document.forms[\'" + mName + "\']." + selectName+ ".value;");
			buf.append("submitForm('" + mName + "');\">");
			for(int i = 0; i < totalPages; i++)
			{
				// Page indexes start at zero. With page size 10 and max size 25, index 2 gives cp
				// 20 and next min(30, 25) = 25, so the label is "21-25" ("25-21" in bidi).
				int cp = pageIter.getPageSize() * i;
				int next = Math.min(cp + pageIter.getPageSize(),pageIter.getMaxSize());
				String selFlag = "";
				// Marks as selected the option whose index equals the iterator's current page
				// number.
				if(pageIter.getCurrentPageNum() == i)
				{
					selFlag = "selected";	
				}
				if(amIBidi)
				{
					buf.append("<option value=\"" + i + "\" " + selFlag + ">" + next + "-" + (cp + 1) + "</option>\n");
				}
				else
				{
					buf.append("<option value=\"" + i + "\" " + selFlag + ">" + (cp + 1) + "-" + next + "</option>\n");
				}
			}
			buf.append("</select>");
			ResponseUtils.write(pageContext, buf.toString());
		}

		// The body is never evaluated.
		return results;	
	}



	@Override
	public void release()
	{
		super.release();
		mName = null;
		mProperty = null;
		mCssClass = "selectPagingControl";
	}
}
