/*
 * A plain holder for one store entry's name, icon URL and package, plus a static slot for the
 * current list that AppGridAdapter and the tests read and replace.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One app of the store. The grid's list is kept in a static holder, so it outlives the activity
 * that fetched it; it is null until the first list arrives.
 */
public class AppItem {

    private static ArrayList<AppItem> apps;

    private int id;
    private String name;
    private String iconUrl;
    private String packageName;

    public static ArrayList<AppItem> getApps() {
        return apps;
    }

    public static void setApps(ArrayList<AppItem> apps) {
        // Keeps the reference it is given, so later changes to that list are seen by the adapter
        // on its next read; passing null empties the slot again, as the tests do after each run.
        AppItem.apps = apps;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
