/*
 * Write-only holder: values are set one by one and only read back through serialization, so
 * MyPreferenceTest compares users by their Gson JSON, since there is no equals.
 */
package luck.com.luckbyspin;

/**
 * The signed-in user, stored as JSON by MyPreference.
 */
public class User {
    private String user_id;
    private String username;
    private String email;
    private String profileImageUrl;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
