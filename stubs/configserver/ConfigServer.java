// Stand-in for the app's remote config servers (can't be had): the launcher server that names the
// config host, the activation-info service and the function switch service that GetHostPro and
// FunctionManager call. One HTTP server on 127.0.0.1 answers the three calls from a small
// properties file (see server.properties next to this file).
// Run (JDK only, no build needed): java stubs/configserver/ConfigServer.java stubs/configserver/server.properties 8080
// and point the app at it with the system property launcher.server=http://127.0.0.1:8080/
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Config file keys: {@code activation.date} (yyyy-MM-dd; act_days = days from it to today),
 * {@code update.time} (version time of the switches) and one {@code function.<key>=<status>,<protectDay>}
 * per switch. The file is read on every request, so edits apply at once.
 */
public class ConfigServer {
    public final File config;
    public final HttpServer server;

    /** Port 0 takes a free one. */
    public ConfigServer(File config, int port) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/unity/project/rs/launcherServer", ex -> reply(ex, "{\"serverUrl\":\"" + baseUrl() + "\"}"));
        server.createContext("/ics/api/actinfo/findActiveInfo", ex -> {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(load().getProperty("activation.date")), LocalDate.now());
            reply(ex, "{\"act_days\":" + days + "}");
        });
        server.createContext("/unity/api/manage/function/v1", ex -> {
            Properties p = load();
            long updateTime = Long.parseLong(p.getProperty("update.time", "0"));
            String clientTime = params(ex).get("updateTime");
            StringBuilder result = new StringBuilder();
            // Only a client without this version gets the switches.
            if (clientTime == null || Long.parseLong(clientTime) < updateTime) {
                for (String name : p.stringPropertyNames()) {
                    if (name.startsWith("function.")) {
                        String[] v = p.getProperty(name).split(",");
                        result.append(result.length() == 0 ? "" : ",").append("{\"key\":\"").append(name.substring(9))
                                .append("\",\"status\":").append(v[0].trim()).append(",\"protectDay\":").append(v[1].trim()).append('}');
                    }
                }
            }
            reply(ex, "{\"result\":[" + result + "],\"updateTime\":" + updateTime + "}");
        });
        server.start();
    }

    /** The server's own address, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public Properties load() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(config)) {
            p.load(in);
        }
        return p;
    }

    /** Query and form body parameters. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    public static void reply(HttpExchange ex, String data) throws IOException {
        byte[] bytes = ("{\"code\":\"00000\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: config file, port (default 8080). */
    public static void main(String[] args) throws IOException {
        ConfigServer s = new ConfigServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Config server at " + s.baseUrl() + " (launcher.server)");
    }
}
