package com.ibm.workplace.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The MethodLookupMap class is a helper class that can make finding
 * a method easier. It's function is to reduce the number of hash
 * lookups a user of Class.getMethod has to do, and to offer a more
 * efficient implementation than getMethods().
 */
public class MethodLookupMap
{
    private Class _clazz;
    /**
     * Maps each method name to a single Method, or to an ArrayList of Methods once the name is
     * overloaded.
     */
    private HashMap _methodMap;
    
    /** This constructor creates a MethodLookupMap. 
     */
    public MethodLookupMap(Class clazz)
    {
        _clazz = clazz;
        _methodMap = new HashMap();
        // init() runs from the constructor, so an overriding init() sees subclass fields still
        // unset.
        init();

    }
    /** Init gets a list of the methods for the class. It then iterates
     * through the methods, placing them into the class' method map.
     */
    protected void init()
    {
        // Only declared methods are included: inherited methods are not found, but non-public ones
        // are.
        Method[] methods = _clazz.getDeclaredMethods();
        
        for(int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            String name = method.getName();
            
            if(!_methodMap.containsKey(name))
            {
                /// this is the first seen occurance of the method,
                // add it in.
                _methodMap.put(name, method);
            }
            else
            {
                /// not the first instance, first retreive the
                // instance already in the map...
                
                Object existing = _methodMap.get(name);
                
                // The second method with a name turns the entry into a list holding both, in
                // getDeclaredMethods() order.
                if(existing instanceof Method)
                {
                    // an actual method is in the map, so we need to
                    // create a list to hold the overloaded versions
                    // of the method.
                    Method firstMethod = (Method) existing;
                    ArrayList list = new ArrayList();
                    
                    list.add(firstMethod);
                    list.add(method);
                    
                    _methodMap.put(name, list);
                }
                else
                {
                    /// overloads were already seen, so we should actually
                    // have a list there. We just need to add ourself
                    // and continue.
                    List existingMethods = (List) existing;
                    existingMethods.add(method);
                    
                }
            }
        }
    }
    
    /** Lookup returns the given method definition. If it could not be found
     * then a NoSuchMethodException is thrown. When the name is overloaded,
     * the declared method whose parameter types match those of the passed
     * method is returned.
     */
    public Method lookup(Method method) throws NoSuchMethodException
    {
        // The name always has to match, but parameters are compared only for overloaded names, so
        // the passed Method may belong to another class.
        Object result = _methodMap.get(method.getName());
        if(result == null)
            throw new NoSuchMethodException();
        else if(result instanceof Method)
        {
            // Only one method has this name, so return it without
            // comparing parameter lists.
            return (Method) result;
        }
        else if (result instanceof java.util.ArrayList)
        {
            Class[] methodParams = method.getParameterTypes();
            ArrayList methodList = (ArrayList) result;
            
            for(int i = 0; i < methodList.size(); i++)
            {
                Method matchMethod = (Method) methodList.get(i);
                Class[] matchParams = matchMethod.getParameterTypes();
                
                if(methodParams.length == matchParams.length)
                {
                    boolean allParamsMatch = true;
                    
                    for(int j = 0; j < methodParams.length; j++)
                    {
                        // Parameter types are compared by identity, so a class with the same name
                        // from another class loader does not match.
                        if(methodParams[j] != matchParams[j])
                        {
                            allParamsMatch = false;
                            break;
                        }
                    }
                    if(allParamsMatch)
                    {
                        return matchMethod;
                    }
                }
            }
        }
        // Also reached when no overload has exactly the same parameter types.
        throw new NoSuchMethodException();
    }    
}
