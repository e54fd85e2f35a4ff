// Stand-in for the publisher's feed server (Global's *_URL fields), which can't be had here.
// It serves the files under stubs/feed over HTTP on this machine (127.0.0.1, a free port), with
// the publisher's address in the feeds replaced by its own, and points Global's feed URLs at it.
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylatra.leopard.keypad.passcode.lockscreen.Global;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FeedServer {

    private static final String PUBLISHER = "http://publisher.example";

    private final File root;
    private final HttpServer server;
    private final String base;

    private FeedServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.start();
    }

    /** Serves stubs/feed and points Global's feed URLs at it. */
    public static FeedServer start() throws IOException {
        FeedServer feed = new FeedServer(new File("stubs/feed"));
        Global.TicktostartURL = feed.base + "/AppsGrid/ticktostart.xml";
        Global.ExitURL = feed.base + "/AppsGrid/exit.xml";
        Global.Banner_URL = feed.base + "/AppsGrid/publisherbanner.xml";
        return feed;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        boolean xml = file.getName().endsWith(".xml");
        if (xml) {
            body = new String(body, StandardCharsets.UTF_8).replace(PUBLISHER, base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", xml ? "text/xml" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
