package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

import io.socket.client.Manager;

/** Stand-in for the app's socket library: a socket.io-client socket on the root namespace of url. */
public final class SocketClientFactory {

    private SocketClientFactory() {
    }

    /** An empty url gives a client that never connects (IO.socket would throw on it). */
    public static SocketClient create(String url) throws URISyntaxException {
        return new SocketClient(new Manager(new URI(url)).socket("/"));
    }
}
