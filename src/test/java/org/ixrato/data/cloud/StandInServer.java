/*
 * Runs a Node.js script from the stubs folder as a child process on a free local port, and blocks
 * until the script prints a line reading listening. The port is the script's first argument,
 * followed by any extra ones, and close kills the process.
 */
package org.ixrato.data.cloud;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a stand-in server from stubs/ (node SCRIPT PORT ARGS...) on a free local port until closed.
 */
public class StandInServer implements Closeable {

	public final int port;
	private final Process process;

	public StandInServer(String script, String... args) throws IOException {
		// Port 0 lets the system pick a free port, which is read and then released for the script
		// to bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		List<String> command = new ArrayList<>(Arrays.asList("node", "--openssl-legacy-provider", "stubs/" + script, String.valueOf(port)));
		command.addAll(Arrays.asList(args));
		// Error output is merged into standard output, so it reaches the loop below too.
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		StringBuilder said = new StringBuilder();
		// Lines before listening are collected. If the output ends first, they become the
		// exception message.
		for (String line = output.readLine(); !"listening".equals(line); line = output.readLine()) {
			if (line == null) {
				throw new IOException(script + " did not start: " + said);
			}
			said.append(line).append('\n');
		}
	}

	@Override
	public void close() {
		process.destroy();
	}
}
