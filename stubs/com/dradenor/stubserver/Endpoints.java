// Stand-in for the app's backend HTTP API: installs each group of endpoints on the StubServer.
package com.dradenor.stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void install(StubServer server) {
        // Each part's endpoint group adds its routes here, one line a group.
        CoreEndpoints.install(server);
        DownloadEndpoints.install(server);
        HybridEndpoints.install(server);
        StudyEndpoints.install(server);
        ExpandEndpoints.install(server);
        UserEndpoints.install(server);
        ProfileEndpoints.install(server);
        ShareEndpoints.install(server);
        AgreementEndpoints.install(server);
        SaleEndpoints.install(server);
        PayEndpoints.install(server);
        SelectEndpoints.install(server);
        GtcEndpoints.install(server);
        ClassRoomEndpoints.install(server);
        PushEndpoints.install(server);
        VideoRecordEndpoints.install(server);
        SpeechEndpoints.install(server);
        PlaybackEndpoints.install(server);
        AiUploadEndpoints.install(server);
        AiCompanionEndpoints.install(server);
        LiveRoomBarEndpoints.install(server);
        RoomToolbarEndpoints.install(server);
        AiRoomEndpoints.install(server);
        SeniorEndpoints.install(server);
        WriteEndpoints.install(server);
        TokenLoginEndpoints.install(server);
        ArcEndpoints.install(server);
        TrialLessonEndpoints.install(server);
        ChatEndpoints.install(server);
        SignInEndpoints.install(server);
        BrandAdEndpoints.install(server);
        AudioMicEndpoints.install(server);
        RoomEndpoints.install(server);
    }
}
