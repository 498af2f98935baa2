/*
 * Checks how the two item-status flags passed to forItemStatus map to an AffectedSyndicators
 * value, which syndication modes each value covers, and how two values compare through affects and
 * affectsMore.
 */
package com.ibm.workplace.wcm.services.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;

import java.util.Arrays;

import org.junit.Test;

public class AffectedSyndicatorsTest
{
    @Test
    public void itemStatusSelectsTheSyndicatorsItAffects()
    {
        assertEquals(AffectedSyndicators.EVERYTHING, AffectedSyndicators.forItemStatus(true, true));
        assertEquals(AffectedSyndicators.PROJECTS_AND_ALL, AffectedSyndicators.forItemStatus(false, true));
        assertEquals(AffectedSyndicators.ALL_ONLY, AffectedSyndicators.forItemStatus(false, false));

        // The list comparison fixes the order of the modes as well as which modes are present.
        assertEquals(Arrays.asList(SyndicationMode.ALL, SyndicationMode.LIVE_AND_PROJECTS, SyndicationMode.LIVE),
            AffectedSyndicators.EVERYTHING.getAffectedModes());
        assertFalse(AffectedSyndicators.PROJECTS_AND_ALL.affects(SyndicationMode.LIVE));
        assertTrue(AffectedSyndicators.EVERYTHING.affectsMore(AffectedSyndicators.ALL_ONLY));
        // A value does not affect more than itself, so the comparison is strict.
        assertFalse(AffectedSyndicators.ALL_ONLY.affectsMore(AffectedSyndicators.ALL_ONLY));
    }
}
