/*
 * Lists wallets that are not selected, each showing a logo and a name. Tapping the logo, not the
 * whole row, passes the item's handle to OnSelectListener through SelectClickListener. There is a
 * single row type, so every item is inflated from one layout and bound the same way. Lists are
 * diffed by handle alone.
 */
package app.charge.wallet.unselected

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.charge.wallet.model.PromotionInfo
import app.charge.wallet.unselected.holder.SelectClickListener
import app.charge.wallet.unselected.holder.WalletViewHolder
import com.quadero.cargasube.R

class NonSelectedWalletAdapter(private val onSelectListener: OnSelectListener) :
    ListAdapter<PromotionInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One stateless callback instance is shared by all adapter instances.
         */
        val diffCallback = NonSelectedDiffCallback()
    }

    /**
     * Items match and count as unchanged by handle alone, so a changed name or logo under the
     * same handle is not rebound.
     */
    class NonSelectedDiffCallback : DiffUtil.ItemCallback<PromotionInfo>() {

        override fun areItemsTheSame(oldItem: PromotionInfo, newItem: PromotionInfo): Boolean =
            oldItem.handle == newItem.handle

        override fun areContentsTheSame(oldItem: PromotionInfo, newItem: PromotionInfo): Boolean =
            oldItem.handle == newItem.handle
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates WalletViewHolder.
        val viewHolder = holder as WalletViewHolder
        val wallet = getItem(position)
        val listener = onSelectListener
        viewHolder.nameView.text = wallet.name
        // logo is passed as a drawable resource id and resolved against the row's context.
        viewHolder.logoView.setImageDrawable(
            ContextCompat.getDrawable(
                viewHolder.itemView.context,
                wallet.logo
            )
        )
        // A new listener is set on each bind so that a recycled row carries the item bound to it
        // now.
        viewHolder.logoView.setOnClickListener(
            SelectClickListener(listener, wallet)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.charge_sube_non_selected_wallet_view_holder,
            parent,
            false
        )
        return WalletViewHolder(view)
    }
}
