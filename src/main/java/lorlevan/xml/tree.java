/*
 * Gives the lorlevan.xml.tree namespace a Java class face. Loading the class loads the namespace.
 * The instance methods and static main each look up a private var and call its function; when the
 * var is unbound, the instance methods use Object's behaviour and main throws.
 */
package lorlevan.xml;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class tree {
    static private final Var mainVar = Var.internPrivate("lorlevan.xml.tree", "-main");
    static private final Var equalsVar = Var.internPrivate("lorlevan.xml.tree", "-equals");
    static private final Var toStringVar = Var.internPrivate("lorlevan.xml.tree", "-toString");
    static private final Var hashCodeVar = Var.internPrivate("lorlevan.xml.tree", "-hashCode");
    static private final Var cloneVar = Var.internPrivate("lorlevan.xml.tree", "-clone");

    static {
        try {
            // If loading throws, that Throwable escapes as is and class initialisation fails.
            Util.loadWithClass("/lorlevan/xml/tree", tree.class);
        } catch (Throwable e) {
            throw Util.sneakyThrow(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        Object iFn = equalsVar.isBound() ? equalsVar.get() : null;
        if (iFn != null) {
            // this is passed first and the compared object second, so -equals sees the receiver as
            // its first argument.
            return (boolean)((IFn)iFn).invoke(this, obj);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        Object iFn = toStringVar.isBound() ? toStringVar.get() : null;
        if (iFn != null) {
            return (String)((IFn)iFn).invoke(this);
        } else {
            return super.toString();
        }
    }

    @Override
    public int hashCode() {
        Object iFn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        if (iFn != null) {
            // Narrowing to int keeps the low 32 bits, so a returned 4294967297 gives 1.
            return ((Number)((IFn)iFn).invoke(this)).intValue();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object iFn = cloneVar.isBound() ? cloneVar.get() : null;
        if (iFn != null) {
            return ((IFn)iFn).invoke(this);
        } else {
            // The class does not implement Cloneable, so Object.clone throws
            // CloneNotSupportedException whenever -clone is absent.
            return super.clone();
        }
    }

    public static void main(String[] args) {
        Object iFn = mainVar.isBound() ? mainVar.get() : null;
        if (iFn != null) {
            ((IFn)iFn).applyTo(RT.seq(args));
        } else {
            // Reached when -main is unbound or bound to nil.
            throw new UnsupportedOperationException("lorlevan.xml.tree/-main not defined");
        }
    }
}
