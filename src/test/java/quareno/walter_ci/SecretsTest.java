/*
 * Runs the secrets code against a GitHubApi server on a free local port, which decrypts and keeps
 * each value it receives. The constructor loads the main Clojure resource first. call applies a
 * var of piotr-yuxuan.walter-ci.secrets by name, and config reads a config map aimed at that
 * server with a chosen password.
 */
package quareno.walter_ci;

import clojure.lang.ExceptionInfo;
import clojure.lang.RT;
import github.GitHubApi;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SecretsTest {
    final GitHubApi github = new GitHubApi(0, "octo/hello", "walter", "s3cret");
    final String url = "http://127.0.0.1:" + github.server.getAddress().getPort();

    SecretsTest() throws Exception {
        RT.var("clojure.core", "load").invoke("/quareno/walter_ci/main");
    }

    Object call(String name, Object... args) {
        return RT.var("piotr-yuxuan.walter-ci.secrets", name).applyTo(RT.seq(args));
    }

    Object config(String password) {
        return RT.readString("{:github-repository \"octo/hello\" :github-api-url \"" + url + "\" :walter-actor \"walter\" :walter-github-password \"" + password + "\"}");
    }

    @Test
    void upsertValue() {
        assertEquals(201L, call("upsert-value", config("s3cret"), "TOKEN", "one"));
        // Sending the same name again must give 204, and the accented value checks that UTF-8
        // bytes survive sealing and opening.
        assertEquals(204L, call("upsert-value", config("s3cret"), "TOKEN", "d\u00e9j\u00e0"));
        assertEquals("d\u00e9j\u00e0", github.secrets.get("TOKEN"));
    }

    @Test
    void wrongPassword() {
        ExceptionInfo e = assertThrows(ExceptionInfo.class, () -> call("repository-public-key", config("wrong")));
        assertEquals(401L, RT.get(e.getData(), RT.keyword(null, "status")));
    }

    @Test
    void main() throws Exception {
        // A child JVM with this classpath runs main, so its config comes from the environment set
        // below and stdout must hold only the printed status.
        ProcessBuilder main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "quareno.walter_ci.main", "MAIN", "v");
        main.environment().putAll(Map.of("GITHUB_REPOSITORY", "octo/hello", "GITHUB_API_URL", url, "WALTER_ACTOR", "walter", "WALTER_GITHUB_PASSWORD", "s3cret"));
        Process process = main.start();
        assertEquals("201", new String(process.getInputStream().readAllBytes()).trim());
        assertEquals(0, process.waitFor());
        assertEquals("v", github.secrets.get("MAIN"));
    }
}
