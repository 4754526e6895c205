/*
 * Local stand-in for the object detection and removal server, which is not available. It answers
 * the two calls the app makes through api.EraseApi (POST detect, POST erase) with the same JSON
 * fields, and does plain image work in place of the AI: detect finds the regions that differ from
 * the image's border colour (ImageOps.findRegions), erase fills masked pixels with the mean colour
 * around them (ImageOps.fill). Sessions live in memory only.
 *
 * Run it with `java server.EraseServer [port]` (default 8080, 0 = a free port); it listens on the
 * loopback address only. Tests start it in-process with EraseServer.start(0) and stop it with stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class EraseServer {

    /** Request body of both calls; the fields of ixvelio.app.remove.network.model.EraseObjectModel. */
    static final class Request {
        String[] selectedObjects;
        String sessionId;
        String originalImage;
        String oldImageId;
        String masks;
    }

    /** One entry of DetectResponse.objects (DetectObjectModel). */
    static final class DetectedObject {
        String maskId;
        int[] box;
        String mask;
        String type;
    }

    /** Answer of POST detect (DetectObjectResponse). */
    static final class DetectResponse {
        String sessionId;
        String imageId;
        List<DetectedObject> objects = new ArrayList<>();
    }

    /** Answer of POST erase (EraseObjectResponse). */
    static final class EraseResponse {
        String sessionId;
        String newImageId;
        String newImage;
        String oldImageId;
        List<String> deletedIds = new ArrayList<>();
    }

    static final class ErrorResponse {
        final String error;

        ErrorResponse(String error) {
            this.error = error;
        }
    }

    /** Input the server cannot work with; answered with HTTP 400. */
    static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    /** The original image is stored under the session id, every erase result under a new id. */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final Map<String, BufferedImage> images = new HashMap<>();
        final Map<String, ImageOps.Region> objects = new HashMap<>();
        int nextMaskId = 1;
    }

    private interface Call {
        Object answer(Request request) throws BadRequest;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    // The server has no executor, so requests run one at a time and a plain map is enough.
    private final Map<String, Session> sessions = new HashMap<>();

    private EraseServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on the loopback address; port 0 picks a free port (see port()). */
    public static EraseServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EraseServer server = new EraseServer(http);
        http.createContext("/detect", exchange -> server.handle(exchange, server::detect));
        http.createContext("/erase", exchange -> server.handle(exchange, server::erase));
        http.setExecutor(null);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        EraseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Erase server stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange, Call call) throws IOException {
        int status;
        Object body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                body = new ErrorResponse("only POST is served");
            } else {
                Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
                Request request = gson.fromJson(reader, Request.class);
                if (request == null) {
                    throw new BadRequest("empty request");
                }
                body = call.answer(request);
                status = 200;
            }
        } catch (BadRequest | JsonParseException e) {
            status = 400;
            body = new ErrorResponse(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = new ErrorResponse(String.valueOf(e));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /** {sessionId} or {originalImage}, plus oldImageId: finds the objects of that image. */
    private Object detect(Request request) throws BadRequest {
        Session session = session(request);
        String imageId = imageId(session, request);
        BufferedImage image = session.images.get(imageId);

        DetectResponse response = new DetectResponse();
        response.sessionId = session.id;
        response.imageId = imageId;
        for (ImageOps.Region region : ImageOps.findRegions(image)) {
            // Ids keep counting across detections, so an id the app has marked as erased is never
            // given to another object of the same session.
            String maskId = String.valueOf(session.nextMaskId++);
            session.objects.put(maskId, region);
            DetectedObject object = new DetectedObject();
            object.maskId = maskId;
            object.box = new int[] {region.left, region.top, region.right, region.bottom};
            object.mask = ImageOps.encodePng(ImageOps.maskImage(region));
            object.type = region.bottom - region.top > region.right - region.left ? "person" : "other";
            response.objects.add(object);
        }
        return response;
    }

    /** Erases the selected objects and the brush mask from the image named by oldImageId. */
    private Object erase(Request request) throws BadRequest {
        Session session = session(request);
        String oldImageId = imageId(session, request);
        BufferedImage image = session.images.get(oldImageId);
        int width = image.getWidth();
        int height = image.getHeight();

        boolean[] mask = new boolean[width * height];
        if (request.selectedObjects != null) {
            for (String maskId : request.selectedObjects) {
                ImageOps.Region region = session.objects.get(maskId);
                if (region == null) {
                    throw new BadRequest("unknown object " + maskId);
                }
                region.addTo(mask);
            }
        }
        if (request.masks != null && !request.masks.isEmpty()) {
            ImageOps.addBrushMask(ImageOps.decode(request.masks), mask, width, height);
        }

        BufferedImage result = ImageOps.fill(image, mask);
        String newImageId = UUID.randomUUID().toString();
        session.images.put(newImageId, result);

        EraseResponse response = new EraseResponse();
        response.sessionId = session.id;
        response.newImageId = newImageId;
        response.newImage = ImageOps.encodeJpeg(result);
        response.oldImageId = oldImageId;
        return response;
    }

    /** The session named by sessionId, or a new one holding originalImage. */
    private Session session(Request request) throws BadRequest {
        if (request.sessionId != null && !request.sessionId.isEmpty()) {
            Session session = sessions.get(request.sessionId);
            if (session == null) {
                throw new BadRequest("unknown session " + request.sessionId);
            }
            return session;
        }
        if (request.originalImage == null || request.originalImage.isEmpty()) {
            throw new BadRequest("sessionId or originalImage is required");
        }
        BufferedImage original = ImageOps.toRgb(ImageOps.decode(request.originalImage));
        Session session = new Session();
        session.images.put(session.id, original);
        sessions.put(session.id, session);
        return session;
    }

    /**
     * The image to work on: oldImageId when given, else the original (the session id). A new
     * session knows no other image, so there an oldImageId from earlier is left aside.
     */
    private String imageId(Session session, Request request) throws BadRequest {
        String id = request.oldImageId;
        if (id == null || id.isEmpty()) {
            return session.id;
        }
        if (session.images.containsKey(id)) {
            return id;
        }
        if (request.sessionId == null || request.sessionId.isEmpty()) {
            return session.id;
        }
        throw new BadRequest("unknown image " + id);
    }
}
