package stubserver;

/** Registers each service's routes on the stand-in server (part of the stand-in backend). */
final class Routes {

    private Routes() {
    }

    static void register(StubServer server) {
        AuthRoutes.register(server);
        FirmRoutes.register(server);
        PushRoutes.register(server);
        AccountRoutes.register(server);
        VisitRoutes.register(server);
        StructureRoutes.register(server);
        DeviceRoutes.register(server);
        PatrolRoutes.register(server);
        RepairRoutes.register(server);
        ComplaintRoutes.register(server);
        MarketRoutes.register(server);
        ApproveRoutes.register(server);
        AttendanceRoutes.register(server);
    }
}
