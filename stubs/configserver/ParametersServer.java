// Stand-in for the remote parameters server (config-host.example, which can't be had here): a
// small HTTP server on a loopback port that answers GET /parameters.json with the body of a file
// such as stubs/parameters.json. Runs and tests reach it through the JVM's HTTP proxy setting.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ParametersServer {
    private final HttpServer server;

    public ParametersServer(final Path body) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/parameters.json", exchange -> {
            byte[] bytes = Files.readAllBytes(body);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** Points this JVM's HTTP proxy at the server, so the app's fetch reaches it. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
