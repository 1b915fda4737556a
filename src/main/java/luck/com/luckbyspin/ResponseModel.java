/*
 * Read-only holder; message stays null when the reply has no such field, and saveMsg then keeps
 * its old text.
 */
package luck.com.luckbyspin;

/**
 * The body of sharing_msg.php, for example {"message": "..."}.
 */
public class ResponseModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
