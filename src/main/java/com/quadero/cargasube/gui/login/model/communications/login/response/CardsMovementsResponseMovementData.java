/*
 * Gson model for a single movement in a CardsMovementsResponseData page. It holds the date, entity
 * and balance as the server sends them, plus a sign flag.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

public class CardsMovementsResponseMovementData {

    @SerializedName("Date")
    public String date;

    @SerializedName("Entity")
    public String entity;

    /**
     * Kept as a ready-formatted string; the sign comes separately from isNegative.
     */
    @SerializedName("BalanceFormat")
    public String balanceFormat;

    @SerializedName("IsNegative")
    public boolean isNegative;

    /**
     * Filled from the JSON key Type, although the field and its accessors use the word
     * description.
     */
    @SerializedName("Type")
    public String description;

    public CardsMovementsResponseMovementData(String date, String entity, String balanceFormat, boolean isNegative, String description) {
        this.date = date;
        this.entity = entity;
        this.balanceFormat = balanceFormat;
        this.isNegative = isNegative;
        this.description = description;
    }

    public CardsMovementsResponseMovementData() {
    }

    public String getDate() {
        return date;
    }

    public String getEntity() {
        return entity;
    }

    public String getBalanceFormat() {
        return balanceFormat;
    }

    /**
     * The flag's getter and setter use boolean naming: isNegative and setNegative.
     */
    public boolean isNegative() {
        return isNegative;
    }

    public String getDescription() {
        return description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setBalanceFormat(String balanceFormat) {
        this.balanceFormat = balanceFormat;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
