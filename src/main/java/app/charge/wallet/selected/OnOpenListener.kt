/*
 * Callback for opening an item, given its action type, link and handle.
 */
package app.charge.wallet.selected

import app.charge.wallet.model.PromotionInfo

interface OnOpenListener {

    fun onOpen(actionType: PromotionInfo.ActionType, link: String, handle: String)
}
