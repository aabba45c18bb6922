package com.ralsarix.emishield;

/**
 * Row taps reported by the list adapters, by adapter position.
 */
public interface RecyclerViewOnClick {

    /**
     * position is the adapter position of the tapped row.
     */
    void onItemClick(int position);

    /**
     * Called for a long press on that row.
     */
    void onItemLongClick(int position);
}
