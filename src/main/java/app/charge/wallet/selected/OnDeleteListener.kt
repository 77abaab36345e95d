package app.charge.wallet.selected

interface OnDeleteListener {

    /**
     * Called with the swiped item's handle; the swipe callback itself does not change the
     * list.
     */
    fun onDelete(walletHandle: String)
}
