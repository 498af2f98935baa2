package com.ibm.workplace.wcm.util.asserts;

import java.util.Collection;

/**
 * Methods for asserting that conditions are correct. Each of these methods is
 * usable only while -enableassertions (-ea) is used by a java runtime which means
 * that these methods will only be of affect during development and testing.
 * <p>
 * If a condition is too hard to assert then it is too hard to code with.
 *  
 */
public final class Assert {

    /**
     * the assertion will fail when value is not true.
     */
    public static void TRUE(boolean value) {
        // Without -ea the assert expression is skipped, but the caller has still evaluated the
        // argument.
        assert (value) : "(TRUE) Assertion failed: Expression evaluates to false.";
    }

    /**
     * the assertion will fail when value is not false.
     */
    public static void FALSE(boolean value) {
        assert (!value) : "(FALSE) Assertion failed: Expression evaluates to true.";
    }

    /**
     * the assertion will fail when value is null.
     */
    public static void NOT_NULL(Object value) {
        assert (value != null) : "(NOT_NULL) Assertion failed: Object is null.";
    }

    /**
     * the assertion will fail when value is null or zero-length.
     */
    public static void NOT_EMPTY(String value) {
        // Checked first so a null reports NOT_NULL instead of a NullPointerException from
        // length(); with assertions off, neither check runs.
        Assert.NOT_NULL(value);
        assert (value.length() > 0) : "(NOT_EMPTY) Assertion failed: String is empty.";
    }

    /**
     * the assertion will fail when value is null or zero-length.
     */
    public static void NOT_EMPTY(Object[] value) {
        Assert.NOT_NULL(value);
        assert (value.length > 0) : "(NOT_EMPTY) Assertion failed: Array is empty.";
    }

    /**
     * the assertion will fail when value is null or zero-length.
     */
    public static void NOT_EMPTY(Collection<?> value) {
        Assert.NOT_NULL(value);
        assert (value.size() > 0) : "(NOT_EMPTY) Assertion failed: Collection is empty.";
    }

    /**
     * the assertion will fail when value is not greater than limit.
     */
    public static void GREATER_THAN(long value, long limit) {
        // The message is built only when the assertion fails; int arguments widen to long.
        assert (value > limit) : "(GREATER_THAN) Assertion failed: Value \"" + value + "\" is less than or equal to \"" + limit + "\".";
    }

    /**
     * the assertion will fail when value is not greater than, or equal to, limit.
     */
    public static void GREATER_OR_EQUAL(long value, long limit) {
        assert (value >= limit) : "(GREATER_OR_EQUAL) Assertion failed: Value \"" + value + "\" is less than \"" + limit + "\".";
    }

    /**
     * the assertion will fail when value is not less than limit.
     */
    public static void LESS_THAN(long value, long limit) {
        assert (value < limit) : "(LESS_THAN) Assertion failed: Value \"" + value + "\" is greater than or equal to \"" + limit + "\".";
    }

    /**
     * the assertion will fail when value is not less than, or equal to, limit.
     */
    public static void LESS_OR_EQUAL(long value, long limit) {
        assert (value <= limit) : "(LESS_OR_EQUAL) Assertion failed: Value \"" + value + "\" is greater than \"" + limit + "\".";
    }

    /**
     * the assertion will fail when value is not within the given bounds.
     */
    public static void BOUNDS(long value, long lower, long upper) {
        // Inclusive at both ends: BOUNDS(5, 5, 10) passes and BOUNDS(11, 5, 10) fails the second
        // check. If lower > upper, every value fails one of them.
        assert (value >= lower) : "(BOUNDS) Assertion failed: Value \"" + value + "\" is less than \"" + lower + "\".";
        assert (value <= upper) : "(BOUNDS) Assertion failed: Value \"" + value + "\" is greater than \"" + upper + "\".";
    }

    /**
     * Passes when from equals or extends or implements to; ASSIGNABLE(ArrayList.class, List.class)
     * passes, the reverse fails.
     */
    public static void ASSIGNABLE(Class<?> from, Class<?> to) {
        Assert.NOT_NULL(from);
        Assert.NOT_NULL(to);
        assert (to.isAssignableFrom(from)) : "(ASSIGNABLE) Assertion failed: Class \"" + from + "\" is not assignable to \"" + to + "\".";
    }

    public static void ASSIGNABLE(Collection<?> from, Class<?> to) {
        Assert.NOT_NULL(from);
        Assert.NOT_NULL(to);
        // An empty collection passes; a null element throws NullPointerException at getClass()
        // when assertions are on.
        for (Object o : from) {
            assert (to.isAssignableFrom(o.getClass())) : "(ASSIGNABLE) Assertion failed: Object class \"" + o.getClass() + "\" is not assignable to \"" + to + "\".";
        }
    }


}
