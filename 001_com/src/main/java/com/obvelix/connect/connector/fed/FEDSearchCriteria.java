/*
 * Wraps one CMBSTCriterion of a search template, caching its attribute type, names, operator code
 * and values, and writes edits back to that criterion. Operator codes and their display strings
 * are kept in two parallel arrays and translated both ways by convertOperatorToString and
 * stringToOperator; codes 10 and 15 are the only ones that take two values. setCriteria is the
 * main edit path. It parses the operator text, checks numeric values against the attribute type
 * and clears the criterion. It then writes converted values, splitting comma lists, turning * and
 * ? wildcards into % and _, and reformatting dates and times through encodeAttributeValue.
 */
package com.obvelix.connect.connector.fed;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.mm.beans.CMBSTCriterion;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class FEDSearchCriteria implements Serializable
{
  public static final Logger s_log = WCMLogger.getLogger(FEDSearchCriteria.class);

  public static final String OP_EQUAL = "=";
  public static final String OP_NOT_EQUAL = "!=";
  public static final String OP_LESS_EQUAL = "<=";
  public static final String OP_LESS = "<";
  public static final String OP_GREATER_EQUAL = ">=";
  public static final String OP_GREATER = ">";
  /**
   * The remaining operator texts come from the fed resource bundle, so stringToOperator matches
   * whatever text the bundle supplies for them.
   */
  public static final String OP_BETWEEN = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_BETWEEN");
  public static final String OP_NOT_BETWEEN = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_NOT_BETWEEN");
  public static final String OP_IN = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_IN");
  public static final String OP_NOT_IN = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_NOT_IN");
  public static final String OP_LIKE = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_LIKE");
  public static final String OP_NOT_LIKE = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_NOT_LIKE");
  public static final String OP_CONTAINS_TEXT = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_CONTAINS_TEXT");
  public static final String OP_CONTAINS_TEXT_IN_CONTENT = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_CONTAINS_TEXT_IN_CONTENT");

  //This represents an unknown search operator.
  public static final String OP_UNKNOWN = ResourceBundleUtils.getString("com.obvelix.connect.connector.fed.fed", "FRAM_OPERATOR_UNKNOWN");

  /**
   * Attribute type codes compared with getType(); checkType and encodeAttributeValue use them to
   * choose how a value is parsed.
   */
  public static final short TYPE_FLOAT = 5;
  public static final short TYPE_SHORT = 3;
  public static final short TYPE_DECIMAL = 6;
  public static final short TYPE_LONG = 4;
  public static final short TYPE_DATE = 7;
  public static final short TYPE_TIME = 8;
  public static final short TYPE_TIMESTAMP = 9;
  public static final short TYPE_DOUBLE = 10;

  /**
   * Fifteen display strings; the last, OP_UNKNOWN, pairs with code 0 at the end of s_operators.
   */
  public static final String[] s_operatorStrings =
    new String[] { OP_EQUAL,
                   OP_NOT_EQUAL,
                   OP_LESS_EQUAL,
                   OP_LESS,
                   OP_GREATER_EQUAL,
                   OP_GREATER,
                   OP_BETWEEN,
                   OP_NOT_BETWEEN,
                   OP_IN,
                   OP_NOT_IN,
                   OP_LIKE,
                   OP_NOT_LIKE,
                   OP_CONTAINS_TEXT,
                   OP_CONTAINS_TEXT_IN_CONTENT,
                   OP_UNKNOWN};

  // operator codes, in the same order as s_operatorStrings
  public static final short[] s_operators =
    new short[] { 1,
                  2,
                  14,
                  4,
                  13,
                  3,
                  10,
                  15,
                  11,
                  12,
                  5,
                  9,
                  16,
                  17,
                  0};

  /**
   * Builds an instance with every field at its Java default, including a null criterion and a null
   * value array.
   */
  protected FEDSearchCriteria(PersistencyConstructorArgument argument)
  {
  }

  /**
   * Create a search criterion.
   * @param cmbCriteria The CMBSTCriterion for this criteria.
   */
  public FEDSearchCriteria(CMBSTCriterion cmbCriteria)
  {
    m_values = null;
    m_criteria = cmbCriteria;
    m_type = m_criteria.getAttrType();
    m_name = m_criteria.getAttrName();
    // An operator of 0 means none is chosen, so the criterion's default operator is used instead;
    // m_operator must be set here because the value sizing below reads it through getOperator().
    if (m_criteria.getOperator() == 0)
    {
      m_operator = m_criteria.getDefaultOperator();
    }
    else
    {
      m_operator = m_criteria.getOperator();
    }
    m_criteriaName = m_criteria.getName();
    String[] currentValues = m_criteria.getValues();
    // With no value array, two slots are made for codes 10 and 15 and one otherwise, and only slot
    // 0 is filled from the criterion's single value, so slot 1 of a range starts null.
    if (currentValues == null)
    {
      if (requiresMultipleValue(getOperator()))
        currentValues = new String[2];
      else
        currentValues = new String[1];
      currentValues[0] = m_criteria.getValue();
    }
    else
    {
      // A stored array of the wrong size is replaced by one of the right size that keeps only the
      // first value; for example ["3","7"] under code 1 becomes ["3"], and ["3"] under code 10
      // becomes ["3", null].
      if (requiresMultipleValue(getOperator()) && currentValues.length != 2)
      {
        String[] tmpValues = new String[2];
        tmpValues[0] = currentValues[0];
        currentValues = tmpValues;
      }
      else if (!requiresMultipleValue(getOperator()) && currentValues.length != 1)
      {
        String[] tmpValues = new String[1];
        tmpValues[0] = currentValues[0];
        currentValues = tmpValues;
      }
    }
    m_values = new String[currentValues.length];
    String[] defaultValues = m_criteria.getDefaultValue();
    // Null slots take the template default at the same index when that default is non-empty;
    // otherwise they stay null, so getValue can return null.
    for (int i = 0; i < currentValues.length; i++)
    {
      if (currentValues[i] == null)
      {
        if (defaultValues != null && defaultValues[i] != null && defaultValues[i].length() > 0)
          m_values[i] = defaultValues[i];
      }
      else
        m_values[i] = currentValues[i];
    }
  }

  /**
   * Maps a numeric operator code to its display string; any code not listed, including 0, yields
   * OP_UNKNOWN.
   */
  public static String convertOperatorToString( short nOp )
  {
    String operator = null;
    switch (nOp)
    {
      case 10:
        operator = OP_BETWEEN;
        break;
      case 1:
        operator = OP_EQUAL;
        break;
      case 3:
        operator = OP_GREATER;
        break;
      case 13:
        operator = OP_GREATER_EQUAL;
        break;
      case 11:
        operator = OP_IN;
        break;
      case 4:
        operator = OP_LESS;
        break;
      case 14:
        operator = OP_LESS_EQUAL;
        break;
      case 5:
        operator = OP_LIKE;
        break;
      case 15:
        operator = OP_NOT_BETWEEN;
        break;
      case 2:
        operator = OP_NOT_EQUAL;
        break;
      case 12:
        operator = OP_NOT_IN;
        break;
      case 9:
        operator = OP_NOT_LIKE;
        break;
      case 16:
        operator = OP_CONTAINS_TEXT;
        break;
      case 17:
        operator = OP_CONTAINS_TEXT_IN_CONTENT;
        break;
      default:
        operator = OP_UNKNOWN;
        break;
    }
    return operator;
  }

  /**
   * Inverse of convertOperatorToString by exact, case-sensitive match; text that matches nothing,
   * including OP_UNKNOWN, yields 0. sOp must not be null because equals is called on it.
   */
  public static short stringToOperator( String sOp )
  {
    if (sOp.equals(OP_EQUAL))
      return (1);
    if (sOp.equals(OP_NOT_EQUAL))
      return (2);
    if (sOp.equals(OP_LESS_EQUAL))
      return (14);
    if (sOp.equals(OP_LESS))
      return (4);
    if (sOp.equals(OP_GREATER_EQUAL))
      return (13);
    if (sOp.equals(OP_GREATER))
      return (3);
    if (sOp.equals(OP_BETWEEN))
      return (10);
    if (sOp.equals(OP_NOT_BETWEEN))
      return (15);
    if (sOp.equals(OP_IN))
      return (11);
    if (sOp.equals(OP_NOT_IN))
      return (12);
    if (sOp.equals(OP_LIKE))
      return (5);
    if (sOp.equals(OP_NOT_LIKE))
      return (9);
    if (sOp.equals(OP_CONTAINS_TEXT))
      return (16);
    if (sOp.equals(OP_CONTAINS_TEXT_IN_CONTENT))
      return (17);

    return (0);
  }

  /**
   * True when the cached operator is 0, the code that convertOperatorToString shows as OP_UNKNOWN.
   */
  public boolean isOperatorUnknown()
  {
    return (getOperator() == 0);
  }

  public short getOperator()
  {
    return (m_operator);
  }

  public String getOperatorAsString()
  {
    return (convertOperatorToString(getOperator()));
  }

  /**
   * Updates both the wrapped criterion and the cached copy so that getOperator and the criterion
   * agree.
   */
  private void setOperator( short op )
  {
    m_criteria.setOperator(op);
    m_operator = op;
  }

  /**
   * Text that matches no operator sets code 0.
   */
  public void setOperatorAsString( String op )
  {
    setOperator(stringToOperator(op));
  }

  public String getName()
  {
    return (m_name);
  }

  public String getCriteriaName()
  {
    return m_criteriaName;
  }

  public String getValue()
  {
    return getValue(0);
  }

  public void setValue( String value )
  {
    setValue(0, value);
  }

  /**
   * @param i index of the value
   * @return string
   */
  public String getValue( int i )
  {
    // An index at or past the array length returns null instead of throwing; the array has one or
    // two slots depending on the operator, and a negative index still throws.
    if (m_values.length > i)
    {
      return (m_values[i]);
    }
    else
    {
      return null;
    }
  }

  /**
   * @param i index of the value
   * @param value
   */
  public void setValue( int i, String value )
  {
    // An out-of-range index is ignored; when the index is in range, the whole array, not just one
    // slot, is pushed to the criterion.
    if (m_values.length > i)
    {
      m_values[i] = value;
      m_criteria.setValues(m_values);
    }
  }

  /**
   * Always installs a two-slot array, whatever the current operator, and writes it to the
   * criterion.
   */
  public void setValues( String lower, String upper )
  {
    m_values = new String[2];
    m_values[0] = lower;
    m_values[1] = upper;
    m_criteria.setValues(m_values);
  }

  /**
   * Only validates, and the parsed number is thrown away. Parsing throws NumberFormatException for
   * a bad double, float, long or short value; for example, "70000" fails for TYPE_SHORT because it
   * exceeds the short range. Null or empty text, date, decimal, time and timestamp types, and any
   * other type code pass unchecked.
   */
  private void checkType( String value )
      throws NumberFormatException
  {
    if (value != null && value.length() > 0)
    {
      if (getType() == FEDSearchCriteria.TYPE_DATE || getType() == FEDSearchCriteria.TYPE_DECIMAL)
      {
        // Don't bother checking.
      }
      else if (getType() == FEDSearchCriteria.TYPE_DOUBLE)
      {
        Double.parseDouble(value);
      }
      else if (getType() == FEDSearchCriteria.TYPE_FLOAT)
      {
        Float.parseFloat(value);
      }
      else if (getType() == FEDSearchCriteria.TYPE_LONG)
      {
        Long.parseLong(value);
      }
      else if (getType() == FEDSearchCriteria.TYPE_SHORT)
      {
        Short.parseShort(value);
      }
      else if (getType() == FEDSearchCriteria.TYPE_TIME || getType() == FEDSearchCriteria.TYPE_TIMESTAMP)
      {
        // Don't bother checking.
      }
    }
  }

  /**
   * Set the criteria value for this criteria.
   * Upper is ignored for single value criteria.
   * All parameters are strings which are converted to the actual type
   * if possible.
   * @param upper Upper value for this criteria.
   * @param lower Lower value for this criteria.
   * @param oper Operator value for this criteria.
   * @param locale Locale to use while coverting string to type.
   * @throws NumberFormatException If the string cannot be correctly
   * converted to the type required.
   */
  public void setCriteria( String lower, String upper, String oper, Locale locale )
      throws NumberFormatException
  {
    // Collects the values to write to the criterion; 3 is only the vector's starting capacity.
    Vector vc = new Vector(3);
    short operator = stringToOperator(oper);
    // The cached operator is set before validation, so if checkType throws below, m_operator holds
    // the new code while m_values and the criterion keep their old contents.
    m_operator = operator;
    // m_values keeps the raw text; only the copies written to the criterion are tokenized and
    // converted.
    if (requiresMultipleValue(operator))
    {
      checkType(lower);
      checkType(upper);
      String[] tmp = new String[2];
      tmp[0] = lower;
      tmp[1] = upper;
      m_values = tmp;
    }
    else
    {
      checkType(lower);
      String[] tmp = new String[1];
      tmp[0] = lower;
      m_values = tmp;
    }

    // After this call, the early returns below write nothing further to the criterion.
    m_criteria.clearSearchData();
    if (lower != null && lower.length() > 0)
    {
      // Take the value and tokenize on , and set the elements of criteria.
      switch (operator)
      {
        // Codes not listed below, such as 0, return with nothing written to the criterion
        // after the clear.
        default:
          return;
        case 10:
        case 15:
        {
          // Both bounds go through encodeAttributeValue; a null upper bound is stored as null
          // rather than encoded.
          String lowerConverted = encodeAttributeValue(lower, getType(), locale);
          String upperConverted = upper == null ? null : encodeAttributeValue(upper, getType(), locale);
          vc.addElement(lowerConverted);
          vc.addElement(upperConverted);
          break;
        }
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        {
          // The lower text is split on commas and each trimmed token becomes one value; for
          // example, "ab*, c?d ,null" gives "ab%", "c_d" and "NULL".
          StringTokenizer st = new StringTokenizer(lower, ",");
          while (st.hasMoreElements())
          {
            String nextVal = ((String) st.nextElement()).trim();
            // Wildcard conversion and NULL normalisation are exclusive, so a token containing * or
            // ? is never checked against NULL.
            if (nextVal.indexOf('*') != -1 || nextVal.indexOf('?') != -1)
            {
              nextVal = nextVal.replace('*', '%');
              nextVal = nextVal.replace('?', '_');
            }
            else if (nextVal.equalsIgnoreCase("NULL"))
            {
              nextVal = "NULL";
            }
            String convertedVal = encodeAttributeValue(nextVal, getType(), locale);
            vc.addElement(convertedVal);
          }
          break;
        }
        case 16:
        case 17:
          // Don't allow * or ? as the value when using contains text.
          if ((lower.indexOf('*') == 0 && lower.length() == 1) || (lower.indexOf('?') == 0 && lower.length() == 1))
          {
            return;
          }
          // For the contains-text codes, the whole lower text is encoded as one value without
          // comma splitting, and upper is not used.
          lower = encodeAttributeValue(lower, getType(), locale);
          vc.addElement(lower);
          break;
      }
      // The operator reaches the criterion only here, after the values are built, so every branch
      // that returned early leaves the criterion without the new operator.
      String[] v = new String[vc.size()];
      vc.copyInto(v);
      vc.clear();
      m_criteria.setOperator(operator);
      m_criteria.setValues(v);
    }
    else
    {
      vc.addElement(null);
      vc.copyInto(new String[vc.size()]);
      vc.clear();
      // With null or empty lower text, the criterion's operator is reset to 0, while m_operator
      // keeps the parsed code and m_values keeps that entry.
      m_criteria.setOperator((short) 0);
    }
  }

  /**
   * @return short
   */
  public short getType()
  {
    return (m_type);
  }

  /**
   * @return short[]
   */
  public short[] getValidOperators()
  {
    // Delegates to the wrapped criterion, so that criterion must be present.
    return (m_criteria.getValidOperators());
  }

  /*
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Renders name, operator text and first value separated by spaces, with an empty string for a
    // null value, or an empty string overall when the criterion name is null; for example, name
    // Price, code 1 and value 5 give "Price = 5".
    String criteria = getCriteriaName() == null ? "" : (getCriteriaName() + " " + getOperatorAsString() + " " + (getValue() == null ? "" : getValue()));
    // Special case since we have lower and upper
    if (getOperator() == 10 || getOperator() == 15)
    {
      // For codes 10 and 15 the second value is appended even when the name is null, and a null
      // upper value prints as "null".
      criteria += ", " + getValue(1);
    }
    return criteria;
  }

  /**
   * @return Number of search operators
   */
  public static int countSearchOperators()
  {
    // Counts s_operators, which has 15 entries including code 0; use it with getOperator(int) to
    // walk every listed code.
    return (s_operators.length);
  }

  /**
   * @return Valid search operator
   */
  public static short getOperator( int nIndex )
  {
    return (s_operators[nIndex]);
  }

  /**
   * @return True if more than one value is required for criteria.
   */
  public static boolean requiresMultipleValue( short nOp )
  {
    // Only the between and not-between codes take a lower and an upper value; every other code,
    // including unknown ones, takes one.
    if (nOp == 10 || nOp == 15)
    {
      return (true);
    }
    return (false);
  }

  /**
   * Encodes the attribute values.
   * @param attr
   * @param attributeType
   * @return Encoded attribute values
   */
  public static String encodeAttributeValue( String attr, short attributeType, Locale locale )
  {
    // Types other than date and time are returned unchanged.
    String result = attr;

    // If it is a date type
    if (attributeType == TYPE_DATE)
    {
      try
      {
        // Dates are parsed leniently in the locale's short date style and rewritten in the
        // java.sql.Date form yyyy-mm-dd, so the stored text does not depend on the locale.
        DateFormat dFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        dFormat.setLenient(true);
        Date tempDate = dFormat.parse(attr);
        java.sql.Date sqlDate = new java.sql.Date(tempDate.getTime());
        result = sqlDate.toString();
      }
      catch (ParseException pe)
      {
        // If it fails to format the date, use the old one.
        return (attr);
      }
    }
    else if (attributeType == TYPE_TIME)
    {
      try
      {
        // Times are parsed leniently in the locale's medium time style and printed by
        // java.sql.Time as hh:mm:ss, giving hh.mm.ss after the replace below.
        DateFormat tFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
        tFormat.setLenient(true);
        Date tempTime = tFormat.parse(attr);
        Time sqlTime = new Time(tempTime.getTime());
        result = sqlTime.toString();
        // change : to . for time
        result = result.replace(':', '.');
      }
      catch (ParseException pe)
      {
        // If it fails to format the time, use the old one.
        return (attr);
      }
    }
    return (result);
  }

  /**
   * Transient, so it is not serialized with the other fields; the setters write their changes back
   * through it.
   */
  private transient CMBSTCriterion m_criteria;
  private short m_operator;
  private String m_name;
  private String m_criteriaName;
  /**
   * One slot normally and two for codes 10 and 15 after the constructor or setCriteria; setValues
   * always makes two.
   */
  private String[] m_values;
  private short m_type;
}
