package com.ibm.workplace.wcm.domain.type;

import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.data.type.NodeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalog of the web content types: which node type and classification each domain type is
 * stored with. TypeCatalogInitializer registers the types.
 */
public class TypeCatalog
{
    private static final TypeCatalog s_instance = new TypeCatalog();

    /** The models in registration order. */
    private final List<WcmTypeModel> m_models = new ArrayList<WcmTypeModel>();

    /** Interface and implementation class to their model. */
    private final Map<Class, WcmTypeModel> m_byClass = new HashMap<Class, WcmTypeModel>();

    private TypeCatalog()
    {
    }

    public static TypeCatalog getInstance()
    {
        return s_instance;
    }

    /**
     * Registers a type whose interface and implementation are different classes.
     */
    public synchronized void register(Class interfaceClass, Class implementation, NodeType nodeType,
            Classification classification, boolean hasPrototypes)
    {
        WcmTypeModel model = new WcmTypeModel(this, interfaceClass, implementation, nodeType,
                classification, hasPrototypes);
        m_models.add(model);
        m_byClass.put(interfaceClass, model);
        m_byClass.put(implementation, model);
    }

    /**
     * Registers a type that is its own implementation.
     */
    public void registerImplementation(Class implementation, NodeType nodeType,
            Classification classification, boolean hasPrototypes)
    {
        register(implementation, implementation, nodeType, classification, hasPrototypes);
    }

    /**
     * Returns the model of the given interface or implementation class, or null when it is not
     * registered.
     */
    public synchronized WcmTypeModel getTypeModel(Class type)
    {
        return m_byClass.get(type);
    }

    /**
     * Returns the model registered with the given classification, or null when there is none.
     */
    public synchronized WcmTypeModel getTypeModel(Classification classification)
    {
        if (classification == Classification.NONE)
        {
            return null;
        }
        for (WcmTypeModel model : m_models)
        {
            if (model.getClassification() == classification)
            {
                return model;
            }
        }
        return null;
    }

    /**
     * Returns the models of the node type that have a classification of their own, by
     * classification.
     */
    public synchronized Map<Classification, WcmTypeModel> getTypeModels(NodeType nodeType)
    {
        Map<Classification, WcmTypeModel> result = new HashMap<Classification, WcmTypeModel>();
        for (WcmTypeModel model : m_models)
        {
            if (model.getNodeType() == nodeType && model.getClassification() != Classification.NONE)
            {
                result.put(model.getClassification(), model);
            }
        }
        return result;
    }

    synchronized Collection<WcmTypeModel> getAllTypeModels()
    {
        return new ArrayList<WcmTypeModel>(m_models);
    }
}
