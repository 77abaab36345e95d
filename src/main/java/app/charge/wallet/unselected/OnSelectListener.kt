package app.charge.wallet.unselected

interface OnSelectListener {

    /**
     * Gets the handle, the key the adapters' diff callbacks match items by.
     */
    fun onSelect(walletHandle: String)
}
