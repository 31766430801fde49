package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Stand-in for the app's support library: RecyclerView's linear layout manager. */
public class LinearListLayoutManager extends LinearLayoutManager {

    public LinearListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
