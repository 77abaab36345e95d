/*
 * Builds a fixed catalog of fourteen recharge origin entries and splits it by the handles the user
 * has saved in UserInfo. buildOrigins walks the catalog in a set order. It keeps each entry whose
 * handle is, or is not, in the saved list, depending on its flag. loadSelectedOrigins takes the
 * kept entries, reorders them to follow the saved list and pads them with placeholders.
 * loadUnselectedOrigins publishes the remaining entries unchanged. Each load method reads UserInfo
 * afresh and writes its own LiveData field, so the two can be called in either order.
 */
package app.recharge.origin

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.charge.wallet.model.PromotionInfo
import com.quadero.cargasube.R
import com.quadero.cargasube.user.UserInfo
import kotlin.math.max

/**
 * The context is kept for the object's whole life and is used for every string lookup in
 * buildOrigins.
 */
class RechargeOriginViewModel(var context: Context) {

    /**
     * Written only by loadSelectedOrigins. After a load it holds at least four items, with real
     * entries first and placeholders after them.
     */
    val selectedOrigins = MutableLiveData<List<PromotionInfo>>()
    /**
     * Written only by loadUnselectedOrigins. Holds the catalog entries whose handle is absent from
     * the saved list, in catalog order, with no padding.
     */
    val unselectedOrigins = MutableLiveData<List<PromotionInfo>>()

    fun loadSelectedOrigins() {
        val selectedPaymentMethods = UserInfo.getInstance(context).selectedPaymentMethods
        // With false, buildOrigins returns the saved entries in catalog order, not in the order
        // the user saved them, which is why the loop below rebuilds the order.
        val allOrigins = buildOrigins(selectedPaymentMethods, false)
        val userOrigins = UserInfo.getInstance(context).selectedPaymentMethods

        val sortedOrigins = ArrayList<PromotionInfo>()
        // The outer loop drives the order. Each saved handle adds its matching entry, a saved
        // handle with no catalog entry adds nothing, and a handle saved twice adds its entry
        // twice.
        for (userOrigin in userOrigins) {
            for (origin in allOrigins) {
                // Matching uses the handle, the same string buildOrigins filters on.
                if (origin.handle == userOrigin) {
                    sortedOrigins.add(origin)
                    // Stops at the first match, so one saved handle yields at most one entry.
                    break
                }
            }
        }
        // Pad the selection with placeholders up to four slots
        val totalOrigins = 4
        // Placeholder numbering starts at the first empty slot. With one real entry, startIndex is
        // 1 and count is 3, giving the handles placeholder1, placeholder2 and placeholder3.
        val startIndex = sortedOrigins.size
        // max keeps count at zero when five or more entries are saved, so the list is padded up to
        // four but never trimmed down to four.
        val count = max(0, totalOrigins - sortedOrigins.size)
        for (i in 0 until count) {
            // Each placeholder has zero for both drawable arguments and the text placeholder as
            // its name and sixth argument. Only its handle differs from slot to slot.
            sortedOrigins.add(PromotionInfo("placeholder", android.R.color.white, "placeholder${i + startIndex}", 0, 0, "placeholder", PromotionInfo.ActionType.DEEPLINK, Color.WHITE))
        }
        // Assigning value calls setValue, which LiveData requires to run on the main thread.
        selectedOrigins.value = sortedOrigins
    }

    /**
     * Unlike loadSelectedOrigins, this does no reordering or padding. Catalog order is kept, and
     * the list is empty when every entry is saved.
     */
    fun loadUnselectedOrigins() {
        val selectedPaymentMethods = UserInfo.getInstance(context).selectedPaymentMethods
        unselectedOrigins.value = buildOrigins(selectedPaymentMethods, true)
    }

    // Returns the origins not in the selection when unselectedOnly is true, otherwise the selected ones
    fun buildOrigins(selectedPaymentMethods: List<String>?, unselectedOnly: Boolean): List<PromotionInfo> {
        val origins = ArrayList<PromotionInfo>()
        // Each test reduces to keeping the entry when unselectedOnly equals "handle not saved".
        // Example: with unselectedOnly true and the handle absent, true xor true is false, which
        // is negated to true, so the entry is kept. A null list counts every handle as not saved,
        // so false yields an empty list and true yields all fourteen entries.
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_modo_handle))))) {
            // Every entry's sixth argument is either a deeplink string paired with
            // ActionType.DEEPLINK or a package name paired with ActionType.PACKAGE_NAME. Its last
            // argument comes from Color.parseColor, which throws IllegalArgumentException for a
            // color string in a format it does not accept.
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_modo), android.R.color.white, context.getString(R.string.recharge_origin_modo_handle), R.drawable.charge_sube_modo, R.drawable.charge_sube_modo_transparent, context.getString(R.string.modo_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_modo_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_mercado_pago_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_mercado_pago), android.R.color.white, context.getString(R.string.recharge_origin_mercado_pago_handle), R.drawable.charge_sube_mercado_pago, R.drawable.charge_sube_mercado_pago_transparent, context.getString(R.string.mercadopago_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_mercado_pago_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_naranja_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_naranja), android.R.color.white, context.getString(R.string.recharge_origin_naranja_handle), R.drawable.charge_sube_naranja, R.drawable.charge_sube_naranja_transparent, context.getString(R.string.naranja_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_naranja_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_uala_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_uala), android.R.color.white, context.getString(R.string.recharge_origin_uala_handle), R.drawable.charge_sube_uala, R.drawable.charge_sube_uala_transparent, context.getString(R.string.uala_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_uala_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_billetera_pais_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_billetera_pais), android.R.color.white, context.getString(R.string.recharge_origin_billetera_pais_handle), R.drawable.charge_sube_billetera_pais, R.drawable.charge_sube_billetera_pais_transparent, context.getString(R.string.billetera_pais_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_billetera_pais_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_paymovil_handle))))) {
            // This entry switches to ActionType.PACKAGE_NAME, so its sixth argument is a package
            // name string rather than a deeplink. Three later entries do the same.
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_paymovil), android.R.color.white, context.getString(R.string.recharge_origin_paymovil_handle), R.drawable.charge_sube_paymovil, R.drawable.charge_sube_paymovil_transparent, context.getString(R.string.paymovil_package_name), PromotionInfo.ActionType.PACKAGE_NAME, Color.parseColor(context.getString(R.string.recharge_origin_paymovil_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_cencosud_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_cencosud), android.R.color.white, context.getString(R.string.recharge_origin_cencosud_handle), R.drawable.charge_sube_cencosud, R.drawable.charge_sube_cencosud_transparent, context.getString(R.string.cencosud_package_name), PromotionInfo.ActionType.PACKAGE_NAME, Color.parseColor(context.getString(R.string.recharge_origin_cencosud_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_moni_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_moni), android.R.color.white, context.getString(R.string.recharge_origin_moni_handle), R.drawable.charge_sube_moni, R.drawable.charge_sube_moni_transparent,
                    context.getString(R.string.moni_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_moni_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_pago_24_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_pago_24), android.R.color.white, context.getString(R.string.recharge_origin_pago_24_handle), R.drawable.charge_sube_pago_24, R.drawable.charge_sube_pago_24_transparent, context.getString(R.string.pago_24_package_name), PromotionInfo.ActionType.PACKAGE_NAME, Color.parseColor(context.getString(R.string.recharge_origin_pago_24_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_vale_pei_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_vale_pei), android.R.color.white, context.getString(R.string.recharge_origin_vale_pei_handle), R.drawable.charge_sube_vale_pei, R.drawable.charge_sube_vale_pei_transparent, context.getString(R.string.valepei_package_name), PromotionInfo.ActionType.PACKAGE_NAME, Color.parseColor(context.getString(R.string.recharge_origin_vale_pei_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_movypay_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_movypay), android.R.color.white, context.getString(R.string.recharge_origin_movypay_handle), R.drawable.charge_sube_movypay, R.drawable.charge_sube_movypay_transparent, context.getString(R.string.movypay_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_movypay_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_reba_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_reba), android.R.color.white, context.getString(R.string.recharge_origin_reba_handle), R.drawable.charge_sube_reba, R.drawable.charge_sube_reba_transparent, context.getString(R.string.reba_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_reba_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_prex_handle))))) {
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_prex), android.R.color.white, context.getString(R.string.recharge_origin_prex_handle), R.drawable.charge_sube_prex, R.drawable.charge_sube_prex_transparent, context.getString(R.string.prex_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_prex_color))))
        }
        if (!(unselectedOnly xor (selectedPaymentMethods == null || !selectedPaymentMethods!!.contains(context.getString(R.string.recharge_origin_claro_pay_handle))))) {
            // This is the only entry whose second argument is android.R.color.black rather than
            // android.R.color.white.
            origins.add(PromotionInfo(context.getString(R.string.recharge_origin_claro_pay), android.R.color.black, context.getString(R.string.recharge_origin_claro_pay_handle), R.drawable.charge_sube_claro_pay, R.drawable.charge_sube_claro_pay_transparent, context.getString(R.string.claro_pay_deeplink), PromotionInfo.ActionType.DEEPLINK, Color.parseColor(context.getString(R.string.recharge_origin_claro_pay_color))))
        }
        // Entries appear in the fixed order of the checks above, whatever the order of
        // selectedPaymentMethods.
        return origins
    }
}
