package status;

import android.app.Activity;

import com.veldania.priritor.utils.SessionUtil;

/**
 * Checks the user's status after a login and reports whether the session is in place.
 */
public class StatusChecker {
    public interface Callback {
        void onResult(boolean isLoggedIn);
    }

    private final Callback callback;

    public StatusChecker(Activity activity, Callback callback) {
        this.callback = callback;
    }

    public void start() {
        // Reports at once, on the calling thread, from the session as it stands; nothing is
        // fetched.
        callback.onResult(SessionUtil.isLoggedIn());
    }
}
