package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;

/**
 * Base class for flopper table models.
 */
public class BaseTableModel extends DefaultExtendedTableModel {

   // base model data structure
   protected ArrayList _rows = null;

   // base model configurables
   protected int       _rowCount = 0;         // in this context, "rows" refers to "records" or "businessobjects" 
   protected int       _totalRows = 0;  
   protected ArrayList _colNames = null;
   protected ArrayList _colHeaders = null;
   protected int       _columnCount = 0;
   protected int       _sortedColumn = 0;
   protected boolean   _sortAscending = true;

   // table settings
   protected int       _pageSize = 15;
   protected int       _currentPage = 1;
   protected int       _totalPages;

   // is true if table data cached in bean needs to be resynched with table bean table model
   protected boolean   _dirty = true;

   // model listeners
   protected ArrayList _modelListeners = new ArrayList();


   /** 
    * Initialize model. 
    * Model needs to be "built" whenever it is populated.
    * This method should be called once, prior to displaying the table. 
    */
   public void init() {
      // _rows is replaced on every call, so earlier rows are dropped. Rows are built only when
      // both the column count and the total row count are positive; otherwise _rows stays empty
      // and getRowCount returns 0.
      _rows = new ArrayList(_totalRows);
      if (_columnCount > 0 && _totalRows > 0) {
         buildModel();
      }
   }


   /** 
    * Re-initialize table data structure, coming in after user clicks on an action button 
    * or other non-table component. 
    *
    * @see #clearTableData
    */
   public void reinit() {
       // allow previously allocated memory to be garbage collected
       _rows = new ArrayList(_totalRows);
       // rebuild table with new data
       if (_columnCount > 0 && _totalRows > 0) {
           // table data not being sorted if call derives from a non-table component
           setDirty(false);
           // Dirty is cleared before the rebuild, so the freshly built data counts as in sync with
           // the table.
           buildModel();
       }
   }                                                     


   /**  
    * Table specific implementation to fill data for each item in each row of table.
    */
   protected void buildModel() {
      ArrayList rowDetails = null;
      // Adds one empty row per record, each sized for the current column count. Cells are filled
      // later. For example, _totalRows 3 gives three empty rows and getRowCount returns 3.
      for (int r = 0; r < _totalRows; r++) {  
          rowDetails = new ArrayList(getColumnCount());
          _rows.add(rowDetails);
      }
   }


   /** 
    * Get number of rows in table.
    * This is typically the number of rows shown on a table page.
    */
   public int getRowCount() {
      // This counts the rows built into _rows, not _totalRows. init must have run first because
      // _rows starts as null.
      return _rows.size();
   }


   /** 
    * Set number of rows in table. 
    */
   public void setRowCount(int rows) {
      // Only _totalRows changes here; _rows is resized on the next init or reinit.
      _totalRows = rows;
   }


   /** 
    * Get total number of records in table. 
    */
   public int getTotalRows() {
      return _totalRows;
   }


   /** 
    * Set total number of records in table. 
    */
   public void setTotalRows(int totalRows) {
      _totalRows = totalRows;
   }


   /**
    * Returns the number of viewable rows in this table
    * View refers to what the user sees on this page
    * so this would just be the number of records
    * shown on the page.
    *
    * @return the number of viewable rows
    */
   public int getViewRowCount() {
      return _rows.size();
   }


   /**
    * Gets the row index in the viewable UI for the row index in the table model
    *
    * @param index the row index in the table model
    * @return the row index in the viewable UI
    */
   public int getViewRowIndex(int index) {
      return index;
   }


   /**
    * Gets the row index in the table model for the vew table row index passed in
    *
    * @param index the row index in the viewable UI
    * @return the row index in the table model
    */
   public int getModelRowIndex(int index) {
      return index;
   }


   /**
    * Appends one empty row without changing _totalRows.
    */
   public void addRow() {
      ArrayList rowDetails = new ArrayList(getColumnCount());
      _rows.add(rowDetails);
   }


   /**
    * Gets the total number of columns to be displayed
    *
    * @return the total number of columns
    */
   public int getColumnCount() {
      return _columnCount;
   }


   public void setColumnCount(int columns) {
      _columnCount = columns;
      // Replaces any existing names and headers with one empty string per column. For example, 3
      // gives ["", "", ""]. setColumnName and setColumnHeader depend on these slots, because set
      // does not grow a list.
      _colNames = new ArrayList(_columnCount);
      _colHeaders = new ArrayList(_columnCount);
      for (int col = 0; col < _columnCount; col++) {
         _colNames.add("");
         _colHeaders.add("");
      }
   }


   /**
    * Gets whether the table has ascending sort (true) or descending(false)
    *
    * @return false if descending, true if ascending
    */
   public boolean isSortAscending() {
      return _sortAscending;
   }

   
   /**
    * Gets whether the table has ascending sort (true) or descending(false)
    *
    * @return false if descending, true if ascending
    */
   public boolean getSortAscending() {
      return _sortAscending;
   }

   public void setSortAscending(boolean ascending) {
      // Dirty is flagged only when the value actually changes, so setting the same direction keeps
      // the current dirty state.
      if (_sortAscending != ascending) {
         setDirty(true);
         _sortAscending = ascending;
      }
   }

   /**
    * Gets the column contents being sorted
    *
    * @return the column content being sorted
    */
   public int getSortedColumn() {
      return _sortedColumn;
   }
   public void setSortedColumn(int column) {
      if (_sortedColumn != column) {
          setDirty(true);
          _sortedColumn = column;
      }
   }


   /**
    * Gets the name of the column at the position
    *
    * @param position the 0 based column position
    * @return the name of the column, never null
    */
   public String getColumnName(int position) {

      String name = "";

      // Returns "" when names were never set up or the position lies past the last column.
      if (_colNames != null && position < _colNames.size()) {
         name = (String)_colNames.get(position);
      }

      return name;
   }


   public void setColumnName(int position,String name) {
      // position must be in 0..columnCount-1 after setColumnCount, or set throws
      // IndexOutOfBoundsException.
      _colNames.set(position,name);
   }


   /**
    * Gets the header of the column at the position
    *
    * @param position the 0 based column position
    * @return the header of the column, never null
    */
   public String getColumnHeader(int position) {

      String name = "";

      if (_colHeaders != null && position < _colHeaders.size()) {
         name = (String)_colHeaders.get(position);
      }

      return name;
   }


   public void setColumnHeader(int position,String name) {
      _colHeaders.set(position,name);
   }


   public Class getColumnClass(int columnIndex) {
      // The class reported is that of the stored column name, so columns set up here report
      // String.
      return _colNames.get(columnIndex).getClass();
   }


   /* **************************  paging methods  ***************************** */


   /**
    * Gets the 1-based current page for the current page being displayed.
    *
    * @return the 1-based current page for the table
    */
   public int getCurrentPage() {
      return _currentPage;
   }


   public void setCurrentPage(int page) {
      _currentPage = page;
   }


   /**
    * Gets the number of rows to display per page. 
    *
    * @return the number of rows to display per page. 
    */
   public int getPageSize() {
      return _pageSize;
   }


   public void setPageSize(int pageSize) {
      _pageSize = pageSize;
   }


   /* ********** UI interaction methods ****************/


   /**
    * <p>Returns the value for the cell at <b>rowIndex</b> and
    * <b>columnIndex</b>.</p>
    *
    * @param rowIndex the row whose value is to be queried
    * @param columnIndex the column whose value is to be queried
    * @return the value Object at the specified cell
    */
   public Object getValueAt(int rowIndex, int columnIndex) {
      try {
         // A missing row, a missing column or any other failure yields null rather than an
         // exception.
         return ((ArrayList)_rows.get(rowIndex)).get(columnIndex);
      }
      catch (IndexOutOfBoundsException exc) {
      }
      catch (NullPointerException exc) {
         // row might not have been added yet
      }
      catch (Exception exc) {
      }
      return null;
   }


   /**
    * row is clamped into 0..size-1. The cell is inserted with add, so cells land in place only
    * when a row is filled in column order 0, 1, 2. A failure, such as a column beyond the row's
    * current size, stores nothing and is swallowed.
    */
   public void setValueAt(java.lang.Object value, int row, int column) {
      if (row < 0) {
         row = 0;  // keep running, but likely not to do what you expect
      }
      if (row >= _rows.size()) {
         row = _rows.size() - 1;
      }
      try {
         if (_rows.get(row) == null) {
            _rows.add(row, new ArrayList());
         }
         ((ArrayList)_rows.get(row)).add(column, value);
      }
      catch (NullPointerException exc) {
         // row might be off
      }
      catch (Exception exc) {
      }
   }


   /**
    * Determines whether the cell at the specified rowIndex is editable
    * or not
    *
    * @param rowIndex the index of the row
    * @return true if the row is editable
    */
   public boolean isCellEditable(int rowIndex,int columnIndex) {
      return false;
   }


   /**
    * Clear column head data
    */
   public void clearTableHeaders() {
      // Afterwards getColumnName returns "" and setColumnName throws until setColumnCount runs
      // again.
      _colNames.clear();
      _colHeaders.clear();
   }


   /**
    * Clear table data
    */
   public void clearTableData() {
      _rows.clear();
      // Both counters are reset, so a later init builds nothing until setTotalRows supplies a new
      // count.
      _rowCount = 0;
      _totalRows = 0;
   }


   /**
    * Adds a TableModelListener for this model
    * which is interested in results from this model
    *
    * @param listener a TableModelListener who wants events from this model
    */
   public void addTableModelListener(TableModelListener listener) {
      _modelListeners.add(listener);
   }


   /**
    * Removes a TableModelListener for this model
    * which is no longer interested in results from this model
    *
    * @param listener a TableModelListener who wants to stop getting events from
    * this model
    */
   public void removeTableModelListener(TableModelListener listener) {
      _modelListeners.remove(listener);
   }


   /**
    * Table was updated call back
    */
    public void tableStateChanged(int eventType, WTable table) {

       if (eventType == 3) {
          // gets displayed whenever use clicks on prev/next page buttons
          if (_currentPage != table.getCurrentPage()) {
             // Dirty is flagged only when the page really changed. Page, page count and page size
             // are then copied from the table.
             setDirty(true);
          }
          _currentPage = table.getCurrentPage();
          _totalPages = table.getPageCount();
          _pageSize = table.getRowsPerPage();
          table.clearSelection();
       }
       else if (eventType == 1) {
          table.clearSelection();
       }

       // When the table reports no sorted column, the model's column and direction are pushed back
       // onto it, so the sort persists across requests.
       if (table.getSortedColumnCount() <= 0) {
           table.setSortedColumn(_sortedColumn, _sortAscending);                                        
       }
   }


    public boolean isDirty() {
        return _dirty;
    }
    public void setDirty(boolean dirty) {
        _dirty = dirty;
    }

   /**
    * Determine if a string is valid (not null and not empty)
    *
    * @param s the string
    * @return true if the string is valid
    */
   protected boolean isValid(String s) {
      return (s != null && s.length() > 0);
   }


}
