/*
 * Stores a NumericCmpnt's type code and value as JCR properties on top of what CmpntTransformer
 * writes, and reads them back into a component. The value is always written as a double. On read,
 * the type restored just before it decides whether the value becomes an int or a Double, so the
 * type must be read before the value. Write failures are logged and rethrown; read failures are
 * logged and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class NumericCmpntTransformer extends CmpntTransformer<NumericCmpnt> {

    private static final Logger s_log = WCMLogger.getLogger(NumericCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
	public void addControllableFields(Node jcrNode, NumericCmpnt controllable) throws RepositoryException {
		super.addControllableFields(jcrNode, controllable);

		NumericCmpnt numericCmpnt = controllable;
		try	{
			// numericType
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'numericType' = " + numericCmpnt.getType());
			// This type code is what implodeControllable uses to choose how to convert the stored
			// double back.
			jcrNode.setProperty("ibmcontentwcm:numericType", numericCmpnt.getType());

			// numericValue
			Number numericValueNumber = numericCmpnt.getValue();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'numericValue' = " + numericValueNumber);
			// A null value removes any stored value, so a node reused for a cleared component does
			// not keep the old number.
			if (numericValueNumber != null) {
				// Every Number is widened to double, so an Integer 42 is stored as 42.0; a Long
				// above 2^53 can lose low digits in this step.
				double numberValue = numericValueNumber.doubleValue();
				jcrNode.setProperty("ibmcontentwcm:numericValue", numberValue);
			} else if (jcrNode.hasProperty("ibmcontentwcm:numericValue")) {
				jcrNode.remove("ibmcontentwcm:numericValue");
			}

		}catch (ItemExistsException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}catch (PathNotFoundException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}catch (NoSuchNodeTypeException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}catch (RepositoryException e){
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
	    }


	}
	
	public Class<NumericCmpnt> getObjectClass(Node jcrNode) {
		return NumericCmpnt.class;
	}
		
	public void implodeControllable(Node jcrNode, NumericCmpnt controllable) {
        super.implodeControllable(jcrNode, controllable);
		
		Property jcrProperty = null;
		NumericCmpnt numericCmpnt = controllable;
	
		try {
	   
			/**
			 * numericType
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'numericType'");
			try	{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:numericType");
				// Read first so the getType checks below see the stored type; if the property is
				// absent, the component's existing type decides the conversion.
				numericCmpnt.setType((int)jcrProperty.getLong());
			}catch (PathNotFoundException e){
				// do nothing
			}
		
			/**
			 * numericValue: type 0 is stored as an integer, type 1 as a double
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'numericValue'");
			try	{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:numericValue");
				if(jcrProperty.getValue() != null){
					// Type 0 truncates toward zero: a stored 3.9 becomes 3 and -3.9 becomes -3. A
					// type other than 0 or 1 leaves the value unset.
					if(numericCmpnt.getType() == 0){
						numericCmpnt.setValue((int)jcrProperty.getDouble());	
					}else if (numericCmpnt.getType() == 1){
						// Type 1 keeps the full double, boxed as a Double.
						Double d = new Double(jcrProperty.getDouble());
						numericCmpnt.setValue(d);
					}
				}
			}catch (PathNotFoundException e){
				// do nothing
			}
			
		}catch (PathNotFoundException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
		}catch(RepositoryException e) {
			// Other repository errors, such as a value that cannot be read as a number, end the
			// read and are only logged.
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
	    }
	}

}
