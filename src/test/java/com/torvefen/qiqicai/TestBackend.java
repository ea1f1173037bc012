package com.torvefen.qiqicai;

import com.torvefen.qiqicai.server.BackendServer;

import java.io.IOException;

/**
 * The backend stand-in, started once for the tests; the app is pointed at it through qiqicai.server.url.
 */
public class TestBackend {

	private static BackendServer server;

	public static synchronized BackendServer get() {
		if (server == null) {
			try {
				server = new BackendServer().start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("qiqicai.server.url", server.url());
		return server;
	}
}
