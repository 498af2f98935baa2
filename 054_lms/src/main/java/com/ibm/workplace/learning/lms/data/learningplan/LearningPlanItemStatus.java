/*
 * Status values for a learning plan item, built as a fixed set of shared instances. Each instance
 * registers itself in a static map under its string value, and fromValue and fromString look
 * instances up by that string.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

public class LearningPlanItemStatus {
  private String _value_;
  /**
   * Must be declared before the constants below, because static fields initialize in textual order
   * and each constant's constructor writes into this map.
   */
  private static java.util.HashMap _table_ = new java.util.HashMap();

  public LearningPlanItemStatus(String value) {
    _value_ = value;
    // A later instance with the same value replaces the earlier map entry.
    _table_.put(_value_,this);
  }

  public static final String _STATUS_NOT_IN_PLAN = "STATUS_NOT_IN_PLAN";
  public static final String _STATUS_IN_PLAN = "STATUS_IN_PLAN";
  public static final String _STATUS_REMOVE_FROM_PLAN = "STATUS_REMOVE_FROM_PLAN";

  public static final LearningPlanItemStatus STATUS_NOT_IN_PLAN = new LearningPlanItemStatus(_STATUS_NOT_IN_PLAN);
  public static final LearningPlanItemStatus STATUS_IN_PLAN = new LearningPlanItemStatus(_STATUS_IN_PLAN);
  public static final LearningPlanItemStatus STATUS_REMOVE_FROM_PLAN = new LearningPlanItemStatus(_STATUS_REMOVE_FROM_PLAN);

  public String getValue() { return _value_;}

  public static LearningPlanItemStatus fromValue(String value)
        throws IllegalStateException {
        LearningPlanItemStatus enum1 = (LearningPlanItemStatus)_table_.get(value);
        // An unknown or null value finds no entry and throws.
        if (enum1==null) throw new IllegalStateException();
        return enum1;
    }

    public static LearningPlanItemStatus fromString(String value)
          throws IllegalStateException {
          return  fromValue(value);
    }
  /**
   * Equality is identity, so compare the shared instances returned by fromValue.
   */
  public boolean equals(Object obj) {return (obj == this);}
  public int hashCode() { return toString().hashCode();}
  public String toString() { return _value_;}
}
