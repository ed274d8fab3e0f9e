/*
 * Contract every config source implements, exposing one value as a boolean, int, list, map or
 * string.
 */
package eu.ralravik.RalraVik_cz.config.core;

import java.util.List;
import java.util.Map;

public interface ConfigValueResolver {

    Boolean getBool();

    int getInt();

    List<String> getList();

    <T> Map<String, T> getMap(Class<T> aClass);

    String getString();
}
