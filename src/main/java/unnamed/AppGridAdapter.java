/*
 * Feeds the app grid from AppItem's shared static list, reading it afresh for the count, each item
 * and each row, so a list swapped in with AppItem.setApps shows on the next layout pass without a
 * new adapter.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import apps.market.appstore.R;

/**
 * Adapter for the grid of all apps. It shows AppItem.getApps(), so that list must be set before
 * the adapter is attached; icons load as in the top list.
 */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;

    public AppGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return AppItem.getApps().size();
    }

    @Override
    public Object getItem(int position) {
        return AppItem.getApps().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the grid has none to recycle; title and icon are always
        // reset, so a reused row keeps nothing of its last app.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridrow, parent, false);
        }
        AppItem app = AppItem.getApps().get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(app.getName());
        try {
            // Icons are never written to Glide's disk cache; a load that throws is only logged and
            // the row keeps its title.
            Glide.with(context).load(app.getIconUrl()).placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) convertView.findViewById(R.id.poster));
        } catch (Exception e) {
            Log.d("err==>", "" + e.getMessage());
        }
        return convertView;
    }
}
