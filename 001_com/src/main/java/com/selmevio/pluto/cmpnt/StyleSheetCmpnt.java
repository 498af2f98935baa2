/*
 * Renders a stylesheet file resource as an HTML link tag whose rel, title and media attributes
 * come from the component's type, title and media type. resolve builds the tag as three TextCmpnt
 * pieces, so the generated URL sits alone in the middle piece, flagged for encoding, between fixed
 * markup. It yields nothing when the content is not repository bytes or has no resource name.
 * Static maps filled in the static initializer turn type and media codes into resource-bundle keys
 * and media attribute values. validate adds a UTF-8 byte-length check of the title to the
 * inherited checks.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.services.config.WCMConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StyleSheetCmpnt extends FileResourceCmpnt {

  private static final long serialVersionUID = 1L;

  /**
   * Link type codes: preferred and alternate may carry a title attribute and persistent never
   * does; only alternate changes rel to "alternate stylesheet".
   */
  public static final int TYPE_PREFERRED = 1;

  public static final int TYPE_ALTERNATE = 2;

  public static final int TYPE_PERSISTENT = 3;

  /**
   * Media type codes run from 1 to 10; unspecified omits the media attribute, and every other code
   * has a tag value in s_styleSheetMediaType2TagValue.
   */
  public static final int MEDIA_TYPE_UNSPECIFIED = 1;

  public static final int MEDIA_TYPE_AURAL = 2;

  public static final int MEDIA_TYPE_BRAILLE = 3;

  public static final int MEDIA_TYPE_HANDHELL = 4;

  public static final int MEDIA_TYPE_PRINT = 5;

  public static final int MEDIA_TYPE_PROJECTION = 6;

  public static final int MEDIA_TYPE_SCREEN = 7;

  public static final int MEDIA_TYPE_TTY = 8;

  public static final int MEDIA_TYPE_TV = 9;

  public static final int MEDIA_TYPE_ALL = 10;

  /**
   * Maps type codes to resource keys for display labels; getTypeResourceString throws for any code
   * not in it.
   */
  private static final Map<Integer, String> s_styleSheetType2ResourceString = new HashMap<Integer, String>();

  private static final Map<Integer, String> s_styleSheetMediaType2ResourceString;

  /**
   * Has no entry for MEDIA_TYPE_UNSPECIFIED, so getLinkTagMediaValue returns null for it; resolve
   * never asks for that case because it skips the media attribute.
   */
  private static final Map<Integer, String> s_styleSheetMediaType2TagValue;

  private int m_type = TYPE_PREFERRED;

  private int m_mediaType = MEDIA_TYPE_UNSPECIFIED;

  private String m_title = null;

  public StyleSheetCmpnt() {
    super();
  }

  protected StyleSheetCmpnt(PersistencyConstructorArgument pca) {
    super(pca);
  }

  /**
   * Example: an alternate stylesheet titled "Dark" for print gives the pieces <link rel="alternate
   * stylesheet" title="Dark" media="print" href=", then the URL, then " type="text/css" />.
   */
  public Cmpnt[] resolve(RenderContext context) {
    Cmpnt[] resolved;
    if (isByteContentFromRepository() && getResourceName() != null) {
      StringBuilder sb = new StringBuilder();
      sb.append("<link ");
      if (getType() == TYPE_ALTERNATE) {
        sb.append("rel=\"alternate stylesheet\" ");
      }
      else {
        sb.append("rel=\"stylesheet\" ");
      }
      // A persistent stylesheet gets no title even when one is set; the title is HTML-encoded
      // because it is user text placed inside an attribute.
      if (getStyleSheetTitle() != null && getType() != TYPE_PERSISTENT) {
        sb.append("title=\"").append(HTMLCodec.encode(getStyleSheetTitle())).append("\" ");
      }
      if (getMediaType() != MEDIA_TYPE_UNSPECIFIED) {
        sb.append("media=\"").append(getLinkTagMediaValue()).append("\" ");
      }
      sb.append("href=\"");

      // Keeping the URL in its own piece lets only that piece be flagged for encoding, while the
      // fixed markup around it is left as written.
      resolved = new Cmpnt[3];

      resolved[0] = new TextCmpnt(sb.toString());

      String url = generateURL(context, null);

      TextCmpnt tc = new TextCmpnt(url);

      tc.setEncode(true);

      resolved[1] = tc;

      // Turned on by configuration. For example, "a=1&b=2" becomes "a=1&amp;b=2".
      if (WCMConfig.getBoolean("encodeAmpersandsInAttributeUrls")) {
        // Rewrites the text already stored in the URL piece, after it was built from generateURL.
        String text1 = ((TextCmpnt) resolved[1]).getText();
        String text2 = text1.replaceAll("&", "&amp;");
        ((TextCmpnt) resolved[1]).setText(text2);
      }

      resolved[2] = new TextCmpnt("\" type=\"text/css\" />");
    }
    else {
      // Returns an empty array, not null, when there is no repository content or resource name to
      // link to.
      resolved = new Cmpnt[0];
    }

    return resolved;
  }

  /**
   * Returns null for MEDIA_TYPE_UNSPECIFIED and for any code missing from the tag-value map.
   */
  public String getLinkTagMediaValue() {
    return s_styleSheetMediaType2TagValue.get(getMediaType());
  }

  public int getMediaType() {
    return m_mediaType;
  }

  /**
   * Accepts codes from MEDIA_TYPE_UNSPECIFIED through MEDIA_TYPE_ALL; anything else throws with a
   * message from the bundle and leaves the current value unchanged.
   */
  public void setMediaType(int mediaType) {
    if (mediaType > MEDIA_TYPE_ALL || mediaType < MEDIA_TYPE_UNSPECIFIED) {
      throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "STYLE_SHEET_CMPNT_INVALID_TYPE"));
    }
    m_mediaType = mediaType;
  }

  public int getType() {
    return m_type;
  }

  public void setType(int type) {
    if (type > MEDIA_TYPE_ALL || type < TYPE_PREFERRED) {
      throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "STYLE_SHEET_CMPNT_INVALID_TYPE"));
    }
    m_type = type;
  }

  public String getStyleSheetTitle() {
    return m_title;
  }

  public void setStyleSheetTitle(String title) {
    m_title = title;
  }

  /**
   * Looks the code up in the type map and localizes the key found; an unknown code throws
   * IllegalArgumentException instead of returning null.
   */
  public static String getTypeResourceString(int type, Locale locale) {
    String resource = s_styleSheetType2ResourceString.get(type);

    String result;

    if (resource != null) {
      result = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", resource, locale);
    }
    else {
      throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "STYLE_SHEET_CMPNT_INVALID_TYPE"));
    }

    return result;
  }

  /**
   * Unlike the tag-value map, the resource map has an entry for MEDIA_TYPE_UNSPECIFIED, so every
   * code from 1 to 10 yields a label and other codes throw.
   */
  public static String getMediaTypeResourceString(int mediaType, Locale locale) {
    String resource = s_styleSheetMediaType2ResourceString.get(mediaType);

    String result;

    if (resource != null) {
      result = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", resource, locale);
    }
    else {
      throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "STYLE_SHEET_CMPNT_INVALID_TYPE"));
    }
    return result;
  }

  public MessageContainer validate(Locale locale) {
    int maxLength;
    // Starts from the inherited result, so errors from the parent's checks come first and title
    // errors are appended after them.
    MessageContainer mc = super.validate(locale);

    // check title
    maxLength = Pluto.getMaxLength(StyleSheetCmpnt.class, "m_title");
    String title = getStyleSheetTitle();
    int length = 0;
    // A null title counts as length 0 and never fails the check.
    if (title != null) {
      try {
        length = title.getBytes("UTF-8").length;
      }
      catch (UnsupportedEncodingException e) {
        // Should never happen for "UTF-8".
        length = title.getBytes().length;
      }
    }
    if (getStyleSheetTitle() != null && length > maxLength) {
      String fieldLabel, error;
      // Inline components get the two-argument message naming the component; others get the
      // one-argument message with just the label.
      if (isInlineControllable()) {
        fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_TITLE", locale);

        error = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2",
            new Object[] { fieldLabel, getCmpntName() }, locale);

        mc.addMessage(MessageContainer.MessageType.Error, error);
      }
      else {
        fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_TITLE");

        error = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
            new Object[] { fieldLabel }, locale);

        mc.addMessage(MessageContainer.MessageType.Error, error);
      }

      // As for short text, the last error suggests the title truncated to at most maxLength UTF-8
      // bytes.
      String acceptableValue = CmpntUtils.truncatedStringWithByteLength(getStyleSheetTitle(), "UTF-8", maxLength);

      error = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] { acceptableValue }, locale);

      mc.addMessage(MessageContainer.MessageType.Error, error);
    }

    return mc;
  }

  public boolean checkNull() {
    // besides the inherited check, the title must also be empty
    boolean isNull = super.checkNull() && (m_title == null || m_title.length() == 0);

    return isNull;
  }

  public DocumentType getPublicType() {
    return DocumentTypes.LibraryStyleSheetComponent;
  }

  static {
    // Filled once at class load, before any instance or static lookup can use the maps.
    s_styleSheetType2ResourceString.put(TYPE_PREFERRED, "STYLE_SHEET_CMPNT_TYPE_PREFERRED");
    s_styleSheetType2ResourceString.put(TYPE_ALTERNATE, "STYLE_SHEET_CMPNT_TYPE_ALTERNATE");
    s_styleSheetType2ResourceString.put(TYPE_PERSISTENT, "STYLE_SHEET_CMPNT_TYPE_PERSISTENT");

    s_styleSheetMediaType2ResourceString = new HashMap<Integer, String>();

    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_UNSPECIFIED, "STYLE_SHEET_CMPNT_MEDIA_TYPE_UNSPECIFIED");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_AURAL, "STYLE_SHEET_CMPNT_MEDIA_TYPE_AURAL");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_BRAILLE, "STYLE_SHEET_CMPNT_MEDIA_TYPE_BRAILLE");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_HANDHELL, "STYLE_SHEET_CMPNT_MEDIA_TYPE_HANDHELD");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_PRINT, "STYLE_SHEET_CMPNT_MEDIA_TYPE_PRINT");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_PROJECTION, "STYLE_SHEET_CMPNT_MEDIA_TYPE_PROJECTION");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_SCREEN, "STYLE_SHEET_CMPNT_MEDIA_TYPE_SCREEN");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_TTY, "STYLE_SHEET_CMPNT_MEDIA_TYPE_TTY");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_TV, "STYLE_SHEET_CMPNT_MEDIA_TYPE_TV");
    s_styleSheetMediaType2ResourceString.put(MEDIA_TYPE_ALL, "STYLE_SHEET_CMPNT_MEDIA_TYPE_ALL");

    s_styleSheetMediaType2TagValue = new HashMap<Integer, String>();

    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_AURAL, "aural");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_BRAILLE, "braille");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_HANDHELL, "handheld");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_PRINT, "print");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_PROJECTION, "projection");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_SCREEN, "screen");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_TTY, "tty");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_TV, "tv");
    s_styleSheetMediaType2TagValue.put(MEDIA_TYPE_ALL, "all");
  }
}
