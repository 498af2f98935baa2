/*
 * Process-wide singleton that maps each class to one cached TypeIntrospector, created on the first
 * request from the class's annotation: SimpleIntrospector for simple types and ComplexIntrospector
 * for complex types. Both getInstance and introspect are synchronized, so the HashMap is only
 * touched under a lock.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.annotation.ClassAnnotation;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.util.HashMap;
import java.util.Map;

public class Introspector
{
    private static Introspector instance;
    private Map<Class, TypeIntrospector> introspectors = new HashMap<Class, TypeIntrospector>();
    
    private Introspector()
    {
    }
    
    public static synchronized Introspector getInstance()
    {
        if (instance == null)
        {
            instance = new Introspector();
        }
        return instance;
    }
    
    public synchronized TypeIntrospector introspect(Class type)
        throws IntrospectionException
    {
        TypeIntrospector introspector = introspectors.get(type);

        if (introspector == null)
        {
            ClassAnnotation evaluator = new ClassAnnotation(type);
            
            if (evaluator.isSimpleType())
            {
                introspector = new SimpleIntrospector(type);
            }
            else if (evaluator.isComplexType())
            {
                introspector = new ComplexIntrospector(type);
            }
            else
            {
                // create the basic type for reference
                BasicType.forClass(type, null);
                // Classes that are neither simple nor complex are not cached. Each such call
                // returns null and calls BasicType.forClass again.
                return null;
            }
            introspectors.put(type, introspector);
        }
        return introspector;
    }
}
