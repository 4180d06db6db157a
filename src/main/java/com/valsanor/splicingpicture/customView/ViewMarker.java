/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.valsanor.splicingpicture.customView;

public interface ViewMarker {
}
