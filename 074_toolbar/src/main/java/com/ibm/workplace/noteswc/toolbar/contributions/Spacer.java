/*
 * Blank composite whose preferred size ignores the hints: the width is the one set through
 * setWidth when positive, otherwise 8 pixels, and the height is 1 pixel.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

public class Spacer extends Composite {
    
  
  private static final int DEFAULT_WIDTH = 8;
  private static final int DEFAULT_HEIGHT = 1;
  
  /**
   * Zero or negative means computeSize uses DEFAULT_WIDTH.
   */
  private int width = 0;

  public Spacer(Composite parent, int style) {
    super(parent, style);
  }

  public Point computeSize(int wHint, int hHint, boolean changed) {
    Point p = new Point(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    if (width > 0){
      p.x = width;
    }
    return p;
  }
 
  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

}
