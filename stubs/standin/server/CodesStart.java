package standin.server;

/** Part of the backend stand-in: the codes of the start and the main screen's four tabs. */
final class CodesStart {

    private CodesStart() {
    }

    static void register(StandInServer s) {
    }
}
