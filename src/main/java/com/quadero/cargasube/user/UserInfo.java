/*
 * Stores user and login details in the app's private SharedPreferences file, named after the
 * package, behind a lazily created singleton. String values read back as null when absent, and
 * integers read back as 0. Every write opens a new editor and commits synchronously. Ordered
 * string lists, such as the selected payment methods, are kept as one JSON array string so their
 * order survives. The add and remove helpers read the whole list, change it and write it back.
 */
package com.quadero.cargasube.user;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class UserInfo {
    public static UserInfo userInfo;

    public static String usernameKey = "USER_USERNAME";
    public static String emailKey = "USER_EMAIL";
    public static String selectedPaymentMethodsKey = "SELECTED_PAYMENT_METHODS";
    public static String accessTokenKey = "USER_ACCESS_TOKEN_KEY";
    public static String cardNumberKey = "USER_CARD_NUMBER";
    public static String nightModeKey = "NIGHT_MODE";
    public static String loginDocumentNumberKey = "LOGIN_DOCUMENT_NUMBER";
    public static String loginDocumentTypeKey = "LOGIN_DOCUMENT_TYPE";
    public static String loginGenderKey = "LOGIN_GENDER";

    /**
     * This field is static, so each constructor call overwrites it for every instance.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public UserInfo(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The context from the first call decides which preferences are used; contexts passed in later
     * calls are ignored.
     */
    public static UserInfo getInstance(Context context) {
        if(userInfo==null){
            userInfo = new UserInfo(context);
        }
        return userInfo;
    }

    /**
     * commit writes to storage before returning, so each save blocks the calling thread. The
     * editor is kept in the shared static field.
     */
    private void saveKeyValue(String key, String value) {
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * value is unboxed, so a null Integer throws NullPointerException.
     */
    private void saveKeyValue(String key, Integer value) {
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void saveKeyValue(String key, Set<String> value) {
        editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public void saveUsername(String username) {
        saveKeyValue(usernameKey, username);
    }


    public void saveEmail(String email) {
        saveKeyValue(emailKey, email);
    }

    public String getUsername() {
        return sharedPreferences.getString(usernameKey, null);
    }

    public String getEmail() {
        return sharedPreferences.getString(emailKey, null);
    }

    public String getLoginDocumentNumber() {
        return sharedPreferences.getString(loginDocumentNumberKey, null);
    }

    /**
     * 0 is returned both when nothing is stored and when 0 was saved, so callers cannot tell the
     * two apart.
     */
    public Integer getLoginDocumentType() {
        return sharedPreferences.getInt(loginDocumentTypeKey, 0);
    }

    public String getLoginGender() {
        return sharedPreferences.getString(loginGenderKey, null);
    }

    /**
     * JSONArray keeps list order: a list of A then B is stored as a two-element JSON array string
     * and is read back in the same order.
     */
    public void saveOrderedList(String KEY, List<String> list){
        JSONArray jArray = new JSONArray(list);
        editor = sharedPreferences.edit();
        editor.putString(KEY, jArray.toString());
        editor.commit();
    }

    /**
     * A missing key parses as an empty array and yields an empty list. If parsing fails, the stack
     * trace is printed and the entries collected so far are returned, so the result is never null.
     */
    public List<String> loadOrderedList(String KEY) {
        List<String> arrList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString(KEY, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                arrList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrList;
    }

    public List<String> getSelectedPaymentMethods() {
        return loadOrderedList(selectedPaymentMethodsKey);
    }

    public void saveAccessToken(String accessToken) {
        saveKeyValue(accessTokenKey, accessToken);
    }

    public String getAccessToken() {
        return sharedPreferences.getString(accessTokenKey, null);
    }

    public String getCardNumber() {
        return sharedPreferences.getString(cardNumberKey, null);
    }

    public void saveNightMode(Integer nightMode) {
        saveKeyValue(nightModeKey, nightMode);
    }

    public Integer getNightMode() {
        return sharedPreferences.getInt(nightModeKey, 0);
    }

    /**
     * The new method is appended at the end without a duplicate check, so saving the same method
     * twice stores it twice.
     */
    public void saveNewSelectedPaymentMethod(String newPaymentMethod) {
        List<String> myNewArray = loadOrderedList(selectedPaymentMethodsKey);
        if(myNewArray!=null){
            myNewArray.add(newPaymentMethod);
            saveOrderedList(selectedPaymentMethodsKey,myNewArray);
        }
    }

    /**
     * List.remove(Object) drops only the first matching entry. If the method is absent, nothing is
     * written.
     */
    public void removeFromSelectedPaymentMethods(String methodToRemove) {
        List<String> myNewArray = loadOrderedList(selectedPaymentMethodsKey);
        if(myNewArray!=null && myNewArray.contains(methodToRemove)){
            myNewArray.remove(methodToRemove);
            saveOrderedList(selectedPaymentMethodsKey,myNewArray);
        }
    }

    public void saveLoginDocumentNumber(String documentNumber) {
        saveKeyValue(loginDocumentNumberKey, documentNumber);
    }

    public void saveLoginDocumentType(Integer documentType) {
        saveKeyValue(loginDocumentTypeKey, documentType);
    }

    public void saveLoginGender(String gender) {
        saveKeyValue(loginGenderKey, gender);
    }

    public void saveCardNumber(String cardNumber) {
        saveKeyValue(cardNumberKey, cardNumber);
    }

    /**
     * Only a six-character number is formatted; for example, "123456" gives "**** **** 12** 3456".
     * Any other length, or no stored number, yields an empty string.
     */
    public String getFormattedCardNumber() {
        String cardNumber = getCardNumber();
        return cardNumber != null && cardNumber.length() == 6
                ? String.format("**** **** %1$s** %2$s", cardNumber.substring(0,2), cardNumber.substring(2, 6))
                : "";
    }
}
