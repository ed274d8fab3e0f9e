package eu.ralravik.javalib.data.context;

/**
 * Tells whether a holder belongs to the context it was made for.
 */
public interface HolderResolver<H> {

    boolean resolveHolder(H holder);
}
