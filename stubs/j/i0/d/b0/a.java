// Stub for kotlin.jvm.internal.markers.KMappedMarker (obfuscated j.i0.d.b0.a).
package j.i0.d.b0;

/**
 * Stand-in for kotlin.jvm.internal.markers.KMappedMarker (obfuscated j.i0.d.b0.a).
 */
public interface a extends kotlin.jvm.internal.markers.KMappedMarker {
}
