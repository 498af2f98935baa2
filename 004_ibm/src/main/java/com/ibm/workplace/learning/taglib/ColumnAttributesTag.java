package com.ibm.workplace.learning.taglib;

import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import com.ibm.psw.wcl.tags.components.table.WTableTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Sets attributes for the specified table column
 */
public class ColumnAttributesTag
    extends TagSupport
{
    private static final long serialVersionUID = 1L;

    /** 
     * Default value for the wordWrap attribute 
     * @see #setWordWrap
     */
    public static final int WCL_COLUMN_WORD_WRAP_UNDEFINED = -1;
    
    /**
     * Word wrap is turned off
     * @see #setWordWrap
     */
    public static final int WCL_COLUMN_WORD_WRAP_OFF = 0;
    
    /**
     * Word wrap is turned on
     * @see #setWordWrap
     */
    public static final int WCL_COLUMN_WORD_WRAP_ON = 1;

    /**
     * Specifies the horizontal alignment of each cell in the column
     * @see #setAlign
     */
    private String _align = null;

    /**
     * Specifies the column number
     * @see #setViewColumn
     */
    private int _viewColumn = -1;
    
    /**
     * Specifies the column width
     * @see #setWidth
     */
    private String _width = null;
    
    /** Word wrapping behavior of the column's cells
     *  Values are Defined as:
     * <br>ColumnAttributesTag.WCL_COLUMN_WORD_WRAP_UNDEFINED
     * <br>ColumnAttributesTag.WCL_COLUMN_WORD_WRAP_OFF
     * <br>ColumnAttributesTag.WCL_COLUMN_WORD_WRAP_ON
     * @see #setWordWrap
     */
    private int _wordWrap = WCL_COLUMN_WORD_WRAP_UNDEFINED;

    /**
     * Applies the attributes when the end tag is encountered
     * Sets the width attribute for the specified column if it is specified
     * Loops through all of the cells in this column and sets their horizontal
     * alignment and wrap attribute
     */
    public int doEndTag()
        throws JspException
    {
        // Find the enclosing table tag
        WTableTag tag = (WTableTag) TagSupport.findAncestorWithClass(this, WTableTag.class);
        // Without an enclosing WTableTag the tag changes nothing and the page continues.
        if (tag != null)
        {
            // Get the table's column model
            ITableColumnModel colModel = tag.getColumnModel();
            // A missing column model or an out-of-range index makes the tag a no-op. This includes
            // the default -1, left when viewColumn was never set or could not be parsed.
            if (colModel != null && _viewColumn >= 0 && _viewColumn < colModel.getColumnCount())
            {
                // Set the width on this column if defined
                if (_width != null)
                {
                    WTableColumn col = colModel.getColumn(_viewColumn);
                    if (col != null)
                    {
                        // Use the column's WCL style information when setting the width
                        AStyleInfo styleInfo = col.getStyleInfo();
                        // A column without style information gets a new one attached, so the width
                        // is kept on the column itself.
                        if (styleInfo == null)
                        {
                            styleInfo = new BaseComponentStyleInfo();
                            col.setStyleInfo(styleInfo);
                        }
                        styleInfo.setStyleValue("cel1", "width", _width);
                    }
                }
                // Set the align and wrap on all of the cells if defined
                if (_align != null || _wordWrap != WCL_COLUMN_WORD_WRAP_UNDEFINED)
                {
                    // Alignment and wrap are set cell by cell on the table from object scope, not
                    // on the column model. Only rows present at the end tag are affected.
                    WTable table = (WTable) tag.getComponentFromObjectScope();
                    
                    if (table != null)
                    {
                        int rows = table.getRowCount();
                        for (int i = 0; i < rows; i++)
                        {
                            AWCell cell;
                            try
                            { 	// Try to get the cell
                                cell = table.getCell(i, _viewColumn);
                                // Null cells are skipped, and the remaining rows are still
                                // processed.
                                if (cell != null)
                                {
                                    // Set the cell's align 
                                    if (_align != null)
                                    {
                                        cell.setHorizontalAlignment(_align);
                                    }
                                    // Set the cell's wrap 
                                    if (_wordWrap != WCL_COLUMN_WORD_WRAP_UNDEFINED)
                                    {
                                        // Any defined value other than OFF, which can only be ON,
                                        // clears NOWRAP.
                                        if (_wordWrap == WCL_COLUMN_WORD_WRAP_OFF)
                                        {
                                            cell.setNoWrap(true);
                                        }
                                        else
                                        {
                                            cell.setNoWrap(false);
                                        }
                                    }
                                }
                            }
                            catch (RendererException e)
                            {
                                // No reason to stop we just won't add all attributes for the cell
                            }
                        }
                    }
                }
            }
        } 
        // Returned in every case, so the rest of the page always renders.
        return EVAL_PAGE;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        // Restores every attribute to its default, so a reused handler starts with column -1, no
        // width or alignment, and undefined wrap.
        super.release();
        _align = null;
        _viewColumn = -1;
        _width = null;
        _wordWrap = WCL_COLUMN_WORD_WRAP_UNDEFINED;
    }

    /**
     * Sets the horizontal alignment of each cell within the column
     * @param align  the horizontal alignment applied to each cell
     */
    public void setAlign(String align)
    {
        _align = align;
    }

    /**
     * Sets the index of the column the attributes apply to
     * @param viewColumn
     */
    public void setViewColumn(String viewColumn)
    {
        try
        {
            // Indexes are zero-based, matching the column model; "2" targets the third column. A
            // null value also throws NumberFormatException and leaves the index unchanged.
            _viewColumn = Integer.parseInt(viewColumn);
        }
        catch (NumberFormatException e)
        {
            // an invalid number leaves the column index unchanged
        }
    }

    /**
     * Sets the width of the column
     * @param width  the width set on the column's style
     */
    public void setWidth(String width)
    {
        _width = width;
    }

    /**
     * Sets word wrapping on and off. The value "true" sets WCL_COLUMN_WORD_WRAP_ON,
     * any other value, including null, sets WCL_COLUMN_WORD_WRAP_OFF, which
     * turns the NOWRAP attribute of the column's cells on.
     * @param wordWrap  "true" to turn word wrapping on
     */
    public void setWordWrap(String wordWrap)
    {
        if(wordWrap != null && wordWrap.equals("true"))
            _wordWrap = WCL_COLUMN_WORD_WRAP_ON;
        else
            _wordWrap = WCL_COLUMN_WORD_WRAP_OFF;
    }
}
