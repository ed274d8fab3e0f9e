/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package eu.ralravik.RalraVik_cz;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "eu.ralravik.Soccer24.permission.C2D_MESSAGE";
    }
}
