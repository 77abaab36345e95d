package app.charge.wallet.selected

interface OnDeleteListener {

    /**
     * Called with the swiped item's description; the swipe callback itself does not change the
     * list.
     */
    fun onDelete(walletDescription: String)
}
