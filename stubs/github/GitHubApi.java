// A stand-in for GitHub's repository secrets API, on this machine: not GitHub.
package github;

import clojure.lang.RT;
import clojure.lang.Symbol;
import com.goterl.lazysodium.SodiumJava;
import com.goterl.lazysodium.interfaces.Box;
import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.ConcurrentHashMap;

public class GitHubApi {
    public final ConcurrentHashMap<String, String> secrets = new ConcurrentHashMap<>();
    public final HttpServer server;

    public GitHubApi(int port, String repository, String user, String password) throws Exception {
        RT.var("clojure.core", "require").invoke(Symbol.intern("clojure.data.json"));
        SodiumJava sodium = new SodiumJava();
        byte[] publicKey = new byte[Box.PUBLICKEYBYTES], privateKey = new byte[Box.SECRETKEYBYTES];
        sodium.crypto_box_keypair(publicKey, privateKey);
        String key = Base64.getEncoder().encodeToString(publicKey), keyId = "" + key.hashCode(), prefix = "/repos/" + repository + "/actions/secrets/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(prefix, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(prefix.length()), answer = "";
            int status = 200;
            if (name.equals("public-key")) {
                answer = "{\"key_id\":\"" + keyId + "\",\"key\":\"" + key + "\"}";
            } else {
                // Any path other than public-key is handled as a secret PUT whatever the HTTP
                // method, unlike GitHub, where GET on a secret returns its metadata and DELETE
                // removes it.
                Object body = RT.var("clojure.data.json", "read-str").invoke(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                byte[] box = Base64.getDecoder().decode((String)RT.get(body, "encrypted_value")), value = new byte[Math.max(0, box.length - Box.SEALBYTES)];
                status = 422;
                if (keyId.equals(RT.get(body, "key_id")) && sodium.crypto_box_seal_open(value, box, box.length, publicKey, privateKey) == 0) {
                    status = secrets.put(name, new String(value, "UTF-8")) == null ? 201 : 204;
                    System.out.println(name + "=" + secrets.get(name));
                }
            }
            exchange.sendResponseHeaders(status, answer.isEmpty() ? -1 : answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        }).setAuthenticator(new BasicAuthenticator("github") {
            public boolean checkCredentials(String name, String secret) {
                return name.equals(user) && secret.equals(password);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("http://127.0.0.1:" + new GitHubApi(Integer.parseInt(args[0]), args[1], args[2], args[3]).server.getAddress().getPort());
    }
}
