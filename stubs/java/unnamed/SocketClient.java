package unnamed;

import io.socket.client.Socket;

/** Stand-in for the app's socket library: hands on to a socket.io-client socket. */
public class SocketClient {

    private final Socket socket;

    SocketClient(Socket socket) {
        this.socket = socket;
    }

    public SocketClient on(String event, EventEmitter.Listener listener) {
        socket.on(event, listener);
        return this;
    }

    public void connect() {
        socket.connect();
    }

    public void disconnect() {
        socket.disconnect();
    }

    public void off() {
        socket.off();
    }

    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }
}
