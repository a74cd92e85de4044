package androidx.recyclerview.widget;

/**
 * Custom version of {@link ItemTouchHelper} which allows to wipe an item programmatically
 */
public class CancelableItemTouchHelper extends ItemTouchHelper{

    /**
     * The callback decides swipe directions and receives clearView when a toggle animation ends.
     */
    public CancelableItemTouchHelper(Callback callback) {
        super(callback);
    }

    /**
     * Ends a toggle animation which swipes the item view away
     * @param position the position in the adapter where the item is located
     */
    public void endToggleAnimation(int position){
        // This class sits in ItemTouchHelper's package so it can reach the package-level fields
        // and endRecoverAnimation used here.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        endRecoverAnimation(viewHolder, true);
        mCallback.clearView(mRecyclerView, viewHolder);
        // Drops the view from pending cleanup so the helper does not clean it up again later.
        if(mPendingCleanup.contains(viewHolder.itemView)){
            mPendingCleanup.remove(viewHolder.itemView);
        }
    }
}
