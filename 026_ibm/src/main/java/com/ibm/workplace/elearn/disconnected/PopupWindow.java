package com.ibm.workplace.elearn.disconnected;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;

/** This class is the error popup for the Disconnected Launch application */
public class PopupWindow extends JWindow
{
    private static final long		   serialVersionUID = 1L;		   // The serial version UID
    private JPanel					   mErrorPanel      = new JPanel();    
    
    /**
     * A JWindow has no title bar, so the close button is the only way to dismiss this popup, and
     * it ends the application.
     */
    public PopupWindow(Frame parent, String msg, String close )
    {
        super(parent);
        
        // Initialze the Panel with the Bevel Border
        mErrorPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        getContentPane().add(mErrorPanel, BorderLayout.CENTER);
        
        // Initialize the GridBagLayout
        GridBagLayout gridbag        = new GridBagLayout();
        GridBagConstraints gutils    = new GridBagConstraints();
        mErrorPanel.setLayout( gridbag );
 
        // Add the text to the panel
        JLabel theLabel = new JLabel( msg );
        // Shared by the message and the button so both render at the same size.
        Font tempFont = new Font("Serif",  Font.BOLD, 16);
        theLabel.setFont(tempFont);
        gutils.ipady     = 25;
        gutils.gridx     = 0;
        gutils.gridy     = 0;
        gridbag.setConstraints(theLabel, gutils);
        mErrorPanel.add(theLabel);
      
        // Create an empty label for space
        JLabel space = new JLabel("");
        gutils.ipady     = 25;
        gutils.gridx     = 0;
        gutils.gridy     = 1;
        gridbag.setConstraints(space, gutils);
        mErrorPanel.add(space);
        
        // Create the close button
        JButton closeButton = new JButton( close );
        closeButton.setFont( tempFont  );
        gutils.ipady     = 12;
        gutils.gridx     = 0;
        gutils.gridy     = 2;
        gridbag.setConstraints(closeButton, gutils);
        closeButton.addActionListener(new ActionListener()
        {
            // Exits the whole JVM, not just the popup, so any error shown ends the launcher,
            // including a launch still waiting for the server.
            public void actionPerformed(ActionEvent evt)
            {
                // Exit the application
                System.exit( 0 );                
            }
        });
        
        mErrorPanel.add(closeButton);
        
        // Set the size of the popup window.
        Dimension dim    = new Dimension(500, 160);
        setSize( dim );
        
        // Place the message window at the center of the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 500 x 160 window. On a 1024 x 768 screen it lands at (262, 304).
        setLocation((screenSize.width / 2) - (dim.width / 2),
            (screenSize.height / 2) - (dim.height / 2));
    }// Constructor

    /** Close the window. */
    public void closeWindow()
    {
        setVisible( false );
        dispose();
    }
    
}// PopupWindow
