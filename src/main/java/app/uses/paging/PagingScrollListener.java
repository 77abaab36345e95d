/*
 * Endless-scroll trigger for a linear list: on each scroll it checks whether the last item is in
 * view and, if so, asks the owning activity for the next page. The loading and end-of-list state
 * live on the activity, not here.
 */
package app.uses.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadero.cargasube.gui.menu.uses_extended.RallaVexExtendedActivity;

import app.alreto.UsesEndlessScrollListener;

public abstract class PagingScrollListener extends RecyclerView.OnScrollListener{

    @NonNull
    public LinearLayoutManager layoutManager;

    public PagingScrollListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // The activity is read through UsesEndlessScrollListener, so any subclass must be that
        // type or this cast throws.
        RallaVexExtendedActivity activity = ((UsesEndlessScrollListener) this).activity;

        if (!activity.loading && !activity.endReached)
        {
            // Request the next page once the end of a full list has been scrolled into view
            if ( (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= 10)
            {
                // Setting loading before the request blocks repeat triggers while the page loads.
                // Example: 5 visible items starting at position 10 of 15 total triggers a request,
                // while a list of fewer than 10 items never does.
                activity.loading = true;
                activity.offset++;
                activity.onLoginReady();
            }
        }
    }
}
