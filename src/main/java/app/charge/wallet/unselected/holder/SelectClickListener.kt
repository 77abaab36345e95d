package app.charge.wallet.unselected.holder

import android.view.View
import app.charge.wallet.model.PromotionInfo
import app.charge.wallet.unselected.OnSelectListener

/**
 * Holds the item bound at creation and reports only its handle on click.
 */
class SelectClickListener(
    private val listener: OnSelectListener,
    private val wallet: PromotionInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onSelect(wallet.handle)
    }
}
