package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;

import java.util.Map;

import javax.portlet.PortletRequest;

import javax.faces.model.DataModel;

public abstract class CustomTable extends CourseCatalogJSFBean
{
    public CustomTable() {
    }

    /**
     * @param noOfRows the number of rows per page, unless the portlet preference rowsPreference
     *            holds another
     * @param rowsPreference the name of the portlet preference
     */
    public CustomTable(int noOfRows, String rowsPreference) {
        this.noOfRows = noOfRows;
        Object request = getFacesContext().getExternalContext().getRequest();
        if (request instanceof PortletRequest) {
            String rows = ((PortletRequest) request).getPreferences().getValue(rowsPreference, null);
            if (rows != null) {
                this.noOfRows = Integer.parseInt(rows);
            }
        }
    }

    /**
     * Retrieves the number of rows needed to be displayed in a page.
     * @return int no of rows to be displayed in the page.
     */
    public int getNoOfRows()
    {
        return noOfRows;
    }

    /**
     * Sets the number of rows needed to be displayed in a page.
     */
    public void setNoOfRows(int noOfRows) {
        this.noOfRows = noOfRows;
    }

    public int getFirstRowIndex() {
        return firstRowIndex;
    }
    
    public void setFirstRowIndex(int firstRowIndex) {
        this.firstRowIndex = firstRowIndex;
    }
    
    public boolean isScrollFirstDisabled() {
        return firstRowIndex == 0;
    }
    
    public boolean isScrollLastDisabled() {
        // With 10 rows and 3 per page, this is disabled from index 7 on. With fewer rows than one
        // page, the bound is negative, so it is always disabled.
        return firstRowIndex >= (getModel().getRowCount() - noOfRows);
    }
    
    public boolean isScrollNextDisabled() {
        return firstRowIndex >= (getModel().getRowCount() - noOfRows);
    }
    
    public boolean isScrollPreviousDisabled() {
        return firstRowIndex == 0;
    }
    
    public String scrollFirst() {
        firstRowIndex = 0;
        return "";
    }
    
    public String scrollLast() {
        int count = getModel().getRowCount();
        int lastPageSize = 0;
        // noOfRows must be positive; 0 throws ArithmeticException here.
        int mod = count % this.noOfRows;

        if (mod != 0) {
            lastPageSize = noOfRows - mod;
        }
        
        // Lands on a page boundary. With 10 rows and 3 per page, mod is 1 and lastPageSize is 2,
        // so the start is 9; with 9 rows the start is 6.
        this.firstRowIndex = (count - this.noOfRows) + lastPageSize;
        
        // With 0 rows the start would be -3, so it is clamped to 0.
        if (this.firstRowIndex < 0)
        {
            this.firstRowIndex = 0;
        }
        
        return "";
    }
    
    public String scrollNext() {
        // With 10 rows and 3 per page, moving from 6 goes to 9, while moving from 9 stays put.
        if (this.firstRowIndex + this.noOfRows > getModel().getRowCount())
        {
            return "";
        }
        this.firstRowIndex += this.noOfRows;
        
        // Starting from 7 reaches 10, so it falls back to 7.
        if (this.firstRowIndex >= getModel().getRowCount())
        {
            this.firstRowIndex = getModel().getRowCount() - this.noOfRows; 
            if (this.firstRowIndex < 0)
            {
                this.firstRowIndex = 0;
            }
        }
        
        return "";
    }
    
    public String scrollPrevious() {
        this.firstRowIndex -= this.noOfRows;
        if (this.firstRowIndex < 0)
            this.firstRowIndex = 0;
        
        return "";
    }
    
    
    
    public abstract DataModel getModel();
    public abstract void setModel(DataModel model);
    
    
    protected Map requestScope;

    protected int noOfRows = 3;
    protected int firstRowIndex = 0;
    protected int noOfPageLinks = 5;
    
    /**
     * Moves the paging back to the first row.
     */
    public void resetIndex()
    {
        if (this.firstRowIndex != 0)
        {
            this.firstRowIndex = 0;
        }
    }


}
