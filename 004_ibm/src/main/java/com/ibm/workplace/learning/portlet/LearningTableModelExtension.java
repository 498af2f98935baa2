/*
 * Table model in which view rows and model rows are the same. Row indexes pass through unchanged,
 * and both the view row count and the total row count equal the model's row count, so the view
 * shows rows in model order.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.IExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;

public class LearningTableModelExtension extends DefaultExtendedTableModel
  implements IExtendedTableModel
{
  private static final long serialVersionUID = 1L;

  public int getModelRowIndex(int viewRowIndex)
  {
    return viewRowIndex;
  }

  public int getViewRowCount()
  {
    return getRowCount();
  }

  public int getViewRowIndex(int modelRowIndex)
  {
    return modelRowIndex;
  }

  public synchronized void tableStateChanged(int tableState, WTable table)
  {
    switch (tableState)
    {
    case 1:
    }
  }

  public int getTotalRows()
  {
    return getRowCount();
  }
}
