/*
 * Connects a wallet row's click to an OnOpenListener. The wallet is fixed at construction, so a
 * row rebound to another item needs a new listener or it keeps reporting the old one.
 */
package app.charge.wallet.selected.holder

import android.view.View
import app.charge.wallet.model.PromotionInfo
import app.charge.wallet.selected.OnOpenListener

/**
 * Holds the item bound at creation and reports its action type, link and handle on click.
 */
class WalletClickListener(
    private val listener: OnOpenListener,
    private val wallet: PromotionInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onOpen(wallet.type, wallet.link, wallet.handle)
    }
}
