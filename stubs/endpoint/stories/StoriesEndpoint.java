/*
 * Stand-in for the stories endpoint, the getAllLatestKannadaKSS.php page on a web server outside
 * the project. It serves the stories of its own data, one JSON object a line, whose id is above
 * the id asked for, in id order, as {"result":[...]}.
 *
 * Run on its own:  java stubs/endpoint/stories/StoriesEndpoint.java stubs/stories.jsonl 8080
 * The app's URLs stay as they are: point the JVM's http.proxyHost and http.proxyPort at it.
 */
package stories;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoriesEndpoint {

	public static final String PATH = "/getAllLatestKannadaKSS.php";

	private static final Pattern STORY_ID = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)");
	private static final Pattern ASKED_ID = Pattern.compile("(?:^|&)id=([^&]*)");

	private final TreeMap<Integer, String> storiesById = new TreeMap<Integer, String>();
	private final List<String> askedIds = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	/** Listens on 127.0.0.1 at the given port, 0 for a free one. */
	public StoriesEndpoint(List<String> storyLines, int port) throws IOException {
		for (String line : storyLines) {
			if (line.trim().isEmpty()) {
				continue;
			}
			Matcher m = STORY_ID.matcher(line);
			if (!m.find()) {
				throw new IllegalArgumentException("story without an id: " + line);
			}
			storiesById.put(Integer.valueOf(m.group(1)), line.trim());
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The id values of the requests served so far, in the order they came. */
	public List<String> askedIds() {
		return new ArrayList<String>(askedIds);
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		Matcher m = ASKED_ID.matcher(query == null ? "" : query);
		String asked = m.find() ? m.group(1) : "";
		askedIds.add(asked);
		System.out.println("stories endpoint: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
		int status;
		String body;
		try {
			int after = Integer.parseInt(asked);
			body = "{\"result\":[" + String.join(",", storiesById.tailMap(after, false).values()) + "]}";
			status = 200;
		} catch (NumberFormatException e) {
			body = "id must be a whole number";
			status = 400;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				(status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		String data = args.length > 0 ? args[0] : "stubs/stories.jsonl";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		StoriesEndpoint endpoint = new StoriesEndpoint(
				Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8), port);
		System.out.println("stories endpoint: " + endpoint.storiesById.size() + " stories from " + data
				+ " on 127.0.0.1:" + endpoint.port());
	}
}
