/*
 * Keeps a header view in step with a RecyclerView it sits over. attachTo adds an item decoration
 * that pushes the adapter's first item down by the header's current height. It also adds a scroll
 * listener that moves the header up by the list's vertical scroll offset. onSizeChanged
 * invalidates the decorations, so a change in header height re-spaces the list. The height is read
 * on every offset pass, so attachTo can run before the header is measured.
 */
package com.fenritec.android.ui.component.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Header laid over the top of a RecyclerView (a sibling placed at the list's top edge). Once
 * attached, the list leaves room for it above the first item and the header scrolls away with the
 * list.
 */
public class RecyclerViewHeader extends RelativeLayout {

    /**
     * Set by attachTo; while it is null, size changes do not touch any list.
     */
    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(final RecyclerView recycler) {
        this.recyclerView = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only adapter position 0 gets the gap. With a header 120px high, item 0 starts
                // 120px lower and the later items follow it.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Negative offset: after 50px of scrolling the header sits at -50, moving in
                // lockstep with item 0.
                setTranslationY(-rv.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change alone does not alter the gap, so only a new height triggers a re-space.
        if (recyclerView != null && h != oldh) {
            // Posted instead of called directly, because onSizeChanged runs inside the header's
            // layout pass and invalidating decorations requests another layout.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.invalidateItemDecorations();
                }
            });
        }
    }
}
