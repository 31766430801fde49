package unnamed;

import io.socket.emitter.Emitter;

/** Stand-in for the app's socket library: the event callback type (socket.io-client's Emitter). */
public final class EventEmitter {

    private EventEmitter() {
    }

    public interface Listener extends Emitter.Listener {
    }
}
