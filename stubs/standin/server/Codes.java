package standin.server;

/** Part of the backend stand-in: registers the codes of each part of the app. */
final class Codes {

    private Codes() {
    }

    static void registerAll(StandInServer s) {
        CodesStart.register(s);
    }
}
