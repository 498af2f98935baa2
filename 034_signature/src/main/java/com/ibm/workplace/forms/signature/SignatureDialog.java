/*
 * Builds a modal dialog holding a white SignaturePanel drawing area, a header prompt and a bottom
 * row with a name field, Save and Cancel. showSignatureDialog blocks in setVisible(true) until one
 * of the listeners hides the dialog, then returns it so the caller can read getCompressedImage and
 * getSignatureName. Save stores the panel's JPEG as Base64 gzip text from AttachmentEncoder.
 * Cancel or closing leaves the image null and the name empty.
 */
package com.ibm.workplace.forms.signature;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SignatureDialog extends JDialog {
	private static final long serialVersionUID = 1851755037508999895L;
	private String compressedImage= null;

	private String signatureName;
	
	private SignatureDialog() throws HeadlessException {
		super();
	}

	/**
	 * The modal flag makes setVisible(true) in showSignatureDialog block until the dialog is
	 * hidden.
	 */
	private SignatureDialog(Frame frame, boolean modal) throws HeadlessException {
		super(frame, modal);
	}

	String getSignatureName(){
		return signatureName;
	}
	
	
	public static void main(String[] args) {
		    // Sized for a 270x131 picture; the returned dialog is discarded.
		    showSignatureDialog(270, 131);
	}
	
	
	/**
	 * Shows the modal signature dialog, sized to fit the requested picture size.
	 * @return the dialog after it has been closed
	 */
	public static SignatureDialog showSignatureDialog(final int outputPicWidth, final int outputPicHeight) {
	    // An invisible Frame is created as owner because callers pass none.
	    Frame owner = new Frame();
	    final SignatureDialog dialog = new SignatureDialog(owner, true);
	    
	    dialog.setTitle("Signature");
	    Container cp = dialog.getContentPane();
	    final SignaturePanel signArea = new SignaturePanel();
	    signArea.setBackground(Color.white);
	    cp.add(signArea, BorderLayout.CENTER);
	    final JLabel header = new JLabel("Please sign your name below");
	    header.setHorizontalAlignment(SwingConstants.CENTER);
	    header.setBackground(Color.red);
	    header.setPreferredSize(new Dimension(300, 20));
	    cp.add(header, BorderLayout.NORTH);
	    final JPanel south = new JPanel();
	    cp.add(south, BorderLayout.SOUTH);
	    south.setLayout(new FlowLayout());
	    JLabel label = new JLabel("Name: ");
	    south.add(label);
	    final JTextField nameField = new JTextField(15);
	    south.add(nameField);
	
	    // Reset to an empty string so that a cancelled dialog yields "" rather than null.
	    dialog.signatureName = "";
	    JButton save = new JButton("Save");
	    south.add(save);
	    JButton cancel = new JButton("Cancel");
	    south.add(cancel);
	    south.setPreferredSize(new Dimension(300,65));
	    cancel.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent evt) {
		dialog.setVisible(false);
	      }
	    });
	
	    save.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent evt) {
		// The two-argument overload passes 0,0, so the JPEG keeps the panel's own size. It is
		// written to signature.jpg in the working directory, and an IOException leaves null here.
		dialog.setCompressedImage(AttachmentEncoder.saveComponentAsJPEG2(signArea, "signature.jpg"));
		dialog.signatureName = nameField.getText();
		dialog.setVisible(false);
	      }
	    });
	
	    // hide the dialog when the owner frame is closed
	    owner.addWindowListener(new WindowAdapter() {
	      public void windowClosing(WindowEvent we) {
		dialog.setVisible(false);
	      }
	    });
	
	    dialog.addWindowListener(new WindowAdapter() {
	      public void windowOpened(WindowEvent e) {
	    	  // Sizing waits until the window is open because the insets and the laid-out header
	    	  // and south heights are only known then. For example, 270x131 with insets 31,8,8,8,
	    	  // south 65 and header 20 gives 284x253.
	    	  if (outputPicWidth <=0 ||
	    		  outputPicHeight <= 0){
	    		  dialog.setSize(406, 210);
	    	  }else{
	    		  Insets insets = dialog.getInsets();
	    		  int dWidth = outputPicWidth + insets.left + insets.right - 2;
	    		  int dHeight = outputPicHeight + south.getHeight() + header.getHeight() + insets.top + insets.bottom - 2;
	    		  dialog.setSize(dWidth, dHeight);
	    	  }
			  // Locking the size keeps the drawing area, and so the captured image, at the
			  // requested picture size.
			  dialog.setResizable(false);
			  dialog.validate();
			  
	      }
		});
	    Dimension dim = dialog.getToolkit().getScreenSize();
	    Rectangle abounds = dialog.getBounds();
	    // Centred on the screen from the current bounds, then shifted 100 left and 50 up.
	    dialog.setLocation((dim.width - abounds.width) / 2 - 100, (dim.height - abounds.height) / 2 -50);
	    dialog.setVisible(true);
	    return dialog;
	}

	/**
	 * @return Returns the compressedImage.
	 */
	public String getCompressedImage() {
		// Null until Save succeeds.
		return compressedImage;
	}

	/**
	 * @param compressedImage The compressedImage to set.
	 */
	public void setCompressedImage(String compressedImage) {
		this.compressedImage = compressedImage;
	}
}
