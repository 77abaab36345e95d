/*
 * Answers every drawer item selection with false, so NavigationView leaves the tapped item
 * unchecked and the menu goes on to run that item's own action.
 */
package com.quadero.cargasube.gui.main;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainMenuActivity activity;

    public NavigationItemListener(
            final MainMenuActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        return false;
    }
}
