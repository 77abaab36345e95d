/*
 * Lets the user swipe a selected-wallet row sideways to delete it. While the row moves, a colored
 * background and a delete icon are drawn in the strip it uncovers. When the swipe completes, the
 * item's handle is passed to the delete listener. The handle is read from the given adapter's
 * current list by adapter position, so that adapter must be the one on the RecyclerView this
 * callback is attached to through ItemTouchHelper. Dragging is off.
 */
package app.charge.wallet.selected

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.charge.wallet.selected.holder.SelectedWalletViewHolder
import com.quadero.cargasube.R

class SwipeToDeleteCallback(
    context: Context,
    private val adapter: SelectedWalletAdapter,
    private val deleteListener: OnDeleteListener
) : ItemTouchHelper.Callback() {

    /**
     * Loaded once at construction and may be null, in which case only the background is drawn.
     */
    private val deleteIcon: Drawable? = ContextCompat.getDrawable(
        context, R.drawable.ic_delete_white_32dp
    )
    private val background: ColorDrawable = ColorDrawable(
        ContextCompat.getColor(
            context, R.color.colorDeleteCard
        )
    )

    /**
     * No drag directions and swipe toward both start and end, returned for every holder type.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The row translation and the delete background are drawn only for wallet cards.
        when (viewHolder) {
            is SelectedWalletViewHolder -> {
                super.onChildDraw(
                    canvas, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive
                )
                // The delete icon is drawn as a 60 px square, centred vertically in the row
                val deleteIconMargin: Int = (viewHolder.itemView.bottom - viewHolder.itemView.top - 60) / 2
                // Worked example: with a top of 100 and a bottom of 300, the height is 200 and the
                // margin is (200 - 60) / 2 = 70, so the icon spans 170 to 230 vertically.
                val itemViewHeight: Int = viewHolder.itemView.bottom - viewHolder.itemView.top
                val itemViewTop: Int = viewHolder.itemView.top
                val itemViewBottom: Int = viewHolder.itemView.bottom

                val backgroundRight: Int
                val backgroundLeft: Int

                val iconLeft: Int
                val iconRight: Int
                val iconTop: Int = viewHolder.itemView.top + (itemViewHeight - 60) / 2
                val iconBottom: Int = iconTop + 60

                // A negative dX is a leftward swipe. With right = 1080, dX = -300 and margin 70,
                // the background covers 780 to 1080 and the icon covers 950 to 1010.
                if (dX < 0) {
                    backgroundLeft = viewHolder.itemView.right + dX.toInt()
                    backgroundRight = viewHolder.itemView.right

                    iconLeft = viewHolder.itemView.right - deleteIconMargin - 60
                    iconRight = viewHolder.itemView.right - deleteIconMargin
                } else {
                    backgroundLeft = viewHolder.itemView.left
                    backgroundRight = viewHolder.itemView.left + dX.toInt()

                    iconLeft = viewHolder.itemView.left + deleteIconMargin
                    iconRight = viewHolder.itemView.left + deleteIconMargin + 60
                }

                // Draw
                background.setBounds(
                    backgroundLeft, itemViewTop,
                    backgroundRight, itemViewBottom
                )
                background.draw(canvas)

                // The icon's bounds depend on the row edge, not on dX, so it is drawn at full size
                // even while the background is still narrower than it.
                deleteIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                deleteIcon?.draw(canvas)
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position indexes currentList, the list the adapter last submitted, and is not the
        // row's on-screen layout position.
        val position: Int = viewHolder.adapterPosition
        deleteListener.onDelete(adapter.currentList[position].handle)
    }

    /**
     * Never reached for a drag, since getMovementFlags enables no drag directions.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

}
