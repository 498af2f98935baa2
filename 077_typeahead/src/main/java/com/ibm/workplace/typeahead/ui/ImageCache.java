/*
 * Loads plugin images on demand and keeps them in the shared JFace image registry, so repeated
 * requests for the same path reuse one registered image.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.TypeaheadPlugin;
import com.ibm.workplace.typeahead.strings.Messages;

import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

public class ImageCache
{
  /** The logger to use */
  private static final Logger logger = Logger.getLogger(ImageCache.class.getPackage().getName());

  private static ImageRegistry imgRegistry = JFaceResources.getImageRegistry();

  /**
   * Synchronized so the lookup-then-register sequence runs as one step across callers sharing the
   * static registry.
   */
  public synchronized static Image getImage(String imageLoc)
  {
    ImageDescriptor desc = null;
    // The plugin prefix keeps these keys apart from other entries in the shared registry; a path
    // "icons/a.gif" becomes prefix + "_icons/a.gif".
    String imageKey = Messages.typeaheadPlugin_imageDescriptor + "_" + imageLoc;

    // return cached image
    Image image = imgRegistry.get(imageKey);
    if (image == null)
    {
      // load and cache image
      desc = TypeaheadPlugin.getImageDescriptor(imageLoc);
      if (desc != null)
      {
        imgRegistry.put(imageKey, desc);
      }
      else
      {
        logger.warning("Could not load image descriptor [" + imageLoc + "] + for plugin " + //$NON-NLS-1$ //$NON-NLS-2$
            Messages.typeaheadPlugin_imageDescriptor);
      }
      // Read back after registering so the registry builds the image from the descriptor; with no
      // descriptor this stays null and null is returned.
      image = imgRegistry.get(imageKey);
    }

    return image;
  }
}
