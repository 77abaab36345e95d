/*
 * Looks up the logo and name views once, when the holder is created, and binds reuse them. If the
 * inflated layout lacks either id, creating the holder fails, because both fields are non-null.
 */
package app.charge.wallet.unselected.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds

class WalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logoView: ImageView = itemView.findViewById(ViewIds.imageViewWalletLogo)
    val nameView: TextView = itemView.findViewById(ViewIds.textViewWalletName)
}
