// Stand-in for the app's photo server, which can't be had here. Run from the checkout's root:
//   java stubs/ImageServer.java [port]        (port 8088 by default, as the *_server_url strings say)
// GET /<category>/<name>.jpg answers with the app's own placeholder image
// src/main/res/drawable-nodpi/<category>_<name>.png, as a JPEG; anything else is 404.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ImageServer {

    private static final Pattern PHOTO = Pattern.compile("/([a-z]+)/([a-z0-9_]+)\\.jpg");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ImageServer::answer);
        server.start();
        System.out.println("Image server on http://localhost:" + port + "/");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Matcher matcher = PHOTO.matcher(exchange.getRequestURI().getPath());
        File file = matcher.matches()
                ? new File("src/main/res/drawable-nodpi", matcher.group(1) + "_" + matcher.group(2) + ".png")
                : null;
        BufferedImage image = "GET".equals(exchange.getRequestMethod()) && file != null && file.isFile()
                ? ImageIO.read(file) : null;
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, jpeg.size());
        try (OutputStream body = exchange.getResponseBody()) {
            jpeg.writeTo(body);
        }
        System.out.println(exchange.getRequestURI() + " -> " + file);
    }
}
