package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.IExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This tag copies data that was saved when displaying something else
 * into the table so the user can see it.
 * <p>
 * This tag serves no purpose when displayed on the first page of a search result.
 * <p>It does serve a purpose when the user uses the table sorting options 
 * or pages forward in the table.  The data display in the new table looks like the same data
 * initially passed to the table model.
 *<p>
 * This tag assumes the table data is saved in the Request scope so it
 * is gone after the user hits sort or the first next table page button.
 */
public class CopyTableDataTag extends LwpTag 
{
   // to be placed within WTable? tag and nested under a WForm tag
   
   protected String    _sourceName;              // id of object to copy from
   /**
    * setSourceScope keeps this at "request" for any value except "session".
    */
   protected String    _sourceScope = "request";  // scope of object to copy from, request is default
   protected String    _pageName;                // pageId name attribute of table
   protected String    _tableName;               // table component name inside page
   
   
    /**
     * Copies the source table data into the named table's model.
     */
    public int doStartTagImpl() throws LwpTagException
    {
        // get the reference to the struts object and underlying table model object
        
        IExtendedTableModel source = null;
        IExtendedTableModel dest = null;
        WTable table = null;
        Object instance = null;
        
        ServletRequest req = pageContext.getRequest();
        
        // Any missing attribute makes the tag do nothing beyond a trace message.
        if(_sourceName == null || _pageName == null || _tableName == null)
        {
            trace("CopyTableDataTag called with null attribute, exiting");
            return SKIP_BODY;
        }

        try
        {
            // get WTable object from WCL object manager 
            instance = WclStrutsUtils.getWCLObject((HttpServletRequest)req, _pageName, _tableName);
            if(instance != null)
            {
                table = (WTable)instance;
                
                dest = table.getModel();
                source = getSource();
                // With no model on the table, the source object itself is installed, possibly
                // null, so the table shares it rather than holding a copy.
                if(dest == null)
                {
                    // table component has not been given a model, we don't need to copy data
                    table.setModel(source); 
                }
                else
                {
                    // copy table data from source to dest
                    copyTableData(source, dest);
                }
            }
        }
        catch(ClassCastException ex)
        {
            // Raised when the named object is not a WTable or the source attribute is not an
            // IExtendedTableModel.
            throw new LwpTagException(ex);
        }
        
        return SKIP_BODY;
    }


    protected void copyTableData(IExtendedTableModel source, IExtendedTableModel dest)
    {
        // Nothing is copied when either side is null or both are the same model.
        if(source != null && dest != null)
        {
            if(source == dest)
            {
                return;
            }
            
            int srcColCount = source.getColumnCount();
            int srcRowCount = source.getRowCount();
            int destColCount = dest.getColumnCount();
            int destRowCount = dest.getRowCount();
            int numCol = 0;
            int numRow = destRowCount;
            
            // Only columns present in both models are copied, i.e. the smaller of the two counts.
            if(srcColCount < destColCount)
            {
                numCol = srcColCount;
            }
            else
            {
                numCol = destColCount;
            }
            
            if(srcRowCount != destRowCount)
            {
                // A DefaultExtendedTableModel destination is resized to take every source row.
                // Other models copy only the shorter row count, e.g. a 20-row source into a 15-row
                // model copies 15 rows.
                if(dest instanceof DefaultExtendedTableModel)
                {
                    ((DefaultExtendedTableModel)dest).setRowCount(srcRowCount);
                    numRow = srcRowCount;
                }
                else
                {
                    if(srcRowCount < destRowCount)
                    {
                        numRow = srcRowCount;
                    }
                }
            }
             
            for(int r=0; r<numRow; r++)
            {
                for(int c=0; c<numCol; c++)
                {
                    dest.setValueAt(source.getValueAt(r,c), r, c);
                }
            }
        }
    }
    

    protected IExtendedTableModel getSource() throws LwpTagException
    {
        Object source = null;
        IExtendedTableModel copySource = null;
        PortletSession psession = null;
        HttpSession session = null;
        
        ServletRequest req = pageContext.getRequest();

        // Request scope reads only the request attribute. Session scope tries the portlet session
        // first, then the HTTP session.
        if("request".equalsIgnoreCase(_sourceScope))
        {
            source = req.getAttribute(_sourceName);
        }
        else
        {
            // first see if the source is in the portlet session
            try
            {
                // A plain servlet request fails this cast. The exception is ignored and the
                // servlet session is tried.
                psession = ((PortletRequest)req).getPortletSession();
                if(psession != null)
                {
                    source = psession.getAttribute(_sourceName);
                }
            }
            catch(ClassCastException e)
            {
                // ignore
            }

            // if we haven't found it, check servlet session
            if(source == null)
            {
                session = pageContext.getSession();
                if(session != null) 
                {
                    source = session.getAttribute(_sourceName);
                }
            }
        }

        try
        {
            // A missing attribute leaves source null, and the cast then yields null, not an exception.
            copySource = (IExtendedTableModel) source;
        }
        catch(ClassCastException ex) 
        {
            throw new LwpTagException(ex);
        }
        
        return copySource;
    }

    	
	public int doEndTagImpl () throws LwpTagException 
	{
		return EVAL_PAGE;
	}
  
	public String getDebugInfo () 
	{
		return "CopyTableData Tag";
	}

  
   public void setSourceName(String sourcename)
   {
       _sourceName = sourcename;
   }
   public String getSourceName()
   {
       return _sourceName;
   }
  
   public void setSourceScope(String scope)
   {
       // The value is stored in the caller's case. All later checks use equalsIgnoreCase.
       if("session".equalsIgnoreCase(scope))
       {
           _sourceScope = scope;
       }
       else if("request".equalsIgnoreCase(scope))
       {
           _sourceScope = "request";
       }
       else
       {
           // bad? or invalid? scope
           trace("CopyTableDataTag received unknown scope [" + scope + "], defaulting to request");
           _sourceScope = "request";
       }
       
   }
   public String getSourceScope()
   {
       return _sourceScope;
   }
  
   public void setPageName(String pageId)
   {
       _pageName = pageId;
   }
   public String getPageName()
   {
       return _pageName;
   }
   
   public void setTableName(String name)
   {
       _tableName = name;
   }
   public String getTableName()
   {
       return _tableName;
   }

} // end CopyTableDataTag class
