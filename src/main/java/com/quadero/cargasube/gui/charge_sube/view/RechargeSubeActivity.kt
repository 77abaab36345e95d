/*
 * Builds a recharge screen with two wallet lists: a vertical list of selected payment methods and
 * a horizontal list of the others. LiveData in RechargeSubeViewModel feeds both lists through
 * WalletListObserver. Swiping a selected item removes its handle from the user's saved selection,
 * and tapping an unselected item saves it as selected. Either way the origin view model then
 * reloads both lists. Opening a promotion from a selected item logs an event, then starts a
 * deeplink, an installed app or its store page, or the embedded browser.
 */
package com.quadero.cargasube.gui.charge_sube.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.charge.wallet.model.PromotionInfo
import app.charge.wallet.selected.OnDeleteListener
import app.charge.wallet.selected.OnOpenListener
import app.charge.wallet.selected.SelectedWalletAdapter
import app.charge.wallet.selected.SwipeToDeleteCallback
import app.charge.wallet.unselected.NonSelectedWalletAdapter
import app.charge.wallet.unselected.OnSelectListener
import app.login.ToolbarActivity
import app.sube.core.ui.charge.viewmodel.RechargeSubeViewModel
import app.util.SubeUtils
import com.quadero.cargasube.R
import com.quadero.cargasube.gui.charge_sube.view.wallets_listing.non_selected.NonSelectedWalletsRecyclerView
import com.quadero.cargasube.gui.charge_sube.view.wallets_listing.selected.SelectedWalletsRecyclerView
import com.quadero.cargasube.gui.common.view.EmbeddedBrowserActivity
import com.quadero.cargasube.user.UserInfo

class RechargeSubeActivity : ToolbarActivity() {

    /**
     * viewModels() scopes this to the activity, so it survives configuration changes. The
     * listeners built in onCreate read it through getViewModelOf.
     */
    val viewModel by viewModels<RechargeSubeViewModel>()
    /**
     * Both list views are assigned in onCreate before any listener or observer uses them. Reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectedWalletsRecyclerView: SelectedWalletsRecyclerView
    lateinit var nonSelectedWalletsRecyclerView: NonSelectedWalletsRecyclerView

    override val layoutResId: Int
        get() = R.layout.charge_sube_activity

    override fun getToolbarTitle(): CharSequence {
        return getText(R.string.operation_title_cargar_sube)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selected wallets ---------------------------------------------------------------------------------------
        selectedWalletsRecyclerView = findViewById(R.id.selectedWalletsRecyclerView)

        // The swipe callback calls this with the handle of the swiped item. The removal is saved
        // in UserInfo before the two reloads, so both loads run after the selection has changed.
        val onSwipeListener = object : OnDeleteListener {
            override fun onDelete(paymentMethodHandle: String) {
                val originViewModel = getViewModelOf(this@RechargeSubeActivity).originViewModel
                UserInfo.getInstance(originViewModel.context).removeFromSelectedPaymentMethods(paymentMethodHandle)
                originViewModel.loadUnselectedOrigins()
                originViewModel.loadSelectedOrigins()
            }
        }

        val onOpenListener = object : OnOpenListener {
            override fun onOpen(linkType: PromotionInfo.ActionType, link: String, handle: String) {
                handleLinkOpen(this@RechargeSubeActivity, linkType, link, handle)
            }
        }

        selectedWalletsRecyclerView.run {
            // Fixed size means submitList changes the items without resizing the list itself,
            // so RecyclerView skips relaying out its parent.
            setHasFixedSize(true)
            // With stackFromEnd set to false, items are laid out from the top of the vertical
            // list.
            linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
                stackFromEnd = false
            }
            layoutManager = linearLayoutManager
            // The adapter is kept on the custom view so that the swipe callback below receives
            // this same instance.
            selectedWalletsAdapter = SelectedWalletAdapter(onOpenListener)
            adapter = selectedWalletsAdapter
        }

        // This must run after the run block above, because selectedWalletsAdapter is lateinit and
        // is only set inside that block.
        val swipeToDeleteCallback = SwipeToDeleteCallback(selectedWalletsRecyclerView.context, selectedWalletsRecyclerView.selectedWalletsAdapter, onSwipeListener)
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(selectedWalletsRecyclerView)

        // Unselected wallets -------------------------------------------------------------------------------------
        nonSelectedWalletsRecyclerView = findViewById(R.id.nonSelectedWalletsRecyclerView)

        // This mirrors onSwipeListener: it saves the tapped handle as a selected method, then
        // reloads both lists in the same order.
        val onSelectListener = object : OnSelectListener {
            override fun onSelect(paymentMethodHandle: String) {
                val originViewModel = getViewModelOf(this@RechargeSubeActivity).originViewModel
                UserInfo.getInstance(originViewModel.context).saveNewSelectedPaymentMethod(paymentMethodHandle)
                originViewModel.loadUnselectedOrigins()
                originViewModel.loadSelectedOrigins()
            }
        }
        
        nonSelectedWalletsRecyclerView.run {
            setHasFixedSize(true)
            // This list is horizontal, unlike the vertical list of selected wallets.
            linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                stackFromEnd = false
            }
            layoutManager = linearLayoutManager
            nonSelectedWalletsAdapter = NonSelectedWalletAdapter(onSelectListener)
            adapter = nonSelectedWalletsAdapter
        }

        // The two observers differ only in their first argument: 0 for the selected LiveData and 1
        // for the non-selected one. With this activity as lifecycle owner, updates stop once it is
        // destroyed.
        viewModel.selectedWallets.observe(this, WalletListObserver(0, this))
        viewModel.nonSelectedWallets.observe(this, WalletListObserver(1, this))
    }

    companion object {

        /**
         * This lets the anonymous listeners in onCreate reach the activity's view model.
         */
        fun getViewModelOf(activity: RechargeSubeActivity): RechargeSubeViewModel {
            return activity.viewModel
        }

        /**
         * Passes the method handle and the select_payment_method name to SubeUtils.logEvent, then
         * opens the link according to actionType.
         */
        fun handleLinkOpen(activity: RechargeSubeActivity, actionType: PromotionInfo.ActionType, link: String, method: String) {
            val params = Bundle()
            params.putString("method", method)
            SubeUtils.logEvent(activity.applicationContext, "select_payment_method", params)

            when (actionType) {
                PromotionInfo.ActionType.DEEPLINK -> {
                    val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    activity.startActivity(urlIntent)
                }
                PromotionInfo.ActionType.PACKAGE_NAME -> {
                    // Opens the installed app, or its store page when it is not installed
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(link)
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, so a null result selects the store branch.
                    val isInstalled = (launchIntent != null)
                    if (isInstalled) {
                        activity.startActivity(launchIntent)
                    } else {
                        // For PACKAGE_NAME, link holds a package name, which is appended to the play_url
                        // string to build the store address.
                        val playStoreURL = activity.getString(R.string.play_url) + link
                        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreURL))
                        activity.startActivity(urlIntent)
                    }
                }
                PromotionInfo.ActionType.WEB_LINK -> {
                    // This is an explicit intent, so the page opens inside this app rather than in
                    // an outside browser.
                    val intent = Intent(activity, EmbeddedBrowserActivity::class.java)
                    intent.putExtra("URL_KEY", link)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
