/*
 * Puts one shared click listener on each row the RecyclerView attaches, and reports the tapped
 * row's adapter position to whatever listener was set. A tap that comes before any listener is set
 * is dropped.
 */
package com.open.whatsappchatstyle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the rows of a RecyclerView with the row's adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                // being removed, and that value is passed on unchecked.
                onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The listener is set on each attach so recycled rows get it too. This replaces
                // any click listener already on the row's view.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Each call registers a new attach listener, so calling it twice on one RecyclerView leaves
     * two of them in place.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
