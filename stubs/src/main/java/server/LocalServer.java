// Stands in for the app's servers (hosts under .example): serves the files of one folder on 127.0.0.1 and sets the server-base property.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * 폴더의 파일을 주소 경로대로 내주는 로컬 서버. start() 뒤 시스템 속성 server.base가 이 서버를 가리킨다.
 */
public final class LocalServer implements HttpHandler {
	public final File root;
	private HttpServer server;

	public LocalServer(File root) {
		this.root = root;
	}

	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("server.base", base);
		return base;
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("server.base");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// "//download/..." 처럼 겹친 빗금도 한 경로로 본다 (URI로 읽으면 첫 마디가 호스트가 된다)
		String path = exchange.getRequestURI().toString().replaceFirst("\\?.*$", "").replaceAll("/+", "/");
		// 주소에 %20 처럼 적힌 글자는 풀어서 파일 이름으로 본다
		path = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
		File file = new File(root, path);
		if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
