/*
 * Initializes a Clojure namespace and installs its -main function when this class is first loaded.
 * The static block fills the constant fields through __init0, pushes a namespace and class-loader
 * binding, and then runs load. load switches into the namespace, runs its loading function, and
 * sets metadata on the -main var before binding its root.
 */
package quareno.walter_ci;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class main__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__11;

    public static void __init0() {
        const__0 = (Var)RT.var("clojure.core", "in-ns");
        const__1 = (AFn)Symbol.intern(null, "piotr-yuxuan.walter-ci.main");
        const__2 = (AFn)Symbol.intern(null, "clojure.core");
        const__3 = (Var)RT.var("piotr-yuxuan.walter-ci.main", "-main");
        // Metadata for -main holds a single variadic arglist (& args), so it accepts any number of
        // arguments, along with its source line, column and file.
        const__11 = ((AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), RT.keyword(null, "line"), Integer.valueOf(7), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "quareno/walter_ci/main.clj"}));
    }

    public static void load() {
        ((IFn)const__0.getRawRoot()).invoke(const__1);
        new main$loading__6789__auto____171().invoke();
        // The transaction is skipped only for clojure.core; the two symbols here differ, so it
        // always runs.
        if (!const__1.equals(const__2)) {
            try { LockingTransaction.runInTransaction(new main$fn__18708()); } catch (Exception e) { throw clojure.lang.Util.sneakyThrow(e); }
        }
        Var v = const__3;
        v.setMeta((IPersistentMap)const__11);
        v.bindRoot(new main$_main());
    }

    static {
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("quareno.walter_ci.main__init").getClassLoader());
        try {
            load();
        } finally {
            // Undoes the binding pushed above, even when load throws.
            Var.popThreadBindings();
        }
    }
}
