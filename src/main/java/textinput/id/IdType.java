/*
 * Plain holder of one document type's rules: display name, allowed length range, Android input
 * type flags and an error message text.
 */
package textinput.id;

public abstract class IdType {
    public String name;
    public Integer minLength;
    public Integer maxLength;
    public int inputType;
    public String errorMessage;

    public IdType(String name, Integer minLength, Integer maxLength,
                  int inputType, String errorMessage) {
        this.name = name;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.errorMessage = errorMessage;
    }
}
