/*
 * Wraps a ScrollListener so it can be used where a ScrollStateChangeListener is expected. Scroll
 * start and end events are dropped, and each onScroll call is passed unchanged to the wrapped
 * listener. Equality follows the wrapped listener, so two adapters around the same listener
 * compare equal.
 */
package com.welrator.chuangcom.view.discretescrollview.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.view.discretescrollview.DiscreteScrollView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    private DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(@NonNull DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override public void onScrollStart(@NonNull T currentItemHolder, int adapterPosition) {
    }

    @Override public void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition) {
    }

    @Override public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrentHolder) {
        adaptee.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newCurrentHolder);
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        // Two adapters are equal when their wrapped listeners are equal; any other object is
        // compared by Object.equals, that is, by identity.
        if (obj instanceof ScrollListenerAdapter) {
            return adaptee.equals(((ScrollListenerAdapter<?>) obj).adaptee);
        }
        return super.equals(obj);
    }
}
