package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Getters tolerate a missing image component by logging a warning and returning an empty array,
 * null or -1; the setters and the plain attribute getters call the component directly.
 */
class WCM_ImageComponentDelegate extends
		WCM_DigitalAssetComponentDelegate
{
	// logger
	private static Logger s_log = WCMLogger
			.getLogger(WCM_ImageComponentDelegate.class);

	byte[] getImage() throws AuthorizationException,
			PropertyRetrievalException
	{
		byte[] image = null;

		if (getImageResourceCmpnt() == null)
		{
			String sMessage = ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.api.api", //$NON-NLS-1$
					"NO_DATA_OBJECT_SET", new Object[] {}); //$NON-NLS-1$

			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.warning(sMessage);
			}
			// Callers always get an array, empty both when no component is set and when the
			// component holds no image.
			image = new byte[0];
		}
		else
		{
			image = getImageResourceCmpnt().getImage();
			if (image == null)
				image = new byte[0];
		}

		return image;
	}

	/*
	 * Versions return the stored byte stream; otherwise the byte stream is
	 * loaded.
	 */
	InputStream getImageStream(Controllable p_container)
			throws AuthorizationException, PropertyRetrievalException
	{
		InputStream is = null;

		if (getImageResourceCmpnt() == null)
		{
			String sMessage = ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.api.api", //$NON-NLS-1$
					"NO_DATA_OBJECT_SET", new Object[] {}); //$NON-NLS-1$

			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.warning(sMessage);
			}
		}
		else
		{
			if (p_container.isVersion())
			{
				is = getImageResourceCmpnt().getByteStream();
			}
			else
			{
				is = getImageResourceCmpnt().loadByteStream();
			}
		}
		// Null when no image component is set.
		return is;
	}

	void setImage(String imageFileName, byte[] image)
			throws OperationFailedException
	{
		// The old image is cleared before the new one is set.
		getImageResourceCmpnt().unsetResourceCmpnt(); // Delete the old Image
		getImageResourceCmpnt().setImageResourceCmpnt(imageFileName, image);
	}

	void setImage(String imageFileName, File image)
			throws OperationFailedException
	{
		getImageResourceCmpnt().removeResource(); // Delete the old Image
		getImageResourceCmpnt().setResourceCmpnt(imageFileName, image);
	}

	void removeFile(Workspace workspace) throws OperationFailedException
	{
		getImageResourceCmpnt().unsetResourceCmpnt();
	}

	String getImageFileName(AccessContext accessContext)
			throws AuthorizationException, PropertyRetrievalException
	{
		String imageFileName = null;
		if (getImageResourceCmpnt() == null)
		{
			String sMessage = ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.api.api", //$NON-NLS-1$
					"NO_DATA_OBJECT_SET", new Object[] {}); //$NON-NLS-1$

			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.warning(sMessage);
			}
		}
		else
		{
			imageFileName = getImageResourceCmpnt().getImageFileName();
		}
		return imageFileName;
	}

	String getBorder()
	{
		return getImageResourceCmpnt().getBorder();
	}

	void setBorder(String border) throws OperationFailedException
	{
		if (border != null)
		{
			try
			{
				// Parsing and re-formatting normalizes the stored text, so "007" is stored as "7";
				// non-numeric input is rethrown as OperationFailedException carrying the parse
				// error.
				int tmpBorder = Integer.parseInt(border);
				getImageResourceCmpnt().setBorder(Integer.toString(tmpBorder));
			}
			catch (NumberFormatException nfe)
			{
				String message = nfe.getMessage();
				throw new OperationFailedException(message, nfe);
			}
		}
		else
		{
			// A null border is stored as "0" rather than being removed.
			getImageResourceCmpnt().setBorder("0"); //$NON-NLS-1$
		}
	}

	String getAltText()
	{
		return getImageResourceCmpnt().getAltText();
	}

	void setAltText(String altText)
	{
		// Unlike width and height, a null alt text leaves the current value in place.
		if (altText != null)
		{
			getImageResourceCmpnt().setAltText(altText);
		}
	}

	String getHTMLNameTag()
	{
		return getImageResourceCmpnt().getHTMLName();
	}

	void setHTMLNameTag(String nameTag)
	{
		getImageResourceCmpnt().setHTMLName(nameTag);
	}

	String getWidth()
	{
		return getImageResourceCmpnt().getWidth();
	}

	void setWidth(String width) throws OperationFailedException
	{
		// null OR string must be numeric OR empty string - in which case the
		// width is removed.
		if (width != null && width.trim().length() > 0)
		{
			// If the width is fine, set it, or remove the width if null or an
			// empty string.
			String tempWidth = width.trim();

			// If it's an allowed value, then set the value.
			if (isValidSizeAttribute(tempWidth))
			{
				// The trimmed value is stored, so " 40% " is saved as "40%".
				getImageResourceCmpnt().setWidth(tempWidth);
			}
			else
			{
				String errorMessage = ResourceBundleUtils
						.getString(
								"com.ibm.workplace.wcm.api.api", "IMAGE_INVALID_SIZE_ATTRIBUTE"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new OperationFailedException(errorMessage);
			}
		}
		else
		{
			// "" or null width requires that the width attribute is removed.
			getImageResourceCmpnt().removeWidth();
		}
	}

	String getHeight()
	{
		return getImageResourceCmpnt().getHeight();
	}

	void setHeight(String height) throws OperationFailedException
	{
		// null OR string must be numeric OR empty string - in which case the
		// height is removed.
		if (height != null && height.trim().length() > 0)
		{
			// If the height is fine, set it, or remove the height if null or an
			// empty string.
			String tempHeight = height.trim();

			// If it's an allowed value, then set the value.
			if (isValidSizeAttribute(tempHeight))
			{
				getImageResourceCmpnt().setHeight(tempHeight);
			}
			else
			{
				String errorMessage = ResourceBundleUtils
						.getString(
								"com.ibm.workplace.wcm.api.api", "IMAGE_INVALID_SIZE_ATTRIBUTE"); //$NON-NLS-1$ //$NON-NLS-2$
				throw new OperationFailedException(errorMessage);
			}
		}
		else
		{
			// "" or null height requires that the height attribute is removed.
			getImageResourceCmpnt().removeHeight();
		}
	}

	private ImageResourceCmpnt getImageResourceCmpnt()
	{
		WCM_ControllableWrapper controllableWrapper = getControllableWrapper();
		Controllable controllable = controllableWrapper.getControllable();
		// A null controllable casts to null, which is what the null checks in the getters rely on;
		// any other non-image controllable fails the cast with ClassCastException.
		return (ImageResourceCmpnt) controllable;
	}

	/*
	 * Validate the attribute returning a boolean
	 */
	private boolean isValidSizeAttribute(String sizeAttribute)
	{
		if (sizeAttribute != null
				&& sizeAttribute.trim().length() != 0)
		{
			boolean validVal = false;
			String tempSizeAttribute = sizeAttribute.trim();

			// An integer, optionally followed by a trailing '%', is allowed.
			int pos = tempSizeAttribute.lastIndexOf('%');

			String testInt = null;

			// Only a single trailing '%' is stripped before parsing: "50%" tests "50" and passes,
			// "5%0" leaves testInt null and fails, "%%" tests "%" and fails.
			if (pos > -1 && pos == sizeAttribute.length() - 1)
			{
				testInt = sizeAttribute.substring(0, pos);
			}
			if (pos < 0)
			{
				testInt = sizeAttribute;
			}

			if (testInt != null)
			{
				try
				{
					Integer.parseInt(testInt);
					validVal = true;
				}
				catch (NumberFormatException nfe)
				{
					// Not a numeric value, so returns false.
				}
			}
			return validVal;
		}
		else
		{
			// Null or empty string is not a valid size attribute.
			return false;
		}
	}

	long getSize() throws AuthorizationException, PropertyRetrievalException
	{
		// -1 is returned when there is no image component to read a size from.
		long size = -1;
		if (getImageResourceCmpnt() == null)
		{
			String sMessage = ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.api.api", //$NON-NLS-1$
					"NO_DATA_OBJECT_SET", new Object[] {}); //$NON-NLS-1$

			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.warning(sMessage);
			}
		}
		else
		{
			size = getImageResourceCmpnt().getSize();
			// A zero size is reported as -1, the same value as a missing component, so callers
			// cannot tell an empty image from no image.
			if (size == 0)
				size = -1;

		}

		return size;
	}

	String getMimeType()
	{
		String mimeType = null;
		if (getImageResourceCmpnt() == null)
		{
			String sMessage = ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.api.api", //$NON-NLS-1$
					"NO_DATA_OBJECT_SET", new Object[] {}); //$NON-NLS-1$

			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.warning(sMessage);
			}
		}
		else
		{
			// The MIME type is only reported once a file name is present; otherwise null is
			// returned.
			if (getImageResourceCmpnt().getImageFileName() != null)
			{
				mimeType = getImageResourceCmpnt().getMimeType();
			}
		}
		return mimeType;
	}

	String getResourceURL()
	{
		// The published URL and the asset information are read from the component, so a missing
		// one is reported here, before either.
		if (getImageResourceCmpnt() == null)
		{
			String sMessage = ResourceBundleUtils.getFormattedString(
					"com.ibm.workplace.wcm.api.api", //$NON-NLS-1$
					"NO_DATA_OBJECT_SET", new Object[] {}); //$NON-NLS-1$

			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.warning(sMessage);
			}
			return null;
		}

		// A published URL takes precedence; an external asset URL is used only when the asset
		// service is enabled and the asset is managed externally, otherwise a server-relative URL
		// is built from the component.
		String publishedURL = getPublishedURL();
		if (publishedURL == null)
		{
			IDigitalAsset digitalAssetInfo = getDigitalAssetInfo();

			if (damService.isEnabled() && digitalAssetInfo != null
					&& digitalAssetInfo.isManagedExternally())
			{
				publishedURL = damService.getDigitalAssetURL(digitalAssetInfo);
			}
			else
			{
				publishedURL = ResourceUtils.getServerRelativeResourceURL(null,
						getImageResourceCmpnt(), getImageResourceCmpnt());
			}
		}

		if (publishedURL != null)
		{
			// The URL is HTML-encoded whether the resource is internal or
			// external.
			publishedURL = HTMLCodec
					.encode(
							publishedURL);
		}
		return publishedURL;
	}
}
