/*
 * Creates or updates a repository secret through GitHub's Actions secrets API. upsert-value
 * fetches the repository public key, seals the value to it with libsodium, and PUTs the JSON
 * result to the secret's path; both calls go through the shared request helper. request builds
 * each URL from the config map, signs in with HTTP Basic, and turns any status of 300 or more into
 * an ExceptionInfo. The loading function requires clojure.data.json, which read-str and write-str
 * need.
 */
package quareno.walter_ci;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import com.goterl.lazysodium.SodiumJava;
import com.goterl.lazysodium.interfaces.Box;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

import static java.nio.charset.StandardCharsets.UTF_8;

final class secrets$loading__6789__auto____11770 extends AFunction {
    public Object invoke() {
        RT.var("clojure.core", "refer").invoke(Symbol.intern("clojure.core"));
        return RT.var("clojure.core", "require").invoke(Symbol.intern("clojure.data.json"));
    }
}

class secrets$fn__17917 extends AFunction {
    public Object invoke() {
        return RT.var("clojure.core", "commute").invoke(RT.var("clojure.core", "*loaded-libs*").deref(), RT.var("clojure.core", "conj").getRawRoot(), ((Namespace)RT.CURRENT_NS.deref()).getName());
    }
}

final class secrets$repository_public_key extends AFunction {
    static HttpResponse<String> request(Object config, String path, String method, HttpRequest.BodyPublisher body) {
        String auth = RT.get(config, RT.keyword(null, "walter-actor")) + ":" + RT.get(config, RT.keyword(null, "walter-github-password"));
        // join blocks until the asynchronous send completes. The URL joins api-url, /repos/,
        // repository, /actions/secrets/ and path, so repository octo/hello with path TOKEN ends in
        // /repos/octo/hello/actions/secrets/TOKEN.
        HttpResponse<String> response = HttpClient.newHttpClient().sendAsync(HttpRequest.newBuilder(URI.create(RT.get(config, RT.keyword(null, "github-api-url")) + "/repos/" + RT.get(config, RT.keyword(null, "github-repository")) + "/actions/secrets/" + path))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(UTF_8))).method(method, body).build(), HttpResponse.BodyHandlers.ofString()).join();
        // newHttpClient never follows redirects, so a 3xx response also throws here.
        if (response.statusCode() >= 300) {
            throw new ExceptionInfo("GitHub answered " + response.statusCode(), RT.mapUniqueKeys(RT.keyword(null, "status"), (long)response.statusCode(), RT.keyword(null, "body"), response.body()));
        }
        return response;
    }

    public Object invoke(Object config) {
        Object body = RT.var("clojure.data.json", "read-str").invoke(request(config, "public-key", "GET", HttpRequest.BodyPublishers.noBody()).body());
        // read-str keeps JSON keys as strings, hence the string lookups; the key stays Base64 text
        // and is decoded only when sealing.
        return RT.mapUniqueKeys(RT.keyword(null, "key-id"), RT.get(body, "key_id"), RT.keyword(null, "decoded-key"), RT.get(body, "key"));
    }
}

final class secrets$public_key_sealed_box extends AFunction {
    static final SodiumJava sodium = new SodiumJava();

    public Object invoke(Object key, Object secretValue) {
        byte[] message = ((String)secretValue).getBytes(UTF_8);
        // A sealed box adds Box.SEALBYTES (48: an ephemeral public key and a MAC) to the message,
        // so a 5-byte value needs 53 bytes.
        byte[] box = new byte[message.length + Box.SEALBYTES];
        sodium.crypto_box_seal(box, message, message.length, Base64.getDecoder().decode((String)RT.get(key, RT.keyword(null, "decoded-key"))));
        return RT.mapUniqueKeys(RT.keyword(null, "encrypted_value"), Base64.getEncoder().encodeToString(box), RT.keyword(null, "key_id"), RT.get(key, RT.keyword(null, "key-id")));
    }
}

final class secrets$upsert_value extends AFunction {
    public Object invoke(Object config, Object secretName, Object secretValue) {
        Object key = RT.var("piotr-yuxuan.walter-ci.secrets", "repository-public-key").invoke(config);
        Object body = RT.var("clojure.data.json", "write-str").invoke(RT.var("piotr-yuxuan.walter-ci.secrets", "public-key-sealed-box").invoke(key, secretValue));
        // The status comes back as a long: 201 when the secret is new, 204 when it replaced an
        // existing one.
        return (long)secrets$repository_public_key.request(config, (String)secretName, "PUT", HttpRequest.BodyPublishers.ofString((String)body)).statusCode();
    }
}
