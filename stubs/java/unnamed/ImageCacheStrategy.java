package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for the app's image library: Glide's disk cache strategies. */
public final class ImageCacheStrategy {

    public static final DiskCacheStrategy NONE = DiskCacheStrategy.NONE;

    private ImageCacheStrategy() {
    }
}
