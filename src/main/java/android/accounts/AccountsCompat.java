package android.accounts;

public class AccountsCompat {

    /**
     * A fixed value; no state is read.
     */
    public static int getStatus() {
        return 1;
    }
}
