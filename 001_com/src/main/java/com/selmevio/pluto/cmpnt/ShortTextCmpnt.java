/*
 * Holds a short text value and checks that its UTF-8 byte length fits the maximum that
 * PlutoLengthConstraints gives for the m_text field. validate only delegates to validateLength.
 * validateLength returns an empty MessageContainer when the text is null or fits. When the text is
 * too long, it returns two errors: a length-exceeded message and a suggested value cut down to the
 * byte limit.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.cmpnt.xml.ShortTextCmpntBuilder;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ShortTextCmpnt extends TextCmpnt<ShortTextCmpnt> {

  public ShortTextCmpnt() {
    super();
  }

  protected ShortTextCmpnt(PersistencyConstructorArgument pca) {
    super(pca);
  }

  public ShortTextCmpnt(String text) {
    super(text);
  }

  @SuppressWarnings("unchecked")
  public Class getObjectBuilderClass() {
    return ShortTextCmpntBuilder.class;
  }

  public MessageContainer validateLength(Locale locale) {
    MessageContainer mc = new MessageContainer();

    if (getText() != null) {
      String text = getText();
      int max = getTextMaxSize();
      // the maximum size is measured in UTF-8 bytes
      int length = 0;
      if (text != null) {
        try {
          // Bytes, not characters, are counted: "café" is 4 characters but 5 UTF-8 bytes, so with
          // a maximum of 4 it fails.
          length = text.getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException e) {
          // Should never happen for "UTF-8".
          length = text.getBytes().length;
        }
        if (s_log.isLoggable(Level.FINEST)) {
          s_log.log(Level.FINEST, "Length of text in bytes: " + length);
        }
      }

      if (text != null && length > max) {
        String fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_TEXT", locale);

        String error;

        // An inline component gets the two-argument message that also names the component; any
        // other gets the one-argument message with just the field label.
        if (isInlineControllable()) {
          error = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2",
              new Object[] { fieldLabel, getCmpntName() }, locale);
        }
        else {
          error = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
              new Object[] { fieldLabel }, locale);
        }

        mc.error(error);

        // The second error offers the text truncated to at most max UTF-8 bytes as a value the
        // user could keep.
        String acceptableValue = CmpntUtils.truncatedStringWithByteLength(text, "UTF-8", max);

        mc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] { acceptableValue }, locale));
      }
    }

    return mc;
  }

  public Class<ShortTextCmpnt> getControllableType() {
    return ShortTextCmpnt.class;
  }

  public MessageContainer validate(Locale locale) {
    return validateLength(locale);
  }

  /**
   * Static and read fresh on each call, so every instance checks against the same configured limit
   * for m_text.
   */
  public static int getTextMaxSize() {
    int maxSizeInBytes = PlutoLengthConstraints.getMaxLength(ShortTextCmpnt.class, "m_text");
    return maxSizeInBytes;
  }

  private static final Logger s_log = WCMLogger.getLogger(ShortTextCmpnt.class);
}
