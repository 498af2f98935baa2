package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.TypeaheadLogger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Controller that shows a typeahead popup for a text box. It opens the popup
 * whenever the text changes and handles key presses, focus changes and events
 * of the surrounding shell while the popup is open.
 */
public abstract class TextBoxQueryListController extends QueryListController{
	
	 
	/**
	 * Used only for the first setPosition call in the constructor; makePopUp later repositions
	 * with searchTextHeight.
	 */
	private static final int TEXT_BOX_DEFAULT_HEIGHT = 12;

	protected Text textBox;
	
	private QCFocusListener qcFocusListener;
	
	
	
	/**
	 * Listeners attach to the text box and to the shell it sits in at construction time. The popup
	 * is positioned once here in display coordinates.
	 */
	public TextBoxQueryListController(final Text tb){
		textBox = tb;
		display = textBox.getDisplay();		

		//register needed listeners
		textBox.addKeyListener(new QCKeyListener());
		qcFocusListener = new QCFocusListener();
		textBox.addFocusListener(qcFocusListener);
		textBox.addDisposeListener(new QCDisposeListener());
		textBox.addModifyListener(new QCModifiyListener());
		textBox.addSelectionListener(new QCSelectionListener());
		textBox.addTraverseListener(new QCTraverseListener());
		// register a shell listener to carefully dismiss the popup
		// whenever there is something else interesting going on
		final QCRootShellListener theListener = new QCRootShellListener();
		final Shell theShell = textBox.getShell();
		textBox.getShell().addShellListener( theListener ); 
		textBox.getShell().addControlListener( theListener ); 
		textBox.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (!theShell.isDisposed()) {
					theShell.removeShellListener(theListener);
					theShell.removeControlListener(theListener);
				}
			}
		});
		setPosition(textBox.getShell().toDisplay(findPositionOfTextBoxRelativeToShell()), TEXT_BOX_DEFAULT_HEIGHT);
	}
	
	
	@Override
	public void makePopUp(String addTheseChars, boolean isTypeAhead){
		TypeaheadLogger.get().entering(this.getClass().getName(), "makePopUp");
		try {
		// Position is recomputed on every popup because the shell may have moved or resized since
		// the constructor ran.
		setPosition(textBox.getShell().toDisplay(findPositionOfTextBoxRelativeToShell()), searchTextHeight);
			super.makePopUp(addTheseChars, isTypeAhead);
		
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "makePopUp");
		}
	}
	
	/**
	 * Find positionOfTextBoxRelativeToShell. Note that it will be relative to
	 * the shell that its a child of.
	 */
	protected Point findPositionOfTextBoxRelativeToShell() {
		TypeaheadLogger.get().entering(this.getClass().getName(), "findPositionOfTextBoxRelativeToShell");
		try{
		    // Sums each control's location relative to its parent until a Shell is reached. For
		    // example, a box at (5,10) in a composite at (20,30) gives (25,40) relative to the
		    // shell.
		    Point whereTheTextBoxIs = new Point(0,0);
            Control tbox = textBox;
			while ( ! (tbox instanceof Shell) ) {
                Point ra = tbox.getLocation(); //location relative to parent
                whereTheTextBoxIs.x += ra.x;
                whereTheTextBoxIs.y += ra.y;
                tbox = tbox.getParent();        
            }
			return whereTheTextBoxIs;
		}finally{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "findPositionOfTextBoxRelativeToShell");
		}
	}	
	

	/**
	 * This is a shell listener that is hooked up to the outer shell. It is here in order
	 * to listen for resize and move events on that shell.
	 * If the shell is
	 * deactivated -- that is, if it doesn't have the top window focus -- we close this
	 * popup and clear the text box, unless the mouse is over the popup. If the shell is
	 * closed, iconified, moved or resized, the popup is closed.
	 *
	 */
	protected class QCRootShellListener extends ShellAdapter implements ControlListener{
		public void shellDeactivated(ShellEvent e){
			// With no mouse listener, deactivation always closes the popup. Otherwise it stays
			// open while the mouse is over it.
			if ( getQCMouseListener() == null || (! getQCMouseListener().mouseOverPopup) ) {
				closePopUp();
				clearTextBox();
			}
		}	
		public void shellClosed(ShellEvent shellevent){
			closePopUp();
		}	
		public void shellIconified(ShellEvent shellevent){
			closePopUp();
		}
		
		
		/**
		 * Moving or resizing the shell closes the popup, so the next popup is placed from fresh
		 * coordinates.
		 */
		public void controlMoved(ControlEvent e) {
			//they moved, so close the popup so that when they redraw it, we get the right
			//position relative to the root shell
			closePopUp();
		}


		public void controlResized(ControlEvent e) {
			closePopUp();
		}
		
	}
	
	
	
	protected class QCDisposeListener implements DisposeListener {
		public void widgetDisposed(DisposeEvent e) {
			closePopUp();
			//also, because we are being closed down for good we dispose the selectability provider
			if (null != getSelectabilityProvider()){
				getSelectabilityProvider().dispose();
			}
		}
	}
	protected class QCModifiyListener implements ModifyListener{
		public void modifyText(ModifyEvent modifyevent) {
			
			//close any existing popup
			closePopUp();
	        
			// get the command from the text box
			Text theMenuTextBox = (Text) modifyevent.widget;
			final String theIncomingCommand;
			
			theIncomingCommand =  theMenuTextBox.getText();
				
			// Empty text leaves the popup closed. This is also what happens after clearTextBox.
			if (theIncomingCommand.length() > 0) {
				makePopUp(theIncomingCommand, true);
			} 

		}
	}
	 
	protected class QCTraverseListener implements TraverseListener{
		public void keyTraversed(TraverseEvent e) {			
			if ( e.keyCode == SWT.ARROW_DOWN || e.keyCode == SWT.ARROW_UP){
				//move the selection up/down only while a popup is open
				if (thePopup != null && shellImageProvider != null ){
					int selection = shellImageProvider.getSelectedIndex();
					// The index moves by one: 2 becomes 3 on down and 1 on up.
					shellImageProvider.setSelection(selection + (e.keyCode == SWT.ARROW_DOWN ? 1 : -1));
					selectionChanged();
					thePopup.redraw();		
				}
				// No focus traversal happens, so up and down arrows never move focus out of the
				// box, even when no popup is open.
				e.detail = SWT.TRAVERSE_NONE;
				e.doit = true;
			}			
		}
	}
	
	protected class QCKeyListener extends KeyAdapter{
		// escape closes the popup and clears the text box; the left and right
		// arrow keys close the popup when the current item accepts the key
		@Override
		public void keyPressed(KeyEvent ke) {	
			// did they hit the escape key
			if(ke.keyCode == SWT.ESC){
				closePopUp();
				clearTextBox();
								
			} else if ((ke.keyCode) == SWT.ARROW_RIGHT) {
				// Right and left arrows close the popup only when checkSelection accepts the
				// current item.
				if (shellImageProvider != null && checkSelection(ke.keyCode, shellImageProvider.getCurrentlySelectedItem())) {
						closePopUp();
				}
			} else if( (ke.keyCode) == SWT.ARROW_LEFT) {
				if (shellImageProvider != null && checkSelection(ke.keyCode, shellImageProvider.getCurrentlySelectedItem())) {
					closePopUp();
                } 
			}
		}
	}
	
	

	// Special-case, when a selection is made we want to close the activated popup.
	protected class QCSelectionListener extends SelectionAdapter{
		@Override
		public void widgetDefaultSelected(SelectionEvent se){
			if (shellImageProvider != null && checkSelection(1 , shellImageProvider.getCurrentlySelectedItem())) {
				closePopUp();
			}
			// The popup decision runs before the superclass handler.
			super.widgetDefaultSelected(se);	
			
		}
	}
	
	protected class QCFocusListener implements FocusListener{
		public void focusGained(FocusEvent e){
		}
		public void focusLost(FocusEvent e){
			// Same rule as shell deactivation. Losing focus with the mouse elsewhere discards the
			// typed query.
			if ( getQCMouseListener() == null || (! getQCMouseListener().mouseOverPopup) ) {
				closePopUp();
				clearTextBox();
			}
		}	
	}
	

	protected void clearTextBox(){
		// setText fires the modify listener, which closes the popup again and opens none because
		// the text is empty.
		textBox.setText("");
	}


	@Override
	protected void showHoverInfo(Point p, Object o) {
		//do nothing - we don't show hover info in text box
	}




}
