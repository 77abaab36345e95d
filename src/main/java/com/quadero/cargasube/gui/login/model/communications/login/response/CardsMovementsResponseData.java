/*
 * Gson model for one page of card movements. The paging counts and the Items list are filled from
 * the JSON keys named in the annotations, and getters and setters expose them.
 */
package com.quadero.cargasube.gui.login.model.communications.login.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardsMovementsResponseData {

    @SerializedName("Count")
    public int count;

    @SerializedName("PageSize")
    public int pagesize;

    @SerializedName("CurrentPage")
    public int currentPage;

    @SerializedName("PageCount")
    public int pageCount;

    /**
     * Gson leaves this null when the JSON has no Items key; the int fields stay 0 when their keys
     * are missing.
     */
    @SerializedName("Items")
    public ArrayList<CardsMovementsResponseMovementData> items;

    /**
     * Builds an instance in code. The no-argument constructor below lets Gson create an empty
     * instance and fill the fields by key.
     */
    public CardsMovementsResponseData(int count, int pagesize, int currentPage, int pageCount, ArrayList<CardsMovementsResponseMovementData> items) {
        this.count = count;
        this.pagesize = pagesize;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.items = items;
    }

    public CardsMovementsResponseData() {
    }

    public int getCount() {
        return count;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<CardsMovementsResponseMovementData> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setItems(ArrayList<CardsMovementsResponseMovementData> items) {
        this.items = items;
    }
}
