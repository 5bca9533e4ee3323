package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the app's HTTP server, which cannot be had here. Each GET of /action?query is
 * answered 200 with the action and the query parameters it received. "login" belongs to a sign-in
 * service, so it is always refused with 403.
 * Run on its own: java stubs/standin/ServerStandIn.java PORT
 */
public class ServerStandIn {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String action = exchange.getRequestURI().getPath().substring(1);
				boolean login = "login".equals(action);
				byte[] body = (login ? "sign-in refused"
						: "action=" + action + " params=" + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
				exchange.sendResponseHeaders(login ? 403 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}
}
