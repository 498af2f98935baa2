package com.ibm.workplace.wcm.data;

/**
 * This utility class attempts to mitigate some of the issues involved with 
 * enums and selective re-use of values between disparate enums. See "StateType" for more information.
 */
public class StateRegistry
{
    /**
     * Get an enum from the list identifed by the passed value. This is used to handle the problem 
     * where an enum may need to interpret a value that actually is a member of another enum in the same type hierarchy.
     * 
     * @param states list of states to search, the same list that the calling enum is a member of
     * @param value value to attempt to find
     * @return the enum with the value passed
     * @throws IllegalArgumentException if no state has the passed value
     */
    public static <E extends Enum<E> & StateType<E>> E get(E[] states, int value)
    {
        // Linear scan in array order, so if two states share a value, the one listed first is
        // returned.
        for(Enum<E> state : states)
        {
            // These casts hold because E is bounded by both Enum<E> and StateType<E>.
            StateType<E> s = (StateType<E>)state;
            if(s.value() == value)
            {
                return (E)state;
            }
        }
        
        // Reached whenever nothing matches, including for an empty array, so callers never get
        // null back.
        throw new IllegalArgumentException(
                "Unknown state classification. " +
                "p_stateOrdinal: " + value + "for states" + states);
    }

    /**
     * The StateRegistry pattern attempts to mitigate some of the issues involved with 
     * enums and re-use of values inside enum unions.
     *
     * @param <E> the implementing enum type
     */
    public interface StateType<E extends StateType<E>>
    {
        /** 
         * Return the value of the enum
         * @return int value of the enum
         */
        int value();
        
        /** 
         * Return the type of the enum.
         * 
         * @return matching instance
         */
        E getType();
    }
}
