/*
 * Replacement for the garbage classification web API that the app queries, runnable on its own:
 *   java stubs/server/RubbishServer.java PORT [DATA_DIR]
 * (PORT 0 takes a free port; the first line printed names the port.) It answers the three
 * form-encoded POSTs of ApiService. voiceRubbish/search looks q up in items.tsv (type 1: names
 * containing q, type 2: the exact name). Recognising pictures and speech is a plain stand-in:
 * voiceRubbish/imgDisti and voiceRubbish/disti take the reference in refs/ (PNG pictures and
 * 16 kHz 16-bit mono PCM clips, each named after an item) nearest to the upload as the recognised
 * name, then classify it through the same lookup.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class RubbishServer {
    private static final int SIDE = 8;
    private static final int SEGMENTS = 16;
    private static final Map<String, String> items = new LinkedHashMap<>();
    private static final Map<String, double[]> pictures = new HashMap<>();
    private static final Map<String, double[]> clips = new HashMap<>();

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        for (String line : Files.readAllLines(new File(dataDir, "items.tsv").toPath())) {
            String[] columns = line.split("\t");
            if (columns.length == 2) items.put(columns[0], columns[1]);
        }
        for (File file : new File(dataDir, "refs").listFiles()) {
            String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".png")) pictures.put(name, pictureFeatures(bytes));
            else clips.put(name, clipFeatures(bytes));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/voiceRubbish/", RubbishServer::handle);
        server.start();
        System.out.println("RubbishServer listening on " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String field = path.endsWith("/search") ? "q" : path.endsWith("/imgDisti") ? "image" : path.endsWith("/disti") ? "speech" : null;
        String body;
        if (field == null) body = failure("接口不存在", 10005);
        else if (isEmpty(form.get("key"))) body = failure("缺少key参数", 10001);
        else if (isEmpty(form.get(field))) body = failure("缺少" + field + "参数", 10002);
        else body = answer(field, form.get(field), "2".equals(form.get("type")));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(String field, String value, boolean exact) {
        if (field.equals("q")) {
            String list = lookup(value, exact);
            return list.equals("[]") ? failure("未找到该物品", 206501) : success(list);
        }
        byte[] upload;
        try {
            upload = Base64.getDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            return failure("base64编码有误", 206502);
        }
        double[] features = field.equals("image") ? pictureFeatures(upload) : clipFeatures(upload);
        if (features == null) return failure(field.equals("image") ? "图片无法识别" : "语音无法识别", 206503);
        String name = nearest(field.equals("image") ? pictures : clips, features);
        String list = lookup(name, exact);
        return field.equals("image")
                ? success("[{\"keyword\":" + quote(name) + ",\"list\":" + list + "}]")
                : success("{\"speechText\":" + quote(name) + ",\"list\":" + list + "}");
    }

    /**
     * The items matching the name as a JSON array of itemName and itemCategory.
     */
    private static String lookup(String name, boolean exact) {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String> item : items.entrySet()) {
            if (exact ? item.getKey().equals(name) : item.getKey().contains(name)) {
                list.append(list.length() == 0 ? "" : ",").append("{\"itemName\":").append(quote(item.getKey()))
                        .append(",\"itemCategory\":").append(quote(item.getValue())).append("}");
            }
        }
        return "[" + list + "]";
    }

    private static String nearest(Map<String, double[]> references, double[] features) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, double[]> reference : references.entrySet()) {
            double distance = 0;
            for (int i = 0; i < features.length; i++) {
                double difference = features[i] - reference.getValue()[i];
                distance += difference * difference;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = reference.getKey();
            }
        }
        return best;
    }

    /**
     * The picture scaled down to SIDE x SIDE, its red, green and blue values in 0..1; null when
     * the bytes are no picture.
     */
    private static double[] pictureFeatures(byte[] bytes) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (image == null) return null;
        BufferedImage small = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = small.createGraphics();
        graphics.drawImage(image, 0, 0, SIDE, SIDE, null);
        graphics.dispose();
        double[] features = new double[SIDE * SIDE * 3];
        for (int i = 0; i < SIDE * SIDE; i++) {
            int rgb = small.getRGB(i % SIDE, i / SIDE);
            features[i * 3] = (rgb >> 16 & 0xff) / 255.0;
            features[i * 3 + 1] = (rgb >> 8 & 0xff) / 255.0;
            features[i * 3 + 2] = (rgb & 0xff) / 255.0;
        }
        return features;
    }

    /**
     * For each of SEGMENTS equal parts of a little-endian 16-bit clip, its zero-crossing rate and
     * mean loudness; null when the clip is too short to split.
     */
    private static double[] clipFeatures(byte[] bytes) {
        int samples = bytes.length / 2;
        if (samples < SEGMENTS * 2) return null;
        double[] features = new double[SEGMENTS * 2];
        int length = samples / SEGMENTS;
        for (int segment = 0; segment < SEGMENTS; segment++) {
            int crossings = 0;
            double loudness = 0;
            short previous = 0;
            for (int i = segment * length; i < (segment + 1) * length; i++) {
                short sample = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
                if (i > segment * length && (sample >= 0) != (previous >= 0)) crossings++;
                loudness += Math.abs(sample) / 32768.0;
                previous = sample;
            }
            features[segment * 2] = crossings / (double) length;
            features[segment * 2 + 1] = loudness / length;
        }
        return features;
    }

    private static String success(String result) {
        return "{\"reason\":\"success\",\"result\":" + result + ",\"error_code\":0}";
    }

    private static String failure(String reason, int code) {
        return "{\"reason\":" + quote(reason) + ",\"result\":null,\"error_code\":" + code + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
