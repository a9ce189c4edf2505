/*
 * Gives every cell the same click listener as the RecyclerView attaches it, and clears it on
 * detach, so a recycled cell never keeps a stale one. The listener turns the clicked view into its
 * adapter position and forwards the click. Cells already attached when addTo runs get no listener,
 * so call it before the first layout, as both activities do in onCreate.
 */
package prirebex.gardengif.phframe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives a RecyclerView item clicks: a tap on a cell calls the listener with that cell's adapter
 * position.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One instance is shared by all cells. It reads mOnItemClickListener at click time, so a
     * listener set after the cells attach still applies.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Until setOnItemClickListener is called, taps are ignored.
            if (mOnItemClickListener != null) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view's
                // adapter position is not known.
                mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * Each call makes a new instance and adds one more attach listener to the view.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    /**
     * Returns this, so a call can follow addTo in one chain.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
