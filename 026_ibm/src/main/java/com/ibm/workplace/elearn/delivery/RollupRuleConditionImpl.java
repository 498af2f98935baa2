package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.RollupRuleConditionBean;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRuleCondition;

/***********************************************************
 * This class implements the rollup rule condition where 
 * rollup rules are defined.
 *           
 */

public final class RollupRuleConditionImpl
    implements RollupRuleCondition
    {
    
    private int     mOperator = 0;
    private int     mType = 0;
        
    /***********************************************************
     * Creates an rollup rule condition object to forming a 
     * rollup rule. The underlying model is responsible for 
     * the rule meta-data coming from the database backend.  
     * The model is responsible for validating the values.
     *
     * @param condition The LMMModelBean that contains the rollup rule condition 
     *			  data necessary for delivery.
     */

    public RollupRuleConditionImpl( RollupRuleConditionBean condition )
        {
        // A null bean leaves operator 0 and type 0, which toString shows as "Undefined (0)".
        if ( condition != null )
            {
            // A true operator flag is stored as 1, which toString prints as a leading "!".
            if ( condition.getOperator() )
                {
                mOperator = 1;
                }
            mType = condition.getCondition();
            }
        }
    
    /***********************************************************
     * Typically used in an algorithm to determine which value 
     * is used in the boolean algebra.
     *
     * @return The value 0 if Not false, 1 if Not true.
     */
 
    public int getOperator()
        {
        return mOperator;
        }
        
    /***********************************************************
     * For algorithms to use to determine which condition it is.
     *
     * @return The type of this rollup rule condition.
     */
    
    public int getType()
        {
        return mType;
        }
        
    /***********************************************************
     * Used for debugging purposes.
     *
     * @return The string representation.
     */
 
    public String toString()
        {
        // Types not listed in the switch keep this text with their number. Example: operator 1 and
        // type 4 give the interface name followed by ": !(Completed)".
        String str = "Undefined (" + mType + ")";
        switch ( mType )
            {
            case 6:
                str = "Attempted";
                break;
            case 7:
                str = "Attempt Limit Exceeded";
                break;
            case 4:
                str = "Completed";
                break;
            case 10:
                str = "Never";
                break;
            case 3:
                str = "Objective Measure Known";
                break;
            case 2:
                str = "Objective Status Known";
                break;
            case 9:
                str = "Outside Available Time Range";
                break;
            case 5:
                str = "Progress Known";
                break;
            case 1:
                str = "Satisfied";
                break;
            case 8:
                str = "Time Limit Exceeded";
                break;
            }
        StringBuffer buf = new StringBuffer();
        buf.append( RollupRuleCondition.class.getName() );
        buf.append( ": " );
        buf.append( (mOperator == 0) ? "" : "!" );
        buf.append( "(" );
        buf.append( str );
        buf.append( ")" );
        return buf.toString();
        }
    
    }
