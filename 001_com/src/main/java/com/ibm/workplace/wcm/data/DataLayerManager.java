package com.ibm.workplace.wcm.data;

import com.ibm.workplace.wcm.data.jcr.JCRDataUtils;
import com.ibm.workplace.wcm.di.AbstractDIManagerFactory;
import com.ibm.workplace.wcm.di.BeanInitializer;
import com.ibm.workplace.wcm.di.DIManager;
import com.ibm.workplace.wcm.domain.transformers.TransformerUtils;

/**
 * This class provides access to DataLayer objects (which must be provided by a
 * {@link DataLayerManagerFactory} implementation at runtime).
 */
public class DataLayerManager
	implements DIManager
{
	// Initializer used to instantiate the DataLayer objects
    private static BeanInitializer<DataLayerManagerFactory> s_initializer = 
    	BeanInitializer.create(DataLayerManagerFactory.class);

    /**
     * Return the DataLayerManagerFactory currently used within this VM.
     * 
     * @return	<code>DataLayerManageFactory</code>	The currently used factory
     */
    public static DataLayerManagerFactory getInstance ()
    {
        return s_initializer.get();
    }

    /**
     * Set the DataLayerManagerFactory used within this VM.
     * 
     * @param factory  The <code>DataLayerManageFactory</code> to use within this VM
     */
    public static void setInstance (DataLayerManagerFactory factory)
    {
        // Replaces the factory for the whole VM; every static accessor below resolves against
        // whichever factory is current at call time.
        s_initializer.set(factory);
    }
    
    /**
     * Return  the JCRDataUtils corresponding to the current DataLayerManagerFactory.
     * 
     * @return the corresponding JCRDataUtils
     */
    public static JCRDataUtils getJCRDataUtils ()
    {
        return getInstance().getJCRDataUtils();
    }
    
    /**
     * Set the JCRDataUtils used by the current DataLayerManagerFactory
     * 
     * @param service the JCRDataUtils to use
     */
    public static void setJCRDataUtils (JCRDataUtils service)
    {
        // The service is stored on the factory that is current now. A factory installed later
        // through setInstance does not receive it from this call.
        getInstance().setJCRDataUtils(service);
    }

    /**
     * Return  the TransformerUtils corresponding to the current DataLayerManagerFactory.
     * 
     * @return the corresponding TransformerUtils
     */
    public static TransformerUtils getTransformerUtils ()
    {
        return getInstance().getTransformerUtils();
    }
    
    /**
     * Set the TransformerUtils used by the current DataLayerManagerFactory
     * 
     * @param service the TransformerUtils to use
     */
    public static void setTransformerUtils (TransformerUtils service)
    {
        getInstance().setTransformerUtils(service);
    }
    
    /**
     * This class is used by {@link DataLayerManager#s_initializer} to instantiate
     * the DataLayer instances. It registers the bean types provided through this factory.
     */
    public static class DataLayerManagerFactory
    	extends AbstractDIManagerFactory
    {
        public DataLayerManagerFactory ()
        {
            // Registers the two bean types that the accessors below read and write under their
            // class keys.
            registerBeanTypes( 
            	TransformerUtils.class,
            	JCRDataUtils.class
            );
        }
        
        public TransformerUtils getTransformerUtils ()
        {
        	// The cast holds because setTransformerUtils is the only setter shown that stores a
        	// bean under this key, and it accepts only a TransformerUtils.
        	return getBean(TransformerUtils.class);
        }
        
        public void setTransformerUtils (TransformerUtils provider)
        {
        	setBean(TransformerUtils.class, provider);
        }
        
        public JCRDataUtils getJCRDataUtils () 
        {
        	// Same rule as above: the value under JCRDataUtils.class is stored only through the
        	// typed setter.
        	return getBean(JCRDataUtils.class);
        }
        
        public void setJCRDataUtils (JCRDataUtils provider)
        {
        	setBean(JCRDataUtils.class, provider);
        }
    }
    
}
