package com.ibm.workplace.elearn.disconnected;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;

/** This class is the splash screen for the Disconnected Launch application */
public class LoadingDisconnectedWindow extends JWindow
{
    private static final long		serialVersionUID = 1L;		
    private JPanel					mSplashPanel    = new JPanel();
    private String                  mCloseString    = null;
    
    
    /**
     * A JWindow has no title bar or close box. The launcher hides it with setVisible(false) once
     * the login page has launched.
     */
    public LoadingDisconnectedWindow(Frame parent, String msg)
    {
        super(parent);
        
        // Initialze the Panel with the Bevel Border
        mSplashPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        getContentPane().add(mSplashPanel, BorderLayout.CENTER);
        
        // Initialize the GridBagLayout
        GridBagLayout gridbag        = new GridBagLayout();
        GridBagConstraints gutils    = new GridBagConstraints();
        mSplashPanel.setLayout( gridbag );
 
        // Add the text to the panel
        JLabel theLabel = new JLabel( msg );
        theLabel.setFont(new Font("Serif",  Font.BOLD, 24));
        gutils.ipady     = 25;
        gutils.gridx     = 0;
        gutils.gridy     = 0;
        gridbag.setConstraints(theLabel, gutils);
        mSplashPanel.add(theLabel);
      
        // Create the ImageIcon
        ImageIcon theIcon = new ImageIcon("loading.gif");
        JLabel theImg = new JLabel(null, theIcon, JLabel.CENTER);
     
        // Set the icon in the center of the pane
        gutils.ipady     = 25;
        gutils.gridx     = 0;
        gutils.gridy     = 1;
        gridbag.setConstraints(theImg, gutils);
        mSplashPanel.add(theImg);
        
        // Set the size of the splash window.
        Dimension dim    = new Dimension(400, 210);
        setSize( dim );
        
        // Place the message window at the center of the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 400 x 210 window. On a 1024 x 768 screen it lands at (312, 279).
        setLocation((screenSize.width / 2) - (dim.width / 2),
            (screenSize.height / 2) - (dim.height / 2));
    }// Constructor

    /** Set the Close String */
    public void setCloseString( String closeString )
    {
        mCloseString = closeString;
    }
    
    /** Open the Popup window that will show the error */
    public void showError( String msg )
    {
        // Create a new Popup
        PopupWindow popup = new PopupWindow(new Frame(), msg, mCloseString);
        popup.setVisible( true );
    }// showError()
    
    /** Close the window. */
    public void closeWindow()
    {
        setVisible( false );
        dispose();
    }
    
}// LoadingDisconnectedWindow
