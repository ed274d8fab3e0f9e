/*
 * Exposes an app version's numeric code, names and full identifier string.
 */
package eu.ralravik.RalraVik_cz.utils;

public interface PackageVersion {

    int getCode();

    String getName();

    String getInternalName();

    String getIdentifier();
}
