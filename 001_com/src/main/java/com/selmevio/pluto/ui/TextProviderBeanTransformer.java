package com.selmevio.pluto.ui;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.library.Library;

/**
 * Builds TextProviderBean instances from several source types. Holds no state, so one shared
 * instance serves all callers.
 */
public class TextProviderBeanTransformer 
{
    
    /**
     * Created eagerly. setInstance replaces it for every later getInstance caller.
     */
    private static TextProviderBeanTransformer m_instance = new TextProviderBeanTransformer();
    
    public TextProviderBeanTransformer(){}
    
    /**
     * Of a given controllable representation, get a TextProviderBean
     *
     * @param p_controllable
     *
     * @return textProviderBean
     */
    public TextProviderBean controllableToTextProviderBean(Controllable p_controllable)
    {
        // Uses the actual title from the identity control, not getCmpntTitle. A missing identity
        // control throws NullPointerException.
        TextProviderBean textProviderBean = new TextProviderBean(p_controllable.getClass(),
            p_controllable.getControl(IdentityControl.class).getActualTitle(),
            p_controllable.getControl(IdentityControl.class).getDescription(),
            p_controllable.getLocale(),
            p_controllable.getTitleTextProviderName(),
            p_controllable.getTitleTextProviderKey(),
            p_controllable.getDescriptionTextProviderName(),
            p_controllable.getDescriptionTextProviderKey());
        return textProviderBean;
    }

    /**
     * Extract the information from a Library and put into a TextProviderBean
     *
     * @param p_library Library
     *
     * @return textProviderBean
     */
    public TextProviderBean libraryToTextProviderBean(Library p_library)
    {
        // Libraries supply no description bundle, so description localizability depends only on
        // the type check.
        TextProviderBean textProviderBean = new TextProviderBean(p_library.getClass(), // p_type
            p_library.getTitle(), // p_title
            p_library.getDescription(), // p_description
            p_library.getLocale(),
            p_library.getLibraryNameTextProvider(),
            p_library.getLibraryNameTextProviderKey(),
            null, // descName & descKey
            null);
        return textProviderBean;
    }

    /**
     * Given a component, extract the text provider info and create a text provider bean for
     * this component.
     * 
     * @param p_component
     *
     * @return textProviderBean
     */
    public TextProviderBean componentToTextProviderBean(Cmpnt p_component)
    {
        TextProviderBean textProviderBean = new TextProviderBean(p_component.getClass(),
                p_component.getControl(IdentityControl.class).getActualTitle(),
                p_component.getControl(IdentityControl.class).getDescription(),
                p_component.getLocale(),
                p_component.getTitleTextProviderName(),
                p_component.getTitleTextProviderKey(),
                p_component.getDescriptionTextProviderName(),
                p_component.getDescriptionTextProviderKey());
            return textProviderBean;
    }

    /**
     * Convert the element part of a component into a textProviderBean
     *
     * @param p_element
     *
     * @return textProviderBean
     */
    public TextProviderBean elementToTextProviderBean(Cmpnt p_element)
    {
        // Elements use the element title and element locale. Their text provider name and key fill
        // the title slots, and there is no description.
        TextProviderBean textProviderBean = new TextProviderBean(p_element.getClass(),
            p_element.getCmpntTitle(),
            null, // description
            p_element.getElementLocale(),
            p_element.getTextProviderName(),
            p_element.getTextProviderKey(),
            null, // descName
            null); // descKey
        return textProviderBean;
    }

    /**
     * Of a given ObjectSummary, retrieve TextProviderInfo for the TextProviderBean
     *
     * @param p_objectSummary
     *
     * @return textProviderBean
     */
    public TextProviderBean objectSummaryToTextProviderBean(ObjectSummary p_objectSummary)
    {
        // The type comes from the identity reference, not the summary object, so the PortalPage
        // check sees the summarised object's type. A non-String value throws ClassCastException.
        TextProviderBean textProviderBean = new TextProviderBean(p_objectSummary.getIdentityReference().getTypeClass(),
            (String) p_objectSummary.getValue("TITLE"),
            (String) p_objectSummary.getValue("DESCRIPTION"),
            p_objectSummary.getLocale(),
            (String) p_objectSummary.getValue("TITLE_TEXT_PROVIDER_NAME"),
            (String) p_objectSummary.getValue("TITLE_TEXT_PROVIDER_KEY"),
            (String) p_objectSummary.getValue("DESC_TEXT_PROVIDER_NAME"),
            (String) p_objectSummary.getValue("DESC_TEXT_PROVIDER_KEY"));
        return textProviderBean;
    }
    
    /**
     * Returns TextProviderBeanTransformer Object
     * 
     * @return Returns Singleton TextProviderBeanTransformer
     */
    public static TextProviderBeanTransformer getInstance()
    {
        return m_instance;
    }
    
    /**
     * Sets Singleton
     * 
     * @param p_instance TextProviderBeanTransformer
     */
    public static void setInstance(TextProviderBeanTransformer p_instance) 
    { 
        m_instance = p_instance; 
    }
    
    
}
