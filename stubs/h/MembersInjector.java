// Stub for dagger.MembersInjector (obfuscated package h).
package h;

/**
 * Stand-in for dagger.MembersInjector under its obfuscated package (h = dagger).
 */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
