package standin.server;

/** Part of the backend stand-in: registers the codes of each part of the app. */
final class Codes {

    private Codes() {
    }

    static void registerAll(StandInServer s) {
        CodesStart.register(s);
        CodesVideo.register(s);
        CodesSearch.register(s);
        CodesPublish.register(s);
        CodesArticle.register(s);
        CodesCourse.register(s);
        CodesMessages.register(s);
        CodesAccount.register(s);
        CodesUser.register(s);
        CodesEducation.register(s);
    }
}
