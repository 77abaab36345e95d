/*
 * Holds the layout manager and the adapter of the horizontal unselected-wallet list as fields on
 * the view itself. This lets any code that finds the view reach both. Both fields are lateinit and
 * are set by RechargeSubeActivity in onCreate.
 */
package com.quadero.cargasube.gui.charge_sube.view.wallets_listing.non_selected

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charge.wallet.unselected.NonSelectedWalletAdapter

class NonSelectedWalletsRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    /**
     * The constructors taking attrs let the view be inflated from an XML layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    lateinit var linearLayoutManager: LinearLayoutManager
    
    lateinit var nonSelectedWalletsAdapter: NonSelectedWalletAdapter
}
