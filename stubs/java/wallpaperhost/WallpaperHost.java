package wallpaperhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the wallpaper host that the tabs fetch their feeds and images from
 * (wallpapers.example and wallpaper-host.example): a small HTTP server on this machine that serves
 * a folder's files by path, whatever the host. Starting it points the app at it through the
 * http.proxyHost and http.proxyPort settings, which Volley and Glide follow.
 */
public final class WallpaperHost {
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private WallpaperHost(final File folder) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Through a proxy the request line holds the absolute URI: only its path counts.
                String path = exchange.getRequestURI().getPath();
                requests.add(path);
                File file = new File(folder, path);
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
    }

    /**
     * Serves the folder's files and points the app's HTTP requests here.
     */
    public static WallpaperHost start(File folder) throws IOException {
        WallpaperHost host = new WallpaperHost(folder);
        host.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.server.getAddress().getPort()));
        return host;
    }

    /**
     * The paths requested so far, oldest first.
     */
    public List<String> requests() {
        synchronized (this.requests) {
            return new ArrayList<String>(this.requests);
        }
    }

    public void stop() {
        this.server.stop(0);
    }
}
