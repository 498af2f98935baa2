package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;
import com.selmevio.pluto.cmpnt.xml.TextCmpntBuilder;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * <p>A presentational component which does not include any controllable behaviour.
 * This component should be used for all text that is to be displayed (and is not part of an
 * image).</p>
 *
 * <p>The property to set is <code>m_text</code> which will default to the empty string.</p>
 *
 * <p>Any html encoding is performed at the point of calling getText() rather than on the setting
 * of the text.</p>
 *
 */
public class TextCmpnt<T> extends Cmpnt
        implements TrimRenderer, Encodable, XMLCondensable
{
    //----------- Private Instance Data --------------------------------

    private String m_text = "";

    /**
     * A null flag is never set here, but isEncode treats null as unset and falls back to
     * ENCODE_DEFAULT.
     */
    private Boolean m_encode = Boolean.FALSE;

    //-------------- Class initialization ------------------------------

    /** Registers a closure with the ObjectBuilderFactory. */
    static
    {
        // Runs once when the class is loaded, so the ObjectBuilderFactory can create empty
        // TextCmpnt instances through the no-arg constructor before their state is set.
        ObjectBuilderFactory.getInstance().registerClass(
                TextCmpnt.class, new ObjectCreator()
                {
                    public Object createObject()
                    {
                        return new TextCmpnt();
                    }
                });
    }

    //----------- Required Public No-Arg Constructor -------------------

    /**
    * Creates a new text cmpnt object of this type.
    */
    public TextCmpnt()
    {
        //required public noarg constructor
    }

    /**
     * This constructor needs to be here for persistence to work.
     *
     * @param arg dummy argument
     */
    protected TextCmpnt(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    //------------- Other Constructors ------------------------------------------

    /**
     * Constructs a simple text component with the specified text displayed at resolution.
     *
     * @param text the String to display when the component is resolved.
     */
    public TextCmpnt(String text)
    {
        m_text = text;
    }

    /**
    * Creates a copy of the given TextCmpnt.
    *
    * @param master the TextCmpnt which will be used to seed the created TextCmpnt.
    */
    public TextCmpnt(TextCmpnt master)
    {
        this.m_text = master.m_text;
        // Copies the Boolean as-is, so a null flag stays null and keeps following ENCODE_DEFAULT
        // in the copy.
        this.m_encode = master.getEncode();
    }

    //------------- Text accessors ----------------

    /**
     * Returns the text being displayed by this text component, HTML encoded if encoding is
     * enabled.
     *
     * @return the text to display for this text component.
     */
    public String getText()
    {
        String result;
        // Null and empty text are returned unchanged without calling the codec. Null can arrive
        // through the String constructor or setText.
        if (isEncode() && m_text != null && m_text.length() > 0)
        {
            result = HTMLCodec.encode(m_text);
        }
        else
        {
            result = m_text;
        }
        return result;
    }

    /**
     * Sets the text to be displayed by this text component.
     *
     * @param text the string to set as the text to display by this text component.
     */
    public void setText(String text)
    {
        m_text = text;
    }

    //------------- Cmpnt methods ------------------------------------------

    /**
     * Returns an array containing this component.
     *
     * @return an array containing this text component
     * @param context the render context (not used).
     */
    public Cmpnt[] resolve(RenderContext context)
        throws AuthorisationException, RepositoryException, RenderException,
            ItemNotFoundException
    {
        // There are no further control tags to process.
        return new Cmpnt[] { this };
    }

    //---------- Cmpnt methods ----------------------------------------------

    /**
     * Determines if this text component has a null value. The text component is considered to
     * have an empty value if its text is null or has a length of zero.
     */
    public boolean checkNull()
    {
        // Checks the raw text, so the result is the same whether or not encoding is on. True for
        // both null and "".
        return !(m_text != null && m_text.length() != 0);
    }

    /**
     * Adds the text for this cmpnt to the stringbuffer.
     */
    public void getChars(int len, StringBuilder text, Locale locale)
    {
        // Passes getText(), so any trim length is measured on the text after encoding, not on the
        // stored text.
        CmpntUtils.getChars(len, getText(), text, locale, false);
    }

    public boolean isEncode()
    {
        boolean encode;
        // Null means the flag was never set, so the configured default applies rather than false.
        if (m_encode == null)
        {
            encode = ENCODE_DEFAULT;
        }
        else
        {
            encode = m_encode.booleanValue();
        }
        return encode;
    }

    /**
     * @return Returns the encode.
     */
    public Boolean getEncode()
    {
        return m_encode;
    }

    /**
     * DO NOT NAME THIS METHOD "encode"!
     *
     * @see com.selmevio.pluto.cmpnt.Encodable#setEncode(boolean)
     */
    public void setEncode(boolean encode)
    {
        // After this call the flag is never null, so ENCODE_DEFAULT no longer affects this
        // component.
        this.m_encode = Boolean.valueOf(encode);
    }

    /**
     * Returns the runtime class of this component.
     */
    public Class<T> getControllableType()
    {
        // Horrble cast but can't do any better
        return (Class<T>)getClass();
    }

    /////////////////////////////////
    //   XMLCondensable Methods
    /////////////////////////////////

    /**
     * Returns all the "persistable" fields, the value of which will be written to the xml document
     * representing this component.<BR><BR>
     */
    public SortedMap getFields()
    {
        // TreeMap keeps the keys sorted, so "m_text" is always written before "m_title". Null
        // values are left out instead of being stored.
        SortedMap fields = new TreeMap();
        if (m_text != null)
        {
            fields.put("m_text", m_text);
        }

        if (getCmpntTitle() != null) fields.put("m_title", getCmpntTitle());

        return fields;
    }

    /**
     * Sets the state of the components persistable fields.<BR><BR>
     *
     * @param values HashMap containing the fields and their values.
     *
     */
    public void setState(Map values)
    {
        // A missing or null entry leaves the current value in place. A map without "m_text" keeps
        // the existing text, which defaults to "".
        String text = (String)values.get("m_text");
        if ( text != null )
        {
            m_text = text;
        }

        // set title
        String title = (String) values.get("m_title");
        if (title != null)
        {
            this.setCmpntTitle(title);
        }
    }

    /**
     * Returns <code>TextCmpntBuilder.class</code>.
     */
    public Class getObjectBuilderClass()
    {
        return TextCmpntBuilder.class;
    }

    /**
    * Returns <code>true</code> if there is no identity control associated with this component
    * otherwise returns <code>false</code>.
    */
    public boolean canBeCondensed()
    {
        // Only a component with no IdentityControl attached may be condensed.
        return getControl(IdentityControl.class) == null;
    }

    //--------------- Overrides Object ----------------------------------------

    public String toString()
    {
        StringBuilder info = new StringBuilder();
        // Shows the raw stored text, not the encoded form. The encode flag prints as "null" when
        // it is unset.
        info.append(getClass().getName());

        info.append(" text: [");
        info.append(m_text);
        info.append("]");

        info.append(" encode: [");
        info.append(m_encode);
        info.append("]");

        return info.toString();
    }

}
