package vip.jpark.app.shop;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import server.StubServer;

/** A test of the app from its start: each test has its own stub server, which the app calls, and its own host. */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;
    protected AppHost host;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        AppHost.useServer(server);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
