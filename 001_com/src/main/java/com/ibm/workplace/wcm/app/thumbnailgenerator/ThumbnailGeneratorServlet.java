package com.ibm.workplace.wcm.app.thumbnailgenerator;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.StreamUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.MemoryCacheImageInputStream;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 *            This is the ThumbnailGeneratorServlet.
 *            </p>
 *            <p>
 *            The purpose of this servlet is to retrieve an existing
 *            ImageResourceCmpnt, and generate an JPG image for it.
 *            </p>
 *            <p>
 *            The main logic of this class is contained in handleAuthenticatedSession().
 *            It reads in the parameters for a request, then attempts to convert
 *            the stored ImageResourceCmpnt into a JPG image.
 *            </p>
 */
public class ThumbnailGeneratorServlet extends HttpServlet
{
	/**
	 * Both redirect targets are built once, at class load, from wcm.context.path.
	 */
	private final static String ERROR_IMAGE = WCMConfig.getString("wcm.context.path", null) + "/webinterface/thumbnail/genericImage.gif";

	private final static String NO_IMAGE_IDR = WCMConfig.getString("wcm.context.path", null) + "/webinterface/thumbnail/1pixel.gif";

	private final static String IDENTITY_REF_PARAM = "IDR";

	private final static String RESOURCE_IDENTITY_REF_PARAM = "RESOURCEIDR";

	private final static String IMAGE_CONTENT_TYPE = "image/jpeg";

	private final static int THUMBNAIL_WIDTH = 200;

	private final static int THUMBNAIL_HEIGHT = 200;

	private static Logger s_log = WCMLogger.getLogger(ThumbnailGeneratorServlet.class);

	/** {@inheritDoc} */
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
	}

	/** {@inheritDoc} */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		handleRequest(request, response);
	}

	/** {@inheritDoc} */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		handleRequest(request, response);
	}

	private void handleRequest(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		if(!Connect.isActive())
		{
			// if Connect is not active send a 503 status code
			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
		}
		else
		{
			// Every session registered here is unregistered in the finally below, on success or
			// failure.
			Connect.getSessionMapper().registerSession(request);
			try
			{
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "User (" + WCMServiceManager.getService(UserManagementService.class).getCurrentUser() +
							") invoking thumbnail generator for ID: " + request.getParameter(IDENTITY_REF_PARAM));
				}

				// Requests with no current user, or made as the anonymous user, get 403.
				if(authenticateSession())
				{
					handleAuthenticatedSession(request, response);
				}
				else
				{
					response.sendError(HttpServletResponse.SC_FORBIDDEN);
				}
			}
			finally
			{
				Connect.getSessionMapper().unregisterSessionFromThread();
			}
		}
	}

	private void handleAuthenticatedSession(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		// This login is always paired with the logout in the finally block.
		ServiceLayerManager.getWorkspaceManager().login(WCMServiceManager.getService(UserManagementService.class).getCurrentUser());
		try
		{
			// Only the value "false", in any case, turns previews off; a missing or other value
			// keeps them on.
			if(WCMConfig.getString("enableThumbnailPreview", "true").equalsIgnoreCase("false"))
			{
				response.sendRedirect(NO_IMAGE_IDR);
			}
			else
			{
				AccessContext accessContext = new AccessContext(WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo(), 0);
				try
				{
					InputStream imageInputStream = null;
					IdentityReference idr = null;
					String strIDR = request.getParameter(IDENTITY_REF_PARAM);
					// IDR takes precedence; RESOURCEIDR is read only when IDR is missing or empty.
					if(strIDR != null && strIDR.length() > 0)
					{
						IdentityReference directRef = IdentityUtils.getIdentityReference(strIDR, ImageResourceCmpnt.class.getName());
						// The wrapper component is looked up with system access; the image itself
						// is read below with the user's own access context.
						Cmpnt cmpt = (Cmpnt) WCMServiceManager.getService(ContentService.class).get(AccessContext.SYSTEM_ACCESS, directRef);

						// A missing or non-image component leaves idr null, which leads to the
						// 1-pixel image.
						if(cmpt != null && cmpt instanceof ImageResourceCmpnt)
						{
							//Get the underlying ImageResource Idr.
							idr = ((ImageResourceCmpnt) cmpt).extractReference();
						}
					}
					else
					{
						String strResourceIDR = request.getParameter(RESOURCE_IDENTITY_REF_PARAM);
						if(strResourceIDR != null)
						{
							idr = IdentityUtils.getIdentityReference(strResourceIDR, ImageResourceCmpnt.class.getName());
						}
					}

					if(idr != null)
					{
						//Use the idr to get the image resource to be displayed
						ImageResourceCmpnt resourceCmpnt = (ImageResourceCmpnt) WCMServiceManager.getService(ContentService.class).get(accessContext, idr);
						// A null stream means the image is too large to preview, so the 1-pixel
						// image is sent instead.
						imageInputStream = getPreviewByteStream(resourceCmpnt);
						int width;
						int height;

						width = THUMBNAIL_WIDTH;
						height = THUMBNAIL_HEIGHT;

						if(imageInputStream != null)
						{
							outputResizesImage(resourceCmpnt.getImageFileName(), imageInputStream, width, height, response);
							//Reload the component's bytestream
							resourceCmpnt.reloadByteStream();
						}
						else
						{
							response.sendRedirect(NO_IMAGE_IDR);
						}
					}
					else
					{
						// Use a 1x1 pixel gif
						response.sendRedirect(NO_IMAGE_IDR);
					}
				}
				catch(IOException e)
				{
					// Every listed failure ends in a redirect to the generic error image.
					handleError(response, e);
				}
				catch(RepositoryException e)
				{
					handleError(response, e);
				}
				catch(ItemNotFoundException e)
				{
					handleError(response, e);
				}
				catch(IdentityCorruptException e)
				{
					handleError(response, e);
				}
				catch(AuthorisationException e)
				{
					handleError(response, e);
				}
			}
		}
		finally
		{
			ServiceLayerManager.getWorkspaceManager().logout();
		}
	}

	/**
	 * Returns the byte stream of the image component if it is small enough
	 * to be previewed.
	 * 
	 * @param resourceCmpnt
	 *            - image resource component
	 * @return inputstream for the image component or null if its size is
	 *         400KB or more
	 */
	public InputStream getPreviewByteStream(ImageResourceCmpnt resourceCmpnt)
	{
		InputStream imageInputStream = null;
		//Only images smaller than 400KB are previewed
		if(resourceCmpnt.getSize() < 409600)
		{
			imageInputStream = resourceCmpnt.getByteStream();

		}
		return imageInputStream;
	}

	/**
	 * The reader is chosen from the file name suffix, not from the image bytes. A name with no
	 * dot, or only a leading dot, redirects to the error image. A bmp suffix or an unknown suffix
	 * returns without writing anything.
	 */
	private void outputResizesImage(String imagePath, InputStream inputStream, int width, int height, HttpServletResponse response) throws IOException
	{
		ImageReader imageReader = null;

		try
		{
			String suffix = "";
			int suffixPos = imagePath.lastIndexOf(".");

			if(suffixPos > 0)
			{
				suffix = imagePath.substring(suffixPos + 1).trim();
				if(suffix.equalsIgnoreCase("bmp"))
				{
					// BMP images are not output
					return;
				}
			}
			else
			{
				response.sendRedirect(ERROR_IMAGE);
				return;
			}

			Iterator readers = ImageIO.getImageReadersBySuffix(suffix);

			if(readers.hasNext())
			{
				// Can find reader for image
				imageReader = (ImageReader) readers.next();
			}
			else
			{
				// Unable to find reader for image
				return;
			}

			// The reader consumes the stream, so it is marked here for an unscaled copy to start over.
			inputStream = new BufferedInputStream(inputStream);
			inputStream.mark(Integer.MAX_VALUE);
			imageReader.setInput(new MemoryCacheImageInputStream(inputStream));
			response.setContentType(IMAGE_CONTENT_TYPE);

			int originalWidth = imageReader.getWidth(0);
			int originalHeight = imageReader.getHeight(0);

			// This is decided from the 200×200 limits before they are reduced to keep the aspect
			// ratio.
			boolean needToScale = (originalWidth > width || originalHeight > height);

			// Keep the aspect ratio of the original image when scaling
			if(originalWidth > originalHeight)
			{
				height = (int) (width * ((double) originalHeight / originalWidth));
			}
			else
			{
				width = (int) (height * ((double) originalWidth / originalHeight));
			}

			if(!needToScale)
			{
				// dont need to scale, just output the same image.
				ServletOutputStream outstr = response.getOutputStream();

				try
				{
					inputStream.reset();
					StreamUtils.copyStream(inputStream, outstr);
				}
				finally
				{
					inputStream.close();
					response.getOutputStream().close();
				}
			}
			else
			{
				// JPEG output has no alpha channel, so an RGB image without alpha is used.
				BufferedImage scaledImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				try
				{
					scaleImage(scaledImage, imageReader, width, height);
				}
				catch(NoClassDefFoundError e)
				{
					// in case java.awt cant be loaded. try again to forcibly
					// set
					// the headless mode to be true.
					// we should really log some sort of error here, even in
					// non-trace logging. For now, just log it in trace mode.

					String originalProperty = System.getProperty("java.awt.headless");

					// The headless retry happens only when the property was unset or empty.
					// Otherwise the error image is sent.
					if(originalProperty == null || originalProperty.equals(""))
					{
						try
						{
							System.setProperty("java.awt.headless", Boolean.TRUE.toString());
							scaleImage(scaledImage, imageReader, width, height);
						}
						catch(NoClassDefFoundError except)
						{
							if(s_log.isLoggable(Level.FINER))
							{
								s_log.log(Level.FINER, "Failed to set headless system property. Still unale to scale image." + except);
							}
							// This is rethrown to the outer catch, which redirects to the error
							// image.
							throw (except);
						}
						finally
						{
							// An empty original value is put back. An originally unset property
							// stays "true".
							if(originalProperty != null)
							{
								System.setProperty("java.awt.headless", originalProperty);
							}
						}

					}
					else
					{
						handleError(response, e);
					}
				}

				// Send image to browser
				BufferedOutputStream bongo = null;
				bongo = new BufferedOutputStream(response.getOutputStream());

				ImageIO.write(scaledImage, "jpg", bongo);

				bongo.close();
				scaledImage.flush();
			}
		}
		catch(NoClassDefFoundError e)
		{
			// Errors thrown by Image IO while reading or writing the image
			handleError(response, e);
		}
		finally
		{
			// The reader is disposed on every path, including the early returns.
			if(imageReader != null)
			{
				imageReader.dispose();
			}
		}
	}

	private void scaleImage(BufferedImage scaledImage, ImageReader imageReader, int width, int height) throws IOException
	{
		Graphics2D g = scaledImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// Only the first image in the file is decoded, and it is stretched to exactly width ×
		// height.
		g.drawImage(imageReader.read(0), 0, 0, width, height, null);
	}

	private void handleError(HttpServletResponse response, Throwable e) throws IOException
	{
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Could not generate thumbnail", e);
		}
		// sendRedirect requires that the response has not yet been committed.
		response.sendRedirect(ERROR_IMAGE);
	}

	private boolean authenticateSession()
	{
		// The session passes only when a current user exists and the principal differs from the
		// anonymous user.
		return (WCMServiceManager.getService(UserManagementService.class).getCurrentUser() != null) && (!WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo().equals(WCMServiceManager.getService(UserManagementService.class).getAnonymousUser()));
	}
}
