/*
 * Gson model for one card in the user info response: its number and whether it is the user's
 * primary card.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponseCardData {

    @SerializedName("CardNumber")
    public String cardNumber;

    /**
     * The field name starts with a capital letter and the JSON key is IsPrimary. The accessors are
     * isPrimary and setPrimary.
     */
    @SerializedName("IsPrimary")
    public boolean IsPrimary;

    public UserInfoResponseCardData(String cardNumber, boolean isPrimary) {
        this.cardNumber = cardNumber;
        IsPrimary = isPrimary;
    }

    public UserInfoResponseCardData() {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }
}
