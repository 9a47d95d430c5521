/*
 * Starts the program from the command line: main loads the Clojure resource
 * /quareno/walter_ci/main and applies piotr-yuxuan.walter-ci.main/-main to the arguments. doInvoke
 * reads its config from the environment and prints what upsert-value returns for a secret name and
 * value.
 */
package quareno.walter_ci;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;

final class main$loading__6789__auto____171 extends AFunction {
    public Object invoke() {
        RT.var("clojure.core", "refer").invoke(Symbol.intern("clojure.core"));
        return RT.var("clojure.core", "load").invoke("/quareno/walter_ci/secrets");
    }
}

final class main$fn__18708 extends secrets$fn__17917 {
}

final class main$_main extends RestFn {
    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        Object config = RT.map();
        for (String key : new String[]{"github-repository", "github-api-url", "walter-actor", "walter-github-password"}) {
            // Each key maps to the variable named by uppercasing it and turning hyphens into
            // underscores, e.g. walter-github-password reads WALTER_GITHUB_PASSWORD; an unset
            // variable gives nil.
            config = RT.assoc(config, RT.keyword(null, key), System.getenv(key.toUpperCase().replace('-', '_')));
        }
        return RT.var("clojure.core", "println").invoke(RT.var("piotr-yuxuan.walter-ci.secrets", "upsert-value").invoke(config, RT.first(args), RT.second(args)));
    }
}

public class main {
    public static void main(String[] args) {
        RT.var("clojure.core", "load").invoke("/quareno/walter_ci/main");
        RT.var("piotr-yuxuan.walter-ci.main", "-main").applyTo(RT.seq(args));
    }
}
