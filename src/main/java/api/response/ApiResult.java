/*
 * Holds an operation's outcome as one of four result codes, a message text and a hideTitle flag.
 */
package api.response;

public class ApiResult {
    public enum ResultCode {
        SUCCESS,
        FAILURE,
        UNSUPPORTED_SEC_MODULE_VERSION,
        USER_QTY_LIMIT_EXCEEDED
    }
    public ResultCode status;
    public String message;


    public boolean hideTitle;

    /**
     * Leaves status and message null; only the three-argument constructor can set hideTitle to
     * anything but false.
     */
    public ApiResult(){
        hideTitle = false;
    }

    public ApiResult(ResultCode resultCode,  String message){
        this.status = resultCode;
        this.hideTitle = false;
        this.message = message;
    }

    public ApiResult(ResultCode resultCode,  boolean hideTitle, String message){
        this.status = resultCode;
        this.hideTitle = hideTitle;
        this.message = message;
    }
}
