package app.charge.wallet.model;

/**
 * Plain data holder. The no-arg constructor leaves the strings and type null and the ints zero.
 */
public class PromotionInfo {

    public int quantity;
    public String description;
    public String name;
    public int amount;
    public int limit;
    public String code;
    public ActionType type;
    public int priority;

    /**
     * The kind of target the promotion points at.
     */
    public enum ActionType {
        DEEPLINK,
        PACKAGE_NAME,
        WEB_LINK
    }

    public PromotionInfo() {
    }

    public PromotionInfo(String name, int quantity, String description, int amount, int limit, String code, ActionType type, int priority) {
        this.name = name;
        this.quantity = quantity;
        this.description = description;
        this.amount = amount;
        this.limit = limit;
        this.code = code;
        this.type = type;
        this.priority = priority;
    }
}
