package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.strings.Messages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * 
 * Generates an image showing the progress of a search
 * and the text for cancelling it.
 */
public class SearchingStatusImageGenerator
  extends ResultImageGenerator
{
  /** Width of image. */
  private int imageWidth;
  
  /** Height of image. */
  private int imageHeight;
  
  /** X-padding on left and right of text. Set to 3 px.  */
  private int xPad = 3;
  
  /** Y-padding on top, between text entries.. Set to 3 px.  */
  private int yPad = 3;

  /** Integer for percent that search is complete. */
  private int progress = 0;
  
  /** Height of a relavant image block. */
  private int blockHeight = 0;

  /** The currently cached image. */
  private Image theImage = null;
  
  private Font normalFont;
  private Color backgroundColor; 
  private Color borderColor;
  private Display display;
  
  /**
   * All three channels at full brightness give a white background.
   */
  private static final int BACKGROUND_RED_BRIGHTNESS = 0xFF;
  private static final int BACKGROUND_GREEN_BRIGHTNESS = 0xFF;
  private static final int BACKGROUND_BLUE_BRIGHTNESS = 0xFF;
  
  /** Minimum width of the image. */
  private static final int CANCELSEARCH_TEXT_WIDTH_ADJUSTMENT=150;

  /**
   * Creates SearchingStatusImageGenerator showing the given progress.
   * 
   * @param progress the progress of the search to place in top left of window.
   * @param display the display to create the image on.
   */
  public SearchingStatusImageGenerator(int progress, Display display)
  {
    this.progress = progress;
    // The font and both colors are created here and freed in dispose(). They must not be shared
    // with other owners.
    normalFont = new Font(Display.getCurrent(), Messages.typeahead_defaultFont, 10, SWT.NORMAL);
    this.display = display;
    backgroundColor = new Color(display, BACKGROUND_RED_BRIGHTNESS, 
        BACKGROUND_GREEN_BRIGHTNESS, BACKGROUND_BLUE_BRIGHTNESS);
    borderColor = new Color(display, 0, 0, 0);
    
    // A 1x1 scratch image exists only to provide a GC for measuring text.
    Image temp = new Image(null, 1, 1);
    GC gc = new GC(temp);
    gc.setFont(normalFont);
    int cancelTextWidth = gc.textExtent(Messages.cancelSearch, SWT.DRAW_TRANSPARENT).x;
    // The width is the cancel text plus padding on both sides, but never under 150. A 100 px text
    // gives 150; a 200 px text gives 206.
    imageWidth = Math.max(CANCELSEARCH_TEXT_WIDTH_ADJUSTMENT, 
        cancelTextWidth + 2 * xPad);
    // One block is one font line plus 2 px. The three text rows are placed one block apart.
    blockHeight = gc.getFontMetrics().getHeight() + 2;
    // Three rows (searching, percent, cancel) plus 2 px for the top and bottom border. For a 15 px
    // font line: block 17, image 53.
    imageHeight = 3 * blockHeight + 2;
    // The scratch image is only needed for measuring, so it is freed as soon as the sizes are
    // known.
    temp.dispose();
    gc.dispose();
  }
  
  public int getBlockHeight()
  {
    return blockHeight;
  }

  /**
   * Returns the cached image, drawing it first if needed.
   * 
   * @return the status image.
   */
  public Image getImage()
  {
    // The image is drawn lazily on first request and then reused until refreshImage replaces it.
    if (theImage == null)
      theImage = drawImage();
    
    return theImage;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getCurrentlySelectedItem()
   */
  public Object getCurrentlySelectedItem()
  {
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getNumberofMatches()
   */
  public int getNumberofMatches()
  {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getListLength()
   */
  public int getListLength()
  {
    return 1;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getSelectedIndex()
   */
  public int getSelectedIndex()
  {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#setSelectedIndex(int)
   */
  public void setSelectedIndex(int i)
  {
    // nothing needed
  }
  
  /**
   * Explicitly sets the selection to be the given row. This should be done
   * to keep the selection in sync when switching between directories.
   * 
   * @param rowDown how many rows down to set selection.
   */
  public void setSelection(int rowDown)
  {
    // nothing needs to be done
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getSeparatorHeight()
   */
  public int getSeparatorHeight()
  {
    return 0;
  }
  
  private Image drawImage()
  {
    // Each call allocates a new image. The caller must keep it in theImage so that refreshImage
    // can dispose of it later.
    Image image = new Image(display, imageWidth, imageHeight);
    GC gc = new GC(image);
    drawImage(gc);
    gc.dispose();
    return image;
  }
  
  /**
   * Returns the size of the result image.
   * 
   * @return the size of the image.
   */
  public Point getImageSize()
  {
    return new Point(imageWidth, imageHeight);
  }
  
  public void drawImage(GC gc)
  {
    gc.setForeground(borderColor);
    // Draws a 1 px frame on all four edges. The fill below starts inside it, at (1,1), so the
    // frame is not painted over.
    gc.drawLine(0, 0, imageWidth - 1, 0);
    gc.drawLine(0, 0, 0, imageHeight-1);
    gc.drawLine(imageWidth-1, 0, imageWidth-1, imageHeight-1);
    gc.drawLine(0, imageHeight-1, imageWidth-1, imageHeight-1);
    gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
    gc.setBackground(backgroundColor);
    gc.fillRectangle(1, 1, imageWidth - 2, imageHeight - 2);
    gc.setFont(normalFont);
    gc.drawText(Messages.searching, xPad, yPad,
        SWT.DRAW_TRANSPARENT);
    // The progress value is fixed when the object is built, so redrawing shows the same percent.
    gc.drawText(Integer.toString(progress) + "%", //$NON-NLS-1$
        xPad, blockHeight + yPad, SWT.DRAW_TRANSPARENT);
    gc.drawText(Messages.cancelSearch,
        xPad, 2 * blockHeight + yPad, SWT.DRAW_TRANSPARENT);
  }

  public void dispose()
  {
    // Each resource is checked before disposal, so calling dispose() more than once is harmless.
    if (normalFont != null && !normalFont.isDisposed())
      normalFont.dispose();
    
    if (backgroundColor != null && !backgroundColor.isDisposed())
      backgroundColor.dispose();
    
    if (borderColor != null && !borderColor.isDisposed())
      borderColor.dispose();
    
    if (theImage != null && !theImage.isDisposed())
      theImage.dispose();
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#refreshImage()
   */
  public void refreshImage()
  {
    // Frees the previous image before replacing it, so repeated refreshes do not leak native
    // images.
    if (theImage != null && !theImage.isDisposed())
      theImage.dispose();
    
    theImage = drawImage();
  }

  public void addSelectionChangedListener(ISelectionChangedListener listener)
  {
    // nothing needed    
  }

  public ISelection getSelection()
  {
    // nothing right now
    return null;
  }

  public void removeSelectionChangedListener(ISelectionChangedListener listener)
  {
    // nothing needed
  }

  public void setSelection(ISelection selection)
  {
    // nothing needed
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getImageWidth()
   */
  public int getImageWidth()
  {
    return imageWidth;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getSelectedIndex(int, int)
   */
  public int getSelectedIndex(int y, int offset)
  {
    // nothing right now
    return 0;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#isDownScrollActive(int, int)
   */
  public int isDownScrollActive(int i, int j)
  {
    // nothing right now
    return 0;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#isUpScrollActive(int)
   */
  public int isUpScrollActive(int j)
  {
    // nothing right now
    return 0;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#scrollDown(int)
   */
  public boolean scrollDown(int render)
  {
    // nothing right now
    return false;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#scrollUp(int)
   */
  public boolean scrollUp(int render)
  {
    // nothing right now
    return false;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#isResultTextTruncated(java.lang.String)
   */
  public boolean isResultTextTruncated(String name)
  {
    // Never needed
    return false;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#isHoveringLocalDirectoryText(int, int)
   */
  public boolean isHoveringLocalDirectoryText(int hoverX, int hoverY)
  {
    return false;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#isHoveringCloseIcon(int, int)
   */
  public boolean isHoveringCloseIcon(int hoverX, int hoverY)
  {
    return false;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#getSideWindowTopOffset()
   */
  public int getSideWindowTopOffset()
  {
    // nothing right now
    return 0;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.typeahead.ui.ResultImageGenerator#isSelectLocalDirectory()
   */
  public boolean isSelectLocalDirectory()
  {
    return false;
  }
}
