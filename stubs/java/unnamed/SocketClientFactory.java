package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

import io.socket.client.Manager;
import io.socket.client.Socket;

/**
 * Stand-in for socket.io-client's IO.socket: a socket on the root namespace of url. An empty url
 * gives a socket that never connects, where IO.socket would throw.
 */
public final class SocketClientFactory {

    private SocketClientFactory() {
    }

    public static Socket create(String url) throws URISyntaxException {
        return new Manager(new URI(url)).socket("/");
    }
}
