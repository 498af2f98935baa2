/*
 * Accumulates the counters of a member fixer run and the set of items still waiting to be saved.
 * The service calls the increment methods as it scans items, reads the live dirty set to decide
 * what to save, and removes an entry once it has handled it. Results built separately can be
 * folded into one with add, which sums every counter and joins the dirty sets. The counters
 * survive serialization but the dirty set does not, so a deserialized instance reports totals with
 * no pending items.
 */
package com.ibm.workplace.wcm.services.memberfixer;

import com.selmevio.identity.Identity;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class captures the results of the member fixer. These results may be
 * used for logging, testing and messaging the outcome of the member fixer
 * service.
 */
public class MemberFixerResults implements Serializable
{
    /**
     * Shared by all instances; only add logs through it, at FINER.
     */
    private static Logger s_log = WCMLogger.getLogger(MemberFixerResults.class);
    
    private static final long serialVersionUID = 1L;
    /**
     * All counters start at zero and move by one per increment call. Only add can raise them by
     * more than one, and only decrementMemberReferencesRemoved can lower one.
     */
    private long m_itemsProcessed = 0;
    private long m_itemsSaved = 0;
    private long m_memberReferencesRemoved = 0;
    private long m_memberReferencesUpdated = 0;
    private long m_localizedDNsUpdated = 0;
    private long m_nonExistMemberReferencesThatHaveAlternateDNs = 0;
    private long m_nonExistMemberReferencesThatHaveNoAlternateDNs = 0;
    private long m_numberOfDNsWrongCase = 0;
    private long m_memberReferencesWithMismatchedExtIds = 0;
    private long m_memberReferencesNotInRealm = 0;
    private long m_errors = 0;
    private long m_unremovedCreators = 0;  
    
    /**
     * Because the field is transient it is not serialized, and a deserialized instance starts with
     * an empty set created in readObject, since field initializers do not run during deserialization.
     */
    private transient Set<Identity> m_dirtyItems = new HashSet<Identity>();
    
    /**
     * The argument is ignored. Field initializers run for every constructor, so this instance
     * starts like one from the no-argument constructor: zero counters and an empty dirty set.
     */
    public MemberFixerResults(PersistencyConstructorArgument pca)
    {
        // Persistence constructor; intentionally does nothing
    }
    
    public MemberFixerResults()
    {
    	// This default constructor doesn't need to do anything
    }

    public long getItemsProcessed()
    {
        return m_itemsProcessed;
    }
    
    public void incrementItemsProcessed()
    {
        m_itemsProcessed++;
    }
    
    public long getItemsSaved()
    {
        return m_itemsSaved;
    }
    
    public void incrementItemsSaved()
    {
        m_itemsSaved++;
    }
    
    public long getMemberReferencesRemoved()
    {
        return m_memberReferencesRemoved;
    }
 
    /**
     * Nothing stops this count going below zero if it is called more often than the increment. add
     * then carries the negative value into the totals.
     */
    public void decrementMemberReferencesRemoved()
    {
        m_memberReferencesRemoved--;
    }
    
    public void incrementMemberReferencesRemoved()
    {
        m_memberReferencesRemoved++;
    }
    
    public long getMemberReferencesUpdated()
    {
        return m_memberReferencesUpdated;
    }
    
    public void incrementMemberReferencesUpdated()
    {
        m_memberReferencesUpdated++;
    }
    
    public long getLocalizedDNsUpdated()
    {
        return m_localizedDNsUpdated;
    }
    
    public void incrementLocalizedDNsUpdated()
    {
        m_localizedDNsUpdated++;
    }
  
    public long getNonExistMemberReferencesThatHaveAlternateDNs()
    {
        return m_nonExistMemberReferencesThatHaveAlternateDNs;
    }
    
    public void incrementNonExistMemberReferencesThatHaveAlternateDNs()
    {
        m_nonExistMemberReferencesThatHaveAlternateDNs++;
    }
    
    public long getNonExistMemberReferencesThatHaveNoAlternateDNs()
    {
        return m_nonExistMemberReferencesThatHaveNoAlternateDNs;
    }
    
    public void incrementNonExistMemberReferencesThatHaveNoAlternateDNs()
    {
        m_nonExistMemberReferencesThatHaveNoAlternateDNs++;
    }

    public long getMemberReferencesWithMismatchedExtIds()
    {
        return m_memberReferencesWithMismatchedExtIds;
    }
    
    public void incrementMemberReferencesWithMismatchedExtIds()
    {
        m_memberReferencesWithMismatchedExtIds++;
    }
    
    public long getMemberReferencesNotInRealm()
    {
        return m_memberReferencesNotInRealm;
    }
    
    public void incrementMemberReferencesNotInRealm()
    {
        m_memberReferencesNotInRealm++;
    }

    public long getErrors()
    {
        return m_errors;
    }
   
    public void incrementErrors()
    {
        m_errors++;
    }

    public long getUnremovedCreators()
    {
        return m_unremovedCreators;
    }
    
    public void incrementUnremovedCreators()
    {
        m_unremovedCreators++;
    }

    public long getNumberOfDNsWrongCase()
    {
        return m_numberOfDNsWrongCase;
    }
    
    public void incrementNumberOfDNsWrongCase()
    {
        m_numberOfDNsWrongCase++;
    }
    
    /**
     * Adds each counter of every argument into this instance and returns this, so calls can be
     * chained. The arguments themselves are not changed. An empty argument list leaves everything
     * as it was. A null element throws NullPointerException after the earlier elements have
     * already been added. Example: itemsProcessed of 3 here, plus arguments with 2 and 5, gives
     * 10.
     */
    public MemberFixerResults add(MemberFixerResults... subTasksResults)
    {
        // Tested once and reused for the exit log. Building the entry message calls toString on
        // every argument, which prints each dirty set in full.
        boolean isFiner = s_log.isLoggable(Level.FINER);
        // don't do any string building unless we know it will be consumed
        if (isFiner)
        {
            s_log.entering("MemberFixerResults", "add", new Object[]{Arrays.toString(subTasksResults)});
        }
        // Counters are summed field by field, but dirty items are unioned. An identity that is
        // dirty in several arguments appears once, so the merged set can be smaller than the sum
        // of the sizes.
        for (MemberFixerResults memberFixerResults : subTasksResults)
        {
            m_errors += memberFixerResults.getErrors();
            m_itemsProcessed += memberFixerResults.getItemsProcessed();
            m_itemsSaved += memberFixerResults.getItemsSaved();
            m_localizedDNsUpdated += memberFixerResults.getLocalizedDNsUpdated();
            m_memberReferencesNotInRealm += memberFixerResults.getMemberReferencesNotInRealm();
            m_memberReferencesRemoved += memberFixerResults.getMemberReferencesRemoved();
            m_memberReferencesUpdated += memberFixerResults.getMemberReferencesUpdated();
            m_memberReferencesWithMismatchedExtIds += memberFixerResults.getMemberReferencesWithMismatchedExtIds();
            m_nonExistMemberReferencesThatHaveAlternateDNs += memberFixerResults.getNonExistMemberReferencesThatHaveAlternateDNs();
            m_nonExistMemberReferencesThatHaveNoAlternateDNs += memberFixerResults.getNonExistMemberReferencesThatHaveNoAlternateDNs();
            m_numberOfDNsWrongCase += memberFixerResults.getNumberOfDNsWrongCase();
            m_unremovedCreators += memberFixerResults.getUnremovedCreators();
            
            // we accumulate the dirty items in a set
            
            m_dirtyItems.addAll(memberFixerResults.dirtyItems());
        }

        if (isFiner)
        {
            s_log.exiting("MemberFixerResults", "add", this);
        }
        
        return this;
    }

    /**
     * Returns the live set, not a copy. The service removes entries through it after saving and
     * add writes into it, so a change made through any caller is seen by every later reader of
     * this instance.
     */
    public Collection<Identity> dirtyItems()
    {
        return m_dirtyItems;
    }

    /**
     * Java serialization calls this private hook. defaultReadObject must come first to read the
     * counters from the stream. Then the transient set, left null by deserialization, is replaced
     * so that dirtyItems and add keep working.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        m_dirtyItems = new HashSet<Identity>();
    }
    
    @Override
    public String toString()
    {
        // Produces text such as "MemberFixerResults: m_errors[0] m_itemsProcessed[2] ...
        // m_dirtyItems[[]]". The set part uses HashSet formatting, so the order of its entries is
        // not fixed.
        StringBuilder buffer = new StringBuilder();
        buffer.append("MemberFixerResults: ");
        buffer.append("m_errors[").append(m_errors);
        buffer.append("] m_itemsProcessed[").append(m_itemsProcessed);
        buffer.append("] m_itemsSaved[").append(m_itemsSaved);
        buffer.append("] m_localizedDNsUpdated[").append(m_localizedDNsUpdated);
        buffer.append("] m_memberReferencesNotInRealm[").append(m_memberReferencesNotInRealm);
        buffer.append("] m_memberReferencesRemoved[").append(m_memberReferencesRemoved);
        buffer.append("] m_memberReferencesUpdated[").append(m_memberReferencesUpdated);
        buffer.append("] m_memberReferencesWithMismatchedExtIds[").append(m_memberReferencesWithMismatchedExtIds);
        buffer.append("] m_nonExistMemberReferencesThatHaveAlternateDNs[").append(m_nonExistMemberReferencesThatHaveAlternateDNs);
        buffer.append("] m_nonExistMemberReferencesThatHaveNoAlternateDNs[").append(m_nonExistMemberReferencesThatHaveNoAlternateDNs);
        buffer.append("] m_numberOfDNsWrongCase[").append(m_numberOfDNsWrongCase);
        buffer.append("] m_unremovedCreators[").append(m_unremovedCreators);
        buffer.append("] m_dirtyItems[").append(m_dirtyItems);
        buffer.append("]");
        
        return buffer.toString();
    }
}
