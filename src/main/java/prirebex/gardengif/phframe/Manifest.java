/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package prirebex.gardengif.phframe;

public final class Manifest {

    public final static class permission {
        public static final java.lang.String C2D_MESSAGE = "prirebex.gardengif.phframe.permission.C2D_MESSAGE";
    }
}
