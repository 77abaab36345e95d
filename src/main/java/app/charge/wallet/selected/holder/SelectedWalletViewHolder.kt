/*
 * Looks up the row's card, logo and name views once, when the holder is created. Binding code then
 * reuses these fields instead of searching the item view on every bind.
 */
package app.charge.wallet.selected.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds

/**
 * A chosen wallet's row: its card, logo and name, and the context that resolves its resources.
 */
class SelectedWalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: CardView = itemView.findViewById(ViewIds.cardViewWallet)
    val logoView: ImageView = itemView.findViewById(ViewIds.imageViewWalletLogo)
    val nameView: TextView = itemView.findViewById(ViewIds.textViewWalletName)
    val context: Context = itemView.context
}
