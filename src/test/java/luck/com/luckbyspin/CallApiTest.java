/*
 * Binds a local server on CallApi's port that answers every path with status 500 and a well-formed
 * body, builds MainActivity, and waits for the word Error on System.out. Because the body holds a
 * usable message, a null msg shows that the status alone stopped it.
 */
package luck.com.luckbyspin;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 200 path is MainActivityTest's; here an error status must not reach saveMsg. */
@RunWith(RobolectricTestRunner.class)
public class CallApiTest {

    @Test
    public void errorStatusPrintsErrorAndSavesNothing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", MainActivityTest.PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"message\": \"not this\"}".getBytes();
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush puts each printed line into the buffer at once, so the polling loop sees it
        // without delay.
        System.setOut(new PrintStream(printed, true));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Up to 100 polls of 50 ms, about 5 seconds, because the call completes on another
            // thread.
            for (int i = 0; i < 100 && !printed.toString().contains("Error"); i++) {
                Thread.sleep(50);
            }

            assertTrue(printed.toString().contains("Error"));
            assertNull(activity.msg);
        } finally {
            // Restores stdout and frees the port even after a failed assertion, so the other tests
            // can bind the same port.
            System.setOut(out);
            server.stop(0);
        }
    }
}
