/*
 * Static server constants: three hidden values, three request paths and a key lookup; the private
 * constructor blocks instances.
 */
package unnamed;

import android.content.Context;

/**
 * Where the server is. The base URL, the socket URL, the extra value and the cipher key hide the
 * server addresses: their values are not in this source. The paths go under the base URL.
 */
public final class AppConfig {

    public static final String ENCRYPTED_BASE_URL = "";
    public static final String ENCRYPTED_SOCKET_URL = "";
    public static final String ENCRYPTED_EXTRA = "";

    /**
     * No leading slash, so each path appends straight onto a base URL ending in a slash, as
     * ServerJobsTest does.
     */
    public static final String TOP_APPS_PATH = "top_apps.php";
    public static final String APP_LIST_PATH = "app_list.php";
    public static final String CLICK_COUNT_PATH = "click_count.php";

    private AppConfig() {
    }

    public static String getCipherKey(Context context) {
        return "";
    }
}
