/*
 * Initializes a Clojure namespace for repository secrets and installs three functions into its
 * vars when this class is first loaded. __init0 must run first because load reads the var, symbol
 * and metadata fields that it fills. The static block pushes a namespace and class-loader binding
 * around load and pops it in finally, so a failed load leaves no binding behind. load enters the
 * namespace, runs its loading function and, unless the namespace is clojure.core, a transaction;
 * it then sets metadata on each var before binding its root.
 */
package quareno.walter_ci;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class secrets__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__11;
    public static Var const__12;
    public static AFn const__15;
    public static Var const__16;
    public static AFn const__19;

    public static void __init0() {
        const__0 = (Var)RT.var("clojure.core", "in-ns");
        const__1 = (AFn)Symbol.intern(null, "piotr-yuxuan.walter-ci.secrets");
        const__2 = (AFn)Symbol.intern(null, "clojure.core");
        const__3 = (Var)RT.var("piotr-yuxuan.walter-ci.secrets", "repository-public-key");
        // The arglist has one argument: a map destructured for github-repository, github-api-url,
        // walter-actor and walter-github-password.
        const__11 = ((AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create((Object)RT.map(new Object[]{RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "github-repository"), Symbol.intern(null, "github-api-url"), Symbol.intern(null, "walter-actor"), Symbol.intern(null, "walter-github-password"))}))})), RT.keyword(null, "line"), Integer.valueOf(11), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "quareno/walter_ci/secrets.clj"}));
        const__12 = (Var)RT.var("piotr-yuxuan.walter-ci.secrets", "public-key-sealed-box");
        // There are two arguments: a map destructured for decoded-key (hinted String) and key-id,
        // followed by a String-hinted secret-value; the String tags let calling code avoid
        // reflection.
        const__15 = ((AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create((Object)RT.map(new Object[]{RT.keyword(null, "keys"), Tuple.create(((IObj)Symbol.intern(null, "decoded-key")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), Symbol.intern(null, "key-id"))}), ((IObj)Symbol.intern(null, "secret-value")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})))})), RT.keyword(null, "line"), Integer.valueOf(30), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "quareno/walter_ci/secrets.clj"}));
        const__16 = (Var)RT.var("piotr-yuxuan.walter-ci.secrets", "upsert-value");
        // Takes the same four config keys as repository-public-key, with the whole map also bound
        // as config, followed by String-hinted secret-name and secret-value.
        const__19 = ((AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create((Object)RT.map(new Object[]{RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "github-repository"), Symbol.intern(null, "github-api-url"), Symbol.intern(null, "walter-actor"), Symbol.intern(null, "walter-github-password")), RT.keyword(null, "as"), Symbol.intern(null, "config")}), ((IObj)Symbol.intern(null, "secret-name")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), ((IObj)Symbol.intern(null, "secret-value")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})))})), RT.keyword(null, "line"), Integer.valueOf(37), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "quareno/walter_ci/secrets.clj"}));
    }

    public static void load() {
        ((IFn)const__0.getRawRoot()).invoke(const__1);
        new secrets$loading__6789__auto____11770().invoke();
        if (!const__1.equals(const__2)) {
            // sneakyThrow rethrows any checked exception from the transaction without load having
            // to declare it.
            try { LockingTransaction.runInTransaction(new secrets$fn__17917()); } catch (Exception e) { throw clojure.lang.Util.sneakyThrow(e); }
        }
        // Metadata is set on each var before its root is bound, so the arglists and source
        // location are already present once the function is reachable.
        Var v = const__3;
        v.setMeta((IPersistentMap)const__11);
        v.bindRoot(new secrets$repository_public_key());
        v = const__12;
        v.setMeta((IPersistentMap)const__15);
        v.bindRoot(new secrets$public_key_sealed_box());
        v = const__16;
        v.setMeta((IPersistentMap)const__19);
        v.bindRoot(new secrets$upsert_value());
    }

    static {
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("quareno.walter_ci.secrets__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }
}
