// Stand-in for the game's reward server, which is not here: a com.sun.net.httpserver server on 127.0.0.1:33364, the
// port of the code's URL (stubs/hosts points the URL's host at this machine), that pays each pending reward of an idx
// and game once, and 0 after.
package com.evvolia.game;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardServer {
	private final Map<String, Integer> mPending = new ConcurrentHashMap<>();
	private final HttpServer mServer;

	public RewardServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 33364), 0);
		mServer.createContext("/GameData/GameReward.aspx", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			Integer amount = mPending.remove(form.get("idx") + "/" + form.get("gameid"));
			byte[] body = String.valueOf(amount == null ? 0 : amount).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		mServer.start();
	}

	public void addReward(String idx, String gameId, int amount) {
		mPending.merge(idx + "/" + gameId, amount, Integer::sum);
	}

	public void stop() {
		mServer.stop(0);
	}
}
