package zz;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the content server behind Constants.lp(): serves the files kept in stubs/ on
 * localhost:8080, and 404 for anything else.
 */
public class ContentServer {

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs", exchange.getRequestURI().getPath());
            boolean found = file.isFile() && !file.getName().endsWith(".java");
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
