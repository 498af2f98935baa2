/*
 * Callback through which the picker reports the index of the image the user chose.
 */
package com.ibm.workplace.ui.widgets.imagepicker;

public interface IElementSelected
{
  void ElementSelected(int selectionIndex);
}
