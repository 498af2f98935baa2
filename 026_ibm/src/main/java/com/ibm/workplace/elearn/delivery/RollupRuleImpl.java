package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.RollupRuleBean;
import com.ibm.workplace.elearn.model.RollupRuleConditionBean;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRule;
import com.ibm.workplace.elearn.sequencing.rolluprules.RollupRuleCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***********************************************************
 * This class implements the rollup rule where rollup rules 
 * are defined for an activity.
 *           
 */

public final class RollupRuleImpl
    implements RollupRule
    {
        
    /**
     * Stays null when the bean has no condition list; getConditions then returns null.
     */
    private List		    mConditions = null;
    private int		    mAction = 0;
    /**
     * With a null bean the rule keeps action 0, set type 0, this AND combination and null
     * conditions.
     */
    private int		    mConditionCombination = 1;
    private int		    mChildActivitySetType = 0;
    private int		    mMinimumCount = 0;
    private double                  mMinimumPercent = 0;
    
    /***********************************************************
     * Creates an rollup rule to process a rollup operation.  
     * The underlying model is responsible for the rule 
     * meta-data coming from the database backend.  The model 
     * is responsible for validating the values.
     *
     * @param rule The LMMModelBean that contains the rollup rule 
     *		   data necessary for delivery.
     */

    public RollupRuleImpl( RollupRuleBean rule )
        {
        if ( rule != null )
            {
            mAction = rule.getRollupAction();
            mConditionCombination = rule.getConditionCombination();
            if ( mConditionCombination == 0 )
                {
                // an unset combination is treated as OR
                mConditionCombination = 2;
                }
            List conditions = rule.getConditions();
            if ( conditions != null )
                {
                // Each bean is wrapped in the same order, so index 0 still holds the first
                // condition.
                mConditions = new ArrayList( conditions.size() );
                Iterator itr = conditions.iterator();
                while ( itr.hasNext() )
                    {
                    RollupRuleConditionBean item = (RollupRuleConditionBean) itr.next();
                    mConditions.add( new RollupRuleConditionImpl( item ) );
                    }
                }
            mChildActivitySetType = rule.getChildActivitySet();
            Integer minimumCount = rule.getMinimumCount();
            // A missing minimum count or minimum percent leaves 0.
            if ( minimumCount != null )
                {
                mMinimumCount = minimumCount.intValue();
                }
            Double minimumPercent = rule.getMinimumPercent();
            if ( minimumPercent != null )
                {
                mMinimumPercent = minimumPercent.doubleValue();
                }
            }
        }
 
    /***********************************************************
     * For algorithms to use to determine which action needs 
     * to occur.
     *
     * @return The type of this rollup rule action.
     */
   
    public int getAction()
        {
        return mAction;
        }
    
    /***********************************************************
     * For algorithms to use to determine what type of 
     * activity set to process.   
     *
     * @return The type of this rollup rule child activity set 
     *	       type.
     */
    
    public int getChildActivitySetType()
        {
        return mChildActivitySetType;
        }
    
    /***********************************************************
     * Typically used in an algorithm to determine which value 
     * is used in the boolean algebra.
     *
     * @return The value 1 if AND, 2 if OR.
     */
 
    public int getConditionCombination()
        {
        return mConditionCombination;
        }
        
    /***********************************************************
     * For algorithms to follow.
     *
     * @return A collection of rollup rule conditions where index zero,
     * held the first rollup rule condition in the collection of rules.
     */
 
    public List getConditions()
        {
        // Returns the held list itself, not a copy, so changes made by callers show up in this
        // rule.
        return mConditions;
        }
        
    /***********************************************************
     * For algorithms to follow.
     *
     * @return A non-zero value otherwise a zero value.
     */
 
    public int getMinimumCount()
        {
        return mMinimumCount;
        }
    
    /***********************************************************
     * For algorithms to follow.
     *
     * @return A non-zero value otherwise a zero value.
     */
 
    public double getMinimumPercent()
        {
        return mMinimumPercent;
        }
        
    /***********************************************************
     * Used for debugging purposes.
     *
     * @return The string representation.
     */

    public String toString()
        {
        StringBuffer buff = new StringBuffer( 128 );
        buff.append( RollupRule.class.getName() );       
        // Type 4 shows the minimum count and type 5 the minimum percent; unlisted types show their
        // number. Example: type 4, count 2 and action 1 give "Child Activity Set Type: At Least 2,
        // Action: Satisfied".
        String subsetType = "Undefined (" + mChildActivitySetType + ")";
        switch ( mChildActivitySetType )
            {
            case 1:
                subsetType = "All";
                break;
            case 2:
                subsetType = "Any";
                break;
            case 4:
                subsetType = "At Least " + mMinimumCount;
                break;
            case 5:
                subsetType = "At Least " + mMinimumPercent;
                break;
            case 3:
                subsetType = "None";
                break;
            }
        String action = "Undefined (" + mAction + ")";
        switch ( mAction )
            {
            case 2:
                action = "Completed";
                break;
            case 3:
                action = "Incomplete";
                break;
            case 4:
                action = "Not Satisfied";
                break;
            case 1:
                action = "Satisfied";
                break;
            }
        String combination;
        // Any combination value other than 1 prints as "||".
        if ( mConditionCombination == 1 )
            {
            combination = "&";
            }
        else
            {
            combination = "||";
            }
        String eol = System.getProperty( "line.separator" );
        buff.append( " Child Activity Set Type: " + subsetType + ", Action: " + action );
        if ( mConditions != null && mConditions.size() > 0 )
            {
            buff.append( ", Conditions:" ).append( eol );
            Iterator itr = mConditions.iterator();
            while ( itr.hasNext() )
                {
                RollupRuleCondition condition = (RollupRuleCondition) itr.next();
                buff.append( "\t" ).append( condition );
                // Each condition goes on its own tab-indented line, with the combination operator
                // at the end of every line but the last.
                if ( itr.hasNext() )
                    {
                    buff.append( " " ).append( combination ).append( eol );
                    }
                }
            }
        return buff.toString();
        }
    
    }
