package com.ibm.workplace.ui.widgets.skins;

import com.ibm.rcp.swt.swidgets.CachedStyledElement;
import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * A StyledElement that simply stores its style information.
 */
public class StoredStyleElement implements CachedStyledElement {

    /**
     * Used both as the logger name and as the source class in every logp call.
     */
    private final static String CLAZZ_NAME = StoredStyleElement.class.getName();

    /**
     * Logger for logging messages, with the fully qualified class name used as logger name.
     */
    public static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);

    /**
     * this element's parent element if it has one.
     */
    protected StyledElement _parent;

    /**
     * this element's name.
     */
    protected String _name;

    /**
     * this element's class.
     */
    protected String _klass;

    /**
     * this element's ID.
     */
    protected String _id;

    /**
     * this element's pseudoclass.
     */
    protected String _pseudoclass;

    /**
     * defines the OFF-state color to fill the widget with during render.
     */
    public static final int BACKGROUND_COLOR = 0;

    /**
     * defines the color to draw foreground lines, e.g. text.
     */
    public static final int FOREGROUND_COLOR = 1;

    /**
     * defines the color to draw the top border.
     */
    public static final int BORDER_TOP_COLOR = 2;

    /**
     * defines the color to draw the left border.
     */
    public static final int BORDER_LEFT_COLOR = 3;

    /**
     * defines the color to draw the bottom border.
     */
    public static final int BORDER_BOTTOM_COLOR = 4;

    /**
     * defines the color to draw the right border.
     */
    public static final int BORDER_RIGHT_COLOR = 5;

    /**
     * the total number of colors currently defined.
     */
    public static final int NUM_COLORS = 6;

    /**
     * an array of style map keys used to obtain each of the color properties defined above.
     */
    protected static final String[] colorLoopupStrings = { "BACKGROUND_COLOR_PROPERTY", "COLOR_PROPERTY", "TOP_BORDER_COLOR_PROPERTY",
            "LEFT_BORDER_COLOR_PROPERTY", "BOTTOM_BORDER_COLOR_PROPERTY", "RIGHT_BORDER_COLOR_PROPERTY" };

    //
    // Layout and rendering property support
    //

    /**
     * Defines the border width for the top of the element.
     */
    public static final int BORDER_TOP = 0;

    /**
     * Defines the border width for the right side of the element.
     */
    public static final int BORDER_RIGHT = 1;

    /**
     * Defines the border width for the bottom of the element.
     */
    public static final int BORDER_BOTTOM = 2;

    /**
     * Defines the border width for the left side of the element.
     */
    public static final int BORDER_LEFT = 3;

    /**
     * Defines the margin for the top of the element.
     */
    public static final int MARGIN_TOP = 4;

    /**
     * Defines the margin for the right side of the element.
     */
    public static final int MARGIN_RIGHT = 5;

    /**
     * Defines the margin for the bottom side of the element.
     */
    public static final int MARGIN_BOTTOM = 6;

    /**
     * Defines the margin for the left side of the element.
     */
    public static final int MARGIN_LEFT = 7;

    /**
     * Defines the padding for the top of the element.
     */
    public static final int PADDING_TOP = 8;

    /**
     * Defines the padding for the right side of the element.
     */
    public static final int PADDING_RIGHT = 9;

    /**
     * Defines the padding for the bottom of the element.
     */
    public static final int PADDING_BOTTOM = 10;

    /**
     * Defines the padding for the left side of the element.
     */
    public static final int PADDING_LEFT = 11;

    /**
     * The total number of recognized layout values.
     */
    public static final int NUM_VALUES = 12;

    /**
     * An array of style map keys used to obtain each of the values defined above.
     */
    protected static final String[] valueLookupStrings = new String[] { "BORDER_TOP_WIDTH_PROPERTY", "BORDER_RIGHT_WIDTH_PROPERTY",
            "BORDER_BOTTOM_WIDTH_PROPERTY", "BORDER_LEFT_WIDTH_PROPERTY", "MARGIN_TOP_PROPERTY", "MARGIN_RIGHT_PROPERTY",
            "MARGIN_BOTTOM_PROPERTY", "MARGIN_LEFT_PROPERTY", "PADDING_TOP_PROPERTY", "PADDING_RIGHT_PROPERTY", "PADDING_BOTTOM_PROPERTY",
            "PADDING_LEFT_PROPERTY" };

    /**
     * an array of colors, indexed by one of the color value constants.
     */
    protected Color[] _colors;

    /**
     * An array of fallback system color codes.
     */
    protected int[] _nativeColorCodes;

    /**
     * colors used for a background gradient (should be used whenever available and appropriate).
     */
    protected Color[] _backgroundGradientColors;

    /**
     * an array of layout values for margins, padding, and the like.
     */
    protected int[] _values;

    /**
     * Fall-back native values
     */
    protected int[] _nativeValues;

    /**
     * the widget's font.
     */
    protected Font _font;

    /*
     * the widget's border radius: null for simple borders, or a Point whose components are the horizontal and
     * vertical radii for curved ones.
     */
    protected Point _borderRadius;

    /**
     * Fall-back native border radius.
     */
    protected Point _nativeBorderRadius;

    /**
     * Create a style element with the given name.
     * 
     * @param name the name to use for this element
     */
    public StoredStyleElement(String name) {
        this(null, name);
    }

    /**
     * Create a style element with the given parent and name.
     * 
     * @param parent the parent element.
     * @param name the name of the element
     */
    public StoredStyleElement(StyledElement parent, String name) {
        this(parent, name, null);
    }

    /**
     * Create a style element with the given parent, name, and class name.
     * 
     * @param parent the parent element
     * @param name the name of this element
     * @param className the class name of this element
     */
    public StoredStyleElement(StyledElement parent, String name, String className) {
        this(parent, name, className, null);
    }

    /**
     * Creates a StoredStyleElement with the given name, class, and pseudoclass, and parent.
     * 
     * @param parent the parent element
     * @param name the name of the element
     * @param className the class of the element
     * @param pseudoClassName the pseudoclass name for the element
     */
    public StoredStyleElement(StyledElement parent, String name, String className, String pseudoClassName) {
        // All shorter constructors end here with null for the missing arguments. initDefaultValues
        // must run last so every array exists before any getter is called.
        _parent = parent;
        _name = name;
        _klass = className;
        _pseudoclass = pseudoClassName;

        // we won't assign an element ID... that should be handled separately if need be.
        _id = null;

        initDefaultValues();
    }

    /**
     * Set the class name for this element.
     * 
     * @param klass the name to use
     */
    public void setClassName(String klass) {
        _klass = klass;
    }

    /**
     * Obtain this element's class name.
     * 
     * @return this element's class name
     */
    public String getClassName() {
        return _klass;
    }

    /**
     * Return the element's name.
     * 
     * @return this element's name
     */
    public String getElementName() {
        return _name;
    }

    /**
     * Get the element ID for this element.
     * 
     * @return this element's ID
     */
    public String getId() {
        return _id;
    }

    /**
     * Get this element's parent element, or null if nonexistant.
     * 
     * @return this element's parent element
     */
    public StyledElement getParentElement() {
        return _parent;
    }

    /**
     * Set the parent element to be the given element.
     * 
     * @param element the element to use
     */
    public void setParentElement(StyledElement element) {
        _parent = element;
    }

    /**
     * Receive the pseudoclass name for this element.
     * 
     * @return the pseudoclass name for this element, or null if none
     */
    public String getPseudoClassName() {
        return _pseudoclass;
    }

    /**
     * Get the pseudoelement name.
     * 
     * @return the pseudo element name, or null if none
     */
    public String getPseudoElementName() {
        return null;
    }

    /**
     * Set the pseudo class name to use.
     * 
     * @param pseudoClassName the name to use
     */
    public void setPseudoClassName(String pseudoClassName) {
        _pseudoclass = pseudoClassName;
    }

    //
    // support for caching the layout properties
    //

    /**
     * Initialize the default values for styles.
     */
    protected void initDefaultValues() {

        //
        // Initialize the raw arrays
        //

        _colors = new Color[NUM_COLORS];
        for (int i = 0; i < _colors.length; i++) {
            _colors[i] = null;
        }

        // -1 marks "no system color fallback" for that slot.
        _nativeColorCodes = new int[NUM_COLORS];
        for (int i = 0; i < _nativeColorCodes.length; i++) {
            _nativeColorCodes[i] = -1;
        }

        _backgroundGradientColors = new Color[2];
        for (int i = 0; i < _backgroundGradientColors.length; i++) {
            _backgroundGradientColors[i] = null;
        }

        // -1 marks a value the styles map has not provided; getValue then uses _nativeValues.
        _values = new int[NUM_VALUES];
        for (int i = 0; i < _values.length; i++) {
            _values[i] = -1;
        }

        // Native values start at 0, so an unset layout value reads as 0 rather than -1.
        _nativeValues = new int[NUM_VALUES];
        for (int i = 0; i < _nativeValues.length; i++) {
            _nativeValues[i] = 0;
        }

        _font = null;

        _borderRadius = null;
        _nativeBorderRadius = new Point(0, 0); // SWT representation of no corner radius

        //
        // Initialize looks cached properties
        //

        _backgroundGradientColors = new Color[2];
        for (int i = 0; i < _backgroundGradientColors.length; i++) {
            _backgroundGradientColors[i] = null;
        }
    }

    // base methods

    
    /**
     * @see com.ibm.rcp.swt.swidgets.CachedStyledElement#setNativeColor(int, int)
     */
    public void setNativeColor(int whichColor, int fallbackSWTColor) {
        // whichColor must be one of the color constants (0..NUM_COLORS-1). Passing -1 as the code
        // turns the fallback off again.
        _nativeColorCodes[whichColor] = fallbackSWTColor;
    }

    /**
     * @see com.ibm.rcp.swt.swidgets.CachedStyledElement#setNativeValue(int, int)
     */
    public void setNativeValue(int which, int value) {
        // which must be one of the layout constants (0..NUM_VALUES-1).
        _nativeValues[which] = value;
    }

    
    public void setNativeBorderRadius(Point radius) {
        // The radius is copied, so later changes to the caller's Point do not affect this element.
        // A null radius throws NullPointerException.
        _nativeBorderRadius = new Point(radius.x, radius.y);
    }

    // textual lookup methods

    public Color getColor(int which) {
        // A color from the styles map always takes precedence over the native system color. The
        // index must lie in 0..NUM_COLORS-1.
        Color c = _colors[which];
        
        // If we don't have a color from CSS, check for a native color
        if (c == null && _nativeColorCodes[which] != -1) {
            // Display.getCurrent() is null off the UI thread, so a native color lookup must run on
            // the UI thread. A code of -1 skips this lookup entirely.
            c = Display.getCurrent().getSystemColor(_nativeColorCodes[which]);
        }
        
        // Log the fact if we still don't have a color
        if (c == null) {
            // The level check keeps the extra element details from being logged unless FINE is
            // enabled.
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.logp(Level.FINE, CLAZZ_NAME, "getColor", "Asking for undefined color: {0}", new Integer(which));
                if (_name != null) {
                    LOGGER.logp(Level.FINE, CLAZZ_NAME, "getColor", "Element name is: {0}", _name);
                }
                if (_klass != null) {
                    LOGGER.logp(Level.FINE, CLAZZ_NAME, "getColor", "Element class is: {0}", _klass);
                }
                if (_pseudoclass != null) {
                    LOGGER.logp(Level.FINE, CLAZZ_NAME, "getColor", "Element pseudoclass is: {0}", _pseudoclass);
                }
                if (_id != null) {
                    LOGGER.logp(Level.FINE, CLAZZ_NAME, "getColor", "Element ID is: {0}", _id);
                }
            }
        }
        
        return c;
    }

    /**
     * A stored style value wins, and only -1 falls through to the native value. A style value of 0
     * is kept. Example: with _values[MARGIN_LEFT] at -1 and setNativeValue(MARGIN_LEFT, 4), this
     * returns 4; unset on both sides it returns the native default of 0.
     */
    public int getValue(int which) {
        int value = _values[which];
        
        // CSS didn't specify it, grab the native-look value
        if (value == -1) {
            value = _nativeValues[which];
        }
        
        // Log the issue
        if (value == -1) {
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.logp(Level.FINER, CLAZZ_NAME, "getValue", "In element {0}, asked for undefined value {1}", new Object[] { _name, new Integer(which) });
            }
        }
        
        return value;
    }

    
    public Point getBorderRadius() {
        Point p = _borderRadius;
        if (p == null) {
            p = _nativeBorderRadius;
        }
        // A fresh Point is returned so callers can change it without altering the stored radius.
        // With nothing set, it is (0, 0).
        return new Point(p.x, p.y);
    }

    
    public Color getBackgroundGradientBottom() {
        // Slot 1 is the bottom and slot 0 the top of the gradient. An unset slot falls back to the
        // background color, which may itself come from a system color or be null.
        Color c = _backgroundGradientColors[1];
        if (c == null) {
            c = getColor(BACKGROUND_COLOR);
        }

        return c;
    }

    
    public Color getBackgroundGradientTop() {

        Color c = _backgroundGradientColors[0];
        if (c == null) {
            c = getColor(BACKGROUND_COLOR);
        }

        return c;
    }

    
    /**
     * A null map clears only the style-derived fields. Native color codes, native values and the
     * native border radius are kept, so the fallbacks still apply after a reset. With a map, an
     * absent color, font or radius key sets that field to null, while an absent layout value or
     * gradient key keeps the previous setting.
     */
    public void setStyles(Map styles) {

        // Null just means reset everything, make sure you don't clobber native values in that case
        if (styles == null) {
            // Only the style arrays and fields are cleared here; the _native* arrays stay
            // untouched.
            for (int i = 0; i < _colors.length; i++) {
                _colors[i] = null;
            }

            for (int i = 0; i < _values.length; i++) {
                _values[i] = -1;
            }

            _backgroundGradientColors = new Color[2];
            for (int i = 0; i < _backgroundGradientColors.length; i++) {
                _backgroundGradientColors[i] = null;
            }

            _font = null;

            _borderRadius = null;

        } else {
            // look up the colors and values we use, grabbing any which are available. we don't defer to the
            // element's parents for this; wrongly typed entries are logged and skipped.

            Object temp = null;

            // grab the colors

            for (int i = 0; i < _colors.length; i++) {

                // A missing key yields null and clears any color set earlier. A value of the wrong
                // type leaves the previous color in place and is only logged.
                temp = styles.get(colorLoopupStrings[i]);
                try {
                    _colors[i] = (Color) temp;
                } catch (ClassCastException ex) {
                    if (LOGGER.isLoggable(Level.WARNING)) {

                        LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setStyles", WidgetsMessages.getString("warning.style.expectedColor"), colorLoopupStrings[i]);
                    }
                }
            }

            // grab the values/metrics-ish things

            for (int i = 0; i < _values.length; i++) {
                temp = styles.get(valueLookupStrings[i]);
                try {
                    Point p = (Point) temp;

                    // only the x component of the Point is used as the value
                    if (p != null) {
                        // Layout values arrive as Points and only x is kept. A missing key leaves
                        // the previous value untouched.
                        _values[i] = ((Point) temp).x;
                    }
                } catch (ClassCastException ex) {
                    if (LOGGER.isLoggable(Level.WARNING)) {

                        LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setStyles", WidgetsMessages.getString("warning.style.expectedPoint"), valueLookupStrings[i]);
                    }
                }

            }

            try {
                Color[] colorArray = (Color[]) styles.get("BACKGROUND_GRADIENT_COLOR_PROPERTY");
                if (colorArray != null) {
                    // The array is copied element by element, so later changes to the caller's
                    // array do not reach this element. The stored length follows the source array.
                    _backgroundGradientColors = new Color[colorArray.length];
                    for (int m = 0; m < _backgroundGradientColors.length; m++) {
                        _backgroundGradientColors[m] = colorArray[m];
                    }
                }

            } catch (ClassCastException ex) {
                if (LOGGER.isLoggable(Level.WARNING)) {
                    LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setStyles", WidgetsMessages.getString("warning.style.expectedColorArray"), "BACKGROUND_GRADIENT_COLOR_PROPERTY");
                }
            }

            try {
                // An absent key resets the font to null. Fonts have no native fallback.
                _font = (Font) styles.get("FONT_PROPERTY");
            } catch (ClassCastException ex) {
                if (LOGGER.isLoggable(Level.WARNING)) {
                    LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setStyles", WidgetsMessages.getString("warning.style.expectedFont"), "FONT_PROPERTY");
                }
            }

            try {
                // The Point is stored as given. getBorderRadius copies it on every read, and a
                // null here makes reads fall back to the native radius.
                _borderRadius = (Point) styles.get("BORDER_RADIUS_PROPERTY");
            } catch (ClassCastException ex) {
                if (LOGGER.isLoggable(Level.WARNING)) {
                    LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setStyles", WidgetsMessages.getString("warning.style.expectedPoint"), "BORDER_RADIUS_PROPERTY");
                }
            }
        }
    }

    
    /**
     * This may return null, because fonts come only from setStyles.
     */
    public Font getFont() {
        if (_font == null) {
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.logp(Level.FINER, CLAZZ_NAME, "getFont", "StoredStyleElement is returning a null font");
            }
        }
        return _font;
    }

}
