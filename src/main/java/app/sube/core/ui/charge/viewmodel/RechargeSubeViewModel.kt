/*
 * Loads both wallet lists when the view model is created and exposes them through the origin view
 * model's LiveData.
 */
package app.sube.core.ui.charge.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.charge.wallet.model.PromotionInfo
import app.recharge.origin.RechargeOriginViewModel

/**
 * The recharge screen's view model: the origin view model and its two wallet lists, loaded when
 * the screen first asks for it.
 */
class RechargeSubeViewModel(application: Application) : AndroidViewModel(application) {

    val originViewModel = RechargeOriginViewModel(application)
    /**
     * The origin view model's LiveData is exposed as is, so observers see its updates directly.
     */
    val selectedWallets: LiveData<List<PromotionInfo>> = originViewModel.selectedOrigins
    val nonSelectedWallets: LiveData<List<PromotionInfo>> = originViewModel.unselectedOrigins

    init {
        // This runs once per instance. The view model outlives configuration changes, so rotating
        // does not reload the lists.
        originViewModel.loadSelectedOrigins()
        originViewModel.loadUnselectedOrigins()
    }
}
