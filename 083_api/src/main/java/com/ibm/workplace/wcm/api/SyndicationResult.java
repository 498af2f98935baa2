/*
 * Declares the counts a syndication update reports: items created, updated, moved and removed,
 * with attempts, failures and items needing no update.
 */
package com.ibm.workplace.wcm.api;

/**
 * The result of a syndication update.
 */
public interface SyndicationResult
{
    public int getItemUpdatesFailed();

    public int getItemsAlreadyRemoved();

    public int getItemsAlreadyMoved();

    public int getItemsCreated();

    public int getItemsFailedToRemove();

    public int getItemsFailedToMove();

    public int getItemsNotRequiringUpdates();

    public int getItemsRemoved();

    public int getItemsMoved();

    public int getItemsUpdated();

    /**
     * The total getters sit beside the per-item counts. This interface states no rule relating
     * them, so don't assume the per-item counts add up to any total.
     */
    public int getTotalRemovesAttempted();

    public int getTotalMovesAttempted();

    public int getTotalUpdatesAttempted();

    public int getTotalUpdatesFailed();

    public int getTotalUpdatesSent();

    public int getTotalUpdatesSucceeded();
}
