/*
 * Shows selected wallets as a list in which each item is either a full wallet card or a
 * placeholder row, chosen by the item's name. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in only full cards, attaching a click
 * listener built from the injected OnOpenListener and the bound item. New lists are diffed by
 * handle through a single shared callback.
 */
package app.charge.wallet.selected

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.charge.wallet.model.PromotionInfo
import app.charge.wallet.selected.holder.EmptyWalletViewHolder
import app.charge.wallet.selected.holder.SelectedWalletViewHolder
import app.charge.wallet.selected.holder.WalletClickListener
import com.quadero.cargasube.R

class SelectedWalletAdapter(private val openListener: OnOpenListener) :
    ListAdapter<PromotionInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One stateless instance, held in the companion, serves every adapter instance.
         */
        val diffCallback = SelectedDiffCallback()
    }

    /**
     * Identity and content are both the handle, so changes to other fields under one
     * handle are not redrawn.
     */
    class SelectedDiffCallback : DiffUtil.ItemCallback<PromotionInfo>() {

        override fun areItemsTheSame(oldItem: PromotionInfo, newItem: PromotionInfo): Boolean =
            oldItem.handle == newItem.handle

        override fun areContentsTheSame(oldItem: PromotionInfo, newItem: PromotionInfo): Boolean =
            oldItem.handle == newItem.handle
    }

    /**
     * View type for placeholder rows; 0 is the regular card type.
     */
    private val placeholderViewType: Int = 1

    override fun getItemViewType(position: Int): Int {
        val configuration = getItem(position)
        // Only an item whose name is exactly "placeholder" becomes a placeholder row; any other
        // name gives 0.
        return when (configuration.name) {
            "placeholder" -> placeholderViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val configuration = getItem(position)
        // Holders of any other type, such as the placeholder holder, get nothing bound.
        when (holder) {
            is SelectedWalletViewHolder -> {
                val viewHolder = holder
                val listener = openListener
                // backgroundColor is passed straight as a color value, not a resource id.
                viewHolder.cardView.setCardBackgroundColor(configuration.backgroundColor)
                viewHolder.logoView.setImageDrawable(
                    ContextCompat.getDrawable(
                        viewHolder.context,
                        configuration.selectedLogo
                    )
                )
                viewHolder.nameView.text = configuration.name
                // textColor, unlike backgroundColor, is treated as a color resource id and resolved
                // here.
                viewHolder.nameView.setTextColor(
                    viewHolder.context.resources.getColor(configuration.textColor)
                )
                // A fresh listener is built around the item bound now, replacing the one left on
                // this recycled view by an earlier bind.
                viewHolder.itemView.setOnClickListener(
                    WalletClickListener(
                        listener,
                        configuration
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 0, not just placeholderViewType, inflates the empty layout.
        return if (viewType == 0) {
            val view: View = inflater.inflate(
                R.layout.charge_sube_selected_wallet_view_holder,
                parent,
                false
            )
            SelectedWalletViewHolder(view)
        } else {
            val newView: View = inflater.inflate(
                R.layout.charge_sube_selected_wallet_empty_view_holder,
                parent,
                false
            )
            EmptyWalletViewHolder(newView)
        }
    }
}
