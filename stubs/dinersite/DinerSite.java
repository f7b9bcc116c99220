/*
 * Stand-in for the diner's web site, which can't be reached here: a small HTTP server on 127.0.0.1
 * that serves the three pages the app reads, computed on each request from a plain data file, the
 * setting diner.data (stubs/diner-site.txt by default). start() points the JVM's http.proxyHost and
 * http.proxyPort at it, so the app's own URLs reach it as proxy requests.
 */
package dinersite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DinerSite implements Runnable {

	private final ServerSocket server;

	private DinerSite(ServerSocket server) {
		this.server = server;
	}

	public static DinerSite start() throws IOException {
		DinerSite site = new DinerSite(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
		Thread thread = new Thread(site, "diner site");
		thread.setDaemon(true);
		thread.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + site.server.getLocalPort());
		return site;
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				// A proxy request names the whole URL, such as "GET http://diner-site.example HTTP/1.1".
				URI uri = URI.create(in.readLine().split(" ")[1]);
				while (!in.readLine().isEmpty())
					;
				String body = page(uri.getPath().isEmpty() ? "/" : uri.getPath(), uri.getQuery());
				byte[] bytes = (body == null ? "not found" : "<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
				OutputStream out = socket.getOutputStream();
				out.write(("HTTP/1.1 " + (body == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: "
						+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				out.write(bytes);
			} catch (Exception e) {
				// the site was closed, or a client went away mid-request
			}
		}
	}

	/** The page at path, or null where the site has none. */
	private static String page(String path, String query) throws IOException {
		String id = "";
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith("id="))
					id = pair.substring(3);
		List<String> entries = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("diner.data", "stubs/diner-site.txt")))) {
			String[] f = line.split("\\|", -1);
			if (path.equals("/menuadmin/phonegapmenu.php") && f[0].equals("category"))
				entries.add(f[1] + "#" + text(f[2]));
			else if (path.equals("/menuadmin/phonegap.php") && f[0].equals("item") && f[1].equals(id))
				entries.add(text(f[2]) + "#" + f[3]);
			else if (path.equals("/") && f[0].equals("hours"))
				entries.add("<li>" + text(f[1]) + "-" + text(f[2]) + "</li>");
		}
		if (path.equals("/"))
			return "<table><tr><td><ul>" + String.join("", entries) + "</ul></td></tr></table>";
		if (path.equals("/menuadmin/phonegapmenu.php") || path.equals("/menuadmin/phonegap.php"))
			return "<table><tr><td>" + String.join(":", entries) + "</td></tr></table>";
		return null;
	}

	/** The site sends an apostrophe as '~'. */
	private static String text(String s) {
		return s.replace("'", "~").replace("&", "&amp;").replace("<", "&lt;");
	}
}
