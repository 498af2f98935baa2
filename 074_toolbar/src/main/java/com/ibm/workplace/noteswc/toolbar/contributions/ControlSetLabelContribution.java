package com.ibm.workplace.noteswc.toolbar.contributions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Abstract contribution item that displays label on the toolbar.
 * 
 */
public abstract class ControlSetLabelContribution extends ControlSetControlContribution {

         /**
          * Override to create and return a control.
          * 
          * @param parent the parent control
          * @return the control
          */
         protected Control createControl(Composite parent) {
             Label label = new Label(parent, SWT.NONE);
             // Affects every child of the parent, not just this label: children without their own
             // background take the parent's.
             parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
 
             // A null text or image leaves that part of the label unset.
             String text = createText();
             if (text != null) {
                 label.setText(text);
             }
 
             Image image = createImage();
             if (image != null) {
                 label.setImage(image);
             }
             return label;
         }
     
         /**
          * Subclasses override these. Both return null by default, which gives an empty label.
          */
         protected String createText() {
             return null;
         }
         protected Image createImage() {
             return null;
         }
     
}
