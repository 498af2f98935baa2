package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * Implementation of property template that represents a numeric value. The
 * visual control is a INPUT TYPE=TEXT with included validation functions.
 * 
 */
public class NumericPropertyTemplate extends AbstractPropertyTemplate
{
   /**
    * Changing this breaks Java deserialization of instances already stored.
    */
   private static final long serialVersionUID = 1L;

   /*
    * static logger reference
    */
   protected static final Logger s_log = WCMLogger.getLogger(NumericPropertyTemplate.class);

   /**
    * Constant attribute name, used in (GET|SET)ATTRIBUTE().
    */
   private static final String MIN_NUMBER = "MIN_NUMBER";

   /**
    * Constant attribute name, used in (GET|SET)ATTRIBUTE().
    */
   private static final String MAX_NUMBER = "MAX_NUMBER";

   /**
    * Constant attribute name, used in (GET|SET)ATTRIBUTE().
    */
   private static final String DECIMAL_PLACES = "DECIMAL_PLACES";

   /**
    * Constant attribute name, used in (GET|SET)ATTRIBUTE().
    */
   private static final String IS_WHOLE_NUMBER_ONLY = "IS_WHOLE_NUMBER_ONLY";

   /**
    * Constant attribute name, used in (GET|SET)ATTRIBUTE().
    */
   private static final String USE_GROUPING = "USE_GROUPING";

   /**
    * Hook for Java serialization
    * 
    * @param p_args
    *           PersistencyConstructorArgument argument
    */
   public NumericPropertyTemplate(PersistencyConstructorArgument p_args)
   {
   }

   /**
    * Create a number property template
    */
   public NumericPropertyTemplate()
   {
   }

   /**
    * Returns true if parameter defining considering this property as a whole
    * number.
    * 
    * @return the whole number flag
    */
   public Boolean isWholeNumberOnly()
   {
      // Tri-state: null means unset. Every check in this class treats null the same as false.
      return (Boolean) getAttribute(IS_WHOLE_NUMBER_ONLY);
   }

   /**
    * Sets whether this property accepts whole numbers only.
    * 
    * @param p_wholeNumberOnly
    *           Whole number flag
    */
   public void setWholeNumberOnly(Boolean p_wholeNumberOnly)
   {
      setAttribute(IS_WHOLE_NUMBER_ONLY, p_wholeNumberOnly);
   }

   /**
    * Returns true if showing a number with grouping.
    * 
    * @return the useGrouping flag
    */
   public Boolean useGrouping()
   {
      return (Boolean) getAttribute(USE_GROUPING);
   }

   /**
    * Sets the grouping flag. When on, after formatting a number it looks like
    * 1,404,398
    * 
    * @param p_grouping
    *           Use grouping flag
    */
   public void setUseGrouping(Boolean p_grouping)
   {
      setAttribute(USE_GROUPING, p_grouping);
   }

   /**
    * Makes the number type as a int or double depending on the parameter
    * settings.
    * 
    * @param p_decNumber
    *           The number
    * @return A number as a Double or the Integer
    */
   private Number checkType(Number p_decNumber)
   {
      // In whole-number mode a Double is truncated toward zero, for example 3.7 gives 3 and -3.7
      // gives -3. Otherwise an Integer is widened to a Double. Other Number types, such as Long,
      // are returned unchanged.
      if (isWholeNumberOnly() != null && isWholeNumberOnly().booleanValue())
      {
         if (p_decNumber instanceof Double)
            p_decNumber = Integer.valueOf(p_decNumber.intValue());
      }
      else
      {
         if (p_decNumber instanceof Integer)
            p_decNumber = new Double(p_decNumber.doubleValue());
      }
      return p_decNumber;
   }

   /**
    * Returns the maximum number allowed to enter.
    * 
    * @return the max number
    * 
    * @see #getMinNumber()
    */
   public Number getMaxNumber()
   {
      return (Number) getAttribute(MAX_NUMBER);
   }

   /**
    * Sets the maximum number allowed to enter.
    * 
    * @param p_number
    *           The max number
    */
   public void setMaxNumber(Number p_number)
   {
      setAttribute(MAX_NUMBER, p_number);
   }

   /**
    * Returns the minimum number allowed for entering.
    * 
    * @return min number
    * 
    * @see #getMaxNumber()
    */
   public Number getMinNumber()
   {
      return (Number) getAttribute(MIN_NUMBER);
   }

   /**
    * Sets the minimum number allowed for entering.
    * 
    * @param p_number
    *           The min number.
    */
   public void setMinNumber(Number p_number)
   {
      setAttribute(MIN_NUMBER, p_number);
   }

   /**
    * Allow the number of decimal places to be defined. For example, "123.45"
    * will display "123.45" if the number of decimal places is set to 2. "123.4"
    * will display "123.40" and "123.456" will display "123.46"
    * 
    * @return The number of decimal places.
    */
   public Number getDecimalPlaces()
   {
      return (Number) getAttribute(DECIMAL_PLACES);
   }

   /**
    * Set the number of decimal places.
    * 
    * @param p_number
    *           The number of places.
    * 
    * @see #getDecimalPlaces()
    */
   public void setDecimalPlaces(Number p_number)
   {
      setAttribute(DECIMAL_PLACES, p_number);
   }

   /**
    * Validates the number against the whole number flag and the min/max range.
    * 
    * @param p_value
    *           Value of the property
    * @param p_resourceDesc
    *           A string for warnings
    * @param p_requestLocale
    *           Used for the message strings
    * @return A MessageContainer containing the messages if not correct
    */
   public MessageContainer validate(
      Object p_value,
      String p_resourceDesc,
      Locale p_requestLocale)
   {
      MessageContainer returnValue = new MessageContainer();

      // Throws ClassCastException if the value is not a Number.
      Number number = (Number) p_value;

      // A null value goes only to the mandatory check, and no other check runs.
      if (number == null)
      {
         TemplateUtils.addMandatoryError(this, returnValue, p_requestLocale, p_resourceDesc);
         return returnValue;
      }
      // A fractional value in whole-number mode returns at once, so the range is not checked as
      // well.
      if (isWholeNumberOnly() != null && isWholeNumberOnly().booleanValue() && isDecimal(number))
      {
         String argument = p_resourceDesc;
         Object[] parameter = new Object[] { argument };
         returnValue.warning(ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.presentation.validation",
            "SERV_VALIDATION_NUMBER_WHOLE_NUMBERS_ONLY",
            parameter,
            p_requestLocale));
         return returnValue;
      }
      Number minNumberObj = getMinNumber();
      Number maxNumberObj = getMaxNumber();
      // When both bounds are set, either violation gives the same "between" message showing both
      // bounds. The message arguments differ: BETWEEN takes (desc, min, max), while the one-sided
      // messages take (number, bound, desc).
      boolean displayBoth = minNumberObj != null && maxNumberObj != null;
      // Compared as doubles, and both bounds are inclusive. With min 1 and max 10, 10 passes and
      // 10.5 fails. Range problems are only warnings, and at most one is added.
      if (minNumberObj != null && (number.doubleValue() < minNumberObj.doubleValue()))
      {
         if (displayBoth)
         {
            Object[] params = new Object[] { p_resourceDesc, minNumberObj, maxNumberObj };
            returnValue.warning(ResourceBundleUtils.getFormattedString(
               "com.selmevio.pluto.presentation.validation",
               "SERV_VALIDATION_BETWEEN",
                  params,
               p_requestLocale));
         }
         else
         {
            Object[] parameter = new Object[] { number, minNumberObj, p_resourceDesc };
            returnValue.warning(ResourceBundleUtils.getFormattedString(
               "com.selmevio.pluto.presentation.validation",
               "SERV_VALIDATION_NUMBER_LESS_THAN_MIN",
                  parameter,
               p_requestLocale));
         }
      }
      else if (maxNumberObj != null && (number.doubleValue() > maxNumberObj.doubleValue()))
      {
         if (displayBoth)
         {
            Object[] params = new Object[] { p_resourceDesc, minNumberObj, maxNumberObj };
            returnValue.warning(ResourceBundleUtils.getFormattedString(
               "com.selmevio.pluto.presentation.validation",
               "SERV_VALIDATION_BETWEEN",
                  params,
               p_requestLocale));
         }
         else
         {
            Object[] parameter = new Object[] { number, getMaxNumber(), p_resourceDesc };
            returnValue.warning(ResourceBundleUtils.getFormattedString(
               "com.selmevio.pluto.presentation.validation",
               "SERV_VALIDATION_NUMBER_MORE_THAN_MAX",
                  parameter,
               p_requestLocale));
         }
      }

      return returnValue;
   }

   /**
    * Check whether the number is a decimal number.
    * 
    * @param p_number
    *           Number
    * @return Whether the number is a decimal number.
    */
   private boolean isDecimal(Number p_number)
   {
      // A value is decimal when its int and double forms differ, for example 2.5 gives 2. A Double
      // of 3e9 also counts as decimal, because intValue clamps it to Integer.MAX_VALUE. NaN counts
      // as decimal, since its intValue of 0 never equals NaN.
      double s = p_number.doubleValue();
      int i = p_number.intValue();
      return (i != s);
   }

   /**
    * Check the template settings: the min number must not be more than the max
    * number. A hidden property's value is also validated against the template.
    * 
    * @param p_value
    *           Value of the property
    * @param p_resourceDesc
    *           A string for warnings
    * @param p_requestLocale
    *           Used for the message strings
    * @return A MessageContainer with the errors found
    */
   public MessageContainer validateTemplate(Object p_value, String p_resourceDesc, Locale p_requestLocale)
   {
      MessageContainer container = new MessageContainer();
      Object[] argument = new Object[] { p_resourceDesc };

      Number min = getMinNumber();
      Number max = getMaxNumber();

      // In whole-number mode the bounds are truncated to int before comparing. Min 2.9 and max 2.1
      // both become 2, so they pass.
      if (isWholeNumberOnly() != null && isWholeNumberOnly().booleanValue())
      {
         Integer minInt = null;
         Integer maxInt = null;
         if (min != null)
         {
            minInt = Integer.valueOf(min.intValue());
         }
         if (max != null)
         {
            maxInt = Integer.valueOf(max.intValue());
         }

         if (minInt != null
            && maxInt != null
            && maxInt.compareTo(minInt) < 0)
         {
            container.error(ResourceBundleUtils.getFormattedString(
               "com.selmevio.pluto.presentation.validation",
               "SERV_VALIDATION_MIN_NUMBER_MORE_THAN_MAX",
                  argument,
               p_requestLocale));
         }
      }
      else
      {
         Double minD = null;
         Double maxD = null;
         if (min != null)
         {
            minD = new Double(min.doubleValue());
         }
         if (max != null)
         {
            maxD = new Double(max.doubleValue());
         }

         // Equal bounds are allowed. Only max strictly below min is an error.
         if (minD != null && maxD != null && maxD.compareTo(minD) < 0)
         {
            container.error(ResourceBundleUtils.getFormattedString(
               "com.selmevio.pluto.presentation.validation",
               "SERV_VALIDATION_MIN_NUMBER_MORE_THAN_MAX",
                  argument,
               p_requestLocale));
         }
      }

      // validate the value (if any) against the template only if there is no
      // error in the template yet and this property is hidden
      if (!container.containsErrors())
      {
         if (isHidden())
         {
            // validate the value Object against the template
            MessageContainer valueContainer = validate(p_value, p_resourceDesc, p_requestLocale);
            // if the value is not valid against the template, add an error,
            // and
            // add all warnings to the returned container
            if (valueContainer.containsErrors())
            {
               // The hidden-invalid error is added before the value's own messages, so it comes
               // first. Warnings alone from validate never reach this point.
               TemplateUtils.addHiddenInvalidError(container, p_requestLocale, p_resourceDesc);
               container.addAll(valueContainer);
            }
         }
      }

      return container;
   }
}
