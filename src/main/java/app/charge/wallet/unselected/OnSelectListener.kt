package app.charge.wallet.unselected

interface OnSelectListener {

    /**
     * Gets the description, the key the adapters' diff callbacks match items by.
     */
    fun onSelect(walletDescription: String)
}
