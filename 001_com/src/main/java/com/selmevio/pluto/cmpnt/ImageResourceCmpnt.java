package com.selmevio.pluto.cmpnt;

import com.selmevio.cacher.CacherRenderContext;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.UserManagementUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Image variant of a resource component: renders an HTML img tag or a single format keyword,
 * derives base width and height from the image bytes, and can point at a library image instead of
 * its own data. All image attributes are stored as strings in the inherited attribute map under
 * the FIELD_ keys.
 */
public class ImageResourceCmpnt extends ResourceCmpnt<ImageResourceCmpnt> implements
		ReferenceReplacable
{

	private static final long serialVersionUID = 1L;

	/** logger for this class */
	private static final Logger s_log = WCMLogger.getLogger ( ImageResourceCmpnt.class );

	private static final String CLASS_NAME = "ImageResourceCmpnt";

	/**
	 * <code>IMAGE_TAG_START</code> is the string that is used
	 * as the start of a html image tag
	 */
	private static final String IMAGE_TAG_START =
		"<img";

	/**
	 * <code>IMAGE_SRC</code> is the string that is used
	 * to mark the html image source
	 */
	private static final String IMAGE_SRC =
		"src";

	/**
	 * <code>IMAGE_TAG_END</code> is the string that is used
	 * at the end of a html image tag
	 */
	private static final String IMAGE_TAG_END =
		"/>";

	/**
	 * <code>QUOTATION_MARK</code> is the string that is used
	 * for quoting the image src
	 */
	private static final String QUOTATION_MARK =
		"\"";

	/**
	 * <code>EQUALS</code> is the string that is used
	 * as a marker between the tag name and the url
	 */
	private static final String EQUALS =
		"=";

	/**
	 * <code>SPACE</code> is the string that is used
	 * as a separator between the html tag parts
	 */
	private static final String SPACE =
		" ";

	/**
	 * <code>BMP_FILE_EXTENSION</code> is the standard extension for
	 * Bitmap files with out the dot
	 */
	private static final String BMP_FILE_EXTENSION =
		"bmp";

	/**
	 * <code>DOT_EXTENSION</code> is the standard extension for
	 * all file types with the dot
	 */
	private static final String DOT_EXTENSION =
		".";

	/**
	 * <code>m_additionalAttribute</code> is a string that is used
	 * having an additional attribute in the html tag
	 */
	private String m_additionalAttribute =
		"";

	/**
	 * <code>FIELD_BORDER</code> is a string that is used
	 * as an identifier for the Border attribute of this component
	 */
	public static final transient String FIELD_BORDER =
		"m_border";

	/**
	 * <code>FIELD_ALT</code> is a string that is used
	 * as an identifier for the ALT attribute of this component
	 */
	public static final transient String FIELD_ALT =
		"m_alt";

	/**
	 * <code>FIELD_WIDTH</code> is a string that is used
	 * as an identifier for the Width attribute of this component
	 */
	public static final transient String FIELD_WIDTH =
		"m_width";

	/**
	 * <code>FIELD_HEIGHT</code> is a string that is used
	 * as an identifier for the Height attribute of this component
	 */
	public static final transient String FIELD_HEIGHT =
		"m_height";

	/**
	 * <code>FIELD_HTMLNAME</code> is a string that is used
	 * as an identifier for the HTML name attribute of this component
	 */
	public static final transient String FIELD_HTMLNAME =
		"m_htmlName";

	/**
	 * <code>FIELD_BASE_HEIGHT</code> is a string that is used
	 * as an identifier for the base height attribute of this component
	 */
	public static final transient String FIELD_BASE_HEIGHT =
		"m_baseHeight";

	/**
	 * <code>FIELD_BASE_WIDTH</code> is a string that is used
	 * as an identifier for the base width attribute of this component
	 */
	public static final transient String FIELD_BASE_WIDTH =
		"m_baseWidth";

	public static final transient String HTML_BORDER =
		"border";

	public static final transient String HTML_ALT =
		"alt";

	public static final transient String HTML_WIDTH =
		"width";

	public static final transient String HTML_HEIGHT =
		"height";

	public static final transient String HTML_NAME =
		"name";

	/**
	 * <code>FORMAT_KEYWORD_TAG</code> is a keyword for getting
	 * the html tag for this image component, e.g. %TAG
	 */
	public static final String FORMAT_KEYWORD_TAG =
		"TAG";

	/**
	 * <code>FORMAT_KEYWORD_BORDER</code> is a keyword for getting
	 * the border for this image component, e.g. %BORDER
	 */
	public static final String FORMAT_KEYWORD_BORDER =
		"BORDER";

	/**
	 * <code>FORMAT_KEYWORD_WIDTH</code> is a keyword for getting
	 * the width for this image component, e.g. %WIDTH
	 */
	public static final String FORMAT_KEYWORD_WIDTH =
		"WIDTH";

	/**
	 * <code>FORMAT_KEYWORD_HEIGHT</code> is a keyword for getting
	 * the height for this image component, e.g. %HEIGHT
	 */
	public static final String FORMAT_KEYWORD_HEIGHT =
		"HEIGHT";

	/**
	 * <code>FORMAT_KEYWORD_BASE_WIDTH</code> is a keyword for getting
	 * the base width for this image component, e.g. %BASEWIDTH
	 */
	public static final String FORMAT_KEYWORD_BASE_WIDTH =
		"BASEWIDTH";

	/**
	 * <code>FORMAT_KEYWORD_BASE_HEIGHT</code> is a keyword for getting
	 * the base height for this image component, e.g. %BASEHEIGHT
	 */
	public static final String FORMAT_KEYWORD_BASE_HEIGHT =
		"BASEHEIGHT";

	/**
	 * <code>FORMAT_KEYWORD_ALT</code> is a keyword for getting
	 * the alt text for this image component, e.g. %ALT
	 */
	public static final String FORMAT_KEYWORD_ALT =
		"ALT";

	/**
	 * <code>FORMAT_KEYWORD_NAME</code> is a keyword for getting
	 * the HTML name text for this image component, e.g. %NAME
	 */
	public static final String FORMAT_KEYWORD_NAME =
		"NAME";

	/**
	 * <code>FORMAT_KEYWORD_ADDITIONAL_ATTRIBUTES</code> is a keyword for getting
	 * the additional attributes for this image component, e.g. %ATTRIBUTES
	 */
	public static final String FORMAT_KEYWORD_ADDITIONAL_ATTRIBUTES =
		"ATTRIBUTES";

	/**
	 * <code>FORMAT_KEYWORD_URL</code> is a keyword for getting
	 * the url for this image component, e.g. %URL
	 */
	public static final String FORMAT_KEYWORD_URL =
		"URL";
	
	/**
	 * <code>IMAGE_OVERWRITTENALT</code> is the key for the extra data parameter
	 * OVERWRITTENALT in the image resource component
	 */
	public static final String IMAGE_OVERWRITTENALT =
		"OVERWRITTENALT";

	/**
	 * Image keyword ids 10 to 19 are only used after the inherited toFormatID has returned -1 or
	 * 100 for the keyword. A keyword the superclass already recognises never reaches the image
	 * switch in resolveFormat.
	 */
	public static final int FORMAT_KEYWORD_TAG_ID =
		10;

	public static final int FORMAT_KEYWORD_URL_ID =
		11;

	public static final int FORMAT_KEYWORD_BORDER_ID =
		12;

	public static final int FORMAT_KEYWORD_WIDTH_ID =
		13;

	public static final int FORMAT_KEYWORD_HEIGHT_ID =
		14;

	public static final int FORMAT_KEYWORD_BASE_WIDTH_ID =
		15;

	public static final int FORMAT_KEYWORD_BASE_HEIGHT_ID =
		16;

	public static final int FORMAT_KEYWORD_ALT_ID =
		17;

	public static final int FORMAT_KEYWORD_NAME_ID =
		18;

	public static final int FORMAT_KEYWORD_ADDITIONAL_ATTRIBUTES_ID =
		19;

	/**
	 * Empty text component which can be reused and returned from resolve
	 */
	private static final TextCmpnt EMPTY_CMPNT =
		new TextCmpnt();

	/**
	 * s_imgFormatKey2id is a hashmap which maps Layout/Custom Layout
	 * format keywords to Pluto keyword Ids.
	 */
	private static final HashMap s_imgFormatKey2id =
		new HashMap();

	/**
	 * <code>MAXIMUM_IMAGE_CALCULATION_SIZE</code> is the largest image size,
	 * in bytes, to automatically calculate the base height and base width.
	 */
	public static final long MAXIMUM_IMAGE_CALCULATION_SIZE = 400 * 1024;

	/**
	 * <code>m_autoCalculateHeightWidth</code> is a boolean to tell
	 * that the height and width of an image are automatically
	 * calculated
	 */
	private static transient boolean m_autoCalculateHeightWidth;

	static
	{
		// populate the keyword map
		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_TAG.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_TAG_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_URL.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_URL_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_BORDER.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_BORDER_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_WIDTH.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_WIDTH_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_HEIGHT.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_HEIGHT_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_BASE_WIDTH.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_BASE_WIDTH_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_BASE_HEIGHT.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_BASE_HEIGHT_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_ALT.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_ALT_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_NAME.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_NAME_ID));

		s_imgFormatKey2id.put(
			ImageResourceCmpnt.FORMAT_KEYWORD_ADDITIONAL_ATTRIBUTES.toLowerCase(Locale.ENGLISH),
			new Integer(ImageResourceCmpnt.FORMAT_KEYWORD_ADDITIONAL_ATTRIBUTES_ID));
	}

	/**
	 * <code>m_libraryResourceCmpntIDR</code> defines a reference to a library
	 * image resource component
	 */
	private IdentityReference m_libraryResourceCmpntIDR =
		null;
	
	private String m_transientId =
		null;

	/**
	 * Configuration key for the comma-separated mime type list checked in validate. The last
	 * static block assigns the same value to it again.
	 */
	public static String IMG_CMPNT_ALLOWED_MIMETYPES = "imageresourcecmpnt.allowedmimetypes";

	/**
	 * constructs an empty image resource component
	 */
	public ImageResourceCmpnt()
	{
	}
	
	/**
	 * Adds an error when a file name is set, the allowed mime type list is configured and
	 * non-empty, and the current mime type is not in it. Without a configured list no mime check
	 * is made. An empty or null mime type always fails when a list is configured. The resource
	 * bytes are validated in every case.
	 */
	@Override
	public MessageContainer validate(Locale p_locale)
	{
		boolean isLoggable = s_log.isLoggable(Level.FINEST);
	
		MessageContainer mc = super.validate(p_locale);
		String fileName = getImageFileName();
		
		if(isLoggable)
			s_log.log(Level.FINEST, "fileName: "+fileName);

		if(fileName != null && fileName.length() > 0)
		{
			String configuredMimeTypesString = WCMConfig.getString(IMG_CMPNT_ALLOWED_MIMETYPES, null);
			if(	configuredMimeTypesString != null && configuredMimeTypesString.length() > 0)
			{
				// Entries are not trimmed, so "image/png, image/gif" yields " image/gif", which
				// only matches a mime type with that leading space. The comparison ignores case
				// only.
				String[] allowedMimeTypes = configuredMimeTypesString.split(",");
				boolean found = false;
				String currentMimeType = getMimeType();
				
				if(isLoggable)
					s_log.log(Level.FINEST, "checking currentMimeType: "+currentMimeType);

				if(currentMimeType != null && currentMimeType.length() > 0)
				{
					for(int i = 0; i < allowedMimeTypes.length; i++)
					{
						if(isLoggable)
							s_log.log(Level.FINEST, "checking allowedMimeTypes["+i+"]: "+allowedMimeTypes[i]);

						if(currentMimeType.equalsIgnoreCase(allowedMimeTypes[i]))
						{
							found = true;
							break;
						}
					}
				}
				if(isLoggable)
					s_log.log(Level.FINEST, "found: "+found);
				// The reported extension is the text after the last dot, in lower case, and is
				// taken only when a dot appears after the first character. For example,
				// "photo.final.PNG" gives "png", while ".png" and "photo" fall back to the
				// localized NONE text.
				if(!found)
				{
					// bad image type, add error mc
					String unsupportedExtension = null;
					// calculate the unsupported extension
					if(fileName.indexOf(".") > 0)
						unsupportedExtension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
					if(unsupportedExtension == null)
						unsupportedExtension = ResourceBundleUtils.getString(
							"com.selmevio.pluto.ui.ui",
							"NONE",
							p_locale);
					String errmsg = ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.presentation.validation",
						"SERV_VALIDATION_ON_MIME_TYPE",
						new Object[] { fileName, unsupportedExtension, configuredMimeTypesString },
						p_locale );
					
					mc.addMessage(MessageContainer.MessageType.Error, errmsg);
				}
			}
		}
		this.validateResourceBytes(p_locale, mc);
		return mc;
	}
	
	/**
	 * constructs this object with the specified image data
	 * @param filename - the image file name
	 * @param ins - the image bytes
	 * @param length - the number of bytes for the image
	 */
	public ImageResourceCmpnt(String filename, InputStream ins, long length)
	{
		setImageResourceCmpnt(filename, ins, length);
	}

	/**
	 * sets this component's state with the specified data
	 * @param filename - the image file name
	 * @param ins - the image bytes
	 * @param length - the number of bytes for the image
	 */
	public void setImageResourceCmpnt(
			String filename,
			InputStream ins,
			long length)
	{
		// The data must be stored before recalculating, because the recalculation reads the stored
		// byte stream and its size.
		setResourceCmpnt(filename, ins, length);
		recalculateBaseHeightWidth();

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * sets this component's state with the specified digital asset and
	 * calculates the base height and width from the asset if possible
	 * @param uuid - the resource name
	 * @param p_asset - the digital asset
	 */
	@Override
	public void setResourceCmpnt(String uuid, IDigitalAsset p_asset)
	{
		final String METHOD_NAME = "setResourceCmpnt";
		if (s_log.isLoggable(Level.FINER))
			s_log.entering(CLASS_NAME, METHOD_NAME,	new Object[] { uuid,p_asset});
				
		// The superclass stores the asset first. Dimensions are computed here only for externally
		// managed assets whose size is under MAXIMUM_IMAGE_CALCULATION_SIZE (409600 bytes), and
		// only when auto calculation is enabled and a file name is set.
		super.setResourceCmpnt(uuid, p_asset);

		boolean baseWidthHeightCalculated = false;

		try
		{
			if(p_asset!=null && this.isManagedExternally())
			{
				DigitalAssetMetaData m_assetMeta = p_asset.getAssetMeta();
				if(m_assetMeta != null && m_autoCalculateHeightWidth && m_assetMeta.getSize() < MAXIMUM_IMAGE_CALCULATION_SIZE && getImageFileName() != null)
				{
					// get the height and width
					InputStream is = null;
					
						is = getAssetInputStream();
						setBaseHeightWidth(is);
						baseWidthHeightCalculated = true;
					
				}
			}
		}
		catch (DigitalAssetException e)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(
					Level.FINEST,
					"Problem calculating Digital Asset image height and width for image "
						+ getImageFileName());
				e.printStackTrace();
			}
		}
		catch (IllegalArgumentException exe)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(
					Level.FINEST,
					"Problem calculating Digital Asset  image height and width for image "
						+ getImageFileName());
				exe.printStackTrace();
			}
		}
		// We failed to read the width and height so there obviously not
		// any base height and width either.
		if (!baseWidthHeightCalculated)
		{
			// Stale base values from earlier data are dropped whenever this call did not compute
			// new ones. A failure inside setBaseHeightWidth that does not throw still counts as
			// computed, and leaves any earlier values in place.
			getAttributes().remove(ImageResourceCmpnt.FIELD_BASE_HEIGHT);
			getAttributes().remove(ImageResourceCmpnt.FIELD_BASE_WIDTH);
		}

	}

	/**
	 * sets the internal state with the specified data
	 * @param filename - the image file name
	 * @param bytes - the image bytes
	 */
	public void setImageResourceCmpnt(
		String filename,
		byte[] bytes)
	{

		setResourceCmpnt(filename, bytes);
		recalculateBaseHeightWidth();

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * sets the state of this object with the state of the given object
	 * @param cmpnt - the given image resource component
	 */
	public void setImageResourceCmpnt(ImageResourceCmpnt cmpnt)
	{

		// Copies name, lazy-load flag, UUID, size and mime type, but no image bytes. Attributes
		// are merged with putAll, so keys that cmpnt lacks keep their current values here.
		setResourceName(cmpnt.getResourceName());
		setLazyLoad(cmpnt.isLazyLoad());
		setInternalUUID(cmpnt.getInternalUUID());
		this.setSize(cmpnt.getSize());
		setMimeType(cmpnt.getMimeType());

		getAttributes().putAll(cmpnt.getAttributes());

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * initializes this image resource component with the specified image file
	 * @param imageFile - the image file to add to this resource component
	 * @throws FileNotFoundException - if the given file can not be found to open
	 */
	public void setImageResourceCmpnt(File imageFile) throws FileNotFoundException
	{

		// The file is opened a second time for the dimension calculation. The stream is closed in
		// the finally block even when the calculation throws. A failed close is only logged at
		// FINE.
		setResourceCmpnt(imageFile.getName(), imageFile);

		// Set the base width and height.
		InputStream input = new FileInputStream(imageFile);
		try
		{
			recalculateBaseHeightWidth(input, imageFile.length());
		}
		finally
		{
			// Increase the log level so that we won't have this caught in the
			// server logs for most cases.
			try
			{
				input.close();
			}
			catch (IOException exception)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Unable to close the input stream", exception);
				}
			}
		}

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * recalculates the base height and width from this component's image data
	 * and sets the values in this object.
	 */
	public void recalculateBaseHeightWidth()
	{
		// Sampled before the read below. The state the stream was in before the read decides
		// whether it is reloaded into memory or dropped and left for lazy loading.
		boolean inMemory = (m_byteStream != null);
		recalculateBaseHeightWidth(getByteStream(), getSize());
		if(inMemory)
		{
			reloadByteStream();
		}
		else
		{
			m_byteStream = null;
			setLazyLoad(true);
		}
	}
	/**
	 * recalculates a base height and width from the image data and sets
	 * these values within this object
	 * @param stream - the new image data
	 * @param streamSize - the number of bytes of image data
	 */
	public void recalculateBaseHeightWidth(InputStream stream, long streamSize)
	{

		// Images of MAXIMUM_IMAGE_CALCULATION_SIZE bytes or more, a null stream, or a missing file
		// name all clear the base height and width instead of computing them.
		if ((stream != null)&&(streamSize < MAXIMUM_IMAGE_CALCULATION_SIZE) && getImageFileName() != null)
		{
			try
			{
				setBaseHeightWidth(stream);
			}
			catch (IllegalArgumentException exe)
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(
						Level.FINEST,
						"Problem calculating image height and width for image "
							+ getImageFileName());
					exe.printStackTrace();
				}
				getAttributes().remove(ImageResourceCmpnt.FIELD_BASE_HEIGHT);
				getAttributes().remove(ImageResourceCmpnt.FIELD_BASE_WIDTH);
			}
		}
		else
		{
			getAttributes().remove(ImageResourceCmpnt.FIELD_BASE_HEIGHT);
			getAttributes().remove(ImageResourceCmpnt.FIELD_BASE_WIDTH);
		}

	}

	/**
	 * sets the image data to the given data and recalulates the base
	 * height and width values
	 * @param in - the image data
	 * @param length - the number of bytes of image data
	 */
	public void setImage(InputStream in, long length)
	{

		// Recalculation follows setStream because it works on the newly stored stream.
		setStream(in, length);
		recalculateBaseHeightWidth();

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * @return the raw image data
	 */
	public byte[] getImage()
	{

		return getCachedBytes();
	}

	/**
	 * resolves this image component into renderable components, checking
	 * access to a referenced library component when this component has no
	 * valid resource of its own
	 * @param p_renderContext - object describing the state of the rendered page
	 * @return the resolved components, never null
	 */
	@Override
	public Cmpnt[] resolve(RenderContext p_renderContext)
	{
		Cmpnt[] cmpnts = null;
		// Own data with a name is always renderable. Without it, a library reference is rendered
		// only if the permission check below allows it.
		boolean canRender = isResourceValid() && getResourceName() != null;

		if (!canRender && getLibraryCmpntIDR() != null)
		{
			String uuid = getInternalUUID();
			if (uuid == null)
			{
				IdentityReference idr = extractReference();
				if (idr != null)
					uuid = idr.getID();
			}

			// When no UUID can be found from this component or its extracted reference, rendering
			// is allowed without a permission check.
			if (uuid == null)
			{
				canRender = true;
			}
			else
			{
				try
				{
					// The check is made against the library component id for the current user. A
					// RepositoryException leaves canRender false, so nothing is rendered.
					canRender = WCMServiceManager.getService(PACService.class).hasPermission(
						getLibraryCmpntIDR().getID(),
						WCMServiceManager.getService(UserManagementService.class).getCurrentUser(),
						WCMServiceManager.getService(PACService.class).getUserActionSet());
				}
				catch (RepositoryException p_ex)
				{
					if (s_log.isLoggable(Level.FINE))
						s_log.log(Level.FINE, "", p_ex);
				}
			}
		}

		if (canRender)
		{
			// When pre-rendering, the UUID of the component that is actually rendered (the library
			// one when resolvable) is recorded in the cacher context.
			if (p_renderContext instanceof CacherRenderContext)
			{
				ResourceCmpnt resCmpt = getRenderedResourceCmpnt(p_renderContext);
				((CacherRenderContext)p_renderContext).addPreRenderedResource(resCmpt.getInternalUUID());
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "resolve(): Added pre-rendered resource to CacherRenderContext.  Id: " + resCmpt.getInternalUUID());
			}
			cmpnts = resolveResource(p_renderContext);
		}

		// Callers always get an array, empty when nothing may be rendered.
		if (cmpnts == null)
			cmpnts = new Cmpnt[0];

		return cmpnts;
	}

	/**
	 * Order of sources: published URL, then asset URL for externally managed data, then a
	 * pre-rendered URL in a cacher context, then a server-relative URL. The pre-rendered URL is
	 * returned at once, skipping the prefix handling and portlet encoding below.
	 */
	protected String getResourceURL(RenderContext p_renderContext)
	{
		final String METHOD_NAME = "getResourceURL" ;
		ResourceCmpnt resCmpt = null;
	    String resourceURL = getPublishedResourceURL(p_renderContext);
	    
	    if (resourceURL == null)
	    {
		    if (this.isManagedExternally())
			{
		    	resourceURL = this.getAssetURL();
			}
		    else
		    {
			resCmpt = getRenderedResourceCmpnt(p_renderContext);
			if (p_renderContext instanceof CacherRenderContext)
			{
				
				return ResourceUtils.createPrerenderedResourceURL(
						p_renderContext,
						resCmpt, 
						((CacherRenderContext)p_renderContext).getSiteName(),
						true, p_renderContext.getLibrary().getName().toLowerCase(Locale.ENGLISH));
			}
					    
			// A library reference needs an explicit user permission. Without it resourceURL stays
			// null.
			if (getLibraryCmpntIDR() != null)
			{
				boolean hasPermission = false;
				
				try
				{
					AccessContext ac = SecurityUtils.getCachedAccessContext(0);
					hasPermission = WCMServiceManager.getService(PACService.class).hasUserPermission(getLibraryCmpntIDR().getID(), ac);
				}
				catch (RepositoryException p_ex)
				{
					if (s_log.isLoggable(Level.FINE))
						s_log.log(Level.FINE, "", p_ex);
				}
				if (!hasPermission){
					if (s_log.isLoggable(Level.FINE))
						s_log.log(Level.FINE, "User "+UserManagementUtils.getCurrentUser()+" did not have access to "+getLibraryCmpntIDR().getID()+", returning empty string");
				}
				else
				{
					resourceURL = ResourceUtils.getServerRelativeResourceURL(
						p_renderContext,
						resCmpt, p_renderContext.getRenderedItem());
				
					if(s_log.isLoggable(Level.FINER))
					    s_log.log(Level.FINER, METHOD_NAME + "(): Image resource cmpnt referencing a library cmpnt.  URL: "+resourceURL);
				}
			}
			else
			// Embedded resource
			{
				// A component carrying an IdentityControl is a library item itself, so its URL is
				// built against this component rather than the rendered item.
				if (containsControl(IdentityControl.class))
				{
					resourceURL =
						ResourceUtils.getServerRelativeResourceURL(
							p_renderContext,
							this, this);
					if(s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, METHOD_NAME + "(): Library image resource cmpnt.  URL: "+resourceURL);
				}
				else
				{				
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER, METHOD_NAME + "(): param IS_DRAFT = " + p_renderContext.getParameter("isdraft", "false"));
						s_log.log(Level.FINER, METHOD_NAME + "(): param WORKSPACE_ID = " + p_renderContext.getParameter("workspaceId", ""));
						s_log.log(Level.FINER, METHOD_NAME + "(): p_renderContext is Draft? = " + p_renderContext.isDraft());
						s_log.log(Level.FINER, METHOD_NAME + "(): p_renderContext classs = " + p_renderContext.getClass());
						s_log.log(Level.FINER, METHOD_NAME + "(): p_renderContext.getContent() is Draft? = " + p_renderContext.getRenderedItem().isDraft());
						s_log.log(Level.FINER, METHOD_NAME + "(): p_renderContext.getContent() workflow sts="+p_renderContext.getRenderedItem().getWorkflowStatus());
						s_log.log(Level.FINER, METHOD_NAME + "(): p_renderContext.getContent().getName() = " + p_renderContext.getRenderedItem().getName());
					}
					 resourceURL =
						ResourceUtils.getServerRelativeResourceURL(
							p_renderContext,
							this, p_renderContext.getRenderedItem());

					if(s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, METHOD_NAME + "(): Embedded image resource cmpnt.  URL: "+resourceURL);
				}
			}			
						
		// This prefix step is inside the non-external branch. Published and asset URLs are never
		// given the no-prefix base.
		if (p_renderContext.getWebAppUrl().hasPrefix() && p_renderContext.getWebAppUrl().isFullyQualifingURLsWhenPrefixed())
		{
				StringBuilder builder = new StringBuilder();
				builder.append(p_renderContext.getWebAppUrl().getNoPrefixBase());
				builder.append(resourceURL);
			
				resourceURL = builder.toString();
		}
		    }
	    }
	   
	    
		String url = portletEncodeUrl(p_renderContext, resourceURL);
		
		if(s_log.isLoggable(Level.FINER))
		    s_log.exiting(CLASS_NAME, METHOD_NAME, url);
		return url;
	}

	/**
	 * determines the resource component that is rendered for this image:
	 * the referenced library component if it can be resolved, otherwise
	 * this component itself
	 * @param p_renderContext - object describing the state of the rendered page
	 * @return the resource component to render
	 */
	private ResourceCmpnt getRenderedResourceCmpnt(RenderContext p_renderContext)
	{
		// Returns the referenced library component when the render service resolves the reference
		// and a controllable is found for it. Otherwise it returns this component, so the result
		// is never null.
		ResourceCmpnt resourceCmpnt = null;
		IdentityReference libCmpntIDR = getLibraryCmpntIDR();
			
		if (libCmpntIDR != null)
		{
			RenderService renderService = WCMServiceManager.getService(RenderService.class);
			libCmpntIDR = renderService.resolveReference(libCmpntIDR);
		}

		if (libCmpntIDR != null)
		{
			resourceCmpnt = (ResourceCmpnt)ControllableLinkReference.getControllable(p_renderContext.getRenderAcessContext(),
				libCmpntIDR);
		}
		
		if (resourceCmpnt == null)
			resourceCmpnt = this;
			
		return resourceCmpnt;
	}

	/**
	 * resolves any resource's resource data depending on the value of the
	 * current render context and the settings for this resource
	 * @param p_renderContext - object describing the state of the rendered page
	 * @return the resolved text component
	 */
	private Cmpnt[] resolveResource(RenderContext p_renderContext)
	{
		TextCmpnt resourceCmpnt = null;
		// A FORMAT_STRING in the render context selects a single keyword instead of the full img
		// tag.
		String formatstring = (String)p_renderContext.getFromExtraData("FORMAT_STRING");

		if (formatstring != null)
		{
			resourceCmpnt =
				resolveFormat(p_renderContext, formatstring);
		}
		else
			resourceCmpnt =
				new TextCmpnt(resolveImageTag(p_renderContext));

		if (resourceCmpnt == null)
			resourceCmpnt =
				EMPTY_CMPNT;

		// supply the resource's data and return with a RESOURCE status
		return new Cmpnt[] { resourceCmpnt };

	}

	/**
	 * Builds the tag with attributes in a fixed order: src, border, alt, name, width, height,
	 * additional attributes. For example: <img src="/a.png" border="0" alt="Logo" />.
	 */
	private String resolveImageTag(RenderContext p_renderContext)
	{
		StringBuilder buff = new StringBuilder(64);
		// append the start of the html tag
		buff.append(IMAGE_TAG_START);

		buff.append(SPACE);

		buff.append(IMAGE_SRC).append(EQUALS).append(QUOTATION_MARK);

		String resourceURL =
			getResourceURL(p_renderContext);
		// ensure that the resource URL is html encoded starting with the XML
		// way of encoding the '&;
		resourceURL =
			HTMLCodec.encode(resourceURL);
		// The URL is always HTML encoded inside the tag, whatever HTML_ENCODE_STRING says for the
		// URL keyword.
		buff.append(resourceURL);

		buff.append(QUOTATION_MARK);
		buff.append(SPACE);

		Map attrs =
			getAttributes();

		String attrValue =
			(String)attrs.get(FIELD_BORDER);

		// Border is written whenever it is set, even when empty. Alt and name need a non-empty
		// value, and width and height need a value other than "".
		if (attrValue != null)
		{
			buff.append(HTML_BORDER).append(EQUALS).append(QUOTATION_MARK);
			buff.append(HTMLCodec.encode(attrValue)).append(QUOTATION_MARK).append(SPACE);
		}

		attrValue =
			(String)attrs.get(FIELD_ALT);

		// Determine if the alt attribute should be written
		if (attrValue != null && attrValue.length() != 0)
		{
			// The OVERWRITTENALT extra data replaces the alt text only when the component has its
			// own non-empty alt. Otherwise no alt attribute is written at all.
			String altText = null;
			
			// Check to see if the alt text is to be replaced with an alternative 
			// given with the extra data in the render context
			if (p_renderContext.getFromExtraData(IMAGE_OVERWRITTENALT) != null) 
			{
				altText = (String) p_renderContext.getFromExtraData(IMAGE_OVERWRITTENALT);
			}				
			else
			{
				altText = attrValue.toString();
			}
			
			TextCmpnt tc =
				new TextCmpnt(altText);
			tc.setEncode(true);
			buff.append(HTML_ALT).append(EQUALS).append(QUOTATION_MARK).append(
				tc.getText()).append(QUOTATION_MARK).append(SPACE);
		}

		attrValue =
			(String)attrs.get(FIELD_HTMLNAME);

		// Determine if the name attribute should be written
		if (attrValue != null && attrValue.length() != 0)
		{
			TextCmpnt tc =
				new TextCmpnt(attrValue.toString());
			tc.setEncode(true);
			buff.append(HTML_NAME).append(EQUALS).append(QUOTATION_MARK).append(
				tc.getText()).append(QUOTATION_MARK).append(SPACE);
		}

		attrValue =
			(String)attrs.get(FIELD_WIDTH);

		if (attrValue != null && !attrValue.equals(""))
		{
			buff.append(HTML_WIDTH).append(EQUALS).append(QUOTATION_MARK);
			buff.append(HTMLCodec.encode(attrValue)).append(QUOTATION_MARK).append(SPACE);
		}

		attrValue =
			(String)attrs.get(FIELD_HEIGHT);

		if (attrValue != null && !attrValue.equals(""))
		{
			buff.append(HTML_HEIGHT).append(EQUALS).append(QUOTATION_MARK);
			buff.append(HTMLCodec.encode(attrValue)).append(QUOTATION_MARK).append(SPACE);
		}

		
		// Additional attributes are appended as given, without encoding, so they must already be
		// valid markup.
		if (getAdditionalAttribute() != null)
		{
			buff.append(getAdditionalAttribute()).append(SPACE);
		}

		// append the end of the html tag
		buff.append(IMAGE_TAG_END);

		return buff.toString();

	}

	/**
	 * formats this resource with a data string which should be specically
	 * formatted for the Mime Type of this resource
	 * @param p_renderContext - object describing the state of the rendered page
	 * @param p_format - formatting string of form %VAR_NAME where VAR_NAME is
	 * one of the constants listed above
	 * @return text - Pluto simple text of resource data
	 */
	@Override
	public TextCmpnt resolveFormat(
		RenderContext p_renderContext,
		String p_format)
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.entering(CLASS_NAME, "resolveFormat", new Object[] {p_renderContext, p_format});
		TextCmpnt text =
			null;
		String result = null;
		// -1 means the superclass does not know the keyword, and 100 marks a digital asset
		// keyword. Every other id is delegated to the superclass.
		int formatID = toFormatID(p_format);

		// 100 is the digital asset format id
		if (formatID != -1 && formatID != 100)
		{
			// plug in to default format
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Handling resource format - "
					+ p_format
					+ " = "
					+ formatID);
			text = super.resolveFormat(p_renderContext, p_format);
		}
		else
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Handling image format - "
					+ p_format
					+ " = "
					+ toImageFormatID(p_format));
			// The image switch also runs for id 100. A non-null image result there means the
			// digital asset resolution below is skipped.
			switch (toImageFormatID(p_format))
			{

				case FORMAT_KEYWORD_TAG_ID :
					result = resolveImageTag(p_renderContext);
					break;
				case FORMAT_KEYWORD_URL_ID :
					result = getResourceURL(p_renderContext);
					
					Boolean encode =
						(Boolean)p_renderContext.getFromExtraData(
							"HTML_ENCODE_STRING");

					// URLs are HTML encoded when HTML_ENCODE_STRING is true, or when it is absent
					// and URL_ENCODE_DEFAULT is set.
					if ( (encode != null && encode.booleanValue())
						|| (encode == null && URL_ENCODE_DEFAULT))
							// ensure that the resource URL is html encoded starting with the XML way of encoding the '&;
							result = HTMLCodec.encode(result);
					if (s_log.isLoggable(Level.FINER))
						s_log.exiting(CLASS_NAME, "resolveFormat", result);
					break;
				case FORMAT_KEYWORD_BASE_HEIGHT_ID :
					result = getBaseHeight();
					break;
				case FORMAT_KEYWORD_BASE_WIDTH_ID :
					result = getBaseWidth();
					break;
				case FORMAT_KEYWORD_BORDER_ID :
					result = getBorder();
					break;
				case FORMAT_KEYWORD_WIDTH_ID :
					result = getWidth();
					break;
				case FORMAT_KEYWORD_HEIGHT_ID :
					result = getHeight();
					break;
				case FORMAT_KEYWORD_ALT_ID :
					result = getAltText();
					break;
				case FORMAT_KEYWORD_NAME_ID :
					result = getHTMLName();
					break;
				case FORMAT_KEYWORD_ADDITIONAL_ATTRIBUTES_ID :
					result = getAdditionalAttribute();
					break;
				default :
					break;
			}
			if (result != null)
				text =
					new TextCmpnt(result);
		}

		// For digital asset keywords, an externally managed image whose asset format gives nothing
		// falls back to its resource URL, encoded by the same rule as the URL keyword.
		if (text == null && formatID == 100)
		{
			text = resolveDigitalAssetFormat(p_renderContext, p_format);
			if (text == null && this.isManagedExternally())
			{
				result = getResourceURL(p_renderContext);
				if (result != null)
				{
					Boolean encode =
					   (Boolean)p_renderContext.getFromExtraData(
						   "HTML_ENCODE_STRING");
			
					if ( (encode != null && encode.booleanValue())
							|| (encode == null && URL_ENCODE_DEFAULT))
						// ensure that the resource URL is html encoded starting with the XML way of encoding the '&;
						result = HTMLCodec.encode(result);
					text =
						new TextCmpnt(result);
				}
			}
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.finer("Resolved format " + p_format + " via DAM");
			}
		}

		// Unknown keywords and null values resolve to the shared empty component, never to null.
		if (text == null)
		{
			text = EMPTY_CMPNT;
		}
		if (s_log.isLoggable(Level.FINER))
		    s_log.exiting(CLASS_NAME, "resolveFormat", text.getText());
		
		return text;
	}

	/**
	 * determines the format id of the given image format data string
	 * @param p_format - the format data string of one of the
	 * constants listed above
	 * @return - the appropriate Pluto format id or -1 if the format
	 * is not recognized
	 */
	protected static int toImageFormatID(String p_format)
	{
		// Returns -1 for a null format or for a keyword that is not in the image keyword map.
		int formatID =
			-1;

		if (p_format != null)
		{
			// the the keyword map for a Pluto keyword Id
			Integer kwId = (Integer) s_imgFormatKey2id.get(p_format.toLowerCase(Locale.ENGLISH));
			if (kwId != null)
			{
				formatID =
					kwId.intValue();
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "An invalid image format tag was specified. Format = " + p_format);
			}

		}
		return formatID;

	}

	/**
	 * @return a String that contains the markup for the border of the html img
	 * tag
	 */
	public String getBorder()
	{

		return (String)getAttributes().get(FIELD_BORDER);
	}

	/**
	 * This method sets the border tag
	 * @param p_border - this is the border of the image and may not be set, or
	 * is an integer number
	 */
	public void setBorder(String p_border)
	{

		getAttributes().put(FIELD_BORDER, p_border);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * @return a String that contains the image width saved on the image
	 */
	public String getWidth()
	{

		return (String)getAttributes().get(FIELD_WIDTH);
	}

	/**
	 * @param p_width - this parameter is set to the image width saved on the
	 * image
	 */
	public void setWidth(String p_width)
	{

		getAttributes().put(FIELD_WIDTH, p_width);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * removes the width attribute of the image
	 */
	public void removeWidth()
	{

		getAttributes().remove(FIELD_WIDTH);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * @return a String that contains the image height saved on the image
	 */
	public String getHeight()
	{

		return (String)getAttributes().get(FIELD_HEIGHT);
	}

	/**
	 * @param p_height The image height the image has
	 */
	public void setHeight(String p_height)
	{

		getAttributes().put(FIELD_HEIGHT, p_height);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * removes the height attribute of the image
	 */
	public void removeHeight()
	{

		getAttributes().remove(FIELD_HEIGHT);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * @return a String that contains the image alt text
	 */
	public String getAltText()
	{

		return (String)getAttributes().get(FIELD_ALT);
	}

	/**
	 * This method sets the alt text for the image the image is saved in
	 * @param p_alttext this is the Alt Text for the image
	 */
	public void setAltText(String p_alttext)
	{

		getAttributes().put(FIELD_ALT, p_alttext);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * @return a String that contains the image name
	 */
	public String getHTMLName()
	{

		return (String)getAttributes().get(FIELD_HTMLNAME);
	}

	/**
	 * This method sets the name text for the image
	 * @param p_htmlName this is the name text for the image
	 */
	public void setHTMLName(String p_htmlName)
	{

		getAttributes().put(FIELD_HTMLNAME, p_htmlName);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * @return a String that contains the file name of the image.
	 */
	public String getImageFileName()
	{

		return getResourceName();
	}

	/**
	 * Set the file name of the image
	 * @param p_filename The filename of the image to be saved.
	 */
	public void setImageFileName(String p_filename)
	{

		setResourceName(p_filename);

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * Calculates the HeightWidth from an input stream.  The stream is left opened, but the marker
	 * is after the bytes that were read.  It is up to the caller to close the inputstream after this
	 * method is called.
	 * @param p_is
	 */
	private void setBaseHeightWidth(InputStream p_is)
	{
		// Nothing is changed when auto calculation is disabled, there is no file name, or the
		// stream is null. The reader is chosen from the file name extension, not from the content.
		if ((m_autoCalculateHeightWidth) && (getImageFileName() != null) && (p_is != null))
		{
			String fname =
				getImageFileName();
			int index =
				fname.lastIndexOf(DOT_EXTENSION);

			// A name whose only dot is its first character, such as ".png", has no extension and
			// gets no dimensions.
			if (index > 0)
			{
				String ext =
					fname.substring(index + 1).trim();
				int i_height =
					-1;
				int i_width =
					-1;
				if (ext.equalsIgnoreCase(BMP_FILE_EXTENSION))
				{
					// 26 bytes reach offset 25, the end of the height field in a BMP header.
					byte[] b =
						new byte[26];
					try
					{
						p_is.read(b);
						i_width =
							getBmpWidth(b);
						i_height =
							getBmpHeight(b);
					}
					catch (IOException e)
					{
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.log(Level.FINE, "error reading BMP bytes from stream", e);
						}
					}

				}
				else
				{
					// Only the first reader registered for the suffix is tried. If no reader
					// exists, the dimensions stay -1 and no attribute is written.
					Iterator imgReaders =
						ImageIO.getImageReadersBySuffix(ext);
					// if there are no image readers then get out of here
					if (imgReaders.hasNext())
					{
						MemoryCacheImageInputStream iis =
							null;
						ImageReader ir =
							null;

						// Only the header is decoded, through getWidth(0) and getHeight(0) of the
						// first image. Malformed data can surface as IOException or
						// ArrayIndexOutOfBoundsException, and both leave the values at -1.
						try
						{
							iis =
								new MemoryCacheImageInputStream(p_is);
							ir =
								(ImageReader)imgReaders.next();
							ir.setInput(iis);
							i_width =
								ir.getWidth(0);
							i_height =
								ir.getHeight(0);
						}
						catch (IOException e)
						{
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "Unable to calculate the base height and width of the image.", e);
							}
						}
						catch (ArrayIndexOutOfBoundsException oob)
						{
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "Unable to calculate the base height and width of the image.", oob);
							}

						}
						finally
						{
							//close all resources if needed
							if (ir != null)
							{
								ir.dispose();
							}
							if (iis != null)
							{
								try
								{
									// Closing a MemoryCacheImageInputStream frees its cache but
									// not the source stream, which stays with the caller.
									iis.close();
								}
								catch (IOException ioe)
								{
									if (s_log.isLoggable(Level.FINE))
									{
										s_log.log(Level.FINE, "Unable to close stream while calculating the base height and width of the image.", ioe);
									}
								}
							}

						}
					}

				}

				// A value of -1 (unreadable) is not stored, so the existing attribute is kept. A
				// negative BMP height is also skipped by this check.
				if (i_height >= 0)
				{
					this.setBaseHeight(String.valueOf(i_height));
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER, "SetBaseHeightWidth: Setting height to > " + i_height);
					}
				}
				if (i_width >= 0)
				{
					this.setBaseWidth(String.valueOf(i_width));
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER, "SetBaseHeightWidth: Setting width to > " + i_width);
					}
				}
			}
		}
	}

	/**
	 * @param p_base_height The actual height of the saved image
	 */
	private void setBaseHeight(String p_base_height)
	{

		getAttributes().put(FIELD_BASE_HEIGHT, String.valueOf(p_base_height));
	}

	/**
	 * @param p_base_width the base width of the saved image
	 */
	private void setBaseWidth(String p_base_width)
	{

		getAttributes().put(FIELD_BASE_WIDTH, String.valueOf(p_base_width));
	}

	/**
	 * @return a String that contains the base height of the image
	 */
	public String getBaseHeight()
	{
		return (String)getAttributes().get(FIELD_BASE_HEIGHT);
	}

	/**
	 * @return a String that contains the base width of the image
	 */
	public String getBaseWidth()
	{

		return (String)getAttributes().get(FIELD_BASE_WIDTH);
	}

	/**
	 * @return the aliased image resource component
	 */
	public IdentityReference getLibraryCmpntIDR()
	{
		return m_libraryResourceCmpntIDR;
	}

	/**
	 * makes this image resource component an alias for the given image
	 * resource
	 * @param p_libraryCmpntIDR the given image resource component or null
	 * 	to remove the current alias and uses embedded data
	 */
	public void setLibraryCmpntIDR(IdentityReference p_libraryCmpntIDR)
	{
		m_libraryResourceCmpntIDR = p_libraryCmpntIDR;

		if (getEnableDirtyTracking())
			setDirty(true);

	}

	/**
	 * This gets the width of the image
	 */
	private int getBmpWidth(byte[] header)
	{

		// Little-endian 32-bit value at offsets 18 to 21. For example, bytes 20 03 00 00 give
		// 0x00000320 = 800.
		int value = ((header[21]&0xFF)<<24)+((header[20]&0xFF)<<16)+((header[19]&0xFF)<<8)+(header[18]&0xFF);
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "Width of BMP is :" + value);
		return value;
	}

	/**
	 * This gets the height of the image
	 */
	private int getBmpHeight(byte[] header)
	{

		// Little-endian 32-bit value at offsets 22 to 25. For example, bytes 58 02 00 00 give
		// 0x00000258 = 600. The sign bit gives a negative result.
		int value = ((header[25]&0xFF)<<24)+((header[24]&0xFF)<<16)+((header[23]&0xFF)<<8)+(header[22]&0xFF);
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "Height of BMP is :" + value);
		return value;
	}

	public String getTransientId() {
		return m_transientId ;
	}

	public void setTransientId(String p_transientId) {
		m_transientId = p_transientId ;
	}
	public String getAdditionalAttribute()
		{
			return m_additionalAttribute;
		}
	public void setAdditionalAttribute(String attr)
		{
			m_additionalAttribute = attr;
			if (getEnableDirtyTracking())
				setDirty(true);
		}

	/**
	 * Clears the given reference
	 * @param p_uuid the uuid of the reference to clear
	 * @return true if this object cleared the given reference, false otherwise
	 */
	@Override
	public boolean clearReference(String p_uuid) {
		boolean success = false;
		// Only the library reference is matched, by its id. The dirty flag is set only when
		// something was cleared.
		if (m_libraryResourceCmpntIDR != null && m_libraryResourceCmpntIDR.getID().equals(p_uuid))
		{
			m_libraryResourceCmpntIDR = null;
			success = true;

			if (getEnableDirtyTracking())
				setDirty(true);
		}
		
		
		return success;
	}
	
	/**
	 * Replaces the given reference with the specified reference if the source for
	 * the given reference is contained within this object.
	 * @param p_uuid The uuid of the reference to replace
	 * @param p_idr the object which will become the source for this reference
	 * @return true if the given reference was replaced, false otherwise
	 */
	@Override
	public boolean replaceReference(String p_uuid, IdentityReference p_idr) {
		boolean success = false;
		// Passing a null p_idr removes the reference, the same as clearReference.
		if (m_libraryResourceCmpntIDR != null && m_libraryResourceCmpntIDR.getID().equals(p_uuid))
		{
			m_libraryResourceCmpntIDR = p_idr;
			success = true;

			if (getEnableDirtyTracking())
				setDirty(true);
		}
		
		return success;
	}

	@Override
	public DocumentType getPublicType()
	{
		// Inline components report the component type, all others the library type.
		return isInlineControllable() ? DocumentTypes.ImageComponent : DocumentTypes.LibraryImageComponent;
	}

	@Override
	public Class<ImageResourceCmpnt> getControllableType()
	{
		return ImageResourceCmpnt.class;
	}
	
	static
	{
		IMG_CMPNT_ALLOWED_MIMETYPES = "imageresourcecmpnt.allowedmimetypes";
		// Read once at class initialisation with a default of true. Later configuration changes
		// have no effect on loaded classes.
		m_autoCalculateHeightWidth = WCMConfig.getBoolean("resource.autoCalculateHeightWidth", true);
		
		// Lets the XML persistency layer create empty instances through the protected persistency
		// constructor.
		ObjectBuilderFactory.getInstance().registerClass(ImageResourceCmpnt.class, new ObjectCreator()
		{
			@Override
			public Object createObject()
			{
				return new ImageResourceCmpnt(new PersistencyConstructorArgument() );
			}
		});
	}

	/**
	 * protected constructor for use by object builders
	 */
	protected ImageResourceCmpnt(PersistencyConstructorArgument p_arg)
	{
		super(p_arg);
	}

}
