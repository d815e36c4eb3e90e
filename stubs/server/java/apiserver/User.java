// Replacement of the app's API server for tests and runs: one user account (regless password,
// optional Google id token, the profile fields the login answer carries).
package apiserver;

public final class User {
    public final String id;
    public final String reglessPassword;
    /** The Google id token that signs this user in, or null for a regless-only account. */
    public final String googleIdToken;
    public final String gender;
    public final String age;
    public final String region;
    /** "false" when the user has no photo, "true" otherwise (the login answer's string form). */
    public final String photo;

    User(String id, String reglessPassword, String googleIdToken, String gender, String age,
         String region, String photo) {
        this.id = id;
        this.reglessPassword = reglessPassword;
        this.googleIdToken = googleIdToken;
        this.gender = gender;
        this.age = age;
        this.region = region;
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "User{" + id + (googleIdToken != null ? ", google" : ", regless") + "}";
    }
}
