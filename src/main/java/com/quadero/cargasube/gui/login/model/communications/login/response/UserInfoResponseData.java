/*
 * Gson model for the user info response: the user's first names, email and list of cards, each a
 * UserInfoResponseCardData.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoResponseData {

    /**
     * The JSON key FirstNames fills the field named username, which getUsername returns.
     */
    @SerializedName("FirstNames")
    public String username;

    @SerializedName("Email")
    public String email;

    /**
     * Left null if the response has no Cards key.
     */
    @SerializedName("Cards")
    public List<UserInfoResponseCardData> cards;

    public UserInfoResponseData(String username, String email, List<UserInfoResponseCardData> cards) {
        this.username = username;
        this.email = email;
        this.cards = cards;
    }

    public UserInfoResponseData() {
    }

    public List<UserInfoResponseCardData> getCards() {
        return cards;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public void setCards(List<UserInfoResponseCardData> cards) {
        this.cards = cards;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
