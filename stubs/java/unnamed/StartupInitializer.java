package unnamed;

import android.content.Context;

/** Plain stand-in for the start-up SDK that the app initializes; there is no such SDK here. */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static StartupInitializer with(Context context) {
        return new StartupInitializer();
    }

    public void initialize() {
    }
}
