package DordeTro;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in web service stubs/InfoService.java with the data of stubs/infoservice-data.txt,
 * run as a process on a free port for a test. What it is sent to save goes into the given folder.
 * While it runs, it is the HTTP proxy of this JVM, so the program's fixed web addresses reach it.
 */
class StandInService {

	final int port;

	private final Process process;

	StandInService(File folder, String... options) throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("stubs/InfoService.java");
		command.add("--saved=" + new File(folder, "saved.txt"));
		command.addAll(Arrays.asList(options));
		command.add(String.valueOf(port));
		command.add("stubs/infoservice-data.txt");
		process = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(new File(folder, "service.log")).start();
		for (int i = 0; i < 600; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				break;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		process.destroy();
	}
}
