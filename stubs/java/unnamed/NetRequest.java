package unnamed;

/** Stand-in for the app's HTTP library: a request that a NetRequestQueue takes (a Volley request). */
public interface NetRequest<T> {

    Object setTag(Object tag);
}
