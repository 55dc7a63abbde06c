package com.altetia.hodormobile;

/**
 * Marker for BaseFragment; it declares no members.
 */
public interface BaseFragmentCallback {
}
