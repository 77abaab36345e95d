package app.charge.wallet.selected.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An empty slot that pads the chosen wallets to four rows; nothing is bound to it.
 */
class EmptyWalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
