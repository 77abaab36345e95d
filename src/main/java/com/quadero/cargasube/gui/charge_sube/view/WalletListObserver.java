package com.quadero.cargasube.gui.charge_sube.view;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.quadero.cargasube.gui.charge_sube.view.wallets_listing.non_selected.NonSelectedWalletsRecyclerView;
import com.quadero.cargasube.gui.charge_sube.view.wallets_listing.selected.SelectedWalletsRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Observer for one of the two wallet lists. The selector is fixed at construction and picks which
 * adapter receives each emission.
 */
public final class WalletListObserver implements Observer {
    public final int selector;
    public final RechargeSubeActivity activity;

    /**
     * @param selector which wallet list is updated: 0 for the selected wallets, 1 for the non selected ones
     * @param activity the {@link RechargeSubeActivity} holding the wallet lists
     */
    public WalletListObserver(int selector, RechargeSubeActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    /**
     * Submits the observed payment methods to the wallet list chosen by the selector.
     * @param value the list of payment methods
     */
    @Override
    public final void onChanged(Object value) {
        switch (selector) {
            case 0: {
                // The value must be a List, or the cast throws ClassCastException.
                List wallets = (List) value;
                SelectedWalletsRecyclerView selectedWalletsRecyclerView = activity.selectedWalletsRecyclerView;
                if (selectedWalletsRecyclerView == null) {
                    // The list view must be set on the activity before the observer fires.
                    // Otherwise this throws UninitializedPropertyAccessException, so the following
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("selectedWalletsRecyclerView");
                    throw null;
                }
                // update the selected wallets adapter
                ListAdapter selectedWalletsAdapter = selectedWalletsRecyclerView.selectedWalletsAdapter;
                if (selectedWalletsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedWalletsAdapter");
                    throw null;
                }
                // submitList diffs against the current list asynchronously, and a null value
                // clears the list.
                selectedWalletsAdapter.submitList(wallets);
                break;
            }
            case 1: {
                List wallets = (List) value;
                NonSelectedWalletsRecyclerView nonSelectedWalletsRecyclerView = activity.nonSelectedWalletsRecyclerView;
                if (nonSelectedWalletsRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nonSelectedWalletsRecyclerView");
                    throw null;
                }
                // update the non selected wallets adapter
                ListAdapter nonSelectedWalletsAdapter = nonSelectedWalletsRecyclerView.nonSelectedWalletsAdapter;
                if (nonSelectedWalletsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nonSelectedWalletsAdapter");
                    throw null;
                }
                nonSelectedWalletsAdapter.submitList(wallets);
                break;
            }
            default:
                // Any selector other than 0 or 1 fails here with a NullPointerException on the
                // first emission, not at construction.
                throw null;
        }
    }
}
