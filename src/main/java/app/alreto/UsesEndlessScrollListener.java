/*
 * Paging scroll listener for the uses screen: scrolling is handled by PagingScrollListener over
 * the given layout manager, and the activity is kept in a public field.
 */
package app.alreto;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.uses.paging.PagingScrollListener;

import com.quadero.cargasube.gui.menu.uses_extended.RallaVexExtendedActivity;

public class UsesEndlessScrollListener extends PagingScrollListener {

    public final RallaVexExtendedActivity activity;

    public UsesEndlessScrollListener(RallaVexExtendedActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

}
