/*
 * Draws a pinned copy of the date header for the section that the first visible row belongs to, on
 * top of the RecyclerView after its rows are drawn. onDrawOver finds that header by walking the
 * adapter's list back from the first visible position. It then works out how far the next
 * on-screen header pushes the copy up. On every pass it inflates, measures and draws a fresh
 * item_header view at that offset. Rows are read through ResultsAdapter.getResults, so that list
 * must match the adapter positions RecyclerView reports.
 */
package com.zalrebex.adapter;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.entidad.ResultItem;
import com.zalrebex.fedepep.R;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final ResultsAdapter adapter;

    public StickyHeaderDecoration(ResultsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // With no children, getChildAt(0) is null and the position is NO_POSITION (-1).
        // findCurrentHeader then returns null and nothing is drawn.
        int firstVisibleItemPosition = parent.getChildAdapterPosition(parent.getChildAt(0));

        ResultItem currentHeader = findCurrentHeader(firstVisibleItemPosition);

        if (currentHeader != null) {
            int offset = calculateHeaderOffset(parent, childCount);
            drawHeader(canvas, parent, currentHeader, offset,firstVisibleItemPosition);
        }
    }

    private int calculateHeaderOffset(RecyclerView parent, int childCount) {
        int height = parent.getResources().getDimensionPixelSize(R.dimen.header_height);

        // Child 0 sits under the pinned header itself, so the search starts at 1. The first header
        // row found below it starts the next section.
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            // getChildAdapterPosition is -1 for a view being removed; such a view is skipped.
            if (adapterPosition == RecyclerView.NO_POSITION) continue;
            ResultItem item = adapter.getResults().get(adapterPosition);

            if (item.isHeader()) {
                // With header_height 48, a next header whose top is at 30 gives min(0, -18) = -18,
                // lifting the pinned header 18 pixels so the two meet. A top of 100 gives 0, which
                // leaves the header in place.
                return Math.min(0, child.getTop() - height);
            }
        }
        return 0;
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, ResultItem item, int offset,int position) {
        View headerView = createHeaderView(parent, item,position);

        // The translation is undone afterwards, so anything drawn later in the same pass is not shifted.
        canvas.save();
        canvas.translate(0, offset);
        headerView.draw(canvas);
        canvas.restore();
    }

    private ResultItem findCurrentHeader(int position) {
        // The walk goes backwards from the first visible row, so it returns the nearest header at
        // or above that row. With no header above, nothing is pinned.
        for (int i = position; i >= 0; i--) {
            ResultItem item = adapter.getResults().get(i);
            if (item.isHeader()) {
                return item;
            }
        }
        return null;
    }
    private ResultItem findCurrentResultado(int position) {
        for (int i = position; i >= 0; i--) {
            ResultItem item = adapter.getResults().get(i);
            if (item.isResult()) {
                return item;
            }
        }
        return null;
    }

    private ResultItem findCurrentCancha(int position) {
        for (int i = position; i >= 0; i--) {
            ResultItem item = adapter.getResults().get(i);
            if (item.isSubheader()) {
                return item;
            }
        }
        return null;
    }

    private View createHeaderView(RecyclerView parent, ResultItem item,int position) {
        // The view is inflated with no parent and never attached, so it must be measured and laid
        // out below before draw gives it any size.
        View headerView = View.inflate(parent.getContext(), R.layout.item_header, null);
        TextView headerTextView = headerView.findViewById(R.id.headerTitle);
        headerTextView.setText(item.getFecha_mostrar());

        TextView cancha = headerView.findViewById(R.id.auxcancha);
        ResultItem item_aux = adapter.getResults().get(position);

        // Width is forced to the list's width while height is left unspecified, so the header
        // takes its natural height from its layout.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // When the first visible row is a match result, its field is shown under the date. For a
        // header or subheader row, that label is hidden.
        if (item_aux.isResult()){
            cancha.setVisibility(View.VISIBLE);
            cancha.setText("cancha: "+item_aux.getCancha());
        }else cancha.setVisibility(View.GONE);

        headerView.measure(widthSpec, heightSpec);
        headerView.layout(0, 0, parent.getWidth(), headerView.getMeasuredHeight());

        return headerView;
    }
}
