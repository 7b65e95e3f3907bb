/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.altevan.search;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.altevan.search.permission.C2D_MESSAGE";
    }
}
