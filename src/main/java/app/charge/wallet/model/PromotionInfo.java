/*
 * Mutable data holder for one promotion entry: its name, handle, normal and selected logos, text
 * and background colors, and a link whose kind is set by type.
 */
package app.charge.wallet.model;

public class PromotionInfo {

    public int textColor;
    public String handle;
    public String name;
    public int logo;
    public int selectedLogo;
    public String link;
    public ActionType type;
    public int backgroundColor;

    public enum ActionType {
        DEEPLINK,
        PACKAGE_NAME,
        WEB_LINK
    }

    public PromotionInfo() {
    }

    /**
     * Parameter order differs from field order: name comes first and textColor comes before
     * handle, so positional calls must follow this signature.
     */
    public PromotionInfo(String name, int textColor, String handle, int logo, int selectedLogo, String link, ActionType type, int backgroundColor) {
        this.name = name;
        this.textColor = textColor;
        this.handle = handle;
        this.logo = logo;
        this.selectedLogo = selectedLogo;
        this.link = link;
        this.type = type;
        this.backgroundColor = backgroundColor;
    }
}
